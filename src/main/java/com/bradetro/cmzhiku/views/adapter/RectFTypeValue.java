/*
 * Animates a RectF by interpolating each edge linearly; if a rectangle is given at construction,
 * every frame is written into that one object instead of a new one.
 */
package com.bradetro.cmzhiku.views.adapter;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

public class RectFTypeValue implements TypeEvaluator<RectF> {

    public RectFTypeValue() {
    }

    public RectFTypeValue(RectF mRect) {
        this.mRect = mRect;
    }

    private RectF mRect;

    @Override
    public RectF evaluate(float fraction, RectF startValue, RectF endValue) {

        // With fraction 0.25 and left going from 0 to 100, the result is 0 + 100 × 0.25 = 25; the
        // other edges use the same formula.
        float l = startValue.left + (endValue.left - startValue.left) * fraction;
        float t = startValue.top + (endValue.top - startValue.top) * fraction;
        float r = startValue.right + (endValue.right - startValue.right) * fraction;
        float b = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction;
        if (mRect == null) {
            return new RectF(l, t, r, b);
        }
        mRect.set(l,t,r,b);
        return mRect;
    }
}
