/*
 * generateQrCodeData finds the first non-loopback IPv4 address and joins it with the remote port
 * and the server id. generateQrCodeBitmap draws any text as a square bitmap. The data step can
 * return null, so the caller checks it before drawing.
 */
package com.syvitro.playx2pro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syvitro.playx2pro.SyrevioApplication;
import com.syvitro.utils.DBLog;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * QR codes of the Smartlist Lite screen.
 */
public class QrCodeUtils {
    public static final String TAG = QrCodeUtils.class.getSimpleName();
    /** The remote-control port that ConnectSmartListEx serves. */
    private static final int PORT_REMOTE = 1969;

    /**
     * A size x size black-on-white QR code of the text, or null when it cannot be encoded.
     */
    public static Bitmap generateQrCodeBitmap(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels go row by row at index y*size+x, so with size 4 the cell at x 1, y 2
                    // lands at index 9.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The stride is size because each row of pixels holds exactly size entries.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            DBLog.e(TAG, "generateQrCodeBitmap: " + e);
            return null;
        }
    }

    /**
     * The text a phone scans to connect, "ip:1969:serverId", or null when the box has no IPv4
     * address.
     */
    public static String generateQrCodeData(long serverId) {
        String ip = getIpAddress(SyrevioApplication.getInstance());
        return ip == null ? null : ip + ":" + PORT_REMOTE + ":" + serverId;
    }

    private static String getIpAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Networks are checked in the order the manager returns them and the first match wins, so
        // with two networks up either one's address may be chosen.
        for (Network network : manager.getAllNetworks()) {
            LinkProperties properties = manager.getLinkProperties(network);
            if (properties == null) {
                continue;
            }
            for (LinkAddress linkAddress : properties.getLinkAddresses()) {
                InetAddress address = linkAddress.getAddress();
                // IPv6 addresses are skipped, so the colons in the text only separate its three
                // parts; loopback is skipped because a phone cannot reach it.
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        return null;
    }
}
