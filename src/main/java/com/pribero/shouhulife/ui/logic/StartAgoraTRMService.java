/*
 * Asks AgoraRTMService to run its check by starting it with a boolean check extra. If the service
 * cannot be started, the exception is logged and not rethrown, so callers never see it.
 */
package com.pribero.shouhulife.ui.logic;

import android.content.Context;
import android.content.Intent;

import com.pribero.shouhulife.agora.AgoraRTMService;
import com.pribero.shouhulife.util.LogUtil;

/**
 * 检查声网RTM登录和在线频道
 */
public class StartAgoraTRMService {

    public static void check(Context context) {
        Intent intent = new Intent(context, AgoraRTMService.class);
        intent.putExtra("check", true);
        try {
            context.startService(intent);
        } catch (Exception e) {
            LogUtil.e("StartAgoraTRMService", "check " + e);
        }
    }
}
