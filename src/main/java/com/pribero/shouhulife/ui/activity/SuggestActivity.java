/*
 * Lets the user type feedback and sends it as one JSON report request. submit trims the text,
 * stops with a toast when nothing is left, and otherwise posts the user's uid, the message and
 * fixed values for the other fields. A success response shows a thank-you toast and closes the
 * screen. An error response shows the server's message and keeps the screen open so the text can
 * be sent again.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 意见反馈：内容提交给客服账号（type 0）
 */
public class SuggestActivity extends BaseActivity {
    private EditText etContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is never sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showResultToast("请输入反馈内容", 2);
            return;
        }
        // filePath is always an empty string and remark a fixed label, so every request from this
        // screen carries no attachment and the same remark.
        OkHttpUtils.postJson(this)
                .url(URLConstants.URL_SET_REPORT)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("oid", Constants.KEFU)
                .addParams("type", 0)
                .addParams("filePath", "")
                .addParams("content", content)
                .addParams("remark", "意见反馈")
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        // The base DialogCallback handling runs before the isError check below.
                        super.onResponse(response);
                        // A getIsError() of 0 is treated as success; any other value shows
                        // getErrorMessage() and leaves the screen and its text in place.
                        if (response.getIsError() == 0) {
                            showResultToast("提交成功，感谢您的反馈", 0);
                            finish();
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
