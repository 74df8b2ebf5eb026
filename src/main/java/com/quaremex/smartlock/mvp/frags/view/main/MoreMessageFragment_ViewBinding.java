/*
 * Connects MoreMessageFragment's @BindView fields to views inside the given root and sends clicks
 * from ten views to target.onClick. Every lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, which throw with the quoted description in the message if the id is
 * absent or the view has another type. The constructor assigns twelve fields and attaches ten
 * debouncing listeners. unbind undoes both: it nulls each bound field, detaches each listener and
 * drops the kept views, and it can run only once per instance.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MoreMessageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here marks the bindings as cleared.
   */
  private MoreMessageFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners later.
   */
  private View view2131296735;

  private View view2131297149;

  private View view2131297136;

  private View view2131297137;

  private View view2131297195;

  private View view2131297200;

  private View view2131297102;

  private View view2131296998;

  private View view2131297207;

  private View view2131297148;

  @UiThread
  public MoreMessageFragment_ViewBinding(final MoreMessageFragment target, View source) {
    this.target = target;

    View view;
    // iv_back receives a field but no click listener.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // One local is reused for each clickable view: it is found, cast into the field with a type
    // check, remembered for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view2131296735 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a click, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onClick'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_management, "field 'mLlDeviceManagement' and method 'onClick'");
    target.mLlDeviceManagement = Utils.castView(view, R.id.ll_device_management, "field 'mLlDeviceManagement'", LinearLayout.class);
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_msg, "field 'mLlDeviceMsg' and method 'onClick'");
    target.mLlDeviceMsg = Utils.castView(view, R.id.ll_device_msg, "field 'mLlDeviceMsg'", LinearLayout.class);
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_account_set is only bound as a field; the click wiring for account settings uses
    // ll_user_set instead.
    target.mLlAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_account_set, "field 'mLlAccountSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onClick'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sys_set, "field 'mLlSysSet' and method 'onClick'");
    target.mLlSysSet = Utils.castView(view, R.id.ll_sys_set, "field 'mLlSysSet'", LinearLayout.class);
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_head, "field 'mIvMainHead' and method 'onClick'");
    target.mIvMainHead = Utils.castView(view, R.id.iv_main_head, "field 'mIvMainHead'", RoundedImageView.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxvUsername = Utils.findRequiredViewAsType(source, R.id.txv_username, "field 'mTxvUsername'", TextView.class);
    target.mTxvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'mTxvPhone'", TextView.class);
    // ll_user_set and ll_help get no fragment field, so the kept view reference is the only handle
    // used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_user_set, "method 'onClick'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreMessageFragment target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mFlBack = null;
    target.mLlHome = null;
    target.mLlDeviceManagement = null;
    target.mLlDeviceMsg = null;
    target.mLlAccountSet = null;
    target.mLlShop = null;
    target.mLlSysSet = null;
    target.mLlAbout = null;
    target.mIvMainHead = null;
    target.mTxvUsername = null;
    target.mTxvPhone = null;

    // Each anonymous listener captures target, so removing them stops these views from keeping the
    // fragment reachable.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
