/*
 * Finds the add-user screen's views by id and stores them in the activity's fields, then routes
 * clicks on the portrait and the submit button to onViewClicked. unbind reverses this once: it
 * sets the activity's fields to null, removes both click listeners and drops its own references. A
 * second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddBabySitterActivity_ViewBinding implements Unbinder {
  private AddBabySitterActivity target;

  /**
   * Holds the portrait view so that unbind can detach its listener; the other view field holds the
   * submit button.
   */
  private View view7f0a014a;

  private View view7f0a0079;

  @UiThread
  public AddBabySitterActivity_ViewBinding(AddBabySitterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabySitterActivity_ViewBinding(final AddBabySitterActivity target, View source) {
    this.target = target;

    View view;
    // The portrait is both a bound field and a click source, so it is found once and then cast;
    // the cast fails if the view is not a RoundedImageView.
    view = Utils.findRequiredView(source, R.id.iv_user_portraits, "field 'mIvUserPortraits' and method 'onViewClicked'");
    target.mIvUserPortraits = Utils.castView(view, R.id.iv_user_portraits, "field 'mIvUserPortraits'", RoundedImageView.class);
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are fields only and get no listeners, so unbind only sets them to null.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mCbMan = Utils.findRequiredViewAsType(source, R.id.cb_man, "field 'mCbMan'", AppCompatCheckBox.class);
    target.mCbWomen = Utils.findRequiredViewAsType(source, R.id.cb_women, "field 'mCbWomen'", AppCompatCheckBox.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f0a0079 = view;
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
    // Copied to a local before clearing, so the activity's fields can still be set to null after
    // this.target is released.
    AddBabySitterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserPortraits = null;
    target.mEtName = null;
    target.mCbMan = null;
    target.mCbWomen = null;
    target.mRootMain = null;

    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a0079.setOnClickListener(null);
    view7f0a0079 = null;
  }
}
