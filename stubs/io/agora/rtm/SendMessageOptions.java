// Stand-in for the Agora RTM SDK (io.agora.rtm), relaying through the stand-in server (stubs/standin/RtmRelay).
package io.agora.rtm;

/**
 * The relay keeps every message for a peer that is not logged in until it logs in.
 */
public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}
