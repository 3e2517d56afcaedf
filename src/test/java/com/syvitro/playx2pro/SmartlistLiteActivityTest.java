/*
 * Checks the Smartlist Lite screen with native graphics at a 960 by 540 landscape size. It checks
 * the hotspot name and password, the two store QR codes, and a connection code shown both as text
 * and as a QR image. Each image is awaited before it is decoded with ZXing, and with no settings
 * the screen shows dashes.
 */
package com.syvitro.playx2pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.syvitro.playx2pro.settings.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class SmartlistLiteActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(SmartlistLiteActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String decode(ImageView view) throws Exception {
        // The cast assumes the view already shows a bitmap, which awaitBitmap makes sure of.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Reads every pixel into an int array of width times height and decodes it; QRCodeReader
        // throws when it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** Runs the main looper until the image view shows a bitmap (the QR threads post it there). */
    static void awaitBitmap(ImageView view) throws Exception {
        // Up to 200 rounds of 25 ms, about five seconds, each followed by a looper idle.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheHotspotTheStoreCodesAndTheConnectionCode() throws Exception {
        WifiConfiguration hotspot = new WifiConfiguration();
        hotspot.SSID = "Karaoke Box";
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(hotspot);
        context.getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SettingManager.KEY_PASS_HOTSPOT, "sing-along-42").commit();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties link = new LinkProperties();
        link.addLinkAddress(new LinkAddress("192.168.1.20/24"));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);

        SmartlistLiteActivity activity = Robolectric.setupActivity(SmartlistLiteActivity.class);
        ImageView appStore = activity.findViewById(R.id.iv_qr_appstore);
        ImageView playStore = activity.findViewById(R.id.iv_qr_playstore);
        ImageView connection = activity.findViewById(R.id.iv_qr_code);
        awaitBitmap(appStore);
        awaitBitmap(connection);

        assertEquals("Karaoke Box", text(activity, R.id.tv_wifi_name));
        assertEquals("sing-along-42", text(activity, R.id.tv_wifi_pass));
        // The store codes are checked only by the start of their address.
        assertTrue(decode(appStore).startsWith("https://apps.apple.com/"));
        assertTrue(decode(playStore).startsWith("https://play.google.com/"));
        String code = text(activity, R.id.tv_connect_code);
        assertTrue(code, code.matches("192\\.168\\.1\\.20:1969:\\d+"));
        // The connection QR code holds exactly the text shown with it.
        assertEquals(code, decode(connection));

        Screenshots.write(activity, "smartlist_lite");

        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A key down on its own is enough to finish the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNothingSetItShowsDashesAndKeepsThePlaceholder() throws Exception {
        SmartlistLiteActivity activity = Robolectric.setupActivity(SmartlistLiteActivity.class);
        ImageView appStore = activity.findViewById(R.id.iv_qr_appstore);
        // Waiting for the store code gives the QR work time to run before the placeholder is
        // checked.
        awaitBitmap(appStore);
        assertEquals("--", text(activity, R.id.tv_wifi_name));
        assertEquals("--", text(activity, R.id.tv_wifi_pass));
        assertEquals("--", text(activity, R.id.tv_connect_code));
        // Another 200 ms and an idle give a connection code the chance to appear; none must
        // appear, since nothing was set.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((ImageView) activity.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
    }
}
