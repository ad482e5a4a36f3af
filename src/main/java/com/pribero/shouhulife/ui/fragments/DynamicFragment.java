/*
 * Shows a paged feed of posts of one type, passed in through the getInstance arguments. getData is
 * the single loading path: id 0 replaces the feed, and any other id requests more after the last
 * loaded user_message_id. Paging state lives in the adapter's load-more calls. Likes update the
 * bean locally instead of reloading the feed.
 */
package com.pribero.shouhulife.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.DynamicBean;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.UserData;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.DynamicDetailActivity;
import com.pribero.shouhulife.ui.adapter.WoQuDynamicAdapter;
import com.pribero.shouhulife.util.ChannelUtil;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.MessageUnlockUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.Call;

/**
 * 动态广场：所有人的动态，点赞、查看详情、进入发布者主页
 */
public class DynamicFragment extends BaseFragment {
    private static final String PARAM_TYPE = "param_type";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private WoQuDynamicAdapter adapter;
    private int type;

    /**
     * The type goes into the arguments bundle so that it is restored with the fragment.
     */
    public static DynamicFragment getInstance(int type) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_contact_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to type 1; a bundle without the key yields 0 instead.
        type = getArguments() == null ? 1 : getArguments().getInt(PARAM_TYPE);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WoQuDynamicAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Sends the last item's user_message_id as the cursor; for example, if the last item's id
        // is 512, the request carries id 512. An empty list sends no request.
        adapter.setOnLoadMoreListener(() -> {
            List<DynamicBean> data = adapter.getData();
            if (data.isEmpty()) return;
            getData(data.get(data.size() - 1).getUser_message_id());
        }, recyclerView);
        // Loading more is handled by the adapter, so the refresh layout handles only pull to
        // refresh, which reloads from id 0.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(l -> getData(0));
        adapter.setOnItemClickListener((a, v, position) -> {
            DynamicBean bean = adapter.getItem(position);
            // The detail screen opens only from the callback given to showUnlockDialog, so whether
            // it opens depends on that dialog.
            MessageUnlockUtils.showUnlockDialog(getContext(), bean, b -> {
                Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                intent.putExtra("dynamic", bean);
                startActivity(intent);
            });
        });
        adapter.setOnItemChildClickListener((a, v, position) -> {
            DynamicBean bean = adapter.getItem(position);
            switch (v.getId()) {
                case R.id.iv_head:
                    // Builds a minimal UserData from the post's uid, nick and head; the stored sex
                    // defaults to "f" and the identification to 0.
                    UserModel.goUserDetailsOrMyDetails(getContext(), new UserData(bean.getUid(), bean.getNick(), bean.getHead()), false,
                            sp.getString(Constants.USER_SEX, "f"), sp.getInt(Constants.USER_IDENTIFICATION, 0));
                    break;
                case R.id.tv_dynamic_dz:
                    zan(bean);
                    break;
                case R.id.tv_dynamic_hf:
                    // The reply button leads to the same detail screen, through the same unlock
                    // step, as tapping the row.
                    MessageUnlockUtils.showUnlockDialog(getContext(), bean, b -> {
                        Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                        intent.putExtra("dynamic", bean);
                        startActivity(intent);
                    });
                    break;
            }
        });
        getData(0);
    }

    private void getData(final int id) {
        OkHttpUtils.get(this).url(URLConstants.URL_DYNAMIC)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("type", type)
                .addParams("id", id)
                .addParams("source", ChannelUtil.getSource(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Both are always ended on failure, so neither the refresh spinner nor the
                // load-more footer is left running.
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                refreshLayout.finishRefresh();
                // A non-zero isError is treated as the end of the feed rather than as a load
                // failure.
                if (response.getIsError() != 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                List<DynamicBean> list = JSONObject.parseArray(new ListBean(response.getData()).getEntity(), DynamicBean.class);
                // A refresh replaces the data even when the list is null; a later page is appended
                // only when it parsed to a list.
                if (id == 0) {
                    adapter.setNewData(list);
                } else if (list != null) {
                    adapter.addData(list);
                }
                // An empty or missing page ends paging; any non-empty page keeps load more active
                // for the next call.
                if (list == null || list.isEmpty()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void zan(final DynamicBean bean) {
        // A post already liked is refused locally, without sending a request.
        if (bean.getIs_agree() == 1) {
            showResultToast("消息已经点过赞", 2);
            return;
        }
        OkHttpUtils.postJson(this).url(URLConstants.URL_SET_DYNAMIC_ZAN)
                .addParams("uid", UserModel.getMyUid(getContext()))
                .addParams("oid", bean.getUid())
                .addParams("messageId", bean.getUser_message_id())
                .build().execute(new DialogCallback(getContext(), false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResultToast("网络异常，请重试！", 1);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                if (response.getIsError() == 0) {
                    // Updates the bean in place and redraws, because the feed is not reloaded
                    // after a like.
                    bean.setIs_agree(1);
                    bean.setAgree_num(bean.getAgree_num() + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }
            }
        });
    }
}
