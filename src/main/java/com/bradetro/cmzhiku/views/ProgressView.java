/*
 * Draws a circular progress ring with a centered label: a full dark ring as the track, a green arc
 * from the top sweeping clockwise in proportion to the percent, and the label in the middle.
 * setPercent and setText store the value and request a new layout and a redraw. onMeasure then
 * picks a text size from the current width and sets the ring's bounds, and onDraw paints the
 * track, the arc and the text from that state. onMeasure has to run before onDraw, because the
 * font metrics used to center the text are only set there.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.UIUtils;

public class ProgressView extends View {

    private TextPaint mTextPaint;
    private Paint arcPaint;
    private String text;
    /**
     * Progress in percent; onDraw turns it into degrees at 3.6 per percent, so 25 gives a 90
     * degree arc. No clamping is done here.
     */
    private int percent = 0;
    private int mStrokeWidth;
    private RectF mRectF;
    private Paint.FontMetrics mFontMetrics;

    private Paint bgPaint;
    private int width,height;

    public void setPercent(int percent) {
        this.percent = percent;
        // The label is rebuilt from the number, so an earlier setText value is replaced, and a
        // later setText replaces this label in turn.
        this.text = percent+"%";
        // requestLayout reruns onMeasure, which picks the text size again and refreshes the font
        // metrics.
        requestLayout();
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        postInvalidate();
    }

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Starting label, matching the initial percent of 0.
        text =  "0%";
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(context.getResources().getColor(R.color.bg_green));
        mTextPaint.setTextSize(UIUtils.sp2px(20));
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setStrokeWidth(2);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The same width is used in onMeasure as the inset of the ring's bounds, which keeps the
        // stroke inside the view.
        mStrokeWidth = UIUtils.dp2px(2);
        arcPaint.setStrokeWidth(mStrokeWidth);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getResources().getColor(R.color.bg_dark));

        bgPaint = new Paint();
        bgPaint.setColor(context.getResources().getColor(R.color.white));
        bgPaint.setAntiAlias(true);

        mRectF = new RectF();
    }

    //测量时重新找到合适的文字大小，以保证需要居中显示的文本能够居中显示
    private void findSuitSize(TextPaint mTextPaint) {
        // Tries sizes from 1 to 29 sp and stops at the first one where the widest label "100%"
        // reaches half the view width (integer half); if none does, the 29 sp size stays. Example:
        // a 200 px view stops at the first size where "100%" measures at least 100 px.
        for (int i = 1;i<30;i++) {
            mTextPaint.setTextSize(UIUtils.sp2px(i));
            float measureText = mTextPaint.measureText("100%");
            if (measureText>=width/2) {
                break;
            }
        }
        // Metrics of the chosen size, read by onDraw for vertical centering.
        mFontMetrics = mTextPaint.getFontMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        findSuitSize(mTextPaint);
        // Inset by one stroke width on every side, so with a 2 dp stroke the ring sits 2 dp in
        // from each edge.
        mRectF.set(0+mStrokeWidth,0+mStrokeWidth,width-mStrokeWidth,height-mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arcPaint.setColor(getContext().getResources().getColor(R.color.bg_dark));
        // -90 degrees starts at twelve o'clock, and a 360 degree sweep draws the whole background
        // ring.
        canvas.drawArc(mRectF,-90,360,true,arcPaint);
        arcPaint.setColor(getContext().getResources().getColor(R.color.bg_green));
        canvas.drawArc(mRectF,-90,percent*3.6f,false,arcPaint);
        // Shifting the baseline by half of (top + bottom) puts the middle of the glyph box on the
        // view's center line.
        canvas.drawText(text,width/2,height/2-(mFontMetrics.top+mFontMetrics.bottom)/2,mTextPaint);
    }
}
