/*
 * Turns wifi off and then on through WifiUtils' static methods, which take no Context, and after
 * each change reads the state back from both Robolectric's WifiManager and WifiUtils.
 */
package com.syvitro.playx2pro.utils.wifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiUtilsTest {
    @Test
    public void turnsWifiOffAndOnThroughThePlatform() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiUtils.setWifiEnabled(false);
        assertFalse(wifi.isWifiEnabled());
        assertFalse(WifiUtils.getWifiEnabled());
        WifiUtils.setWifiEnabled(true);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(WifiUtils.getWifiEnabled());
    }
}
