/*
 * Wires a RegisterFragment to its inflated layout. Each annotated field is filled by looking up
 * its required view under source. Four views get debounced click listeners that all forward to
 * target.onViewClicked, whose switch tells them apart by id: the count-down button, the register
 * button, the back frame and the service-protocol text. unbind reverses both steps and may run
 * only once.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.CountDownButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value afterwards marks the binding as cleared.
   */
  private RegisterFragment target;

  /**
   * These four click views are kept only so unbind can remove their listeners.
   */
  private View cdbGetVerificationView;
  private View btnRegisterView;
  private View flBackView;
  private View tvServiceProtocolView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing or the view is of another
    // class. After construction, none of the fragment's bound fields is null.
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUserName'", EditText.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditVerification = Utils.findRequiredViewAsType(source, R.id.edit_Verification, "field 'mEditVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cdb_get_Verification, "field 'mCdbGetVerification' and method 'onViewClicked'");
    target.mCdbGetVerification = Utils.castView(view, R.id.cdb_get_Verification, "field 'mCdbGetVerification'", CountDownButton.class);
    cdbGetVerificationView = view;
    // The anonymous listener captures the constructor's target parameter, so clicks reach the
    // fragment until unbind removes this listener. Repeat clicks that arrive before the debounce
    // re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvPwd'", ImageView.class);
    target.mIvPwdSure = Utils.findRequiredViewAsType(source, R.id.iv_pwd_sure, "field 'mIvPwdSure'", ImageView.class);
    target.mEditPasswordSure = Utils.findRequiredViewAsType(source, R.id.edit_password_sure, "field 'mEditPasswordSure'", EditText.class);
    target.mIvLostCode = Utils.findRequiredViewAsType(source, R.id.iv_lost_code, "field 'mIvLostCode'", ImageView.class);
    target.mLlPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'mLlPwd'", LinearLayout.class);
    target.mLlPwdSure = Utils.findRequiredViewAsType(source, R.id.ll_pwd_sure, "field 'mLlPwdSure'", LinearLayout.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mLLRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'mLLRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound as a field only. The fragment sets its change listener itself in
    // initWidget.
    target.cbSelectService = Utils.findRequiredViewAsType(source, R.id.cb_select_service, "field 'cbSelectService'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_service_protocol has no field, so the stored view is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "method 'onViewClicked'");
    tvServiceProtocolView = view;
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
    RegisterFragment target = this.target;
    // Calling unbind twice throws, since the first call nulled the field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUserName = null;
    target.mEditAccount = null;
    target.mEditPassword = null;
    target.mEditVerification = null;
    target.mCdbGetVerification = null;
    target.mIvPhone = null;
    target.mLlPhone = null;
    target.mIvPwd = null;
    target.mIvPwdSure = null;
    target.mEditPasswordSure = null;
    target.mIvLostCode = null;
    target.mLlPwd = null;
    target.mLlPwdSure = null;
    target.mLlCode = null;
    target.mViewLine = null;
    target.mViewLine1 = null;
    target.mLLRegister = null;
    target.btnRegister = null;
    target.cbSelectService = null;

    // Clearing each listener releases the fragment that the listener captured, and the stored
    // views are dropped as well.
    cdbGetVerificationView.setOnClickListener(null);
    cdbGetVerificationView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvServiceProtocolView.setOnClickListener(null);
    tvServiceProtocolView = null;
  }
}
