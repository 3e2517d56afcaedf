package com.syvitro.shell;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Runs commands in the box's shells.
 */
public class Shell {

    public static class SU {

        /**
         * Hands the commands, one per line, to the box's su and waits until it ends.
         */
        public static void run(String[] commands) throws IOException, InterruptedException {
            Process process = Runtime.getRuntime().exec("su");
            // Closing this writer at the end of the block flushes the commands and ends su's input
            // before waitFor.
            try (Writer input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
                for (String command : commands) {
                    input.write(command + "\n");
                }
                // Ends su's shell after the last command so that waitFor below can return.
                input.write("exit\n");
            }
            process.waitFor();
        }
    }
}
