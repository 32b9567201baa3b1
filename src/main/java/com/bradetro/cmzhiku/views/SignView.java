/*
 * Draws the current score inside a gradient-stroked circle with a growing outer arc and a caption,
 * and animates the change whenever a new score is set. setScore remembers the previous score and
 * restarts a one-second decelerating animation from 0 to 1. Each frame stores the fraction in
 * mValue and asks for a layout and a redraw. onMeasure rebuilds the gradient, picks a text size
 * from the width and the score, and sets the bounds of both rings. onDraw uses mValue to grow the
 * outer arc and to count the shown number from the old score up to the new one.
 */
package com.bradetro.cmzhiku.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.UIUtils;

/**
 * 用来显示当前积分的进度
 */
public class SignView extends View {

    private TextPaint mTextPaint;
    private Paint arcPaint,bgPaint;
    private int score;
    private int mStrokeWidth;
    /**
     * Score shown at the start of the animation; setScore copies the outgoing score into it.
     */
    public int lastScore;
    public Shader gradient;
    public int borderWidth;
    public RectF parentRect;

    private RectF mRectF;
    private Paint.FontMetrics mFontMetrics;

    private int width,height;
    /**
     * Animation fraction from 0 to 1, shared with onDraw. It starts at 0, so before the first
     * setScore the outer arc has no sweep and the number shows lastScore.
     */
    private float mValue;
    private ValueAnimator mAnimator;

    private float percent = 1;
    /**
     * Text size in px chosen in onMeasure; onDraw uses it for the score and half of it for the
     * caption.
     */
    public int suitSize;

    public SignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    public void setScore(int score) {
        this.lastScore = this.score;
        this.score = score;
        // start() begins again from 0, so a call in mid-animation restarts the count from the
        // previous target score, not from the value currently shown.
        mAnimator.start();
    }

    public int getScore() {
        return score;
    }

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();
                // requestLayout on each frame reruns onMeasure, which picks the text size for the
                // score again.
                requestLayout();
                postInvalidate();
            }
        });

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(context.getResources().getColor(R.color.orange_dark));
        mTextPaint.setTextSize(UIUtils.sp2px(20));
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setStrokeWidth(2);


        mFontMetrics = mTextPaint.getFontMetrics();

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // onMeasure insets the inner circle by 1.5 times this width.
        mStrokeWidth = UIUtils.dp2px(12);
        arcPaint.setStrokeWidth(mStrokeWidth);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(context.getResources().getColor(R.color.bg_dark));

        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#9957cfe4"));
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        borderWidth = UIUtils.dp2px(3);
        bgPaint.setStrokeWidth(borderWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        mRectF = new RectF();
        parentRect = new RectF();
    }

    private void findSuitSize(TextPaint mTextPaint) {
        // Tries sizes from 1 to 29 sp and keeps the first one where the score text reaches a third
        // of the width (integer division). Example: a score of 120 in a 300 px view stops once
        // "120" measures 100 px or more; otherwise 29 sp stays.
        for (int i = 1;i<30;i++) {
            suitSize = UIUtils.sp2px(i);
            mTextPaint.setTextSize(suitSize);
            String text = String.valueOf(score);
            float measureText = mTextPaint.measureText(text);
            if (measureText>=width/3) {
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Radial gradient centered on the top-left corner, with a radius equal to the width,
        // created anew on each measure.
        gradient = new RadialGradient(0, 0, width,
                Color.parseColor("#ee38d6e1"), Color.parseColor("#ee83eda2"),
                Shader.TileMode.CLAMP);

        findSuitSize(mTextPaint);
        // The border arc is inset by its own stroke width. The inner circle is inset by 1.5 stroke
        // widths, so the outer edge of its 12 dp stroke ends one stroke width from the view edge,
        // clear of the border arc.
        parentRect.set(0+borderWidth,0+borderWidth,width-borderWidth,height-borderWidth);
        mRectF.set(0+1.5f*mStrokeWidth,0+1.5f*mStrokeWidth,width-1.5f*mStrokeWidth,height-1.5f*mStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shader is set only for this circle and cleared right after, so the paint does not
        // carry it into later draws.
        arcPaint.setShader(gradient);
        canvas.drawArc(mRectF,-90,360,true,arcPaint);
        arcPaint.setShader(null);

        // Starts at -130 degrees and sweeps up to 350 degrees as mValue reaches 1, so the border
        // grows with the animation.
        canvas.drawArc(parentRect,-130,mValue * 350,false,bgPaint);


        mTextPaint.setColor(getContext().getResources().getColor(R.color.orange));// 橙色
        mTextPaint.setTextSize(suitSize);
        mFontMetrics = mTextPaint.getFontMetrics();
        // Interpolated number, truncated toward zero; going from 40 to 100, an mValue of 0.5 shows
        // 70.
        int showScore = (int) (lastScore+(score-lastScore)*mValue);
        // The number is centered at 40% of the height and the caption at 60%; subtracting half of
        // (top + bottom) centers each line on its y.
        canvas.drawText(String.valueOf(showScore),width/2,height*0.4f-(mFontMetrics.top+mFontMetrics.bottom)/2,mTextPaint);

        mTextPaint.setColor(Color.LTGRAY);
        // The caption uses half the chosen size, by integer division.
        mTextPaint.setTextSize(suitSize/2);
        mFontMetrics = mTextPaint.getFontMetrics();
        canvas.drawText("当前剩余积分",width/2,height*0.6f-(mFontMetrics.top+mFontMetrics.bottom)/2,mTextPaint);
    }
}
