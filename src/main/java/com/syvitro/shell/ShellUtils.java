package com.syvitro.shell;

import com.syvitro.utils.DBLog;

/**
 * Runs the box's shell tools.
 */
public class ShellUtils {
    public static final String TAG = ShellUtils.class.getSimpleName();

    /**
     * Presses a key through the box's "input keyevent" and waits for it.
     */
    public static void screenEvent(int keyCode) {
        try {
            // The key code goes as a separate argument, so it needs no shell quoting; waitFor
            // makes each press finish before the next call.
            Runtime.getRuntime().exec(new String[]{"input", "keyevent", String.valueOf(keyCode)}).waitFor();
        } catch (Exception e) {
            // A failure is only logged, and the caller gets no sign that the key was not pressed.
            DBLog.e(TAG, "screenEvent " + keyCode + ": " + e.getMessage());
        }
    }
}
