/*
 * Shows a full-screen share sheet for the live room with buttons for WeChat friends, WeChat
 * moments, a hidden QQ option and, for the anchor only, an in-app share to fans. The anchor button
 * opens the LiveSharePop list. The popup itself is the IUiListener passed to Tencent.shareToQQ, so
 * QQ share results come back to onComplete, onError and onCancel and are shown as toasts.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.ui.activity.LiveVoiceActivity;
import com.pribero.shouhulife.ui.logic.WeChatShareLogic;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享
 */
public class LiveSharePop1 extends PopupWindow implements IUiListener {

    private final LiveVoiceActivity mContext;
    private Tencent mTencent;
    private SharedPreferences sp;
    String shareUrl = "";
    String text;
    int roomId;

    /**
     * The Activity must be a LiveVoiceActivity because of the cast; the Tencent instance is
     * created here with Constants.QQAPPID before init builds the views that use it.
     */
    public LiveSharePop1(Activity mContext, String text, int roomId, SharedPreferences sp) {
        this.mContext = (LiveVoiceActivity) mContext;
        this.sp = sp;
        mTencent = Tencent.createInstance(Constants.QQAPPID, mContext);
        this.roomId = roomId;
        init();
    }

    private void init() {
        if (mContext.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_share_live, null);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        // 微信好友
        view.findViewById(R.id.iv_wechat).setOnClickListener(v -> {
            // The two WeChat buttons make the same call except for the boolean, false here for
            // friends and true for moments; neither dismisses the popup.
            WeChatShareLogic.share(mContext, "",
                    mContext.getResources().getString(R.string.live_share_d), 0, false, sp
            );
        });

        // 朋友圈
        view.findViewById(R.id.iv_wechat_).setOnClickListener(v -> {
            WeChatShareLogic.share(mContext, "",
                    mContext.getResources().getString(R.string.live_share_d), 0, true, sp
            );
        });

        // QQ
        view.findViewById(R.id.iv_qq).setVisibility(View.GONE);
        view.findViewById(R.id.tv_qq).setVisibility(View.GONE);
        view.findViewById(R.id.iv_qq).setOnClickListener(v -> {
            Bundle params = new Bundle();

            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, text);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mContext.getString(R.string.live_share_d));
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);

            // Passes this popup as the result listener and then dismisses it at once; the result
            // toasts go through mContext, not the popup's view.
            mTencent.shareToQQ(mContext, params, this);
            dismiss();
        });

        // 好友（仅主播可见）
        View friend = view.findViewById(R.id.iv_friend);
        // Visible only when the activity's isAnchor is set; a tap closes this sheet before opening
        // LiveSharePop for the same roomId.
        friend.setVisibility(mContext.isAnchor ? View.VISIBLE : View.GONE);
        friend.setOnClickListener(v -> {
            dismiss();
            new LiveSharePop(mContext, roomId).show();
        });

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimation2);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    private void showResultToast(String result, int type) {
        try {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            ToastUtils.showToast2(mContext, result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each QQ result shows one fixed toast: type 0 for success, 1 for failure, 2 for cancel.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtils.showToast2(mContext, "分享成功", 0);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.showToast2(mContext, "分享失败", 1);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToast2(mContext, "分享取消", 2);
    }

    public void show() {
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

}
