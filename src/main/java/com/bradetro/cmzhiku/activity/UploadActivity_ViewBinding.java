/*
 * Attaches the views of an UploadActivity layout to that activity's fields and sends clicks on the
 * sure, upload and price views to its single onViewClicked method. The one-argument constructor
 * uses the window's decor view as the lookup root and hands off to the two-argument one, which
 * finds each id under that root and stores each clickable view privately so its listener can be
 * removed later. unbind reverses the work once: it drops the target, nulls every bound field and
 * detaches the three listeners.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;

public class UploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private UploadActivity target;

  /**
   * Kept apart from target.sure because unbind nulls the activity field before it detaches this
   * view's listener.
   */
  private View view2131296684;

  private View view2131296722;

  private View view2131296556;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    // The activity's layout must already be set, since a required id that is not found under the
    // decor view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ConstraintLayout.class);
    View view;
    // The view is looked up untyped and then cast because the same instance is also stored for
    // listener removal; the description text names both the field and the handler, for use in
    // error messages.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131296684 = view;
    // All three listeners forward to the same onViewClicked, so that method has to tell the views
    // apart by the v it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", ImageView.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'inputContent'", EditText.class);
    target.fileContain = Utils.findRequiredViewAsType(source, R.id.file_contain, "field 'fileContain'", ViewGroup.class);
    target.mPre = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPre'", ImageView.class);
    target.uploadText = Utils.findRequiredViewAsType(source, R.id.upload_text, "field 'uploadText'", ViewGroup.class);
    target.mDoc = Utils.findRequiredViewAsType(source, R.id.doc, "field 'mDoc'", ImageView.class);
    target.mDocText = Utils.findRequiredViewAsType(source, R.id.doc_title, "field 'mDocText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price, "field 'mPrice' and method 'onViewClicked'");
    target.mPrice = Utils.castView(view, R.id.price, "field 'mPrice'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadActivity target = this.target;
    // Calling unbind twice fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.title = null;
    target.sure = null;
    target.inputTitle = null;
    target.upload = null;
    target.inputContent = null;
    target.fileContain = null;
    target.mPre = null;
    target.uploadText = null;
    target.mDoc = null;
    target.mDocText = null;
    target.mPrice = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled just above.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
