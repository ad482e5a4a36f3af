/*
 * Maps the sex codes m and f to booleans and styles an age badge to match.
 */
package com.pribero.shouhulife.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.pribero.shouhulife.R;

/**
 * 性别：m男 f女
 */
public class SexUtil {

    public static boolean isNan(String sex) {
        return "m".equals(sex);
    }

    public static boolean isNv(String sex) {
        return "f".equals(sex);
    }

    public static void setAgeText(Context context, String sex, String age, TextView textView) {
        textView.setText(age);
        // Anything other than f, including null or an empty value, gets the male background and
        // color.
        textView.setBackgroundResource(isNv(sex) ? R.mipmap.item_sex_nv_bg : R.mipmap.item_sex_nan_bg);
        textView.setTextColor(Color.parseColor(isNv(sex) ? "#ffa4b9" : "#9baaff"));
    }
}
