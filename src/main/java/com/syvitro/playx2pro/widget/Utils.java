/*
 * Reads and writes the global ntp_server setting by running Android `settings` shell commands on
 * the lightweight background executor. Each method queues a Runnable, starts the command with
 * Runtime.exec, prints each output line to System.out and destroys the process in finally.
 * getNtpServer logs the current value and then calls setTime, which queues a second task that
 * writes the given server.
 */
package com.syvitro.playx2pro.widget;

import com.syvitro.executor.DBExecutorSupplier;
import com.syvitro.playx2pro.DBFragmentActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Utils {

    /**
     * Returns at once; the command runs later on the pool. Runtime.exec splits the string on
     * whitespace, so a server value containing spaces becomes extra arguments.
     */
    public static void setTime(DBFragmentActivity activity,String ntpServer){
        DBExecutorSupplier.getInstance().forLightWeightBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                String command = "settings put global ntp_server " + ntpServer;
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(command);
                    InputStreamReader irs = new InputStreamReader(process.getInputStream());
                    BufferedReader bfar = new BufferedReader(irs);
                    String temp;
                    // Reads stdout until the stream ends, so the task waits for the command's
                    // output before closing.
                    while((temp = bfar.readLine())!= null){
                        System.out.println(temp);
                    }
                    process.getInputStream().close();
                }catch(Exception e){
                    // Failures are only printed, never rethrown, so callers get no signal.
                    System.out.println("Problem reading stream " + "getInputStream" + ": " + e);
                    e.printStackTrace();
                }finally {
                    // Releases the process and its streams, however the read ended.
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        });
    }

    public static void getNtpServer(DBFragmentActivity mContext, String ntpServer){
        DBExecutorSupplier.getInstance().forLightWeightBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                String command = "settings get global ntp_server ";
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(command);
                    InputStreamReader irs = new InputStreamReader(process.getInputStream());
                    BufferedReader bfar = new BufferedReader(irs);
                    String temp;
                    while((temp = bfar.readLine())!= null){
                        System.out.println("ntp_server " + temp);
                    }
                    // Reached only if the read loop finishes without an exception, even when it
                    // printed no lines.
                    setTime(mContext,ntpServer);
                    process.getInputStream().close();
                    return;
                }catch(Exception e){
                    System.out.println("Problem reading stream " + "getInputStream" + ": " + e);
                    e.printStackTrace();
                }finally {
                    if (process != null) {
                        process.destroy();
                    }
                }
            }
        });
    }
}
