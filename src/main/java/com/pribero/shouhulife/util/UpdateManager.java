/*
 * Checks for a new app version and, when there is one, starts a background download. checkUpdate
 * fetches resource 1100 asynchronously. The download starts only when the response has no error
 * flag, val is "1", remark holds a package URL and the version differs from the installed one. In
 * that case startUpdate shows a toast and passes url and version to UpdateService as intent
 * extras.
 */
package com.pribero.shouhulife.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.StringCallback;
import com.okhttp.shouhulife.entity.HttpResultBean;
import com.pribero.shouhulife.services.UpdateService;

import okhttp3.Call;

/**
 * 检查更新：资源1100的val为"1"时有新版本，remark为安装包地址，val_unit为新版本号
 */
public class UpdateManager {
    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void checkUpdate() {
        OkHttpUtils.get(activity).url(URLConstants.URL_GET_RESOURCE).addParams("code", "1100").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("UpdateManager", "检查更新失败 " + e);
                    }

                    @Override
                    public void onResponse(HttpResultBean bean) {
                        super.onResponse(bean);
                        if (bean.getIsError() != 0) return;
                        try {
                            JSONObject object = JSON.parseObject(bean.getData());
                            String url = object.getString("remark");
                            if (!"1".equals(object.getString("val")) || TextUtils.isEmpty(url)) return;
                            String version = object.getString("val_unit");
                            if (TextUtils.isEmpty(version)) {
                                // Without val_unit the version comes from the file name:
                                // ".../app-2.1.0.apk" yields "app-2.1.0", so the check below only
                                // matches when the file is named exactly after the version name.
                                version = url.substring(url.lastIndexOf("/") + 1).replace(".apk", "");
                            }
                            // Only equal strings skip the update; any other difference, older or
                            // newer, starts a download.
                            if (version.equals(Tools.getAppVersionName(activity))) return;
                            startUpdate(url, version);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 后台下载新版本，UpdateService显示进度通知并在完成后打开安装
     */
    private void startUpdate(String url, String version) {
        ToastUtils.showToast2(activity, "发现新版本" + version + "，正在后台下载", 2);
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", version);
        // startService can throw, for example when the app is in the background on newer Android
        // versions; the toast has already been shown by then.
        try {
            activity.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
