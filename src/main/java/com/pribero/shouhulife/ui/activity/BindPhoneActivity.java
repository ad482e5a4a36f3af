/*
 * Shows a two-step binding flow for the signed-in user: first a phone number confirmed by an SMS
 * code, then a real name and an identity card number. initView reads the bind level and the
 * MSG_CONTROL flag from the preferences sp. From them it picks which of three panels is visible
 * (bound summary, phone form, identity form) and which progress image is shown. codeClick requests
 * a code and starts a 90-second cooldown on the code button. nextClick and commitClick send the
 * forms, and on success they write new values into sp and call initView again, so the screen
 * always follows the stored state. Leaving goes through a confirmation dialog, from both the back
 * view and the hardware back key.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.YDDialog;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdCard;
    @BindView(R.id.ll_binded)
    LinearLayout llBinded;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    Button btnCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.ll_bindidcard)
    LinearLayout llBindCard;
    @BindView(R.id.iv_pro)
    ImageView ivPro;

    /**
     * Bind level copied from sp by initView; it is 0 when nothing is stored.
     */
    private int isBind;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Derives the whole screen from sp alone and never reads the edit fields, so it can be called
     * again after a request changes the stored values.
     */
    private void initView() {
        isBind = sp.getInt(Constants.USER_BIND, 0);
        //1为手机绑定  2为身份绑定
        if (isBind == 2) {
            // Identity bound: only the summary panel is shown. The name and ID rows are filled
            // only when a name is stored; otherwise they keep their layout text.
            ivPro.setImageResource(R.mipmap.img_pro_3);
            llBinded.setVisibility(View.VISIBLE);
            llBind.setVisibility(View.GONE);
            llBindCard.setVisibility(View.GONE);
            tvPhone.setText("手机号码：" + sp.getString(Constants.USER_ACCOUNT, ""));
            String idcard = sp.getString(Constants.USER_NAME, "");
            if (!TextUtils.isEmpty(idcard)) {
                tvName.setText("姓    名：" + idcard);
                tvIdCard.setText("身 份 证：" + sp.getString(Constants.USER_IDCARD, ""));
            }
        } else {
            if (isBind == 1) {
                // Phone bound: unless MSG_CONTROL is 2, the flow stops here and shows the summary
                // with just the phone row. When it is 2, the identity form comes next.
                if (sp.getInt(Constants.MSG_CONTROL, 0) != 2) {
                    ivPro.setImageResource(R.mipmap.img_pro_5);
                    llBinded.setVisibility(View.VISIBLE);
                    llBind.setVisibility(View.GONE);
                    llBindCard.setVisibility(View.GONE);
                    tvName.setVisibility(View.GONE);
                    tvIdCard.setVisibility(View.GONE);
                    tvPhone.setText("手机号码：" + sp.getString(Constants.USER_ACCOUNT, ""));
                } else {
                    ivPro.setImageResource(R.mipmap.img_pro_2);
                    llBinded.setVisibility(View.GONE);
                    llBind.setVisibility(View.GONE);
                    llBindCard.setVisibility(View.VISIBLE);
                }
            } else {
                // Nothing bound yet: the phone form is shown in either case, and only the progress
                // image depends on MSG_CONTROL.
                if (sp.getInt(Constants.MSG_CONTROL, 0) != 2) {
                    ivPro.setImageResource(R.mipmap.img_pro_4);
                } else {
                    ivPro.setImageResource(R.mipmap.img_pro_1);
                }
                llBinded.setVisibility(View.GONE);
                llBind.setVisibility(View.VISIBLE);
                llBindCard.setVisibility(View.GONE);
            }

        }

    }

    @OnClick(R.id.bt_back)
    public void backClick() {
        // The positive button has no listener, so it just closes the dialog and keeps the user
        // here; only the negative choice finishes the activity.
        new YDDialog.Builder(this).setTitle("温馨提示")
                .setMessage("是否放弃绑定")
                .setPositiveButton("继续绑定", null)
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed on both down and up, so the default back handling never
                // finishes the activity. The dialog opens only on ACTION_DOWN, giving one dialog
                // per press. Other keys return false without being passed to the superclass.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    backClick();
                }
                return true;

        }
        return false;
    }

    @OnClick(R.id.btn_next)
    public void nextClick() {
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showResultToast("请输入手机号", 2);
            return;
        }
        // Accepts any 11-character string that begins with "1". For example, "1234" fails on
        // length, and an 11-character string starting with "2" fails on the prefix; both get the
        // same prompt.
        if (phone.length() != 11||!phone.startsWith("1")) {
            showResultToast("请输入手机号", 2);
            return;
        }
        // The code is sent untrimmed; only an empty field is rejected here.
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showResultToast("请输入验证码", 2);
            return;
        }
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_UPDATECELL)
                .addParams("cell", phone)
                .addParams("code", code)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        if (httpResultBean.getIsError() == 0) {
                            // Bind level 1 and the account are written before initView, so the
                            // redraw picks the summary or the identity form from the fresh values.
                            sp.edit().putInt(Constants.USER_BIND, 1).apply();
                            sp.edit().putString(Constants.USER_ACCOUNT, phone).apply();
                            initView();
                        } else {
                            showResultToast(httpResultBean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_commit)
    public void commitClick() {
        // Here n holds the person's name and name holds the ID card number.
        final String n = etName.getText().toString().trim();
        if (TextUtils.isEmpty(n)) {
            showResultToast("请输入名字", 2);
            etName.requestFocus();
            return;
        }
        // checkname limits the name to 2 to 4 characters from a fixed Unicode range; see that
        // method.
        if (!checkname(n)) {
            showResultToast("请输入真实姓名", 2);
            etName.requestFocus();
            return;
        }
        String name = etCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showResultToast("请输入身份证", 2);
            etCard.requestFocus();
            return;
        }
        // Two alternatives are accepted. The 15-character form is a leading 1-9, 7 digits, a
        // two-digit month 00 to 12, a two-digit day and 3 digits. The 18-character form is a
        // leading 1-9, 5 digits, a 4-digit year starting 1-9, month, day, 3 digits and a final
        // digit or uppercase X.
        if (!Tools.match("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$", name)) {
            showResultToast("请输入正确的身份证号码", 2);
            etCard.requestFocus();
            return;
        }
        // Final copy of the ID number, captured by the callback below.
        final String finalName = name;
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_IDCARD)
                .addParams("identification_no", name)
                .addParams("identification_name", n)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        if (httpResultBean.getIsError() == 0) {
                            showResultToast("绑定成功", 0);
                            sp.edit().putInt(Constants.USER_BIND, 2).apply();
                            // Only a masked ID is stored: the characters at index 8 to 13 become
                            // six asterisks. For example, "123456789012345678" has substring(8,14)
                            // "901234" and is stored as "12345678******5678". String.replace swaps
                            // every occurrence of that six-character run, not only the one at
                            // index 8.
                            sp.edit().putString(Constants.USER_IDCARD, finalName.replace(finalName.substring(8, 14), "******")).apply();
                            sp.edit().putString(Constants.USER_NAME, n).apply();

                            // initView redraws with bind level 2 just before finish closes the
                            // screen.
                            initView();
                            finish();
                        } else {
                            showResultToast(httpResultBean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    @OnClick(R.id.btn_getcode)
    public void codeClick() {
        final String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showResultToast("请输入手机号", 2);
            return;
        }
        if (phone.length() != 11 || !phone.startsWith("1")) {
            showResultToast("请输入手机号", 2);
            return;
        }
        // Disabled before the request so repeated taps cannot send more code requests; each
        // failure path below enables it again.
        btnCode.setEnabled(false);
        OkHttpUtils.get(this)
                .url(URLConstants.URL_BINDCODE)
                .addParams("cell", phone)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("type", 0)
                .build()
                .execute(new DialogCallback(this, false) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        btnCode.setText("获取验证码");
                        btnCode.setTextColor(Color.parseColor("#2EC5F7"));
                        btnCode.setBackgroundResource(R.drawable.icon_code);
                        btnCode.setEnabled(true);
                        showResultToast("获取验证码失败", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        // The server message is shown on success as well as on failure.
                        showResultToast(httpResultBean.getErrorMessage(), 0);
                        if (httpResultBean.getIsError() == 0) {
                            starttime();
                            etCode.requestFocus();
                        } else {
                            // Same reset as the timer's onFinish, so the button looks idle again
                            // and can be tapped.
                            btnCode.setText("获取验证码");
                            btnCode.setTextColor(Color.parseColor("#2EC5F7"));
                            btnCode.setBackgroundResource(R.drawable.icon_code);
                            btnCode.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Starts a 90-second countdown that ticks once per second. The label shows whole seconds left
     * (millisUntilFinished / 1000, so 45500 ms shows "(45)"). The button stays disabled until
     * onFinish restores its text, colour and background.
     */
    private void starttime() {
        btnCode.setEnabled(false);
        etCode.requestFocus();
        CountDownTimer timer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnCode.setText("(" + millisUntilFinished / 1000 + ")获取验证码");
                btnCode.setTextColor(Color.parseColor("#8e9091"));
                btnCode.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onFinish() {
                btnCode.setText("获取验证码");
                btnCode.setTextColor(Color.parseColor("#2EC5F7"));
                btnCode.setBackgroundResource(R.drawable.icon_code);
                btnCode.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Returns true only for 2 to 4 characters, each in the range from 0x4E00 up to but not
     * including 0x9FA5, which lies inside the CJK Unified Ideographs block. Null, Latin letters or
     * a single character return false.
     */
    public boolean checkname(String name) {
        if (name == null || name.length() < 2 || name.length() > 4) {
            return false;
        } else {
            for (int i = 0; i < name.length(); i++) {
                char ch = name.charAt(i);
                if (ch < 0x4E00 || ch >= 0x9FA5) {
                    return false;
                }
            }
        }
        return true;
    }
}
