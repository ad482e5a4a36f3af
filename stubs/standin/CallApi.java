// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 1v1 calls: prices, the call log, billing and settlement, ratings, call settings
 * and the match queue. Signalling itself goes through RtmRelay's URL_VIDEO_PUSH. A call is kept
 * under its key from the first request that names it (the caller's price query, or the callee's
 * call log). The caller pays the callee's price per started minute: the caller's charge requests
 * come at connect and every 20 s, the callee's checks every 20 s from 20 s on, and each one bills
 * the minutes its count has reached. When the caller can't pay the next minute the charge answers
 * -301 (and the check an error), ending the call. Hang-up settles: the minutes and the cost go
 * to both users as a system notice (type 11) and stay in the call list.
 */
public class CallApi implements StandInServer.Api {
    private StandInServer s;
    private ChatApi chat;

    @Override
    public void register(StandInServer server) {
        s = server;
        chat = new ChatApi();
        chat.s = server;
        // URL_GET_EXPENSES_N: uid, oid, type; whether uid can pay to call oid now (the app reads
        // do-not-disturb from the user's callopen, not from here).
        s.on("/api/tonghua/getcallinfon", req -> {
            JSONObject caller = s.user(req.num("uid", -1));
            JSONObject callee = s.user(req.num("oid", -1));
            if (caller == null || callee == null) return s.fail(1, "用户不存在");
            JSONArray data = new JSONArray();
            data.add(callData(caller, callee, false));
            JSONObject info = new JSONObject(true);
            info.put("cancall", 1);
            info.put("callVideoData", data);
            info.put("callVoiceData", data);
            return s.ok(info);
        });
        // URL_GET_EXPENSES: uid calls oid with the call key; the call is logged. additional "0"
        // when the callee is offline and must be woken by a VoIP push first.
        s.on("/api/tonghua/getcall", req -> {
            JSONObject caller = s.user(req.num("uid", -1));
            JSONObject callee = s.user(req.num("oid", -1));
            if (caller == null || callee == null || req.str("key").isEmpty()) return s.fail(1, "参数错误");
            JSONObject data = callData(caller, callee, true);
            if (data.getIntValue("iscall") == 1) call(req.str("key"), req.num("uid", -1), req.num("oid", -1));
            JSONArray list = new JSONArray();
            list.add(data);
            JSONObject expenses = new JSONObject(true);
            expenses.put("ftm", req.num("ftm", 0));
            expenses.put("res", 1);
            expenses.put("callData", list);
            return s.online(callee) ? s.ok(expenses) : s.ok(expenses, "0");
        });
        // URL_PULLVOIPMSG: the VoIP push that wakes an offline callee; nothing to wake here.
        s.on("/api/xitong/pullvoipmsg", req -> s.ok(null));
        // URL_ADD_CALL_LOG: key, ftm, uid (caller), oid (callee), type, receive (2 offer received,
        // 1 call screen shown).
        s.on("/api/tonghua/addcalllog", req -> {
            if (req.str("key").isEmpty()) return s.fail(1, "参数错误");
            JSONObject call = call(req.str("key"), req.num("uid", -1), req.num("oid", -1));
            call.put("receive", req.num("receive", 0));
            return s.ok(null);
        });
        // URL_CHARGE: the caller's charge, key; bills up to the minute its count has reached.
        s.on("/api/tonghua/chargingcalln", req -> {
            JSONObject call = calls().containsKey(req.str("key")) ? (JSONObject) calls().get(req.str("key"))
                    : call(req.str("key"), req.num("uid", -1), req.num("oid", -1));
            if (call.getBooleanValue("ended")) return s.fail(1, "通话已结束");
            call.put("charges", call.getIntValue("charges") + 1);
            if (!bill(call, (call.getIntValue("charges") - 1) / 3 + 1)) return s.fail(-301, "余额不足");
            JSONObject caller = s.user(call.getIntValue("uid"));
            JSONObject data = new JSONObject(true);
            data.put("min", call.getIntValue("min"));
            data.put("cost", call.getIntValue("cost"));
            data.put("coin", ChatApi.coin(caller));
            return ChatApi.coin(caller) < call.getIntValue("price") ? s.ok(data, "余额不足一分钟，请及时充值") : s.ok(data);
        });
        // URL_CHECKCALL: the callee's check, key; bills like a charge, fails once the call is over.
        s.on("/api/tonghua/checkcall", req -> {
            JSONObject call = (JSONObject) calls().get(req.str("key"));
            if (call == null || call.getBooleanValue("ended")) return s.fail(1, "通话已结束");
            call.put("checks", call.getIntValue("checks") + 1);
            if (!bill(call, call.getIntValue("checks") / 3 + 1)) return s.fail(1, "对方余额不足");
            return s.ok(null);
        });
        // URL_CHARGETOTERMINATE: key; ends and settles the call. data: callid, callnum (minutes),
        // replaynum (ratings the requester gave this call).
        s.on("/api/tonghua/hangupcalln", req -> {
            JSONObject call = (JSONObject) calls().get(req.str("key"));
            if (call == null) return s.fail(1, "通话不存在");
            if (!call.getBooleanValue("ended")) {
                call.put("ended", true);
                if (call.getIntValue("min") > 0) {
                    JSONObject caller = s.user(call.getIntValue("uid"));
                    JSONObject callee = s.user(call.getIntValue("oid"));
                    JSONObject notice = new JSONObject(true);
                    notice.put("callid", call.getString("key"));
                    notice.put("calltype", "2");
                    notice.put("min", "" + call.getIntValue("min"));
                    notice.put("cost", "" + call.getIntValue("cost"));
                    chat.system(caller, callee, 11, notice);
                    chat.system(callee, caller, 11, notice);
                }
            }
            int me = req.caller == null ? -1 : req.caller.getJSONObject("profile").getIntValue("uid");
            JSONObject data = new JSONObject(true);
            data.put("callid", call.getString("key"));
            data.put("callnum", call.getIntValue("min"));
            data.put("replaynum", call.getJSONArray("replays").contains(me) ? 1 : 0);
            return s.ok(data);
        });
        // URL_GET_CALLLIST: uid, flag, page, size; the calls uid made or got, newest first; -995
        // for a page past the end.
        s.on("/api/tonghua/getcalllist", req -> {
            int uid = req.num("uid", -1);
            List<Object> mine = new ArrayList<>();
            for (Object o : calls().values()) {
                JSONObject call = (JSONObject) o;
                if (call.getIntValue("uid") != uid && call.getIntValue("oid") != uid) continue;
                JSONObject u = s.profile(call.getIntValue("uid"));
                JSONObject other = s.profile(call.getIntValue("oid"));
                JSONObject row = new JSONObject(true);
                row.put("uid", call.getIntValue("uid"));
                row.put("oid", call.getIntValue("oid"));
                row.put("unick", u == null ? "" : u.getString("nick"));
                row.put("uhead", u == null ? "" : u.getString("head"));
                row.put("onick", other == null ? "" : other.getString("nick"));
                row.put("ohead", other == null ? "" : other.getString("head"));
                row.put("calltime", call.getString("calltime"));
                row.put("min", call.getIntValue("min"));
                mine.add(row);
            }
            Collections.reverse(mine);
            JSONObject page = s.page(new JSONArray(mine), req.num("page", 1), req.num("size", 20));
            return page.getJSONArray("Entity").isEmpty() ? s.fail(-995, "暂无通话记录") : s.ok(page);
        });
        // URL_CALL_LABEL_LIST: the seed's impression labels.
        s.on("/api/dongtai/getimpresslabellist", req -> {
            JSONArray labels = s.seed.getJSONArray("labels");
            return labels == null || labels.isEmpty() ? s.fail(1, "暂无标签") : s.ok(labels);
        });
        // URL_CALL_ADDREPLAYCALL: callid, uid rates oid with labelid and praise_rate.
        s.on("/api/tonghua/addreplaycall", req -> {
            JSONObject call = (JSONObject) calls().get(req.str("callid"));
            if (call == null) return s.fail(1, "通话不存在");
            if (!call.getJSONArray("replays").contains(req.num("uid", -1))) {
                call.getJSONArray("replays").add(req.num("uid", -1));
                JSONObject replay = new JSONObject(true);
                replay.put("uid", req.num("uid", -1));
                replay.put("oid", req.num("oid", -1));
                replay.put("labelid", req.num("labelid", 0));
                ChatApi.log(s, "replays").add(replay);
            }
            JSONObject reply = s.ok(null);
            reply.put("errorMessage", "评价成功");
            return reply;
        });
        // URL_GET_SETTING: uid; callOpen, vediocost and the prices one may choose.
        s.on("/api/tonghua/getcallcfg", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            JSONObject p = user.getJSONObject("profile");
            JSONObject data = new JSONObject(true);
            if (user.getJSONObject("settings") != null) data.putAll(user.getJSONObject("settings"));
            data.put("callOpen", p.getIntValue("callOpen"));
            data.put("vediocost", p.getIntValue("vediocost"));
            data.put("costs", s.seed.getJSONObject("config").getJSONArray("callCosts"));
            return s.ok(data);
        });
        // URL_ADD_EXCEPTION: call telemetry, kept.
        s.on("/api/xitong/addexception", req -> {
            s.table("callLog").put("" + s.table("callLog").size(), req.str("title") + " " + req.str("message"));
            return s.ok(null);
        });
        // URL_MATE_JOIN / URL_MATE_JOINOUT: uid joins or leaves the match queue; URL_MATE_LIST: the
        // others waiting, as MateBean.
        s.on("/api/tonghua/joingrabchat", req -> {
            if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
            s.table("mateQueue").put(req.str("uid"), System.currentTimeMillis());
            return s.ok(null);
        });
        s.on("/api/tonghua/cancelgrabchat", req -> {
            s.table("mateQueue").remove(req.str("uid"));
            return s.ok(null);
        });
        s.on("/api/tonghua/getgrabchatlist", req -> {
            JSONArray list = new JSONArray();
            for (String uid : s.table("mateQueue").keySet()) {
                JSONObject p = s.profile(Integer.parseInt(uid));
                if (p == null || uid.equals(req.str("uid"))) continue;
                JSONObject mate = new JSONObject(true);
                mate.put("uid", p.getIntValue("uid"));
                mate.put("nick", p.getString("nick"));
                mate.put("head", p.getString("head"));
                mate.put("cityname", p.getString("cityName"));
                list.add(mate);
            }
            return s.ok(list);
        });
    }

    /** The call as CallData: whether caller may call callee now (disturb: minding do-not-disturb), and for how many minutes. */
    private JSONObject callData(JSONObject caller, JSONObject callee, boolean disturb) {
        int price = callee.getJSONObject("profile").getIntValue("vediocost");
        int mins = price <= 0 ? 999 : ChatApi.coin(caller) / price;
        JSONObject data = new JSONObject(true);
        data.put("iscall", 0);
        data.put("mins", mins);
        if (disturb && callee.getJSONObject("profile").getIntValue("callOpen") == 0) {
            data.put("data", "对方已开启免打扰");
        } else if (mins < 1) {
            data.put("data", "余额不足，请充值");
        } else {
            data.put("iscall", 1);
            data.put("data", "");
        }
        return data;
    }

    private Map<String, Object> calls() {
        return s.table("calls");
    }

    /** The call under key, made when first named. */
    private JSONObject call(String key, int uid, int oid) {
        JSONObject call = (JSONObject) calls().get(key);
        if (call == null) {
            JSONObject callee = s.profile(oid);
            call = new JSONObject(true);
            call.put("key", key);
            call.put("uid", uid);
            call.put("oid", oid);
            call.put("price", callee == null ? 0 : callee.getIntValue("vediocost"));
            call.put("calltime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            call.put("min", 0);
            call.put("cost", 0);
            call.put("replays", new JSONArray());
            calls().put(key, call);
        }
        return call;
    }

    /** Bills the caller up to minute; false when a minute can't be paid. */
    private boolean bill(JSONObject call, int minute) {
        JSONObject caller = s.user(call.getIntValue("uid"));
        JSONObject callee = s.user(call.getIntValue("oid"));
        if (caller == null || callee == null) return false;
        int price = call.getIntValue("price");
        while (call.getIntValue("min") < minute) {
            if (!ChatApi.debit(s, caller, price, "视频通话")) return false;
            ChatApi.earn(s, callee, price, "通话收入");
            call.put("min", call.getIntValue("min") + 1);
            call.put("cost", call.getIntValue("cost") + price);
        }
        return true;
    }
}
