/*
 * Runs a socket server on port 1969 beside a host broadcaster, retries server creation with
 * growing delays, and sends text commands to the connected client. startConnect starts the
 * broadcaster and then startRemote, which makes one immediate attempt and on failure hands over to
 * startRemoteWithDelay; that method posts attempts on mRemoteHandler until one succeeds or the
 * attempt or time budget runs out. retryAttemptCount and firstRetryTimestamp are shared by these
 * paths: fresh starts, successes and stopRemote zero them, while startRemoteWithDelay keeps them
 * across its own cleanup. Outcomes reach callers through OnServerStartListener and
 * OnServerErrorListener.
 */
package com.syvitro.playx2pro.dataMng;

import android.content.Context;
import android.os.Handler;

import com.syrevio.socket.constants.ISyrevioSocketConstant;
import com.syrevio.socket.hanetinterface.ISyrevioMessageListener;
import com.syrevio.socket.server.SyrevioServer;
import com.syrevio.socket.server.HostBroadcaster;
import com.syrevio.socket.server.IPBroadcaster;
import com.syvitro.playx2pro.R;
import com.syvitro.playx2pro.constants.ISyrevioConstants;
import com.syvitro.playx2pro.settings.SettingManager;
import com.syvitro.utils.DBLog;

public class ConnectSmartListEx implements ISyrevioSocketConstant, ISyrevioConstants {
    public static final String TAG = ConnectSmartListEx.class.getSimpleName();
    /**
     * Wait, in milliseconds, before a failed broadcaster is recreated.
     */
    private static final int TIME_DELAY_BROADCASTER = 2500;
    /**
     * Ceiling on delayed retries; startRemoteWithDelay gives up once retryAttemptCount reaches it.
     */
    private static final int MAX_RETRY_ATTEMPTS = 30;
    private static final int TIME_DELAY_RECONNECT_BASE = 1000; // Base delay: 1 second
    /**
     * Measured from firstRetryTimestamp; after six scheduled retries of 1, 2, 4, 8, 8 and 8 s at
     * least 31 s have passed, so this budget ends the loop long before 30 attempts.
     */
    private static final int MAX_RETRY_TIMEOUT_MS = 30000; // Maximum total retry time: 30 seconds
    public SyrevioServer mSyrevioServer;
    public HostBroadcaster mHostBroadcaster;
    private Context mContext;
    private int port;
    /**
     * Delayed attempts scheduled since the last reset, also quoted in log and error messages.
     */
    private int retryAttemptCount = 0;
    private long firstRetryTimestamp = 0; // Track when first retry started
    private OnServerErrorListener mServerErrorListener;
    private OnServerStartListener mServerStartListener;
    /**
     * Both handlers use the looper of the thread that builds this object; keeping them apart lets
     * onStopBroadcaster and stopRemote cancel only their own pending runnables.
     */
    private Handler mHostHandler = new Handler();
    private Handler mRemoteHandler = new Handler();

    public ConnectSmartListEx(Context context, int port) {
        this.mContext = context;
        this.port = port;
    }

    public void setOnServerStartListener(OnServerStartListener listener) {
        mServerStartListener = listener;
    }

    public void setOnServerErrorListener(OnServerErrorListener listener) {
        mServerErrorListener = listener;
    }

