/*
 * Reads two flags from default shared preferences: whether the teen-mode lock is on, and whether a
 * real-name prompt is due.
 */
package com.pribero.shouhulife.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class IsBindControlUtil {

    /**
     * 青少年模式开启时限制功能，需要弹框
     */
    public static boolean isShowDialog(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.REENAGERSPWDOPEN, false);
    }

    /**
     * 后台开启实名控制且未完成身份证绑定时，提示实名认证
     */
    public static boolean isShowDialogShiMing(Context context) {
        android.content.SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read as 0, so nothing shows until the control flag is stored as 1.
        return sp.getInt(Constants.ISBINDCONTROL, 0) == 1 && sp.getInt(Constants.USER_BIND, 0) != 2;
    }
}
