/*
 * Shows a full-screen floating web page over an Activity's content and lays transparent hotspots
 * on top of it at positions the page reports. init finds the content root and registers a listener
 * on a FloatWebView, and show adds that view and loads the URL. The page's callbacks, posted to
 * the UI thread, place a touch area and a close button and store a report URL and a lookup URL.
 * Releasing a touch on the area posts to the report URL and fetches the real activity page, which
 * opens either in FoxActivity or in a full-screen popup with its own web view. goBack, hide and
 * destroy let the host close the popup and remove the added views.
 */
package com.bravavik.android.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravavik.android.R;
import com.bravavik.android.base.data.FoxFloatWebActivityBean;
import com.bravavik.android.base.okgo.OkGo;
import com.bravavik.android.base.okgo.callback.StringCallback;
import com.bravavik.android.base.okgo.model.Response;
import com.bravavik.android.base.util.FoxBaseLogger;
import com.bravavik.android.base.util.FoxBaseSPUtils;
import com.bravavik.android.base.util.FoxBaseScreenUtils;
import com.bravavik.android.base.util.xpopup.XPopup;
import com.bravavik.android.base.util.xpopup.core.BasePopupView;
import com.bravavik.android.base.util.xpopup.interfaces.XPopupCallback;
import com.bravavik.android.nativead.AdWebView;
import com.bravavik.android.nativead.util.TuiaUtil;
import com.bravavik.android.view.bean.FloatWebBean;
import com.bravavik.android.view.video.utils.FoxGsonUtil;
import com.meituan.robust.ChangeQuickRedirect;

public class FloatingWebAd {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the preference name under which the slot id is saved and passed on to FoxActivity
     * and the popup; an empty key skips the save.
     */
    private String mKey;
    private String mUrl;
    private Activity mActivity;
    private ViewGroup rootView;
    private FloatWebView floatWebView;
    private View touchView;
    private ImageView closeTouchView;
    /**
     * Popup built on the first native open and reused until its dismiss callback sets it back to
     * null, so the next open builds a fresh one.
     */
    private BasePopupView mActivityDialog;
    /**
     * Web view taken from the popup; destroyActivityWeb tears it down when the popup closes.
     */
    private AdWebView mWebView;
    /**
     * Slot id kept as a string because it is written to preferences and passed to the popup
     * dialog.
     */
    private String mAdslotId;
    // 点击时上报的地址
    private String mReportUrl;
    // 点击时用于获取真实活动页地址
    private String mGetActivityUrl;

    public FloatingWebAd(String key) {
        mKey = key;
    }

    /**
     * Must run before show: it sets the content root that every add and remove below uses and
     * registers the listener that positions the overlays.
     */
    public void init(Activity activity, int adslotId, String url) {
        mActivity = activity;
        mAdslotId = String.valueOf(adslotId);
        mUrl = url;
        rootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        floatWebView = new FloatWebView(activity);
        floatWebView.setOnEventListener(eventListener);
    }

