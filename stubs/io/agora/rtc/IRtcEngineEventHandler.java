// Stand-in for Agora RTC's IRtcEngineEventHandler: the engine's callbacks, each a no-op until overridden.
package io.agora.rtc;

/**
 * Only ten callbacks and the broadcaster role are kept; Agora's class has many more.
 */
public abstract class IRtcEngineEventHandler {

    public static class ClientRole {
        public static final int CLIENT_ROLE_BROADCASTER = 1;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }
}
