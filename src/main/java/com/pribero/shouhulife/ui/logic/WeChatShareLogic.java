/*
 * Shares an invite web link through the WeChat SDK, to a single chat or to Moments depending on
 * timeline. The link is the stored share address with the user's uid appended, plus a room id when
 * one is given. The message carries a title (the app name when the title is empty), the
 * description and the launcher icon as thumbnail. Nothing is sent if WeChat is missing or does not
 * support the API; a toast explains why.
 */
package com.pribero.shouhulife.ui.logic;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Constants;
import com.pribero.shouhulife.util.ToastUtils;
import com.pribero.shouhulife.util.Tools;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享邀请链接到微信好友或朋友圈
 */
public class WeChatShareLogic {

    /**
     * @param roomId   直播间，0为不带房间
     * @param timeline true朋友圈 false好友
     */
    public static void share(Activity activity, String title, String description, int roomId, boolean timeline, SharedPreferences sp) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.WX_APPID);
        api.registerApp(Constants.WX_APPID);
        if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
            ToastUtils.showToast2(activity, "微信客户端未安装或微信客户端是非官方版本", 2);
            return;
        }
        // Example: uid 42 and roomId 7 give the stored address followed by ?uid=42&roomid=7. When
        // no uid is saved, -1 is sent. A roomId of 0 or less adds no room parameter.
        String url = sp.getString(Constants.SHARE_URL, "") + "?uid=" + sp.getInt(Constants.USER_UID, -1);
        if (roomId > 0) url += "&roomid=" + roomId;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        if (thumb != null) msg.thumbData = Tools.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds becomes this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
