/*
 * Binds a LessonInfoFragment's web view field to the view with id web in the inflated layout,
 * failing at construction if that view is absent or not a WebView. unbind clears the field, and a
 * second call throws.
 */
package com.bradetro.cmzhiku.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class LessonInfoFragment_ViewBinding implements Unbinder {
    private LessonInfoFragment target;

    public LessonInfoFragment_ViewBinding(LessonInfoFragment target, View source) {
        this.target = target;

        target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        LessonInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeb = null;
    }
}
