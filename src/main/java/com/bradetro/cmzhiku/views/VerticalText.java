/*
 * Lays a TextView's text along a vertical line and sizes the view to one character wide and one
 * character-height per character. onMeasure discards the size measured by the superclass and
 * rebuilds the path, which onDraw then follows.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class VerticalText extends AppCompatTextView {
    private Path mPath;

    public VerticalText(Context context) {
        this(context, null);
    }

    public VerticalText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VerticalText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取字的大小
        int textSize = (int) getTextSize();
        int textCount = getText().length();
        int width = textSize;
        // E.g. 20px text with 4 characters gives a 20 by 80 view.
        int height = textCount * textSize;

        mPath.reset();
        // The path runs straight down the left edge, from the top to the full height.
        mPath.moveTo(0, 0);
        mPath.lineTo(0, height);

        setMeasuredDimension(width,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawTextOnPath(getText().toString(),mPath,0,0,getPaint()); //开放api中可使用getText().toString()获取的也为setText文字

    }
}
