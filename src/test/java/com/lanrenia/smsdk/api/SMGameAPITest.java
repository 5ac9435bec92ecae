/*
 * Robolectric tests of the SMGameAPI singleton, run against a built AppActivity or the test
 * Application. Most tests check observable effects: log lines under a tag, values kept in
 * PrefsHelper, shadow dialogs, started intents, DownloadManager requests or callback order.
 * Network tests either run under LocalServer.offline or point UpdateManager.updateUrl at a
 * LocalServer, then use LocalServer.waitFor until the asynchronous work has finished.
 */
package com.lanrenia.smsdk.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravavik.android.view.base.FoxSDK;
import com.lanrenia.smsdk.LocalServer;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.net.PrefsHelper;
import com.lanrenia.smsdk.update.UpdateManager;
import com.lanrenia.smsdk.widget.ExitDialog;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SMGameAPITest {
    /**
     * The same singleton is used by every test.
     */
    private final SMGameAPI api = SMGameAPI.getInstance();

    private static AppActivity activity() {
        // setup drives the activity through create, start and resume, so its views and any set-up
        // it does are in place.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Gathers the messages logged under a tag through ShadowLog, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(l -> out.add(l.msg));
        return out;
    }

    /** Job 23: ad reports whose post fails keep their query under their endpoint URL. */
    @Test
    public void adReportsStoreFailedQueries() {
        Application app = RuntimeEnvironment.getApplication();
        String u = "https://report.example/device/";
        // Offline, every report post fails, which is what makes the reporter keep the query.
        LocalServer.offline(() -> {
            api.adShow(app, "p-show");
            api.adClick(app, "p-click");
            api.adClickSuccess(app, "p-success");
            // Maps each endpoint to the position it should hold: adShow lands under adclick,
            // adClick under addownclick and adClickSuccess under adclicksuccess.
            Map<String, String> sent = Map.of(u + "adclick", "p-show", u + "addownclick", "p-click", u + "adclicksuccess", "p-success");
            // The reports run asynchronously, so this waits until all three stored queries hold
            // their own adposition.
            LocalServer.waitFor(() -> sent.entrySet().stream().allMatch(e -> PrefsHelper.getValue(app, e.getKey(), "").contains("adposition=" + e.getValue())));
        });
        // Read after the offline block has restored the client; the stored value is still there.
        String query = PrefsHelper.getValue(app, u + "adclick", "");
        // Only the presence of sign and oaid is checked, since their values vary; gid=1001 must
        // come from the app's set-up.
        for (String field : new String[]{"gid=1001", "sign=", "oaid=", "adposition=p-show"}) {
            assertTrue(query, query.contains(field));
        }
    }

    /** Job 24: country and language from the locale, screen size in px and dp. */
    @Test
    @Config(qualifiers = "fr-rCA-w400dp-h700dp-xhdpi")
    public void localeAndScreen() {
        // The qualifier fr-rCA sets language fr and country CA.
        assertEquals("CA", api.getSystemCountry());
        assertEquals("fr", api.getSystemLanguage());
        // xhdpi is a density of 2, so 400dp gives 800px and 700dp gives 1400px.
        assertEquals(800, api.getDeviceWidthPx());
        assertEquals(400, api.getDeviceWidthDp());
        assertEquals(1400, api.getDeviceHeightPx());
        assertEquals(700, api.getDeviceHeightDp());
    }

    /** Job 25: analytics calls reach UmengAPI. */
    @Test
    public void umengEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // A single-entry map, so its toString "{k=1}" has a fixed order for the log check.
        api.umengCustomEventMap(app, "m", Map.of("k", 1));
        api.umengCustomEventJson(app, "j", "{\"a\":2}");
        api.umengEvent(app, "e");
        List<String> logs = logs("UmengAPI");
        assertTrue(logs.contains("custom event: m {k=1}"));
        assertTrue(logs.contains("custom event: j {\"a\":2}"));
        assertTrue(logs.contains("event: e"));
    }

    /** Job 27: pay, login, register and upgrade reach PromotionReportAPI. */
    @Test
    public void promotionReports() {
        activity();
        api.pay("t1", "mark", "6", 60, "CNY", "g1", true, 2);
        api.login("u1");
        api.register("u2", true);
        api.upgrade("u3", 9);
        List<String> logs = logs("PromotionReportAPI");
        // Only the last four PromotionReportAPI lines are compared, so earlier lines from set-up
        // don't matter; the order must match the call order.
        assertEquals(List.of("pay: tranId=t1 tranMark=mark coinAmount=6 coinNumber=60 curType=CNY goodsId=g1 result=true payType=2",
                "login: userId=u1", "register: userId=u2 result=true", "upgrade: userId=u3 level=9"),
                logs.subList(logs.size() - 4, logs.size()));
    }

    /** Job 28: a newer version shows the update dialog whose confirm downloads the APK. */
    @Test
    public void checkUpdateOffersDownload() throws Exception {
        AppActivity activity = activity();
        // The static update URL is saved and restored in finally so later tests see the old
        // endpoint.
        String old = UpdateManager.updateUrl;
        try (LocalServer server = new LocalServer()) {
            // versionCode 4 is above the current versionCode 3 passed below, so an update is
            // offered; the APK URL on port 1 is only recorded by the shadow DownloadManager.
            server.answer("/up", 200, "{\"code\":0,\"msg\":\"\",\"data\":{\"versionCode\":4,\"url\":\"http://127.0.0.1:1/new.apk\"}}");
            UpdateManager.updateUrl = server.url("/up");
            api.checkUpdate(activity, 7, "tok", "ch", 3, "New version");
            // The check is asynchronous, so the dialog may appear only after a few looper turns.
            LocalServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("New version", shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs whatever the click posted to the main looper before the download is checked.
            shadowOf(Looper.getMainLooper()).idle();
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(dm).getRequestCount());
            assertEquals("http://127.0.0.1:1/new.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
            // The first recorded request is the update check; its URI and body must carry the
            // arguments given to checkUpdate.
            String request = server.requests.get(0);
            for (String p : new String[]{"appid=7", "token=tok", "channel=ch", "versionCode=3", "platform=chuangqu"}) {
                assertTrue(request, request.contains(p));
            }
        } finally {
            UpdateManager.updateUrl = old;
        }
    }

    /** Job 29: a web-page share reports success to the ShareCallback; one without a url fails. */
    @Test
    public void wechatShare() {
        AppActivity activity = activity();
        List<String> results = new ArrayList<>();
        ShareCallback callback = new ShareCallback() {
            public void shareSuccess() { results.add("success"); }
            public void shareCancel() { results.add("cancel"); }
            public void shareError() { results.add("error"); }
        };
        api.wechatShareWithUmeng(activity, "https://example.com/p", "T", "S", "https://example.com/i.png", callback);
        api.wechatShareWithUmeng(activity, "", "T", "S", "https://example.com/i.png", callback);
        // The results are checked right after the calls with no wait, so both callbacks must come
        // synchronously: success for the page URL, error for the empty one.
        assertEquals(List.of("success", "error"), results);
        assertTrue(logs("UmengAPI").contains("wechatShareWeb: title=T description=S imgUrl=https://example.com/i.png url=https://example.com/p"));
    }

    /** Job 30: a mini program launch without the WeChat app is logged. */
    @Test
    public void openAppletWithoutWechat() {
        api.openApplet(activity(), "wx123", "gh_abc", "pages/index?x=1", 0);
        // The message reads as a failed jump to the mini program, followed by the reason.
        assertTrue(logs("SDK").contains("跳转微信小程序失败: WeChat is not installed"));
    }

    /** Job 31: the page opens in the browser; an empty url is only logged. */
    @Test
    public void openUrlInAppBrowser() {
        AppActivity activity = activity();
        api.openUrlInAppBrowser(activity, "https://example.com/page");
        // getNextStartedActivity consumes the intent, so the later null means the empty URL
        // started nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
        api.openUrlInAppBrowser(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The message says the external link failed because the URL is empty.
        assertTrue(logs("SDK").contains("打开外链失败，url为空"));
    }

    /** Job 32: without a game id no push token is posted, only logged. */
    @Test
    public void upUmengRegisterInfoNeedsGid() {
        SMGParams params = new SMGParams();
        // An empty game id must stop the report before anything is posted.
        params.commonAppInitParams.cps_gid = "";
        api.upUmengRegisterInfo(RuntimeEnvironment.getApplication(), "tok-1", params);
        // The message says the push registration report has an empty game GID.
        assertTrue(logs("SDK").contains("友盟推送注册信息上报--游戏GID为空"));
    }

    /** Job 33: each ad call places its ad and reports its events, a floating ad shows again after a failed one; exit shows the dialog. */
    @Test
    public void adsCalledDirectly() {
        AppActivity activity = activity();
        List<String> calls = new ArrayList<>();
        // The proxy records each callback as name:second argument, so it expects every callback
        // made here to have a second argument, the ad type name seen in the list below.
        AdCallback cb = (AdCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{AdCallback.class},
                (p, m, a) -> calls.add(m.getName() + ":" + a[1]));
        CommonAdParams params = activity.adParams();
        // Fresh containers start with no children, so the counts of 1 below show exactly one ad
        // view placed in each.
        params.bannerContainer = new FrameLayout(activity);
        params.flowAdContainer = new FrameLayout(activity);
        api.showBanner(activity, params, cb);
        api.showInterstitial(activity, params, cb);
        // The second interstitial call asks for the video variant, which ToponCNAPI logs as "show
        // interstitial video".
        params.isInterstitialVideo = true;
        api.showInterstitial(activity, params, cb);
        api.showRewardedAd(activity, params, cb);
        api.showFullScreenVideoAd(activity, params, cb);
        api.showInformationFlowAd(activity, params, cb);
        // The full-screen video call gives only onError, with no load or show events.
        assertEquals(List.of("onAdLoadSuccess:banner", "onAdShow:banner",
                "onAdLoadSuccess:Interstitial", "onAdShow:Interstitial", "onAdClose:Interstitial",
                "onAdLoadSuccess:Interstitial", "onAdShow:Interstitial", "onAdClose:Interstitial",
                "onAdLoadSuccess:rewardAd", "onAdShow:rewardAd", "onAdCompleted:rewardAd", "onAdClose:rewardAd",
                "onError:fullVideo", "onAdLoadSuccess:flowAd", "onAdShow:flowAd"), calls);
        assertEquals(1, params.bannerContainer.getChildCount());
        assertEquals(1, params.flowAdContainer.getChildCount());
        assertTrue(logs("ToponCNAPI").containsAll(List.of("show interstitial: i-sample preloaded=true",
                "show interstitial video: iv-sample preloaded=true")));
        FrameLayout dobber = new FrameLayout(activity);
        // With an empty key the floating ad stays invisible; after init with a key it becomes
        // visible and holds a container whose first child is the "AD" text view.
        FoxSDK.init(activity.getApplication(), "", "");
        api.showDobberAd(activity, 9, dobber);
        assertEquals(View.INVISIBLE, dobber.getVisibility());
        FoxSDK.init(activity.getApplication(), "sample-tuia-app-key", "");
        api.showDobberAd(activity, 9, dobber);
        assertEquals(View.VISIBLE, dobber.getVisibility());
        TextView ad = (TextView) ((FrameLayout) dobber.getChildAt(0)).getChildAt(0);
        assertEquals("AD", ad.getText().toString());
        // Fresh ad params are used for exit; the latest dialog must be an ExitDialog that is
        // showing.
        api.exit(activity, activity.adParams(), "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
