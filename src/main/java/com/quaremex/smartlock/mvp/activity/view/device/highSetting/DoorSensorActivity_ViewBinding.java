/*
 * Binds DoorSensorActivity's views by id and routes clicks on the delete, bind and back views to
 * the single onViewClicked(View), which tells them apart by id. unbind clears the six fields and
 * the three listeners, and it throws if called twice.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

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

public class DoorSensorActivity_ViewBinding implements Unbinder {
  private DoorSensorActivity target;

  /**
   * These three view references exist only so unbind can detach the listeners; fl_back has no
   * activity field at all.
   */
  private View btnDelView;

  private View btnBindView;

  private View flBackView;

  @UiThread
  public DoorSensorActivity_ViewBinding(DoorSensorActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorSensorActivity_ViewBinding(final DoorSensorActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    // The message names both the field and the method, so a missing btn_del view fails with a
    // clear description.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", RelativeLayout.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
    // btn_bind must be a FloatingActionButton in the layout, or castView throws.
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
    DoorSensorActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppbar = null;
    target.mRootMain = null;
    target.mBtnDel = null;
    target.mBtnBind = null;
    target.mIvLogo = null;
    target.mTvHint = null;

    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
