/*
 * Shows one line of text with an icon scaled to the text's height, placed before or after the text
 * according to the icon_gravity attribute. init reads the attributes and decodes only the image
 * bounds, so no pixels are loaded there. onMeasure measures the text and decodes the image with a
 * sample size derived from the height ratio. It then builds the source, target and padded target
 * rectangles that onDraw uses. Both setters request layout because decoding and the rectangles are
 * redone only in onMeasure.
 */
package com.bradetro.cmzhiku.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.utils.UIUtils;

public class TextImageView extends View {
    private int mSrc;
    private int mColor;
    private float mSize;
    private int iconPadding;//图标四周的内边距
    private String text;

    private Paint mPaint;
    private TextPaint mTextPaint;

    private float textHeight;
    private float textWidth;

    private Bitmap mBitmap;
    private BitmapFactory.Options mOpts;

    private Rect srcRec;
    private Rect desRec; //规定的图片边界
    /**
     * desRec inset by iconPadding on every side; the bitmap is drawn into this smaller box.
     */
    private Rect paddingDesRec;

    private Paint.FontMetrics mFontMetrics;

    public void setText(String text) {
        // Null or empty text is ignored, and the previous text is kept.
        if (TextUtils.isEmpty(text)) return;
        this.text = text;
        requestLayout();
        postInvalidate();

    }

    public void setSrc(int src) {
        this.mSrc = src;
        requestLayout();
        postInvalidate();
    }

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextAndImageView);
        if (array.hasValue(R.styleable.TextAndImageView_text)) {
            text = array.getString(R.styleable.TextAndImageView_text);
        } else {
            text = "";
        }
        mSrc = array.getResourceId(R.styleable.TextAndImageView_src, R.drawable.reconmand);
        mColor = array.getColor(R.styleable.TextAndImageView_textColor, context.getResources().getColor(R.color.text_dark));

        mSize = array.getDimension(R.styleable.TextAndImageView_textSize, UIUtils.sp2px(16));
        iconPadding = (int) array.getDimension(R.styleable.TextAndImageView_padding, UIUtils.dp2px(2));

        gravity = array.getInteger(R.styleable.TextAndImageView_icon_gravity, 0);
        array.recycle();
        mPaint = new Paint();

        mTextPaint = new TextPaint();
        mTextPaint.setColor(mColor);
        mTextPaint.setTextSize(mSize);
        mTextPaint.setAntiAlias(true);

        mPaint.setAntiAlias(true);

        mOpts = new BitmapFactory.Options();
        // Bounds-only decode: it fills outWidth and outHeight without allocating pixels and
        // returns no bitmap, so srcRec holds the raw image size.
        mOpts.inJustDecodeBounds = true;
        mBitmap = BitmapFactory.decodeResource(this.getResources(), mSrc, mOpts);
        srcRec = new Rect(0, 0, mOpts.outWidth, mOpts.outHeight);

    }

    /**
     * Has no initializer, so the value assigned in init is kept.
     */
    private int gravity;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        textWidth = mTextPaint.measureText(text);

        mFontMetrics = mTextPaint.getFontMetrics();
        // Full line height from top to bottom; it becomes both the view height and the icon
        // height.
        textHeight = mFontMetrics.bottom - mFontMetrics.top;

        //缩放图片
        float ratio = srcRec.height() / textHeight;
        mOpts.inJustDecodeBounds = false;
        // E.g. text height 40: a 400px-high image gives ratio 10 and sample size 4, decoding at
        // 100px; a 200px image gives ratio 5 and sample size 1. BitmapFactory treats values of 1
        // or below as full size.
        mOpts.inSampleSize = (int) (Math.floor(ratio)) / 2 - 1;
        mBitmap = BitmapFactory.decodeResource(this.getResources(), mSrc, mOpts);

        // Re-read from the decoded bitmap, since sampling changes its pixel size.
        srcRec = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());


        if (gravity == 0) {
            // The icon is scaled to the text height with its aspect ratio kept; a 100x100 decoded
            // image beside 40px text becomes a 40x40 box at the left.
            desRec = new Rect(0, 0, (int) (srcRec.width() * (textHeight / srcRec.height())), (int) textHeight);
        } else {
            // Here the icon box starts right after the text.
            desRec = new Rect((int) textWidth, 0, (int) (textWidth + srcRec.width() * (textHeight / srcRec.height())), (int) textHeight);
        }

        paddingDesRec = new Rect(desRec.left + iconPadding, desRec.top + iconPadding, desRec.right - iconPadding, desRec.bottom - iconPadding);

        // Total width is the text plus the icon box; the padding shrinks only the drawn icon, not
        // the measured size.
        setMeasuredDimension((int) textWidth + desRec.width(), (int) textHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制文字
        if (gravity == 0) {
            // Text starts after the icon box, and the baseline centres the ascent-descent span in
            // the height; e.g. height 50, ascent -37 and descent 10 give 38.5.
            canvas.drawText(text, desRec.width(), textHeight / 2 - (mFontMetrics.ascent + mFontMetrics.descent) / 2, mTextPaint);
            canvas.drawBitmap(mBitmap, srcRec, paddingDesRec, mPaint);
        } else {
            // Text starts at the left edge, and the icon fills the box after it.
            canvas.drawText(text, 0, textHeight / 2 - (mFontMetrics.ascent + mFontMetrics.descent) / 2, mTextPaint);
            canvas.drawBitmap(mBitmap, srcRec, paddingDesRec, mPaint);

        }

    }


}
