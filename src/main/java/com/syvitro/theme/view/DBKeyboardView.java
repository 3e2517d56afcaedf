/*
 * Two static checks: whether a key code is the directional pad's right key, or its left key.
 */
package com.syvitro.theme.view;

import android.view.KeyEvent;

/**
 * The remote's direction keys.
 */
public class DBKeyboardView {

    public static boolean isRightKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    public static boolean isLeftKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }
}
