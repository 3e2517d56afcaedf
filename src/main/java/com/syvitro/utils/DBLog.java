package com.syvitro.utils;

import android.util.Log;

/**
 * The app's log calls, written to the platform log.
 */
public class DBLog {

    public static void e(String tag, String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
