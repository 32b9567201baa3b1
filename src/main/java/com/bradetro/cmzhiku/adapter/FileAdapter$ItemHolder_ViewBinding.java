/*
 * Binds the selection marker and icon image of a file row into FileAdapter.ItemHolder. On unbind
 * it nulls both, so the holder stops referencing the row's views.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class FileAdapter$ItemHolder_ViewBinding implements Unbinder {
    private FileAdapter.ItemHolder target;

    @UiThread
    public FileAdapter$ItemHolder_ViewBinding(FileAdapter.ItemHolder target, View source) {
        this.target = target;

        // These ids are the same ones TextItemHolder's binding uses, but this row looks up only
        // the two image views.
        target.radio = Utils.findRequiredViewAsType(source, R.id.file_select, "field 'radio'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'mIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        FileAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radio = null;
        target.mIcon = null;
    }
}
