package org.cocos2dx.javascript;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: Robolectric brings up App and AppActivity from the manifest, then this does
 * the game's part, calling each of Advert's methods once as the game's JS would (killSystem,
 * which ends the process, is left out), and prints what each returned and what reached the JS
 * bridge. Not a test: run it with -Dtest=GameExample.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        print("getDeviceId", Advert.getDeviceId(""));
        print("getDeviceWidth", Advert.getDeviceWidth(0));
        print("getDeviceHeight", Advert.getDeviceHeight(0));
        print("setClipboardData", Advert.setClipboardData("invite-code-42"));
        print("wechatLogin", Advert.wechatLogin(""));
        print("getChannel", Advert.getChannel());
        print("event", Advert.event("level_start"));
        print("attributes", Advert.attributes("level_end", "{\"level\":3}"));
        print("closeBg", Advert.closeBg(""));
        print("downloadApk", Advert.downloadApk("http://127.0.0.1:1/game.apk", "game", "Game", "com.example.game"));
        print("getVersionName", Advert.getVersionName(0));
        print("saveAppsInfo", Advert.saveAppsInfo("[{\"apkname\":\"Other game\",\"packageName\":\"com.example.other\",\"url\":\"http://127.0.0.1:1/other.apk\",\"icon_url\":\"\",\"app_des\":\"\"}]"));
        print("openWechat", Advert.openWechat(0));
        print("openInnerWebUrl", Advert.openInnerWebUrl("about:blank"));
        print("isAppsExists", Advert.isAppsExists("{\"list\":[\"com.tencent.mm\",\"org.cocos2dx.javascript\"]}"));
        Advert.debugLog("hello from the game");
        print("debugLog", "(toast)");
        for (int type = 1; type <= 5; type++) {
            print("showAd(" + type + ")", Advert.showAd(type));
        }
        print("showDobberAd", Advert.showDobberAd(7, 10, 20, 300, 200));
        print("closeAd", Advert.closeAd(3));
        // Runs work posted to the main thread, so queued callbacks and bridge calls happen before
        // the back press and the log read.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        System.out.println("back press -> exit dialog shown");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            System.out.println("JS bridge <- " + item.msg);
        }
    }

    private static void print(String call, Object result) {
        System.out.println("Advert." + call + " -> " + result);
    }
}
