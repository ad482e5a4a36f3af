/*
 * Returns ANDROID_ID when the system provides one. Otherwise it reuses, or creates and saves, a
 * random ID in the default shared preferences, so the fallback ID stays the same until app data is
 * cleared.
 */
package com.pribero.shouhulife.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {
    private static final String KEY = "device_id";

    /**
     * ANDROID_ID，取不到时生成并保存一个UUID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        id = sp.getString(KEY, "");
        if (TextUtils.isEmpty(id)) {
            // A UUID with the dashes removed, which leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
