/*
 * Connects a LostFragment to its inflated layout. The constructor looks up each required view
 * under source by id and stores it in the fragment's fields. It also attaches debounced click
 * listeners to the verification count-down button, the submit button and the back frame, and each
 * one forwards to target.onViewClicked. The three clicked views are also kept here so unbind can
 * detach their listeners. unbind clears the fragment's view fields and works only once per
 * binding.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class LostFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private LostFragment target;

  /**
   * Kept only so unbind can remove the listener set on it. The fragment field holds the same view,
   * cast to CountDownButton.
   */
  private View cdbGetVerificationView;
  private View btnSubmitView;
  private View flBackView;

  @UiThread
  public LostFragment_ViewBinding(final LostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is of another class. A layout lacking any of these ids therefore fails here instead of
    // leaving a null field.
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mEditVerification = Utils.findRequiredViewAsType(source, R.id.edit_Verification, "field 'mEditVerification'", EditText.class);
    // The view is fetched once and used for both the field and the listener. The description
    // string only appears in the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.cdb_get_Verification, "field 'mCdbGetVerification' and method 'onViewClicked'");
    target.mCdbGetVerification = Utils.castView(view, R.id.cdb_get_Verification, "field 'mCdbGetVerification'", CountDownButton.class);
    cdbGetVerificationView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a double tap calls onViewClicked once. The listener captures the constructor's final
    // target, not the field, so it keeps reaching the fragment until unbind removes it.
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
    target.mLLlost = Utils.findRequiredViewAsType(source, R.id.ll_lost, "field 'mLLlost'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_back binds no field, only the click handler, so flBackView is the only reference to it
    // kept here.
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
    LostFragment target = this.target;
    // A second call throws because the first one nulled this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mLLlost = null;
    target.btnSubmit = null;

    // Removing each listener drops the anonymous class that holds the fragment. After that, the
    // views no longer forward clicks to it.
    cdbGetVerificationView.setOnClickListener(null);
    cdbGetVerificationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
