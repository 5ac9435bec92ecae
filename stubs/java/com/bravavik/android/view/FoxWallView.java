package com.bravavik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravavik.android.view.base.FoxSDK;
import com.bravavik.android.view.interfaces.FoxListener;

/**
 * Stand-in for the Fox ad SDK's wall ad view: loadAd shows a solid placeholder child with
 * "AD" once FoxSDK.init was given a key, and a tap on it reports a click.
 */
public class FoxWallView extends FrameLayout {

    private static final String TAG = "FoxWallView";
    private static final int AD_COLOR = 0xFF2E7D32;

    private FoxListener listener;

    public FoxWallView(Context context, int type) {
        super(context);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        if (!FoxSDK.isReady()) {
            Log.e(TAG, "loadAd " + slotId + ": not initialised with a key");
            listener.onFailedToReceiveAd(-1, "not initialised with a key");
            return;
        }
        TextView ad = new TextView(getContext());
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(18);
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(16, 16, 16, 16);
        ad.setBackgroundColor(AD_COLOR);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        removeAllViews();
        addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Log.i(TAG, "loadAd " + slotId + ": placeholder shown");
        listener.onReceiveAd();
        listener.onAdExposure();
    }
}
