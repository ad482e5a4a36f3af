// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Messages: the peer's profile as a chat reads it, gifts and asking for gifts,
 * private photos and videos, red packets and the share-bind invite. Chat text itself goes through
 * RtmRelay's URL_CHAT_PUSH. What the real server tells a user about money goes to the user's RTM
 * client as a message from the system account "10000" (AgoraRTMService.dealChatMessage's types
 * 12 sent gift, 14 received gift, 113/114 gift asked of you / by you); what it tells about a
 * message goes as a chat message from the other user (chatType 600 red packet, 700 private item,
 * 811 bind invite). A gift between two users in a call also goes to both as a danmu (a call
 * message from "10000" of type "3"). Coins are the profile's "coin"; what a user earns is its
 * "money".
 */
public class ChatApi implements StandInServer.Api {
    StandInServer s;
    private long nextId = System.currentTimeMillis();

    @Override
    public void register(StandInServer server) {
        s = server;
        // URL_GET_USERCP_NUM: uid, oid; UserNum of oid as uid sees it: careds the users oid follows,
        // cares its followers, totalincomes / totalexpends the coins of the gifts oid received /
        // sent (the gift log). errorCode 101: no such user.
        s.on("/api/yonghu/getuserdetail", req -> {
            JSONObject other = s.user(req.num("oid", -1));
            if (other == null) return s.fail(101, "用户不存在");
            JSONObject me = s.user(req.num("uid", -1));
            JSONObject p = other.getJSONObject("profile");
            JSONObject num = new JSONObject(true);
            num.put("oid", p.getIntValue("uid"));
            num.put("nick", p.getString("nick"));
            num.put("head", p.getString("head"));
            num.put("sex", p.getString("sex"));
            num.put("age", p.getIntValue("age"));
            num.put("city", p.getString("cityName"));
            num.put("sign", p.getString("sign"));
            num.put("isidentification", p.getIntValue("isidentification"));
            num.put("userLevel", p.getIntValue("userLevel"));
            num.put("callopen", p.getIntValue("callOpen"));
            num.put("uidisdisturbing", me != null && list(other, "disturbing").contains(req.num("uid", -1)) ? 1 : 0);
            num.put("callcost", p.getIntValue("callcost"));
            num.put("vediocost", p.getIntValue("vediocost"));
            num.put("vipdays", p.getIntValue("vipDays"));
            num.put("iscare", me != null && list(me, "cares").contains(p.getIntValue("uid")) ? 1 : 0);
            num.put("anchorlevel", p.getIntValue("anchorlevel"));
            num.put("careds", list(other, "cares").size());
            int fans = 0;
            for (int i = 0; i < s.users.size(); i++) {
                if (list(s.users.getJSONObject(i), "cares").contains(p.getIntValue("uid"))) fans++;
            }
            num.put("cares", "" + fans);
            int in = 0, out = 0;
            for (Object o : log(s, "gifts")) {
                JSONObject sent = (JSONObject) o;
                int value = gift(sent.getIntValue("gid")).getIntValue("cost") * sent.getIntValue("num");
                if (sent.getIntValue("oid") == p.getIntValue("uid")) in += value;
                if (sent.getIntValue("uid") == p.getIntValue("uid")) out += value;
            }
            num.put("totalincomes", in);
            num.put("totalexpends", out);
            return s.ok(num);
        });
        // URL_SEND_GIFT: uid sends num of gift gid to oid; the sender pays cost * num, the receiver
        // earns it. data: {"coin": the sender's balance}.
        s.on("/api/dongtai/addgiftn", req -> {
            JSONObject from = s.user(req.num("uid", -1));
            JSONObject to = s.user(req.num("oid", -1));
            JSONObject gift = gift(req.num("gid", -1));
            int num = Math.max(1, req.num("num", 1));
            if (from == null || to == null || gift == null) return s.fail(1, "参数错误");
            int cost = gift.getIntValue("cost") * num;
            if (!debit(s, from, cost, "赠送礼物")) return s.fail(2, "余额不足，请充值");
            earn(s, to, cost, "礼物收入");
            JSONObject sent = new JSONObject(true);
            sent.put("uid", req.num("uid", -1));
            sent.put("oid", req.num("oid", -1));
            sent.put("gid", gift.getIntValue("gid"));
            sent.put("num", num);
            sent.put("cdt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            log(s, "gifts").add(sent);
            JSONObject notice = giftNotice(gift, num, cost);
            system(from, to, 12, notice);
            system(to, from, 14, notice);
            if (inCall(req.num("uid", -1), req.num("oid", -1))) {
                JSONObject danmu = new JSONObject(true);
                danmu.put("type", "3");
                danmu.put("unick", from.getJSONObject("profile").getString("nick"));
                danmu.put("uhead", from.getJSONObject("profile").getString("head"));
                danmu.put("onick", to.getJSONObject("profile").getString("nick"));
                danmu.put("ohead", to.getJSONObject("profile").getString("head"));
                danmu.put("giftid", gift.getIntValue("gid"));
                send("10000", from, 3, danmu);
                send("10000", to, 3, danmu);
            }
            JSONObject data = new JSONObject();
            data.put("coin", coin(from));
            return s.ok(data);
        });
        // URL_GIFT_SEEKREWRAD: uid asks oid for gift gid.
        s.on("/api/dongtai/askgift", req -> {
            JSONObject from = s.user(req.num("uid", -1));
            JSONObject to = s.user(req.num("oid", -1));
            JSONObject gift = gift(req.num("gid", -1));
            if (from == null || to == null || gift == null) return s.fail(1, "参数错误");
            JSONObject notice = giftNotice(gift, 1, gift.getIntValue("cost"));
            system(to, from, 113, notice);
            system(from, to, 114, notice);
            return s.ok(null);
        });
        // URL_MESSAGE_ADDPICTURE: uid sends oid a private photo (type 1, url) or video (type 2,
        // cover_url and url) that costs cost coins to open. data: {"id"}.
        s.on("/api/dongtai/addpicture", req -> {
            JSONObject from = s.user(req.num("uid", -1));
            JSONObject to = s.user(req.num("oid", -1));
            if (from == null || to == null || req.str("url").isEmpty()) return s.fail(1, "参数错误");
            JSONObject item = new JSONObject(true);
            int id = items().size() + 1;
            item.put("id", id);
            item.put("uid", req.num("uid", -1));
            item.put("oid", req.num("oid", -1));
            item.put("cost", req.num("cost", 0));
            item.put("type", req.num("type", 1));
            items().put("" + id, item);
            JSONObject message = chat(from, 700);
            message.put("mid", id);
            message.put("mtype", 1);
            message.put("mcost", item.getIntValue("cost"));
            message.put("fileType", item.getIntValue("type"));
            message.put("filePath", item.getIntValue("type") == 1 ? req.str("url") : req.str("cover_url") + "|" + req.str("url"));
            push(from, to, message);
            JSONObject data = new JSONObject();
            data.put("id", id);
            return s.ok(data);
        });
        // URL_MESSAGE_UNPICTURE: uid opens private item id; pays its cost to the sender once.
        s.on("/api/dongtai/unlockpicture", req -> {
            JSONObject item = (JSONObject) items().get(req.str("id"));
            JSONObject user = s.user(req.num("uid", -1));
            if (item == null || user == null || item.getIntValue("oid") != req.num("uid", -1)) return s.fail(1, "内容不存在");
            if (item.getBooleanValue("opened")) return s.ok(null);
            JSONObject owner = s.user(item.getIntValue("uid"));
            if (!debit(s, user, item.getIntValue("cost"), "解锁私密内容")) return s.fail(2, "余额不足，请充值");
            earn(s, owner, item.getIntValue("cost"), "私密内容收入");
            item.put("opened", true);
            JSONObject message = chat(user, 700);
            message.put("mid", item.getIntValue("id"));
            message.put("mtype", 2);
            message.put("cost", item.getIntValue("cost"));
            push(user, owner, message);
            return s.ok(null);
        });
        // URL_MESSAGE_ADDPACKET: uid puts cost coins in a red packet for oid. data: {"id"}.
        s.on("/api/dongtai/addpacket", req -> {
            JSONObject from = s.user(req.num("uid", -1));
            JSONObject to = s.user(req.num("oid", -1));
            int cost = req.num("cost", 0);
            if (from == null || to == null || cost <= 0) return s.fail(1, "参数错误");
            if (!debit(s, from, cost, "发红包")) return s.fail(2, "余额不足，请充值");
            JSONObject packet = new JSONObject(true);
            int id = packets().size() + 1;
            packet.put("id", id);
            packet.put("uid", req.num("uid", -1));
            packet.put("oid", req.num("oid", -1));
            packet.put("cost", cost);
            packet.put("remark", req.str("remark"));
            packet.put("status", 1);
            packets().put("" + id, packet);
            JSONObject message = chat(from, 600);
            message.put("mid", id);
            message.put("mtype", 1);
            message.put("remark", req.str("remark"));
            message.put("content", "[红包]");
            push(from, to, message);
            JSONObject data = new JSONObject();
            data.put("id", id);
            return s.ok(data);
        });
        // URL_RECEIVE_ADDPACKET: uid takes red packet id; its coins go to uid.
        s.on("/api/dongtai/receivepacket", req -> {
            JSONObject packet = (JSONObject) packets().get(req.str("id"));
            JSONObject user = s.user(req.num("uid", -1));
            if (packet == null || user == null || packet.getIntValue("oid") != req.num("uid", -1)) return s.fail(1, "红包不存在");
            if (packet.getIntValue("status") != 1) return s.fail(2, "红包已领取");
            packet.put("status", 2);
            user.getJSONObject("profile").put("coin", coin(user) + packet.getIntValue("cost"));
            JSONObject message = chat(user, 600);
            message.put("mid", packet.getIntValue("id"));
            message.put("mtype", 2);
            message.put("content", user.getJSONObject("profile").getString("nick") + "领取了你的红包");
            message.put("remark", packet.getString("remark"));
            push(user, s.user(packet.getIntValue("uid")), message);
            return s.ok(null);
        });
        // URL_INFO_ADDPACKET: uid, id; the packet with its sender's nick and head.
        s.on("/api/dongtai/getpacket", req -> {
            JSONObject packet = (JSONObject) packets().get(req.str("id"));
            if (packet == null) return s.fail(1, "红包不存在");
            JSONObject data = new JSONObject(true);
            data.putAll(packet);
            JSONObject sender = s.profile(packet.getIntValue("uid"));
            data.put("nick", sender.getString("nick"));
            data.put("head", sender.getString("head"));
            return s.ok(data);
        });
        // URL_SHARE_CHAT: uid invites oid to bind uid's invite code.
        s.on("/api/yonghu/invitebind", req -> {
            JSONObject from = s.user(req.num("uid", -1));
            JSONObject to = s.user(req.num("oid", -1));
            if (from == null || to == null) return s.fail(1, "用户不存在");
            JSONObject message = chat(from, 811);
            message.put("content", "邀请你绑定邀请码");
            push(from, to, message);
            return s.ok(null, "已发送邀请");
        });
    }

    // ---- state ----

    static int coin(JSONObject user) {
        return user.getJSONObject("profile").getIntValue("coin");
    }

    /**
     * Takes cost coins from user, billed under title; false (and nothing taken) when the balance
     * is short.
     */
    static boolean debit(StandInServer s, JSONObject user, int cost, String title) {
        if (coin(user) < cost) return false;
        user.getJSONObject("profile").put("coin", coin(user) - cost);
        MoneyApi.bill(s, user.getJSONObject("profile").getIntValue("uid"), 0, title, cost);
        return true;
    }

    /** Adds amount to what user earned (its withdrawable "money"), billed under title. */
    static void earn(StandInServer s, JSONObject user, int amount, String title) {
        JSONObject p = user.getJSONObject("profile");
        p.put("money", p.getIntValue("money") + amount);
        MoneyApi.bill(s, p.getIntValue("uid"), 1, title, amount);
    }

    /** A log other areas read: table name, list "log". */
    static JSONArray log(StandInServer s, String table) {
        return (JSONArray) s.table(table).computeIfAbsent("log", k -> new JSONArray());
    }

    private static JSONArray list(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    /** Whether uid and oid are in a connected call (CallApi's table "calls"). */
    private boolean inCall(int uid, int oid) {
        for (Object o : s.table("calls").values()) {
            JSONObject call = (JSONObject) o;
            boolean between = call.getIntValue("uid") == uid && call.getIntValue("oid") == oid
                    || call.getIntValue("uid") == oid && call.getIntValue("oid") == uid;
            if (between && !call.getBooleanValue("ended") && call.getIntValue("min") > 0) return true;
        }
        return false;
    }

    private JSONObject gift(int gid) {
        JSONArray gifts = s.seed.getJSONArray("gifts");
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.getJSONObject(i).getIntValue("gid") == gid) return gifts.getJSONObject(i);
        }
        return null;
    }

