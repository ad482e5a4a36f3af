/*
 * Copies a file or a whole directory tree from the app's assets into the internal files directory
 * on a background thread and reports the result on the main thread. copyAssetsToSD starts the
 * thread, which resets the shared success flag, walks the asset tree recursively and then posts
 * SUCCESS, or FAILED with the last error message, to the main-looper handler that calls the
 * registered callback. Because the result is read only when that message is handled, the callback
 * can be set after copyAssetsToSD returns. getInstance keeps one instance per process until
 * release() clears it.
 */
package com.pribero.shouhulife.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetsCopyer {

    private Context context;

    /**
     * Set to true at the start of each run and cleared by any exception anywhere in the walk.
     */
    private volatile boolean isSuccess;

    /**
     * Holds the message of the most recent exception, which becomes the payload of the FAILED
     * message.
     */
    private String errorStr;

    /**
     * 复制文件的回调
     */
    private FileOperateCallback callback;

    private static AssetsCopyer instance;

    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread; with no callback
     * set, the result is dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }
                if (msg.what == FAILED) {
                    // String.valueOf turns a null error message into the text "null".
                    callback.onFailed(String.valueOf(msg.obj));
                }
            }
        }
    };

    /**
     * Only the first caller's context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized AssetsCopyer getInstance(Context context) {
        if (instance == null) {
            instance = new AssetsCopyer(context);
        }
        return instance;
    }

    private AssetsCopyer(Context context) {
        this.context = context;
    }

    /**
     * 从asset中复制文件到应用内部文件目录
     *
     * @param srcPath Asset中文件路径
     * @param sdPath  相对于应用文件目录的路径
     */
    public AssetsCopyer copyAssetsToSD(final String srcPath, final String sdPath) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset before the walk because an earlier run may have left the flag false.
                isSuccess = true;
                copyAssetsToDst(context, srcPath, sdPath);
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    /**
     * 设置回调
     */
    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * A non-empty list from assets().list marks srcPath as a directory; an empty list sends it to
     * the file branch. For example, srcPath "web" and dstPath "www" copy the asset "web/a.js" to
     * filesDir/www/a.js.
     */
    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        try {
            String fileNames[] = context.getAssets().list(srcPath);// 获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {// 如果是目录
                File file = new File(context.getFilesDir(), dstPath);
                if (!file.exists()) file.mkdirs();// 如果文件夹不存在，则创建
                for (String fileName : fileNames) {
                    if (!srcPath.equals(""))// srcPath为""时直接使用文件名，避免路径以分隔符开头
                    {
                        copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName);
                    } else {
                        copyAssetsToDst(context, fileName, dstPath + File.separator + fileName);
                    }
                }
            } else {// 如果是文件
                // FileOutputStream truncates any existing file at the destination, so each run
                // overwrites earlier copies.
                File file = new File(context.getFilesDir(), dstPath);
                InputStream is = context.getAssets().open(srcPath);
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 byte[]
                    // Only byteCount bytes are written because the last read usually fills just
                    // part of the 1024-byte buffer.
                    fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
                }
                fos.flush();// 刷新缓冲区
                is.close();
                fos.close();
            }
            // The flag is set before the copy starts and any failure clears it, so a later success
            // does not overwrite an earlier child failure.
        } catch (Exception e) {
            e.printStackTrace();
            errorStr = e.getMessage();
            isSuccess = false;
        }
    }

    /**
     * Message codes that the handler maps to onSuccess and onFailed.
     */
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;


    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    /**
     * Drops the context and the singleton reference, so the next getInstance builds a fresh
     * instance with the context it is given.
     */
    public void release() {
        context = null;
        instance = null;
    }
}
