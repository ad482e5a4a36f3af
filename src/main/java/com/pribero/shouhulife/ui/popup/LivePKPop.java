/*
 * Popup where an anchor starts a PK. It loads a friend list, lets each row send or withdraw a PK
 * request, and can start or cancel random matching. The constructor builds everything and fetches
 * the friend list at once, filling the adapter when the reply arrives. Each row's state lives in
 * its UserFriendBean: a positive duration marks a pending request and drives the adapter's
 * countdown, which is stopped on dismiss.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.UserFriendBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.adapter.LivePkFriendAdapter;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * 主播发起PK：在线主播好友列表（申请/取消申请）和随机匹配（等待层可取消）
 */
public class LivePKPop extends PopupWindow {
    private final Activity activity;
    /**
     * Created in init and used by every callback; it stays null if the activity was already
     * finishing when the popup was built.
     */
    private LivePkFriendAdapter adapter;
    /**
     * Wait overlay for random matching; its visibility is the only record here of whether a match
     * is in progress.
     */
    private View llWait;

    public LivePKPop(Activity activity, SharedPreferences sp) {
        this.activity = activity;
        init();
    }

    private void init() {
        // A finishing activity skips all setup, leaving adapter and llWait null and making no
        // request.
        if (activity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_pk, null);
        llWait = view.findViewById(R.id.ll_wait);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LivePkFriendAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Stops the adapter's timer on every dismiss, so row countdowns do not keep running after
        // the popup closes.
        setOnDismissListener(() -> adapter.stopTime());
        adapter.setOnItemChildClickListener((a, v, position) -> {
            UserFriendBean bean = adapter.getData().get(position);
            // A pending request (duration above 0) is withdrawn. Otherwise a request is sent only
            // when ispk is 0, so rows with any other ispk value ignore the tap.
            if (bean.duration > 0) {
                pkRequest(URLConstants.URL_ZHIBO_PK_CANCEL, bean);
            } else if (bean.ispk == 0) {
                pkRequest(URLConstants.URL_ZHIBO_PK_APPLY, bean);
            }
        });
        view.findViewById(R.id.tv_random_pk).setOnClickListener(v -> randomPk(URLConstants.URL_ZHIBO_RANDOM_PK));
        view.findViewById(R.id.tv_cancel_match).setOnClickListener(v -> randomPk(URLConstants.URL_ZHIBO_RANDOM_PK_CANCEL));
        // The list is requested before the content view is set; the reply arrives asynchronously
        // and may fill the adapter after the popup is shown.
        getFriendList();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Lets callers outside the popup hide the wait overlay; the null check covers the case where
     * init returned early.
     */
    public void closeWaitPop() {
        if (llWait != null) llWait.setVisibility(View.GONE);
    }

    private void getFriendList() {
        OkHttpUtils.get(this).url(URLConstants.URL_ZHIBO_PK_FRIEND)
                .addParams("uid", UserModel.getMyUid(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    // Replaces the whole list. A failed request or a non-zero isError leaves the
                    // list as it was.
                    adapter.setNewData(JSONObject.parseArray(response.getData(), UserFriendBean.class));
                }
            }
        });
    }

    /**
     * 申请PK成功后按返回的等待秒数倒计时；取消后清零
     */
    private void pkRequest(String url, UserFriendBean bean) {
        OkHttpUtils.postJson().url(url)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("oid", bean.uid)
                .build().execute(new DialogCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast2(activity, "网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    // Only the apply URL yields a countdown: a reply with duration 30 sets 30 on
                    // the bean. The cancel URL sets 0, which makes a tap on the row apply again.
                    bean.duration = URLConstants.URL_ZHIBO_PK_APPLY.equals(url) ? JSONObject.parseObject(response.getData()).getIntValue("duration") : 0;
                    // The bean was changed in place, so all rows are redrawn to reflect it.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast2(activity, response.getErrorMessage(), 1);
                }
            }
        });
    }

    private void randomPk(String url) {
        OkHttpUtils.postJson().url(url)
                .addParams("uid", UserModel.getMyUid(activity))
                .build().execute(new DialogCallback(activity) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast2(activity, "网络异常", 2);
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    // Starting a match shows the wait overlay and cancelling hides it. Either
                    // change happens only after the server accepts the request.
                    llWait.setVisibility(URLConstants.URL_ZHIBO_RANDOM_PK.equals(url) ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.showToast2(activity, response.getErrorMessage(), 1);
                }
            }
        });
    }
}
