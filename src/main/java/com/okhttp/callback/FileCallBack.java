/*
 * Streams a reply body to a file on the network thread in 8 KB chunks and posts each progress step
 * to the main thread. OkHttpUtils then delivers the finished File through onResponse and closes
 * the response.
 */
package com.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Writes the reply body to destFileDir/destFileName, reporting inProgress (0..1 of total bytes) on
 * the main thread, then onResponse with the file.
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;
    private Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void inProgress(float progress, long total, int id) {
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        // Missing parent directories are created first.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        // This is -1 when the server gives no length; progress then stays 0 for the whole
        // download.
        final long total = response.body().contentLength();
        byte[] buf = new byte[8192];
        long sum = 0;
        int len;
        // FileOutputStream truncates any existing file of that name. Both streams close even when
        // a read fails, and that exception reaches onError.
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // For example, with total 20000, progress is 0.4096 after the first 8192 bytes.
                final float progress = total > 0 ? sum * 1.0f / total : 0;
                // Posted once per chunk; each post captures its own final copy of progress.
                handler.post(() -> inProgress(progress, total, id));
            }
            fos.flush();
        }
        return file;
    }
}
