// Stand-in for the QQ SDK's Tencent: sends nothing; a share answers onError without QQ installed, else onComplete, on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_NOT_INSTALLED = -6;

    private final Context context;

    private Tencent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    /**
     * Reports success without opening QQ or reading params, whereas the SDK launches QQ and
     * answers only after the user acts.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final boolean installed = isQQInstalled();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (installed) {
                listener.onComplete(new JSONObject());
            } else {
                listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ未安装", null));
            }
        });
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
