/*
 * Logs one step of a call locally and posts the same step as a JSON report to the exception
 * endpoint with type 2, tagged with the user id, platform and app version. The request runs
 * asynchronously and a failed post is ignored.
 */
package com.pribero.shouhulife.util;

import android.content.Context;
import android.os.Build;

import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.pribero.shouhulife.helper.UserModel;

import okhttp3.Call;

/**
 * 通话过程日志上报
 */
public class UpdataVideoActivityLog {

    /**
     * @param tag 步骤（socket、offer、answer、hangup、info、okhttp、baidu...）
     * @param key 通话key
     */
    public static void upData(Context context, String tag, String key, String msg) {
        LogUtil.i("VideoCallLog", tag + " " + key + " " + msg);
        OkHttpUtils.postJson()
                .url(URLConstants.URL_ADD_EXCEPTION)
                .addParams("uid", UserModel.getMyUid(context))
                .addParams("type", 2)
                .addParams("plat", "android-" + Build.VERSION.RELEASE + "-" + Build.MODEL)
                .addParams("ver", Tools.getAppVersionName(context))
                .addParams("title", "" + key)
                .addParams("message", tag + ":" + msg)
                .build().execute(new StringCallback() {
                    // Errors are dropped, so a failed report never reaches the caller or retries.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }
}
