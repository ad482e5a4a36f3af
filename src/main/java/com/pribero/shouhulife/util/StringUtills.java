/*
 * String checks, Base64 round trips in UTF-8, masking of the middle of a string, and
 * millisecond-to-clock formatting.
 */
package com.pribero.shouhulife.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class StringUtills {

    public static boolean isNULL(String s) {
        // The literal text null counts as empty, as do null and whitespace-only strings.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isNULL(s);
    }

    /**
     * 字符串转Base64
     */
    public static String stringToBase64(String str) {
        // Null encodes to an empty string rather than throwing.
        if (str == null) return "";
        return Base64.encode(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Base64转字符串，不是Base64时返回空
     */
    public static String getFromBase64(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {
            return new String(Base64.decode(str), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String stringToBase64_2(String str) {
        return stringToBase64(str);
    }

    /**
     * Base64转字符串，不是Base64时原样返回
     */
    public static String getFromBase64_2(String str) {
        if (TextUtils.isEmpty(str)) return "";
        try {
            return new String(Base64.decode(str), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Unlike getFromBase64, a decode failure gives back the input itself, so plain text
            // passes through.
            return str;
        }
    }

    /**
     * 隐藏中间位，如13800001234 -> 138****1234
     */
    public static String getXinghao(String str) {
        if (TextUtils.isEmpty(str)) return "";
        if (str.length() <= 4) return str;
        // Strings of 5 to 7 chars keep one leading and two trailing chars: 123456 becomes 1****56;
        // 4 or fewer are returned as is.
        if (str.length() <= 7) return str.substring(0, 1) + "****" + str.substring(str.length() - 2);
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    /**
     * 毫秒转时长 mm:ss，超过一小时 HH:mm:ss
     */
    public static String generateTime(long time) {
        // 3725000 ms is 3725 s, giving 01:02:05; 65000 ms gives 01:05.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }
}