    /**
     * Reuses a working server by only swapping its listener; otherwise it tears down, makes one
     * immediate attempt, and passes any failure to startRemoteWithDelay with fresh counters.
     */
    private void startRemote(ISyrevioMessageListener listener) {
        // Check if server is already running
        if (mSyrevioServer != null && mSyrevioServer.isServerSocketValid()) {
            DBLog.d(TAG, "startRemote: Server already running on port 1969, skipping restart");
            mSyrevioServer.setSyrevioMessageListener(listener);
            // Reset retry counters since server is working
            this.retryAttemptCount = 0;
            this.firstRetryTimestamp = 0;
            return;
        }

        // Stops a held but invalid server and cancels queued retries so they cannot replace the
        // server made below.
        stopRemote();

        // Reset retry counter on fresh start
        this.retryAttemptCount = 0;
        this.firstRetryTimestamp = 0;

        // Try to create server immediately (no initial delay for first attempt)
        try {
            DBLog.e(TAG, "startRemote: Attempting to start server on port 1969");
            mSyrevioServer = new SyrevioServer(1969, 5);

            // Only start if socket is valid
            if (mSyrevioServer.isServerSocketValid()) {
                DBLog.e(TAG, "startRemote: Server socket created successfully, starting server");
                mSyrevioServer.setSyrevioMessageListener(listener);
                mSyrevioServer.start();
                DBLog.e(TAG, "startRemote: Server started successfully on port 1969");

                // Reset retry counters on successful start
                this.retryAttemptCount = 0;
                this.firstRetryTimestamp = 0;

                // Notify listener that server started successfully
                if (mServerStartListener != null) {
                    DBLog.d(TAG, "startRemote: Triggering onServerStarted callback");
                    mServerStartListener.onServerStarted(1969);
                }
            } else {
                DBLog.e(TAG, "startRemote: Failed to create server socket on port 1969 (port may be in use)");
                // Notify error listener
                if (mServerErrorListener != null) {
                    mServerErrorListener.onServerError("Failed to create server socket on port 1969 (port may be in use)", true);
                }
                // Retry with delay if creation failed
                startRemoteWithDelay(listener);
            }
        } catch (Exception e) {
            String errorMessage = "Exception during server initialization: " + e.getMessage();
            DBLog.e(TAG, "startRemote: " + errorMessage);
            e.printStackTrace();
            // Notify error listener
            if (mServerErrorListener != null) {
                mServerErrorListener.onServerError(errorMessage, true);
            }
            // Retry with delay if exception occurred
            startRemoteWithDelay(listener);
        }
    }

