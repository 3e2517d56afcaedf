/*
 * Keeps the running Application in a static field so code with no Context can reach it; the field
 * is null before onCreate.
 */
package com.syvitro.playx2pro;

import android.app.Application;

public class SyrevioApplication extends Application {
    private static SyrevioApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static SyrevioApplication getInstance() {
        return sInstance;
    }
}
