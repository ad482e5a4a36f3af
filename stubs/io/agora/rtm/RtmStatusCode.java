// Stand-in for the Agora RTM SDK (io.agora.rtm), relaying through the stand-in server (stubs/standin/RtmRelay).
package io.agora.rtm;

/**
 * Only the SDK's connection states are kept here.
 */
public class RtmStatusCode {
    public static class ConnectionState {
        public static final int CONNECTION_STATE_DISCONNECTED = 1;
        public static final int CONNECTION_STATE_CONNECTING = 2;
        public static final int CONNECTION_STATE_CONNECTED = 3;
        public static final int CONNECTION_STATE_RECONNECTING = 4;
        public static final int CONNECTION_STATE_ABORTED = 5;
    }
}
