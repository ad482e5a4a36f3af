/*
 * Turns a user status code into a display label and a TextView colour. Both switches use the same
 * codes. Any code other than 1, 3 or 5, including 0 and negatives, shows as offline in the
 * fallback colour.
 */
package com.pribero.shouhulife.ui.logic;

import android.graphics.Color;
import android.widget.TextView;

/**
 * 在线状态：1在线 3勿扰 5忙碌 其它离线
 */
public class UserStatusKt {

    public static String getStatusString(int state) {
        switch (state) {
            case 1:
                return "在线";
            case 3:
                return "勿扰";
            case 5:
                return "忙碌";
            default:
                return "离线";
        }
    }

    /**
     * Keep these cases in step with getStatusString so that each label keeps its matching colour.
     */
    public static void setStatusColor(TextView textView, int state) {
        switch (state) {
            case 1:
                textView.setTextColor(Color.parseColor("#6EDE61"));
                break;
            case 3:
                textView.setTextColor(Color.parseColor("#FF7676"));
                break;
            case 5:
                textView.setTextColor(Color.parseColor("#FF802D"));
                break;
            default:
                textView.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }
}
