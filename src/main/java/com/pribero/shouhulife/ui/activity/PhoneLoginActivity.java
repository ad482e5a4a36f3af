/*
 * Signs a user in by phone number with either an SMS code or a password. getCode asks for a code
 * and locks its button for a 60-second countdown. login checks the fields and posts the number
 * with the chosen credential and device details. On success, loginSuccess stores the account in
 * the local user store, in preferences and in OkHttpUtils' static fields, then clears the task and
 * opens either the setup screen or the main screen. The isPassword flag decides which input is
 * shown and which one is sent.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.MySystemUtil;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * 手机号登录：验证码或密码，登录后保存账号并进入完善资料或首页
 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvGetCode;
    private TextView tvLoginType;
    /**
     * Starts false, so code login is the default; tv_login_type flips it.
     */
    private boolean isPassword = false;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.tv_getcode);
        tvLoginType = findViewById(R.id.tv_login_type);
        tvGetCode.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        // Prefills the account saved by the last successful loginSuccess.
        etPhone.setText(sp.getString(Constants.USER_ACCOUNT, ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                getCode();
                break;
            case R.id.tv_login_type:
                isPassword = !isPassword;
                findViewById(R.id.ll_code).setVisibility(isPassword ? View.GONE : View.VISIBLE);
                etPassword.setVisibility(isPassword ? View.VISIBLE : View.GONE);
                tvLoginType.setText(isPassword ? "验证码登录" : "密码登录");
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked: any 11 characters pass, and a 10-digit number is rejected.
        if (phone.length() != 11) {
            showResultToast("请输入正确的手机号", 1);
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes. Every failure
        // path enables it again; on success the timer keeps it disabled.
        tvGetCode.setEnabled(false);
        OkHttpUtils.postJson(this).url(URLConstants.URL_GETCODE).addParams("cell", phone).build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                tvGetCode.setEnabled(true);
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    showResultToast("验证码已发送", 0);
                    startTimer();
                } else {
                    tvGetCode.setEnabled(true);
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void startTimer() {
        // Runs 60 s in total, with one tick per second.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 45300 ms shows "45s".
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // After a successful send, this is the only place the button is enabled again.
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    private void login() {
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.length() != 11) {
            showResultToast("请输入正确的手机号", 1);
            return;
        }
        // Requires whichever credential the current mode uses; the other field is ignored even if
        // it is filled.
        if (isPassword ? TextUtils.isEmpty(password) : TextUtils.isEmpty(code)) {
            showResultToast(isPassword ? "请输入密码" : "请输入验证码", 1);
            return;
        }
        // The credential goes under "password" or "code" depending on the mode. It is sent with
        // the brand, Android version, channel, the Tools.getCheckMsg value for this number and the
        // app version name.
        OkHttpUtils.postJson(this).url(URLConstants.URL_LOGIN).addParams("cell", phone)
                .addParams(isPassword ? "password" : "code", isPassword ? password : code)
                .addParams("plat", MySystemUtil.getBRAND()).addParams("ver", MySystemUtil.getAndroidVersion())
                .addParams("source", ChannelUtil.getChannel(this, "woqu")).addParams("yzt", Tools.getCheckMsg(phone))
                .addParams("sver", Tools.getAppVersionName(this))
                .build().execute(new DialogCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    loginSuccess(phone, response.getData());
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void loginSuccess(String phone, String data) {
        // The data is parsed twice: once into UserData, and once as a raw object to read password
        // and to copy characters, height, figure, profession and intention onto the user.
        UserData user = JSONObject.parseObject(data, UserData.class);
        JSONObject jsonObject = JSONObject.parseObject(data);
        String password = jsonObject.getString("password");
        user.setCharacters(jsonObject.getString("characters"));
        user.setHeight(jsonObject.getString("height"));
        user.setFigure(jsonObject.getString("figure"));
        user.setProfession(jsonObject.getString("profession"));
        user.setIntention(jsonObject.getString("intention"));
        UserModel.saveUserTofile(this, user, true);
        // commit writes synchronously, so the stored uid and account are in place before the next
        // activity starts.
        sp.edit().putString(Constants.USER_ACCOUNT, phone).putString(Constants.USER_PASSWORD, password)
                .putInt(Constants.USER_UID, user.getUid()).putString(Constants.USER_HEAD, user.getHead()).commit();
        // The account and password are also kept in OkHttpUtils' static fields.
        OkHttpUtils.account = phone;
        OkHttpUtils.password = password;
        UserModel.creatSystemMsg(user.getUid());
        app.checkLogin();
        Intent intent;
        // A user with no head image goes to RegisterSetActivity with the uid; any other user goes
        // to SlidMenuActivity with form 1.
        if (TextUtils.isEmpty(user.getHead())) {
            intent = new Intent(this, RegisterSetActivity.class);
            intent.putExtra("uid", user.getUid());
        } else {
            intent = new Intent(this, SlidMenuActivity.class);
            intent.putExtra("form", 1);
        }
        // Clearing the task removes this login screen and everything below it, so Back does not
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onTick and onFinish from touching the views of a destroyed activity; timer stays
        // null until a code has been sent successfully.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_phone_login;
    }
}
