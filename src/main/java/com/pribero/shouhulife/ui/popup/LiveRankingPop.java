/*
 * Bottom popup listing the live room's contribution ranking. The constructor inflates a list,
 * attaches an adapter and requests the ranking for the activity's channel1 key and the current
 * uid. The list is filled when the reply arrives. The popup works only with a LiveVoiceActivity,
 * which it casts to at construction.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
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
import com.pribero.shouhulife.entity.newbean.ChatUserRankBean;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.adapter.LiveRankingAdapter;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

/**
 * 直播间贡献榜
 */
public class LiveRankingPop extends PopupWindow {
    private final LiveVoiceActivity activity;
    private LiveRankingAdapter adapter;

    public LiveRankingPop(Activity activity) {
        // The cast throws ClassCastException for any other activity type.
        this.activity = (LiveVoiceActivity) activity;
        init();
    }

    private void init() {
        // A finishing activity skips setup and the request, leaving adapter null.
        if (activity.isFinishing()) return;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_ranking, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LiveRankingAdapter();
        recyclerView.setAdapter(adapter);
        getRankList();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    private void getRankList() {
        // The request is tagged with this popup, and channel1 is sent as the key. channel1 must
        // therefore be set on the activity before the popup is built.
        OkHttpUtils.get(this).url(URLConstants.URL_ZHIBO_RANK)
                .addParams("key", activity.channel1)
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
                    // Replaces the list in one step. A failed request or a non-zero isError leaves
                    // it empty.
                    adapter.setNewData(JSONObject.parseArray(response.getData(), ChatUserRankBean.class));
                }
            }
        });
    }
}
