/*
 * Shows a bottom popup that lists the spectators of a live room. Two tabs change the order value
 * sent to the server and whether the adapter shows contribution values. The refresh and load-more
 * listeners set page and call getSpectatorList, which reads type and page from fields and rebuilds
 * or extends datas for the adapter. Tapping a row or its avatar opens a LiveUserPop for that user.
 * The tv_share button toggles following through guanzhuClick, which flips the bean's iscare in
 * place on success.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.newbean.ChatUserBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.LiveUserListAdapter;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 用户列表
 */
public class LiveUserListPop extends PopupWindow {

    private final Activity activity;
    private final String roomId;
    private SmartRefreshLayout refreshLayout;
    private LiveUserListAdapter adapter;
    /**
     * Sent as the order parameter; it starts at 1, the same value the tv_follow tab sets, and
     * becomes 0 when tv_fans is tapped.
     */
    private int type = 1;

    public LiveUserListPop(Activity mContext, String roomId) {
        this.roomId = roomId;
        this.activity = mContext;
        init();
    }

    private void init() {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_user_list, null);
        TextView tv_fans = view.findViewById(R.id.tv_fans);
        TextView tv_follow = view.findViewById(R.id.tv_follow);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // Changes type and the contribution column before autoRefresh reloads, so the next request
        // uses the new order and rows render with the matching column.
        tv_fans.setOnClickListener(v -> {
            type = 0;
            page = 1;
            adapter.changeGongXian(true); // 显示贡献值
            tv_fans.setTextColor(activity.getResources().getColor(R.color.c_333));
            tv_follow.setTextColor(activity.getResources().getColor(R.color.c_999));
            refreshLayout.autoRefresh();
        });

        tv_follow.setOnClickListener(v -> {
            type = 1;
            page = 1;
            adapter.changeGongXian(false); // 隐藏贡献值
            tv_fans.setTextColor(activity.getResources().getColor(R.color.c_999));
            tv_follow.setTextColor(activity.getResources().getColor(R.color.c_333));
            refreshLayout.autoRefresh();
        });

        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            getSpectatorList();
        });
        // page is incremented here and stepped back when the request fails.
        refreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            page++;
            getSpectatorList();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // The first load is started directly with type 1 and page 1, not through autoRefresh as
        // the tab clicks do.
        getSpectatorList();

        adapter = new LiveUserListAdapter();
        recyclerView.setAdapter(adapter);

        // The avatar opens the same LiveUserPop as a row tap, passing uid, role and audio_enable;
        // in this list tv_share is the follow toggle, not a share.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.head_img:
                    ChatUserBean headBean = (ChatUserBean) adapter.getData().get(position);
                    new LiveUserPop(activity, headBean.uid, headBean.role, headBean.audio_enable).show();
                    break;
                case R.id.tv_share:
                    guanzhuClick((ChatUserBean) adapter.getData().get(position));
                    break;
            }
        });

        adapter.setOnItemClickListener((adapter, view1, position) -> {
            ChatUserBean bean = (ChatUserBean) adapter.getData().get(position);
            LiveUserPop liveUserPop = new LiveUserPop(activity, bean.uid,bean.role,bean.audio_enable);
            liveUserPop.show();
        });

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Ignores null or empty messages, so an error response without text shows no toast; type is
     * passed on to ToastUtils, 0 for success and 1 for failures here.
     */
    protected void showResultToast(String result, int type) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            ToastUtils.showToast2(activity, result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads type and page from the fields at the moment of the call and requests 20 users for
     * roomId, which is sent as key.
     */
    private void getSpectatorList() {
        OkHttpUtils.get()
                .url(URLConstants.URL_ZHIBO_SPECTATOR_LIST)
                .addParams("key", roomId)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("order", type)
                .addParams("page", page)
                .addParams("size", 20)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Uses the field page: a failed load-more from 2 to 3 returns page to 2,
                        // and a failed refresh stays at 1. No error toast is shown for this list.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.getIsError() == 0) {
                            ListBean listBean = new ListBean(
                                    response.getData());
                            List<ChatUserBean> data = JSONObject.parseArray(listBean.getEntity(),
                                    ChatUserBean.class);
                            // Page 1 replaces datas and later pages append, so 20 users and then
                            // 20 more give 40 rows; an empty page adds nothing but the list is
                            // still set on the adapter.
                            if (page == 1) {
                                datas.clear();
                            }
                            if (data != null && data.size() > 0) {
                                datas.addAll(data);
                            }

                            adapter.setNewData(datas);
                        } else {
                            // A server error on page 1 empties the list, while an error on a later
                            // page keeps the loaded rows; the error message is not shown.
                            if (page == 1) {
                                datas.clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Follows or unfollows the bean's user based on its iscare flag. A value of 1 sends an
     * unfollow with uid and oid in the query string, and any other value sends a follow as JSON.
     * Each success flips iscare locally and redraws the list instead of reloading it; a failure
     * leaves iscare unchanged and shows a toast.
     */
    public void guanzhuClick(ChatUserBean bean) {

        if (bean.iscare == 1) {
            OkHttpUtils.post(this).url(
                    URLConstants.URL_DELETE_CARES
                            + "?uid=" + UserModel.getMyUid(activity)
                            + "&oid=" + bean.uid
            )
                    .build().execute(new DialogCallback(activity) {
                @Override
                public void onError(Call arg0, Exception arg1, int id) {
                    showResultToast("网络异常", 1);
                }

                @Override
                public void onResponse(HttpResultBean response) {
                    super.onResponse(response);
                    if (response.getIsError() == 0) {
                        showResultToast("已取消关注", 0);
                        bean.iscare = 0;
                        adapter.notifyDataSetChanged();
                    } else {
                        showResultToast(response.getErrorMessage(), 1);
                    }
                }
            });
        } else {
            OkHttpUtils.postJson(this)
                    .url(URLConstants.URL_ADDCARE
                    ).addParams(
                            "uid",
                            UserModel.getMyUid(activity))
                    .addParams(
                            "oid", bean.uid)
                    .build().execute(
                    new DialogCallback(
                            activity) {
                        @Override
                        public void onError(Call arg0,
                                            Exception arg1, int id) {
                            showResultToast("网络异常", 1);
                        }

                        @Override
                        public void onResponse(HttpResultBean response) {
                            super.onResponse(response);
                            if (response.getIsError() == 0) {
                                showResultToast("关注成功", 0);
                                bean.iscare = 1;
                                adapter.notifyDataSetChanged();
                            } else {
                                showResultToast(response.getErrorMessage(), 1);
                            }
                        }
                    });
        }
    }

    /**
     * All rows loaded for the current tab, across pages; only getSpectatorList writes to it, and
     * it hands the whole list to the adapter each time.
     */
    private List<ChatUserBean> datas = new ArrayList<>();

    /**
     * Page to request next; tabs and refresh set it to 1, load-more raises it and a failed request
     * lowers it.
     */
    int page = 1;


}
