/*
 * Runs the ad session loop as a process-wide singleton. startSession reloads pending ad
 * confirmations from disk on a worker thread and then reschedules itself. A separate 15-second
 * loop sends the entry at the head of the confirmation list to the server. Three Handlers keep
 * independent timers: mHandler holds the single pending session restart, mConfirmHandler holds the
 * confirmation tick, and resetData clears mNewAdHandler. queueAdObjects adds confirmations and
 * confirmAds removes them once the server answers; the list is rewritten to confirmads.dat after
 * each change, under the manager's monitor. startGetNewAds opens a window that isTimeForAds
 * consumes once, and stopSession or onDestroy cancel the timers.
 */
package com.syvitro.playx2pro.hanetads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.syvitro.playx2pro.download.DBDownloadListener;
import com.syvitro.playx2pro.download.DBDownloadTask;
import com.syvitro.playx2pro.hanetads.object.ConfirmAdObject;
import com.syvitro.playx2pro.hanetads.object.SyrevioAdObject;
import com.syvitro.playx2pro.hanetads.object.SyrevioPreRollAdObject;
import com.syvitro.playx2pro.hanetads.object.ListLinkMediaObject;
import com.syvitro.playx2pro.hanetads.object.ResultAdObject;
import com.syvitro.playx2pro.hanetads.object.TokenObject;
import com.syvitro.playx2pro.object.SongObject;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.task.IDBCallback;
import com.syvitro.utils.ApplicationUtils;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.DBSynchonizationThread;
import com.syvitro.utils.IOUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class SyrevioAdsManager implements ISyrevioAdsConstants, DBSynchonizationThread.OnDBSynchonizationListener {
    public static final String TAG = SyrevioAdsManager.class.getSimpleName();

    /**
     * Singleton instance. onDestroy clears it so that the next getInstance builds a fresh manager.
     */
    private static SyrevioAdsManager downloadManager;

    private final Context mContext;
    private DBSynchonizationThread mDBSync;
    /**
     * Holds the single pending session restart. Both the 4-minute retry and the 30-minute refresh
     * clear this handler before posting, so the later call replaces the earlier one.
     */
    private Handler mHandler = new Handler();
    private Handler mNewAdHandler = new Handler();
    private Handler mConfirmHandler = new Handler();

    private DBDownloadAdsManager mDBDownloadAdMng;

    private TokenObject tokenObject;
    private ListLinkMediaObject linkMediaObject;

    private ISyrevioRequestAdsListener syrevioRequestAdsListener;

    /**
     * Holds the loop-time timer from startGetNewAds. It is cleared before each new timer, so at
     * most one is pending.
     */
    private final CompositeDisposable disposablesHandel = new CompositeDisposable();

    private SyrevioPreRollAdObject preRollAdObject;

    /**
     * Pending confirmations, newest at index 0. The list is mirrored to FILE_NAME_CONFIRM in the
     * download folder.
     */
    private ArrayList<ConfirmAdObject> listConfirmAdObjects;

    /**
     * True while an ad window is open. isTimeForAds clears it on the first read, and resetData
     * also clears it.
     */
    private volatile boolean isAllowCheckAdOther;

    private SyrevioAdsManager(Context context) {
        mContext = context;

        listConfirmAdObjects = new ArrayList<>();

        // Worker that runs queued IDBCallbacks. The manager is its listener and runs each callback
        // in onExcute.
        mDBSync = new DBSynchonizationThread(this, 3);
        mDBDownloadAdMng = DBDownloadAdsManager.getInstance(context);
        // Whether a download finishes or fails, the 30-minute refresh replaces the 4-minute retry
        // and a download broadcast is sent.
        mDBDownloadAdMng.setDownloadListener(new DBDownloadListener() {
            @Override
            public void preDownload(DBDownloadTask paramTask) {

            }

            @Override
            public void preFinishDownload(DBDownloadTask task) {

            }

            @Override
            public void updateProcess(DBDownloadTask paramTask) {

            }

            @Override
            public void finishDownload(DBDownloadTask paramTask) {
                startLoadAgainAds();
                startBroadcastCheck();
            }

            @Override
            public void errorDownload(DBDownloadTask paramTask, Throwable paramThrowable) {
                startLoadAgainAds();
                startBroadcastCheck();
            }
        });
    }

    /**
     * Creates the manager on the first call. Later calls return the same manager and ignore the
     * passed context until onDestroy resets it.
     */
    public static SyrevioAdsManager getInstance(Context context) {
        if (downloadManager == null) {
            downloadManager = new SyrevioAdsManager(context);
        }
        return downloadManager;
    }

    private void startBroadcastCheck() {
        // The action string is the app's package name plus .action.DOWNLOAD, and the extra t
        // carries 153 as given.
        Intent intent = new Intent(mContext.getPackageName() + ".action.DOWNLOAD");
        intent.putExtra("t", 153);
        mContext.sendBroadcast(intent);
    }

    public void onDestroy() {
        // stopSession cancels the session and confirmation timers and the new-ad work before the
        // worker thread is shut down.
        stopSession();

        if (mDBSync != null) {
            mDBSync.onDestroy();
            mDBSync = null;
        }

        mHandler.removeCallbacksAndMessages(null);
        mConfirmHandler.removeCallbacksAndMessages(null);

        if(mDBDownloadAdMng != null) {
            mDBDownloadAdMng.onDestroy();
        }

        if(listConfirmAdObjects != null) {
            listConfirmAdObjects.clear();
            listConfirmAdObjects = null;
        }

        this.tokenObject = null;

        // Clearing the singleton lets getInstance build a new manager with a fresh worker, list
        // and download listener.
        downloadManager = null;
    }

    // reloads the pending confirmations from disk, then schedules the next session; the
    // confirmation loop runs while the session does
    public void startSession(final boolean delayToLoadAgain) {
        // Restarting the confirmation loop here cancels any pending tick, so each session starts a
        // fresh 15-second wait.
        startCheckConfirmAds();
        // When offline, or after onDestroy, the disk read is skipped and only the 4-minute retry
        // is scheduled.
        if(ApplicationUtils.isOnline(mContext) && mDBSync != null) {
            mDBSync.queueObject(new IDBCallback() {
                @Override
                public void onAction() {
                    try {
                        String folderSave = DBDownloadAdsManager.getDownloadAds(mContext);
                        File file = new File(folderSave, SyrevioAdsManager.FILE_NAME_CONFIRM);
                        // Under the lock of queueAdObjects, so no entry is queued between the read
                        // and the replacement.
                        synchronized (SyrevioAdsManager.this) {
                            // A missing file leaves the in-memory list as it is. A null parse
                            // result is replaced by an empty list, so later adds and confirmations
                            // still have a list to work on.
                            if(file.exists() && file.isFile()) {
                                String data = IOUtils.readString(folderSave, SyrevioAdsManager.FILE_NAME_CONFIRM);
                                listConfirmAdObjects = SyrevioAdsJsonParsingUtils.parseListConfirmAdObjects(data);
                                if(listConfirmAdObjects == null) {
                                    listConfirmAdObjects = new ArrayList<ConfirmAdObject>();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This runs even after an exception, so the session loop keeps rescheduling
                    // itself.
                    startLoadAgainWithTimeOut();
                }
            });
        } else {
            startLoadAgainWithTimeOut();
        }
    }

    private void startLoadAgainWithTimeOut() {
        // TIME_OUT_LOAD_AGAIN is 240000 ms. Clearing first keeps only one restart pending on
        // mHandler and overrides a 30-minute refresh if one was set.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSession(false);
            }
        }, TIME_OUT_LOAD_AGAIN);
    }

    private void startCheckConfirmAds() {
        // Any pending tick is cleared before posting, because confirmAds can call back twice in
        // one round; the second reschedule replaces the first.
        mConfirmHandler.removeCallbacksAndMessages(null);
        mConfirmHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // confirmAds always calls this callback on its way out, so the loop continues
                // every 15000 ms whether or not an entry was sent.
                confirmAds(new IDBCallback() {
                    @Override
                    public void onAction() {
                        startCheckConfirmAds();
                    }
                });
            }
        }, 15000);
    }

    private void startLoadAgainAds() {
        // Reached from the download listener. It replaces the 4-minute retry with the 1800000 ms
        // refresh.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSession(false);
            }
        }, TIME_TO_REFRESH);
    }

    /**
     * Cancels pending new-ad work and the loop-time timer, and closes the ad-other window opened by
     * startGetNewAds.
     */
    public void resetData() {
        mNewAdHandler.removeCallbacksAndMessages(null);
        disposablesHandel.clear();

        this.preRollAdObject = null;
        isAllowCheckAdOther = false;
    }

    public void startGetNewAds() {
        // Disposing the previous timer first means that repeated calls restart the countdown
        // instead of stacking windows.
        disposablesHandel.clear();

        final int time = SettingManager.getLoopTime(mContext);
        final boolean allowAds = SettingManager.getAllowAds(mContext);

        // Loop time is in seconds, so a setting of 45 gives a 45000 ms timer. A zero or negative
        // value, or ads being disallowed, opens no window.
        if (time > 0 && allowAds) {
            // Observable.timer emits a single value, so each call opens the window at most once.
            disposablesHandel.add(Observable.timer(time * 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // Set from the io scheduler; isTimeForAds takes it under the lock.
                            isAllowCheckAdOther = true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            DBLog.d(TAG, "onError>>>"+e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            DBLog.d(TAG, "onComplete>>>");
                        }
                    }));
        }
    }

    public void stopSession() {
        // Both timers are stopped, so neither the session restart nor the confirmation loop runs
        // again until startSession is called.
        mHandler.removeCallbacksAndMessages(null);
        mConfirmHandler.removeCallbacksAndMessages(null);

        resetData();

        // With the listener dropped, later error reports from startLoadAds reach no one.
        syrevioRequestAdsListener = null;
    }

    public void startLoadAds(final SongObject songObject, final String function, long timeClient) {
        // A null song returns without notifying the listener.
        if (songObject == null) {
            return;
        }

        try {
            // Without a token, link media, network or worker, the error is reported at once on the
            // calling thread.
            if (tokenObject == null || linkMediaObject == null || !ApplicationUtils.isOnline(mContext) || mDBSync == null) {
                if(syrevioRequestAdsListener != null) {
                    syrevioRequestAdsListener.onAdError(function);
                }
                return;
            }
            String token = tokenObject.getToken();
            String deviceCode = SettingManager.getDeviceId(mContext);
            String cityCode = SettingManager.getCityCode(mContext);
            // Otherwise the report comes from the worker thread when the queued callback runs. The
            // listener is checked at that time, so a stopSession call in between suppresses the
            // report.
            mDBSync.queueObject(new IDBCallback() {
                @Override
                public void onAction() {
                    if(syrevioRequestAdsListener != null) {
                        syrevioRequestAdsListener.onAdError(function);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception on the way still ends in onAdError for the same function.
            if(syrevioRequestAdsListener != null) {
                syrevioRequestAdsListener.onAdError(function);
            }
        }
    }


    public void setSyrevioRequestAdsListener(ISyrevioRequestAdsListener syrevioRequestAdsListener) {
        this.syrevioRequestAdsListener = syrevioRequestAdsListener;
    }


    /**
     * Returns the given time once per window and -1 otherwise. For example, after the timer fires,
     * isTimeForAds(30) returns 30, and a second call returns -1 until startGetNewAds opens a new
     * window. The lock makes the test and the clear one step, so two callers cannot both see the
     * window.
     */
    public synchronized long isTimeForAds(int time) {
        if(isAllowCheckAdOther) {
            isAllowCheckAdOther = false;
            return time;
        }
        return -1;
    }

    /**
     * Inserts at index 0, so the newest entry is the next one confirmAds sends, and rewrites the
     * whole file on every add.
     */
    public synchronized void queueAdObjects(ConfirmAdObject confirmAdObject) {
        try {
            // onDestroy nulls the list, so it is recreated here and adds made after that point are
            // still saved.
            if(listConfirmAdObjects == null) {
                listConfirmAdObjects = new ArrayList<>();
            }
            if(listConfirmAdObjects != null) {
                synchronized (listConfirmAdObjects) {
                    listConfirmAdObjects.add(0, confirmAdObject);
                    saveConfirmAds();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes every entry into one JSON array and overwrites FILE_NAME_CONFIRM. An empty list
     * writes [], so confirmed entries are not restored on the next reload. A null list writes
     * nothing.
     */
    public synchronized void saveConfirmAds() {
        try {
            if(listConfirmAdObjects != null) {
                JSONArray arrJsonArray = new JSONArray();
                if(listConfirmAdObjects.size() > 0) {
                    for(ConfirmAdObject confirmAdObject : listConfirmAdObjects) {
                        arrJsonArray.put(confirmAdObject.toJsonObject());
                    }
                }
                String dataSave = arrJsonArray.toString();
                String folderSave = DBDownloadAdsManager.getDownloadAds(mContext);
                IOUtils.writeString(folderSave, FILE_NAME_CONFIRM, dataSave);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends at most one entry per tick, the one at index 0. An entry is removed only when the
     * server call returns a result, so after a failed send it stays for the next tick.
     */
    private synchronized void confirmAds(final IDBCallback mCallback) {
        try {
            if(listConfirmAdObjects != null && listConfirmAdObjects.size() > 0 && ApplicationUtils.isOnline(mContext)) {
                final ConfirmAdObject mConfirmAdObject = listConfirmAdObjects.get(0);
                if(mConfirmAdObject != null && mDBSync != null) {
                    mDBSync.queueObject(new IDBCallback() {
                        @Override
                        public void onAction() {
                            // The network call runs on the worker thread without the manager's
                            // lock, so adds and saves are not blocked while it waits.
                            ResultAdObject resultAdObject = SyrevioAdsNetUtils.confirmAds(getTokenObject(), mConfirmAdObject);
                            if(resultAdObject != null) {
                                // Takes the manager's lock first, as queueAdObjects does, because
                                // this runs on the worker thread outside this method's monitor. A
                                // newer entry may stand at index 0 by now, so the sent one is
                                // removed by identity.
                                synchronized (SyrevioAdsManager.this) {
                                    listConfirmAdObjects.remove(mConfirmAdObject);
                                    saveConfirmAds();
                                    if(mCallback != null) {
                                        mCallback.onAction();
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every pass, including when offline, when the list is empty or after an
        // exception, which keeps the confirmation loop alive.
        if(mCallback != null) {
            mCallback.onAction();
        }
    }

    @Override
    public void onExcute(Object object) {
        if(object != null) {
            // Objects that are not IDBCallback are ignored.
            if(object instanceof IDBCallback) {
                ((IDBCallback)object).onAction();
            }
        }
    }

    /**
     * function identifies the request and is handed back unchanged, so callers can match each
     * result to its request.
     */
    public interface ISyrevioRequestAdsListener {
        void onAdLoaded(SyrevioAdObject adObject, String function);

        void onAdError(String function);
    }

    /**
     * Returns the token string, or null when no token object is held.
     */
    public String getTokenObject() {
        if(tokenObject != null) {
            return tokenObject.getToken();
        }
        return null;
    }
}
