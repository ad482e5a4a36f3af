// Part of the stand-in of the app's API server (not the real backend); see StandInServer.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Random;

/**
 * Money endpoints: coin and VIP price lists, orders (unpaid until a test's payOrder;
 * a paid order gives its coins or days), the wallet balance, withdrawal methods and signing,
 * withdrawals, and the bills. A withdrawal debits the balance and shows in the records and bills.
 */
public class MoneyApi implements StandInServer.Api {
    private StandInServer s;
    private final Random random = new Random();
    private int nextId = 1;

    @Override
    public void register(StandInServer server) {
        s = server;
        // URL_TOPUP_lIST: the coin packages as PayBean reads them.
        s.on("/api/dingdan/getcoinpricelist", req -> s.ok(prices("coin", 0)));
        // URL_VIP_LIST: type 0 VIP, 1 SVIP.
        s.on("/api/dingdan/getvippricelist", req -> s.ok(prices("vip", req.num("type", 0) + 1)));
        // URL_TOPUP_INDENT(_Y), URL_ORDER_VIP: uid, pid, paytype; the order is made unpaid; additional is
        // the payment string: the order id for Alipay, Base64 prepay JSON for WeChat (paytype 2).
        s.on("/api/dingdan/addordercoin", req -> order("coin", req));
        s.on("/api/dingdan/addordercoinn", req -> order("coin", req));
        s.on("/api/dingdan/addordervip", req -> order("vip", req));
        s.onPaid("coin", order -> {
            JSONObject profile = s.profile(order.getIntValue("uid"));
            JSONObject item = order.getJSONObject("item");
            int coin = item.getIntValue("coin");
            if (profile.getIntValue("SvipDays") > 0) coin += item.getIntValue("coin_give_svip");
            else if (profile.getIntValue("vipDays") > 0) coin += item.getIntValue("coin_give_vip");
            profile.put("coin", profile.getIntValue("coin") + coin);
        });
        s.onPaid("vip", order -> {
            JSONObject profile = s.profile(order.getIntValue("uid"));
            JSONObject item = order.getJSONObject("item");
            String days = item.getIntValue("type") == 2 ? "SvipDays" : "vipDays";
            profile.put(days, profile.getIntValue(days) + item.getIntValue("days"));
            profile.put("VipType", Math.max(profile.getIntValue("VipType"), item.getIntValue("type")));
        });
        // URL_GET_WALLET / URL_GET_BILL: uid; DepositBean: all the coin balance (gift screens store it
        // as USER_COIN), money the withdrawable earnings (profile "money"), month and day the income.
        s.on("/api/dingdan/getaccount", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            JSONObject profile = s.profile(req.num("uid", -1));
            JSONObject data = new JSONObject(true);
            data.put("all", profile.getIntValue("coin"));
            data.put("money", profile.getIntValue("money"));
            data.put("month", income(wallet, today().substring(0, 7)));
            data.put("day", income(wallet, today()));
            return s.ok(data);
        });
        // URL_WITHDROW: uid; the payee signing state and the withdrawal methods (TixianDianQianBean).
        s.on("/api/dingdan/getdrawbind", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            JSONObject sign = wallet.getJSONObject("sign");
            JSONObject data = new JSONObject(true);
            data.put("is_sign", sign == null ? 0 : 1);
            if (sign != null) data.putAll(sign);
            data.put("drawlist", wallet.getJSONArray("binds"));
            return s.ok(data);
        });
        s.on("/api/dingdan/getdrawbindlist", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            return wallet == null ? s.fail(1, "用户不存在") : s.ok(wallet.getJSONArray("binds"));
        });
        // URL_SETDRAWSIGN: uid, realname, cell, identno, alipayno; data.url is the signing page.
        s.on("/api/dingdan/setdrawsign", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            if (!req.str("identno").matches("\\d{17}[\\dX]|\\d{15}")) return s.fail(2, "身份证号码有误");
            JSONObject sign = new JSONObject(true);
            sign.put("realname", req.str("realname"));
            sign.put("cell", req.str("cell"));
            sign.put("identno", req.str("identno"));
            sign.put("alipay_no", req.str("alipayno"));
            wallet.put("sign", sign);
            JSONObject data = new JSONObject();
            data.put("url", s.baseUrl() + "/drawsign?uid=" + req.num("uid", -1));
            return s.ok(data);
        });
        // URL_SET_A_CODE2: uid, cell; the code is kept (smsCode(cell)) for URL_ALIPAY2.
        s.on("/api/xitong/getupcellsms", req -> {
            if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
            if (!req.str("cell").matches("1\\d{10}")) return s.fail(1, "请输入正确的手机号");
            s.smsCodes.put(req.str("cell"), String.format("%04d", random.nextInt(10000)));
            return s.ok(null);
        });
        // URL_ALIPAY2: uid, code (sent to the user's phone), realname, bankname, paytype (1 Alipay,
        // 2 bank card), alipayno (account or card number); replaces the method of that paytype.
        s.on("/api/dingdan/adddrawbind", req -> {
            JSONObject user = s.user(req.num("uid", -1));
            if (user == null) return s.fail(1, "用户不存在");
            if (!req.str("code").equals(s.smsCode(user.getString("phone")))) return s.fail(2, "验证码错误");
            if (req.str("alipayno").isEmpty() || req.str("realname").isEmpty()) return s.fail(3, "请填写完整");
            s.smsCodes.remove(user.getString("phone"));
            JSONArray binds = wallet(req.num("uid", -1)).getJSONArray("binds");
            binds.removeIf(b -> ((JSONObject) b).getIntValue("paytype") == req.num("paytype", 0));
            JSONObject bind = new JSONObject(true);
            bind.put("drawingid", nextId++);
            bind.put("paytype", req.num("paytype", 0));
            bind.put("realname", req.str("realname"));
            bind.put("alipayno", req.str("alipayno"));
            bind.put("bankname", req.str("bankname"));
            binds.add(bind);
            return s.ok(bind);
        });
        // URL_WITHDROW_DETELE: uid, did.
        s.on("/api/dingdan/deldrawbind", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            boolean removed = wallet.getJSONArray("binds").removeIf(b -> ((JSONObject) b).getIntValue("drawingid") == req.num("did", -1));
            return removed ? s.ok(null) : s.fail(2, "提现方式不存在");
        });
        // URL_WITHDROW_MONEY: uid, did, money; URL_WITHDROW_MONEY_WX: uid, money (to the WeChat
        // account). The amount leaves the balance at once and the withdrawal waits for review.
        s.on("/api/dingdan/adddraworder", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            for (Object b : wallet.getJSONArray("binds")) {
                JSONObject bind = (JSONObject) b;
                if (bind.getIntValue("drawingid") == req.num("did", -1)) return withdraw(s.profile(req.num("uid", -1)), wallet, bind, req.num("money", 0));
            }
            return s.fail(2, "提现方式不存在");
        });
        s.on("/api/dingdan/addwxdraworder", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            JSONObject bind = new JSONObject(true);
            bind.put("paytype", 4);
            bind.put("realname", s.profile(req.num("uid", -1)).getString("nick"));
            bind.put("alipayno", "");
            bind.put("bankname", "微信");
            return withdraw(s.profile(req.num("uid", -1)), wallet, bind, req.num("money", 0));
        });
        // URL_GET_DRAWORDER_LIST: uid, date (yyyy-MM).
        s.on("/api/dingdan/getdraworderlist", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            JSONArray result = new JSONArray();
            for (Object o : wallet.getJSONArray("draws")) {
                if (((JSONObject) o).getString("addtime").startsWith(req.str("date"))) result.add(0, o);
            }
            return s.ok(result);
        });
        // URL_GET_BILL_LIST: uid, type (0 spent, 1 earned, 3 withdrawn), date (yyyy-MM-dd), page,
        // pagesize; a page of the bills of that day.
        s.on("/api/dingdan/getprofitlist", req -> {
            JSONObject wallet = wallet(req.num("uid", -1));
            if (wallet == null) return s.fail(1, "用户不存在");
            JSONArray result = new JSONArray();
            for (Object o : wallet.getJSONArray("bills")) {
                JSONObject bill = (JSONObject) o;
                if (bill.getIntValue("type") == req.num("type", 0) && bill.getString("addtime").startsWith(req.str("date"))) result.add(0, bill);
            }
            return s.ok(s.page(result, req.num("page", 1), req.num("pagesize", 20)));
        });
    }

    private JSONArray prices(String kind, int type) {
        JSONArray all = s.seed.getJSONObject("prices").getJSONArray(kind);
        JSONArray result = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            if (type == 0 || all.getJSONObject(i).getIntValue("type") == type) result.add(all.get(i));
        }
        return result;
    }

    private Object order(String kind, StandInServer.Req req) {
        if (s.user(req.num("uid", -1)) == null) return s.fail(1, "用户不存在");
        JSONObject item = null;
        for (Object o : s.seed.getJSONObject("prices").getJSONArray(kind)) {
            JSONObject price = (JSONObject) o;
            if (price.getIntValue(kind.equals("vip") ? "pid" : "id") == req.num("pid", -1)) item = price;
        }
        if (item == null) return s.fail(2, "商品不存在");
        JSONObject order = s.newOrder(kind, req);
        order.put("item", item);
        if (req.num("paytype", 1) != 2) return s.ok(order, order.getString("orderId"));
        // WeChat: the prepay parameters, Base64 of their JSON.
        JSONObject wx = new JSONObject(true);
        // The appid, partnerid and sign are fixed strings, unlike WeChat Pay's app payment, which
        // needs the merchant's registered appid and partner id and a sign computed over these
        // fields with the merchant key. WeChat checks that sign before it pays, so this prepay is
        // only usable by a client that does not hand it to the real WeChat SDK; "Sign=WXPay" and
        // the seconds timestamp do follow WeChat's format.
        wx.put("appid", "wx_app_id");
        wx.put("partnerid", "standin");
        wx.put("prepayid", order.getString("orderId"));
        wx.put("noncestr", Integer.toHexString(random.nextInt()));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("package", "Sign=WXPay");
        wx.put("sign", "standin");
        return s.ok(order, Base64.getEncoder().encodeToString(wx.toJSONString().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * For the endpoints that move coins or earnings: a bill of uid (type 0 spent, 1 earned, 3
     * withdrawn) in the wallet's bills.
     */
    public static void bill(StandInServer s, int uid, int type, String title, int money) {
        JSONObject wallet = wallet(s, uid);
        if (wallet == null) return;
        JSONObject bill = new JSONObject(true);
        bill.put("type", type);
        bill.put("title", title);
        bill.put("money", money);
        bill.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        wallet.getJSONArray("bills").add(bill);
    }

    private JSONObject wallet(int uid) {
        return wallet(s, uid);
    }

    /** The user's payee signing, withdrawal methods, withdrawals and bills (first from the seed's wallets). */
    private static JSONObject wallet(StandInServer s, int uid) {
        if (s.user(uid) == null) return null;
        return (JSONObject) s.table("money").computeIfAbsent(String.valueOf(uid), k -> {
            JSONObject seed = s.seed.getJSONObject("wallets") == null ? null : s.seed.getJSONObject("wallets").getJSONObject(k);
            JSONObject wallet = new JSONObject(true);
            for (String list : new String[]{"binds", "draws", "bills"}) {
                wallet.put(list, seed == null || seed.getJSONArray(list) == null ? new JSONArray() : (JSONArray) seed.getJSONArray(list).clone());
            }
            for (Object o : wallet.getJSONArray("bills")) {
                JSONObject bill = (JSONObject) o;
                if (bill.getString("addtime").startsWith("today")) bill.put("addtime", today() + bill.getString("addtime").substring(5));
            }
            return wallet;
        });
    }

    private Object withdraw(JSONObject profile, JSONObject wallet, JSONObject bind, int money) {
        if (money <= 0) return s.fail(3, "请输入提现金额");
        if (money > profile.getIntValue("money")) return s.fail(4, "可提现余额不足");
        profile.put("money", profile.getIntValue("money") - money);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject draw = new JSONObject(true);
        draw.put("id", wallet.getJSONArray("draws").size() + 1);
        draw.put("paytype", bind.getIntValue("paytype"));
        draw.put("realname", bind.getString("realname"));
        draw.put("alipayno", bind.getString("alipayno"));
        draw.put("bankname", bind.getString("bankname"));
        draw.put("money", money);
        draw.put("state", 0);
        draw.put("addtime", now);
        wallet.getJSONArray("draws").add(draw);
        JSONObject bill = new JSONObject(true);
        bill.put("type", 3);
        bill.put("title", "提现到" + bind.getString("bankname"));
        bill.put("money", money);
        bill.put("addtime", now);
        wallet.getJSONArray("bills").add(bill);
        return s.ok(draw);
    }

    private int income(JSONObject wallet, String date) {
        int sum = 0;
        for (Object o : wallet.getJSONArray("bills")) {
            JSONObject bill = (JSONObject) o;
            if (bill.getIntValue("type") == 1 && bill.getString("addtime").startsWith(date)) sum += bill.getIntValue("money");
        }
        return sum;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
