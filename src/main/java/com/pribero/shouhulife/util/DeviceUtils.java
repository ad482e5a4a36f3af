/*
 * Screen width in pixels, and conversion from dp to rounded pixels using density plus 0.5, the
 * same way DensityUtil does it.
 */
package com.pribero.shouhulife.util;

import android.content.Context;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPX(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
