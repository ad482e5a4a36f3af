// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Live rooms. The live rooms are the seed's "rooms" (the list AccountApi serves);
 * each room's audience, admins, mutes, contributions, co-host queue and co-hosts live in table
 * "live" under its room_key. Room events go to the members of the RTM channel room_key as JSON
 * with a "type": 1 chat, 2 joined, 3 gift, 4 co-host list, 5 co-host request (touid), 6 on mic
 * (uid), 7 off mic (uid), 8 PK invite (touid), 9 PK cancelled/refused (touid), 10 PK start (pk),
 * 11 PK score (pk), 12 PK result (result of side one: 1/0/-1, duration of the penalty), 13 PK end,
 * 14 co-host invite (touid), 15 kicked (uid), 16 muted (uid, audio), 17 role (uid, role), 18 room
 * closed, 19 left (uid). A PK lasts config pkSeconds, then its penalty pkPunishSeconds.
 * Games: the room lucky wheel ("lucky" by reward_type: cost per spin, prizes with weights and coin
 * values), the turntable ("turntable": sectors with weights; a sector with rewardprice "0" wins
 * nothing; draws per user start at config turntableDraws) and the daily draw at 22:03 ("choujiang":
 * prizes by level among the day's entrants: the seed's and every user with a paid coin order).
 * Table "live" key "now" (yyyy-MM-dd HH:mm:ss), when set, is the server's clock for the daily draw;
 * key "luck", when set, is the multiple of its cost every room gift wins (0 none).
 */
public class LiveApi implements StandInServer.Api {
    private StandInServer s;
    private final Random random = new Random();
    private static final Timer timer = new Timer("standin-pk", true);

