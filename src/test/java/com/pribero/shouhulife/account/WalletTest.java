/*
 * Follows user 100002's wallet, which starts at 500 money. The user first signs as payee in
 * BindPigActivity, which ends in a VIEW intent, then binds a bank card, withdraws, and reads the
 * withdrawal record and the third bill tab. Screens that would return to TixianListActivity are
 * finished, and their result is handed back with callOnActivityResult.
 */
package com.pribero.shouhulife.account;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.BillListActivity;
import com.pribero.shouhulife.ui.activity.BindBankActivity;
import com.pribero.shouhulife.ui.activity.BindPigActivity;
import com.pribero.shouhulife.ui.activity.TixianListActivity;
import com.pribero.shouhulife.ui.activity.TixianRecordActivity;
import com.pribero.shouhulife.ui.activity.WalletActivity;
import com.pribero.shouhulife.ui.activity.WithdrawActivity;
import com.pribero.shouhulife.ui.adapter.BillListAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing as payee, binding a bank card, withdrawing, and the records and bills. */
public class WalletTest extends AccountTestBase {

    @Test
    public void withdrawalToABankCardShowsInRecordsAndBills() {
        click(mine(100002), R.id.mine_ll_tixian);
        WalletActivity wallet = next(WalletActivity.class);
        waitUntil(() -> "500".equals(text(wallet, R.id.tv_money)));

        // not signed yet: the withdrawal screen sends the user to sign first
        click(wallet, R.id.tv_tixian);
        // Both screens are taken in order: the list screen is started, and it starts
        // BindPigActivity.
        next(TixianListActivity.class);
        BindPigActivity pig = next(BindPigActivity.class);
        type(pig, R.id.alipay_card, "13800000002");
        type(pig, R.id.alipay_IDcard, "11010519491231002X");
        type(pig, R.id.alipay_homeName, "李小美");
        type(pig, R.id.alipay_phonenum, "13800000002");
        click(pig, R.id.update_compelet_tv);
        Intent[] signing = new Intent[1];
        // The assignment inside the condition keeps the first started intent, which must be a
        // VIEW.
        waitUntil(() -> (signing[0] = app().getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, signing[0].getAction());

        click(wallet, R.id.tv_tixian);
        TixianListActivity methods = next(TixianListActivity.class);
        click(methods, R.id.item_bank_root);
        BindBankActivity bank = next(BindBankActivity.class);
        type(bank, R.id.alipay_card, "6222020200112233445");
        // The bank name is filled in from the card number as it is typed.
        assertEquals("中国工商银行", text(bank, R.id.alipay_bank));
        type(bank, R.id.alipay_homeName, "李小美");
        // The phone is typed only when the field is enabled; otherwise the code goes to the number
        // already there, which the test expects to be 13800000002.
        if (bank.findViewById(R.id.alipay_phone).isEnabled()) type(bank, R.id.alipay_phone, "13800000002");
        click(bank, R.id.alipay_getcode);
        waitUntil(() -> server().smsCode("13800000002") != null);
        type(bank, R.id.alipay_authcode, server().smsCode("13800000002"));
        click(bank, R.id.update_compelet_tv);
        waitUntil(bank::isFinishing);
        // BindBankActivity's result is delivered to the list screen by hand, after which it
        // reloads and shows the bank's name.
        shadowOf(methods).callOnActivityResult(101, Activity.RESULT_OK, null);
        waitUntil(() -> text(methods, R.id.item_bank_typename).equals("中国工商银行"));

        click(methods, R.id.item_bank_root);
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        // 600 exceeds the 500 balance and is refused; 200 passes and leaves 300 on the server.
        type(withdraw, R.id.et_zfb_money, "600");
        click(withdraw, R.id.tv_zfb_withdrawal);
        waitToast("可提现余额不足");
        type(withdraw, R.id.et_zfb_money, "200");
        click(withdraw, R.id.tv_zfb_withdrawal);
        waitUntil(withdraw::isFinishing);
        assertEquals(300, server().profile(100002).getIntValue("money"));

        click(wallet, R.id.tv_record);
        TixianRecordActivity records = next(TixianRecordActivity.class);
        // The record list loads after the search tap and must hold one row, the -200 to the bank.
        click(records, R.id.bill_search);
        RecyclerView recordList = list(records, R.id.recyclerView, 1);
        assertEquals("-200", rowText(recordList, 0, R.id.bill_cost));
        assertTrue(rowText(recordList, 0, R.id.bill_type).startsWith("提现到中国工商银行"));

        click(wallet, R.id.tv_bill);
        BillListActivity bills = next(BillListActivity.class);
        XTabLayout tabs = bills.findViewById(R.id.tab_layout);
        settle(); // the first tab's list has come, so it can't overwrite the third's
        click(tabs.getChildAt(2));
        RecyclerView billList = bills.findViewById(R.id.recyclerView);
        BillListAdapter shown = (BillListAdapter) billList.getAdapter();
        // Since a late first-tab list could replace the shown data, the wait checks both the
        // single row and that its type is 3.
        waitUntil(() -> shown.getData().size() == 1 && shown.getData().get(0).getType() == 3);
        assertEquals("-200", rowText(billList, 0, R.id.bill_cost));
    }
}
