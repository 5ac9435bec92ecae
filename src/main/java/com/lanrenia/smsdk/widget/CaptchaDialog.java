/*
 * Shows a swipe-puzzle captcha in a dialog, where the SeekBar's progress drives the
 * RxSwipeCaptcha's swipe position and releasing the bar asks the captcha to judge the swipe. The
 * image is loaded asynchronously by Glide, and the puzzle is only created once that image arrives.
 * Results reach the caller only through setMatchCallback, whose listener reports to the callback,
 * resets for a retry on failure and cancels the dialog on success.
 */
package com.lanrenia.smsdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanrenia.smsdk.api.R;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;

public class CaptchaDialog extends Dialog implements View.OnClickListener {

    public RxSwipeCaptcha captchaView;
    public SeekBar dragBar;
    public Context context;

    public CaptchaDialog(@NonNull Context context, int drawable) {
        super(context, R.style.otherDialog);
        this.context = context;
        setContentView(R.layout.captcha_layout);
        // Touches outside the dialog don't close it; the close view is the visible way out.
        this.setCanceledOnTouchOutside(false);
        captchaView = findViewById(R.id.captchaView);
        dragBar = findViewById(R.id.dragBar);
        findViewById(R.id.close).setOnClickListener(this);
        dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is passed through unchanged, so the bar's range must equal the
                // captcha's swipe range, which the max set when a drag starts provides.
                captchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The max is read at the start of every drag rather than once here, so the bar's
                // 0..max maps one-to-one onto whatever swipe range the captcha reports at that
                // moment.
                dragBar.setMax(captchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The captcha decides pass or fail here, and the outcome goes to the listener
                // installed by setMatchCallback.
                captchaView.finishSwipe();
            }
        });

        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                captchaView.setImageDrawable(resource);
                // The puzzle is cut only after the image is set; until Glide delivers it, there is
                // no captcha to swipe.
                captchaView.createCaptcha();

            }
        };
        // The int parameter is passed to Glide's load(int), so it is treated as a resource id.
        Glide.with(context).load(drawable).into(target);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            cancel();
        }
    }

    /**
     * Returns this so it can be chained after construction; the callback is dereferenced in both
     * outcomes, so it must not be null.
     */
    public CaptchaDialog setMatchCallback(CaptchaMatchCallback callback) {
        captchaView.setSwipeListener(new RxSwipeCaptcha.SwipeListener() {
            @Override
            public void onFail(RxSwipeCaptcha view) {
                Toast.makeText(context, "验证失败！", Toast.LENGTH_SHORT).show();
                callback.matchFailed();
                // Both the captcha and the separate bar state are reset, since otherwise the bar
                // would stay at its last position.
                captchaView.reset();
                dragBar.setProgress(0);
            }

            @Override
            public void onSuccess(RxSwipeCaptcha view) {
                Toast.makeText(context, "验证通过！", Toast.LENGTH_SHORT).show();
                callback.matchSuccess();
                cancel();
            }
        });
        return this;
    }
}
