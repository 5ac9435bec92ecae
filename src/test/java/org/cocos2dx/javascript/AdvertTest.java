package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bravavik.android.view.FoxWallView;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.net.PrefsHelper;
import com.lanrenia.smsdk.utils.DeviceUtils;
import com.lanrenia.smsdk.widget.WebActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
    private AppActivity a;
    private ViewGroup content;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(AppActivity.class).setup().get();
        content = a.findViewById(android.R.id.content);
    }

    /**
     * A launcher activity is registered for the package, so it counts as installed and can be
     * launched.
     */
    static void install(String pkg) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(App.getInstance().getPackageManager());
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
    }

    static List<String> logs(String tag) {
        // Posted work runs first, because some messages are logged from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static String launched() {
        return shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getPackageName();
    }

    /** Runs the call on its own thread, as the JS engine makes it, then the main looper. */
    static void onJsThread(Runnable call) throws Exception {
        // The array carries the thrown error out of the lambda. It is rethrown only after join(),
        // on the test thread.
        Throwable[] thrown = {null};
        Thread t = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        t.start();
        t.join();
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        // Work the call posted to the main thread runs before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The status that the call hands to System.exit, which is kept from ending the process. */
    static int exitStatus(Runnable call) {
        // The status stays -1 if the call never reaches System.exit.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing here keeps System.exit from ending the test JVM; the exception is
                // caught below.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            call.run();
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored even when the call throws.
            System.setSecurityManager(old);
        }
        return status[0];
    }

    static DownloadManager.Request lastDownload() {
        // This reads the first download request recorded.
        return shadowOf((DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
    }

    /** Job 1: the Android id, or the kept uuid when there is none. */
    @Test
    public void getDeviceId() {
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertEquals("a1b2c3d4", Advert.getDeviceId(""));
        // With no Android id, the uuid stored under KEY_DEVICE_UUID is returned.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        PrefsHelper.saveValue(a, DeviceUtils.KEY_DEVICE_UUID, "kept-uuid");
        assertEquals("kept-uuid", Advert.getDeviceId(""));
    }

    /** Job 2: width from the SDK, height from the game activity. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void getDeviceSize() {
        // At xxhdpi, 1dp is 3px, so 360dp gives 1080px and 640dp gives 1920px.
        assertEquals(1080, Advert.getDeviceWidth(0));
        assertEquals(1920, Advert.getDeviceHeight(0));
    }

    /** Job 3: text lands on the clipboard; empty text is refused with a log. */
    @Test
    public void setClipboardData() {
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(Advert.setClipboardData("invite-42"));
        // The empty text is refused, so the clipboard still holds "invite-42" below.
        Advert.setClipboardData("");
        assertFalse(SMGameAPI.getInstance().setClipboardData(a, ""));
        assertEquals("invite-42", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(logs("SDK").contains("调用粘贴板失败: text内容为空"));
    }

    /** Job 4: a WeChat login reaches the game as BindSuccess on the GL thread. */
    @Test
    public void wechatLogin() {
        // The uid holds a quote and a backslash to check escaping. The emitted JS shows the quote
        // as \' and the backslash as four backslashes.
        a.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE).edit().putString("wechat_uid", "a'b\\c").commit();
        assertEquals("WeChat successfully", Advert.wechatLogin(""));
        // Nothing is emitted until the main looper runs; logs() runs it below.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals(List.of("cc.game.emit('BindSuccess','{\"uid\":\"a\\'b\\\\\\\\c\",\"name\":\"WeChat user\"}');"),
                logs("Cocos2dxJavascriptJavaBridge"));
    }

    /** Job 5: the packaged channel, "default" when none is packaged. */
    @Test
    public void getChannel() {
        assertEquals("sample", Advert.getChannel());
        // With the CHANNEL meta-data removed, getChannel falls back to "default".
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).applicationInfo.metaData.remove("CHANNEL");
        assertEquals("default", Advert.getChannel());
    }

    /** Job 6: analytics events through UmengAPI. */
    @Test
    public void eventAndAttributes() {
        Advert.event("level_start");
        Advert.attributes("level_end", "{\"level\":3}");
        assertTrue(logs("UmengAPI").containsAll(List.of("event: level_start", "custom event: level_end {\"level\":3}")));
    }

    /** Job 7: the background cover is removed. */
    @Test
    public void closeBg() throws Exception {
        // Child 0 is the game view and child 1 is the cover image.
        assertTrue(content.getChildAt(1) instanceof ImageView);
        onJsThread(() -> Advert.closeBg(""));
        assertEquals(1, content.getChildCount());
        assertFalse(content.getChildAt(0) instanceof ImageView);
    }

    /** Job 8: an installed app is launched (0), else its APK download starts (1). */
    @Test
    public void downloadApk() throws Exception {
        // Return 1 means the download started because the package is not installed.
        assertEquals(1, Advert.downloadApk("http://127.0.0.1:1/game.apk", "game", "Game", "com.example.game"));
        assertEquals("http://127.0.0.1:1/game.apk", shadowOf(lastDownload()).getUri().toString());
        install("com.example.game");
        assertEquals(0, Advert.downloadApk("http://127.0.0.1:1/game.apk", "game", "Game", "com.example.game"));
        assertEquals("com.example.game", launched());
    }

    /** Job 9: the app's version name. */
    @Test
    public void getVersionName() {
        assertEquals("1.0.0", Advert.getVersionName(0));
    }

    /** Job 10: the referral list is stored, replacing an earlier one. */
    @Test
    public void saveAppsInfo() {
        Advert.saveAppsInfo("[1]");
        // The second list replaces the first rather than being added to it.
        Advert.saveAppsInfo("[2]");
        assertEquals("[2]", SPUtils.getInstance().getString("AppsInfo"));
    }

    /** Job 11: WeChat is opened when installed, logged when not. */
    @Test
    public void openWechat() throws Exception {
        Advert.openWechat(0);
        assertTrue(logs("SDK").contains("打开外部应用失败: app未安装"));
        // When WeChat is missing, nothing is started.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
        install("com.tencent.mm");
        Advert.openWechat(0);
        assertEquals("com.tencent.mm", launched());
    }

    /** Job 12: WebActivity opens on the page. */
    @Test
    public void openInnerWebUrl() {
        Advert.openInnerWebUrl("about:blank");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("about:blank", i.getStringExtra("HOME_URL"));
    }

    /** Job 13: the user is sent home, then the process ends with status 0. */
    @Test
    public void killSystem() {
        // The home intent is still recorded even though exit is blocked.
        assertEquals(0, exitStatus(() -> Advert.killSystem(5)));
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Job 14: package names in, installed map out. */
    @Test
    public void isAppsExists() throws Exception {
        // The app's own package is installed under Robolectric, while WeChat is not.
        JSONObject o = new JSONObject(Advert.isAppsExists("{\"list\":[\"com.tencent.mm\",\"org.cocos2dx.javascript\"]}"));
        assertEquals(2, o.length());
        assertFalse(o.getBoolean("com.tencent.mm"));
        assertTrue(o.getBoolean("org.cocos2dx.javascript"));
    }

    /** Job 15: a toast with the text. */
    @Test
    public void debugLog() throws Exception {
        onJsThread(() -> Advert.debugLog("hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    /** Job 16: a rewarded ad's events reach the game; a banner shows in its container. */
    @Test
    public void showAd() {
        Advert.showAd(1);
        assertEquals(List.of("cc.game.emit('onAdLoadSuccess','rewardAd');", "cc.game.emit('onAdShow','rewardAd');",
                "cc.game.emit('onAdCompleted','rewardAd');", "cc.game.emit('onAdClose','rewardAd');"), logs("Cocos2dxJavascriptJavaBridge"));
        Advert.showAd(3);
        // Showing the banner twice still leaves one ad view in its container.
        Advert.showAd(3);
        // Child 2 is the ad container added after the game view and the cover.
        FrameLayout banner = (FrameLayout) content.getChildAt(2);
        assertEquals(1, banner.getChildCount());
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").contains("cc.game.emit('onAdShow','banner');"));
    }

    /** Job 16: interstitial, full-screen video (no such ad), flow ad and an unknown type. */
    @Test
    public void showAdOtherTypes() {
        Advert.showAd(2);
        Advert.showAd(4);
        Advert.showAd(5);
        // Type 9 has no ad and is only logged.
        Advert.showAd(9);
        List<String> js = logs("Cocos2dxJavascriptJavaBridge");
        assertTrue(js.containsAll(List.of("cc.game.emit('onAdClose','Interstitial');",
                "cc.game.emit('onError','fullVideo','暂无该类型的广告','');", "cc.game.emit('onAdShow','flowAd');")));
        assertEquals(1, ((ViewGroup) content.getChildAt(2)).getChildCount());
        assertTrue(logs("AppActivity").contains("showAd: no ad of type 9"));
    }

    /** Job 17: a floating ad in a container at that place and size, one per type. */
    @Test
    public void showDobberAd() {
        Advert.showDobberAd(7, 10, 20, 300, 200);
        Advert.showDobberAd(7, 30, 40, 300, 200);
        // The same id reuses its container, so only one is added, and it takes the last place and
        // size.
        assertEquals(3, content.getChildCount());
        FrameLayout c = (FrameLayout) content.getChildAt(2);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) c.getLayoutParams();
        assertArrayEquals(new int[]{30, 40, 300, 200}, new int[]{lp.leftMargin, lp.topMargin, lp.width, lp.height});
        assertEquals(1, c.getChildCount());
        assertTrue(((FoxWallView) c.getChildAt(0)).getChildAt(0) instanceof TextView);
    }

    /** Job 18: closeAd empties and hides that ad's container; an unknown id is logged. */
    @Test
    public void closeAd() {
        Advert.showDobberAd(7, 10, 20, 300, 200);
        Advert.closeAd(7);
        Advert.closeAd(8);
        ViewGroup c = (ViewGroup) content.getChildAt(2);
        // Closing empties and hides the container, while id 8 was never shown and is only logged.
        assertEquals(0, c.getChildCount());
        assertEquals(android.view.View.GONE, c.getVisibility());
        assertTrue(logs("AppActivity").contains("closeAd: no ad shown for 8"));
    }
}