    /**
     * Callbacks from the floating page. Their work is posted with runOnUiThread because views may
     * only be changed there, and the stored URLs are then read by the touch handler on the same
     * thread. Malformed JSON is caught and printed, and a null parse result is ignored.
     */
    private FloatWebView.OnEventListener eventListener = new FloatWebView.OnEventListener() {
        @Override
        public void reportEntrancePosition(String areaInfo) {
            FoxBaseLogger.jLog().v("entrance area info=" + areaInfo);
            try {
                final FloatWebBean.AreaInfo info = FoxGsonUtil.GsonToBean(areaInfo, FloatWebBean.AreaInfo.class);
                if (info == null) return;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAndDrawTouchView(info.getLeft(), info.getTop(), info.getWidth(), info.getHeight());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reportClosePosition(String areaInfo) {
            FoxBaseLogger.jLog().v("close area info=" + areaInfo);
            try {
                final FloatWebBean.AreaInfo info = FoxGsonUtil.GsonToBean(areaInfo, FloatWebBean.AreaInfo.class);
                if (info == null) return;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAndDrawCloseTouchView(info.getLeft(), info.getTop(), info.getWidth(), info.getHeight());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void reportEntranceData(String clickInfo) {
            FoxBaseLogger.jLog().v("click data info=" + clickInfo);
            try {
                final FloatWebBean.ClickInfo info = FoxGsonUtil.GsonToBean(clickInfo, FloatWebBean.ClickInfo.class);
                if (info == null) return;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored rather than acted on; jumpToActivity reads both when the touch
                        // area is released and does nothing until both are non-empty.
                        mReportUrl = info.getReportClickUrl();
                        mGetActivityUrl = info.getGetActivityUrl();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void close() {
            // Full teardown: hide removes every view and stops the page before the references are
            // dropped.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hide();
                    floatWebView = null;
                    touchView = null;
                    closeTouchView = null;
                }
            });
        }

        @Override
        public void closeViewHide() {
            // Removes only the close button, leaving the page and the touch area in place.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (closeTouchView != null) {
                        rootView.removeView(closeTouchView);
                        closeTouchView = null;
                    }
                }
            });
        }
    };

    /**
     * Replaces any earlier touch area. Inputs are percentages of the content root: with a
     * 1080-pixel-wide root, a left of 10 and a width of 50 give a 108 px margin and a 540 px
     * width, and the int casts truncate. A root with no size yet gives a zero-size view.
     */
    private void initAndDrawTouchView(float left, float top, float width, float height) {
        if (touchView != null) {
            rootView.removeView(touchView);
        }
        int l = (int) (left * rootView.getWidth() * 0.01);
        int t = (int) (top * rootView.getHeight() * 0.01);
        int w = (int) (width * rootView.getWidth() * 0.01);
        int h = (int) (height * rootView.getHeight() * 0.01);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.setMargins(l, t, 0, 0);
        touchView = new View(mActivity);
        touchView.setBackgroundColor(Color.TRANSPARENT);
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event of the gesture, so touches in this area
                // never reach the page below, and the jump fires once per release.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    jumpToActivity();
                }
                return true;
            }
        });
        rootView.addView(touchView, lp);
    }

    /**
     * Uses the same percentage-to-pixel layout as the touch area, but with an ImageView showing
     * the close icon.
     */
    private void initAndDrawCloseTouchView(float left, float top, float width, float height) {
        if (closeTouchView != null) {
            rootView.removeView(closeTouchView);
        }
        int l = (int) (left * rootView.getWidth() * 0.01);
        int t = (int) (top * rootView.getHeight() * 0.01);
        int w = (int) (width * rootView.getWidth() * 0.01);
        int h = (int) (height * rootView.getHeight() * 0.01);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.setMargins(l, t, 0, 0);
        closeTouchView = new ImageView(mActivity);
        closeTouchView.setImageResource(R.drawable.icon_close);
        closeTouchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide removes the page and both overlays; consume is set to true here and set
                // back to false when the popup is dismissed.
                hide();
                floatWebView.setConsume(true);
            }
        });
        rootView.addView(closeTouchView, lp);
    }

    private void jumpToActivity() {
        // Both URLs come from reportEntranceData; until they arrive a tap is only logged.
        if (TextUtils.isEmpty(mGetActivityUrl) || TextUtils.isEmpty(mReportUrl)) {
            FoxBaseLogger.jLog().e("getActivityUrl is empty");
            return;
        }
        // Sends the click report and ignores its result; it runs independently of the lookup
        // request below.
        OkGo.post(mReportUrl).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
        // The lookup response is JSON parsed into FoxFloatWebActivityBean, and its activity mark
        // decides how the returned URL opens.
        OkGo.get(mGetActivityUrl).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (response == null || response.body() == null) {
                    FoxBaseLogger.jLog().e("getActivityUrl return error!");
                    return;
                }
                try {
                    FoxFloatWebActivityBean fcb = FoxGsonUtil.GsonToBean(response.body(), FoxFloatWebActivityBean.class);
                    if (fcb != null && fcb.getData() != null && !TextUtils.isEmpty(fcb.getData().getActivityUrl())) {
                        String activityUrl = fcb.getData().getActivityUrl();
                        FoxBaseLogger.jLog().v("悬浮升级真实活动页：" + activityUrl);
                        // Mark 1 opens FoxActivity and mark 2 the in-app popup; any other mark, an
                        // empty URL or a parse failure opens nothing.
                        if (fcb.getData().getActivityMark() == 1) {
                            openFoxActivity(activityUrl);
                        } else if (fcb.getData().getActivityMark() == 2) {
                            openNativeActivity(activityUrl);
                        }
                    }
                } catch (Exception e) {
                    FoxBaseLogger.jLog().e("parse FoxFloatWebActivityBean error!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                FoxBaseLogger.jLog().e("getActivityUrl request error:" + response.message());
            }
        });
    }

    private void openFoxActivity(String url) {
        FoxBaseLogger.jLog().d("——>openFoxActivity:url->" + url);
        // The slot id is saved under mKey before launching, only when a key exists.
        if (!TextUtils.isEmpty(mKey)) {
            FoxBaseSPUtils.getInstance().setString(mKey, mAdslotId);
        }
        FoxActivity.starActivity(mActivity, mKey, url, 9);
    }

    private void openNativeActivity(String url) {
        if (mActivityDialog == null) {
            // Built only once per popup. Back press, outside touches, auto dismiss and drag are
            // turned off, so those gestures don't close it on their own.
            mActivityDialog = new XPopup.Builder(mActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .enableDrag(false)
                    .hasShadowBg(true)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {
                            // Applies full-screen layout params again once the popup is shown; any
                            // error is swallowed.
                            try {
                                final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                if (mActivityDialog != null) {
                                    mActivityDialog.setLayoutParams(lp);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (floatWebView != null) {
                                floatWebView.setConsume(false);
                            }
                            destroyActivityWeb();
                            mActivityDialog = null;
                        }
                    })
                    .asCustom(new PopupActivityDialog(mActivity, mAdslotId, mKey, url));
            ((PopupActivityDialog) mActivityDialog).setBackVisibility(false);
            ((PopupActivityDialog) mActivityDialog).setProgressBarVisibility(false);
            // Sized before the first show, and the web view is captured so goBack and teardown can
            // reach it.
            resetDialogSize();
            mWebView = ((PopupActivityDialog) mActivityDialog).getWebView();
        }
        mActivityDialog.show();
    }

    /**
     * 设置dialog的大小。
     */
    private void resetDialogSize() {
        try {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mActivityDialog.setLayoutParams(lp);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mActivityDialog.getPopupContentView().getLayoutParams();
            if (FoxBaseScreenUtils.isPortrait()) {
                params.width = TuiaUtil.getScreenShortSide();
                params.height = TuiaUtil.getScreenLongSide();
            } else {
                params.width = TuiaUtil.getScreenLongSide();
                params.height = TuiaUtil.getScreenShortSide();
            }
            mActivityDialog.getPopupContentView().setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once the popup web view is destroyed, so goBack and destroy skip destroying it a second
     * time.
     */
    private boolean isDestroyed = false;

    private void destroyActivityWeb() {
        if (mWebView != null) {
            // Loading empty HTML and clearing history first stops the page and leaves nothing to
            // navigate back to.
            mWebView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            mWebView.clearHistory();
            // Removing all views from the parent detaches the web view before destroy is called.
            if (mWebView.getParent() != null) {
                ((ViewGroup) (mWebView.getParent())).removeAllViews();
            }
            mWebView.destroy();
            isDestroyed = true;
        }
    }

    /**
     * Handles back while the popup shows: it steps back in the web history when it can, and
     * otherwise tears down and dismisses. True means the press was handled; false means no popup
     * is showing and the caller handles back itself.
     */
    public boolean goBack() {
        if (mActivityDialog != null && mActivityDialog.isShow()) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                if (!isDestroyed) {
                    destroyActivityWeb();
                }
                mActivityDialog.dismiss();
            }
            return true;
        }
        return false;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page fills the content root; its callbacks then add the overlays on top of it.
        rootView.addView(floatWebView, lp);
        floatWebView.loadUrl(mUrl);
    }

    public void hide() {
        if (touchView != null) {
            rootView.removeView(touchView);
        }
        if (closeTouchView != null) {
            rootView.removeView(closeTouchView);
        }
        if (floatWebView != null) {
            // Loading about:blank before removal stops the page's content.
            floatWebView.loadUrl("about:blank");
            rootView.removeView(floatWebView);
        }
    }

    public void destroy() {
        // Closes a showing popup first, destroying its web view if that has not happened yet, then
        // removes the floating page and overlays.
        if (mActivityDialog != null && mActivityDialog.isShow()) {
            if (!isDestroyed) {
                destroyActivityWeb();
            }
            mActivityDialog.dismiss();
        }
        hide();
    }

}
