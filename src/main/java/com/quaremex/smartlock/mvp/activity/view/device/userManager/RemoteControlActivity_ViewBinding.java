/*
 * Binds RemoteControlActivity's layout views into its fields and sends clicks on the delete, bind
 * and back views to its single onViewClicked handler. The constructor looks up each view under a
 * root view, casts it to the field's type and installs click listeners. unbind later clears those
 * fields and listeners, so it can only follow the constructor and can only succeed once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class RemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private RemoteControlActivity target;

  /**
   * The three listener views are kept only so unbind can detach their click listeners, separately
   * from nulling the activity's fields.
   */
  private View btnDelView;
  private View btnBindView;
  private View flBackView;

  @UiThread
  public RemoteControlActivity_ViewBinding(RemoteControlActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set. A
    // missing id makes the lookup throw instead of returning null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteControlActivity_ViewBinding(final RemoteControlActivity target, View source) {
    this.target = target;

    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    View view;
    // The description string only feeds the exception message if btn_del is absent. The same view
    // fills mBtnDel and also receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", RelativeLayout.class);
    btnDelView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the previous one
    // has been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", FloatingActionButton.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // fl_back has no field on the activity; only its view is kept so its listener can be removed.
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
    RemoteControlActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mRootMain = null;
    target.mBtnDel = null;
    target.mBtnBind = null;
    target.mIvLogo = null;
    target.mTvHint = null;

    // Removing the listeners releases the anonymous classes, which each hold the activity.
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
