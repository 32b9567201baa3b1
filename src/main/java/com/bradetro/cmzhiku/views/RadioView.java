/*
 * Shows a pill-shaped row of tab labels with a highlighted rounded box behind the selected one,
 * and reports taps as selection changes. onMeasure lays the labels out left to right with padding
 * and sizes the view to fit them. It then starts a 300 ms animation that slides the highlight from
 * the previous selection's box to the current one, and each frame updates mCurBg and redraws. A
 * touch down on a label calls setCurRadio, which records the old index and requests layout so
 * onMeasure runs the slide; after that the listener gets the old and new indices. curRadio and
 * lastRadio must be valid indices into radios whenever onMeasure runs.
 */
package com.bradetro.cmzhiku.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.UIUtils;
import com.bradetro.cmzhiku.views.adapter.RectFTypeValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签选择控件
 */
public class RadioView extends View {

    /**
     * Label texts; init fills the list with two fixed entries, and an entry's position in it is
     * its selection index.
     */
    private List<String> radios;
    private int curRadio;
    /**
     * Selection before the latest change; the highlight animation starts from this box.
     */
    private int lastRadio;
    private Paint.FontMetrics mFontMetrics;
    private Paint mPaint;
    private int padding;
    private int height;
    private int width;


    /**
     * One text box per label, rebuilt on each measure; x runs along the row and y spans the full
     * view height. findClickPos also uses these boxes for hit testing.
     */
    private List<RectF> radiosSize;
    private RadioChangeInterface mRadioChangeInterface;
    private TextPaint mTextPaint;
    private RectF bgRec;
    private int border;
    /**
     * Highlight rectangle that is actually drawn: the animated box widened sideways and inset
     * vertically.
     */
    private RectF mCurBg;
    private RectFTypeValue mFTypeValue;
    private RectF mRectValue;
    private ValueAnimator mRectAni;


    public int getCurRadio() {
        return curRadio;
    }

    public void setCurRadio(int curRadio) {
        // When the view is disabled the selection stays as it is.
        if(isEnabled()){
            lastRadio = this.curRadio;
            this.curRadio = curRadio;
            // Layout is requested, not just a redraw, because onMeasure is where the highlight
            // animation is built and started.
            requestLayout();
        }
    }

    public RadioView(Context context) {
        this(context, null);
    }

    public RadioView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setTextSize(UIUtils.sp2px(12));
        mTextPaint.setColor(getContext().getResources().getColor(R.color.white));
        mTextPaint.setStrokeWidth(1);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(R.color.bg));

        radios = new ArrayList<>();
        radios.add("浏览量");
        radios.add("时间");
        radiosSize = new ArrayList<>();
        padding = UIUtils.dp2px(10);

        mFontMetrics = mTextPaint.getFontMetrics();
        bgRec = new RectF();
        mCurBg = new RectF();
        border = UIUtils.dp2px(1);

        mFTypeValue = new RectFTypeValue();
    }

    //生成显示的文字
    private String generateText(){
        StringBuilder sb = new StringBuilder();
        for(int i=0;i<radios.size();i++){
            sb.append(radios.get(i));
        }
        return sb.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float textHeight = mFontMetrics.bottom-mFontMetrics.top;
        // View height is one line of text plus one padding.
        height = (int) (textHeight+padding);

        //重新计算大小
        radiosSize.clear();
        // The x cursor starts at the left padding, and each label adds its text width plus
        // padding. Example: labels 40 and 24 px wide with 10 px padding give boxes 10..50 and
        // 60..84 and a total width of 94.
        width = padding;
        for(int i=0;i<radios.size();i++){
            RectF rect = new RectF();
            float textWidth = mTextPaint.measureText(radios.get(i));
            rect.set(width, 0, width+textWidth,height);
            radiosSize.add(rect);
            width +=textWidth+padding;
        }

        //背景区域
        bgRec.set(0,0,width,height);
        // Both ends of the slide come from the boxes just built, so an index outside the list
        // throws here.
        final RectF from = radiosSize.get(lastRadio);
        final RectF to = radiosSize.get(curRadio);

        // Animates between the two boxes, using mFTypeValue as the evaluator.
        mRectAni = ValueAnimator.ofObject(mFTypeValue, from, to);
        mRectAni.setDuration(300);
        mRectAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRectValue = (RectF) animation.getAnimatedValue();
                // Widens the box by (padding - border) on each side and shrinks it by border at
                // top and bottom, so the highlight covers the gaps around the label while staying
                // inside the background.
                mCurBg.set(mRectValue.left-padding+border,
                        mRectValue.top+border,mRectValue.right+padding-border, mRectValue.bottom-border);
                postInvalidate();
            }
        });
        mRectAni.start();

        // The computed size replaces whatever size the parent offered.
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getContext().getResources().getColor(R.color.vip_dark));//背景颜色
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(bgRec,bgRec.height()/2,bgRec.height()/2,mPaint);
        mPaint.setColor(getContext().getResources().getColor(R.color.trans_30p));
        canvas.drawRoundRect(mCurBg,mRectValue.height()/2,mRectValue.height()/2,mPaint);//选中背景

        //开始绘制
        for(int i =0;i< radios.size();i++){
            RectF radio = radiosSize.get(i);
            // Centered horizontally in its box; offsetting the baseline by half of (ascent +
            // descent) centers the text on the box's middle.
            canvas.drawText(radios.get(i),radio.left+radio.width()/2,
                    radio.height()/2-(mFontMetrics.ascent+mFontMetrics.descent)/2,mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            int clickPos = findClickPos(event);
            if(clickPos>=0){
                int oldRadio = curRadio;
                setCurRadio(clickPos);
                if(mRadioChangeInterface!=null){
                    mRadioChangeInterface.onChange(oldRadio,clickPos);
                }
            }
        }
        // Every event is consumed so the view keeps getting the gesture, but the selection only
        // reacts to ACTION_DOWN.
        return true;
    }
    //查找点击的位置
    private int findClickPos(MotionEvent event){
        // Returns the first box that contains the point, or -1 when the tap falls in padding or
        // outside; onTouchEvent ignores -1.
        for(int i=0;i<radiosSize.size();i++){
            if(radiosSize.get(i).contains(event.getX(),event.getY())){
                return i;
            }
        }
        return -1;
    }

    public void setRadioChangeInterface(RadioChangeInterface radioChangeInterface) {
        mRadioChangeInterface = radioChangeInterface;
    }

    /**
     * Callback that receives the previous index and the tapped index.
     */
    public interface RadioChangeInterface{
        void onChange(int oldPos,int newPos);
    }
}
