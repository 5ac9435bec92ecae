/*
 * Exposes static methods that the Cocos JavaScript side calls by reflection, each forwarding to
 * SMGameAPI, the app's game activity or the utilcode helpers, mostly after logging its arguments.
 * Calls that touch views are posted to the Android UI thread. WeChat login is asynchronous: the
 * method returns at once, and a later success callback sends the result back to JS on the GL
 * thread. Several methods return fixed values such as 123 or "666" whatever happens, so JS cannot
 * learn success from them.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Android    提供给Cocos  类
 *
 *        结果通过 Cocos2dxJavascriptJavaBridge.evalString() 回传给 js
 */
public class Advert {

    private static final String TAG = "Advert";

    /**
     * The argument is only logged; the id comes from SMGameAPI using the application instance.
     */
    public static String getDeviceId(String arg) {
        Log.i(TAG, "getDeviceId:" + arg);
        String deviceId = SMGameAPI.getInstance().getDeviceId(App.getInstance());
        Log.i(TAG, "getDeviceId: " + deviceId);
        return deviceId;
    }

    /**
     * 设备宽度
     * @param arg
     * @return
     */
    public static int getDeviceWidth(int arg) {
        int width = SMGameAPI.getInstance().getDeviceWidthPx();
        Log.i(TAG, "getDeviceWidth: "+width);
        return width;
    }

    /**
     * Height comes from the game activity, while width comes from SMGameAPI.
     */
    public static int getDeviceHeight(int arg) {
        int height = App.getInstance().getGameActivity().getAppHeight();
        Log.i(TAG, "getDeviceHeight: "+height);
        return height;
    }

    public static boolean setClipboardData(String arg) {
        Log.i(TAG, "setClipboardData: "+arg);
        SMGameAPI.getInstance().setClipboardData(App.getInstance().getGameActivity(), arg);
        return true;
    }

    /**
     * 微信登录
     * @param arg
     * @return
     */
    public static String wechatLogin(String arg) {
        Log.i(TAG, "wechatLogin: "+arg);
        // Returns before the user finishes; the outcome only reaches JS through the success
        // callback.
        SMGameAPI.getInstance().wechatLogin(App.getInstance().getGameActivity(), new LoginCallback() {

            @Override
            public void LoginSuccess(Map<String, String> map) {

                // The callback may run on any thread, but evalString must run on the GL thread
                // where the JS engine lives.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        String jsonString = new JSONObject(map).toString();
                        Log.i(TAG, "run: "+jsonString);
                        // 转义后放入 js 单引号字符串
                        String escaped = jsonString.replace("\\", "\\\\").replace("'", "\\'");
                        // JS listens for the 'BindSuccess' event on cc.game and receives the login
                        // map as a JSON string.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('BindSuccess','"+escaped+"');");
                    }
                });

            }

            @Override
            public void loginCancel() {

            }

            @Override
            public void loginError(String s) {

            }
        });

        // This fixed string is returned before the login outcome is known.
        return "WeChat successfully";
    }


    public static String getChannel() {
        String channel = SMGameAPI.getInstance().getChannel(App.getInstance().getGameActivity());
        Log.i(TAG, "getChannel: "+channel);
        return channel;
    }


    /**
     * 调用友盟统计上报基本事件
     *
     * @param event
     * @return
     */
    public static int event(String event) {
        Log.i(TAG, "umengStatistics: event-->"+event);
        SMGameAPI.getInstance().umengEvent(App.getInstance().getGameActivity(), event);
        // The constant 123 is returned whether or not the report succeeds.
        return 123;
    }

    /**
     * 自定义事件
     * @param event
     * @param json
     * @return
     */
    public static int attributes(String event, String json) {
        Log.i(TAG, "umengStatistics: event-->"+event);
        Log.i(TAG, "umengStatistics: json-->"+json);
        // The JSON string is passed to SMGameAPI unparsed.
        SMGameAPI.getInstance().umengCustomEventJson(App.getInstance().getGameActivity(), event, json);
        return 123;
    }

    /**
     * 隐藏背景
     * @param id
     * @return
     */
    public static int closeBg(String id) {
        Log.i(TAG, "closeBg: "+id);
        App.getInstance().getGameActivity().closeBg();
        return 123;
    }

    /**
     * 已安装则启动应用，否则下载
     * @param url
     * @param pkgName
     * @param apkName
     * @param senderID
     * @return
     */
    public static int downloadApk(String url, String pkgName, String apkName, String senderID) {
        Log.i(TAG, "downloadApk: "+url);
        Log.i(TAG, "downloadApk: "+pkgName);
        Log.i(TAG, "downloadApk: "+apkName);
        // The installed check and launch use senderID as the package name. The method returns 0
        // when the app was launched and 1 when a download was started.
        if (AppUtils.isAppInstalled(senderID)) {
            AppUtils.launchApp(senderID);
            return 0;
        }
        // pkgName and apkName are given to the downloader, not used for the installed check.
        ApkDownloaderAPI.download(App.getInstance().getGameActivity(),url,pkgName,apkName);
        return 1;
    }


    /**
     * 获取版本名
     * @param id
     * @return
     */
    public static String getVersionName(int id) {
        Log.i(TAG, "getVersionName: "+id);
        return AppUtils.getAppVersionName();
    }

    public static String saveAppsInfo(String json) {
        // Stored under the key "AppsInfo" in the default SPUtils store, replacing any earlier
        // value.
        SPUtils.getInstance().put("AppsInfo",json);
        return "666";
    }

    public static int openWechat(int id) {
        SMGameAPI.getInstance().openAppIfExist(App.getInstance().getGameActivity(), "com.tencent.mm");
        return 1;
    }

    public static int openInnerWebUrl(String url) {
        SMGameAPI.getInstance().openWebView(App.getInstance().getGameActivity(), url);
        return 1;
    }

    public static void killSystem(int code) {

        // The whole exit sequence runs on the UI thread. On API level 7 (ECLAIR_MR1) or lower, the
        // condition is false and nothing happens.
        App.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    // The launcher is brought to the front first, so the user lands on the home
                    // screen when the process ends.
                    Intent home = new Intent(Intent.ACTION_MAIN);

                    home.addCategory(Intent.CATEGORY_HOME);

                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    App.getInstance().getGameActivity().startActivity(home);

                    // Ends the whole process, not just the activity.
                    System.exit(0);
                }
            }
        });

    }
    public static String isAppsExists(String url) {
        return SMGameAPI.getInstance().isExistsApps(url);
    }

    public static void debugLog(String url) {
        // Despite the name, the text is shown to the user as a toast.
        App.getInstance().getGameActivity().showToast(url);
    }

    public static int showAd(final int type) {
        Log.i(TAG, "showAd: "+type);
        // JS calls arrive off the UI thread, so view changes are posted there; type is final so
        // the Runnable can capture it.
        App.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.getInstance().getGameActivity().showAd(type);
            }
        });

        return 123;
    }

    public static int showDobberAd(final int type,final int x,final int y,final int width,final int height) {
        Log.i(TAG, "showDobberAd: "+type+" "+x+" "+y+" "+width+" "+height);
        App.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Position and size reach the activity unchanged, in whatever units the JS caller
                // used.
                App.getInstance().getGameActivity().showDobberAd(type,x,y,width,height);
            }
        });

        return 123;
    }

    public static int closeAd(final int id) {
        Log.i(TAG, "closeAd: "+id);
        App.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The id is passed through to the activity, which decides which ad to close.
                App.getInstance().getGameActivity().closeAd(id);
            }
        });
        return 123;
    }
}
