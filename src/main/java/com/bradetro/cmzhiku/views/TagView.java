/*
 * Draws a square corner ribbon: a filled diagonal band with a text label laid along it. onMeasure
 * does all the geometry work. It sizes the square from the text width and rebuilds the band and
 * text paths for the gravity read from XML. onDraw only fills the band and draws the text on its
 * path, so setText must request a new layout before the redraw.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.UIUtils;

public class TagView extends View {

   private Paint mPaint;
   private TextPaint mTextPaint;
   private String text;
   private int mTextSize;
   private int textColor;
   private int bgColor;
   private int textLength;
   private Path mPath;
   private Path textPath; //文字绘制的路径
   private Paint.FontMetrics mFontMetrics; //绘制文字的高 居中的几个重要的依据 结合 baseline descent ascent 4条底线和顶线
   /**
    * 0 or 1 chooses which band is built; any other value leaves both paths empty, so only an empty
    * square is laid out.
    */
   public int gravity;

   public TagView(Context context) {
       this(context, null);
   }

   public TagView(Context context, AttributeSet attrs) {
       this(context, attrs, -1);
   }

   public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
       init(context, attrs, defStyleAttr);
   }

   private void init(Context cxt, AttributeSet args, int style) {
       //获取配置值
       TypedArray typedArray = cxt.obtainStyledAttributes(args, R.styleable.TagView);
       gravity = typedArray.getInteger(R.styleable.TagView_gravity, 0);
       typedArray.recycle();

       mTextPaint = new TextPaint();
       mTextPaint.setAntiAlias(true);
       mTextSize = UIUtils.sp2px(16);
       mTextPaint.setTextSize(mTextSize);
       textColor = cxt.getResources().getColor(R.color.white);
       mTextPaint.setColor(textColor);
       mTextPaint.setTextAlign(Paint.Align.CENTER); //文字路径绘制也直接居中


       mPaint = new Paint();
       mPaint.setAntiAlias(true);
       bgColor = cxt.getResources().getColor(R.color.bg_dark);

       // Read once here; it stays valid because the text size is not changed after init.
       mFontMetrics = mTextPaint.getFontMetrics();
       text = "订单状态";

       mPath = new Path();
       textPath = new Path();
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       mPaint.setColor(bgColor);
       // The side of the square is the text width plus 20 percent, cast down to int; e.g. a 100px
       // text gives a 120px square.
       int textWidth = (int) (mTextPaint.measureText(text) * 1.2);
       textLength = textWidth;
       //绘制路径 宽高一致 都等于文字宽度的1.2倍
       mPath.reset();
       textPath.reset();
       if (gravity == 0) {

           // The band lies between the main diagonal and the line from the top-edge midpoint to
           // the right-edge midpoint; with side 120 its corners are (0,0), (60,0), (120,60) and
           // (120,120).
           mPath.moveTo(0, 0);
           mPath.lineTo(textLength / 2, 0);
           mPath.lineTo(textLength, textLength / 2);
           mPath.lineTo(textLength, textLength);
           mPath.lineTo(0, 0); //画出斜角色带
           // Integer math: with side 120 the text line runs from (30,0) to (120,90), halfway
           // between the band's two edges.
           textPath.moveTo(textLength / 4, 0);
           textPath.lineTo(textLength, textLength / 4 * 3); //文字沿色带中线的斜线

       } else if (gravity == 1) {

           // Mirror band bounded by (60,0)-(0,60) and (120,0)-(0,120) for side 120.
           mPath.moveTo(textLength, 0);
           mPath.lineTo(0, textLength);
           mPath.lineTo(0, textLength / 2);
           mPath.lineTo(textLength / 2, 0);
           mPath.lineTo(textLength, 0); //画出斜角色带
           textPath.moveTo(textLength / 4, 0);
           textPath.lineTo(textLength, textLength / 4 * 3); //文字沿斜线绘制

       }

       mPath.close(); //首位相连
       setMeasuredDimension(textLength, textLength);
   }

   @Override
   protected void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       canvas.drawPath(mPath, mPaint);
       //文字基于textpath绘制 所以 x 恒为0  y 垂直居中
       float offsetY = -(mFontMetrics.bottom + mFontMetrics.top) / 2;
       canvas.drawTextOnPath(text, textPath, 0, offsetY, mTextPaint);


   }

   public void setText(String text) {
       this.text = text;

       // A layout pass is needed, not only a redraw, because the size and both paths are computed
       // only in onMeasure.
       requestLayout();
       postInvalidate();

   }

   public void setBgColor(int color) {
       this.bgColor = getContext().getResources().getColor(color);
       postInvalidate();
   }
}
