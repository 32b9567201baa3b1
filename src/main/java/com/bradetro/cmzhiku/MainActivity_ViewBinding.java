/*
 * Wires MainActivity's layout to its fields. The constructor looks up the container and five tab
 * views in a source view, stores them in the activity, and sends every tab click to the one
 * onViewClicked handler. The binding keeps its own references to the five clicked views so unbind
 * can detach their listeners. unbind may run only once and clears both sets of references.
 */
package com.bradetro.cmzhiku;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradetro.cmzhiku.views.TabLinearLayout;
import com.bradetro.cmzhiku.views.WindowInsetsFrameLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Kept apart from the activity's typed fields so that unbind can still remove this tab's click
   * listener after those fields are nulled.
   */
  private View mMainHomeView;
  private View mMainLibView;
  private View mMainLessonView;
  private View mMainCopyView;
  private View mMainMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A required lookup throws with a message naming the field when the id is missing or the view
    // has the wrong type, rather than leaving the field null.
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", WindowInsetsFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_home, "field 'mMainHome' and method 'onViewClicked'");
    target.mMainHome = Utils.castView(view, R.id.main_home, "field 'mMainHome'", TabLinearLayout.class);
    mMainHomeView = view;
    // All five tabs share onViewClicked, which must tell them apart by view id; the debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lib, "field 'mMainLib' and method 'onViewClicked'");
    target.mMainLib = Utils.castView(view, R.id.main_lib, "field 'mMainLib'", TabLinearLayout.class);
    mMainLibView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_lesson, "field 'mMainLesson' and method 'onViewClicked'");
    target.mMainLesson = Utils.castView(view, R.id.main_lesson, "field 'mMainLesson'", TabLinearLayout.class);
    mMainLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_copy, "field 'mMainCopy' and method 'onViewClicked'");
    target.mMainCopy = Utils.castView(view, R.id.main_copy, "field 'mMainCopy'", TabLinearLayout.class);
    mMainCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mMainMine' and method 'onViewClicked'");
    target.mMainMine = Utils.castView(view, R.id.main_mine, "field 'mMainMine'", TabLinearLayout.class);
    mMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainer = null;
    target.mMainHome = null;
    target.mMainLib = null;
    target.mMainLesson = null;
    target.mMainCopy = null;
    target.mMainMine = null;

    // The anonymous listeners hold the activity, so clearing them drops that reference from the
    // views.
    mMainHomeView.setOnClickListener(null);
    mMainHomeView = null;
    mMainLibView.setOnClickListener(null);
    mMainLibView = null;
    mMainLessonView.setOnClickListener(null);
    mMainLessonView = null;
    mMainCopyView.setOnClickListener(null);
    mMainCopyView = null;
    mMainMineView.setOnClickListener(null);
    mMainMineView = null;
  }
}
