/*
 * Shows one list fetched from the mate-list URL for the current uid, with pull-to-refresh and
 * load-more turned off. A tap on a row's iv_qiang child starts an outgoing video call to that
 * row's user, and any other child click opens YudaoDetailsActivity with that user. refreshLayout
 * and adapter are assigned in onViewCreated and then used by the refresh listener, the click
 * handler and the network callbacks, so getList must not run before onViewCreated.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.entity.newbean.MateBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.MateAdapter;
import com.pribero.shouhulife.ui.logic.VideoCallLogic;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.Call;

/**
 * 抢聊：正在排队等待匹配的用户，抢聊即向其发起视频通话
 */
public class MateFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private MateAdapter adapter;

    public static MateFragment getInstance() {
        return new MateFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_contact_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MateAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(l -> getList());
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // The row's MateBean is turned into a UserData with only uid, nick and head, and both
            // the call logic and the details screen get that form.
            MateBean bean = adapter.getData().get(position);
            UserData user = new UserData(bean.getUid(), bean.getNick(), bean.getHead());
            if (v.getId() == R.id.iv_qiang) {
                new VideoCallLogic(getActivity(), user).outGoingCall(2);
            } else {
                startActivity(new Intent(getContext(), YudaoDetailsActivity.class).putExtra("user", user));
            }
        });
        getList();
    }

    /**
     * Both callbacks stop the refresh spinner. Only a response with isError 0 replaces the adapter
     * data, so after a network error or an error flag the rows already shown stay on screen.
     */
    private void getList() {
        OkHttpUtils.get(this).url(URLConstants.URL_MATE_LIST)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                refreshLayout.finishRefresh();
                if (bean.getIsError() == 0) {
                    // The data string is parsed as a JSON array of MateBean, and setNewData
                    // replaces the whole list rather than appending, since there is no paging
                    // here.
                    adapter.setNewData(JSON.parseArray(bean.getData(), MateBean.class));
                }
            }
        });
    }
}
