// Stand-in for the Agora RTM SDK (io.agora.rtm), relaying through the stand-in server (stubs/standin/RtmRelay).
package io.agora.rtm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * No sendMessage or release here; the SDK channel has both.
 */
public class RtmChannel {
    private RtmClient client;
    private String channelId;
    private RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        client.run(() -> RtmClient.result(callback, client.call("/rtm/join", "uid", client.userId(), "channel", channelId)));
    }

    public void leave(ResultCallback<Void> callback) {
        client.run(() -> RtmClient.result(callback, client.call("/rtm/leave", "uid", client.userId(), "channel", channelId)));
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        client.run(() -> {
            JSONObject reply = client.call("/rtm/members", "channel", channelId);
            if (!RtmClient.ok(reply)) {
                RtmClient.fail(callback, reply);
                return;
            }
            List<RtmChannelMember> members = new ArrayList<>();
            JSONArray uids = reply.getJSONArray("data");
            for (int i = 0; i < uids.size(); i++) {
                members.add(new RtmChannelMember(uids.getString(i)));
            }
            callback.onSuccess(members);
        });
    }

    /**
     * Only text messages and member events arrive; attribute, image and file callbacks never fire.
     */
    void dispatch(JSONObject event) {
        String kind = event.getString("kind");
        if ("channel".equals(kind)) {
            RtmMessage message = new RtmMessage();
            message.setText(event.getString("text"));
            listener.onMessageReceived(message, new RtmChannelMember(event.getString("from")));
        } else if ("joined".equals(kind)) {
            listener.onMemberJoined(new RtmChannelMember(event.getString("uid")));
        } else if ("left".equals(kind)) {
            listener.onMemberLeft(new RtmChannelMember(event.getString("uid")));
        } else if ("count".equals(kind)) {
            listener.onMemberCountUpdated(event.getIntValue("count"));
        }
    }
}
