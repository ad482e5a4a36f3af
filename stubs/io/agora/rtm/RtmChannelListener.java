// Stand-in for the Agora RTM SDK (io.agora.rtm), relaying through the stand-in server (stubs/standin/RtmRelay).
package io.agora.rtm;

import java.util.List;

/**
 * Called on the client's background thread.
 */
public interface RtmChannelListener {
    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributeList);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
