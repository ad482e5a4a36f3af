// Stand-in for Umeng's MobclickAgent (analytics): records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * PageMode here lacks Umeng's manual modes.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
