// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Account and settings endpoints: SMS codes, phone and ID binding, certification,
 * account deletion, the nickname list and profile edits, invitations, reports and feedback, the
 * gift and impression lists of the Mine screens, and levels. The update check is resource 1100
 * (AccountApi) and the APK is a file the server serves.
 */
public class AccountSettingsApi implements StandInServer.Api {
    private StandInServer s;
    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        s = server;
        // URL_BINDCODE / URL_CELL_SMS: uid, cell; the code is kept (smsCode(cell)).
        s.on("/api/xitong/getcellsms", req -> {
            if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
            if (!req.str("cell").matches("1\\d{10}")) return s.fail(2, "请输入正确的手机号");
            s.smsCodes.put(req.str("cell"), String.format("%04d", random.nextInt(10000)));
            return s.ok(null);
        });
        // URL_UPDATECELL: uid, cell, code; the account's phone becomes cell.
        s.on("/api/yonghu/updateusercell", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!code(req.str("cell"), req.str("code"))) return s.fail(2, "验证码错误");
            JSONObject other = s.userByPhone(req.str("cell"));
            if (other != null && other != user) return s.fail(3, "该手机号已被绑定");
            user.put("phone", req.str("cell"));
            user.getJSONObject("profile").put("isBind", Math.max(1, user.getJSONObject("profile").getIntValue("isBind")));
            return s.ok(null);
        });
        // URL_IDCARD: uid, identification_no, identification_name.
        s.on("/api/yonghu/updateidentno", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!idCard(req.str("identification_no"))) return s.fail(2, "身份证号码有误");
            if (req.str("identification_name").isEmpty()) return s.fail(3, "请输入姓名");
            user.put("idcard", req.str("identification_no"));
            user.put("realname", req.str("identification_name"));
            user.getJSONObject("profile").put("isBind", 2);
            return s.ok(null);
        });
        // URL_VERIFY: uid, cell_identification, code; the phone the certification uses.
        s.on("/api/yonghu/verifyidentification", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!code(req.str("cell_identification"), req.str("code"))) return s.fail(2, "验证码错误");
            user.put("certCell", req.str("cell_identification"));
            return s.ok(null);
        });
        // URL_YPLOAD_CERTI_PHOTO: uid, url (an uploaded OSS key); the new photo waits for review.
        s.on("/api/dongtai/uploadphotocertification", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!stored(req.str("url"))) return s.fail(2, "图片未上传");
            user.getJSONObject("profile").put("head_identification", req.str("url"));
            user.getJSONObject("profile").put("isidentification", 1);
            return s.ok(null);
        });
        // URL_CHANGE_USER_DATA: uid and the fields to change. The certification fields
        // (head_identification, vedio_identification: uploaded keys; cell_identification: the phone
        // verified by URL_VERIFY, or with its code) put the user in review (isidentification 1).
        s.on("/api/yonghu/updateuserinfo", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            JSONObject profile = user.getJSONObject("profile");
            if (req.params.containsKey("nick") && req.str("nick").isEmpty()) return s.fail(2, "昵称不能为空");
            if (req.str("sign").length() > 30) return s.fail(2, "签名最多30个字");
            if (req.params.containsKey("vedio_identification")) {
                String cell = req.str("cell_identification");
                if (!cell.equals(user.getString("certCell")) && !code(cell, req.str("code"))) return s.fail(3, "请先验证手机号");
                if (!stored(req.str("head_identification")) || !stored(req.str("vedio_identification"))) return s.fail(4, "认证资料未上传");
                profile.put("isidentification", 1);
            }
            for (String key : req.params.keySet()) {
                if (!key.equals("uid") && !key.equals("code")) profile.put(key.equals("cityname") ? "cityName" : key, req.params.get(key));
            }
            return s.ok(s.view(user));
        });
        // URL_GET_IDENTIFI: uid; the certification state (0 none, 1 in review, 2 certified).
        s.on("/api/yonghu/getidentification", req -> {
            JSONObject profile = s.profile(req.num("uid", -1));
            if (profile == null) return s.fail(1, "用户不存在");
            JSONObject data = new JSONObject(true);
            data.put("isidentification", profile.getIntValue("isidentification"));
            data.put("head_identification", profile.getString("head_identification"));
            return s.ok(data);
        });
        // URL_DESTORY: uid, reason, yzt (MD5 of the uid); the account is removed.
        s.on("/api/yonghu/closeuseraccount", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!md5(req.str("uid")).equals(req.str("yzt"))) return s.fail(2, "校验失败");
            s.users.remove(user);
            s.table("closed").put(req.str("uid"), req.str("reason"));
            return s.ok(null);
        });
        // URL_USER_NICKL: size; nicknames from the seed's list that no user has.
        s.on("/api/yonghu/getuserdatalist", req -> {
            List<Object> free = new ArrayList<>();
            for (Object nick : s.seed.getJSONArray("nicks")) {
                boolean taken = false;
                for (Object u : s.users) taken |= nick.equals(((JSONObject) u).getJSONObject("profile").getString("nick"));
                if (!taken) free.add(nick);
            }
            Collections.shuffle(free, random);
            JSONArray result = new JSONArray();
            for (int i = 0; i < free.size() && i < req.num("size", 10); i++) {
                JSONObject item = new JSONObject();
                item.put("val", free.get(i));
                result.add(item);
            }
            return s.ok(result);
        });
        // URL_INVITE_TATOL: uid; invite counts and income (today and in all), the user's code and
        // whether an inviter can still be bound (canbind 1) or is bound (3).
        s.on("/api/yonghu/getinvite", req -> {
            JSONObject profile = s.profile(req.num("uid", -1));
            if (profile == null) return s.fail(1, "用户不存在");
            JSONObject data = new JSONObject(true);
            String today = now().substring(0, 10);
            int count = 0, countToday = 0, coin = 0, coinToday = 0;
            for (JSONObject invite : invites(profile.getIntValue("uid"))) {
                count++;
                coin += invite.getIntValue("share_coin");
                if (invite.getString("invite_time").startsWith(today)) {
                    countToday++;
                    coinToday += invite.getIntValue("share_coin");
                }
            }
            data.put("countid", count);
            data.put("countid_d", countToday);
            data.put("share_coin", coin);
            data.put("share_coin_d", coinToday);
            data.put("share_code", shareCode(profile));
            JSONObject inviter = inviter(s, profile.getIntValue("uid"));
            data.put("canbind", inviter == null ? 1 : 3);
            data.put("spreadnick", inviter == null ? "" : inviter.getString("nick"));
            data.put("spreaduid", inviter == null ? "" : inviter.getString("uid"));
            return s.ok(data);
        });
        // URL_INVITE: spreaduid (the user binding), shareCode (the inviter's code).
        s.on("/api/yonghu/invite", req -> invite(s, s.profile(req.num("spreaduid", -1)), req.str("shareCode")));
        // URL_INVITE_RANK: the users with the most invitees.
        s.on("/api/yonghu/getinviteranklist", req -> {
            List<JSONObject> rank = new ArrayList<>();
            for (Object u : s.users) {
                JSONObject p = ((JSONObject) u).getJSONObject("profile");
                int count = invites(p.getIntValue("uid")).size();
                if (count == 0) continue;
                JSONObject row = new JSONObject(true);
                row.put("uid", p.getIntValue("uid"));
                row.put("nick", p.getString("nick"));
                row.put("head", p.getString("head"));
                row.put("count", count);
                rank.add(row);
            }
            rank.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
            return s.ok(new JSONArray(new ArrayList<>(rank)));
        });
        // URL_INVITE_USERLIST: uid; the user's invitees (ShareUserBean). URL_SHARE_LABOUR_INFO the
        // same for a promoter; URL_VIP_SHARE those of them who bought VIP.
        s.on("/api/yonghu/getinviteuserlist", req -> s.ok(new JSONArray(new ArrayList<>(invites(req.num("uid", -1))))));
        s.on("/api/dingdan/getlabourprofitlist", req -> s.ok(new JSONArray(new ArrayList<>(invites(req.num("uid", -1))))));
        s.on("/api/dingdan/inviterechargevip", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject invite : invites(req.num("uid", -1))) {
                JSONObject invitee = s.profile(invite.getIntValue("spreaduid"));
                if (invitee != null && invitee.getIntValue("VipType") > 0) result.add(invite);
            }
            return s.ok(result);
        });
        // URL_SET_REPORT: uid, oid, type, content, remark, filePath (reports and feedback); a report
        // may name its reason type alone, feedback (type 0) needs its content.
        s.on("/api/dongtai/addreport", req -> {
            if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
            if (req.num("type", 0) == 0 && req.str("content").isEmpty() && req.str("remark").isEmpty()) return s.fail(2, "请填写内容");
            list(s, "reports").add(new JSONObject(new java.util.LinkedHashMap<>(req.params)));
            return s.ok(null);
        });
        // URL_USER_LEVEL: uid; the wealth and charm levels with the coins still needed.
        s.on("/api/yonghu/getuserlevel", req -> {
            JSONObject profile = s.profile(req.num("uid", -1));
            if (profile == null) return s.fail(1, "用户不存在");
            JSONObject data = new JSONObject(true);
            int level = Math.max(1, profile.getIntValue("userLevel"));
            data.put("userlevel", level);
            data.put("anchorlevel", profile.getIntValue("anchorlevel"));
            data.put("next", level * level * 100);
            return s.ok(data);
        });
        // URL_GET_RECEIVE_GIFT_DETAILS / URL_GET_SEND_GIFT_DETAILS: uid; the gifts of the log the
        // gift endpoints keep (table "gifts", list "log": uid sender, oid receiver, gid, num, cdt).
        s.on("/api/dongtai/getgiftuserlist", req -> s.ok(gifts("oid", "uid", req.num("uid", -1))));
        s.on("/api/dongtai/getgiftsendlist", req -> s.ok(gifts("uid", "oid", req.num("uid", -1))));
        // URL_CALL_ADDREPLAYCALL_LABEL: oid; the impression labels others gave, counted (the call
        // rating endpoint keeps them in table "replays", list "log": uid, oid, labelid).
        s.on("/api/tonghua/getreplaycalllabel", req -> {
            JSONArray labels = new JSONArray();
            JSONArray catalog = s.seed.getJSONArray("labels");
            for (int i = 0; catalog != null && i < catalog.size(); i++) {
                JSONObject label = (JSONObject) catalog.getJSONObject(i).clone();
                int num = 0;
                for (Object o : log("replays")) {
                    JSONObject r = (JSONObject) o;
                    if (r.getIntValue("oid") == req.num("oid", -1) && r.getIntValue("labelid") == label.getIntValue("id")) num++;
                }
                label.put("num", num);
                if (num > 0) labels.add(label);
            }
            return s.ok(labels);
        });
    }

    private boolean code(String cell, String code) {
        if (code.isEmpty() || !code.equals(s.smsCode(cell))) return false;
        s.smsCodes.remove(cell);
        return true;
    }

    private boolean stored(String key) {
        if (key.isEmpty()) return false;
        for (String path : s.files.keySet()) {
            if (path.endsWith("/" + key)) return true;
        }
        return false;
    }

    /** 18 digits (or 17 and X) with a valid check digit, or 15 digits. */
    static boolean idCard(String no) {
        if (no.matches("\\d{15}")) return true;
        if (!no.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Binds profile to the user whose code is given (URL_INVITE, and the code given at
     * registration); the inviter gets the seed's inviteCoins.
     */
    static JSONObject invite(StandInServer s, JSONObject profile, String code) {
        if (profile == null) return s.fail(1, "用户不存在");
        if (inviter(s, profile.getIntValue("uid")) != null) return s.fail(2, "已绑定邀请人");
        JSONObject inviter = null;
        for (Object u : s.users) {
            JSONObject p = ((JSONObject) u).getJSONObject("profile");
            if (shareCode(p).equalsIgnoreCase(code)) inviter = p;
        }
        if (inviter == null) return s.fail(3, "邀请码不存在");
        if (inviter == profile) return s.fail(4, "不能绑定自己的邀请码");
        profile.put("spreaduid", inviter.getString("uid"));
        int coins = s.seed.getJSONObject("config").getIntValue("inviteCoins");
        inviter.put("coin", inviter.getIntValue("coin") + coins);
        JSONObject invite = new JSONObject(true);
        invite.put("inviter", inviter.getIntValue("uid"));
        invite.put("spreaduid", profile.getString("uid"));
        invite.put("nick", profile.getString("nick"));
        invite.put("head", profile.getString("head"));
        invite.put("share_coin", coins);
        invite.put("invite_time", now().replace(' ', 'T'));
        invite.put("vip", false);
        list(s, "invites").add(invite);
        return s.ok(null);
    }

    static String shareCode(JSONObject profile) {
        return profile.getString("sharecode") != null ? profile.getString("sharecode") : "YQ" + profile.getString("uid");
    }

    /** An area list, first filled from the seed's list of that name. */
    private static JSONArray list(StandInServer s, String name) {
        return (JSONArray) s.table(name).computeIfAbsent("list", k -> s.seed.getJSONArray(name) == null ? new JSONArray() : (JSONArray) s.seed.getJSONArray(name).clone());
    }

    private JSONArray log(String table) {
        return (JSONArray) s.table(table).computeIfAbsent("log", k -> new JSONArray());
    }

    private List<JSONObject> invites(int inviter) {
        List<JSONObject> result = new ArrayList<>();
        for (Object o : list(s, "invites")) {
            if (((JSONObject) o).getIntValue("inviter") == inviter) result.add((JSONObject) o);
        }
        return result;
    }

    private static JSONObject inviter(StandInServer s, int invitee) {
        for (Object o : list(s, "invites")) {
            if (((JSONObject) o).getIntValue("spreaduid") == invitee) return s.profile(((JSONObject) o).getIntValue("inviter"));
        }
        return null;
    }

    private JSONArray gifts(String mine, String other, int uid) {
        JSONArray result = new JSONArray();
        for (Object o : log("gifts")) {
            JSONObject gift = (JSONObject) o;
            if (gift.getIntValue(mine) != uid) continue;
            JSONObject row = (JSONObject) gift.clone();
            JSONObject p = s.profile(gift.getIntValue(other));
            row.put("nick", p == null ? "" : p.getString("nick"));
            row.put("head", p == null ? "" : p.getString("head"));
            for (Object g : s.seed.getJSONArray("gifts")) {
                if (((JSONObject) g).getIntValue("gid") == gift.getIntValue("gid")) row.put("name", ((JSONObject) g).getString("name"));
            }
            result.add(0, row);
        }
        return result;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
