/*
 * Withdrawal form for an Alipay account or bank card. The target account comes from the "tixian"
 * extra and the balances from the "DepositBean" extra; each balance shows 0 when that extra is
 * absent. On submit it posts the trimmed amount with the user's uid. submit() is protected so
 * subclasses can choose the URL and extra parameters while sharing the response handling, where a
 * success finishes the activity.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.okhttp.OkHttpUtils;
import com.okhttp.builder.PostJsonBuilder;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.entity.TixianBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 提现到所选的支付宝或银行卡（extra "tixian"），可提现余额来自 "DepositBean"
 */
public class WithdrawActivity extends BaseActivity {
    /**
     * Protected so subclasses can read the entered amount.
     */
    protected EditText etMoney;
    protected DepositBean depositBean;
    private TixianBean tixianBean;

    @Override
    protected int getContentView() {
        return R.layout.aty_withdrawal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tixianBean = (TixianBean) getIntent().getSerializableExtra("tixian");
        depositBean = (DepositBean) getIntent().getSerializableExtra("DepositBean");
        etMoney = findViewById(R.id.et_zfb_money);
        ((TextView) findViewById(R.id.tv_balance_money)).setText(String.valueOf(depositBean == null ? 0 : depositBean.getMoney()));
        ((TextView) findViewById(R.id.tv_balance_jewel)).setText(getString(R.string.coin) + "余额 " + (depositBean == null ? 0 : depositBean.getAll()));
        // The bind-account view and the delete button are always hidden on this screen.
        findViewById(R.id.cv_bind_view).setVisibility(View.GONE);
        findViewById(R.id.tv_del).setVisibility(View.GONE);
        findViewById(R.id.tv_zfb_withdrawal).setOnClickListener(v -> submitClick());
        if (tixianBean != null) {
            // paytype 1 shows "支付宝"; any other value shows the bank name, so paytype 2 with bank
            // name X shows "X  " followed by the real name.
            String name = tixianBean.getPaytype() == 1 ? "支付宝" : tixianBean.getBankname();
            ((TextView) findViewById(R.id.tv_zfb_name)).setText(name + "  " + tixianBean.getRealname());
            ((TextView) findViewById(R.id.tv_zfb_code)).setText(StringUtills.getXinghao(tixianBean.getAlipayno()));
        }
    }

    private void submitClick() {
        // Only emptiness is checked here; the amount's format and range are left to the server.
        String money = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showResultToast("请输入提现金额", 2);
            return;
        }
        // Reads the drawing id from tixianBean, so this path expects the "tixian" extra to be
        // present.
        submit(OkHttpUtils.postJson(this).url(URLConstants.URL_WITHDROW_MONEY)
                .addParams("did", tixianBean.getDrawingid()), money);
    }

    /**
     * Adds uid and money to the caller's builder. On isError 0 it shows a toast and closes;
     * otherwise it shows the server's message and stays open so the amount can be edited.
     */
    protected void submit(PostJsonBuilder builder, String money) {
        builder.addParams("uid", UserModel.getMyUid(this))
                .addParams("money", money)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            showResultToast("提现申请已提交", 0);
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
