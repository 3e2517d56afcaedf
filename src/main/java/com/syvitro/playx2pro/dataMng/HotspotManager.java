/*
 * Reads the hotspot's configured SSID from the Wi-Fi manager and wraps it in a HotspotInfo.
 */
package com.syvitro.playx2pro.dataMng;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * The box's own Wi-Fi hotspot, as the platform's Wi-Fi manager holds it.
 */
public class HotspotManager {

    public static HotspotInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = wifiManager.getWifiApConfiguration();
        // A null configuration still gives a HotspotInfo, but its name is null, so callers check
        // getNameHotspot instead of the returned object.
        return new HotspotInfo(config != null ? config.SSID : null);
    }

    public static class HotspotInfo {
        private final String nameHotspot;

        HotspotInfo(String nameHotspot) {
            this.nameHotspot = nameHotspot;
        }

        public String getNameHotspot() {
            return nameHotspot;
        }
    }
}
