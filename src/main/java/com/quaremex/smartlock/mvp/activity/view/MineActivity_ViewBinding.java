/*
 * Connects MineActivity's six menu rows to its onViewClicked handler, and removes those
 * connections on unbind. The constructor finds each row by id inside a root view, keeps it in a
 * field, and attaches a debouncing click listener that passes the clicked view to the activity.
 * unbind can run only once after construction. It removes every listener and drops every
 * reference, so the activity and its views are no longer held.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null value marks the binding as already released.
   */
  private MineActivity target;

  /**
   * Each of the six view fields keeps one bound row so that unbind can remove its listener; this
   * one holds ll_account_setting.
   */
  private View view7f0a00ff;

  private View view7f0a0100;

  private View view7f0a0101;

  private View view7f0a00fb;

  private View view7f0a0106;

  private View view7f0a00fe;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.ll_account_setting, "method 'onViewClicked'");
    view7f0a00ff = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_manage, "method 'onViewClicked'");
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
    view7f0a0101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    view7f0a00fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClicked'");
    view7f0a0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    view7f0a00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of failing on the fields that were set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0101.setOnClickListener(null);
    view7f0a0101 = null;
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    view7f0a0106.setOnClickListener(null);
    view7f0a0106 = null;
    view7f0a00fe.setOnClickListener(null);
    view7f0a00fe = null;
  }
}
