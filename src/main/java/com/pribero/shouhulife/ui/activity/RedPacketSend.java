/*
 * Collects an amount and a message for a red packet to the user given by the "oid" extra and posts
 * them as JSON. On success it returns to the caller with RESULT_OK and the new packet id, the
 * amount and the message. Validation in send runs before any network call, and the callback reuses
 * the checked cost string and the remark fixed at send time.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.Tools;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 发红包：成功后返回红包id(rid)、金额(cost)和留言(msg)
 */
public class RedPacketSend extends BaseActivity {
    private EditText etCost;
    private EditText etMsg;
    /**
     * Recipient uid from the launching intent; 0 when absent.
     */
    private int oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oid = getIntent().getIntExtra("oid", 0);
        etCost = findViewById(R.id.et_cost);
        etMsg = findViewById(R.id.et_msg);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
    }

    private void send() {
        String cost = etCost.getText().toString().trim();
        // Rejects empty, non-digit and zero input; isDigitsOnly also turns away a sign or decimal
        // point, so "-5" and "1.5" never reach parseInt.
        if (TextUtils.isEmpty(cost) || !TextUtils.isDigitsOnly(cost) || Integer.parseInt(cost) <= 0) {
            showResultToast("请输入红包金额", 2);
            return;
        }
        String msg = etMsg.getText().toString().trim();
        // An empty message falls back to the field's hint text, which is then both sent and
        // returned as the message.
        if (TextUtils.isEmpty(msg)) msg = etMsg.getHint().toString();
        // Copied into a final local because the anonymous callback captures it, while msg is
        // reassigned above.
        final String remark = msg;
        int uid = UserModel.getMyUid(this);
        OkHttpUtils.postJson(this).url(URLConstants.URL_MESSAGE_ADDPACKET)
                .addParams("uid", uid)
                .addParams("oid", oid)
                .addParams("cost", cost)
                .addParams("remark", remark)
                .addParams("yzt", Tools.getCheckMsg("" + uid))
                .build().execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() == 0) {
                            Intent intent = new Intent();
                            // The new packet id comes from the "id" field of data, and cost is
                            // parsed again from the string already checked in send.
                            intent.putExtra("rid", JSONObject.parseObject(bean.getData()).getIntValue("id"));
                            intent.putExtra("cost", Integer.parseInt(cost));
                            intent.putExtra("msg", remark);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // On failure the screen stays open, so the user can change the input
                            // and retry.
                            showResultToast(bean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_redpacket_send;
    }
}
