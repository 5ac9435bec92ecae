/*
 * Builds an exit-confirmation dialog that shows an information-flow ad and, optionally, a
 * horizontal list of apps under a partly colored heading. The four-argument constructor inflates
 * the layout, wires the three buttons and requests the ad at once, before show() is called. Cancel
 * and close only dismiss the dialog, while confirm brings the home screen forward and then ends
 * the process. The ad callback only logs events, so a failed ad leaves its container as the layout
 * defines it.
 */
package com.lanrenia.smsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanrenia.smsdk.adapter.AppListAdapter;
import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.lanrenia.smsdk.api.params.CommonAdParams;

import java.util.List;

public class ExitDialog extends Dialog implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageView closeButton;
    public TextView descView, cancelButton, confirmButton;
    public FrameLayout adContainer;
    public AppListAdapter adapter;

    /**
     * Used alone, this leaves every view field null; the other constructor calls it first and then
     * fills them.
     */
    public ExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.confirm) {
            // The home intent is started before System.exit so the launcher is in front when the
            // process ends.
            Intent backHome = new Intent(Intent.ACTION_MAIN);
            backHome.addCategory(Intent.CATEGORY_HOME);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, and getContext() is not guaranteed to be one.
            backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(backHome);
            System.exit(0);
        }else if (v.getId() == R.id.close) {
            dismiss();
        }
    }

    public final void showAd(CommonAdParams params) {
        // The ad is rendered into this dialog's container, so adContainer must already be found,
        // which the constructor ensures by calling showAd last.
        params.flowAdContainer = adContainer;
        // The ad width is 80% of the app screen width, truncated, e.g. 1080 px gives 864.
        params.flowAdWPx = (int) (ScreenUtils.getAppScreenWidth() * 0.8);
        // None of the callbacks hide the dialog or retry, so a load or show error only produces a
        // log line.
        SMGameAPI.getInstance().showInformationFlowAd(getOwnerActivity(), params, new AdCallback() {
            @Override
            public void onAdShow(String adChannel, String adType) {
                Log.i("ExitDialog", "onAdShow: ");
            }

            @Override
            public void onAdClicked(String adChannel, String adType) {

            }

            @Override
            public void onAdClose(String adChannel, String adType) {
                Log.i("ExitDialog", "onAdClose: ");
            }

            @Override
            public void onAdCompleted(String adChannel, String adType) {

            }

            @Override
            public void onAdSkippedVideo(String adChannel, String adType) {

            }

            @Override
            public void onAdLoadSuccess(String adChannel, String adType) {
                Log.i("ExitDialog", "onAdLoadSuccess: ");
            }

            @Override
            public void onAdShowFailed(String adChannel, String adType) {
                Log.i("ExitDialog", "onAdShowFailed: ");
            }

            @Override
            public void onError(String adChannel, String adType, String errMsg, String adposid) {
                Log.i("ExitDialog", "onError: ");
            }
        });
    }

    public ExitDialog(@NonNull Context context, CommonAdParams params, List<AppInfo> list, boolean showList) {
        this(context, R.style.SDK_NoTitleDialog);
        setContentView(R.layout.dialog_exit);
        // The back key and outside touches cannot close it; only the cancel, close and confirm
        // buttons do.
        setCancelable(false);
        adContainer = findViewById(R.id.ad_container);
        recyclerView = findViewById(R.id.recycler);
        closeButton = findViewById(R.id.close);
        descView = findViewById(R.id.desc);
        cancelButton = findViewById(R.id.cancel);
        confirmButton = findViewById(R.id.confirm);
        // When showList is false, the list argument is ignored, the recycler gets no layout
        // manager or adapter, and the heading keeps the layout's text.
        if (showList) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            adapter = new AppListAdapter(getContext(), list);
            recyclerView.setAdapter(adapter);
            SpannableString spannableString = new SpannableString("90%的玩家还会玩这些游戏：");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#C70C00"));
            // Span 0..3 colors exactly the three characters "90%" at the start of the heading.
            spannableString.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spannableString);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        showAd(params);
    }
}
