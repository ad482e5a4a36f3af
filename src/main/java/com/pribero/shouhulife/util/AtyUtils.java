/*
 * Static checks built on ActivityManager.getRunningTasks. One asks whether an activity class is
 * the base of any of up to ten running tasks; two others compare a class or class name with the
 * top activity of the first task returned. Each call queries the system afresh, and the class
 * keeps no state.
 */
package com.pribero.shouhulife.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

public class AtyUtils {

    /**
     * 判断某一个类是否存在任务栈里面
     */
    public static boolean isExistMainActivity(Context context,
                                              Class<?> clazz) {

        Intent intent = new Intent(context, clazz);
        ComponentName cmpName = intent.resolveActivity(context
                .getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am
                    .getRunningTasks(10); // 获取最多10个正在运行的任务
            ActivityManager.RunningTaskInfo taskInfo = taskInfoList
                    .get(0);
            int _count = taskInfoList.get(0).numActivities; //获取栈顶任务中activity的个数
            for (ActivityManager.RunningTaskInfo taskInfo1 : taskInfoList) {
                if (taskInfo1.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 判断某一个Activity是否位于栈顶
     */
    public static boolean isActivityTop(Class activityClass,
                                        Context mContext) {
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = manager
                .getRunningTasks(1).get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        String className = componentName.getClassName();
        return className.equals(activityClass.getName());
    }

    /**
     * 判断是否处于前台运行
     */
    public static boolean isForeground(Context context, String activityName) {
        boolean flag = false;
        if ((context == null) || TextUtils.isEmpty(activityName))
            return flag;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        if ((taskInfo != null) && (taskInfo.size() > 0)) {
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (activityName.equals(componentInfo.getClassName())) {
                flag = true;
            }
        }

        return flag;
    }
}
