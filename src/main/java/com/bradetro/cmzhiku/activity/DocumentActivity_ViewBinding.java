/*
 * Wires a DocumentActivity's views and click handlers from a given root view, and later undoes
 * that wiring. The constructor looks up each required view by id, casts it and stores it in a
 * field of the activity. For seven of those views it also keeps its own reference and attaches a
 * debouncing click listener that forwards to the activity's onViewClicked. unbind is meant to be
 * called once after construction: it nulls the activity's fields and detaches the listeners, and a
 * second call throws.
 */
package com.bradetro.cmzhiku.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.R;
import com.bradetro.cmzhiku.adapter.fresh.RecyclerWrapView;
import com.bradetro.cmzhiku.views.TabLinearLayout;

public class DocumentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private DocumentActivity target;

  /**
   * Each view that gets a click listener is also held in its own field, so unbind can still reach
   * it and clear the listener after the activity's fields are nulled.
   */
  private View view2131296705;

  private View view2131296361;

  private View view2131296520;

  private View view2131296343;

  private View view2131296539;

  private View view2131296318;

  private View view2131296297;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, if the id is missing from the
    // layout; the AsType and castView forms also throw if the view is of another type.
    target.mTitleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'mTitleLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    // Lookup and cast are done in two steps so the same View can be stored in the activity field
    // and also given a click listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'mTitleRight' and method 'onViewClicked'");
    target.mTitleRight = Utils.castView(view, R.id.title_right, "field 'mTitleRight'", ImageView.class);
    view2131296705 = view;
    // The debouncing listener ignores a click that follows too quickly after one already handled.
    // All seven listeners call the same onViewClicked, which must tell the buttons apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ConstraintLayout.class);
    target.mRec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRec'", RecyclerWrapView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TabLinearLayout.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move, "field 'mMove' and method 'onViewClicked'");
    target.mMove = Utils.castView(view, R.id.move, "field 'mMove'", TabLinearLayout.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'mCopy' and method 'onViewClicked'");
    target.mCopy = Utils.castView(view, R.id.copy, "field 'mCopy'", TabLinearLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'onViewClicked'");
    target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", TabLinearLayout.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrent = Utils.findRequiredViewAsType(source, R.id.current, "field 'mCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'mAll' and method 'onViewClicked'");
    target.mAll = Utils.castView(view, R.id.all, "field 'mAll'", TextView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mInfo is kept as a plain View, with no cast and no listener.
    target.mInfo = Utils.findRequiredView(source, R.id.info, "field 'mInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeft = null;
    target.mTitleName = null;
    target.mTitleRight = null;
    target.mTitle = null;
    target.mRec = null;
    target.mDelete = null;
    target.mMove = null;
    target.mCopy = null;
    target.mOther = null;
    target.mHandle = null;
    target.mCancel = null;
    target.mCurrent = null;
    target.mAll = null;
    target.mInfo = null;

    // Listeners are removed through the references kept in this class, because the activity fields
    // were nulled above; this drops the anonymous listeners that hold the activity.
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
  }
}
