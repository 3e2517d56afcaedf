/*
 * Drives RebootHelper's dialog under Robolectric and checks three records: the saved preference,
 * the lines the su stub wrote to its file, and the reboot reasons that the shadow PowerManager
 * kept. Some of the work runs on the shared background executor pool, so the checks first wait for
 * that pool. The name checks cover quoting a single quote and refusing names shaped like paths.
 */
package com.syvitro.ota.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.syvitro.executor.DBExecutorSupplier;
import com.syvitro.ota.utils.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The OTA reboot: what the box's su is given (stubs/bin/su records it) and the recovery reboot. */
@RunWith(RobolectricTestRunner.class)
public class RebootHelperTest {
    /**
     * The directory comes from the STUBS_STATE environment variable, and the file only exists once
     * su has written to it.
     */
    private final File su = new File(System.getenv("STUBS_STATE"), "su");
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final RebootHelper helper = new RebootHelper(new RecoveryHelper());

    @Before
    public void clearSu() {
        // Each test starts without the file, so suCommands sees only the lines from that test.
        su.delete();
    }

    private static void awaitBackgroundTasks() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) DBExecutorSupplier.getInstance().forBackgroundTasks();
        // Polls every 25 ms, at most 400 times (10 seconds), until the pool's completed count
        // reaches its task count; ThreadPoolExecutor reports both counts only approximately.
        for (int i = 0; i < 400 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            Thread.sleep(25);
        }
    }

    private List<String> suCommands() throws Exception {
        // A missing file means su never ran, and it reads as an empty list.
        return su.exists() ? Files.readAllLines(su.toPath()) : Collections.emptyList();
    }

    private List<String> rebootReasons() {
        return shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).getRebootReasons();
    }

    private void rebootNow(String name) throws Exception {
        helper.showRebootDialog(activity, new String[]{name});
        // Presses Reboot now, then runs the main looper's pending tasks before waiting on the
        // pool.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitBackgroundTasks();
    }

    @Test
    public void rebootNowSavesTheNameWritesTheRecoveryCommandAndReboots() throws Exception {
        helper.showRebootDialog(activity, new String[]{"rom.zip"});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Install update", shadow.getTitle().toString());
        assertEquals("The box restarts into recovery to install the downloaded update.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Reboot now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        awaitBackgroundTasks();
        assertEquals("rom.zip", PreferenceUtils.getPreference(activity, "ota_rom_file_name", ""));
        // The name gets the /data/ prefix and single quotes inside one echo that writes the
        // recovery command.
        assertEquals(Collections.singletonList("echo --update_package='/data/rom.zip' > /cache/recovery/command"), suCommands());
        assertEquals(Collections.singletonList("recovery"), rebootReasons());
    }

    @Test
    public void aQuoteIsQuotedAndUnsafeNamesAreRefused() throws Exception {
        rebootNow("a'b.zip");
        // Worked quoting: a'b.zip becomes '/data/a'\''b.zip' in the shell, which closes the quote,
        // adds an escaped quote and reopens the quote.
        assertEquals(Collections.singletonList("echo --update_package='/data/a'\\''b.zip' > /cache/recovery/command"), suCommands());
        su.delete();
        rebootNow("../x");
        rebootNow("./");
        assertEquals(Collections.emptyList(), suCommands());
        // Neither ../x nor ./ reached su, and the single reboot reason is the one from a'b.zip.
        assertEquals(1, rebootReasons().size());
    }

    @Test
    public void noNamesShowNoDialog() {
        helper.showRebootDialog(activity, new String[0]);
        helper.showRebootDialog(activity, null);
        // An empty array and null are both ignored, and no dialog is built.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deleteRomRemovesTheSavedRomAndDeleteOldRomTheUpdaterFolder() throws Exception {
        PreferenceUtils.setPreference(activity, "ota_rom_file_name", "rom.zip");
        RebootHelper.deleteROM(activity);
        PreferenceUtils.setPreference(activity, "ota_rom_file_name", "../x");
        RebootHelper.deleteROM(activity);
        // Only the first call wrote a line, because the saved ../x was refused; this is read
        // without waiting on the pool.
        assertEquals(Collections.singletonList("rm -rf '/data/rom.zip'"), suCommands());

        su.delete();
        RebootHelper.deleteOldROM();
        awaitBackgroundTasks();
        // deleteOldROM is awaited on the pool, and its path is written without quotes.
        assertEquals(Arrays.asList("rm -rf /sdcard/uos_updater"), suCommands());
    }
}
