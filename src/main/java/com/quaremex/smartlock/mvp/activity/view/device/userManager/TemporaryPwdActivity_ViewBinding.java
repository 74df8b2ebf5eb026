/*
 * Binds the views of TemporaryPwdActivity's layout to its fields and sends clicks on five views to
 * its onViewClicked method. The constructor finds each required view under a root view and assigns
 * it to a field on the target. It keeps each clickable view in a private field of its own so that
 * unbind can detach the listener later. unbind works only once: it clears the target's fields and
 * listeners and forgets the target, and a second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.zyyoona7.wheel.WheelView;

public class TemporaryPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private TemporaryPwdActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; each anonymous listener
   * holds on to the target activity.
   */
  private View view2131297036;

  private View view2131296430;

  private View view2131296735;

  private View view2131296420;

  private View view2131296456;

  @UiThread
  public TemporaryPwdActivity_ViewBinding(TemporaryPwdActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryPwdActivity_ViewBinding(final TemporaryPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has the wrong type; fields bound before the failure stay assigned.
    target.mTvTimeNow = Utils.findRequiredViewAsType(source, R.id.tv_time_now, "field 'mTvTimeNow'", TextView.class);
    target.mWvUseTime = Utils.findRequiredViewAsType(source, R.id.wv_use_time, "field 'mWvUseTime'", WheelView.class);
    target.mEtAdminPwd = Utils.findRequiredViewAsType(source, R.id.et_admin_pwd, "field 'mEtAdminPwd'", EditText.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    // One lookup serves as both field value and click source, so the description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_show_admin_pwd, "field 'mIvShowAdminPwd' and method 'onViewClicked'");
    target.mIvShowAdminPwd = Utils.castView(view, R.id.iv_show_admin_pwd, "field 'mIvShowAdminPwd'", ImageView.class);
    view2131297036 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, until the main thread runs its re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_pwd, "field 'mBtnGeneratePwd' and method 'onViewClicked'");
    target.mBtnGeneratePwd = Utils.castView(view, R.id.btn_generate_pwd, "field 'mBtnGeneratePwd'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
    // The back, copy and share views have no field on the activity; they are kept here only to
    // wire and later clear their click handlers.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131296456 = view;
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
    TemporaryPwdActivity target = this.target;
    // A second unbind finds the target already null and fails loudly instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer references the activity once unbind returns.
    this.target = null;

    target.mTvTimeNow = null;
    target.mWvUseTime = null;
    target.mEtAdminPwd = null;
    target.mTvPwd = null;
    target.mIvShowAdminPwd = null;
    target.mAppbar = null;
    target.mRootMain = null;
    target.mBtnGeneratePwd = null;
    target.mTvUseTime = null;

    // Removing each listener drops the reference its anonymous class holds to the activity, so
    // views that outlive the activity do not keep it alive.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
  }
}
