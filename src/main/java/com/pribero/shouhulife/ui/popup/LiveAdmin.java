/*
 * Builds a small popup of moderation actions that a room manager applies to one target user in the
 * live voice room: toggling that user's admin role, kicking them out, toggling their mute, and
 * opening the report screen. Each network action posts the caller's own uid, the activity's
 * channel1 as the room key and the target as oid, then reports the outcome with a toast. The role
 * and audio fields hold the target's current state. The admin and mute actions send the opposite
 * value and flip the field only after a successful response, so the labels follow what the server
 * accepted.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.activity.ReportActivity;
import com.pribero.shouhulife.ui.logic.LiveAdminUtil;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.URLConstants;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.DialogCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;

import okhttp3.Call;

public class LiveAdmin extends PopupWindow {
    private TextView tvAdmin;
    private TextView tvBan;
    /**
     * Target user's id; sent as oid with every request and passed to the report screen as the oid
     * extra.
     */
    private final int uid;
    /**
     * Typed as LiveVoiceActivity because the requests read its channel1 field; the constructor
     * cast throws ClassCastException for any other Activity.
     */
    private final LiveVoiceActivity activity;
    /**
     * Target's current role; 2 is the value this popup sends to grant admin and 0 the value that
     * revokes it.
     */
    private int role = 0;
    /**
     * Target's mute state: 0 shows the mute label, any other value shows the unmute label.
     */
    private int audio = 0;

    /**
     * Fields are assigned before init() because init reads role and audio to choose the first
     * labels.
     */
    public LiveAdmin(Activity activity, int role, int audio, int uid) {
        this.uid = uid;
        this.audio = audio;
        this.activity = (LiveVoiceActivity) activity;
        this.role = role;
        init();
    }

    private void init() {
        // When the activity is already finishing, no content view or listeners are set on this
        // window.
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_live_admin, null);

        tvAdmin = view.findViewById(R.id.tv_admin);
        // The first admin label comes from LiveAdminUtil.isAdmin, while later toggles test role ==
        // 2 directly.
        if (new LiveAdminUtil().isAdmin(role)) {
            tvAdmin.setText("取消管理");
        } else {
            tvAdmin.setText("设为管理");
        }
        tvAdmin.setOnClickListener(v -> {
            adminClick();
        });
        view.findViewById(R.id.tv_kick_out).setOnClickListener(v -> {
            kickOut();
        });
        tvBan = view.findViewById(R.id.tv_ban);
        tvBan.setText(audio == 0 ? "禁言" : "取消禁言");
        tvBan.setOnClickListener(v -> {
            banClick();
        });
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            // Reporting needs no request here; the target id travels to ReportActivity as the
            // "oid" extra.
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("oid", uid));
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }


    /**
     * Sends the kick request; neither the popup nor any field changes, and the result shows only
     * as a toast.
     */
    private void kickOut() {
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_KICK_OUT)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("key", activity.channel1)
                .addParams("oid", uid)
                .build()
                .execute(new DialogCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(LiveAdmin.this.activity, "网络异常", 2);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        // An isError of 0 counts as success in every callback of this class; any
                        // other value shows the server's error message.
                        if (response.getIsError() == 0) {
                            ToastUtils.showToast2(LiveAdmin.this.activity, "踢出成功", 0);

                        } else {
                            ToastUtils.showToast2(LiveAdmin.this.activity, response.getErrorMessage(), 1);
                        }
                    }
                });
    }

    /**
     * 用户禁言
     */
    private void banClick() {
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_BAN)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("key", activity.channel1)
                .addParams("oid", uid)
                .addParams("audio", audio == 0 ? 1 : 0)
                .build()
                .execute(new DialogCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.showToast2(LiveAdmin.this.activity, "网络异常", 2);
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            ToastUtils.showToast2(LiveAdmin.this.activity, "操作成功", 0);
                            // Flipped only on success, e.g. audio 0 sends 1, the field becomes 1
                            // and the label switches to unmute; a failed call leaves both
                            // unchanged.
                            audio = audio == 0 ? 1 : 0;
                            tvBan.setText(audio == 0 ? "禁言" : "取消禁言");
                        } else {
                            ToastUtils.showToast2(LiveAdmin.this.activity, response.getErrorMessage(), 2);
                        }
                    }
                });
    }

    /**
     * 设置管理员
     */
    private void adminClick() {
        OkHttpUtils.postJson().url(URLConstants.URL_ZHIBO_ADMIN)
                .addParams("uid", UserModel.getMyUid(activity))
                .addParams("key", activity.channel1)
                .addParams("oid", uid)
                .addParams("role", role == 2 ? 0 : 2)
                .build()
                .execute(new DialogCallback(activity) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast2(LiveAdmin.this.activity, "网络异常", 2);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(HttpResultBean response) {
                        super.onResponse(response);
                        if (response.getIsError() == 0) {
                            ToastUtils.showToast2(LiveAdmin.this.activity, "操作成功", 0);
                            // Same flip as the request, applied only after success so the label
                            // matches the role the server accepted.
                            role = role == 2 ? 0 : 2;
                            if (role == 0) {
                                tvAdmin.setText("设为管理");
                            } else {
                                tvAdmin.setText("取消管理");
                            }
                        } else {
                            ToastUtils.showToast2(LiveAdmin.this.activity, response.getErrorMessage(), 2);
                        }
                    }
                });
    }


}
