/*
 * Like CornorCenterCrop, but takes the radius in pixels instead of dp, and lets the caller choose
 * corners that stay square.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;

/**
 * Glide变换：居中裁剪后圆角(radius单位px)，可指定不做圆角的角
 */
public class CornerTransform extends CornorCenterCrop {

    public CornerTransform(Context context, float radius) {
        super(context, 0);
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // Order is left-top, right-top, left-bottom, right-bottom. The array is part of the cache
        // key, so set it before handing the transform to Glide.
        except = new boolean[]{leftTop, rightTop, leftBottom, rightBottom};
    }
}
