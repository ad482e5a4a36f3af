/*
 * Builds a full-screen popup with a transparent background that shares one invite link through
 * WeChat chat, WeChat Moments, QQ, the clipboard or the ShowCode screen. The link is the stored
 * share URL with the current user's uid appended. The constructor reads preferences, registers the
 * WeChat and QQ SDK handles and builds the link and texts before init() wires the buttons, so
 * every handler sends the finished link. The popup is also the QQ share listener and turns
 * completion, error and cancel into toasts. Callers construct it with an Activity and then call
 * show(), which anchors it to the bottom of that activity's window.
 */
package com.pribero.shouhulife.ui.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.helper.UserModel;
import com.pribero.shouhulife.ui.activity.ShowCode;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class SharePop extends PopupWindow implements IUiListener {
    private final Activity mContext;
    private SharedPreferences sp;
    /**
     * After the constructor this always ends with "?uid=" and the user's uid, e.g. a stored "base"
     * becomes "base?uid=42", and a missing preference gives just "?uid=42".
     */
    private String shareUrl;

    private final IWXAPI api;
    private final Tencent mTencent;

    /**
     * Title and description shared by the WeChat and QQ messages, read once from string resources.
     */
    String text, description;

    public SharePop(final Activity context, SharedPreferences sp) {
        super(context);
        this.sp = sp;
        this.mContext = context;
        shareUrl = sp.getString(Constants.SHARE_URL, "");
        api = WXAPIFactory.createWXAPI(context, Constants.WX_APPID);
        mTencent = Tencent.createInstance(Constants.QQAPPID, context);
        // Registration happens in the constructor, so it is done before any button can call
        // sendReq.
        api.registerApp(Constants.WX_APPID);
        shareUrl += "?uid=" + UserModel.getMyUid(mContext);
        text = context.getResources().getString(R.string.share_info1);
        description = context.getResources().getString(R.string.share_info2);
        init();
    }

    private void init() {
        // When the activity is already finishing, init returns before any content view or window
        // setting is applied.
        if (mContext.isFinishing()) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.view_share_dialog, null);
        layout.findViewById(R.id.iv_close).setOnClickListener(v -> SharePop.this.dismiss());
        layout.findViewById(R.id.iv_wechat).setOnClickListener(v -> {
            // Both checks must pass; otherwise nothing is sent, the popup stays open and a toast
            // with code 2 reports an unusable WeChat client.
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = text;
                msg.description = description;
                Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Tools.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the request's transaction tag.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // WXSceneSession targets a single chat; the handler below is identical except that
                // it posts to Moments with WXSceneTimeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                SharePop.this.dismiss();
            } else {
                showResultToast("微信客户端未安装或微信客户端是非官方版本", 2);
            }
        });
        layout.findViewById(R.id.iv_wechat_).setOnClickListener(v -> {
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = text;
                msg.description = description;
                Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                msg.thumbData = Tools.bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // Only the scene differs from the chat share above.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                SharePop.this.dismiss();
            } else {
                showResultToast("微信客户端未安装或微信客户端是非官方版本", 2);
            }
        });
        layout.findViewById(R.id.iv_qq).setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, text);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            // Passing this popup as the listener routes the QQ result to onComplete, onError or
            // onCancel; the popup is dismissed right away, before that result arrives.
            mTencent.shareToQQ(mContext, params, SharePop.this);
            SharePop.this.dismiss();
        });
        // The QQ icon and its label are shown only when the LOGIN_QQ preference is exactly 1; an
        // unset preference reads 0 and hides both.
        layout.findViewById(R.id.iv_qq).setVisibility(sp.getInt(Constants.LOGIN_QQ, 0) == 1 ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.tv_qq).setVisibility(sp.getInt(Constants.LOGIN_QQ, 0) == 1 ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.iv_url).setOnClickListener(v -> {
            // 将文本内容放到系统剪贴板里。
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the full link, including the uid query.
            ClipData clipData = ClipData.newPlainText("Label", shareUrl);
            cm.setPrimaryClip(clipData);
            showResultToast("复制成功", 0);
            dismiss();
        });
        layout.findViewById(R.id.iv_code).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShowCode.class);
            // ShowCode receives the link under the "url" extra.
            intent.putExtra("url", shareUrl);
            mContext.startActivity(intent);
            SharePop.this.dismiss();
        });

        //设置弹窗的View
        this.setContentView(layout);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with the background drawable set below, focusable and outside-touchable let the
        // back key and taps outside the content close the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation2);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
        //设置弹窗的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 显示结果toast，内容为空时不显示
     */
    private void showResultToast(String msg, int code) {
        // Any exception from showing the toast is printed and swallowed, so it cannot escape the
        // click handler that called it.
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            ToastUtils.showToast2(mContext, msg, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QQ share result handlers pass codes 0 for success, 1 for failure and 2 for cancel, matching
     * the codes used by the other toasts here.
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

    /**
     * The popup is anchored to the decor view at bottom centre with no offset, and because both
     * sizes are MATCH_PARENT it covers the whole window.
     */
    public void show() {
        this.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
