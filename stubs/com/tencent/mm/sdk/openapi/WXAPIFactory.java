// Stand-in for the WeChat SDK's WXAPIFactory: an IWXAPI that reports whether WeChat is installed and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Ignores appId; registerApp and sendReq only report whether WeChat is installed, unlike the
     * SDK, which registers with and launches WeChat.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                return isWXAppInstalled();
            }

            // The stand-in WeChat pays nothing: no payment answer ever comes back (unpaid).
            @Override
            public boolean sendReq(com.tencent.mm.sdk.modelpay.PayReq req) {
                return isWXAppInstalled();
            }
        };
    }
}
