/*
 * Stores and reads strings in a private preferences file of the updater's own, kept apart from the
 * app's settings.
 */
package com.syvitro.ota.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The OTA updater's own values, kept in SharedPreferences.
 */
public class PreferenceUtils {
    private static final String PREFERENCES_NAME = "ota_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk later, so a read right after it returns
        // the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }
}
