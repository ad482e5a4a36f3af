/*
 * Lists nearby users of the opposite sex from the location-list URL, 20 per page, sending the
 * stored lat, lng and channel source. Pull-to-refresh sets page back to 1 and replaces the list.
 * The adapter's own load-more adds one to page and appends, while the refresh layout's load-more
 * stays off. page is shared by both triggers and the callbacks. It is rolled back when a request
 * fails, and paging stops after a short page. Tapping a row opens user details, and the
 * iv_dazhaohu child opens a chat with isSendHi set.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.adapter.Near2Adapter;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 附近的人：按定位距离排列的异性用户，可打招呼
 */
public class NearFragment extends BaseFragment {
    /**
     * A page with fewer rows than this is treated as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refreshLayout;
    private Near2Adapter adapter;
    /**
     * The 1-based page number sent with each request. It is incremented before a load-more request
     * and reset to 1 on refresh.
     */
    private int page = 1;

    public static NearFragment getInstance() {
        return new NearFragment();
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
        adapter = new Near2Adapter();
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getData();
        }, recyclerView);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(l -> {
            page = 1;
            getData();
        });
        // The stored own sex (default "f") and identification (default 0) are passed along with
        // the tapped UserData.
        adapter.setOnItemClickListener((a, v, position) -> UserModel.goUserDetailsOrMyDetails(getContext(), adapter.getItem(position), false,
                sp.getString(Constants.USER_SEX, "f"), sp.getInt(Constants.USER_IDENTIFICATION, 0)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            if (v.getId() == R.id.iv_dazhaohu) {
                UserData user = adapter.getItem(position);
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // A new UserData holding only uid, nick and head is sent, not the list item
                // itself.
                intent.putExtra("user", new UserData(user.getUid(), user.getNick(), user.getHead()));
                intent.putExtra("isSendHi", true);
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        // lat and lng fall back to "0" when no location is stored. sex asks for the other sex: a
        // stored "f", which is also the default, sends "m", and any other value sends "f". labelid
        // is fixed at "-1".
        OkHttpUtils.get(this).url(URLConstants.URL_GET_LOCATIONLIST)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("page", page).addParams("size", PAGE_SIZE)
                .addParams("lat", sp.getString("lat", "0"))
                .addParams("lng", sp.getString("lng", "0"))
                .addParams("source", ChannelUtil.getSource(getContext()))
                .addParams("sex", "f".equals(sp.getString(Constants.USER_SEX, "f")) ? "m" : "f")
                .addParams("labelid", "-1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常", 1);
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
                // The rollback makes the next load-more ask for the page that failed. For example,
                // if page 3 fails, page returns to 2 and the next load-more raises it to 3 again.
                // Page 1 never drops below 1.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(HttpResultBean bean) {
                refreshLayout.finishRefresh();
                // An error flag ends load-more without changing the rows, so the list already
                // shown stays.
                if (bean.getIsError() != 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                // The data string is wrapped in a ListBean, and its entity is parsed as a JSON
                // array of UserData.
                List<UserData> list = JSONObject.parseArray(new ListBean(bean.getData()).getEntity(), UserData.class);
                // Page 1 always replaces the rows with whatever was parsed. Later pages append
                // only a non-null list.
                if (page == 1) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                // For example, 20 rows call loadMoreComplete, which allows another page. 7 rows,
                // or a null list, call loadMoreEnd, which stops further paging.
                if (list == null || list.size() < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
