// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Discover and profile endpoints: profile completion, search, nearby, albums (public
 * and private with unlock), posts (likes, comments, tips, unlock), follows, blacklist, footprints,
 * guards and rankings. Albums, private photos, posts and comments live in the seed (seed keys
 * albums, privates, posts, comments, guards, places, sorts) and change there until reset(); likes,
 * unlocks and footprints are tables; follows and blocks are the user records' "cares" and "blacks".
 */
public class ProfileApi implements StandInServer.Api {
    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        // URL_USERBASIC: uid, and myuid when another user opens the profile (recorded as a
        // footprint; iscare tells whether myuid follows uid).
        s.on("/api/yonghu/getusersbasic", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            return s.ok(req.params.containsKey("myuid") ? visit(user, req.num("myuid", -1)) : s.view(user));
        });
        // URL_UP_LOAD_USER_MSG_N: uid, head (an uploaded object), nick, sex, city, cityname, sharecode (an
        // inviter's code, bound as URL_INVITE binds it).
        s.on("/api/yonghu/setuserinfo", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!s.files.containsKey("/" + bucket() + "/" + req.str("head"))) return s.fail(2, "请上传头像");
            if (req.str("nick").trim().isEmpty()) return s.fail(2, "请输入昵称");
            if (!req.str("sex").equals("m") && !req.str("sex").equals("f")) return s.fail(2, "请选择性别");
            JSONObject profile = user.getJSONObject("profile");
            profile.put("head", req.str("head"));
            profile.put("nick", req.str("nick").trim());
            profile.put("sex", req.str("sex"));
            if (!req.str("city").isEmpty()) {
                profile.put("city", req.str("city"));
                profile.put("cityName", req.str("cityname"));
            }
            if (!req.str("sharecode").isEmpty()) AccountSettingsApi.invite(s, profile, req.str("sharecode"));
            return s.ok(s.view(user));
        });
        // URL_SEARCH: uid, key (a nick part or an exact uid).
        s.on("/api/yonghu/getsearchlist", req -> {
            String key = req.str("key").trim();
            JSONArray result = new JSONArray();
            for (JSONObject user : users()) {
                JSONObject p = user.getJSONObject("profile");
                if (p.getIntValue("uid") == req.num("uid", -1) || empty(p.getString("head")) || key.isEmpty()) continue;
                if (p.getString("uid").equals(key) || p.getString("nick").contains(key)) result.add(s.view(user));
            }
            return s.ok(result);
        });
        // URL_GET_LOCATIONLIST: uid, page, size, lat, lng, sex; users of that sex with a place,
        // nearest first, distance in km.
        s.on("/api/yonghu/getnearlist", req -> {
            double lat = number(req.str("lat")), lng = number(req.str("lng"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject user : users()) {
                JSONObject p = user.getJSONObject("profile");
                JSONArray place = s.seed.getJSONObject("places").getJSONArray(p.getString("uid"));
                if (place == null || p.getIntValue("uid") == req.num("uid", -1) || p.getIntValue("locationOpen") != 0) continue;
                if (!req.str("sex").isEmpty() && !req.str("sex").equals(p.getString("sex"))) continue;
                JSONObject view = s.view(user);
                view.put("distance", distance(lat, lng, place.getDoubleValue(0), place.getDoubleValue(1)));
                view.put("locationTime", now());
                found.add(view);
            }
            found.sort(Comparator.comparingDouble(v -> v.getDoubleValue("distance")));
            return s.ok(s.page(new JSONArray(new ArrayList<>(found)), req.num("page", 1), req.num("size", 20)));
        });
        // URL_GET_PSYCHOLOGY: uid, type (a user category), page, size.
        s.on("/api/yonghu/getusersortlist", req -> {
            JSONArray uids = s.seed.getJSONObject("sorts").getJSONArray(req.str("type"));
            JSONArray result = new JSONArray();
            for (int i = 0; uids != null && i < uids.size(); i++) {
                JSONObject user = s.user(uids.getIntValue(i));
                if (user != null) result.add(s.view(user));
            }
            return s.ok(s.page(result, req.num("page", 1), req.num("size", 20)));
        });

        // ---- albums ----
        // URL_GET_PHOTO_ALBUM: uid (viewer), oid (owner).
        s.on("/api/dongtai/getphotolist", req -> s.ok(albums(req.num("oid", req.num("uid", -1)))));
        // URL_UPDATE_PHOTO_ALBUM: uid, url (an uploaded object).
        s.on("/api/dongtai/uploadalbum", req -> {
            if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
            if (!s.files.containsKey("/" + bucket() + "/" + req.str("url"))) return s.fail(2, "图片未上传");
            JSONObject photo = new JSONObject(true);
            photo.put("photo_addr", req.str("url"));
            photo.put("status", 1);
            albums(req.num("uid", -1)).add(photo);
            return s.ok(photo);
        });
        // URL_DEL_PHOTO: uid, url.
        s.on("/api/dongtai/delphoton", req -> {
            boolean removed = albums(req.num("uid", -1)).removeIf(p -> req.str("url").equals(((JSONObject) p).getString("photo_addr")));
            return removed ? s.ok(null) : s.fail(1, "照片不存在");
        });
        // URL_GET_PHOTO_ALBUM_PRIVATE: uid (viewer), oid (owner, default uid); with page and size a
        // page ({Total, Entity}) of {id, photo_addr, is_unlock}, without them the owner's list.
        s.on("/api/dongtai/getbeautlist", req -> {
            int uid = req.num("uid", -1);
            int oid = req.num("oid", uid);
            Set<Integer> unlocked = unlocked("beauts", uid);
            JSONArray result = new JSONArray();
            for (Object o : privates(oid)) {
                JSONObject photo = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("id", photo.getIntValue("id"));
                item.put("photo_addr", photo.getString("photo_addr"));
                item.put("status", 1);
                item.put("is_unlock", oid == uid || unlocked.contains(photo.getIntValue("id")) ? 1 : 0);
                result.add(item);
            }
            if (!req.params.containsKey("page")) return s.ok(result);
            if (result.isEmpty()) return s.fail(-995, "暂无数据");
            return s.ok(s.page(result, req.num("page", 1), req.num("size", 10)));
        });
        // URL_UPDATE_PHOTO_ALBUM_PRIVATE: uid, url (an uploaded object); at most 6.
        s.on("/api/dongtai/uploadbeaut", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!s.files.containsKey("/" + bucket() + "/" + req.str("url"))) return s.fail(2, "图片未上传");
            JSONArray list = privates(req.num("uid", -1));
            if (list.size() >= 6) return s.fail(3, "最多只能上传6张图片");
            int id = 1;
            for (JSONArray all : s.seed.getJSONObject("privates").values().toArray(new JSONArray[0])) {
                for (Object o : all) id = Math.max(id, ((JSONObject) o).getIntValue("id") + 1);
            }
            JSONObject photo = new JSONObject(true);
            photo.put("id", id);
            photo.put("photo_addr", req.str("url"));
            photo.put("cost", user.getJSONObject("profile").getIntValue("BeautCost"));
            list.add(photo);
            return s.ok(photo);
        });
        // URL_DELETE_PRIVATE_PHOTO: uid (owner), beautid.
        s.on("/api/dongtai/deletebeaut", req -> {
            boolean removed = privates(req.num("uid", -1)).removeIf(p -> ((JSONObject) p).getIntValue("id") == req.num("beautid", -1));
            return removed ? s.ok(null) : s.fail(1, "照片不存在");
        });
        // URL_MESSAGE_UNLOCK_PRIVATE_PHOTO: uid, oid, beautid; the photo's cost moves from uid to
        // oid; data: {coin} left.
        s.on("/api/dongtai/unlockbeaut", req -> {
            JSONObject photo = null;
            for (Object o : privates(req.num("oid", -1))) {
                if (((JSONObject) o).getIntValue("id") == req.num("beautid", -1)) photo = (JSONObject) o;
            }
            if (photo == null) return s.fail(1, "照片不存在");
            return unlock("beauts", req, photo.getIntValue("id"), photo.getIntValue("cost"));
        });

        // ---- posts ----
        // URL_GET_DANAMIC: uid, oid, type (-1 all, 1 pictures and text, 2 videos), id (the last id
        // shown, 0 for the newest); a page ({Total, Entity}) of 10, errorCode -995 when none is left.
        s.on("/api/dongtai/getmessageoneuserlist", req -> posts(req, req.num("oid", -1)));
        // URL_DYNAMIC: uid, type, id; everyone's posts.
        s.on("/api/dongtai/getmessagelist", req -> posts(req, 0));
        // URL_SET_DYNAMIC_ZAN: uid, oid, messageId; errorCode 105 when already liked.
        s.on("/api/dongtai/addpraise", req -> {
            JSONObject post = post(req.num("messageId", -1));
            if (post == null) return s.fail(1, "动态不存在");
            if (!set("likes", req.num("messageId", -1)).add(req.num("uid", -1))) return s.fail(105, "已经点过赞了");
            post.put("agree_num", post.getIntValue("agree_num") + 1);
            return s.ok(null);
        });
        // URL_SET_COMMENT: uid, oid, messagesId, replayContent (Base64), parent_id, care_id.
        s.on("/api/dongtai/addcomment", req -> {
            JSONObject post = post(req.num("messagesId", -1));
            if (post == null) return s.fail(1, "动态不存在");
            if (req.str("replayContent").isEmpty()) return s.fail(2, "请输入评论信息");
            JSONObject comment = new JSONObject(true);
            comment.put("uid", req.num("uid", -1));
            comment.put("replayContent", req.str("replayContent"));
            comment.put("parent_id", req.num("parent_id", 0));
            comment.put("cdt", now());
            comments(post.getIntValue("user_message_id")).add(comment);
            return s.ok(comment);
        });
        // URL_GET_COMMENT: messageId; oldest first, with the writer's nick and head.
        s.on("/api/dongtai/getcommentlist", req -> {
            JSONArray result = new JSONArray();
            for (Object o : comments(req.num("messageId", -1))) {
                JSONObject comment = new JSONObject(true);
                comment.putAll((JSONObject) o);
                JSONObject writer = s.profile(comment.getIntValue("uid"));
                comment.put("nick", writer == null ? "" : writer.getString("nick"));
                comment.put("head", writer == null ? "" : writer.getString("head"));
                result.add(comment);
            }
            return s.ok(result);
        });
        // URL_DELETE_DYNAMIC: uid, oid (the writer), mid; only the writer or a manager.
        s.on("/api/dongtai/delmessagen", req -> {
            JSONObject post = post(req.num("mid", -1));
            if (post == null) return s.fail(1, "动态不存在");
            if (post.getIntValue("uid") != req.num("uid", -2) && !manager(req.num("uid", -2))) return s.fail(2, "无权删除");
            s.seed.getJSONArray("posts").remove(post);
            return s.ok(null);
        });
        // URL_LOOK: uid, messageId.
        s.on("/api/dongtai/addmessageview", req -> {
            JSONObject post = post(req.num("messageId", -1));
            if (post == null) return s.fail(1, "动态不存在");
            post.put("views", post.getIntValue("views") + 1);
            return s.ok(null);
        });
        // URL_MESSAGE_UNLOCK: uid, oid, messageId, cost; data: {coin} left.
        s.on("/api/dongtai/addmessageunlock", req -> {
            JSONObject post = post(req.num("messageId", -1));
            if (post == null) return s.fail(1, "动态不存在");
            return unlock("posts", req, post.getIntValue("user_message_id"), post.getIntValue("message_cost"));
        });
        // URL_DONGTAI_ADDREWARD: uid, oid, messageId; the tip (resource 187, default 5) moves from
        // uid to the writer. resCode 0 when tipped, 1 otherwise.
        s.on("/api/dongtai/addreward", req -> {
            JSONObject post = post(req.num("messageId", -1));
            JSONObject me = s.profile(req.num("uid", -1));
            int price = 5;
            for (Object o : s.seed.getJSONArray("resources")) {
                if ("187".equals(((JSONObject) o).getString("resource_code"))) price = ((JSONObject) o).getIntValue("val");
            }
            JSONObject reply;
            if (post == null || me == null) {
                reply = s.fail(1, "动态不存在");
            } else if (me.getIntValue("coin") < price) {
                reply = s.fail(2, "余额不足");
            } else {
                me.put("coin", me.getIntValue("coin") - price);
                JSONObject writer = s.profile(post.getIntValue("uid"));
                writer.put("money", writer.getIntValue("money") + price);
                post.put("extra_rewards", post.getIntValue("extra_rewards") + 1);
                reply = s.ok(null);
            }
            reply.put("resCode", reply.getIntValue("isError"));
            return reply;
        });

        // ---- follows, blacklist, footprints ----
        // URL_ADDCARE: uid, oid.
        s.on("/api/yonghu/addcare", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null || s.user(req.num("oid", -1)) == null) return s.fail(1, "用户不存在");
            if (ids(me, "cares").contains(req.num("oid", -1))) return s.fail(2, "已经关注过了");
            ids(me, "cares").add(req.num("oid", -1));
            return s.ok(null);
        });
        // URL_DELETE_CARES: uid, oid.
        s.on("/api/yonghu/cancelcare", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null || !ids(me, "cares").remove((Integer) req.num("oid", -1))) return s.fail(1, "尚未关注");
            return s.ok(null);
        });
        // URL_MY_CARES: uid, page, size; the users uid follows. additional: their count.
        s.on("/api/yonghu/getmycarelist", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null) return s.fail(1, "用户不存在");
            JSONArray result = new JSONArray();
            for (Object id : ids(me, "cares")) result.add(relation(me, (Integer) id));
            return page(result, req);
        });
        // URL_CARES: uid, page, size; the users following uid (iscare: whether uid follows back).
        s.on("/api/yonghu/getcaremelist", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null) return s.fail(1, "用户不存在");
            JSONArray result = new JSONArray();
            for (JSONObject user : users()) {
                if (ids(user, "cares").contains(req.num("uid", -1))) result.add(relation(me, user.getJSONObject("profile").getIntValue("uid")));
            }
            return page(result, req);
        });
        // URL_LAHEI_NUM: uid, oid.
        s.on("/api/yonghu/addblack", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null || s.user(req.num("oid", -1)) == null) return s.fail(1, "用户不存在");
            if (!ids(me, "blacks").contains(req.num("oid", -1))) ids(me, "blacks").add(req.num("oid", -1));
            ids(me, "cares").remove((Integer) req.num("oid", -1));
            return s.ok(null);
        });
        // URL_BLACK_LIST: uid; errorCode -995 when empty.
        s.on("/api/yonghu/getblacklist", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null) return s.fail(1, "用户不存在");
            JSONArray result = new JSONArray();
            for (Object id : ids(me, "blacks")) result.add(relation(me, (Integer) id));
            return result.isEmpty() ? s.fail(-995, "暂无数据") : s.ok(result);
        });
        // URL_CANCEL_BLACK: uid, oid.
        s.on("/api/yonghu/cancelblack", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            if (me == null || !ids(me, "blacks").remove((Integer) req.num("oid", -1))) return s.fail(1, "不在黑名单中");
            return s.ok(null, null).fluentPut("errorMessage", "已移出黑名单");
        });
        // URL_USER_LOOK_ME / URL_USER_ME_LOOK: uid; a header row {type: today's visitors} (look-me
        // only), today's visits, a {type: -1} row, older visits; visits have type -2.
        s.on("/api/yonghu/getviewmelist", req -> s.ok(footprints(req.num("uid", -1), true)));
        s.on("/api/yonghu/getmyviewlist", req -> s.ok(footprints(req.num("uid", -1), false)));

        // ---- guards, rankings ----
        // URL_MY_GUARD: uid; the users uid guards.
        s.on("/api/dongtai/getmyguardlist", req -> {
            JSONArray result = new JSONArray();
            for (Object o : s.seed.getJSONArray("guards")) {
                JSONObject guard = (JSONObject) o;
                JSONObject p = s.profile(guard.getIntValue("oid"));
                if (guard.getIntValue("uid") != req.num("uid", -1) || p == null) continue;
                JSONObject item = new JSONObject(true);
                item.put("oid", p.getIntValue("uid"));
                item.put("nick", p.getString("nick"));
                item.put("head", p.getString("head"));
                item.put("sex", p.getString("sex"));
                result.add(item);
            }
            return s.ok(result);
        });
        // URL_GUARD_ME: uid; the guardian of uid and the guard's days, gifts and calls.
        s.on("/api/dongtai/getguardmelist", req -> {
            for (Object o : s.seed.getJSONArray("guards")) {
                JSONObject guard = (JSONObject) o;
                JSONObject p = s.profile(guard.getIntValue("uid"));
                if (guard.getIntValue("oid") != req.num("uid", -1) || p == null) continue;
                JSONObject data = new JSONObject(true);
                for (String key : new String[]{"uid", "nick", "head", "age", "sex"}) data.put(key, p.get(key));
                for (String key : new String[]{"remain_days", "finish_days", "cost_total", "call_num"}) data.put(key, guard.get(key));
                return s.ok(data);
            }
            return s.fail(-995, "暂无守护");
        });
        // URL_RANK_ALL: dtype (d w h y m), size; charm ("c", money earned) and wealth ("r",
        // coins) entries, each ranked.
        s.on("/api/yonghu/getrankingalllist", req -> {
            JSONArray result = new JSONArray();
            for (String type : new String[]{"c", "r"}) {
                List<JSONObject> ranked = users();
                String key = type.equals("c") ? "money" : "coin";
                ranked.sort(Comparator.comparingInt(u -> -u.getJSONObject("profile").getIntValue(key)));
                for (int i = 0; i < ranked.size() && i < req.num("size", 30); i++) {
                    JSONObject p = ranked.get(i).getJSONObject("profile");
                    JSONObject item = new JSONObject(true);
                    item.put("type", type);
                    item.put("rank", i + 1);
                    item.put("uid", p.getIntValue("uid"));
                    item.put("nick", p.getString("nick"));
                    item.put("head", p.getString("head"));
                    item.put("countnum", p.getIntValue(key));
                    result.add(item);
                }
            }
            return s.ok(result);
        });
        // URL_RANKING_LIST: uid; contribution (coins) ranking.
        s.on("/api/yonghu/getrankinglist", req -> {
            List<JSONObject> ranked = users();
            ranked.sort(Comparator.comparingInt(u -> -u.getJSONObject("profile").getIntValue("coin")));
            JSONArray result = new JSONArray();
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject p = ranked.get(i).getJSONObject("profile");
                JSONObject item = new JSONObject(true);
                item.put("uid", p.getIntValue("uid"));
                item.put("head", p.getString("head"));
                item.put("rk", i + 1);
                item.put("countnum", p.getIntValue("coin"));
                result.add(item);
            }
            return s.ok(result);
        });
    }

    private JSONObject visit(JSONObject user, int myuid) {
        JSONObject data = s.view(user);
        int uid = user.getJSONObject("profile").getIntValue("uid");
        JSONObject me = s.user(myuid);
        if (me != null && myuid != uid) {
            JSONArray visits = footprintTable();
            JSONObject visit = new JSONObject(true);
            visit.put("uid", myuid);
            visit.put("oid", uid);
            visit.put("cdt", now());
            visits.add(visit);
            data.put("iscare", ids(me, "cares").contains(uid) ? 1 : 0);
        }
        return data;
    }

    private JSONArray footprints(int uid, boolean lookMe) {
        String today = now().substring(0, 10);
        JSONArray todays = new JSONArray(), older = new JSONArray();
        List<String> seen = new ArrayList<>();
        JSONArray visits = footprintTable();
        for (int i = visits.size() - 1; i >= 0; i--) {
            JSONObject visit = visits.getJSONObject(i);
            if (visit.getIntValue(lookMe ? "oid" : "uid") != uid) continue;
            int other = visit.getIntValue(lookMe ? "uid" : "oid");
            String day = visit.getString("cdt").substring(0, 10);
            if (seen.contains(other + day)) continue;
            seen.add(other + day);
            JSONObject p = s.profile(other);
            JSONObject item = new JSONObject(true);
            item.put("type", -2);
            item.put("uid", other);
            item.put("nick", p.getString("nick"));
            item.put("head", p.getString("head"));
            item.put("isidentification", p.getIntValue("isidentification"));
            item.put("cdt", visit.getString("cdt"));
            int count = 0;
            for (Object o : visits) {
                JSONObject v = (JSONObject) o;
                if (v.getIntValue("uid") == visit.getIntValue("uid") && v.getIntValue("oid") == visit.getIntValue("oid")) count++;
            }
            item.put("viewnum", count);
            item.put("labels", p.getJSONArray("labels"));
            (day.equals(today) ? todays : older).add(item);
        }
        JSONArray result = new JSONArray();
        if (lookMe || !todays.isEmpty()) result.add(new JSONObject().fluentPut("type", todays.size()));
        result.addAll(todays);
        if (!older.isEmpty()) {
            result.add(new JSONObject().fluentPut("type", -1));
            result.addAll(older);
        }
        return result;
    }

    private JSONArray footprintTable() {
        return (JSONArray) s.table("footprints").computeIfAbsent("visits", k -> new JSONArray());
    }

    private JSONObject relation(JSONObject me, int other) {
        JSONObject data = s.view(s.user(other));
        data.put("oid", other);
        data.put("iscare", ids(me, "cares").contains(other) ? 1 : 0);
        return data;
    }

    private JSONObject page(JSONArray list, StandInServer.Req req) {
        JSONArray page = s.page(list, req.num("page", 1), req.num("size", 20)).getJSONArray("Entity");
        return s.ok(page, String.valueOf(list.size()));
    }

    private JSONObject unlock(String kind, StandInServer.Req req, int id, int cost) {
        JSONObject me = s.profile(req.num("uid", -1));
        JSONObject owner = s.profile(req.num("oid", -1));
        if (me == null || owner == null) return s.fail(1, "用户不存在");
        Set<Integer> unlocked = unlocked(kind, req.num("uid", -1));
        if (!unlocked.contains(id)) {
            if (me.getIntValue("coin") < cost) return s.fail(2, "余额不足，请先充值");
            me.put("coin", me.getIntValue("coin") - cost);
            owner.put("money", owner.getIntValue("money") + cost);
            unlocked.add(id);
        }
        return s.ok(new JSONObject().fluentPut("coin", me.getIntValue("coin")));
    }

    @SuppressWarnings("unchecked")
    private Set<Integer> unlocked(String kind, int uid) {
        return (Set<Integer>) s.table("unlocked-" + kind).computeIfAbsent(String.valueOf(uid), k -> new LinkedHashSet<Integer>());
    }

    @SuppressWarnings("unchecked")
    private Set<Integer> set(String table, int key) {
        return (Set<Integer>) s.table(table).computeIfAbsent(String.valueOf(key), k -> new LinkedHashSet<Integer>());
    }

    private JSONObject posts(StandInServer.Req req, int oid) {
        int uid = req.num("uid", -1);
        int type = req.num("type", -1);
        int before = req.num("id", 0);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.seed.getJSONArray("posts")) {
            JSONObject post = (JSONObject) o;
            if (oid != 0 && post.getIntValue("uid") != oid) continue;
            if (before > 0 && post.getIntValue("user_message_id") >= before) continue;
            if (type == 1 && "1".equals(post.getString("file_type")) || type == 2 && !"1".equals(post.getString("file_type"))) continue;
            JSONObject writer = s.profile(post.getIntValue("uid"));
            if (writer == null || ids(s.user(post.getIntValue("uid")), "blacks").contains(uid)) continue;
            JSONObject item = new JSONObject(true);
            item.putAll(post);
            item.put("nick", writer.getString("nick"));
            item.put("head", writer.getString("head"));
            item.put("viptype", writer.getIntValue("VipType"));
            item.put("userLevel", writer.getIntValue("userLevel"));
            item.put("isidentification", writer.getIntValue("isidentification"));
            item.put("is_agree", set("likes", post.getIntValue("user_message_id")).contains(uid) ? 1 : 0);
            int replies = comments(post.getIntValue("user_message_id")).size();
            item.put("replay_num", replies);
            item.put("discuss_num", replies);
            boolean discussed = false;
            for (Object c : comments(post.getIntValue("user_message_id"))) discussed |= ((JSONObject) c).getIntValue("uid") == uid;
            item.put("is_discuss", discussed ? 1 : 0);
            item.put("is_unlock", unlocked("posts", uid).contains(post.getIntValue("user_message_id")) ? 1 : 0);
            found.add(item);
        }
        found.sort(Comparator.comparingInt(p -> -p.getIntValue("user_message_id")));
        if (found.isEmpty()) return s.fail(-995, "暂无更多动态");
        return s.ok(s.page(new JSONArray(new ArrayList<>(found)), 1, 10));
    }

    private JSONObject post(int id) {
        for (Object o : s.seed.getJSONArray("posts")) {
            if (((JSONObject) o).getIntValue("user_message_id") == id) return (JSONObject) o;
        }
        return null;
    }

    private JSONArray comments(int id) {
        JSONObject all = s.seed.getJSONObject("comments");
        JSONArray list = all.getJSONArray(String.valueOf(id));
        if (list == null) {
            list = new JSONArray();
            all.put(String.valueOf(id), list);
        }
        return list;
    }

    private JSONArray albums(int uid) {
        return listOf("albums", uid);
    }

    private JSONArray privates(int uid) {
        return listOf("privates", uid);
    }

    private JSONArray listOf(String key, int uid) {
        JSONObject all = s.seed.getJSONObject(key);
        JSONArray list = all.getJSONArray(String.valueOf(uid));
        if (list == null) {
            list = new JSONArray();
            all.put(String.valueOf(uid), list);
        }
        return list;
    }

    private JSONArray ids(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            user.put(key, list);
        }
        return list;
    }

    private List<JSONObject> users() {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < s.users.size(); i++) result.add(s.users.getJSONObject(i));
        return result;
    }

    private boolean manager(int uid) {
        for (Object o : s.seed.getJSONArray("resources")) {
            JSONObject r = (JSONObject) o;
            if ("180".equals(r.getString("resource_code")) && ("," + r.getString("val") + ",").contains("," + uid + ",")) return true;
        }
        return false;
    }

    private String bucket() {
        return s.seed.getJSONObject("config").getString("bucket");
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
