/*
 * Connects AddHomeActivity's twelve widget fields to views found under a root view and sends
 * submit-button clicks to onSubmit. The constructor fills the fields and registers one debouncing
 * listener, keeping the submit view so unbind can detach it. unbind clears every field and that
 * listener, and it may run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

public class AddHomeActivity_ViewBinding implements Unbinder {
  private AddHomeActivity target;

  /**
   * The submit button is the only view given a listener, so it is the only one kept for unbind.
   */
  private View btnSubmitView;

  @UiThread
  public AddHomeActivity_ViewBinding(AddHomeActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeActivity_ViewBinding(final AddHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mEtHomeName = Utils.findRequiredViewAsType(source, R.id.et_home_name, "field 'mEtHomeName'", EditText.class);
    target.mEtHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'mEtHomeAddress'", EditText.class);
    // If btn_submit is missing, this throws an IllegalStateException whose text names both the
    // field and onSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a second tap that arrives before its shared flag is reset on
    // the main thread, so a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.mLlBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'mLlBefore'", LinearLayout.class);
    target.mTvSuccName = Utils.findRequiredViewAsType(source, R.id.tv_succ_name, "field 'mTvSuccName'", TextView.class);
    target.mTvSuccAddress = Utils.findRequiredViewAsType(source, R.id.tv_succ_address, "field 'mTvSuccAddress'", TextView.class);
    target.mIvSuccLogo = Utils.findRequiredViewAsType(source, R.id.iv_succ_logo, "field 'mIvSuccLogo'", ImageView.class);
    target.mTvSuccHint = Utils.findRequiredViewAsType(source, R.id.tv_succ_hint, "field 'mTvSuccHint'", TextView.class);
    target.mLLSuccess = Utils.findRequiredViewAsType(source, R.id.ll_addhome_success, "field 'mLLSuccess'", LinearLayout.class);
    target.mCardviewAddhomeSuccess = Utils.findRequiredViewAsType(source, R.id.cardview_addhome_success, "field 'mCardviewAddhomeSuccess'", CardView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeActivity target = this.target;
    // A second unbind throws instead of running against fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtHomeName = null;
    target.mEtHomeAddress = null;
    target.mBtnSubmit = null;
    target.mLlBefore = null;
    target.mTvSuccName = null;
    target.mTvSuccAddress = null;
    target.mIvSuccLogo = null;
    target.mTvSuccHint = null;
    target.mLLSuccess = null;
    target.mCardviewAddhomeSuccess = null;
    target.mRootMain = null;

    // Removing the listener drops the button's hold on the activity through the anonymous class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
