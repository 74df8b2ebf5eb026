/*
 * Binds RemoteControlAddActivity's layout views into its annotated fields and wires the next and
 * back views to onViewClicked through debouncing listeners. The constructor does every lookup and
 * throws when a required id is missing or has the wrong type. unbind reverses this once, nulling
 * the fields and detaching both listeners, and throws if it is called again.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class RemoteControlAddActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is the marker checked to reject a repeated unbind.
   */
  private RemoteControlAddActivity target;

  /**
   * Listener views kept only so unbind can detach them.
   */
  private View btnNextView;
  private View flBackView;

  @UiThread
  public RemoteControlAddActivity_ViewBinding(RemoteControlAddActivity target) {
    // Searches the whole window's decor view, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControlAddActivity_ViewBinding(final RemoteControlAddActivity target, View source) {
    this.target = target;

    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mTvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'mTvHint2'", TextView.class);
    View view;
    // The same view is stored in mBtnNext and given the listener; the cast fails if btn_next is
    // not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", RelativeLayout.class);
    btnNextView = view;
    // Debouncing means a fast double tap on next triggers onViewClicked, and so the bind, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_logo2, "field 'mIvLogo2'", ImageView.class);
    // fl_back is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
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
    RemoteControlAddActivity target = this.target;
    // Guards against a second call, which would otherwise reach the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mTvHint = null;
    target.mTvHint2 = null;
    target.mBtnNext = null;
    target.mIvLogo = null;
    target.mIvLogo2 = null;

    // Detaching the listeners drops their references to the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
