/*
 * Creates SyrevioControlService through Robolectric, connects a TCP socket as the phone and writes
 * code:text lines to it. Keys the service sends through Instrumentation are caught by the
 * RecordingInstrumentation shadow; input calls are read back from a file named input in the folder
 * that STUBS_STATE names, one keyevent line per call. The same socket then receives a command the
 * service sends.
 */
package com.syvitro.playx2pro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/** A phone on TCP 1969 drives the box: its lines become key presses through `input` and Instrumentation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyrevioControlServiceTest.RecordingInstrumentation.class)
public class SyrevioControlServiceTest {

    /** Records the keys the service sends through Instrumentation, which delivers nothing under Robolectric. */
    @Implements(Instrumentation.class)
    public static class RecordingInstrumentation extends ShadowInstrumentation {
        /**
         * Static because Robolectric creates the shadow, so the test can reach it only through the
         * class; it is cleared at the start of the test.
         */
        static final BlockingQueue<Integer> keys = new LinkedBlockingQueue<>();

        @Implementation
        protected void sendKeyDownUpSync(int key) {
            keys.add(key);
        }
    }

    /**
     * Rereads the file every 50 ms until it holds every expected line or 10 s have passed, then
     * returns whatever is there for the caller to check.
     */
    private static List<String> inputCalls(File file, String... expected) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            // A file that does not exist yet counts as no calls.
            List<String> lines = file.exists() ? Files.readAllLines(file.toPath()) : Arrays.asList();
            if (lines.containsAll(Arrays.asList(expected)) || System.nanoTime() > end) {
                return lines;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void phoneLinesBecomeKeyPressesAndCommandsGoBack() throws Exception {
        File input = new File(System.getenv("STUBS_STATE"), "input");
        // Deleted so lines from an earlier run don't count.
        input.delete();
        RecordingInstrumentation.keys.clear();
        ServiceController<SyrevioControlService> controller = Robolectric.buildService(SyrevioControlService.class).create();
        SyrevioControlService service = controller.get();
        try {
            // No phone is connected yet, so nothing can be sent.
            assertFalse(service.mConnectMng.sendCommand(12, "on"));
            try (Socket phone = new Socket("127.0.0.1", 1969)) {
                // Autoflush sends each line as soon as println writes it.
                PrintWriter out = new PrintWriter(phone.getOutputStream(), true);
                BufferedReader in = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8));
                // Malformed lines sit among the coded ones; the keys expected below still arrive
                // after them.
                for (String line : new String[]{"66:x", "no colon", "x:1", "111:x", "9:x", "87:x", "105:x"}) {
                    out.println(line);
                }
                // The Instrumentation keys are expected in this order.
                int[] expected = {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_DPAD_UP};
                for (int key : expected) {
                    assertEquals(Integer.valueOf(key), RecordingInstrumentation.keys.poll(10, TimeUnit.SECONDS));
                }
                List<String> calls = inputCalls(input, "keyevent 66", "keyevent 61");
                // Exactly two input calls, so no other line made one.
                assertEquals(2, calls.size());
                assertTrue(calls.containsAll(Arrays.asList("keyevent 66", "keyevent 61")));

                assertTrue(service.mConnectMng.isConnect());
                assertTrue(service.mConnectMng.sendCommand(12, "on"));
                assertEquals("12:on", in.readLine());
            }
        } finally {
            // Destroys the service even when an assertion fails.
            controller.destroy();
        }
    }
}
