package com.syvitro.theme.abtractclass.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment of the app's screens: it inflates its layout, then finds its views, and takes the
 * remote's keys from its activity.
 */
public abstract class DBFragment extends Fragment {
    protected View mRootView;

    public abstract View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void findView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView runs only after onInflateLayout has set mRootView, so subclasses can look their
        // views up in it.
        mRootView = onInflateLayout(inflater, container, savedInstanceState);
        findView();
        return mRootView;
    }

    /**
     * Returns true when the key was handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default no key is handled, so subclasses override this only for the keys they take.
        return false;
    }

    /**
     * 16 is left and 17 right.
     */
    public void onKeyDirection(int direction) {
    }

    public void invalidateFocus() {
    }
}
