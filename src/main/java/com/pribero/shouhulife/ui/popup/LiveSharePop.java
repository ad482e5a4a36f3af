/*
 * Shows a bottom popup that lists the current user's fans or followed users for a room, each row
 * with a share button. Two tab labels set type and call autoRefresh. The refresh listener resets
 * page to 1 and calls getFocuslist, while load-more raises page and asks for the next one.
 * getFocuslist picks the endpoint from type, and its callback rebuilds or extends datas and hands
 * it to the adapter. Tapping a row's tv_share calls postShare, which on success marks that bean as
 * shared and redraws the list. The Activity passed in must be a LiveVoiceActivity, since the
 * constructor casts it and postShare reads its channel1.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.pribero.shouhulife.entity.newbean.RoomMyCareFansBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.LiveShareAdapter;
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
 * 分享
 */
public class LiveSharePop extends PopupWindow {

    private LiveVoiceActivity activity;
    private int roomId;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LiveShareAdapter adapter;
    private int type = 1; // 1:粉丝 2：关注

    /**
     * Casts the Activity to LiveVoiceActivity, so any other Activity throws ClassCastException
     * here; roomId is sent with every list request.
     */
    public LiveSharePop(Activity mContext, int roomId) {
        this.activity = (LiveVoiceActivity) mContext;
        this.roomId = roomId;
        init();
    }

    private void init() {
        // Returns early when the activity is finishing, so no view, listener or adapter is set up
        // and the popup has no content.
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_share, null);
        TextView tv_fans = view.findViewById(R.id.tv_fans);
        TextView tv_follow = view.findViewById(R.id.tv_follow);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        // Switching tab only updates type and the label colours; autoRefresh then drives the
        // refresh listener, which resets page and reloads from page 1 with the new type.
        tv_fans.setOnClickListener(v -> {
            type = 1;
            tv_fans.setTextColor(activity.getResources().getColor(R.color.c_333));
            tv_follow.setTextColor(activity.getResources().getColor(R.color.c_999));
            refreshLayout.autoRefresh();
        });
        tv_follow.setOnClickListener(v -> {
            type = 2;
            tv_fans.setTextColor(activity.getResources().getColor(R.color.c_999));
            tv_follow.setTextColor(activity.getResources().getColor(R.color.c_333));
            refreshLayout.autoRefresh();
        });


        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            getFocuslist(1);
        });
        // page is incremented before the request and rolled back on failure, so a failed
        // load-more asks for that page again.
        refreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            page++;
            getFocuslist(page);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Starts the first load with the default type 1 as soon as the popup is built, before it
        // is shown.
        refreshLayout.autoRefresh();


        adapter = new LiveShareAdapter();
        recyclerView.setAdapter(adapter);

        // Only taps on the tv_share child start a share; the row's bean is read from the adapter's
        // current data at the tapped position.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.tv_share) {
                postShare((RoomMyCareFansBean) adapter.getData().get(position));
            }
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
     * Posts a share of this room to the user in bean: uid is the current user, oid is the row's
     * uid and key is the activity's channel1. On success bean.isshare is set to 1 in place and the
     * whole list is redrawn so the row reflects it; a failure only shows a toast.
     */
    void postShare(RoomMyCareFansBean bean) {
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_SHARE).addParams("uid", UserModel.getMyUid(activity))
                .addParams("oid", bean.uid)
                .addParams("key", activity.channel1)
                .build().execute(new DialogCallback(activity, false) {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                showResultToast("网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    showResultToast("分享成功", 0);
                    bean.isshare = 1;
                    adapter.notifyDataSetChanged();

                } else {
                    showResultToast(response.getErrorMessage(), 1);
                }

            }
        });

    }


    /**
     * Loads page pg, 20 rows per page, for roomId, using URL_ZHIBO_MY_CARES when type is 2 and
     * URL_ZHIBO_CARES otherwise. The callback checks pg, the page this request asked for, rather
     * than the field page, which may have changed since.
     */
    void getFocuslist(int pg) {
        OkHttpUtils.get(this).url(
                (type == 2 ? URLConstants.URL_ZHIBO_MY_CARES : URLConstants.URL_ZHIBO_CARES))
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("room_id", roomId)

                .addParams("page", pg)
                .addParams("size", 20)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        showResultToast("网络异常", 1);
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // Steps page back only for a failed load-more that is still the latest
                        // request. Load-more from page 2 makes page and pg 3, and if that fails
                        // page returns to 2. If a refresh has since reset page to 1, page != pg
                        // and nothing changes.
                        if (pg > 1 && page == pg) page--;
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (response.getIsError() == 0) {
                            ListBean listBean = new ListBean(
                                    response.getData());
                            List<RoomMyCareFansBean> data = JSONObject.parseArray(listBean.getEntity(),
                                    RoomMyCareFansBean.class);
                            // Page 1 replaces the list and later pages append. Page 1 with 20
                            // items and then page 2 with 20 items gives 40 rows, while an empty or
                            // null page adds nothing but the list is still set on the adapter.
                            if (pg == 1) {
                                datas.clear();
                            }
                            if (data != null && data.size() > 0) {
                                datas.addAll(data);
                            }

                            adapter.setNewData(datas);
                        } else {
                            // A server error on the first page empties the list, so rows from the
                            // other tab are not left showing; an error on a later page keeps what
                            // is loaded.
                            if (pg == 1) {
                                datas.clear();
                            }
                            adapter.notifyDataSetChanged();
                            showResultToast(response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    /**
     * Every row loaded so far for the current tab, across pages; only getFocuslist writes to it.
     */
    private List<RoomMyCareFansBean> datas = new ArrayList<>();

    /**
     * Page for the next load-more; refresh sets it to 1, load-more raises it and getFocuslist's
     * error path lowers it.
     */
    int page = 1;

    /**
     * Drops null or empty messages, so a server error without text shows no toast; type is passed
     * on to ToastUtils, with 0 used for success here and 1 or 2 for failures.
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
     * Anchors the full-width popup to the bottom of the activity's window.
     */
    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

}
