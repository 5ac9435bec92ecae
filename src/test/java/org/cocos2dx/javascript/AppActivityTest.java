/*
 * Robolectric tests of the game's Android host, where each test starts App or AppActivity and
 * checks what the SDK wrappers logged, using AdvertTest.logs (a tag in, a list of messages out).
 * They also check what was stored through PrefsHelper, sent to a LocalServer, or shown in an
 * ExitDialog. Network steps either point a static URL at a LocalServer or run inside
 * LocalServer.offline. LocalServer.waitFor then polls until the background work has landed. The
 * tests share static state (the token URL, stored reports, the saved referral list), so appStart
 * puts back the URL it changes.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AdvertTest.install;
import static org.cocos2dx.javascript.AdvertTest.logs;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.smsdk.LocalServer;
import com.lanrenia.smsdk.adapter.AppListAdapter;
import com.lanrenia.smsdk.cps.NotifyTokenConfig;
import com.lanrenia.smsdk.net.PrefsHelper;
import com.lanrenia.smsdk.widget.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Prefix of the report URLs. Stored reports are kept under the full URL as key, as in R +
     * "device/adclick".
     */
    private static final String R = "https://report.example/";

    /** Job 19: App start inits Umeng, OAID, FoxSDK and topon; the push token is reported. */
    @Test
    public void appStart() throws Exception {
        // The first UmengAPI line comes from the app start that ran before this test. Its
        // deviceToken= suffix is checked against the posted token below.
        String umeng = logs("UmengAPI").get(0);
        assertTrue(umeng.startsWith("init: appKey=sample-umeng-app-key channel=sample "));
        assertEquals(List.of("initApplication: no OAID provider on this device"), logs("AndroidOAIDAPI"));
        assertEquals(List.of("init: key=sample-tuia-app-key"), logs("FoxSDK"));
        assertEquals(List.of("onApplication: appId=sample-topon-app-id debug=false channel=sample"), logs("ToponCNAPI"));
        // notifyTokenUrl is a static field, so it is restored in finally to keep later tests off
        // the closed server.
        String old = NotifyTokenConfig.notifyTokenUrl;
        try (LocalServer s = new LocalServer()) {
            NotifyTokenConfig.notifyTokenUrl = s.url("/token");
            // Running onCreate again repeats start-up, this time posting the token to the local
            // server.
            App.getInstance().onCreate();
            LocalServer.waitFor(() -> !s.requests.isEmpty());
            String r = s.requests.get(0);
            assertTrue(r.startsWith("POST /token "));
            // indexOf finds "deviceToken=", and adding its 12 characters skips to the token, so
            // "... deviceToken=abc" gives "abc". This relies on the token being the last field of
            // the line.
            assertTrue(r.contains("device_token=" + umeng.substring(umeng.indexOf("deviceToken=") + 12)));
            assertTrue(r.contains("gid=1001"));
        } finally {
            NotifyTokenConfig.notifyTokenUrl = old;
        }
    }

    /** Job 20: CPS reports (failures stored, stored ones resent), promotion init, topon preloads. */
    @Test
    public void activityCreate() {
        App app = App.getInstance();
        // Seeds one stored, unsent adclick report (value is its query) so the activity has
        // something to resend.
        PrefsHelper.saveValue(app, R + "device/adclick", "?x=1");
        // With the server offline, the install and login_log reports fail and are stored, and the
        // resend of the seeded adclick fails and is logged with its full URL.
        LocalServer.offline(() -> {
            Robolectric.buildActivity(AppActivity.class).setup();
            // These three results arrive off the test thread, so waitFor polls until all of them
            // are present.
            LocalServer.waitFor(() -> !PrefsHelper.getValue(app, R + "Device/install", "").isEmpty()
                    && !PrefsHelper.getValue(app, R + "Device/login_log", "").isEmpty()
                    && logs("SMGameAPI").stream().anyMatch(m -> m.contains("(数据补救失败)") && m.contains(R + "device/adclick?x=1")));
        });
        assertTrue(PrefsHelper.getValue(app, R + "Device/install", "").contains("gid=1001"));
        assertTrue(logs("PromotionReportAPI").get(0).startsWith("init: KSAppId=sample-ks-app-id KSAppName=sample-ks-app KSChannel=sample"));
        assertTrue(logs("ToponCNAPI").containsAll(List.of("load interstitial video: iv-sample loaded", "load interstitial: i-sample loaded",
                "load reward: r-sample loaded", "load banner: b-sample loaded", "load flow 864x0: f-sample loaded")));
        assertTrue(logs("UmengAPI").contains("onActivityCreate: AppActivity"));
    }

    /** Job 21: the activity's life reaches each SDK part; a rotation keeps the activity. */
    @Test
    public void lifecycle() {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity a = c.get();
        // setup() already ran create and resume; clearing the log keeps only the calls made below,
        // which the exact ToponCNAPI list depends on.
        ShadowLog.clear();
        c.pause().resume();
        a.onActivityResult(7, -1, null);
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        // The same instance means the rotation was handled in place, not by recreating the
        // activity, so it adds no lifecycle calls.
        assertSame(a, c.get());
        c.pause().stop().destroy();
        List<String> pause = List.of("onActivityPause: AppActivity", "onActivityResume: AppActivity");
        assertTrue(logs("UmengAPI").containsAll(pause));
        assertTrue(logs("UmengAPI").contains("onActivityResult: requestCode=7 resultCode=-1"));
        assertTrue(logs("PromotionReportAPI").containsAll(pause));
        // The first pause/resume pair, then the final pause and destroy; stop produces no topon
        // line.
        assertEquals(List.of("onPause", "onResume", "onPause", "onDestroy"), logs("ToponCNAPI"));
    }

    /** Job 22: back press shows the exit dialog with the saved referral list and a flow ad. */
    @Test
    public void backPress() throws Exception {
        // One referral entry whose url points at a closed local port; the download is checked only
        // by its URI.
        Advert.saveAppsInfo("[{\"apkname\":\"Other game\",\"packageName\":\"com.example.other\",\"url\":\"http://127.0.0.1:1/o.apk\",\"icon_url\":\"\",\"app_des\":\"\"}]");
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        a.onBackPressed();
        ExitDialog d = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Runs queued main-looper work so the RecyclerView lays out its row and the flow ad view
        // is added.
        shadowOf(Looper.getMainLooper()).idle();
        View row = d.recyclerView.getChildAt(0);
        assertEquals("Other game", ((AppListAdapter.AppViewHolder) d.recyclerView.getChildViewHolder(row)).nameView.getText().toString());
        assertEquals("AD", ((TextView) d.adContainer.getChildAt(0)).getText().toString());
        // With the package absent, a click requests a download of its url; after install, the same
        // click launches the package instead.
        row.performClick();
        assertEquals("http://127.0.0.1:1/o.apk", shadowOf(AdvertTest.lastDownload()).getUri().toString());
        install("com.example.other");
        row.performClick();
        assertEquals("com.example.other", AdvertTest.launched());
        // Cancel and close each dismiss the dialog, and each back press builds a new one, so the
        // latest dialog is fetched again.
        d.cancelButton.performClick();
        assertFalse(d.isShowing());
        a.onBackPressed();
        d = (ExitDialog) ShadowDialog.getLatestDialog();
        d.closeButton.performClick();
        assertFalse(d.isShowing());
        a.onBackPressed();
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        // exitStatus runs the confirm click and captures the exit status, expected 0. Confirm also
        // starts the home screen.
        assertEquals(0, AdvertTest.exitStatus(exit.confirmButton::performClick));
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** Job 22: an empty or unparsable referral list gives the dialog without a list. */
    @Test
    public void backPressWithoutList() {
        AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An empty list is saved after setup; it gives a dialog with no adapter and no format
        // error. Only the unparsable "not json" logs the error.
        Advert.saveAppsInfo("");
        a.onBackPressed();
        assertNull(((ExitDialog) ShadowDialog.getLatestDialog()).adapter);
        assertFalse(logs("SDK").contains("exit: 引流json格式错误"));
        Advert.saveAppsInfo("not json");
        a.onBackPressed();
        ExitDialog d = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNull(d.adapter);
        assertTrue(logs("SDK").contains("exit: 引流json格式错误"));
    }
}
