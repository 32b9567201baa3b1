/*
 * Binds a LessonRelativeFragment's list field to the RecyclerWrapView with id rec in the inflated
 * layout, failing at construction if it is missing or of another type. unbind nulls the field, and
 * a repeated call throws.
 */
package com.bradetro.cmzhiku.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;

public class LessonRelativeFragment_ViewBinding implements Unbinder {
    private LessonRelativeFragment target;

    public LessonRelativeFragment_ViewBinding(LessonRelativeFragment target, View source) {
        this.target = target;

        target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    }

    @Override
    public void unbind() {
        LessonRelativeFragment target = this.target;
        // Clearing target before the field makes any later unbind fail fast at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRec = null;
    }
}
