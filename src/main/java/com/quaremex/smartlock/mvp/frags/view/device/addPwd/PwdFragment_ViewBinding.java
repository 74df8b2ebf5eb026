/*
 * Connects PwdFragment's annotated fields and click handler to its inflated layout, and releases
 * them again. The constructor looks up the password field, the root layout and the delete button,
 * and fails if any is missing or of the wrong type. It routes both button clicks to onViewClicked
 * through DebouncingOnClickListener. unbind clears the fragment's fields and listeners and may run
 * only once.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addPwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class PwdFragment_ViewBinding implements Unbinder {
  private PwdFragment target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View btnDelPwdView;

  private View btnSettingPwdView;

  @UiThread
  public PwdFragment_ViewBinding(final PwdFragment target, View source) {
    this.target = target;

    View view;
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del_pwd, "field 'mBtnDelPwd' and method 'onViewClicked'");
    target.mBtnDelPwd = Utils.castView(view, R.id.btn_del_pwd, "field 'mBtnDelPwd'", Button.class);
    btnDelPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The setting button has no field on the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_setting_pwd, "method 'onViewClicked'");
    btnSettingPwdView = view;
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
    PwdFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPwd = null;
    target.mRootMain = null;
    target.mBtnDelPwd = null;

    btnDelPwdView.setOnClickListener(null);
    btnDelPwdView = null;
    btnSettingPwdView.setOnClickListener(null);
    btnSettingPwdView = null;
  }
}
