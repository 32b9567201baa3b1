/*
 * Draws a 270-degree gauge: a grey track, then an orange arc over the same oval for the filled
 * part, with text centred inside. Both setters call postInvalidate, so they can be called from any
 * thread.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧百分比，中间显示文字
 */
public class ArcPercentView extends View {
    private Paint mPaint;
    private RectF mRectF;
    private String text = "";
    /**
     * Treated as a fraction of the full arc: 0.5 sweeps 135 of the 270 degrees.
     */
    private float percent;
    private float mStrokeWidth;

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        postInvalidate();
    }

    public ArcPercentView(Context context) {
        this(context, null);
    }

    public ArcPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // An 8dp stroke turned into pixels.
        mStrokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shrinking the oval by one stroke width leaves half a stroke on each side, so the thick
        // line is not clipped at the view edges.
        float size = Math.min(getWidth(), getHeight()) - mStrokeWidth;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mRectF.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        // Starts 135 degrees clockwise from three o'clock, at lower left, and ends at lower right,
        // leaving a 90-degree gap at the bottom.
        canvas.drawArc(mRectF, 135, 270, false, mPaint);
        mPaint.setColor(Color.parseColor("#ff9c00"));
        canvas.drawArc(mRectF, 135, 270 * percent, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Text size scales with the oval: a 240px oval gives 40px text.
        mPaint.setTextSize(size / 6);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting the midpoint of top and bottom from cy centres the glyph box vertically, not
        // just the baseline.
        canvas.drawText(text, cx, cy - (fm.top + fm.bottom) / 2, mPaint);
    }
}
