/*
 * Renders an activity's decor view into an ARGB bitmap, saves it as a PNG file under a path
 * relative to the working directory, and returns that file.
 */
package com.syvitro.playx2pro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Draws an activity's window into target/screenshots/NAME.png (Robolectric's native graphics). */
public final class Screenshots {

    public static File write(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a width or height of zero makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/screenshots", name + ".png");
        // mkdirs creates the folder the first time a picture is written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
