/*
 * Starts the control and analytics services each time the screen is created. It adds the update
 * fragment only on a fresh start; after a restore it takes the fragment the framework recreated.
 * While that fragment is held, it gets each key first, and isChecking drops it so keys go to the
 * base handler.
 */
package com.syvitro.playx2pro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.syvitro.playx2pro.anylistic.SyrevioAnylisticService;
import com.syvitro.playx2pro.fragment.FragmentKaraokeUpdate;
import com.syvitro.playx2pro.service.SyrevioControlService;
import com.syvitro.theme.abtractclass.fragment.DBFragment;

/**
 * The main screen: it starts the remote-control and analytics services and offers the update
 * prompt, which takes the remote's keys while it shows.
 */
public class KaraokeActivity extends DBFragmentActivity {
    public Typeface mTypefaceNormal = Typeface.DEFAULT;
    private DBFragment mFragmentUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karaoke);
        SyrevioControlService.startServiceControl(this, false);
        startService(new Intent(this, SyrevioAnylisticService.class));
        if (savedInstanceState != null) {
            // The fragment manager has already restored the fragment here, so adding a new one
            // would put a second copy in the layout.
            mFragmentUpdate = (DBFragment) getFragmentManager().findFragmentById(R.id.layout_karaoke);
            return;
        }
        mFragmentUpdate = new FragmentKaraokeUpdate();
        getFragmentManager().beginTransaction().add(R.id.layout_karaoke, mFragmentUpdate).commit();
    }

    /**
     * Closes the update prompt.
     */
    public void isChecking() {
        if (mFragmentUpdate != null) {
            // State loss is allowed so the prompt can close even after the state is saved; setting
            // the field to null sends later keys straight to the base class.
            getFragmentManager().beginTransaction().remove(mFragmentUpdate).commitAllowingStateLoss();
            mFragmentUpdate = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragmentUpdate != null && mFragmentUpdate.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
