/*
 * Robolectric tests for FloatingWebAd run inside a real AppActivity: the ad is opened on a fixed
 * page, its JS interface is fed position and entrance data as the page would send them, and taps
 * are checked against a LocalServer that answers the click report and the activity lookup.
 * Overlays are found by exact class among content children the activity did not already have, so
 * the splash image and game views never match. Each tap waits for both the server and the
 * FoxBaseLogger log before the test asserts what opened.
 */
package com.bravavik.android.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.lanrenia.smsdk.LocalServer;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FloatingWebAdTest {
    private AppActivity activity;
    private ViewGroup root;
    /**
     * Content children present right after setup, so find skips the activity's own views such as
     * its splash ImageView.
     */
    private final List<View> appViews = new ArrayList<>();
    /**
     * A new ad per test instance; after a tap the test expects the placement id given to init to
     * be saved under this constructor key.
     */
    private final FloatingWebAd ad = new FloatingWebAd("key");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        root = activity.findViewById(android.R.id.content);
        for (int i = 0; i < root.getChildCount(); i++) appViews.add(root.getChildAt(i));
    }

    private FloatWebView.JsInterface open() {
        ad.init(activity, 7, "https://float.example/page");
        ad.show();
        FloatWebView.JsInterface js = (FloatWebView.JsInterface) shadowOf(find(FloatWebView.class))
                .getJavascriptInterface(FloatWebView.JS_INTERFACE_NAME);
        js.reportEntrancePosition("{\"left\":10,\"top\":20,\"width\":30,\"height\":40}");
        js.reportClosePosition("{\"left\":90,\"top\":5,\"width\":5,\"height\":5}");
        // The report calls take effect only after the main looper drains, so this idle comes
        // before any layout params are read.
        shadowOf(Looper.getMainLooper()).idle();
        return js;
    }

    private <T extends View> T find(Class<T> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            // Exact class match: subclasses do not count, so find(View.class) returns only a plain
            // View overlay, not the web view or image.
            if (v.getClass() == type && !appViews.contains(v)) return type.cast(v);
        }
        return null;
    }

    private void tap(FloatWebView.JsInterface js, LocalServer server, int mark) {
        // Both answers are registered again on every tap, so the activity lookup returns the mark
        // of this tap.
        server.answer("/click", 200, "ok").answer("/act", 200,
                "{\"data\":{\"activityUrl\":\"https://act.example/" + mark + "\",\"activityMark\":" + mark + "}}");
        js.reportEntranceData("{\"reportClickUrl\":\"" + server.url("/click")
                + "\",\"getActivityUrl\":\"" + server.url("/act") + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Counts taken before the tap, so the wait checks for one more log line and one more click
        // rather than totals left by an earlier tap.
        long seen = opened(mark), clicks = clicks(server);
        // The plain View overlay receives an ACTION_UP at (1, 1); its requests finish
        // asynchronously, so the test polls until both counts grow.
        find(View.class).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        LocalServer.waitFor(() -> opened(mark) > seen && clicks(server) > clicks);
    }

    private static long clicks(LocalServer server) {
        return server.requests.stream().filter(r -> r.startsWith("POST /click")).count();
    }

    private long opened(int mark) {
        // A page counts as opened once a FoxBaseLogger line ends with its URL.
        return ShadowLog.getLogsForTag("FoxBaseLogger").stream()
                .filter(l -> l.msg.endsWith("https://act.example/" + mark)).count();
    }

    /** Job 34: show places the page and its overlays; a tap reports the click and opens mark 1 in FoxActivity. */
    @Test
    public void tapOpensActivityPageInFoxActivity() throws Exception {
        FloatWebView.JsInterface js = open();
        assertEquals("https://float.example/page", shadowOf(find(FloatWebView.class)).getLastLoadedUrl());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) find(View.class).getLayoutParams();
        // The entrance report of left 10, top 20, width 30, height 40 is expected at these pixel
        // margins and size, not at the raw numbers.
        assertEquals(List.of(32, 94, 96, 188), List.of(lp.leftMargin, lp.topMargin, lp.width, lp.height));
        lp = (ViewGroup.MarginLayoutParams) find(ImageView.class).getLayoutParams();
        // The close report of left 90, top 5, width 5, height 5 is likewise expected at these
        // converted values.
        assertEquals(List.of(288, 23, 16, 23), List.of(lp.leftMargin, lp.topMargin, lp.width, lp.height));
        try (LocalServer server = new LocalServer()) {
            tap(js, server, 1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(FoxActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://act.example/1", intent.getStringExtra(FoxActivity.EXTRA_URL));
            // The tap saved the placement id 7 from init under the key "key".
            assertEquals("7", SPUtils.getInstance().getString("key"));
        }
    }

    /** Job 34: mark 2 opens the popup that goBack and destroy close; another mark opens nothing. */
    @Test
    public void otherMarksOpenPopupOrNothing() throws Exception {
        FloatWebView.JsInterface js = open();
        try (LocalServer server = new LocalServer()) {
            tap(js, server, 3);
            // Mark 3 opens neither FoxActivity nor the popup.
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertNull(find(PopupActivityDialog.class));
            tap(js, server, 2);
            assertTrue(find(PopupActivityDialog.class).isShow());
            // goBack returns true while it closes a showing popup and false once none is showing.
            assertTrue(ad.goBack());
            assertNull(find(PopupActivityDialog.class));
            assertFalse(ad.goBack());
            tap(js, server, 2);
            assertNotNull(find(PopupActivityDialog.class));
            ad.destroy();
            // destroy removes the popup and the floating page together.
            assertNull(find(PopupActivityDialog.class));
            assertNull(find(FloatWebView.class));
        }
    }

    /** Job 34: the page hides the close button alone or closes all; the close button hides all. */
    @Test
    public void closePathsRemoveOverlays() {
        FloatWebView.JsInterface js = open();
        js.closeViewHide();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(ImageView.class));
        // closeViewHide removes only the close button; the entrance overlay stays.
        assertNotNull(find(View.class));
        js.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(View.class));
        assertNull(find(FloatWebView.class));
        // Reopened so the native close button is tested on fresh overlays.
        open();
        // No looper idle follows the click, so the close button removes all three overlays right
        // away.
        find(ImageView.class).performClick();
        assertNull(find(ImageView.class));
        assertNull(find(View.class));
        assertNull(find(FloatWebView.class));
    }
}
