package com.syvitro.playx2pro;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.syvitro.theme.listener.IDBKeyboardListener;

/**
 * Base activity of the app's screens: it hands the remote's keys to its keyboard listener.
 */
public class DBFragmentActivity extends Activity {
    private IDBKeyboardListener mDbKeyboardListener;

    /**
     * Marks the view that holds the remote's focus, which its background selector shows, and gives it
     * the view focus once it is in its window, in touch mode too, so that OK presses it. An unmarked
     * view takes no focus in touch mode, so one tap clicks it.
     */
    public static void focusView(View view, boolean focused) {
        view.setSelected(focused);
        view.setFocusableInTouchMode(focused);
        if (focused) {
            view.post(view::requestFocus);
        }
    }

    public void setDbKeyboardListener(IDBKeyboardListener listener) {
        mDbKeyboardListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a listener every key gets the platform's handling.
        if (mDbKeyboardListener != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    mDbKeyboardListener.onKeyDirection(16);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    mDbKeyboardListener.onKeyDirection(17);
                    return true;
                // Enter and the remote's centre key both count as OK.
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    mDbKeyboardListener.onKeyEnter();
                    return true;
                // Consumed here, so the activity's own back handling is skipped and the listener
                // decides what back does.
                case KeyEvent.KEYCODE_BACK:
                    mDbKeyboardListener.onKeyBack();
                    return true;
                case KeyEvent.KEYCODE_DEL:
                    mDbKeyboardListener.onKeyDelete();
                    return true;
                // Keys the listener declines fall through to the activity's default handling.
                default:
                    if (mDbKeyboardListener.onKeyOther(keyCode)) {
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