    @Override
    public void register(StandInServer server) {
        s = server;
        // URL_ZHIBO_THEME_NAME: the themes a show is started with.
        s.on("/api/zhibo/getlabelroomlist", req -> s.ok(s.seed.getJSONArray("liveThemes")));
        // URL_ZHIBO_CREATE_ROOM: uid, labelid; the anchor's room (made live again if it exists).
        s.on("/api/zhibo/createchatroom", req -> {
            JSONObject anchor = s.user(req.num("uid", -1));
            if (anchor == null) return s.fail(1, "用户不存在");
            JSONObject room = roomOf(req.num("uid", -1));
            if (room == null) {
                room = new JSONObject(true);
                int id = 0;
                for (int i = 0; i < rooms().size(); i++) id = Math.max(id, rooms().getJSONObject(i).getIntValue("id"));
                room.put("id", id + 1);
                room.put("uid", req.num("uid", -1));
                room.put("title", themeName(req.num("labelid", 0)));
                room.put("room_key", "room_" + req.num("uid", -1));
                room.put("room_type", 0);
                room.put("user_total_num", 0);
                room.put("user_current_num", 0);
                room.put("total_income", 0);
                room.put("iscare", 0);
                rooms().add(room);
            }
            return s.ok(roomView(room, req.num("uid", -1)));
        });
        // URL_ZHIBO_SPECTATOR_JOIN: uid and the anchor oid or the room key.
        s.on("/api/zhibo/joinchatroom", req -> {
            JSONObject room = req.str("key").isEmpty() ? roomOf(req.num("oid", -1)) : room(req.str("key"));
            JSONObject user = s.user(req.num("uid", -1));
            if (room == null) return s.fail(1, "直播已结束");
            if (user == null) return s.fail(1, "用户不存在");
            JSONObject st = state(room);
            int uid = req.num("uid", -1);
            if (!st.getJSONArray("audience").contains(uid) && uid != room.getIntValue("uid")) {
                st.getJSONArray("audience").add(uid);
                if (!st.getJSONArray("visitors").contains(uid)) {
                    st.getJSONArray("visitors").add(uid);
                    room.put("user_total_num", room.getIntValue("user_total_num") + 1);
                }
                room.put("user_current_num", st.getJSONArray("audience").size());
                JSONObject event = member(room, uid);
                event.put("type", "2");
                event.put("user_total_num", room.getIntValue("user_total_num"));
                event.put("user_current_num", room.getIntValue("user_current_num"));
                push(room, uid, event);
            }
            return s.ok(roomView(room, uid));
        });
        // URL_ZHIBO_SPECTATOR_LEAVE: uid, key.
        s.on("/api/zhibo/leavechatroom", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null) return s.ok(null);
            int uid = req.num("uid", -1);
            JSONObject st = state(room);
            st.getJSONArray("audience").remove((Object) uid);
            room.put("user_current_num", st.getJSONArray("audience").size());
            dequeue(st, uid);
            if (st.getJSONArray("cohosts").remove((Object) uid)) cohosts(room, uid, "7", uid);
            push(room, uid, event("19", "uid", uid));
            return s.ok(null);
        });
        // URL_ZHIBO_END_ROOM: uid (the anchor), key; the room leaves the list.
        s.on("/api/zhibo/endchatroom", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null || room.getIntValue("uid") != req.num("uid", -1)) return s.fail(1, "不是你的直播间");
            JSONObject pk = pkOf(room);
            if (pk != null) endPk(pk);
            rooms().remove(room);
            live().remove(room.getString("room_key"));
            push(room, req.num("uid", -1), event("18", "uid", req.num("uid", -1)));
            return s.ok(null);
        });
        // URL_ZHIBO_TIME: key, uid; the anchor reports 20 s of live time.
        s.on("/api/zhibo/chargingroom", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null || room.getIntValue("uid") != req.num("uid", -1)) return s.fail(1, "不是你的直播间");
            JSONObject st = state(room);
            st.put("liveSeconds", st.getIntValue("liveSeconds") + 20);
            return s.ok(null);
        });
        // URL_ZHIBO_USER_INFO: key, uid; the user as a member of the room (role 3 the anchor).
        s.on("/api/zhibo/getchatuser", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null || s.user(req.num("uid", -1)) == null) return s.fail(1, "直播已结束");
            return s.ok(member(room, req.num("uid", -1)));
        });
        // URL_ZHIBO_SPECTATOR_LIST: key, uid, order (0 by contribution, 1 by arrival), page, size.
        s.on("/api/zhibo/getchatuserlist", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null) return s.fail(1, "直播已结束");
            JSONObject st = state(room);
            List<Integer> uids = new ArrayList<>();
            for (Object uid : st.getJSONArray("audience")) uids.add((Integer) uid);
            if (req.num("order", 1) == 0) {
                JSONObject contrib = st.getJSONObject("contrib");
                uids.sort((a, b) -> contrib.getIntValue("" + b) - contrib.getIntValue("" + a));
            }
            JSONArray list = new JSONArray();
            for (int uid : uids) {
                JSONObject m = member(room, uid);
                m.put("iscare", cares(req.num("uid", -1)).contains(uid) ? 1 : 0);
                list.add(m);
            }
            return s.ok(s.page(list, req.num("page", 1), req.num("size", 20)));
        });
        // URL_ZHIBO_RANK: key; contributors by coins given in the room.
        s.on("/api/zhibo/getuserranklist", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null) return s.fail(1, "直播已结束");
            JSONObject contrib = state(room).getJSONObject("contrib");
            List<String> uids = new ArrayList<>(contrib.keySet());
            uids.sort((a, b) -> contrib.getIntValue(b) - contrib.getIntValue(a));
            JSONArray list = new JSONArray();
            for (String uid : uids) {
                JSONObject m = member(room, Integer.parseInt(uid));
                m.put("rk", list.size() + 1);
                m.put("countnum", contrib.getIntValue(uid));
                m.put("unit", "钻石");
                list.add(m);
            }
            return s.ok(list);
        });
        // URL_ZHIBO_GIFT: uid sends num of gid in room key to the anchor oid: the sender pays
        // cost * num, the anchor earns it (both billed, the gift logged), it counts for the room,
        // the sender's contribution and a running PK, and it draws a lucky win. data (and the
        // room's type 3 event): the gift as the room shows it, with the win and the sender's coin.
        s.on("/api/zhibo/addgiftroom", req -> {
            JSONObject room = room(req.str("key"));
            JSONObject from = s.user(req.num("uid", -1));
            JSONObject gift = gift(req.num("gid", -1));
            int num = Math.max(1, req.num("num", 1));
            if (room == null) return s.fail(1, "直播已结束");
            if (from == null || gift == null) return s.fail(1, "参数错误");
            JSONObject to = s.user(room.getIntValue("uid"));
            int cost = gift.getIntValue("cost") * num;
            if (!ChatApi.debit(s, from, cost, "直播间送礼")) return s.fail(2, "余额不足，请充值");
            ChatApi.earn(s, to, cost, "直播间礼物收入");
            // The lucky draw: 1 in 100 gifts wins 50 times its cost (luckr 2, a big win), 1 in 20
            // five times (luckr 1); the sender gets the win in coins.
            int roll = random.nextInt(100);
            int multiple = live().containsKey("luck") ? (Integer) live().get("luck") : roll == 0 ? 50 : roll <= 5 ? 5 : 0;
            from.getJSONObject("profile").put("coin", ChatApi.coin(from) + cost * multiple);
            JSONObject sent = new JSONObject(true);
            sent.put("uid", req.num("uid", -1));
            sent.put("oid", room.getIntValue("uid"));
            sent.put("gid", gift.getIntValue("gid"));
            sent.put("num", num);
            sent.put("cdt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            ChatApi.log(s, "gifts").add(sent);
            room.put("total_income", room.getIntValue("total_income") + cost);
            JSONObject contrib = state(room).getJSONObject("contrib");
            contrib.put("" + req.num("uid", -1), contrib.getIntValue("" + req.num("uid", -1)) + cost);
            JSONObject event = new JSONObject(true);
            event.put("type", "3");
            event.put("giftid", gift.getIntValue("gid"));
            event.put("uid", req.num("uid", -1));
            event.put("num", num);
            event.put("head", from.getJSONObject("profile").getString("head"));
            event.put("nick", from.getJSONObject("profile").getString("nick"));
            JSONObject o = new JSONObject(true);
            o.put("uid", room.getIntValue("uid"));
            o.put("nick", to.getJSONObject("profile").getString("nick"));
            event.put("ouserlist", new JSONArray(Collections.singletonList(o)));
            event.put("luckr", multiple >= 50 ? 2 : multiple > 0 ? 1 : 0);
            event.put("luckcost", cost * multiple);
            event.put("total_income", room.getIntValue("total_income"));
            event.put("coin", ChatApi.coin(from));
            push(room, req.num("uid", -1), event);
            JSONObject pk = pkOf(room);
            if (pk != null && !pk.getBooleanValue("punish")) {
                String side = room.getString("room_key").equals(pk.getString("room_key_one")) ? "one" : "two";
                pk.put("pkz_" + side, pk.getIntValue("pkz_" + side) + cost);
                JSONObject pkContrib = pk.getJSONObject("contrib_" + side);
                pkContrib.put("" + req.num("uid", -1), pkContrib.getIntValue("" + req.num("uid", -1)) + cost);
                pushPk(pk, "11");
            }
            return s.ok(event);
        });
        // URL_LIVE_PUSH / URL_ZHIBO_CHAT_PUSH (replaces RtmRelay's): a room message goes to the
        // room's channel; a muted member's is refused.
        s.on("/api/xitong/agorartmchannel", req -> {
            JSONObject data = JSON.parseObject(req.str("data"));
            JSONObject room = data == null ? null : room(data.getString("room_key"));
            if (room == null) return s.fail(1, "房间不存在");
            if (state(room).getJSONObject("audio").getIntValue(data.getString("uid")) == 1) return s.fail(1, "你已被禁言");
            s.relay.sendChannel(room.getString("room_key"), data.getString("uid"), req.str("data"));
            return s.ok(null);
        });

        // ---- moderation: uid acts on oid in room key; the anchor and admins (role 2) may ----
        s.on("/api/zhibo/kickoutchatroom", req -> moderate(req, (room, oid) -> {
            JSONObject st = state(room);
            st.getJSONArray("audience").remove((Object) oid);
            room.put("user_current_num", st.getJSONArray("audience").size());
            dequeue(st, oid);
            if (st.getJSONArray("cohosts").remove((Object) oid)) cohosts(room, oid, "7", oid);
            push(room, req.num("uid", -1), event("15", "uid", oid));
        }));
        s.on("/api/zhibo/setuseraudio", req -> moderate(req, (room, oid) -> {
            state(room).getJSONObject("audio").put("" + oid, req.num("audio", 0));
            JSONObject event = event("16", "uid", oid);
            event.put("audio", req.num("audio", 0));
            push(room, req.num("uid", -1), event);
        }));
        s.on("/api/zhibo/setuserrole", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null || room.getIntValue("uid") != req.num("uid", -1)) return s.fail(1, "只有主播可以设置管理");
            int oid = req.num("oid", -1);
            state(room).getJSONObject("roles").put("" + oid, req.num("role", 0));
            JSONObject event = event("17", "uid", oid);
            event.put("role", req.num("role", 0));
            push(room, req.num("uid", -1), event);
            return s.ok(null);
        });

        // ---- co-hosting ----
        // URL_ZHIBO_LIANMAI_APPLY: uid asks the anchor oid for the mic.
        s.on("/api/zhibo/requestlianmai", req -> {
            JSONObject room = roomOf(req.num("oid", -1));
            if (room == null) return s.fail(1, "直播已结束");
            JSONObject st = state(room);
            int uid = req.num("uid", -1);
            if (st.getIntValue("lmopen") != 0) return s.fail(1, "主播未开启连麦");
            if (st.getJSONArray("cohosts").contains(uid)) return s.fail(1, "你已在麦上");
            dequeue(st, uid);
            JSONObject entry = new JSONObject(true);
            entry.put("uid", uid);
            entry.put("room_status", 0);
            st.getJSONArray("queue").add(entry);
            push(room, uid, event("5", "touid", room.getIntValue("uid")));
            return s.ok(null);
        });
        // URL_ZHIBO_LIANMAI_LIST_V: key, page, size; the requests, newest first.
        s.on("/api/zhibo/getlianmaiapplylist", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null) return s.fail(1, "直播已结束");
            JSONArray list = new JSONArray();
            JSONArray queue = state(room).getJSONArray("queue");
            for (int i = queue.size() - 1; i >= 0; i--) {
                JSONObject bean = member(room, queue.getJSONObject(i).getIntValue("uid"));
                bean.put("room_status", queue.getJSONObject(i).getIntValue("room_status"));
                list.add(bean);
            }
            return s.ok(s.page(list, req.num("page", 1), req.num("size", 30)));
        });
        // URL_ZHIBO_LIANMAI_AGREE: the anchor uid answers oid: status 1 agree, 2 refuse.
        s.on("/api/zhibo/agreelianmai", req -> {
            JSONObject room = roomOf(req.num("uid", -1));
            if (room == null) return s.fail(1, "直播已结束");
            int oid = req.num("oid", -1);
            JSONObject entry = null;
            for (Object o : state(room).getJSONArray("queue")) {
                if (((JSONObject) o).getIntValue("uid") == oid) entry = (JSONObject) o;
            }
            if (entry == null) return s.fail(1, "申请已失效");
            if (req.num("status", 2) == 1 && !state(room).getJSONArray("audience").contains(oid)) return s.fail(1, "对方已离开直播间");
            entry.put("room_status", req.num("status", 2));
            if (req.num("status", 2) == 1) onMic(room, oid);
            return s.ok(null);
        });
        // URL_ZHIBO_YAOQING_LIANMAI: the anchor uid invites oid.
        s.on("/api/zhibo/invitelianmai", req -> {
            JSONObject room = roomOf(req.num("uid", -1));
            if (room == null) return s.fail(1, "你还没有开播");
            JSONObject event = event("14", "touid", req.num("oid", -1));
            event.put("uid", req.num("uid", -1));
            event.put("nick", s.profile(req.num("uid", -1)).getString("nick"));
            push(room, req.num("uid", -1), event);
            return s.ok(null);
        });
        // URL_ZHIBO_LIANMAI_GZ_TY: uid takes the invitation to the mic of room key.
        s.on("/api/zhibo/tongyilianmai", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null) return s.fail(1, "直播已结束");
            onMic(room, req.num("uid", -1));
            return s.ok(null);
        });
        // URL_ZHIBO_LIANMAI_END: uid leaves the mic; URL_ZHIBO_LIANMAI_END_ZHUBO: the anchor uid
        // takes oid off it.
        s.on("/api/zhibo/endlianmai", req -> offMic(room(req.str("key")), req.num("uid", -1), req.num("uid", -1)));
        s.on("/api/zhibo/xiamai", req -> {
            JSONObject room = room(req.str("key"));
            if (room == null || room.getIntValue("uid") != req.num("uid", -1)) return s.fail(1, "只有主播可以操作");
            return offMic(room, req.num("uid", -1), req.num("oid", -1));
        });
        // URL_ZHIBO_LIANMAI_ENABLE (uid, key, lmopen: 0 on, 1 off) and URL_ZHIBO_RANDOM_PK_CANCEL
        // (uid) share this path; a request with lmopen is the co-host switch.
        s.on("/api/zhibo/cancelmatchpk", req -> {
            if (req.params.containsKey("lmopen")) {
                JSONObject room = room(req.str("key"));
                if (room == null || room.getIntValue("uid") != req.num("uid", -1)) return s.fail(1, "只有主播可以操作");
                state(room).put("lmopen", req.num("lmopen", 0));
                return s.ok(null);
            }
            live().computeIfAbsent("matching", k -> new JSONArray());
            ((JSONArray) live().get("matching")).remove((Object) req.num("uid", -1));
            return s.ok(null);
        });

        // ---- PK between two live anchors ----
        // URL_ZHIBO_PK_FRIEND: uid; the other live anchors (ispk 1 while in a PK).
        s.on("/api/zhibo/getfriendlist", req -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < rooms().size(); i++) {
                JSONObject room = rooms().getJSONObject(i);
                if (room.getIntValue("uid") == req.num("uid", -1) || s.user(room.getIntValue("uid")) == null) continue;
                JSONObject friend = member(room, room.getIntValue("uid"));
                friend.put("ispk", pkOf(room) == null ? 0 : 1);
                friend.put("duration", 0);
                list.add(friend);
            }
            return s.ok(list);
        });
        // URL_ZHIBO_PK_APPLY: uid invites the anchor oid; data.duration: seconds to wait.
        s.on("/api/zhibo/applypk", req -> {
            JSONObject mine = roomOf(req.num("uid", -1));
            JSONObject other = roomOf(req.num("oid", -1));
            if (mine == null) return s.fail(1, "你还没有开播");
            if (other == null) return s.fail(1, "对方已下播");
            if (pkOf(mine) != null || pkOf(other) != null) return s.fail(1, "正在PK中");
            state(other).put("pkInvite", req.num("uid", -1));
            JSONObject event = event("8", "touid", req.num("oid", -1));
            event.put("uid", req.num("uid", -1));
            event.put("nick", s.profile(req.num("uid", -1)).getString("nick"));
            event.put("pktype", 1);
            event.put("cost", config("pkSeconds"));
            event.put("max", 30);
            push(other, req.num("uid", -1), event);
            JSONObject data = new JSONObject();
            data.put("duration", 30);
            return s.ok(data);
        });
        // URL_ZHIBO_PK_CANCEL: uid withdraws the invitation to oid.
        s.on("/api/zhibo/cancelpk", req -> {
            JSONObject other = roomOf(req.num("oid", -1));
            if (other == null) return s.ok(null);
            state(other).remove("pkInvite");
            push(other, req.num("uid", -1), event("9", "touid", req.num("oid", -1)));
            return s.ok(null);
        });
        // URL_ZHIBO_PK_AGREE: uid answers the invitation of oid: status 1 accept, 2 refuse.
        s.on("/api/zhibo/agreepk", req -> {
            JSONObject mine = roomOf(req.num("uid", -1));
            JSONObject other = roomOf(req.num("oid", -1));
            if (mine == null || other == null || state(mine).getIntValue("pkInvite") != req.num("oid", -1)) return s.fail(1, "邀请已失效");
            state(mine).remove("pkInvite");
            if (req.num("status", 2) != 1) {
                push(other, req.num("uid", -1), event("9", "touid", req.num("oid", -1)));
                return s.ok(null);
            }
            startPk(other, mine);
            return s.ok(null);
        });
        // URL_ZHIBO_RANDOM_PK: uid waits for, or is paired with, another anchor waiting.
        s.on("/api/zhibo/matchpk", req -> {
            JSONObject mine = roomOf(req.num("uid", -1));
            if (mine == null) return s.fail(1, "你还没有开播");
            if (pkOf(mine) != null) return s.fail(1, "正在PK中");
            JSONArray matching = (JSONArray) live().computeIfAbsent("matching", k -> new JSONArray());
            matching.remove((Object) req.num("uid", -1));
            for (Object uid : new ArrayList<>(matching)) {
                JSONObject other = roomOf((Integer) uid);
                matching.remove(uid);
                if (other != null && pkOf(other) == null) {
                    startPk(other, mine);
                    return s.ok(null);
                }
            }
            matching.add(req.num("uid", -1));
            return s.ok(null);
        });
        // URL_ZHIBO_PK_START: uid plays PK id again with oid.
        s.on("/api/zhibo/createpkroom", req -> {
            JSONObject mine = roomOf(req.num("uid", -1));
            JSONObject other = roomOf(req.num("oid", -1));
            if (mine == null || other == null) return s.fail(1, "对方已下播");
            JSONObject old = pk(req.num("id", -1));
            if (old != null) endPk(old);
            startPk(mine, other);
            return s.ok(null);
        });
        // URL_ZHIBO_PK_END: uid ends PK id.
        s.on("/api/zhibo/closepkroom", req -> {
            JSONObject pk = pk(req.num("id", -1));
            if (pk == null) return s.fail(1, "PK已结束");
            if (pk.getIntValue("uid_one") != req.num("uid", -1) && pk.getIntValue("uid_two") != req.num("uid", -1)) return s.fail(1, "不是你的PK");
            endPk(pk);
            return s.ok(null);
        });

        // ---- sharing ----
        // URL_ZHIBO_MY_CARES / URL_ZHIBO_CARES: uid, page, size; who uid follows / who follows uid.
        s.on("/api/zhibo/getroommycarelist", req -> s.ok(s.page(shareList(req, true), req.num("page", 1), req.num("size", 20))));
        s.on("/api/zhibo/getroomcaremelist", req -> s.ok(s.page(shareList(req, false), req.num("page", 1), req.num("size", 20))));
        // URL_ZHIBO_SHARE: uid shares room key with oid, who gets a system message (type 50) with it.
        s.on("/api/zhibo/addshareroom", req -> {
            JSONObject room = room(req.str("key"));
            JSONObject from = s.profile(req.num("uid", -1));
            if (room == null || from == null || s.user(req.num("oid", -1)) == null) return s.fail(1, "参数错误");
            ((JSONArray) live().computeIfAbsent("shares", k -> new JSONArray())).add(req.num("uid", -1) + ">" + req.num("oid", -1));
            JSONObject message = new JSONObject(true);
            message.put("type", 50);
            message.put("uid", req.num("uid", -1));
            message.put("nick", from.getString("nick"));
            message.put("head", from.getString("head"));
            message.put("content", from.getString("nick") + "邀请你进入直播间：" + room.getString("title"));
            message.put("room_key", room.getString("room_key"));
            system(req.num("oid", -1), message);
            return s.ok(null);
        });

        // ---- games ----
        // URL_LUCKY_DATA: reward_type; the wheel (kg 0: open).
        s.on("/api/dongtai/getluck", req -> {
            JSONObject wheel = s.seed.getJSONObject("lucky").getJSONObject("" + req.num("reward_type", 1));
            return wheel == null ? s.fail(1, "活动未开启") : s.ok(wheel);
        });
        // URL_LUCKY: uid, reward_type, num; pays cost * num, wins num prizes (their value in coins).
        s.on("/api/dongtai/inluckroom", req -> {
            JSONObject wheel = s.seed.getJSONObject("lucky").getJSONObject("" + req.num("reward_type", 1));
            JSONObject user = s.user(req.num("uid", -1));
            int num = Math.max(1, req.num("num", 1));
            if (wheel == null || wheel.getIntValue("kg") != 0) return s.fail(1, "活动未开启");
            if (user == null) return s.fail(1, "用户不存在");
            if (!ChatApi.debit(s, user, wheel.getIntValue("cost") * num, "幸运转盘")) return s.fail(2, "余额不足，请充值");
            JSONArray won = new JSONArray();
            for (int i = 0; i < num; i++) {
                JSONObject prize = pick(wheel.getJSONArray("squarelist"));
                user.getJSONObject("profile").put("coin", ChatApi.coin(user) + prize.getIntValue("value"));
                won.add(prize);
            }
            JSONObject data = new JSONObject(true);
            data.put("activegift", won);
            data.put("coin", ChatApi.coin(user));
            return s.ok(data);
        });
        // URL_GET_PRIZEA_LIST: uid; the turntable's sectors and prizes, and uid's draws left.
        s.on("/api/dongtai/getactive", req -> {
            JSONObject data = new JSONObject(true);
            data.put("squarelist", s.seed.getJSONObject("turntable").getJSONArray("squarelist"));
            JSONArray gifts = new JSONArray();
            for (Object o : s.seed.getJSONObject("turntable").getJSONArray("squarelist")) {
                if (!"0".equals(((JSONObject) o).getString("rewardprice"))) gifts.add(o);
            }
            data.put("giftlist", gifts);
            data.put("num", draws(req.num("uid", -1)));
            return s.ok(data);
        });
        // URL_GET_LUCKDRAW_NUM: uid draws once; data: the sector won (none for a no-prize sector),
        // additional: draws left.
        s.on("/api/dongtai/inactive", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            int left = draws(req.num("uid", -1));
            if (left <= 0) return s.fail(1, "抽奖次数不足");
            table("draws").put("" + req.num("uid", -1), left - 1);
            JSONObject sector = pick(s.seed.getJSONObject("turntable").getJSONArray("squarelist"));
            JSONObject reply = s.ok(null, "" + (left - 1));
            if (!"0".equals(sector.getString("rewardprice"))) {
                JSONObject winner = new JSONObject(true);
                winner.put("nick", user.getJSONObject("profile").getString("nick"));
                winner.put("reward_name", sector.getString("rewardname"));
                ((JSONArray) live().computeIfAbsent("winners", k -> new JSONArray())).add(0, winner);
                reply.put("data", sector);
            }
            return reply;
        });
        // URL_GET_WINNING_LIST: the latest turntable winners.
        s.on("/api/dongtai/getactivelist", req -> s.ok(live().computeIfAbsent("winners", k -> new JSONArray())));
        // URL_CHOUJIANG: the daily draw: rules, server time, today's entrants and the winners.
        s.on("/api/yonghu/getreward", req -> {
            JSONObject draw = s.seed.getJSONObject("choujiang");
            String now = now();
            String today = now.substring(0, 10);
            JSONArray entrants = new JSONArray();
            List<Integer> uids = new ArrayList<>();
            for (Object uid : draw.getJSONArray("entrants")) uids.add((Integer) uid);
            for (JSONObject order : s.orders.values()) {
                if ("coin".equals(order.getString("kind")) && order.getBooleanValue("paid") && !uids.contains(order.getIntValue("uid"))) uids.add(order.getIntValue("uid"));
            }
            for (int uid : uids) {
                JSONObject p = s.profile(uid);
                if (p == null) continue;
                JSONObject entrant = new JSONObject(true);
                entrant.put("uid", uid);
                entrant.put("nick", p.getString("nick"));
                entrants.add(entrant);
            }
            JSONObject days = table("choujiang");
            if (now.substring(11).compareTo("22:03:00") >= 0 && !days.containsKey(today)) {
                JSONArray winners = new JSONArray();
                List<Integer> shuffled = new ArrayList<>(uids);
                Collections.shuffle(shuffled, random);
                JSONArray prizes = draw.getJSONArray("prizes");
                for (int i = 0; i < prizes.size() && i < shuffled.size(); i++) {
                    JSONObject winner = new JSONObject(true);
                    winner.put("uid", shuffled.get(i));
                    winner.put("nick", s.profile(shuffled.get(i)).getString("nick"));
                    winner.put("rownum_level", prizes.getJSONObject(i).getIntValue("level"));
                    winner.put("rownum_name", prizes.getJSONObject(i).getString("name"));
                    winner.put("award_addr", prizes.getJSONObject(i).getString("award_addr"));
                    winner.put("cdt", today + "T22:03:00");
                    winners.add(winner);
                }
                days.put(today, winners);
            }
            JSONArray winners = new JSONArray();
            for (String day : days.keySet()) winners.addAll(days.getJSONArray(day));
            JSONObject data = new JSONObject(true);
            data.put("explain", draw.getJSONArray("explain"));
            data.put("now", now);
            data.put("recharges", entrants);
            data.put("winners", winners);
            return s.ok(data);
        });
    }

    /** Gives uid n more turntable draws and sends the free-draw notice (system message type 120). */
    public static void giveDraws(StandInServer server, int uid, int n) {
        synchronized (server) {
            LiveApi api = new LiveApi();
            api.s = server;
            api.table("draws").put("" + uid, api.draws(uid) + n);
            JSONObject message = new JSONObject(true);
            message.put("type", 120);
            message.put("content", "你获得了" + n + "次免费抽奖机会");
            api.system(uid, message);
        }
    }

    // ---- rooms ----

    private JSONArray rooms() {
        return s.seed.getJSONArray("rooms");
    }

    private JSONObject room(String key) {
        for (int i = 0; i < rooms().size(); i++) {
            if (rooms().getJSONObject(i).getString("room_key").equals(key)) return rooms().getJSONObject(i);
        }
        return null;
    }

    private JSONObject roomOf(int anchor) {
        for (int i = 0; i < rooms().size(); i++) {
            if (rooms().getJSONObject(i).getIntValue("uid") == anchor) return rooms().getJSONObject(i);
        }
        return null;
    }

    private Map<String, Object> live() {
        return s.table("live");
    }

    private JSONObject table(String name) {
        return (JSONObject) live().computeIfAbsent(name, k -> new JSONObject(true));
    }

    /** The room's running state: audience, visitors, roles, audio, contrib, queue, cohosts, lmopen. */
    private JSONObject state(JSONObject room) {
        return (JSONObject) live().computeIfAbsent(room.getString("room_key"), k -> {
            JSONObject st = new JSONObject(true);
            for (String list : new String[]{"audience", "visitors", "queue", "cohosts"}) st.put(list, new JSONArray());
            for (String map : new String[]{"roles", "audio", "contrib"}) st.put(map, new JSONObject(true));
            st.put("lmopen", 0);
            return st;
        });
    }

    private JSONObject roomView(JSONObject room, int uid) {
        JSONObject view = new JSONObject(true);
        view.putAll(room);
        JSONObject anchor = s.profile(room.getIntValue("uid"));
        view.put("nick", anchor.getString("nick"));
        view.put("head", anchor.getString("head"));
        view.put("cityname", anchor.getString("cityName"));
        view.put("iscare", cares(uid).contains(room.getIntValue("uid")) ? 1 : 0);
        view.put("lmopen", state(room).getIntValue("lmopen"));
        return view;
    }

    /** uid as a member of room (ChatUserBean): role 3 the anchor, 2 an admin; audio_enable 1 muted. */
    private JSONObject member(JSONObject room, int uid) {
        JSONObject p = s.profile(uid);
        JSONObject m = new JSONObject(true);
        m.put("uid", uid);
        m.put("nick", p == null ? "" : p.getString("nick"));
        m.put("head", p == null ? "" : p.getString("head"));
        m.put("sex", p == null ? "" : p.getString("sex"));
        m.put("userlevel", p == null ? 0 : p.getIntValue("userLevel"));
        m.put("anchorlevel", p == null ? 0 : p.getIntValue("anchorlevel"));
        m.put("role", room.getIntValue("uid") == uid ? 3 : state(room).getJSONObject("roles").getIntValue("" + uid));
        m.put("audio_enable", state(room).getJSONObject("audio").getIntValue("" + uid));
        return m;
    }

    private JSONArray cares(int uid) {
        JSONObject user = s.user(uid);
        JSONArray cares = user == null ? null : user.getJSONArray("cares");
        return cares == null ? new JSONArray() : cares;
    }

    private JSONArray shareList(StandInServer.Req req, boolean mine) {
        int uid = req.num("uid", -1);
        JSONArray shares = (JSONArray) live().computeIfAbsent("shares", k -> new JSONArray());
        JSONArray list = new JSONArray();
        for (int i = 0; i < s.users.size(); i++) {
            int other = s.users.getJSONObject(i).getJSONObject("profile").getIntValue("uid");
            if (other == uid || !(mine ? cares(uid).contains(other) : cares(other).contains(uid))) continue;
            JSONObject bean = new JSONObject(true);
            bean.putAll(member(new JSONObject(), other));
            bean.remove("role");
            bean.remove("audio_enable");
            bean.put("isshare", shares.contains(uid + ">" + other) ? 1 : 0);
            list.add(bean);
        }
        return list;
    }

    private String themeName(int id) {
        JSONArray themes = s.seed.getJSONArray("liveThemes");
        for (int i = 0; i < themes.size(); i++) {
            if (themes.getJSONObject(i).getIntValue("id") == id) return themes.getJSONObject(i).getString("label_name");
        }
        return "";
    }

    private JSONObject gift(int gid) {
        JSONArray gifts = s.seed.getJSONArray("gifts");
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.getJSONObject(i).getIntValue("gid") == gid) return gifts.getJSONObject(i);
        }
        return null;
    }

    private JSONObject event(String type, String key, int uid) {
        JSONObject event = new JSONObject(true);
        event.put("type", type);
        event.put(key, uid);
        return event;
    }

    private void push(JSONObject room, int from, JSONObject event) {
        s.relay.sendChannel(room.getString("room_key"), "" + from, event.toJSONString());
    }

    /** A system message (from "10000") to uid's RTM client, as the chat service reads it. */
    private void system(int uid, JSONObject message) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("type", 1);
        envelope.put("from", "10000");
        envelope.put("to", "" + uid);
        envelope.put("data", message.toJSONString());
        envelope.put("id", "" + System.nanoTime());
        envelope.put("st", System.currentTimeMillis());
        s.relay.sendPeer("10000", "" + uid, envelope.toJSONString());
    }

    private interface Action {
        void act(JSONObject room, int oid);
    }

    private Object moderate(StandInServer.Req req, Action action) {
        JSONObject room = room(req.str("key"));
        if (room == null) return s.fail(1, "直播已结束");
        int uid = req.num("uid", -1);
        int oid = req.num("oid", -1);
        if (room.getIntValue("uid") != uid && state(room).getJSONObject("roles").getIntValue("" + uid) != 2) return s.fail(1, "没有权限");
        if (room.getIntValue("uid") == oid) return s.fail(1, "不能对主播操作");
        action.act(room, oid);
        return s.ok(null);
    }

    private void dequeue(JSONObject st, int uid) {
        st.getJSONArray("queue").removeIf(o -> ((JSONObject) o).getIntValue("uid") == uid);
    }

    private void onMic(JSONObject room, int uid) {
        JSONObject st = state(room);
        if (!st.getJSONArray("cohosts").contains(uid)) st.getJSONArray("cohosts").add(uid);
        cohosts(room, room.getIntValue("uid"), "6", uid);
    }

    private Object offMic(JSONObject room, int by, int uid) {
        if (room == null) return s.fail(1, "直播已结束");
        if (!state(room).getJSONArray("cohosts").remove((Object) uid)) return s.fail(1, "不在麦上");
        cohosts(room, by, "7", uid);
        return s.ok(null);
    }

    /** Sends the mic change of uid (type 6 or 7), then the co-host list (type 4). */
    private void cohosts(JSONObject room, int from, String type, int uid) {
        push(room, from, event(type, "uid", uid));
        JSONArray list = new JSONArray();
        for (Object cohost : state(room).getJSONArray("cohosts")) {
            JSONObject bean = member(room, (Integer) cohost);
            bean.put("room_status", 1);
            list.add(bean);
        }
        JSONObject event = new JSONObject(true);
        event.put("type", "4");
        event.put("list", list);
        push(room, from, event);
    }

    // ---- PK ----

    private int config(String name) {
        return s.seed.getJSONObject("config").getIntValue(name);
    }

    private JSONObject pk(int id) {
        return table("pk").getJSONObject("" + id);
    }

    private JSONObject pkOf(JSONObject room) {
        for (String id : table("pk").keySet()) {
            JSONObject pk = table("pk").getJSONObject(id);
            if (pk.getString("room_key_one").equals(room.getString("room_key")) || pk.getString("room_key_two").equals(room.getString("room_key"))) return pk;
        }
        return null;
    }

    private void startPk(JSONObject one, JSONObject two) {
        JSONObject pk = new JSONObject(true);
        int id = live().containsKey("pkId") ? (Integer) live().get("pkId") + 1 : 1;
        live().put("pkId", id);
        pk.put("id", id);
        pk.put("uid_one", one.getIntValue("uid"));
        pk.put("uid_two", two.getIntValue("uid"));
        pk.put("room_key_one", one.getString("room_key"));
        pk.put("room_key_two", two.getString("room_key"));
        pk.put("pkz_one", 0);
        pk.put("pkz_two", 0);
        pk.put("contrib_one", new JSONObject(true));
        pk.put("contrib_two", new JSONObject(true));
        pk.put("ends", System.currentTimeMillis() + config("pkSeconds") * 1000L);
        table("pk").put("" + id, pk);
        one.put("room_type", 2);
        two.put("room_type", 2);
        pushPk(pk, "10");
        later(id, config("pkSeconds"), () -> {
            pk.put("punish", true);
            pk.put("ends", System.currentTimeMillis() + config("pkPunishSeconds") * 1000L);
            JSONObject event = new JSONObject(true);
            event.put("type", "12");
            event.put("result", Integer.signum(pk.getIntValue("pkz_one") - pk.getIntValue("pkz_two")));
            event.put("duration", config("pkPunishSeconds"));
            pushBoth(pk, event);
            later(id, config("pkPunishSeconds"), () -> endPk(pk));
        });
    }

    private void later(int id, int seconds, Runnable task) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (s) {
                    if (pk(id) != null) task.run();
                }
            }
        }, seconds * 1000L);
    }

    private void endPk(JSONObject pk) {
        table("pk").remove(pk.getString("id"));
        for (String key : new String[]{pk.getString("room_key_one"), pk.getString("room_key_two")}) {
            JSONObject room = room(key);
            if (room != null) room.put("room_type", 0);
        }
        JSONObject event = new JSONObject(true);
        event.put("type", "13");
        event.put("id", pk.getIntValue("id"));
        pushBoth(pk, event);
    }

    /** The PK as the rooms show it: scores, seconds left and each side's top three givers. */
    private void pushPk(JSONObject pk, String type) {
        JSONObject bean = new JSONObject(true);
        for (String field : new String[]{"id", "uid_one", "uid_two", "room_key_one", "room_key_two", "pkz_one", "pkz_two"}) bean.put(field, pk.get(field));
        bean.put("duration", (int) Math.max(0, (pk.getLongValue("ends") - System.currentTimeMillis() + 500) / 1000));
        for (String side : new String[]{"one", "two"}) {
            JSONObject contrib = pk.getJSONObject("contrib_" + side);
            List<String> uids = new ArrayList<>(contrib.keySet());
            uids.sort((a, b) -> contrib.getIntValue(b) - contrib.getIntValue(a));
            JSONArray top = new JSONArray();
            JSONObject room = room(pk.getString("room_key_" + side));
            for (int i = 0; i < uids.size() && i < 3 && room != null; i++) top.add(member(room, Integer.parseInt(uids.get(i))));
            bean.put(side + "list", top);
        }
        JSONObject event = new JSONObject(true);
        event.put("type", type);
        event.put("pk", bean);
        pushBoth(pk, event);
    }

    private void pushBoth(JSONObject pk, JSONObject event) {
        s.relay.sendChannel(pk.getString("room_key_one"), "10000", event.toJSONString());
        s.relay.sendChannel(pk.getString("room_key_two"), "10000", event.toJSONString());
    }

    // ---- games ----

    /** An entry of list chosen by its "weight". */
    private JSONObject pick(JSONArray list) {
        int total = 0;
        for (int i = 0; i < list.size(); i++) total += list.getJSONObject(i).getIntValue("weight");
        int r = random.nextInt(Math.max(1, total));
        for (int i = 0; i < list.size(); i++) {
            r -= list.getJSONObject(i).getIntValue("weight");
            if (r < 0) return list.getJSONObject(i);
        }
        return list.getJSONObject(list.size() - 1);
    }

    private int draws(int uid) {
        JSONObject draws = table("draws");
        return draws.containsKey("" + uid) ? draws.getIntValue("" + uid) : config("turntableDraws");
    }

    private String now() {
        String now = (String) live().get("now");
        return now != null ? now : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
