/*
 * Shows the user's wallet figures and opens the withdraw, bill and withdrawal-record screens. The
 * figures come from a GET request made in onResume, so they reload every time the screen returns
 * to the front, including after a withdrawal. The parsed DepositBean is the state shared between
 * that request and the click handlers: the withdraw and bill buttons do nothing until a successful
 * response has set it.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DepositBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 我的钱包：可提现余额、金币余额、本月和今日收益，进入提现、账单和提现记录
 */
public class WalletActivity extends BaseActivity {
    /**
     * Filled from depositBean's money, all, month and day, in that order.
     */
    private TextView tvMoney, tvAll, tvMonth, tvDay;
    /**
     * Null until the first successful wallet response; the withdraw and bill handlers check it.
     */
    private DepositBean depositBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvMoney = findViewById(R.id.tv_money);
        tvAll = findViewById(R.id.tv_all);
        tvMonth = findViewById(R.id.tv_month);
        tvDay = findViewById(R.id.tv_day);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_tixian).setOnClickListener(v -> {
            // Before the first response, or after an error, a tap does nothing.
            if (depositBean == null) return;
            startActivity(new Intent(this, TixianListActivity.class).putExtra("DepositBean", depositBean));
        });
        findViewById(R.id.tv_bill).setOnClickListener(v -> {
            if (depositBean == null) return;
            // The bill list gets three figures under the keys "ye", "dr" and "dy": money, day and
            // month, in that order.
            startActivity(new Intent(this, BillListActivity.class)
                    .putExtra("ye", depositBean.getMoney())
                    .putExtra("dr", depositBean.getDay())
                    .putExtra("dy", depositBean.getMonth()));
        });
        // The record list needs no wallet data, so this button is not guarded.
        findViewById(R.id.tv_record).setOnClickListener(v -> startActivity(TixianRecordActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 提现后返回时刷新余额
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_WALLET)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the old figures and depositBean stay as they were.
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        // isError 0 means success; any other value shows the server's message and
                        // leaves the shown figures unchanged.
                        if (response.getIsError() == 0) {
                            depositBean = JSON.parseObject(response.getData(), DepositBean.class);
                            tvMoney.setText(String.valueOf(depositBean.getMoney()));
                            tvAll.setText(String.valueOf(depositBean.getAll()));
                            tvMonth.setText(String.valueOf(depositBean.getMonth()));
                            tvDay.setText(String.valueOf(depositBean.getDay()));
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
