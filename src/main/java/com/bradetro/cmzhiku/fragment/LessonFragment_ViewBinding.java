/*
 * Connects a LessonFragment's search box, tab strip and pager fields to the views with matching
 * ids in an inflated layout, and clears those references again. The constructor stops with an
 * error if any view is missing or has the wrong type.
 */
package com.bradetro.cmzhiku.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class LessonFragment_ViewBinding implements Unbinder {
    private LessonFragment target;

    public LessonFragment_ViewBinding(LessonFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class, and the quoted field name appears
        // in the error text if that fails.
        target.mLesSearch = Utils.findRequiredViewAsType(source, R.id.les_search, "field 'mLesSearch'", EditText.class);
        target.mLesTab = Utils.findRequiredViewAsType(source, R.id.les_tab, "field 'mLesTab'", TabLayout.class);
        target.mLesPager = Utils.findRequiredViewAsType(source, R.id.les_pager, "field 'mLesPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LessonFragment target = this.target;
        // Nulling target before clearing the fields means a second unbind throws here instead of
        // writing to an already detached fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLesSearch = null;
        target.mLesTab = null;
        target.mLesPager = null;
    }
}
