/*
 * Binds an Alipay payout account in two steps. First, getCode asks the server to send a
 * verification code and starts a 120-second lockout on the code label. Then commit checks the
 * three inputs and posts them. The timer is a field so that onDestroy can stop it. On success the
 * screen returns RESULT_OK and closes, and on a server error the form stays as typed.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.StringUtills;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 绑定支付宝提现账户（paytype 1），验证码发到绑定的手机号，成功后返回RESULT_OK
 */
public class AlipayActivity extends BaseActivity {
    private EditText etAccount, etName, etCode;
    private TextView tvCode;
    /**
     * Null until the first code request succeeds. A later success replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_alipay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etAccount = findViewById(R.id.alipay_card);
        etName = findViewById(R.id.alipay_homeName);
        etCode = findViewById(R.id.alipay_authcode);
        tvCode = findViewById(R.id.alipay_getcode);
        ((TextView) findViewById(R.id.alipay_phone)).setText(StringUtills.getXinghao(sp.getString(Constants.USER_CELL, "")));
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        tvCode.setOnClickListener(v -> getCode());
        findViewById(R.id.update_compelet_tv).setOnClickListener(v -> commit());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they never touch tvCode after the screen is gone. The field is
        // null when no code was sent.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Sends the uid and the stored cell. The countdown starts only after the server reports no
     * error, so a failed request leaves the label usable.
     */
    private void getCode() {
        OkHttpUtils.get(this)
                .url(URLConstants.URL_SET_A_CODE2)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("cell", sp.getString(Constants.USER_CELL, ""))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        if (response.getIsError() != 0) {
                            showResultToast(response.getErrorMessage(), 1);
                            return;
                        }
                        // Disabling the label blocks a second request while the timer runs.
                        tvCode.setEnabled(false);
                        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                // Shows whole seconds, truncated: with 45500 ms left the label
                                // reads 45秒.
                                tvCode.setText(l / 1000 + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the label text and re-enables it so a new code can be
                                // requested.
                                tvCode.setText("验证码");
                                tvCode.setEnabled(true);
                            }
                        }.start();
                    }
                });
    }

    /**
     * The fields are trimmed and then checked in order: account, name, code. The first empty one
     * shows its prompt, and nothing is sent.
     */
    private void commit() {
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showResultToast("请输入支付宝账号", 2);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showResultToast("请输入姓名", 2);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showResultToast("请输入验证码", 2);
            return;
        }
        // Only the account, real name and code come from the form. bankname and paytype 1 are
        // fixed, and cell, identno and picture are sent empty.
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_ALIPAY2)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("code", code)
                .addParams("realname", name)
                .addParams("bankname", "支付宝")
                .addParams("paytype", 1)
                .addParams("cell", "")
                .addParams("identno", "")
                .addParams("picture", "")
                .addParams("alipayno", account)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("提交失败", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        if (response.getIsError() == 0) {
                            showResultToast("绑定成功", 0);
                            // RESULT_OK tells the caller that an account was bound before this
                            // screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
