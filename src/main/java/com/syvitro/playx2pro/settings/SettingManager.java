package com.syvitro.playx2pro.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvitro.playx2pro.SyrevioApplication;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class SettingManager {
    public static final String PREFERENCES_NAME = "syrevio_settings";
    /** 0 is the lowest stream quality, 3 the highest (1080p). */
    public static final String KEY_QUALITY_YT = "quality_yt";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static int getQualityYT() {
        return getPreferences(SyrevioApplication.getInstance()).getInt(KEY_QUALITY_YT, 2);
    }
}
