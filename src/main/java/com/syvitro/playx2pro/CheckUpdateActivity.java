package com.syvitro.playx2pro;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The update screen: it shows the installed version. No update server is in this version.
 */
public class CheckUpdateActivity extends DBFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold tv_version, which gets the version name and build date.
        setContentView(R.layout.activity_check_update);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.title_version, BuildConfig.VERSION_NAME, BuildConfig.BUILD_DATE));
    }
}
