/*
 * Builds on PopupWindow with two presets. The default is a full-width bottom sheet with the
 * input-method slide animation. With bottom false it is a dialog 4/5 of the screen wide, without
 * that animation. While shown through showAtLocation, the host activity's window is dimmed, and
 * dismiss restores it.
 */
package com.bradetro.cmzhiku.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗：底部菜单(默认) 或 居中对话框(bottom=false)，显示时背景变暗
 */
public class BasePopUpWindow extends PopupWindow {

    private Context mContext;

    public BasePopUpWindow(Context context) {
        this(context, true);
    }

    public BasePopUpWindow(Context context, boolean bottom) {
        super(context);
        mContext = context;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // On a 1080px-wide screen the dialog form is 864px wide.
        setWidth(bottom ? ViewGroup.LayoutParams.MATCH_PARENT : width * 4 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, outside-touchable and a non-null background together let a tap outside or the
        // back key close the popup. Older Android versions need the background for outside touches
        // to work.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (bottom) {
            setAnimationStyle(android.R.style.Animation_InputMethod);
        }
    }

    private void setBgAlpha(float alpha) {
        // A context that is not an activity skips dimming.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            // Window alpha fades the whole activity window, so 0.5 shows it half transparent
            // behind the popup.
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show path dims. showAsDropDown keeps the window at full alpha.
        setBgAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        // PopupWindow routes outside-touch and back-key closing through dismiss, so the alpha is
        // restored on those paths too.
        super.dismiss();
        setBgAlpha(1f);
    }
}
