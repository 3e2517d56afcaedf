/*
 * Installs an update package through recovery. A confirm dialog starts a background task that
 * writes a recovery command naming a file under /data and then reboots into recovery. It saves the
 * file name in preferences so deleteROM can remove that file later. Each file name passes
 * isDataFileName and is single-quoted by shellQuote before it goes into a root shell command;
 * errors are only printed.
 */
package com.syvitro.ota.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.PowerManager;
import android.text.TextUtils;

import com.syvitro.executor.DBExecutorSupplier;
import com.syvitro.ota.utils.PreferenceUtils;
import com.syvitro.playx2pro.R;
import com.syvitro.shell.Shell;

public class RebootHelper {
    private static final String TAG = "RebootHelper";
    private RecoveryHelper mRecoveryHelper;

    public RebootHelper(RecoveryHelper recoveryHelper) {
        mRecoveryHelper = recoveryHelper;
    }

    /**
     * Only data[0] is used; a null or empty array shows no dialog.
     */
    public void showRebootDialog(final Context context, final String[] data) {
        if (data == null || data.length == 0) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.alert_reboot_install_title);
        builder.setMessage(context.getResources().getString(R.string.alert_reboot_one_message));
        builder.setPositiveButton(R.string.alert_reboot_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                reboot(context, data);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void reboot(final Context context, final String[] data) {
        try {
            DBExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    // If the name is rejected, nothing is saved, no command is written and the
                    // device does not reboot.
                    if (!isDataFileName(data[0])) return;
                    // Saved before the reboot so deleteROM can find the same file when the app
                    // runs again.
                    PreferenceUtils.setPreference(context, "ota_rom_file_name", data[0]);
                    // For data[0] "rom.zip" this gives echo --update_package='/data/rom.zip' >
                    // /cache/recovery/command.
                    String cmd = "echo --update_package=" + shellQuote("/data/" + data[0]) + " > /cache/recovery/command";
                    String[] cmds = {cmd};
                    try {
                        Shell.SU.run(cmds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).reboot("recovery");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteROM(Context context) {
        try {
            // The default "" means no name was stored, and the empty check then skips the delete.
            final String fileName = PreferenceUtils.getPreference(context, "ota_rom_file_name", "");
            if (!TextUtils.isEmpty(fileName) && isDataFileName(fileName)) {
                // The name is checked again here because it is read back from preferences rather
                // than passed in by a caller.
                String cmd = "rm -rf " + shellQuote("/data/" + fileName);
                String[] cmds = {cmd};
                try {
                    Shell.SU.run(cmds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteOldROM() {
        try {
            DBExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                @Override
                public void run() {
                    String cmd = "rm -rf " + "/sdcard/uos_updater";
                    String[] cmds = {cmd};
                    try {
                        Shell.SU.run(cmds);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts names that have no ".." path segment and at least one character other than slashes
     * and dots: "a/../b" and "./" fail, while "sub/rom.zip" passes.
     */
    private static boolean isDataFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) return false;
        for (String part : fileName.split("/")) {
            if (part.equals("..")) return false;
        }
        return !fileName.replace("/", "").replace(".", "").isEmpty();
    }

    private static String shellQuote(String value) {
        // Wraps the value in single quotes and turns each quote inside it into '\'' (close,
        // escaped quote, reopen), so the shell reads it as one literal word; "it's" becomes
        // 'it'\''s'.
        return "'" + value.replace("'", "'\\''") + "'";
    }

}
