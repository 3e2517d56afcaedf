package com.syvitro.playx2pro.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.syvitro.playx2pro.SyrevioApplication;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class SettingManager {
    /**
     * Renaming this starts an empty settings file; stored values stay in the old one.
     */
    public static final String PREFERENCES_NAME = "syrevio_settings";
    /** 0 is the lowest stream quality, 3 the highest (1080p). */
    public static final String KEY_QUALITY_YT = "quality_yt";
    /** While on, the box is reached through its own hotspot and does not announce itself. */
    public static final String KEY_ENABLE_HOTSPOT = "enable_hotspot";
    /** The name the box announces; the device model when unset. */
    public static final String KEY_BOX_NAME = "box_name";
    public static final String KEY_PASS_HOTSPOT = "pass_hotspot";
    /** The analytics log server, scheme and host with no trailing slash. */
    public static final String KEY_LOG_SERVER = "log_server";
    public static final String KEY_KTV_ID = "ktv_id";
    public static final String KEY_LIP = "lip";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static int getQualityYT() {
        // Needs the application to be created already; unset means 2.
        return getPreferences(SyrevioApplication.getInstance()).getInt(KEY_QUALITY_YT, 2);
    }

    public static boolean getEnableHotSpot(Context context) {
        return getPreferences(context).getBoolean(KEY_ENABLE_HOTSPOT, false);
    }

    public static String getBoxName(Context context) {
        // Build.MODEL is only the default while no name is stored; it is not written back.
        return getPreferences(context).getString(KEY_BOX_NAME, Build.MODEL);
    }

    public static String getPassHotspot(Context context) {
        return getPreferences(context).getString(KEY_PASS_HOTSPOT, "");
    }

    public static String getLogServer(Context context) {
        return getPreferences(context).getString(KEY_LOG_SERVER, "http://v2-log.vendor.example");
    }

    public static String getKtvId(Context context) {
        return getPreferences(context).getString(KEY_KTV_ID, "");
    }

    public static String getLip(Context context) {
        return getPreferences(context).getString(KEY_LIP, "");
    }

    /**
     * The folder under which the app keeps its own files.
     */
    public static String getMainDirectory(Context context) {
        // Internal storage, private to the app and removed with it.
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by full class name, so any running instance of that service counts.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
