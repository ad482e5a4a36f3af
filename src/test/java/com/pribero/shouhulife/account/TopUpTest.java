/*
 * Buys coins in TopUpActivity and SVIP days in VipActivity through the pay popup, with Alipay's
 * result set in advance through PayTask.setTestResult. Each purchase must create exactly one
 * server order. Coins or days appear only after the test marks that order paid with payOrder, even
 * when the client showed 支付成功.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.TopUpActivity;
import com.pribero.shouhulife.ui.activity.VipActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Buying coins and VIP through PayTypePop; only a paid order gives anything. */
public class TopUpTest extends AccountTestBase {

    /** Taps row, pays in PayTypePop with Alipay and returns the order the server made. */
    private JSONObject buy(RecyclerView list, int row, String toast) {
        // The order count taken before the tap lets the helper check that exactly one order was
        // added; the newest is taken as the last value of orders in its iteration order.
        int orders = server().orders.size();
        clickRow(list, row);
        PopupWindow pop = app().getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.btn_confirm));
        waitToast(toast);
        assertEquals(orders + 1, server().orders.size());
        List<JSONObject> all = new ArrayList<>(server().orders.values());
        return all.get(all.size() - 1);
    }

    @Test
    public void coinsComeOnlyWithAPaidOrder() {
        click(mine(100001), R.id.mine_ll_money_chongzhi);
        TopUpActivity topUp = next(TopUpActivity.class);
        RecyclerView list = list(topUp, R.id.topup_list, 3);
        assertEquals("￥ 30", rowText(list, 1, R.id.topup_item_rmb));
        int coins = server().profile(100001).getIntValue("coin");

        // The first purchase runs before any result is set, and the payment reports cancel; an
        // order is still made, unpaid, and the coins stay the same.
        JSONObject order = buy(list, 1, "取消支付");
        assertFalse(order.getBooleanValue("paid"));
        assertEquals(coins, server().profile(100001).getIntValue("coin"));

        // A resultStatus of 9000 makes the client show 支付成功, yet coins stay unchanged until
        // payOrder, after which row 1, shown as ￥ 30, adds 300 coins.
        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        order = buy(list, 1, "支付成功");
        assertEquals(coins, server().profile(100001).getIntValue("coin"));
        server().payOrder(order.getString("orderId"));
        assertEquals(coins + 300, server().profile(100001).getIntValue("coin"));
    }

    @Test
    public void vipDaysComeOnlyWithAPaidOrder() {
        Activity shell = mine(100001);
        click(shell, R.id.mine_ll_vip);
        VipActivity vip = next(VipActivity.class);
        // The VIP list first has two rows; the SVIP tab replaces them with one, 30天SVIP.
        list(vip, R.id.recyclerView, 2);
        click(vip, R.id.fl_svip);
        RecyclerView list = list(vip, R.id.recyclerView, 1);
        assertEquals("30天SVIP", rowText(list, 0, R.id.item_day));

        buy(list, 0, "取消支付");
        assertEquals(0, server().profile(100001).getIntValue("SvipDays"));

        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        server().payOrder(buy(list, 0, "支付成功").getString("orderId"));
        assertEquals(30, server().profile(100001).getIntValue("SvipDays"));
        click(vip, R.id.fl_back);
        click(shell, R.id.mine_ll_vip);
        VipActivity again = next(VipActivity.class);
        // Reopening the VIP screen shows the 30 days remaining.
        waitUntil(() -> "还剩30天".equals(text(again, R.id.tv_day)));
    }
}
