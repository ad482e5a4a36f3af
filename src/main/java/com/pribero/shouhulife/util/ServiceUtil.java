/*
 * Checks whether a service with the given fully qualified class name appears among the running
 * services the system reports.
 */
package com.pribero.shouhulife.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtil {

    /**
     * 服务是否在运行
     *
     * @param className 服务的完整类名
     */
    public boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Scans at most 100 entries and needs an exact class-name match; a null manager or list
        // gives false.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
        if (list == null) return false;
        for (ActivityManager.RunningServiceInfo info : list) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
