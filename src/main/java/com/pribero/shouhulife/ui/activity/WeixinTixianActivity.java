/*
 * Reuses the withdrawal screen for WeChat, relabeling the account row with the user's stored
 * nickname and replacing the submit handler. The request goes to the WeChat withdrawal URL through
 * the parent's submit, which adds uid and money; no "did" is sent, so this screen needs no
 * "tixian" extra.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.okhttp.OkHttpUtils;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;

/**
 * 提现到微信，界面同银行卡/支付宝提现
 */
public class WeixinTixianActivity extends WithdrawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_zfb_name)).setText("微信");
        ((TextView) findViewById(R.id.tv_zfb_code)).setText(sp.getString(Constants.USER_NICK, ""));
        // Replaces the listener set in super.onCreate, so the parent's submitClick, which reads
        // tixianBean, never runs here.
        findViewById(R.id.tv_zfb_withdrawal).setOnClickListener(v -> {
            String money = etMoney.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                showResultToast("请输入提现金额", 2);
                return;
            }
            submit(OkHttpUtils.postJson(this).url(URLConstants.URL_WITHDROW_MONEY_WX), money);
        });
    }
}
