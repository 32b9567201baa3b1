/*
 * Binds a followed-entry row into FollowAdapter.FollowHolder by filling its icon, name,
 * description and tag views from ids in the row. On unbind it resets them to null so the holder
 * releases the row.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class FollowAdapter$FollowHolder_ViewBinding implements Unbinder {
    private FollowAdapter.FollowHolder target;

    @UiThread
    public FollowAdapter$FollowHolder_ViewBinding(FollowAdapter.FollowHolder target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing or mistyped id throws and stops the
        // constructor, leaving the later fields unset.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.des, "field 'mDes'", TextView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowAdapter.FollowHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mName = null;
        target.mDes = null;
        target.mTag = null;
    }
}
