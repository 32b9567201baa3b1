/*
 * Draws a square badge with a rank number centered in a rounded, filled shape, colored according
 * to the rank. init sets up the paints and padding and stores the text metrics. onMeasure uses
 * those metrics to fix the side length and build the rounded path. onDraw fills that path and
 * draws the text. setRank changes the text and both colors, then requests a redraw.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.UIUtils;

public class RankView extends View {

    private int rank;
    private String mText;
    private TextPaint mTextPaint;
    private Paint mPaint;
    private int padding;
    private Paint.FontMetrics mFontMetrics;
    /**
     * Full line height from the font metrics, used to size the badge.
     */
    private float textHeight;
    private int height;
    private Path mPath;
    private RectF mRect;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
        this.mText = String.valueOf(rank);
        // Ranks of 1 or below share the first highlight color, 2 and 3 each get their own, and
        // every higher rank falls back to the plain background with dark text.
        if(rank<=1){
            mPaint.setColor(Color.parseColor("#d81e06"));
            mTextPaint.setColor(getResources().getColor(R.color.white));
        }else if(rank==2){
            mPaint.setColor(Color.parseColor("#edbd22"));
            mTextPaint.setColor(getResources().getColor(R.color.white));
        }else if(rank == 3){
            mPaint.setColor(Color.parseColor("#ffc963"));
            mTextPaint.setColor(getResources().getColor(R.color.white));
        }else{
            mPaint.setColor(getResources().getColor(R.color.bg));
            mTextPaint.setColor(getResources().getColor(R.color.text_dark));
        }
        // postInvalidate only schedules onDraw, and can be called off the UI thread.
        postInvalidate();
    }

    public RankView(Context context) {
        this(context, null);
    }

    public RankView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mText =  "1";
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.bg_dark));
        mPaint.setAntiAlias(true);

        mTextPaint = new TextPaint();
        mTextPaint.setTextSize(UIUtils.sp2px(12));
        mTextPaint.setColor(context.getResources().getColor(R.color.white));// 白色
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        padding = UIUtils.dp2px(5);

        mFontMetrics = mTextPaint.getFontMetrics();
        // top is negative above the baseline, so bottom minus top gives the whole line height.
        textHeight = mFontMetrics.bottom-mFontMetrics.top;

        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is the text height plus padding on both sides; for example, a text height of 16
        // and padding of 10 give 36.
        height = (int) (textHeight+2*padding);
        mRect = new RectF(0,0,height,height);
        mPath.addRoundRect(mRect,5,5, Path.Direction.CW);
        // The parent's measure specs are replaced, so the view is always a square of this side.
        setMeasuredDimension(height, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath,mPaint);
        // x is the center because the text is center-aligned; subtracting (bottom+top)/2 from the
        // midpoint puts the baseline where the glyph box is vertically centered.
        canvas.drawText(mText,height/2,height/2-(mFontMetrics.bottom+mFontMetrics.top)/2,mTextPaint);
    }
}
