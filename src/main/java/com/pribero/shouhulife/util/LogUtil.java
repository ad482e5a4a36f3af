/*
 * Thin wrappers over android.util.Log under one fixed tag, plus a helper that splits long text
 * into several entries.
 */
package com.pribero.shouhulife.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    private static final String TAG = "shouhulife";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // Concatenating with an empty string turns a null message into the text "null".
        Log.d(tag, "" + msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, "" + msg);
    }

    public static void println(String msg) {
        Log.println(Log.INFO, TAG, "" + msg);
    }

    /**
     * 分段输出长日志，logcat单条长度有限
     */
    public static void logLong(String msg) {
        if (msg == null) msg = "null";
        int max = 3000;
        // Splits into 3000-character slices at error level: 7000 chars give three entries of 3000,
        // 3000 and 1000, and an empty string gives none.
        for (int i = 0; i < msg.length(); i += max) {
            Log.e(TAG, msg.substring(i, Math.min(msg.length(), i + max)));
        }
    }
}
