/*
 * Shows the current user's call records from URL_GET_CALLLIST as a paged list of 20 records per
 * request. Pull-to-refresh resets page to 1 and the adapter's load-more callback advances it, and
 * both end in getCallData. Its callback either replaces datas (page 1) or appends to it, then
 * hands it to the adapter. A failed load-more rolls page back, so the same page is requested again
 * next time. Tapping a row opens ChatActivity with the other party, and tapping a child view opens
 * YudaoDetailsActivity.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.CallRecordBean;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.ChatActivity;
import com.pribero.shouhulife.ui.activity.YudaoDetailsActivity;
import com.pribero.shouhulife.ui.adapter.CallRecordAdapter;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.Utils;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CallRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CallRecordAdapter adapter;
    /**
     * Number of the page most recently requested, starting at 1. The refresh and load-more
     * listeners change it before each request, and onError rolls it back.
     */
    int page = 1;
    /**
     * Holds every page loaded since the last page-1 response and is passed to setNewData after
     * each success.
     */
    List<CallRecordBean> datas = new ArrayList<>();

    public static CallRecordFragment getInstance() {
        return new CallRecordFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // init runs before super.onViewCreated, so the bound views it touches must already be set
        // when onViewCreated is reached.
        init();
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Can be called from outside. The null check covers calls made before the view is bound, and
     * then nothing happens.
     */
    public void refreshData() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }

    }

    private void init() {
        refreshLayout.setOnRefreshListener(l -> {
            page = 1;
            getCallData();
        });
        // Paging runs through the adapter's load-more callback below, so the refresh layout
        // handles only pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(getResources().getColor(R.color.background_dark)).margin(Utils.dp2px(getActivity(), 76), 0).build());
        adapter = new CallRecordAdapter(getActivity(), R.layout.item_callrecord);
        recyclerView.setAdapter(adapter);
        // Asks for the next page once the list is scrolled to within one item of its end.
        adapter.setPreLoadNumber(1);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getCallData();
        }, recyclerView);
        adapter.setOnItemClickListener((a, view, position) -> {
            CallRecordBean data = adapter.getData().get(position);
            UserData userData;
            // Each record holds both parties. If its uid matches the signed-in user, the other
            // party is the o-fields, otherwise the u-fields. For example, with my uid 5, a record
            // with uid 5 and oid 9 opens a chat with 9, and a record with uid 9 and oid 5 also
            // opens 9.
            if (data.getUid() == UserModel.getMyUid(getActivity())) {
                userData = new UserData(data.getOid(), data.getOnick(), data.getOhead());
            } else {
                userData = new UserData(data.getUid(), data.getUnick(), data.getUhead());
            }
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("user", userData);
            startActivityForResult(intent, 2);
        });
        // Picks the party the same way as the row click, but a child view opens the details screen
        // without waiting for a result.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CallRecordBean data = adapter.getData().get(position);
            UserData userData;
            if (data.getUid() == UserModel.getMyUid(getActivity())) {
                userData = new UserData(data.getOid(), data.getOnick(), data.getOhead());
            } else {
                userData = new UserData(data.getUid(), data.getUnick(), data.getUhead());
            }
            Intent intent = new Intent(getActivity(), YudaoDetailsActivity.class);
            intent.putExtra("user", userData);
            startActivity(intent);
        });
        refreshLayout.autoRefresh();
    }

    private void getCallData() {
        OkHttpUtils.get(this).url(URLConstants.URL_GET_CALLLIST)
                .addParams("uid", UserModel.getMyUid(getActivity()))
                .addParams("flag", -1)
                .addParams("page", page)
                .addParams("size", 20)
                .build().execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onError(Call call, Exception e, int i) {
                showResultToast("网络异常", 1);
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
                // Undoes the increment from the load-more listener so the failed page is requested
                // again. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (adapter.getEmptyViewCount() == 0) {
                    View nodataview = View.inflate(getActivity(), R.layout.emty_view_layout, null);
                    adapter.setEmptyView(nodataview);
                }
            }

            @Override
            public void onResponse(HttpResultBean httpResult) {
                super.onResponse(httpResult);
                refreshLayout.finishRefresh();
                if (httpResult.getIsError() == 0) {
                    ListBean list = new ListBean(httpResult.getData());
                    List<CallRecordBean> nmsgbeans = JSONObject.parseArray(list.getEntity(), CallRecordBean.class);
                    if (nmsgbeans != null) {
                        // Page 1 replaces the collected rows and later pages append to them. A
                        // null parse result leaves datas and the adapter untouched.
                        if (page == 1) {
                            datas.clear();
                        }
                        datas.addAll(nmsgbeans);
                        adapter.setNewData(datas);
                    }
                    // Load-more stays open after any success, even for a short page. Only an error
                    // response reaches loadMoreEnd below.
                    adapter.loadMoreComplete();
                } else {
                    // Error code -995 on the first page empties the list. On later pages the rows
                    // already shown are kept.
                    if (httpResult.getErrorCode() == -995 && page == 1) {
                        datas.clear();
                        adapter.setNewData(datas);
                    }
                    adapter.loadMoreEnd();
                }
                // Installs the empty-state layout whenever the adapter reports an empty view count
                // of zero, as onError also does.
                if (adapter.getEmptyViewCount() == 0) {
                    View nodataview = View.inflate(getActivity(), R.layout.emty_view_layout, null);
                    adapter.setEmptyView(nodataview);
                }
            }
        });
    }

    /**
     * Layout id handed to BaseFragment for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.frg_callrecord;
    }

}
