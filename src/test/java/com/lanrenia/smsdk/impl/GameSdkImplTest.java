/*
 * Checks that SMGameAPI refuses empty inputs to openAppIfExist and openApplet, each with its own
 * "SDK" log line, which the test finds by message text.
 */
package com.lanrenia.smsdk.impl;

import static org.junit.Assert.*;

import android.app.Activity;

import com.lanrenia.smsdk.api.SMGameAPI;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkImplTest {
    private final SMGameAPI api = SMGameAPI.getInstance();

    /** Jobs 11, 30: empty inputs are refused, each with its own "SDK" log. */
    @Test
    public void emptyInputsAreLogged() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An empty package name returns false without starting anything.
        assertFalse(api.openAppIfExist(activity, ""));
        // Each call blanks exactly one argument (app id, original id, path), so each log line is
        // tied to one empty field.
        api.openApplet(activity, "", "gh", "p", 0);
        api.openApplet(activity, "wx", "", "p", 0);
        api.openApplet(activity, "wx", "gh", "", 0);
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("SDK").forEach(l -> logs.add(l.msg));
        assertTrue(logs.containsAll(List.of("打开外部应用失败，packageName为空",
                "跳转微信小程序失败: appid 为空", "跳转微信小程序失败: 小程序原始ID 为空", "跳转微信小程序失败: 小程序path 为空")));
    }
}
