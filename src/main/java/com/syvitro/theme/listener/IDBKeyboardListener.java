package com.syvitro.theme.listener;

/**
 * Receives the remote's keys from DBFragmentActivity. Directions are 16 for left and 17 for right.
 */
public interface IDBKeyboardListener {
    /**
     * The values 16 and 17 differ from the DPAD key codes that DBKeyboardView checks.
     */
    void onKeyDirection(int direction);

    void onKeyEnter();

    void onKeyBack();

    void onKeyDelete();

    /**
     * Returns true when the key was handled.
     */
    boolean onKeyOther(int keyCode);
}
