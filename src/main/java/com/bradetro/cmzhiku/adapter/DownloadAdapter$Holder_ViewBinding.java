/*
 * Wires the five views of a download list row into the fields of DownloadAdapter.Holder by looking
 * each one up by id in the row view. unbind nulls those fields again. The constructor runs on the
 * UI thread and fills every field before the holder's views are used. unbind works only once: a
 * second call finds target null and throws.
 */
package com.bradetro.cmzhiku.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.views.ProgressView;

public class DownloadAdapter$Holder_ViewBinding implements Unbinder {
    private DownloadAdapter.Holder target;

    @UiThread
    public DownloadAdapter$Holder_ViewBinding(DownloadAdapter.Holder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type raises an error that names the quoted field.
        // Note that R.id.info fills mDes and R.id.state fills tagView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mDes = Utils.findRequiredViewAsType(source, R.id.info, "field 'mDes'", TextView.class);
        target.mPro = Utils.findRequiredViewAsType(source, R.id.pro, "field 'mPro'", ProgressView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.state, "field 'tagView'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mIcon = null;
        target.mDes = null;
        target.mPro = null;
        target.tagView = null;
    }
}
