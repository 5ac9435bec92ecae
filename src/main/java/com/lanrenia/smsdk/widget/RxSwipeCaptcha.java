package com.lanrenia.smsdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

/**
 * Slider captcha: a square gap is drawn at a random place in the right half of the image, and a
 * piece cut from the image at the gap is drawn at x = the current swipe value, same y. The match
 * succeeds when the piece ends within tolerance pixels of the gap.
 */
public class RxSwipeCaptcha extends ImageView {

    public interface SwipeListener {
        void onSuccess(RxSwipeCaptcha view);

        void onFail(RxSwipeCaptcha view);
    }

    /** Left edge of the gap, in view pixels. */
    public int gapLeft;
    public int gapTop;
    /** Side of the square piece: 1/5 of the view's smaller side. */
    public int pieceSize;
    /**
     * Left x of the piece in view pixels; 0 puts it at the left edge.
     */
    public int currentSwipeValue;
    /** Largest distance in pixels between piece and gap that still counts as a match. */
    public int tolerance = 10;
    /** True while createCaptcha waits for the view to get its size. */
    public boolean pendingCreate;
    public Bitmap pieceBitmap;
    public Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Random random = new Random();
    public SwipeListener swipeListener;

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        gapPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    /**
     * Picks a new gap and cuts the piece from the current drawable. Before the view has a size,
     * this runs again once onSizeChanged gives it one.
     */
    public void createCaptcha() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            pendingCreate = true;
            return;
        }
        pendingCreate = false;
        pieceSize = Math.min(w, h) / 5;
        // gapLeft lies in [w/2, w - pieceSize). For example, w=500 and h=300 give pieceSize 60 and
        // gapLeft 250..439. max(1, ...) keeps nextInt's bound positive on tiny views.
        gapLeft = w / 2 + random.nextInt(Math.max(1, w - pieceSize - w / 2));
        // Keeps the piece fully inside the view vertically: gapTop is 0..h - pieceSize - 1.
        gapTop = random.nextInt(Math.max(1, h - pieceSize));
        // Render the drawable at view size (as fitXY shows it) and cut the piece at the gap.
        Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The old bounds are put back so the ImageView's own drawing is unaffected.
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(image));
            drawable.setBounds(bounds);
        }
        // With no drawable, the piece is cut from a blank transparent bitmap.
        pieceBitmap = Bitmap.createBitmap(image, gapLeft, gapTop, pieceSize, pieceSize);
        currentSwipeValue = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a deferred createCaptcha runs here; later resizes keep the old gap and piece.
        if (pendingCreate && w > 0 && h > 0) {
            createCaptcha();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pieceBitmap == null) {
            return;
        }
        canvas.drawRect(gapLeft, gapTop, gapLeft + pieceSize, gapTop + pieceSize, gapPaint);
        // Drawn after the gap, so the piece covers it where they overlap.
        canvas.drawBitmap(pieceBitmap, currentSwipeValue, gapTop, null);
    }

    public void setCurrentSwipeValue(int value) {
        currentSwipeValue = value;
        invalidate();
    }

    /** The widest offset of the piece: view width less piece width. */
    public int getMaxSwipeValue() {
        // Before createCaptcha, pieceSize is 0 and this is the full width.
        return getWidth() - pieceSize;
    }

    /**
     * Reports onSuccess or onFail to the listener, if one is set; nothing while no captcha has
     * been created (no piece yet).
     */
    public void finishSwipe() {
        if (swipeListener == null || pieceBitmap == null) {
            return;
        }
        // Compares the left edges of piece and gap. With tolerance 10 and gapLeft 250, swipe
        // values 240..260 succeed.
        if (Math.abs(currentSwipeValue - gapLeft) <= tolerance) {
            swipeListener.onSuccess(this);
        } else {
            swipeListener.onFail(this);
        }
    }

    public void reset() {
        currentSwipeValue = 0;
        invalidate();
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }
}