    private JSONObject giftNotice(JSONObject gift, int num, int cost) {
        JSONObject notice = new JSONObject(true);
        notice.put("giftname", gift.getString("name"));
        notice.put("giftid", "" + gift.getIntValue("gid"));
        notice.put("num", "" + num);
        notice.put("cost", "" + cost);
        return notice;
    }

    private Map<String, Object> items() {
        return s.table("privateItems");
    }

    private Map<String, Object> packets() {
        return s.table("redPackets");
    }

    // ---- messages ----

    /** A chat message of chatType from user, as the app's own pushes carry one. */
    JSONObject chat(JSONObject user, int chatType) {
        JSONObject p = user.getJSONObject("profile");
        JSONObject message = new JSONObject(true);
        message.put("uid", p.getIntValue("uid"));
        message.put("nick", p.getString("nick"));
        message.put("head", p.getString("head"));
        message.put("chatType", chatType);
        message.put("messageID", nextId++);
        return message;
    }

    /** A system notice of type for user about other (whose uid, nick and head it carries). */
    void system(JSONObject user, JSONObject other, int type, JSONObject fields) {
        JSONObject p = other.getJSONObject("profile");
        JSONObject notice = new JSONObject(true);
        notice.put("type", type);
        notice.put("uid", p.getIntValue("uid"));
        notice.put("nick", p.getString("nick"));
        notice.put("head", p.getString("head"));
        notice.put("messageid", nextId++);
        notice.putAll(fields);
        send("10000", user, 1, notice);
    }

    void push(JSONObject from, JSONObject to, JSONObject message) {
        send(from.getJSONObject("profile").getString("uid"), to, 1, message);
    }

    /** What RtmRelay's pushes send: {"type","from","to","data","id","st"} from "from" to user. */
    void send(String from, JSONObject user, int type, JSONObject data) {
        String to = user.getJSONObject("profile").getString("uid");
        JSONObject envelope = new JSONObject(true);
        envelope.put("type", type);
        envelope.put("from", from);
        envelope.put("to", to);
        envelope.put("data", data.toJSONString());
        envelope.put("id", "" + (nextId++));
        envelope.put("st", System.currentTimeMillis());
        s.relay.sendPeer(from, to, envelope.toJSONString());
    }
}
