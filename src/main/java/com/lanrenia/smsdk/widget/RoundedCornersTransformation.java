/*
 * A Glide bitmap transformation that first center-crops the image to the requested size and then
 * draws it with rounded corners of a fixed pixel radius. transform chains the crop into
 * roundBitmap, which paints the cropped bitmap through a shader into a same-sized ARGB_8888
 * bitmap, taken from Glide's pool when one is available. The disk cache key combines the class
 * name with the radius.
 */
package com.lanrenia.smsdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 居中裁剪后将图片绘制为圆角
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Each instance keeps its own radius, which roundBitmap uses.
     */
    public float radius;

    /**
     * The context argument is not used, and density comes from system resources, e.g. dp 8 at
     * density 3.0 gives a radius of 24 px.
     */
    public RoundedCornersTransformation(Context context,int dp) {
        // 注意这里设置的是像素，因此要进行转换，转换公式为 dp*density
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, so they are not
        // cut off by a later crop.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    // 具体转换逻辑
    public Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rect below matches the bitmap's bounds, so the shader maps pixels 1:1 and CLAMP only
        // affects the edges; the area outside the rounded corners is never drawn.
        BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        // Anti-aliasing smooths the curved corner edges, which would otherwise be jagged.
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * The cache key includes the radius, so bitmaps of different radii are cached apart.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For example, a radius of 24.0 appends "24.0" to the class name before hashing, using the
        // platform default charset.
        messageDigest.update((getClass().getName() + radius).getBytes());
    }
}
