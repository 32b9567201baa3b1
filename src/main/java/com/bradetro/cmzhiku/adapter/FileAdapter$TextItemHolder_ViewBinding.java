/*
 * Binds a text file row into FileAdapter.TextItemHolder. It uses the same selection marker and
 * icon ids as ItemHolder, plus a title and a description TextView, all looked up in the row view
 * on the UI thread.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class FileAdapter$TextItemHolder_ViewBinding implements Unbinder {
    private FileAdapter.TextItemHolder target;

    @UiThread
    public FileAdapter$TextItemHolder_ViewBinding(FileAdapter.TextItemHolder target, View source) {
        this.target = target;

        target.radio = Utils.findRequiredViewAsType(source, R.id.file_select, "field 'radio'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'mIcon'", ImageView.class);
        // The title and description come from R.id.file_title and R.id.file_des, which the
        // image-only row does not need.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'mTitle'", TextView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.file_des, "field 'mDes'", TextView.class);
    }

    @Override
    public void unbind() {
        FileAdapter.TextItemHolder target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radio = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mDes = null;
    }
}
