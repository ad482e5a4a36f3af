/*
 * Shows toasts from any thread by running on the main looper, always with the application context.
 */
package com.pribero.shouhulife.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示框
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        // A null context or message is silently dropped.
        if (context == null || msg == null) return;
        runOnMain(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * @param type 0成功 1失败 2提示
     */
    public static void showToast2(Context context, String msg, int type) {
        if (context == null || msg == null) return;
        runOnMain(() -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg,
                    type == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    /**
     * 返回未显示的Toast，由调用方show
     */
    public static Toast showToastS(Context context, String msg) {
        // Created on the calling thread without null checks; the caller must show it from a looper
        // thread.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, otherwise posts to it, so the toast appears
        // slightly later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
