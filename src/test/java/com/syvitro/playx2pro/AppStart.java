package com.syvitro.playx2pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host, Robolectric, runs it: the launcher activity opens, the services
 * it starts are created, and a picture of each screen is written under target/screenshots. Not a
 * test: the README's start command runs it (bash build/test.sh -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opens whatever activity the manifest marks as the launcher; the line below expects it to
        // be KaraokeActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        KaraokeActivity main = Robolectric.buildActivity(KaraokeActivity.class, launch).setup().get();
        System.out.println("Opened " + launch.getComponent().getClassName());
        // Robolectric only records started services, so each one is built and given a start
        // command here to make it run.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            // startCommand(0, 1) means no flags and start id 1.
            Robolectric.buildService(service, started).create().startCommand(0, 1);
            System.out.println("Created " + service.getName());
        }
        System.out.println("Wrote " + Screenshots.write(main, "main"));

        // Robolectric only records the intent that the update button starts, so the update screen
        // is built from that intent.
        main.findViewById(R.id.btn_update).performClick();
        Intent update = shadowOf(main).getNextStartedActivity();
        System.out.println("Wrote " + Screenshots.write(Robolectric.buildActivity(CheckUpdateActivity.class, update).setup().get(), "update"));

        SmartlistLiteActivity smartlist = Robolectric.buildActivity(SmartlistLiteActivity.class).setup().get();
        // The Play Store QR code is drawn on another thread, so the picture waits until it shows.
        SmartlistLiteActivityTest.awaitBitmap(smartlist.findViewById(R.id.iv_qr_playstore));
        System.out.println("Wrote " + Screenshots.write(smartlist, "smartlist_lite"));
    }
}
