/*
 * Drives ConnectSmartListEx while a plain ServerSocket holds port 1969, and idles Robolectric's
 * main looper to advance the clock that schedules its retries. The error and start listeners log
 * each retry flag and each started port, so the retry schedule shows up as list contents. The last
 * test makes the first HostBroadcaster fail with an over-long box name, then checks that a new
 * broadcaster announces the short name.
 */
package com.syvitro.playx2pro.dataMng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.syrevio.socket.client.IPReceiver;
import com.syrevio.socket.hanetinterface.ISyrevioMessageListener;
import com.syrevio.socket.server.HostBroadcaster;
import com.syvitro.playx2pro.settings.SettingManager;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that its System.currentTimeMillis follows the test's clock.
@Config(instrumentedPackages = "com.syvitro.playx2pro.dataMng")
public class ConnectSmartListExTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectSmartListEx connect = new ConnectSmartListEx(context, 1969);
    private final List<Boolean> willRetry = new ArrayList<>();
    private final List<Integer> started = new ArrayList<>();
    private final ISyrevioMessageListener listener = new ISyrevioMessageListener() {
        @Override
        public void onConnected(String ip, int port) {
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onMessageReceived(String message) {
        }
    };

    /**
     * Listeners go in before startConnect because the first failure is reported inside it: the
     * first assertion sees one entry before any idling.
     */
    private void startWithPortTaken() {
        connect.setOnServerErrorListener((message, retry) -> willRetry.add(retry));
        connect.setOnServerStartListener(started::add);
        connect.startConnect(listener);
    }

    /**
     * Runs the main looper tasks that fall due within millis and moves the test clock by that
     * much, which is what fires the delayed retries.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Frees port 1969 and stops the broadcaster thread after every test, whether it passed or
     * failed.
     */
    @After
    public void stop() {
        connect.stopRemote();
        connect.onStopBroadcaster();
    }

    @Test
    public void aTakenPortIsRetriedUntilItIsFree() throws Exception {
        // Closing this socket at the brace frees the port, so retries before that fail and later
        // ones can bind.
        try (ServerSocket taken = new ServerSocket(1969)) {
            startWithPortTaken();
            assertEquals(Collections.singletonList(true), willRetry);
            idle(1000);
            assertEquals(Arrays.asList(true, true), willRetry);
        }
        // Idled time now totals 3 s, which reaches the next retry; it finds the port free and
        // reports 1969 once.
        idle(2000);
        assertEquals(Collections.singletonList(1969), started);
        assertTrue(connect.mSyrevioServer.isServerSocketValid());
    }

    @Test
    public void retryingGivesUpAfterItsTimeBudget() throws Exception {
        try (ServerSocket taken = new ServerSocket(1969)) {
            startWithPortTaken();
            // Retries at 1, 3, 7, 15, 23 and 31 s; the check after the last sees more than 30 s.
            idle(60000);
        }
        // Seven failures are reported with retry true, then one with false, and nothing more
        // arrives in the rest of the 60 s.
        assertEquals(Arrays.asList(true, true, true, true, true, true, true, false), willRetry);
        assertTrue(started.isEmpty());
    }

    @Test
    public void aFailedAnnouncementIsRestarted() throws Exception {
        char[] tooLong = new char[70000];
        Arrays.fill(tooLong, 'x');
        context.getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SettingManager.KEY_BOX_NAME, new String(tooLong)).commit();
        connect.startBroadcaster();
        HostBroadcaster failed = connect.mHostBroadcaster;
        // Waits up to 5 s for the failed thread to end, so the name change below reaches only its
        // replacement.
        failed.join(5000);

        context.getSharedPreferences(SettingManager.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(SettingManager.KEY_BOX_NAME, "Living room").commit();
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        IPReceiver receiver = new IPReceiver();
        receiver.setOnReceiverListener(new IPReceiver.ReceiverListener() {
            @Override
            public void onReceive(String msgResponse, String ip) {
                received.add(msgResponse);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        receiver.start();
        try {
            idle(2500);
            assertNotSame(failed, connect.mHostBroadcaster);
            // Polls in real time for up to 10 s because the broadcaster and receiver run on their
            // own threads; the announcement is the name, a colon and the connection state.
            assertEquals("Living room:Not connected", received.poll(10, TimeUnit.SECONDS));
        } finally {
            // Sits in finally so the receiver thread stops even when an assertion fails.
            receiver.stopRunning();
        }
    }
}
