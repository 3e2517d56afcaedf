package com.syvitro.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between the app's screens.
 */
public class DirectionUtils {

    /**
     * Opens the intent's screen with the given animations, and closes this one when finish is true.
     */
    public static void changeActivity(Activity activity, int enterAnim, int exitAnim, boolean finish, Intent intent) {
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that change, and finish
        // comes last, after the new screen has started.
        activity.overridePendingTransition(enterAnim, exitAnim);
        if (finish) {
            activity.finish();
        }
    }
}
