// Stand-in for the Agora RTM SDK (io.agora.rtm), relaying through the stand-in server (stubs/standin/RtmRelay).
package io.agora.rtm;

import java.util.Map;

/**
 * Called on the client's background thread.
 */
public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId);

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
