/*
 * Binds the views in the WeChat bind layout to the activity's fields and routes four of them to
 * its onClick through a debouncing listener. Those four views are also kept in fields here so
 * unbind can detach their listeners. unbind nulls every bound field and fails if called a second
 * time.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.CountDownButton;

public class WxBindAccountActivity_ViewBinding implements Unbinder {
  private WxBindAccountActivity target;

  /**
   * Each of these four fields holds one view that received a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view2131296735;

  private View view2131296524;

  private View view2131298102;

  private View view2131296446;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  @UiThread
  public WxBindAccountActivity_ViewBinding(WxBindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WxBindAccountActivity_ViewBinding(final WxBindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The view is looked up once, cast for the field, then reused for the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view2131296735 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    // Without it, a quick double tap on register could send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", EditText.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mIvLostCode = Utils.findRequiredViewAsType(source, R.id.iv_lost_code, "field 'mIvLostCode'", ImageView.class);
    target.mEditVerification = Utils.findRequiredViewAsType(source, R.id.edit_Verification, "field 'mEditVerification'", EditText.class);
    // These two are bound as plain View, so no cast is performed and any view type is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    view = Utils.findRequiredView(source, R.id.cdb_get_Verification, "field 'mCdbGetVerification' and method 'onClick'");
    target.mCdbGetVerification = Utils.castView(view, R.id.cdb_get_Verification, "field 'mCdbGetVerification'", CountDownButton.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    target.mCbSelectService = Utils.findRequiredViewAsType(source, R.id.cb_select_service, "field 'mCbSelectService'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service_protocol, "field 'mTvServiceProtocol' and method 'onClick'");
    target.mTvServiceProtocol = Utils.castView(view, R.id.tv_service_protocol, "field 'mTvServiceProtocol'", TextView.class);
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'mLlRegister'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a second call hits the null check and throws
    // instead of touching the activity again.
    WxBindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mFlBack = null;
    target.mTvTitle = null;
    target.mIvPhone = null;
    target.mEditAccount = null;
    target.mLlPhone = null;
    target.mIvLostCode = null;
    target.mEditVerification = null;
    target.mViewLine = null;
    target.mViewLine1 = null;
    target.mCdbGetVerification = null;
    target.mLlCode = null;
    target.mCbSelectService = null;
    target.mTvServiceProtocol = null;
    target.mBtnRegister = null;
    target.mLlRegister = null;

    // Removing each listener drops the reference it holds to the activity, so the views no longer
    // keep it alive after unbind.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
