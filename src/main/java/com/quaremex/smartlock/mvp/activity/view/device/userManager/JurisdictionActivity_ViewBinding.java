/*
 * Butter Knife binding for JurisdictionActivity. The constructor looks up each annotated view
 * under a root view, assigns the activity's fields, and attaches debouncing click listeners that
 * forward fl_back, rl_admin and rl_phone_user clicks to onViewClicked. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once.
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

public class JurisdictionActivity_ViewBinding implements Unbinder {
  private JurisdictionActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View rlAdminView;
  private View flBackView;
  private View rlPhoneUserView;

  @UiThread
  public JurisdictionActivity_ViewBinding(JurisdictionActivity target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JurisdictionActivity_ViewBinding(final JurisdictionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type. The quoted text names
    // the field in that error.
    target.mTvAdmin = Utils.findRequiredViewAsType(source, R.id.tv_admin, "field 'mTvAdmin'", TextView.class);
    target.mIvAdmin = Utils.findRequiredViewAsType(source, R.id.iv_admin, "field 'mIvAdmin'", ImageView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    // rl_admin is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_admin, "field 'mRlAdmin' and method 'onViewClicked'");
    target.mRlAdmin = Utils.castView(view, R.id.rl_admin, "field 'mRlAdmin'", RelativeLayout.class);
    rlAdminView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'mRlUser'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_user, "method 'onViewClicked'");
    rlPhoneUserView = view;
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
    JurisdictionActivity target = this.target;
    // A second unbind call fails here instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdmin = null;
    target.mIvAdmin = null;
    target.mTvUser = null;
    target.mIvUser = null;
    target.mRlAdmin = null;
    target.mRlUser = null;
    target.mAppbar = null;

    // Detaching the listeners stops the views from holding references to the activity after
    // unbind.
    rlAdminView.setOnClickListener(null);
    rlAdminView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlPhoneUserView.setOnClickListener(null);
    rlPhoneUserView = null;
  }
}
