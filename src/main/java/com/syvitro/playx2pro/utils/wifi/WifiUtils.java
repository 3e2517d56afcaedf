/*
 * Turns the device's Wi-Fi radio on or off and reports its state, looking up the WifiManager
 * through the application context held by the SyrevioApplication singleton on every call.
 */
package com.syvitro.playx2pro.utils.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.syvitro.playx2pro.SyrevioApplication;

public class WifiUtils {
    /**
     * Calls setWifiEnabled only when the current state differs from the requested one, so asking
     * for the state already in effect does nothing.
     */
    public static void setWifiEnabled(boolean enable) {
        Context context = SyrevioApplication.getInstance().getApplicationContext();
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (enable) {
            if (!mWifiManager.isWifiEnabled()) {
                mWifiManager.setWifiEnabled(true);
            }
        } else {
            if (mWifiManager.isWifiEnabled()) {
                mWifiManager.setWifiEnabled(false);
            }
        }
    }

    public static boolean getWifiEnabled() {
        Context context = SyrevioApplication.getInstance().getApplicationContext();
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return mWifiManager.isWifiEnabled();
    }
}
