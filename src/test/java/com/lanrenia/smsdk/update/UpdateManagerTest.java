/*
 * Checks that checkUpdate shows no dialog for three answers from a LocalServer: a versionCode
 * equal to the current one, a body that is not JSON, and a 404. Each case points
 * UpdateManager.updateUrl at its path and waits for the "SMGameAPI" log line that ends the check.
 */
package com.lanrenia.smsdk.update;

import static org.junit.Assert.*;

import android.app.Activity;

import com.lanrenia.smsdk.LocalServer;
import com.lanrenia.smsdk.api.SMGameAPI;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /** Job 28: an equal or older version, an unreadable answer and a 404 show no dialog, only logs. */
    @Test
    public void noDialogWithoutNewerVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        String old = UpdateManager.updateUrl;
        try (LocalServer server = new LocalServer()) {
            // versionCode 3 equals the current 3 passed to checkUpdate, so it is not newer;
            // "/none" is unregistered and gets 404.
            server.answer("/same", 200, "{\"data\":{\"versionCode\":3,\"url\":\"http://127.0.0.1:1/a.apk\"}}");
            server.answer("/bad", 200, "not json");
            // The first message means the app is already the latest version; the second means the
            // update check failed.
            String[][] cases = {{"/same", "已是最新版本"}, {"/bad", "检查更新失败"}, {"/none", "检查更新失败"}};
            for (String[] c : cases) {
                // Clears the logs so a message from the previous case can't end this case's wait.
                ShadowLog.clear();
                UpdateManager.updateUrl = server.url(c[0]);
                SMGameAPI.getInstance().checkUpdate(activity, 1, "t", "c", 3, "m");
                LocalServer.waitFor(() -> ShadowLog.getLogsForTag("SMGameAPI").stream().anyMatch(l -> l.msg.contains(c[1])));
                assertNull(c[0], ShadowDialog.getLatestDialog());
            }
        } finally {
            UpdateManager.updateUrl = old;
        }
    }
}
