// Stand-in for Shanyan's OneKeyLoginManager (one-tap sign-in): always answers that it is unavailable, so the SMS login is used.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;

public class OneKeyLoginManager {
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String MESSAGE_UNAVAILABLE = "一键登录不可用";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always reports the fixed failure, whatever the id or key; the Shanyan SDK can succeed.
     */
    public void init(Context context, String appId, String appKey, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.getInitStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE));
    }
}
