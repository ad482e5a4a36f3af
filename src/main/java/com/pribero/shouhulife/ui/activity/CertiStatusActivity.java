/*
 * Shows the user's real-person verification state and routes the action button to match it. Every
 * onResume fetches the state from the server, caches it in shared preferences under the
 * identification key, and redraws the label and button. Because of this, coming back from the
 * verification screens launched here always shows the latest state. The state field is written
 * only by that response and is read by the button's click handler.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 真人认证状态：0未认证（去认证），1审核中，2已认证（可修改认证照片）
 */
public class CertiStatusActivity extends BaseActivity {
    private TextView tvStatus, tvGo;
    /**
     * Last state reported by the server. It stays 0 until the first successful response, so a tap
     * before then goes to the phone step.
     */
    private int state;

    @Override
    protected int getContentView() {
        return R.layout.activity_certi_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvStatus = findViewById(R.id.tv_status);
        tvGo = findViewById(R.id.tv_go);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        // In state 1 the button is hidden. A value other than 0 or 2 starts nothing.
        tvGo.setOnClickListener(v -> {
            if (state == 0) {
                startActivity(CertiPhoneActivity.class);
            } else if (state == 2) {
                // 不带phone即为只修改认证照片
                startActivity(new Intent(this, CertiPhotoActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once in onCreate, so the status reflects anything
        // just submitted in the screens opened from here.
        OkHttpUtils.get(this)
                .url(URLConstants.URL_GET_IDENTIFI)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() != 0) {
                            showResultToast(response.getErrorMessage(), 1);
                            return;
                        }
                        // fastjson's getIntValue yields 0 when the field is missing, which
                        // displays as not verified and leads to the phone step.
                        state = JSON.parseObject(response.getData()).getIntValue("isidentification");
                        sp.edit().putInt(Constants.USER_IDENTIFICATION, state).apply();
                        // Example: state 1 gives the label "审核中" and hides the button. State 2
                        // gives "已认证" with "修改认证照片". Any other value reads as unverified with
                        // "去认证".
                        tvStatus.setText(state == 2 ? "已认证" : state == 1 ? "审核中" : "未认证");
                        tvGo.setText(state == 2 ? "修改认证照片" : "去认证");
                        tvGo.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
                    }
                });
    }
}
