/*
 * Returns the device brand and Android release string straight from android.os.Build.
 */
package com.pribero.shouhulife.util;

import android.os.Build;

public class MySystemUtil {

    public static String getBRAND() {
        return Build.BRAND;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
