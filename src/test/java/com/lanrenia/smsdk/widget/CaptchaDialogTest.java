/*
 * Tests the slide captcha that SMGameAPI.openCaptcha opens, by driving its SeekBar listener as a
 * drag would. open shows the dialog, checks that a release before the image loads reports nothing,
 * then waits for the image and piece bitmap. Results from the CaptchaMatchCallback collect in one
 * list across both dialogs in the test.
 */
package com.lanrenia.smsdk.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SeekBar;

import com.lanrenia.smsdk.LocalServer;
import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptchaDialogTest {
    /**
     * Shared by every dialog opened in one test, so counts carry over from the first dialog to the
     * second.
     */
    private final List<String> results = new ArrayList<>();

    private CaptchaDialog open(Activity activity) {
        SMGameAPI.getInstance().openCaptcha(activity, org.cocos2dx.javascript.R.drawable.game_bg, new CaptchaMatchCallback() {
            public void matchSuccess() { results.add("success"); }
            public void matchFailed() { results.add("failed"); }
        });
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        // A release at 0 before the image is ready must add no result.
        int before = results.size();
        drag(dialog, 0);
        assertEquals(before, results.size());
        // The image and piece are set asynchronously; gapLeft and tolerance are only read after
        // this.
        LocalServer.waitFor(() -> dialog.captchaView.getDrawable() != null && dialog.captchaView.pieceBitmap != null);
        return dialog;
    }

    private static void drag(CaptchaDialog dialog, int progress) {
        // The dialog's own listener is fetched from the shadow and called as a drag would: start,
        // move, then release, which is when the match is checked.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(dialog.dragBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(dialog.dragBar);
        dialog.dragBar.setProgress(progress);
        listener.onStopTrackingTouch(dialog.dragBar);
    }

    /** Job 26: a release before the image reports nothing, a miss reports matchFailed and resets, a match reports matchSuccess and closes, close cancels. */
    @Test
    public void captchaMatchMissAndClose() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        CaptchaDialog dialog = open(activity);
        RxSwipeCaptcha captcha = dialog.captchaView;
        assertTrue(dialog.isShowing());
        // One pixel past the tolerance misses: with gapLeft 100 and tolerance 10, 89 fails and the
        // bar resets to 0, while 90 succeeds.
        drag(dialog, captcha.gapLeft - captcha.tolerance - 1);
        assertEquals(List.of("failed"), results);
        assertEquals(0, dialog.dragBar.getProgress());
        assertTrue(dialog.isShowing());
        drag(dialog, captcha.gapLeft - captcha.tolerance);
        assertEquals(List.of("failed", "success"), results);
        // A match closes the dialog.
        assertFalse(dialog.isShowing());
        CaptchaDialog second = open(activity);
        // Closing a second dialog with its close button dismisses it and reports nothing, so the
        // list keeps its two results.
        second.findViewById(R.id.close).performClick();
        assertFalse(second.isShowing());
        assertEquals(2, results.size());
    }
}
