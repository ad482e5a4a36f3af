/*
 * Bottom popup over the voice-live screen that lets the host switch mic-linking on or off and
 * review pending link requests. The switch calls enableLianMai, whose result updates the label,
 * the activity's enableLianmai flag and the list's visibility, or puts the switch back on failure.
 * The list is filled page by page through getDatalist, driven by pull-to-refresh (page reset to 1)
 * and the adapter's load-more (page advanced), all sharing the page field and the datas list.
 * Agree or reject buttons on a row call clickAgree, which marks that row's room_status and closes
 * the popup after an approval.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.ListBean;
import com.pribero.shouhulife.entity.newbean.LiveLianMaiVoiceBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.LiveLianMaiAdapter;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.pribero.shouhulife.widget.MyLoadMoreView;
import com.pribero.shouhulife.widget.SwitchButton;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LiveLianMaiPop extends PopupWindow {

    /**
     * Cast from the constructor argument, so the popup can only be built from a LiveVoiceActivity;
     * its channel1 and enableLianmai fields are read and written here.
     */
    LiveVoiceActivity activity;
    /**
     * 1-based page sent with the list request; reset to 1 by refresh, raised by load-more and
     * lowered again when a load-more fails.
     */
    int page = 1;
    private RecyclerView recyclerView;
    private TextView tvTatol;
    private TextView tvEnableLianMai;
    private SwitchButton switchButton;
    /**
     * Held in a field so enableLianMai can detach and reattach this same listener while reverting
     * the switch. The mapping is inverted: a checked switch sends lmopen 0 and an unchecked one
     * sends 1, and the success branch treats 0 as enabled.
     */
    private final CompoundButton.OnCheckedChangeListener onSwitchChanged =
            (buttonView, isChecked) -> enableLianMai(!isChecked ? 1 : 0);
    /**
     * Rows accumulated across pages; the adapter is handed this same list on every response, and
     * it is cleared only when a page-1 request is answered.
     */
    private List<LiveLianMaiVoiceBean> datas = new ArrayList<>();
    private LiveLianMaiAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    public LiveLianMaiPop(Activity activity) {
        this.activity = (LiveVoiceActivity) activity;
        init();
    }

    private void init() {
        // When the activity is finishing, no view field is set and no content view exists, so the
        // popup must not be shown.
        if (activity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_lianmai, null);
        tvTatol = view.findViewById(R.id.tv_title);
        switchButton = view.findViewById(R.id.switch_buttom);
        tvEnableLianMai = view.findViewById(R.id.tv_enable_lianmai);
        // Initial switch state and label follow the activity flag; the listener is attached
        // afterwards, so this setChecked sends no request.
        switchButton.setChecked(activity.enableLianmai);
        tvEnableLianMai.setText(activity.enableLianmai ? "已开启连麦" : "已关闭连麦");
        switchButton.setOnCheckedChangeListener(onSwitchChanged);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout layout) {
                page = 1;
                getDatalist();
            }
        });
        // Paging is done by the adapter's own load-more, not by the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list is loaded and shown only while linking is enabled; INVISIBLE keeps its space,
        // so the wrap-content popup keeps its height.
        if (activity.enableLianmai) {
            refreshLayout.autoRefresh();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        adapter = new LiveLianMaiAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Load-more moves the page forward before the request. On failure the page is moved back,
        // so a retry asks for the same page again.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            getDatalist();
        }, recyclerView);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Any child click other than tv_agree counts as a rejection, status 2.
            int status = view1.getId() == R.id.tv_agree ? 1 : 2;
            clickAgree(status, position);
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // Android releases; this one is fully transparent.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void show() {
        // Anchored to the decor view so the popup sits at the bottom of the whole window, centred
        // horizontally.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Asks for one page of 30 rows for the activity's channel1; the callbacks decide between
     * replacing and appending by reading page when the response arrives.
     */
    private void getDatalist() {
        OkHttpUtils.get()
                .url(URLConstants.URL_ZHIBO_LIANMAI_LIST_V)
                .addParams("key", activity.channel1)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("page", page)
                .addParams("size", 30)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        refreshLayout.finishRefresh();
                        adapter.loadMoreFail();
                        // Page 1 is never lowered, so a failed refresh still retries page 1.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        refreshLayout.finishRefresh();
                        if (httpResultBean.getIsError() == 0) {
                            // A page-1 answer replaces the rows; any later page appends to them.
                            if (page == 1) datas.clear();
                            ListBean listBean = new ListBean(httpResultBean.getData());
                            // The title shows the server's total, which can differ from the number
                            // of rows loaded so far.
                            tvTatol.setText(String.format("等待连麦（%s人）", listBean.getTotal()));
                            List<LiveLianMaiVoiceBean> beans = JSONObject.parseArray(listBean.getEntity(), LiveLianMaiVoiceBean.class);
                            if (beans != null && beans.size() > 0) datas.addAll(beans);
                            adapter.setNewData(datas);
                            // An empty page ends load-more, which stops further page requests; a
                            // non-empty one lets the next scroll ask for the following page.
                            if (beans != null && beans.size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            if (page == 1) {
                                datas.clear();
                                adapter.notifyDataSetChanged();
                            }
                            adapter.loadMoreEnd();
                            // The empty view is added only if none exists yet, so repeated errors
                            // do not stack it.
                            if (adapter.getEmptyViewCount() <= 0) {
                                adapter.setEmptyView(R.layout.view_empty);
                            }
                        }
                    }

                });
    }


    //status 1通过 2拒绝
    private void clickAgree(int status, int position) {
        // Sends the reviewer's uid, the requester's uid read from the row at position, and the
        // chosen status.
        OkHttpUtils.postJson()
                .url(URLConstants.URL_ZHIBO_LIANMAI_AGREE)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("oid", adapter.getData().get(position).uid)
                .addParams("status", status)
                .build()
                .execute(new com.okhttp.callback.DialogCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(activity, "网络异常", 2);

                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        if (httpResultBean.getIsError() == 0) {
                            ToastUtils.showToast2(activity, "操作成功", 0);
                            // Only the local row is changed and the list redrawn; no reload is
                            // requested.
                            adapter.getData().get(position).room_status = status;
                            adapter.notifyDataSetChanged();
                            // An approval closes the popup; a rejection leaves it open for the
                            // remaining requests.
                            if (status == 1) {
                                dismiss();
                            }
                        } else {
                            ToastUtils.showToast2(activity, httpResultBean.getErrorMessage(), 1);
                        }
                    }
                });
    }

    /**
     * lmopen 0 asks the server to enable linking and 1 to disable it, matching how onSwitchChanged
     * maps the switch.
     */
    private void enableLianMai(int lmopen) {
        OkHttpUtils.postJson()
                .url(URLConstants.URL_ZHIBO_LIANMAI_ENABLE)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("key", activity.channel1)
                .addParams("lmopen", lmopen)
                .build()
                .execute(new com.okhttp.callback.DialogCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(activity, "网络异常", 2);
                    }

                    @Override
                    public void onResponse(HttpResultBean httpResultBean) {
                        super.onResponse(httpResultBean);
                        if (httpResultBean.getIsError() == 0) {
                            tvEnableLianMai.setText(lmopen != 0 ? "已关闭连麦" : "已开启连麦");
                            // The activity flag is written only after the server accepts, so a
                            // popup built later starts from the confirmed state.
                            activity.enableLianmai = lmopen != 0 ? false : true;
                            if (lmopen == 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ToastUtils.showToast2(activity, httpResultBean.getErrorMessage(), 1);
                            // A rejected request puts the switch back: lmopen 1 came from
                            // unchecking, so it is checked again, and the other way round. The
                            // listener is removed around setChecked so the revert does not send
                            // another request.
                            switchButton.setOnCheckedChangeListener(null);
                            switchButton.setChecked(lmopen == 1);
                            switchButton.setOnCheckedChangeListener(onSwitchChanged);
                            tvEnableLianMai.setText(lmopen == 1 ? "已开启连麦" : "已关闭连麦");
                        }
                    }
                });
    }
}
