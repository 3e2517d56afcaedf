/*
 * Robolectric tests of the main screen's update prompt and of the two services the screen starts.
 * Key presses go through dispatchKeyEvent as a down and an up, followed by a looper idle. The
 * prompt's state is read from the views: whether the update button is selected, and whether that
 * button still exists. Some tests build extra screens so that each one starts from the same first
 * state.
 */
package com.syvitro.playx2pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitro.playx2pro.anylistic.SyrevioAnylisticService;
import com.syvitro.playx2pro.service.SyrevioControlService;

import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class KaraokeActivityTest {
    /**
     * JUnit creates a new test object for each test method, so every test starts with a freshly
     * set-up screen.
     */
    private final KaraokeActivity activity = Robolectric.setupActivity(KaraokeActivity.class);

    private void press(int keyCode) {
        press(activity, keyCode);
    }

    private static void press(KaraokeActivity screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Running the main looper lets work posted by the key handlers finish before the test
        // checks the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean updateFocused() {
        // The highlighted button is tracked with the selected state, not with view focus.
        return activity.findViewById(R.id.btn_update).isSelected();
    }

    private boolean promptShown() {
        // The prompt counts as shown while its update button can still be found in the window.
        return activity.findViewById(R.id.btn_update) != null;
    }

    @Test
    public void theMainScreenStartsBothServicesAndTheRemotePortAnswers() throws Exception {
        Intent control = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The services are read in the order the screen started them: control first, analytics
        // second.
        Intent analytics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyrevioControlService.class.getName(), control.getComponent().getClassName());
        assertEquals(SyrevioAnylisticService.class.getName(), analytics.getComponent().getClassName());

        Robolectric.buildService(SyrevioAnylisticService.class, analytics).create().startCommand(0, 1);
        ServiceController<SyrevioControlService> service = Robolectric.buildService(SyrevioControlService.class, control).create().startCommand(0, 1);
        // A socket that connects on the loopback address shows that the control service is
        // listening on port 1969.
        try (Socket phone = new Socket("127.0.0.1", 1969)) {
            assertTrue(phone.isConnected());
        } finally {
            // The service is destroyed in finally, so it is torn down even when the connect fails.
            service.destroy();
        }
    }

    @Test
    public void leftAndRightMoveFocusAndWrapThenBackClosesThePrompt() {
        assertTrue(updateFocused());
        // With two buttons each press moves the highlight to the other one, so right, right, left,
        // left gives cancel, update, cancel, update.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(updateFocused());
        assertTrue(activity.findViewById(R.id.btn_cancel).isSelected());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(updateFocused());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertFalse(updateFocused());
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(updateFocused());

        press(KeyEvent.KEYCODE_BACK);
        assertFalse(promptShown());
        // Back removes only the prompt, and the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelOrTwentySecondsCloseThePrompt() {
        activity.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promptShown());

        KaraokeActivity waiting = Robolectric.setupActivity(KaraokeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertNotNull(waiting.findViewById(R.id.btn_update));
        // Worked timing: after 19 seconds the button is still there, and after one more second (20
        // in all) it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(waiting.findViewById(R.id.btn_update));
    }

    @Test
    public void updateOpensTheUpdateScreenWhichShowsTheVersionAndClosesOnBack() {
        activity.findViewById(R.id.btn_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promptShown());
        ShadowActivity shadow = shadowOf(activity);
        // The pending transition is the slide in from the right and the slide out to the left.
        assertEquals(R.anim.slide_in_from_right, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_to_left, shadow.getPendingTransitionExitAnimationResourceId());
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(CheckUpdateActivity.class.getName(), intent.getComponent().getClassName());

        CheckUpdateActivity update = Robolectric.buildActivity(CheckUpdateActivity.class, intent).setup().get();
        String version = ((TextView) update.findViewById(R.id.tv_version)).getText().toString();
        // The version line must carry both the version name and the build date from BuildConfig.
        assertTrue(version, version.contains(BuildConfig.VERSION_NAME) && version.contains(BuildConfig.BUILD_DATE));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inTheStartingTouchModeOkPressesTheHighlightedButtonAndOneTapOnCancelClosesThePrompt() {
        // The checks below rely on the window starting in touch mode.
        assertTrue(activity.getWindow().getDecorView().isInTouchMode());
        // OK still presses the highlighted update button in this mode, which opens the update
        // screen.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(promptShown());
        assertEquals(CheckUpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        KaraokeActivity cancelling = Robolectric.setupActivity(KaraokeActivity.class);
        press(cancelling, KeyEvent.KEYCODE_DPAD_LEFT);
        // Left moves the highlight to cancel, so Enter presses cancel: the prompt closes and no
        // screen opens.
        press(cancelling, KeyEvent.KEYCODE_ENTER);
        assertNull(cancelling.findViewById(R.id.btn_update));
        assertNull(shadowOf(cancelling).getNextStartedActivity());

        KaraokeActivity tapping = Robolectric.setupActivity(KaraokeActivity.class);
        press(tapping, KeyEvent.KEYCODE_DPAD_LEFT);
        // Left then right brings the highlight back to update before cancel is tapped.
        press(tapping, KeyEvent.KEYCODE_DPAD_RIGHT);
        View cancel = tapping.findViewById(R.id.btn_cancel);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        // The center of the cancel button in window coordinates, used for both the down event and
        // the up event.
        float x = at[0] + cancel.getWidth() / 2f, y = at[1] + cancel.getHeight() / 2f;
        tapping.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        tapping.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // One tap on cancel is enough, even though update holds the highlight.
        assertNull(tapping.findViewById(R.id.btn_update));
        assertNull(shadowOf(tapping).getNextStartedActivity());
    }

    @Test
    public void aRecreatedMainScreenShowsOnePromptThatBackCloses() {
        KaraokeActivity recreated = Robolectric.buildActivity(KaraokeActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layout = recreated.findViewById(R.id.layout_karaoke);
        // The layout has two children while the prompt shows after recreation and one after back,
        // so the recreated screen added a single prompt.
        assertEquals(2, layout.getChildCount());
        press(recreated, KeyEvent.KEYCODE_BACK);
        assertEquals(1, layout.getChildCount());
        assertNull(recreated.findViewById(R.id.btn_update));
    }
}
