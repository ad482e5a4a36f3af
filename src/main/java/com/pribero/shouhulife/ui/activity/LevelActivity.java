/*
 * Fetches the current user's levels once, in onCreate, and writes them into two text views. The
 * response data object supplies userlevel for the "Lv." headline. It also supplies anchorlevel and
 * next, the amount still to spend, for the second line.
 */
package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.util.URLConstants;

import okhttp3.Call;

/**
 * 我的等级：财富等级、魅力等级和升级所需
 */
public class LevelActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        OkHttpUtils.get(this)
                .url(URLConstants.URL_USER_LEVEL)
                .addParams("uid", UserModel.getMyUid(this))
                .build()
                .execute(new DialogCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showResultToast("网络异常", 1);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        // Lets DialogCallback do its own response handling before the result is
                        // read.
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            // fastjson's getIntValue returns 0 for a missing key, so an absent
                            // field shows as "Lv.0" or 0 instead of throwing.
                            JSONObject data = JSON.parseObject(response.getData());
                            ((TextView) findViewById(R.id.tv_level)).setText("Lv." + data.getIntValue("userlevel"));
                            ((TextView) findViewById(R.id.tv_info)).setText("魅力等级 Lv." + data.getIntValue("anchorlevel")
                                    + "\n升级还需消费" + data.getIntValue("next"));
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
