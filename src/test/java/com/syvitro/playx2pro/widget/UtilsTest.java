package com.syvitro.playx2pro.widget;

import static org.junit.Assert.assertEquals;

import com.syvitro.executor.DBExecutorSupplier;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NTP server is read and set through the box's `settings` tool (stubs/bin on the PATH). */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static String settings(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "settings";
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line = r.readLine();
            // Only the first output line is returned; it is read before waiting so the pipe cannot
            // stall the process.
            p.waitFor();
            return line;
        }
    }

    @Test
    public void getNtpServerReadsTheCurrentServerThenSetsTheGivenOne() throws Exception {
        settings("put", "global", "ntp_server", "old.pool.lan");
        // A fresh name on every run, so a value left by an earlier run cannot pass the assertion.
        String server = "ntp-" + System.nanoTime() + ".box.lan";
        Utils.getNtpServer(null, server);
        // The read runs on the single light-weight thread and queues the write behind it.
        ExecutorService light = DBExecutorSupplier.getInstance().forLightWeightBackgroundTasks();
        // Each empty task waits out all earlier work: the first the read, the second the write it
        // queued.
        light.submit(() -> { }).get();
        light.submit(() -> { }).get();
        assertEquals(server, settings("get", "global", "ntp_server"));
    }
}
