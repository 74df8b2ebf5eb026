/*
 * Wires BackstageSetActivity's bound fields and click handler to views in its layout, and undoes
 * that wiring on unbind. The constructor looks up the app bar and root layout, then the four
 * clickable rows. It routes every row's clicks to the activity's single onClick and keeps each row
 * in a field so unbind can detach its listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BackstageSetActivity_ViewBinding implements Unbinder {
  private BackstageSetActivity target;

  private View view2131296735;

  private View view2131297461;

  private View view2131297462;

  private View view2131297575;

  @UiThread
  public BackstageSetActivity_ViewBinding(BackstageSetActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackstageSetActivity_ViewBinding(final BackstageSetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view is of another type, findRequiredViewAsType throws with the
    // field named in the message instead of leaving a null.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296735 = view;
    // Each row gets a debouncing listener, so rapid repeat taps are dropped before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_battery, "method 'onClick'");
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_backstage_operation, "method 'onClick'");
    view2131297461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_superstratum, "method 'onClick'");
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackstageSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mAppbar = null;
    target.mRootMain = null;

    // Removing each listener stops the rows from referencing the activity after unbind.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
  }
}
