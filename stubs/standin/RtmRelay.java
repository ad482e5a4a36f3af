// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The messaging relay behind the RTM stand-in (stubs/io/agora/rtm): sessions, peer messages,
 * channels and their members, and the app's pushes for a peer or a room, which the real server
 * forwards over RTM. A client logs in (/rtm/login), then long-polls /rtm/poll for its events:
 * {"kind":"peer","from","text"}, {"kind":"channel","channel","from","text"},
 * {"kind":"joined"|"left","channel","uid"}, {"kind":"count","channel","count"},
 * {"kind":"aborted"} (the same uid logged in elsewhere). Messages for a uid that is not logged in
 * wait for its next login.
 */
public class RtmRelay implements StandInServer.Api {
    private static final long POLL_MILLIS = 20000;

    private StandInServer s;
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> queues = new LinkedHashMap<>();
    private final Map<String, Set<String>> channels = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public void register(StandInServer server) {
        s = server;
        s.on("/rtm/login", req -> {
            String uid = req.str("uid");
            if (uid.isEmpty()) return s.fail(101, "uid required");
            String session = uid + "-" + (nextId++);
            sessions.put(uid, session);
            s.notifyAll();
            JSONObject data = new JSONObject();
            data.put("session", session);
            return s.ok(data);
        });
        s.on("/rtm/logout", req -> {
            String uid = req.str("uid");
            if (req.str("session").equals(sessions.get(uid))) {
                sessions.remove(uid);
                for (String channel : new ArrayList<>(channels.keySet())) {
                    leave(channel, uid);
                }
                s.notifyAll();
            }
            return s.ok(null);
        });
        s.on("/rtm/poll", req -> {
            String uid = req.str("uid");
            String session = req.str("session");
            long end = System.currentTimeMillis() + POLL_MILLIS;
            while (session.equals(sessions.get(uid)) && queue(uid).isEmpty() && System.currentTimeMillis() < end) {
                s.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            JSONArray events = new JSONArray();
            if (!session.equals(sessions.get(uid))) {
                JSONObject aborted = new JSONObject();
                aborted.put("kind", "aborted");
                events.add(aborted);
            } else {
                events.addAll(queue(uid));
                queue(uid).clear();
            }
            return s.ok(events);
        });
        s.on("/rtm/peer", req -> {
            if (!online(req.str("from"))) return s.fail(102, "not logged in");
            sendPeer(req.str("from"), req.str("to"), req.str("text"));
            return s.ok(null);
        });
        s.on("/rtm/join", req -> {
            String channel = req.str("channel");
            String uid = req.str("uid");
            if (!online(uid)) return s.fail(102, "not logged in");
            Set<String> members = channels.computeIfAbsent(channel, k -> new LinkedHashSet<>());
            if (members.add(uid)) {
                for (String member : members) {
                    if (!member.equals(uid)) push(member, event("joined", channel, "uid", uid));
                }
                count(channel);
            }
            return s.ok(null);
        });
        s.on("/rtm/leave", req -> {
            leave(req.str("channel"), req.str("uid"));
            return s.ok(null);
        });
        s.on("/rtm/members", req -> s.ok(new JSONArray(new ArrayList<>(channels.getOrDefault(req.str("channel"), new LinkedHashSet<>())))));

        // URL_CHAT_PUSH and URL_VIDEO_PUSH: type, data, to, from; the peer gets
        // {"type","from","to","data","id","st"} as an RTM message from "from".
        s.on("/api/xitong/agorartm", this::pushToPeer);
        s.on("/api/xitong/agorartmcall", this::pushToPeer);
        // URL_ZHIBO_CHAT_PUSH (= URL_LIVE_PUSH): data (a room message with room_key and uid); every
        // member of the RTM channel room_key gets data as a channel message from uid.
        s.on("/api/xitong/agorartmchannel", req -> {
            JSONObject data = JSON.parseObject(req.str("data"));
            String channel = data == null ? null : data.getString("room_key");
            if (channel == null || channel.isEmpty()) return s.fail(1, "房间不存在");
            sendChannel(channel, data.getString("uid"), req.str("data"));
            return s.ok(null);
        });
    }

    private Object pushToPeer(StandInServer.Req req) {
        String to = req.str("to");
        if (to.isEmpty() || req.str("data").isEmpty()) return s.fail(1, "参数错误");
        JSONObject message = new JSONObject(true);
        message.put("type", req.num("type", 1));
        message.put("from", req.str("from"));
        message.put("to", to);
        message.put("data", req.str("data"));
        message.put("id", String.valueOf(System.currentTimeMillis()) + (nextId++));
        message.put("st", System.currentTimeMillis());
        sendPeer(req.str("from"), to, message.toJSONString());
        return s.ok(message);
    }

    /** Drops the messages waiting for users who are not logged in. */
    public void dropWaiting() {
        queues.keySet().removeIf(uid -> !sessions.containsKey(uid));
    }

    public boolean online(String uid) {
        return sessions.containsKey(uid);
    }

    public void sendPeer(String from, String to, String text) {
        JSONObject event = event("peer", null, "from", from);
        event.put("text", text);
        push(to, event);
    }

    public void sendChannel(String channel, String from, String text) {
        for (String member : channels.getOrDefault(channel, new LinkedHashSet<>())) {
            JSONObject event = event("channel", channel, "from", from);
            event.put("text", text);
            push(member, event);
        }
    }

    public Set<String> members(String channel) {
        return channels.getOrDefault(channel, new LinkedHashSet<>());
    }

    private void leave(String channel, String uid) {
        Set<String> members = channels.get(channel);
        if (members != null && members.remove(uid)) {
            for (String member : members) {
                push(member, event("left", channel, "uid", uid));
            }
            count(channel);
        }
    }

    private void count(String channel) {
        for (String member : channels.get(channel)) {
            JSONObject event = event("count", channel, null, null);
            event.put("count", channels.get(channel).size());
            push(member, event);
        }
    }

    private JSONObject event(String kind, String channel, String key, String value) {
        JSONObject event = new JSONObject(true);
        event.put("kind", kind);
        if (channel != null) event.put("channel", channel);
        if (key != null) event.put(key, value);
        return event;
    }

    private List<JSONObject> queue(String uid) {
        return queues.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private void push(String uid, JSONObject event) {
        queue(uid).add(event);
        s.notifyAll();
    }
}
