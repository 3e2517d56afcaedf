/*
 * Android service that keeps a remote-control connection open through ConnectSmartListEx on port
 * 1890 and turns each text message into a device key action. A message is split on ":" into a
 * numeric command and a data part. The command is mapped to a key code that is injected through
 * Instrumentation or a shell screen event on a background executor. On disconnect it asks the
 * manager to restart the connection, and each start command reconnects if needed. The static
 * helpers start or stop the service only when SettingManager reports it stopped or running.
 */
package com.syvitro.playx2pro.service;

import android.app.Instrumentation;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;

import com.syrevio.socket.hanetinterface.ISyrevioMessageListener;
import com.syvitro.executor.DBExecutorSupplier;
import com.syvitro.playx2pro.constants.ICommandConstants;
import com.syvitro.playx2pro.constants.ISyrevioConstants;
import com.syvitro.playx2pro.dataMng.ConnectSmartListEx;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.shell.ShellUtils;
import com.syvitro.utils.DBLog;
import com.syvitro.utils.StringUtils;

public class SyrevioControlService extends Service implements ISyrevioConstants, ICommandConstants {
    public static final String TAG = SyrevioControlService.class.getSimpleName();
    public Context mContext;
    public ConnectSmartListEx mConnectMng;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The connection starts in onCreate with mMessageListener, before the first onStartCommand
        // arrives.
        mConnectMng = new ConnectSmartListEx(SyrevioControlService.this, 1890);
        mConnectMng.startConnect(mMessageListener);
    }

    private ISyrevioMessageListener mMessageListener = new ISyrevioMessageListener() {

        @Override
        public void onConnected(String ip, int port) {
            DBLog.e(TAG, "ip: " + ip + "\nport: " + port);
        }

        @Override
        public void onDisconnect() {
            DBLog.e(TAG, "Disconect");
            try {
                if (mConnectMng != null) {
                    // Restarts with the same listener, so later disconnects keep triggering
                    // further delayed restarts; any exception is only printed.
                    mConnectMng.startRemoteWithDelay(mMessageListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMessageReceived(String message) {
            try {
                if (!StringUtils.isEmptyString(message)) {
                    DBLog.e(TAG, "message: " + message);
                    // Kiểm tra key content
                    String[] strings = message.split(":");
                    DBLog.e(TAG, "length: " + strings.length + "\n" + strings.length);
                    if (strings != null && strings.length >= 2) {
                        int command = Integer.parseInt(strings[0]);
                        String data = strings[1];
                        // processKeyDown returns false on every path, so processOtherCommand runs
                        // for every parsed command, and ENTER also queues its shell event first.
                        if (!processKeyDown(command)) {
                            processOtherCommand(command, data);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Synchronized on the service, so commands are dispatched one at a time. The chain mixes
     * ICommandConstants codes with raw KeyEvent codes, and the first match wins. Unmatched
     * commands do nothing, and data is only logged.
     */
    private synchronized void processOtherCommand(int command, String data) {
        DBLog.e(TAG, "command_heheh: " + command + "\n" + data);
        if (command == COMMAND_VOLUME_UP) {
            getKeyBoardControl(KeyEvent.KEYCODE_VOLUME_UP);
        } else if (command == KeyEvent.KEYCODE_MEDIA_STOP) {
            getKeyBoardControl(KeyEvent.KEYCODE_MEDIA_STOP);
        } else if (command == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            getKeyBoardControl(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        } else if (command == KeyEvent.KEYCODE_MEDIA_NEXT) {
            getKeyBoardControl(KeyEvent.KEYCODE_MEDIA_NEXT);
        } else if (command == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            getKeyBoardControl(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        } else if (command == COMMAND_VOLUME_DOWN) {
            getKeyBoardControl(KeyEvent.KEYCODE_VOLUME_DOWN);
        } else if (command == COMMAND_INCREASING_PITCH) {
            // The pitch constants are passed through as key codes unchanged.
            getKeyBoardControl(COMMAND_INCREASING_PITCH);
        } else if (command == COMMAND_DECREASING_PITCH) {
            getKeyBoardControl(COMMAND_DECREASING_PITCH);
        } else if (command == KeyEvent.KEYCODE_MENU) {
            getKeyBoardControl(KeyEvent.KEYCODE_MENU);
        } else if (command == COMMAND_DPAD_UP_TRACK) {
            getKeyBoardControl(KeyEvent.KEYCODE_DPAD_UP);
        } else if (command == COMMAND_DPAD_LEFT_TRACK) {
            getKeyBoardControl(KeyEvent.KEYCODE_DPAD_LEFT);
        } else if (command == COMMAND_DPAD_RIGHT_TRACK) {
            getKeyBoardControl(KeyEvent.KEYCODE_DPAD_RIGHT);
        } else if (command == COMMAND_DPAD_DOWN_TRACK) {
            getKeyBoardControl(KeyEvent.KEYCODE_DPAD_DOWN);
        } else if (command == KeyEvent.KEYCODE_ESCAPE) {
            // BACK and the shell TAB go to different executors, so their order of delivery is not
            // guaranteed.
            getKeyBoardControl(KeyEvent.KEYCODE_BACK);
            DBExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    ShellUtils.screenEvent(KeyEvent.KEYCODE_TAB);
                }
            });
        }
    }

    /**
     * Only KEYCODE_ENTER does anything: it queues a shell Enter event on the background executor.
     */
    private boolean processKeyDown(int keyCode) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            DBExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    ShellUtils.screenEvent(KeyEvent.KEYCODE_ENTER);
                }
            });
            flag = false;
        }
        return flag;
    }

    /**
     * sendKeyDownUpSync blocks until the event is handled, so it runs on the lightweight executor
     * rather than the caller's thread. The method returns true once the task is queued, false if
     * queueing throws, and callers ignore the result.
     */
    private boolean getKeyBoardControl(final int action) {
        boolean flag = true;
        try {
            DBExecutorSupplier.getInstance().forLightWeightBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(action);
                }
            });
            return flag;
        } catch (Exception e) {
            DBLog.e(TAG, e.toString());
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                // The extra defaults to -1 when absent and is only logged.
                int keyContent = intent.getIntExtra(KEY_SYREVIO_CONTROL, -1);
                DBLog.e(TAG, "keyContent: " + keyContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every start request reconnects if the manager reports it is not connected.
        if (mConnectMng != null && !mConnectMng.isConnect()) {
            mConnectMng.startConnect(mMessageListener);
        }
        // START_STICKY lets the system recreate the service with a null intent, which the null
        // check above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mConnectMng != null) {
            try {
                // If stopRemote throws, onStopBroadcaster is skipped and mConnectMng stays set.
                mConnectMng.stopRemote();
                mConnectMng.onStopBroadcaster();
                mConnectMng = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startServiceControl(Context context, boolean hasKey) {
        if (!SettingManager.isMyServiceRunning(SyrevioControlService.class, context)) {
            Intent intentControl = new Intent(context, SyrevioControlService.class);
            // When hasKey is true, the extra is set to 1, which onStartCommand reads and logs.
            if (hasKey)
                intentControl.putExtra(KEY_SYREVIO_CONTROL, 1);
            context.startService(intentControl);
        }
    }

    public static void stopService(Context context) {
        // Stops only when SettingManager reports the service running.
        if (SettingManager.isMyServiceRunning(SyrevioControlService.class, context)) {
            context.stopService(new Intent(context, SyrevioControlService.class));
        }
    }
}
