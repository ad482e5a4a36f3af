/*
 * Screen for inviting friends to open VIP. It links to the reward-rules page in WebActivity, opens
 * SharePop for sharing, and lists invited users fetched once for the current uid. The list and its
 * adapter are set up before the request, so the callback can fill them.
 */
package com.pribero.shouhulife.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ShareUserBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.SharePersonAdapter;
import com.pribero.shouhulife.ui.popup.SharePop;
import com.pribero.shouhulife.util.URLConstants;

import java.util.List;

import okhttp3.Call;

/**
 * 邀请好友开通VIP：分享邀请链接，列出已开通VIP的受邀好友
 */
public class ShareVipActivity extends BaseActivity {
    private SharePersonAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_share_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SharePersonAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        // WebActivity receives the rules URL and the page title through the "url" and "title"
        // extras.
        findViewById(R.id.tv_vip_guize).setOnClickListener(v -> startActivity(new Intent(this, WebActivity.class)
                .putExtra("url", URLConstants.VIPSHARE).putExtra("title", "邀请开通VIP奖励规则")));
        // A new popup is built on each tap from the base class's preferences sp.
        findViewById(R.id.tv_share).setOnClickListener(v -> new SharePop(this, sp).show());
        OkHttpUtils.get(this)
                .url(URLConstants.URL_VIP_SHARE)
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
                        if (response.getIsError() == 0) {
                            List<ShareUserBean> list = JSON.parseArray(response.getData(), ShareUserBean.class);
                            // Unlike ShareDetailActivity, a null list keeps the current data, no
                            // empty view is set, and server errors show no toast.
                            if (list != null) adapter.setNewData(list);
                        }
                    }
                });
    }
}
