/*
 * Collects a phone number and an SMS code, asks the server to send the code, then verifies the
 * pair and hands both on to CertiPhotoActivity. Two text watchers gate the buttons: the code
 * button is enabled only for an 11-character number starting with "1", and the next button once
 * the code has at least four characters. codeClick checks the number again before its GET request,
 * and a successful send starts a 90-second countdown on the code button. nextClick posts uid,
 * number and code as JSON and closes this screen only when the server reports no error.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.SimpleTextWatcher;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class CertiPhoneActivity extends BaseActivity {
    @BindView(R.id.autodyne_et_phone)
    EditText etPhone;
    @BindView(R.id.autodyne_et_code)
    EditText etCode;
    @BindView(R.id.autodyne_bt_code)
    TextView btCode;
    @BindView(R.id.autodyne_next)
    Button btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every edit, so removing one digit from a valid number disables the code button
        // again.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = etPhone.getText().toString();
                // For example, "1" followed by ten digits enables the button, while ten digits, or
                // eleven digits starting with "2", leave it disabled.
                if (phone.startsWith("1") && phone.length() == 11) {
                    btCode.setEnabled(true);
                } else {
                    btCode.setEnabled(false);
                }
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = etCode.getText().toString();
                // A code of three characters keeps Next disabled without changing its label; four
                // or more enable it.
                if (code.length() >= 4) {
                    btNext.setEnabled(true);
                    // The label is reset on each qualifying edit, replacing the text codeClick set
                    // when a code was requested.
                    btNext.setText("下一步");
                } else {
                    btNext.setEnabled(false);
                }
            }
        });
    }


    @OnClick(R.id.autodyne_next)
    public void nextClick() {
        // The server checks the number and code pair; this screen does no check of its own on the
        // code's value.
        OkHttpUtils
                .postJson(this)
                .url(URLConstants.URL_VERIFY)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("cell_identification", etPhone.getText().toString())
                .addParams("code", etCode.getText().toString())
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        // An isError of 0 counts as success; any other value shows the server's
                        // message and keeps the user on this screen.
                        if (response.getIsError() == 0) {
                            Intent intent = new Intent(CertiPhoneActivity.this, CertiPhotoActivity.class);
                            // Both values come from the fields as they are when the response
                            // arrives, not as they were when the request was sent.
                            intent.putExtra("phone", etPhone.getText().toString());
                            intent.putExtra("code", etCode.getText().toString());
                            startActivity(intent);
                            // Finishing here means going back from the photo step skips this
                            // screen.
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.autodyne_bt_code)
    public void codeClick() {
        // The same length and prefix rule as the watcher is repeated here; an empty field and a
        // malformed number get different toasts, and both return before any request.
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showResultToast("请输入手机号码", 2);
            return;
        }
        if (phone.length() != 11 || !phone.startsWith("1")) {
            showResultToast("请输入手机号", 2);
            return;
        }
        // The Next label changes as soon as a code is requested, before the network call
        // completes.
        btNext.setText("提交认证");
        OkHttpUtils
                .get(this)
                .url(URLConstants.URL_CELL_SMS)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("cell", phone)
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                        // On a network error the code button gets its default label back and is
                        // enabled again, so the user can retry at once.
                        btCode.setText("获取验证码");
                        btCode.setEnabled(true);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            showResultToast(response.getErrorMessage(), 0);
                            // The countdown starts only after the server confirms the send, so a
                            // failed send never locks the button.
                            starttime();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                            btCode.setText("获取验证码");
                            btCode.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Disables the code button and moves focus to the code field, then counts down 90000 ms in
     * 1000 ms ticks; with 45000 ms left the label shows 45, and onFinish restores the label and
     * enables the button.
     */
    private void starttime() {
        btCode.setEnabled(false);
        etCode.requestFocus();
        new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                btCode.setText("获取验证码");
                btCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_certi_phone;
    }
}