    /**
     * Schedules one more server creation on mRemoteHandler after a backoff delay; each failed
     * attempt calls back here, forming a loop that ends on success, on reaching 30 attempts, or
     * once 30 s have passed since the first retry.
     */
    public void startRemoteWithDelay(ISyrevioMessageListener messageListener) {
        // Only create new server if current one is not working
        if (mSyrevioServer == null || !mSyrevioServer.isServerSocketValid()) {
            // stopRemote zeroes the counters, so they are saved here and restored after it;
            // without this the attempt count and clock would restart on every call and neither
            // limit would be reached.
            int attempts = retryAttemptCount;
            long firstTimestamp = firstRetryTimestamp;
            stopRemote();
            // Keep the retry progress across the cleanup
            retryAttemptCount = attempts;
            firstRetryTimestamp = firstTimestamp;
        }

        // Check total retry timeout first (before incrementing count)
        if (firstRetryTimestamp == 0) {
            // The clock starts at the first call after a reset, not at the immediate attempt in
            // startRemote.
            firstRetryTimestamp = System.currentTimeMillis();
        }

        // Check if we've exceeded max retry attempts
        if (retryAttemptCount >= MAX_RETRY_ATTEMPTS) {
            DBLog.e(TAG, "startRemoteWithDelay: Max retry attempts (" + MAX_RETRY_ATTEMPTS + ") exceeded. Giving up.");
            if (mServerErrorListener != null) {
                mServerErrorListener.onServerError("Max retry attempts (" + MAX_RETRY_ATTEMPTS + ") exceeded. Giving up.", false);
            }
            return;
        }

        // Check total timeout
        long elapsedTime = System.currentTimeMillis() - firstRetryTimestamp;
        if (elapsedTime > MAX_RETRY_TIMEOUT_MS) {
            String timeoutMessage = "Retry timeout exceeded (" + (elapsedTime / 1000) + " seconds). Giving up.";
            DBLog.e(TAG, "startRemoteWithDelay: " + timeoutMessage);
            if (mServerErrorListener != null) {
                mServerErrorListener.onServerError(timeoutMessage, false);
            }
            return;
        }

        // Increment retry count after checks (so first attempt is attempt #1)
        retryAttemptCount++;

        // Exponential delay: 1s, 2s, 4s, 8s, then stays at 8s (capped at 10 seconds)
        int delay = Math.min((int) Math.pow(2.0, Math.min(retryAttemptCount - 1, 3)) * TIME_DELAY_RECONNECT_BASE, 10000);

        // The delay above doubles from TIME_DELAY_RECONNECT_BASE with the exponent held at 3:
        // attempts 1, 2 and 3 wait 1000, 2000 and 4000 ms, and attempt 4 onward waits 8000 ms,
        // under the 10000 ms ceiling.
        DBLog.e(TAG, "startRemoteWithDelay: Retry attempt #" + retryAttemptCount + "/" + MAX_RETRY_ATTEMPTS + " in " + delay + "ms (elapsed: " + (elapsedTime / 1000) + "s)");

        // The runnable reads retryAttemptCount when it runs, so its logs and messages show the
        // count at that moment.
        mRemoteHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    DBLog.e(TAG, "startRemoteWithDelay: Retry attempt #" + retryAttemptCount + " - creating server on port 1969");
                    // A held server is stopped first, so that its socket does not keep the port.
                    if (mSyrevioServer != null) {
                        mSyrevioServer.setSyrevioMessageListener(null);
                        mSyrevioServer.stop();
                    }
                    mSyrevioServer = new SyrevioServer(1969, 5);

                    // Only start if socket was created successfully
                    if (mSyrevioServer != null && mSyrevioServer.isServerSocketValid()) {
                        DBLog.e(TAG, "startRemoteWithDelay: Server socket created successfully on attempt #" + retryAttemptCount + ", starting server");
                        mSyrevioServer.setSyrevioMessageListener(messageListener);
                        mSyrevioServer.start();
                        DBLog.e(TAG, "startRemoteWithDelay: Server started successfully on port 1969 after " + retryAttemptCount + " retries");

                        // Reset retry counters on successful start
                        retryAttemptCount = 0;
                        firstRetryTimestamp = 0;

                        // Notify listener that server started successfully
                        if (mServerStartListener != null) {
                            DBLog.d(TAG, "startRemoteWithDelay: Triggering onServerStarted callback");
                            mServerStartListener.onServerStarted(1969);
                        }
                    } else {
                        String retryFailureMessage = "Retry #" + retryAttemptCount + " failed - server socket not created on port 1969 (port may be in use)";
                        DBLog.e(TAG, "startRemoteWithDelay: " + retryFailureMessage);
                        // Notify error listener
                        if (mServerErrorListener != null) {
                            // willRetry is true below 30 attempts, but the timeout check in the
                            // following call may still end retrying with a false message.
                            mServerErrorListener.onServerError(retryFailureMessage, retryAttemptCount < MAX_RETRY_ATTEMPTS);
                        }
                        // Retry again if creation failed
                        startRemoteWithDelay(messageListener);
                    }
                } catch (Exception e) {
                    String retryExceptionMessage = "Retry #" + retryAttemptCount + " exception: " + e.getMessage();
                    DBLog.e(TAG, "startRemoteWithDelay: " + retryExceptionMessage);
                    e.printStackTrace();
                    // Notify error listener
                    if (mServerErrorListener != null) {
                        mServerErrorListener.onServerError(retryExceptionMessage, retryAttemptCount < MAX_RETRY_ATTEMPTS);
                    }
                    // Retry again if exception occurred
                    startRemoteWithDelay(messageListener);
                }
            }
        }, delay);
    }

    /**
     * The broadcaster starts first, so its connected or not-connected text reflects the server
     * held before this call.
     */
    public void startConnect(ISyrevioMessageListener listener) {
        startBroadcaster();
        startRemote(listener);

        DBLog.d(TAG, "===============>start startConnect");
    }

    public void startBroadcaster() {
        // Runs only with the hotspot setting off and no broadcaster alive, which also keeps the
        // delayed restart below from creating a second one.
        if (!SettingManager.getEnableHotSpot(mContext) && mHostBroadcaster == null) {
            try {
                String boxName = SettingManager.getBoxName(mContext);
                String sInfo = mContext.getString(R.string.title_box_not_connected);

                // The text is fixed at creation and is not updated when the server connects later.
                if (isConnect()) {
                    sInfo = mContext.getString(R.string.title_box_connected);
                }

                DBLog.d(TAG, "===============>start mHostBroadcaster");
                mHostBroadcaster = new HostBroadcaster(boxName);
                mHostBroadcaster.setMessage(sInfo);
                mHostBroadcaster.setOnBroadcasterListener(new IPBroadcaster.BroadcasterListener() {
                    @Override
                    public void onError(Exception e) {
                        // Drops the failed instance after TIME_DELAY_BROADCASTER and recreates it,
                        // repeating for as long as errors keep arriving.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                mHostBroadcaster = null;
                                startBroadcaster();
                            }
                        };
                        mHostHandler.postDelayed(runnable, TIME_DELAY_BROADCASTER);
                    }
                });

                mHostBroadcaster.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Connected means a server exists and reports status 1; with no server it returns false.
     */
    public boolean isConnect() {
        boolean isConnected = false;

        if (mSyrevioServer != null && mSyrevioServer.getStatus() == 1) {
            isConnected = true;
        }

        return isConnected;
    }

    /**
     * Sends command_id and value joined by a colon, e.g. 7 with "on" gives "7:on"; returns false
     * when not connected or when sending throws, true once sendMessage returns. Synchronized so
     * calls on this object do not interleave.
     */
    public synchronized boolean sendCommand(int command_id, String value) {
        boolean result = false;
        try {
            boolean isConnected = isConnect();
            if (isConnected) {
                String sendValue = command_id + ":" + value;
                mSyrevioServer.sendMessage(sendValue);
                result = true;

                DBLog.e(TAG, "sendCommand: " + sendValue);
            }
        } catch (Exception e) {
            DBLog.e(TAG, "sendCommand Exception e: " + e.getMessage());
        }

        return result;
    }

    /**
     * Formats the number as text, so 7 and 12 send "7:12"; the nested call reenters the same lock.
     */
    public synchronized boolean sendCommand(int command_id, int value) {
        return sendCommand(command_id, String.valueOf(value));
    }

    public void onStopBroadcaster() {
        // Cancels a queued restart first, so a pending onError runnable cannot bring the
        // broadcaster back after this stop.
        mHostHandler.removeCallbacksAndMessages(null);
        try {
            if (mHostBroadcaster != null) {
                // The listener is cleared before stopping so errors raised while stopping do not
                // schedule a restart.
                mHostBroadcaster.setOnBroadcasterListener(null);
                mHostBroadcaster.stopRunning();
                mHostBroadcaster = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopRemote() {
        // Removing queued runnables ends any retry loop; the counters are zeroed here, which is
        // why startRemoteWithDelay saves and restores them.
        mRemoteHandler.removeCallbacksAndMessages(null);
        // Reset retry counters when stopping
        retryAttemptCount = 0;
        firstRetryTimestamp = 0;
        try {
            if (mSyrevioServer != null) {
                DBLog.d(TAG, "stopRemote: Stopping server and releasing port 1969");
                // Detaching the listener first keeps messages arriving during shutdown from
                // reaching it.
                mSyrevioServer.setSyrevioMessageListener(null);
                mSyrevioServer.stop();
                mSyrevioServer = null;
                DBLog.d(TAG, "stopRemote: Server stopped successfully");
            }
        } catch (Exception e) {
            DBLog.e(TAG, "stopRemote: Exception while stopping: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reset retry counters
     */
    public void resetRetryCounters() {
        // A retry already posted still runs; the attempt and time budgets restart from the next
        // startRemoteWithDelay call.
        this.retryAttemptCount = 0;
        this.firstRetryTimestamp = 0;
        DBLog.d(TAG, "resetRetryCounters: Retry counters have been reset");
    }

    /**
     * Called on each failed attempt; the messages that end retrying, on the attempt limit or the
     * timeout, carry willRetry false.
     */
    public interface OnServerErrorListener {
        void onServerError(String errorMessage, boolean willRetry);
    }

    /**
     * Receives 1969 after each successful start, whether immediate or delayed.
     */
    public interface OnServerStartListener {
        void onServerStarted(int port);
    }
}
