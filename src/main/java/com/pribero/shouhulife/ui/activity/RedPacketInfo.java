/*
 * Loads one red packet by the "id" extra and fills in the sender's head, nickname, remark, amount
 * and status text. DialogCallback's own onResponse runs before anything else in the handler. The
 * "issend" extra affects only the wording shown for a claimed packet.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.ImageUtils;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 红包详情（id），issend 为自己发出的红包
 */
public class RedPacketInfo extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        // Read before the request so the callback can use it; false when absent, so the
        // receiver-side wording is used.
        boolean issend = getIntent().getBooleanExtra("issend", false);
        OkHttpUtils.get(this).url(URLConstants.URL_INFO_ADDPACKET)
                .addParams("uid", UserModel.getMyUid(this))
                .addParams("id", getIntent().getIntExtra("id", 0))
                .build().execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        // A server error shows the server's message and leaves every field
                        // unfilled.
                        if (bean.getIsError() != 0) {
                            showResultToast(bean.getErrorMessage(), 1);
                            return;
                        }
                        JSONObject data = JSONObject.parseObject(bean.getData());
                        ImageUtils.loadHead(data.getString("head"), (ImageView) findViewById(R.id.iv_head));
                        ((TextView) findViewById(R.id.tv_nick)).setText(data.getString("nick") + "的红包");
                        ((TextView) findViewById(R.id.tv_remark)).setText(data.getString("remark"));
                        ((TextView) findViewById(R.id.tv_cost)).setText(data.getIntValue("cost") + getString(R.string.coin));
                        int status = data.getIntValue("status");
                        // Status 2 means claimed, with wording chosen by issend; 0 means expired;
                        // any other value, for example 1, shows the waiting text.
                        String text = status == 2 ? (issend ? "红包已被领取" : "已领取") : status == 0 ? "红包已过期" : "等待对方领取";
                        ((TextView) findViewById(R.id.tv_status)).setText(text);
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.aty_redpacket_info;
    }
}
