/*
 * Shows a bottom menu of games for the live voice room and hands each choice to the activity or to
 * another popup. The normal lucky pan entry calls showLuckyPan(1). The diamond entry starts
 * hidden; getLuckyData(3) reveals it only when the server's lucky data has kg equal to 0, and it
 * then calls showLuckyPan(3). A failed lookup shows a toast and dismisses the whole menu. The
 * mining entry opens LiveGameMiningPop but is set to GONE right after its listener is attached.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.entity.newbean.LuckyActiveModel;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class LiveGamePop extends PopupWindow {
    private final SharedPreferences sp;
    private TextView tvGameDismond;
    /**
     * Typed as LiveVoiceActivity for showLuckyPan; the constructor cast throws ClassCastException
     * for any other Activity.
     */
    private final LiveVoiceActivity activity;
    private LiveGameMiningPop liveGameMiningPop;

    public LiveGamePop(Activity activity, SharedPreferences sp) {
        this.activity = (LiveVoiceActivity) activity;
        this.sp = sp;
        init();
    }

    private void init() {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_game, null);
        view.findViewById(R.id.tv_live_game_luckypan).setOnClickListener(v -> {
            activity.showLuckyPan(1);
            dismiss();
        });
        tvGameDismond = view.findViewById(R.id.tv_live_game_luckypan_zs);
        // Hidden until the lucky-data response decides whether this entry applies.
        tvGameDismond.setVisibility(View.GONE);

        tvGameDismond.setOnClickListener(v -> {
            activity.showLuckyPan(3);
            dismiss();
        });
        // Sent during construction, so the response may arrive before or after show() is called.
        getLuckyData(3);
        view.findViewById(R.id.tv_live_game_mining).setOnClickListener(v -> {
            // The same SharedPreferences passed to this menu are handed on to the mining popup.
            liveGameMiningPop = new LiveGameMiningPop(activity, sp);
            liveGameMiningPop.show();
            dismiss();
        });
        view.findViewById(R.id.tv_live_game_mining).setVisibility(View.GONE);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }


    public void show() {

        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void getLuckyData(int luckType) {
        OkHttpUtils.get().url(URLConstants.URL_LUCKY_DATA)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("reward_type", luckType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showToast2(LiveGamePop.this.activity, "网络异常", 2);
                // Any network error closes the whole menu, not just the diamond entry.
                dismiss();
            }

            @Override
            public void onResponse(HttpResultBean response) {
                super.onResponse(response);
                if (response.getIsError() == 0) {
                    LuckyActiveModel luckyActiveBean = JSONObject.parseObject(response.getData(), LuckyActiveModel.class);
                    // Nested check: only luckType 3 with kg 0 shows the entry; e.g. kg 1, or any
                    // other luckType, hides it.
                    tvGameDismond.setVisibility(luckType == 3 ? luckyActiveBean.kg == 0 ? View.VISIBLE : View.GONE : View.GONE);
                } else {
                    // A server-side error also closes the menu after showing the server's message.
                    ToastUtils.showToast2(LiveGamePop.this.activity, response.getErrorMessage(), 2);
                    dismiss();
                }
            }
        });
    }
}
