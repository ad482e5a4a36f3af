// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Start, login and shell endpoints and the first lists the shell's tabs load.
 */
public class AccountApi implements StandInServer.Api {
    private StandInServer s;
    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        s = server;
        // URL_GET_RESOURCELIST: code = comma-separated resource codes, answered in that order.
        s.on("/api/xitong/getresourcelist", req -> {
            JSONArray result = new JSONArray();
            for (String code : req.str("code").split(",")) {
                JSONObject resource = resource(code.trim());
                if (resource != null) result.add(resource);
            }
            return s.ok(result);
        });
        // URL_GET_RESOURCE: one code.
        s.on("/api/xitong/getresource", req -> {
            JSONObject resource = resource(req.str("code"));
            return resource == null ? s.fail(1, "资源不存在") : s.ok(resource);
        });
        // URL_GETCODE: cell; the code is kept (smsCode(cell)) for URL_LOGIN, not sent back.
        s.on("/api/yonghu/getloginsmsn", req -> {
            String cell = req.str("cell");
            if (!cell.matches("1\\d{10}")) return s.fail(1, "请输入正确的手机号");
            s.smsCodes.put(cell, String.format("%04d", random.nextInt(10000)));
            return s.ok(null);
        });
        // URL_LOGIN: cell with code (a new cell becomes a new user) or with password; lat, lng,
        // city, cityname, state, statename update the profile. data: the profile and the password.
        s.on("/api/yonghu/userlogin", req -> {
            String cell = req.str("cell");
            if (cell.isEmpty()) return s.fail(1, "请输入手机号");
            JSONObject user = s.userByPhone(cell);
            if (!req.str("code").isEmpty()) {
                if (!req.str("code").equals(s.smsCodes.get(cell))) return s.fail(2, "验证码错误");
                s.smsCodes.remove(cell);
                if (user == null) user = register(cell);
            } else if (user == null || !user.getString("password").equals(req.str("password"))) {
                return s.fail(3, "账号或密码错误");
            }
            JSONObject profile = user.getJSONObject("profile");
            String[][] fields = {{"lat", "Lat"}, {"lng", "Lng"}, {"city", "city"}, {"cityname", "cityName"}, {"state", "state"}, {"statename", "stateName"}};
            for (String[] field : fields) {
                String value = req.str(field[0]);
                if (!value.isEmpty() && !value.equals("0.0")) profile.put(field[1], value);
            }
            user.put("loggedIn", true);
            JSONObject data = s.view(user);
            data.put("password", user.getString("password"));
            return s.ok(data);
        });
        // URL_LOGINOUT: uid.
        s.on("/api/yonghu/loginout", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            user.put("loggedIn", false);
            return s.ok(null);
        });
        // URL_SIGNIN: uid; once a day the seed's signInCoins are added. additional: the coins
        // given ("0" when already signed in today); data: online users of the other sex to greet.
        s.on("/api/yonghu/signin", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            JSONObject profile = user.getJSONObject("profile");
            String today = LocalDate.now().toString();
            int coins = 0;
            if (!today.equals(user.getString("signedOn"))) {
                coins = s.seed.getJSONObject("config").getIntValue("signInCoins");
                profile.put("coin", profile.getIntValue("coin") + coins);
                user.put("signedOn", today);
            }
            JSONArray greet = new JSONArray();
            for (JSONObject other : users(u -> s.online(u) && !sameSex(u, profile) && u != user)) {
                if (greet.size() < 6) greet.add(s.view(other));
            }
            return s.ok(greet, String.valueOf(coins));
        });
        // URL_USER_ONEBYONE_ONLINE: uid; the RTM channel online users join.
        s.on("/api/yonghu/getchannel", req -> {
            if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
            JSONObject data = new JSONObject();
            data.put("channelId", s.seed.getJSONObject("config").getString("onlineChannel"));
            return s.ok(data);
        });
        // URL_SET_TOKEN: uid, token, voip_token, plat, ver.
        s.on("/api/yonghu/updateclienttoken", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            user.put("pushToken", req.str("token"));
            return s.ok(null);
        });
        // URL_SET_SETTING: uid and the call settings to change (callOpen ...); URL_GET_SETTING: uid.
        s.on("/api/tonghua/addcallcfgn", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            JSONObject settings = settings(user);
            for (String key : req.params.keySet()) {
                if (key.equals("uid")) continue;
                settings.put(key, req.params.get(key));
                if (user.getJSONObject("profile").containsKey(key)) user.getJSONObject("profile").put(key, req.num(key, 0));
            }
            return s.ok(settings);
        });
        s.on("/api/tonghua/getcallcfg", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            return user == null ? s.fail(1, "用户不存在") : s.ok(settings(user));
        });
        // URL_OSS: the caller of the Basic header gets a short-lived key for the OSS stand-in.
        s.on("/api/xitong/policyoss", req -> {
            if (req.caller == null) return s.fail(401, "请先登录");
            JSONObject data = new JSONObject(true);
            // These are random strings, not credentials issued by Alibaba Cloud STS, so the real
            // OSS would reject them.
            String key = "STS." + UUID.randomUUID().toString().replace("-", "");
            data.put("AccessKeyId", key);
            data.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            data.put("SecurityToken", UUID.randomUUID().toString());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            data.put("Expiration", format.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
            s.table("ossKeys").put(key, req.caller.getJSONObject("profile").getIntValue("uid"));
            return s.ok(data);
        });
        // URL_GIFT_LIST: every gift in "list", and by tab in jdlist, hdlist, bblist, xylist.
        s.on("/api/dongtai/getsysgiftlist", req -> {
            JSONObject data = new JSONObject(true);
            JSONArray gifts = s.seed.getJSONArray("gifts");
            data.put("list", gifts);
            for (String tab : new String[]{"jd", "hd", "bb", "xy"}) {
                JSONArray list = new JSONArray();
                for (int i = 0; i < gifts.size(); i++) {
                    if (tab.equals(gifts.getJSONObject(i).getString("tab"))) list.add(gifts.get(i));
                }
                data.put(tab + "list", list);
            }
            return s.ok(data);
        });
        // URL_GET_FIND_USER_DATA: uid, page, size, sex ("-1" any), type (1 recommended, 3 richest, 5 online,
        // 6 active, 7 free calls, 8 newest, 9 same city), city ("-1" any).
        s.on("/api/yonghu/getuserlist", req -> {
            int uid = req.num("uid", -1);
            int type = req.num("type", 1);
            String sex = req.str("sex");
            List<JSONObject> found = users(u -> {
                JSONObject p = u.getJSONObject("profile");
                if (p.getIntValue("uid") == uid || p.getString("head") == null || p.getString("head").isEmpty()) return false;
                if (!sex.isEmpty() && !sex.equals("-1") && !sex.equals(p.getString("sex"))) return false;
                if (type == 5 && !s.online(u)) return false;
                if (type == 7 && p.getIntValue("freeCallAnswer") <= 0) return false;
                return type != 9 || req.str("city").equals("-1") || req.str("city").equals(p.getString("city"));
            });
            if (type == 3) found.sort(Comparator.comparingInt(u -> -u.getJSONObject("profile").getIntValue("coin")));
            if (type == 8) found.sort(Comparator.comparingInt(u -> -u.getJSONObject("profile").getIntValue("uid")));
            if (type == 6) found.sort(Comparator.comparing(u -> !s.online(u)));
            JSONArray list = new JSONArray();
            for (JSONObject u : found) list.add(s.view(u));
            return s.ok(s.page(list, req.num("page", 1), req.num("size", 20)));
        });
        // URL_GET_BANNER: type (and system when a banner names one).
        s.on("/api/xitong/getbanners", req -> {
            JSONArray banners = s.seed.getJSONArray("banners");
            JSONArray result = new JSONArray();
            for (int i = 0; i < banners.size(); i++) {
                JSONObject banner = banners.getJSONObject(i);
                if (banner.getIntValue("type") != req.num("type", 0)) continue;
                if (banner.containsKey("system") && banner.getIntValue("system") != req.num("system", banner.getIntValue("system"))) continue;
                result.add(banner);
            }
            return s.ok(result);
        });
        // URL_ZHIBO_LIST: uid, page, size, type (0 most watched, 1 rooms of users uid cares for,
        // 2 newest); each room carries its anchor's nick, head and city.
        s.on("/api/zhibo/getchatroomlist", req -> {
            JSONObject me = s.user(req.num("uid", -1));
            JSONArray cares = me == null || me.getJSONArray("cares") == null ? new JSONArray() : me.getJSONArray("cares");
            int type = req.num("type", 0);
            List<JSONObject> rooms = new ArrayList<>();
            JSONArray all = s.seed.getJSONArray("rooms");
            for (int i = 0; i < all.size(); i++) {
                JSONObject room = all.getJSONObject(i);
                if (type == 1 && !cares.contains(room.getIntValue("uid"))) continue;
                JSONObject anchor = s.profile(room.getIntValue("uid"));
                if (anchor == null) continue;
                JSONObject view = new JSONObject(true);
                view.putAll(room);
                view.put("nick", anchor.getString("nick"));
                view.put("head", anchor.getString("head"));
                view.put("cityname", anchor.getString("cityName"));
                rooms.add(view);
            }
            rooms.sort(type == 2 ? Comparator.comparingInt(r -> -r.getIntValue("id")) : Comparator.comparingInt(r -> -r.getIntValue("user_total_num")));
            return s.ok(s.page(new JSONArray(new ArrayList<>(rooms)), req.num("page", 1), req.num("size", 20)));
        });
    }

    private JSONObject resource(String code) {
        JSONArray resources = s.seed.getJSONArray("resources");
        for (int i = 0; i < resources.size(); i++) {
            if (resources.getJSONObject(i).getString("resource_code").equals(code)) return resources.getJSONObject(i);
        }
        return null;
    }

    private JSONObject register(String cell) {
        int uid = s.seed.getJSONObject("config").getIntValue("firstUid");
        for (int i = 0; i < s.users.size(); i++) {
            uid = Math.max(uid, s.users.getJSONObject(i).getJSONObject("profile").getIntValue("uid") + 1);
        }
        JSONObject profile = new JSONObject(true);
        profile.put("uid", uid);
        profile.put("nick", "");
        profile.put("sex", "");
        profile.put("head", "");
        profile.put("coin", 0);
        profile.put("callOpen", 1);
        profile.put("isBind", 1);
        JSONObject user = new JSONObject(true);
        user.put("phone", cell);
        user.put("password", String.format("%06d", random.nextInt(1000000)));
        user.put("profile", profile);
        s.users.add(user);
        return user;
    }

    private JSONObject settings(JSONObject user) {
        JSONObject settings = user.getJSONObject("settings");
        if (settings == null) {
            settings = new JSONObject(true);
            user.put("settings", settings);
        }
        settings.put("callOpen", user.getJSONObject("profile").getIntValue("callOpen"));
        return settings;
    }

    private boolean sameSex(JSONObject user, JSONObject profile) {
        return String.valueOf(profile.getString("sex")).equals(user.getJSONObject("profile").getString("sex"));
    }

    private List<JSONObject> users(java.util.function.Predicate<JSONObject> filter) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < s.users.size(); i++) {
            if (filter.test(s.users.getJSONObject(i))) result.add(s.users.getJSONObject(i));
        }
        return result;
    }
}
