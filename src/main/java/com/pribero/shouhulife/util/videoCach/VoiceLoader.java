/*
 * Makes sure a voice file is in the FileManager cache and reports its local path. getVideo returns
 * a cached file at once; otherwise it downloads from an http address through OkHttp, or from an
 * OSS key through the shared OSS client. Both download paths write to a sibling file ending in
 * ".d" and rename it onto the cache file only when complete. A half-written download therefore
 * never counts as cached.
 */
package com.pribero.shouhulife.util.videoCach;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.okhttp.OkHttpUtils;
import com.okhttp.callback.FileCallBack;
import com.pribero.shouhulife.helper.OSSManager;
import com.pribero.shouhulife.util.FileManager;
import com.pribero.shouhulife.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;

/**
 * 语音文件下载：本地有缓存直接回调，否则从网址或oss下载到FileManager的缓存文件
 */
public class VoiceLoader {
    private static VoiceLoader instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept; getInstance passes the application context, so the singleton holds
     * no Activity.
     */
    private VoiceLoader(Context context) {
    }

    public static synchronized VoiceLoader getInstance(Context context) {
        if (instance == null) instance = new VoiceLoader(context.getApplicationContext());
        return instance;
    }

    /**
     * @param callback 主线程回调
     * @param url      网址或oss路径
     * @param notify   下载完成后是否回调
     */
    public void getVideo(VoiceCalback callback, String url, boolean notify) {
        File file = FileManager.getInstance().getFile(url);
        // A non-empty cache file counts as complete because downloads only reach it by rename.
        if (file.exists() && file.length() > 0) {
            // Posted so this callback runs on the main thread even when getVideo is called from a
            // background thread.
            if (notify) handler.post(() -> callback.onDownSuccese(file.getAbsolutePath()));
            return;
        }
        if (url == null || url.length() == 0) return;
        if (url.startsWith("http")) {
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(file.getParent(), file.getName() + ".d") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e("VoiceLoader", "下载失败 " + url);
                }

                @Override
                public void onResponse(File response, int id) {
                    // This callback is not posted through handler, unlike the other two paths. A
                    // failed rename reports nothing and leaves the ".d" file in place.
                    if (response.renameTo(file) && notify) callback.onDownSuccese(file.getAbsolutePath());
                }
            });
            return;
        }
        // Without an OSS client the request is dropped with no callback.
        if (OSSManager.getInstance().getOssService() == null) return;
        GetObjectRequest get = OSSManager.getDatadownloadToInBackground(url);
        OSSManager.getInstance().getOssService().asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                File temp = new File(file.getAbsolutePath() + ".d");
                // Both streams are closed by try-with-resources before the rename below, so the
                // temp file is fully written when it is moved.
                try (InputStream in = result.getObjectContent(); FileOutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The partial temp file is removed so the next call starts the download over.
                    temp.delete();
                    return;
                }
                // The callback is posted through handler, like the cache-hit path.
                if (temp.renameTo(file) && notify) {
                    handler.post(() -> callback.onDownSuccese(file.getAbsolutePath()));
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtil.e("VoiceLoader", "下载失败 " + url);
            }
        });
    }
}
