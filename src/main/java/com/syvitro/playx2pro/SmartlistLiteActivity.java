/*
 * Shows a screen with the hotspot name and password and three QR codes: two built from fixed store
 * links and one connection code built from the current time. The back key closes it. onCreate
 * inflates the layout, binds the views and registers the activity as its own keyboard listener. It
 * then fills the Wi-Fi text synchronously and starts background threads that encode the bitmaps.
 * Each thread hands its bitmaps back through a main-looper Handler, because views may only be
 * changed on the UI thread.
 */
package com.syvitro.playx2pro;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.playx2pro.dataMng.HotspotManager;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.playx2pro.utils.QrCodeUtils;
import com.syvitro.theme.listener.IDBKeyboardListener;
import com.syvitro.utils.StringUtils;

public class SmartlistLiteActivity extends DBFragmentActivity implements IDBKeyboardListener {
    private static final String TAG = "SmartlistLiteActivity";
    
    private static final String URL_APPSTORE = "https://apps.apple.com/app/syrevio-smartlist-lite/id6758514939";
    private static final String URL_PLAYSTORE = "https://play.google.com/store/apps/details?id=com.syrevio.smartlistex.smartlistex";
    
    // QR code sizes
    private static final int QR_STORE_SIZE = 300;   // Size cho QR AppStore/PlayStore
    private static final int QR_CONNECT_SIZE = 500;  // Size cho QR kết nối

    private ImageView ivQrAppStore;
    private ImageView ivQrPlayStore;
    private ImageView ivQrCode;
    private TextView tvConnectCode;

    private TextView tvWifiName;
    private TextView tvWifiPass;

    private Handler mMainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartlist_lite);

        // This must be created before either generate method runs, since their worker threads post
        // view updates through it and a null handler would throw inside the thread.
        mMainHandler = new Handler(Looper.getMainLooper());

        // initViews must run before loadWifiInfo, which calls setText on these fields without null
        // checks.
        initViews();
        setDbKeyboardListener(this);

        loadWifiInfo();
        generateStoreQrCodes();
        generateConnectionQrCode();
    }

    /**
     * Initialize views
     */
    private void initViews() {
        tvWifiName = findViewById(R.id.tv_wifi_name);
        tvWifiPass = findViewById(R.id.tv_wifi_pass);

        ivQrAppStore = findViewById(R.id.iv_qr_appstore);
        ivQrPlayStore = findViewById(R.id.iv_qr_playstore);
        ivQrCode = findViewById(R.id.iv_qr_code);
        tvConnectCode = findViewById(R.id.tv_connect_code);
    }

    /**
     * Load WIFI name from HotspotManager and password from SettingManager
     */
    private void loadWifiInfo() {
        // Any exception from either lookup, such as getWifiInfo returning null, lands in the catch
        // and shows "--" in both fields, just as empty values do.
        try {
            String wifiName = HotspotManager.getWifiInfo(this).getNameHotspot();
            String wifiPass = SettingManager.getPassHotspot(this);

            tvWifiName.setText(StringUtils.isEmptyString(wifiName) ? "--" : wifiName);
            tvWifiPass.setText(StringUtils.isEmptyString(wifiPass) ? "--" : wifiPass);

        } catch (Exception e) {
            tvWifiName.setText("--");
            tvWifiPass.setText("--");
        }
    }

    /**
     * Generate QR codes for AppStore and PlayStore
     * Sử dụng QR_STORE_SIZE (300px) cho cả 2 QR
     */
    private void generateStoreQrCodes() {
        // Encoding runs off the UI thread. Both bitmaps are applied in one posted runnable, so
        // neither appears until both are built, and a null bitmap leaves its view unchanged.
        new Thread(() -> {
            Bitmap appStoreBitmap = QrCodeUtils.generateQrCodeBitmap(URL_APPSTORE, QR_STORE_SIZE);
            Bitmap playStoreBitmap = QrCodeUtils.generateQrCodeBitmap(URL_PLAYSTORE, QR_STORE_SIZE);

            mMainHandler.post(() -> {
                if (appStoreBitmap != null && ivQrAppStore != null) {
                    ivQrAppStore.setImageBitmap(appStoreBitmap);
                }
                if (playStoreBitmap != null && ivQrPlayStore != null) {
                    ivQrPlayStore.setImageBitmap(playStoreBitmap);
                }
            });
        }).start();
    }

    /**
     * Generate QR code for connection
     * Sử dụng timestamp làm server_id và QR_CONNECT_SIZE (500px)
     */
    private void generateConnectionQrCode() {
        // Generate QR data with timestamp as server_id
        long serverId = System.currentTimeMillis();
        // serverId is the epoch time in milliseconds, so each creation of the activity yields a
        // different connection code.
        String qrData = QrCodeUtils.generateQrCodeData(serverId);

        // Hiển thị QR data lên TextView
        if (tvConnectCode != null) {
            // The text is set right away on the UI thread, so the code stays readable even if the
            // later bitmap encoding returns null.
            tvConnectCode.setText(qrData != null ? qrData : "--");
        }

        new Thread(() -> {
            Bitmap bitmap = QrCodeUtils.generateQrCodeBitmap(qrData, QR_CONNECT_SIZE);

            mMainHandler.post(() -> {
                if (bitmap != null && ivQrCode != null) {
                    ivQrCode.setImageBitmap(bitmap);
                }
            });
        }).start();
    }

    @Override
    public void onKeyDirection(int direction) {
        // No navigation needed for QR screen
    }

    @Override
    public void onKeyEnter() {
        // No action needed
    }

    @Override
    public void onKeyBack() {
        finish();
    }

    @Override
    public void onKeyDelete() {
        // Not used
    }

    @Override
    public boolean onKeyOther(int keyCode) {
        // Returning false reports every other key as unhandled.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is also handled here directly, finishing the activity. Returning true consumes the
        // event, so the superclass does not process it again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
