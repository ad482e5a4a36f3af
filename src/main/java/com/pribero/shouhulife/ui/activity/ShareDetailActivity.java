/*
 * Lists the invited users returned for the current uid and opens a user's page from a row. The
 * endpoint comes from getUrl, which subclasses override to show another list on the same screen. A
 * tapped row becomes a UserData holding only uid, head and nickname, passed to
 * YudaoDetailsActivity under "user".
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
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.SharePersonAdapter;
import com.pribero.shouhulife.util.URLConstants;

import java.util.List;

import okhttp3.Call;

/**
 * 邀请详情：我邀请的好友及每人带来的奖励，点头像看对方主页
 */
public class ShareDetailActivity extends BaseActivity {
    private SharePersonAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_share_detail;
    }

    /**
     * Endpoint hook, read once in onCreate; ShareDetailLabourActivity returns its own URL here.
     */
    protected String getUrl() {
        return URLConstants.URL_INVITE_USERLIST;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SharePersonAdapter();
        recyclerView.setAdapter(adapter);
        // Uses the child-click listener, so a tap on the row outside those child views does
        // nothing here.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ShareUserBean bean = adapter.getItem(position);
            UserData userData = new UserData();
            // spreaduid is held as a string in the bean and is parsed into the int uid.
            userData.setUid(Integer.parseInt(bean.getSpreaduid()));
            userData.setHead(bean.getHead());
            userData.setNick(bean.getNick());
            startActivity(new Intent(this, YudaoDetailsActivity.class).putExtra("user", userData));
        });
        OkHttpUtils.get(this)
                .url(getUrl())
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
                            adapter.setNewData(list);
                            // The empty view is attached only after the first successful load and
                            // only once, so no placeholder shows while the request is pending.
                            if (adapter.getEmptyViewCount() <= 0) adapter.setEmptyView(R.layout.view_empty);
                        } else {
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }
}
