/*
 * A Glide transformation that centre-crops to the target size, then draws the crop through a
 * BitmapShader as a rounded rectangle into a pooled bitmap. Corners marked in except are painted
 * square again. One key built from class name, radius and except drives the disk cache key, equals
 * and hashCode, so Glide caches results separately for each setting.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide变换：居中裁剪后圆角(radius单位dp)
 */
public class CornorCenterCrop extends BitmapTransformation {
    protected float radius;
    //不做圆角的角：左上、右上、左下、右下
    protected boolean[] except = new boolean[4];

    public CornorCenterCrop(Context context, int radius) {
        // Converts dp to pixels: 4dp at density 3.0 gives 12px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap src = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        float w = src.getWidth(), h = src.getHeight(), r = radius;
        // ARGB_8888 with alpha enabled, so the pixels outside the rounded corners stay
        // transparent.
        Bitmap result = pool.get(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // Painting an r-by-r square with the same shader puts the image back into that corner,
        // undoing the rounding there.
        if (except[0]) canvas.drawRect(0, 0, r, r, paint);
        if (except[1]) canvas.drawRect(w - r, 0, w, r, paint);
        if (except[2]) canvas.drawRect(0, h - r, r, h, paint);
        if (except[3]) canvas.drawRect(w - r, h - r, w, h, paint);
        // Detaches the canvas from the result before the bitmap is returned.
        canvas.setBitmap(null);
        // centerCrop can return the input itself when no crop is needed. Only a separate
        // intermediate bitmap goes back to the pool, since Glide owns the input.
        if (src != toTransform) {
            pool.put(src);
        }
        return result;
    }

    private String key() {
        // For example, the class name followed by "12.0[false, false, false, false]". A subclass
        // has a different class name, so the same settings under another class give another key.
        return getClass().getName() + radius + Arrays.toString(except);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is Glide's UTF-8 constant from its Key interface.
        messageDigest.update(key().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornorCenterCrop && key().equals(((CornorCenterCrop) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
