/*
 * Keeps a foreground service alive that drains the analytics queues of SyrevioAnylisticManager,
 * one event and one group per pass. startSendData pops work on the handler thread. When both
 * queues are empty it waits DELTA_TIME ms through resendData; otherwise startSend hands the items
 * to a background executor. The worker sends items to the server when online, stores most events
 * in the encrypted database through AnylisticSqliteDAO, then posts startSendData back. Only one
 * batch is in flight at a time, because the next pop happens after the worker finishes; mPolling
 * gates the loop.
 */
package com.syvitro.playx2pro.anylistic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.syvitro.executor.DBExecutorSupplier;
import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.playx2pro.webservice.SyrevioNetUtils;
import com.syvitro.utils.ApplicationUtils;
import com.syvitro.utils.DBLog;

/**
 * Runs in the foreground and polls SyrevioAnylisticManager for queued events and groups, then sends
 * and stores them off the main thread.
 */
public class SyrevioAnylisticService extends Service implements IDBAnylisticConstants {

    /**
     * Milliseconds between polls while both queues are empty.
     */
    public static final int DELTA_TIME = 5000;
    public static final String TAG = SyrevioAnylisticService.class.getSimpleName();
    private AnylisticSqliteDAO mAnalisticDAO;
    /**
     * Created on the main thread where the service is built, so every poll and every post from the
     * worker runs startSendData there.
     */
    private Handler mHandler = new Handler();
    /**
     * True from the first start command until onDestroy: one poll loop runs at a time.
     */
    private boolean mPolling;

    @Override
    public void onCreate() {
        super.onCreate();
        // The DAO is shared with any other caller of getInstance; this service opens and closes it
        // around each stored event.
        mAnalisticDAO = AnylisticSqliteDAO.getInstance(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart by the system, skips both the foreground
        // notification and the start of the loop.
        if (intent != null) {
            try {
                // On Android 8 and later the service is promoted to the foreground with a
                // minimum-priority notification on an IMPORTANCE_NONE channel; the process id
                // doubles as the notification id.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String NOTIFICATION_CHANNEL_ID = "syrevio";
                    String channelName = "Background Service";
                    NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
                    chan.setLightColor(Color.BLUE);
                    chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(chan);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                    Notification notification = notificationBuilder.setOngoing(true).setSmallIcon(R.mipmap.ic_launcher).setContentTitle("App is running in background").setPriority(NotificationCompat.PRIORITY_MIN).setCategory(Notification.CATEGORY_SERVICE).build();
                    startForeground(Process.myPid(), notification);
                }
                DBLog.e(TAG, "service "+TAG+" is running");
                // Later start commands only refresh the notification, so repeated start requests
                // never begin a second loop.
                if (!mPolling) {
                    mPolling = true;
                    startSendData();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void startSendData(){
        // Stops a delayed post or a finishing worker from polling again after onDestroy.
        if (!mPolling) {
            return;
        }
        // Each pass takes at most one event and one group; for example, with three queued events
        // and no groups, three worker runs follow back to back, then polling slows to every
        // DELTA_TIME ms.
        EventObject mEventObject = SyrevioAnylisticManager.getInstance().popEventObject();
        EventGroup group = SyrevioAnylisticManager.getInstance().popEventGroup();
        if(mEventObject==null&&group==null) {
            resendData();
        }
        else{
            // After items are handed over, the worker polls again once it is done with them.
            startSend(mEventObject,group);
        }
    }

    /**
     * Schedules one later poll on mHandler; this pending post is what onDestroy cancels.
     */
    private void resendData(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startSendData();
            }
        },DELTA_TIME);
    }

    private void startSend(EventObject mEventObject,EventGroup eventGroup){
        DBExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                if(mEventObject!=null) {
                    try {
                        int event_id = mEventObject.getEventId();
                        // An event goes online only when the device has a connection, its id is
                        // EVENT_SELECTED_SINGER, EVENT_SELECTED_SONG or EVENT_NEXT_SONG, and the
                        // event itself allows sending.
                        if(ApplicationUtils.checkInternet(SyrevioAnylisticService.this)&&(event_id == EVENT_SELECTED_SINGER||event_id == EVENT_SELECTED_SONG||event_id==EVENT_NEXT_SONG)){
                            if(mEventObject.isSendOnline()) {
                                DBLog.e(TAG, "getBonusId : " + mEventObject.getBonusId() + " getValue:  " + mEventObject.getValue());
                                SyrevioNetUtils.trackingData(event_id,mEventObject.getBonusId(),mEventObject.getValue(), mEventObject.getYoutubeData());
                            }
                        }
                        // Every event except EVENT_NEXT_SONG is stored, and once the row count
                        // passes MAX_EVENT_STORAGE a batch of rows is deleted first. If open()
                        // failed, getNumberRecord gives -1, so nothing is trimmed and the insert
                        // returns false.
                        if(event_id!= EVENT_NEXT_SONG) {
                            mAnalisticDAO.open();
                            if(mAnalisticDAO.getNumberRecord()>MAX_EVENT_STORAGE){
                                mAnalisticDAO.deleteCachedRecord();
                            }
                            mAnalisticDAO.importEventObject(mEventObject);
                            mAnalisticDAO.close();
                        }
                        // The event is removed from the manager whether storing succeeded or
                        // threw, so a failed event is not retried.
                        SyrevioAnylisticManager.getInstance().removeEventObject(mEventObject);
                    }catch (Exception e){
                        e.printStackTrace();
                        SyrevioAnylisticManager.getInstance().removeEventObject(mEventObject);
                    }finally {
                        // close() runs again here so an exception between open and close does not
                        // leave the connection open; a second call does nothing because close()
                        // checks for null.
                        if(mAnalisticDAO !=null){
                            mAnalisticDAO.close();
                        }
                    }
                }
                if(eventGroup!=null){
                    DBLog.e(TAG, "===> group="+eventGroup+"=====>data="+eventGroup.getData());
                    try{
                        // Groups are only sent online, using the stored ktv id and lip settings;
                        // with no connection nothing is done with the group here.
                        if(ApplicationUtils.checkInternet(SyrevioAnylisticService.this)){
                        SyrevioNetUtils.trackingGroup(eventGroup, SettingManager.getKtvId(getApplicationContext()), SettingManager.getLip(getApplicationContext()));
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Posting back to mHandler continues the loop on the main thread only after both
                // items are handled, which keeps one batch in flight.
                mHandler.post(SyrevioAnylisticService.this::startSendData);
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending poll and ends the loop so that no poll runs after the service is gone.
        mPolling = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
