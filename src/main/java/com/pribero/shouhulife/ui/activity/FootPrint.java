package com.pribero.shouhulife.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.FootPrintViewModelBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.FootPrintAdapter;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.Call;

/**
 * 足迹：看过我（非VIP只显示神秘人）和我看过
 */
public class FootPrint extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tvLookMe;
    private TextView tvMeLook;
    private FootPrintAdapter adapter;
    /**
     * Selects both the tab and the endpoint. getData and the item click handler read it, so
     * changeTab must set it before either of them runs.
     */
    private boolean lookMe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvLookMe = findViewById(R.id.tv_look_me);
        tvMeLook = findViewById(R.id.tv_me_look);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each list is loaded whole in one request, so only pull-to-refresh is enabled and
        // load-more is off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(l -> getData());
        tvLookMe.setOnClickListener(v -> changeTab(true));
        tvMeLook.setOnClickListener(v -> changeTab(false));
        changeTab(true);
    }

    private void changeTab(boolean isLookMe) {
        lookMe = isLookMe;
        tvLookMe.setTextColor(getResources().getColor(lookMe ? R.color.theme : R.color.c_999));
        tvMeLook.setTextColor(getResources().getColor(lookMe ? R.color.c_999 : R.color.theme));
        // A fresh adapter per tab carries the VIP flag (USER_VIP above 0 in prefs) and the tab, so
        // rows from the two lists never share an adapter.
        adapter = new FootPrintAdapter(sp.getInt(Constants.USER_VIP, 0) > 0, lookMe);
        adapter.setOnItemClickListener((a, v, position) -> {
            FootPrintViewModelBean item = adapter.getItem(position);
            // Rows with uid 0, or with a type of -1 or higher, do nothing when tapped.
            if (item.getUid() == 0 || item.getType() >= -1) return;
            // On the viewed-me tab, a non-VIP user (USER_VIP of 0 or less) gets a prompt instead
            // of the profile.
            if (lookMe && sp.getInt(Constants.USER_VIP, 0) <= 0) {
                showResultToast("开通VIP才能查看谁看过你", 2);
                return;
            }
            UserModel.goUserDetailsOrMyDetails(this, new UserData(item.getUid(), item.getNick(), item.getHead()), false);
        });
        recyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        OkHttpUtils.get(this).url(lookMe ? URLConstants.URL_USER_LOOK_ME : URLConstants.URL_USER_ME_LOOK)
                .addParams("uid", UserModel.getMyUid(this))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh spinner is stopped on the failure path as well as the success path,
                // so it never stays spinning.
                refreshLayout.finishRefresh();
                showResultToast("网络异常", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                refreshLayout.finishRefresh();
                if (response.getIsError() == 0) {
                    // setNewData replaces the whole list with the parsed response rather than
                    // appending to it.
                    adapter.setNewData(JSON.parseArray(response.getData(), FootPrintViewModelBean.class));
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_footprint;
    }
}
