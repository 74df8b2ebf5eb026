/*
 * Wires MoreFragment's @BindView fields and its @OnClick handler to the views found under source,
 * and tears that wiring down again. The constructor fills the twelve fields and attaches a
 * debouncing listener to each of the ten ids in the @OnClick list. Each listener forwards to
 * MoreFragment.onClick, which then switches on the view id. Every clicked view is also kept here,
 * because ll_user_set and ll_help have no fragment field and unbind still has to detach them.
 * unbind may run once; after it, the fragment's view fields are null.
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

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null value to reject a second call.
   */
  private MoreFragment target;

  /**
   * Kept only for unbind, which removes each listener through these references.
   */
  private View flBackView;

  private View llHomeView;

  private View llDeviceManagementView;

  private View llDeviceMsgView;

  private View llShopView;

  private View llSysSetView;

  private View llAboutView;

  private View ivMainHeadView;

  private View llUserSetView;

  private View llHelpView;

  /**
   * Every lookup is required. If source lacks an id, or the view there is not the declared class,
   * Butter Knife throws IllegalStateException naming the quoted field or method, for example
   * "field 'mTxvPhone'".
   */
  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // iv_back and ll_account_set become fields only, and MoreFragment.onClick never sees taps on
    // them.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The view is looked up once as a plain View, then cast for the field and reused for the
    // listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    flBackView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread has
    // moved past the previous one, and otherwise calls doClick. doClick hands the view to
    // MoreFragment.onClick, where ll_home and fl_back both post a CloseMoreFragBean.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'mLlHome' and method 'onClick'");
    target.mLlHome = Utils.castView(view, R.id.ll_home, "field 'mLlHome'", LinearLayout.class);
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_management, "field 'mLlDeviceManagement' and method 'onClick'");
    target.mLlDeviceManagement = Utils.castView(view, R.id.ll_device_management, "field 'mLlDeviceManagement'", LinearLayout.class);
    llDeviceManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_msg, "field 'mLlDeviceMsg' and method 'onClick'");
    target.mLlDeviceMsg = Utils.castView(view, R.id.ll_device_msg, "field 'mLlDeviceMsg'", LinearLayout.class);
    llDeviceMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlAccountSet = Utils.findRequiredViewAsType(source, R.id.ll_account_set, "field 'mLlAccountSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onClick'");
    target.mLlShop = Utils.castView(view, R.id.ll_shop, "field 'mLlShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sys_set, "field 'mLlSysSet' and method 'onClick'");
    target.mLlSysSet = Utils.castView(view, R.id.ll_sys_set, "field 'mLlSysSet'", LinearLayout.class);
    llSysSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_head, "field 'mIvMainHead' and method 'onClick'");
    // iv_main_head must be a RoundedImageView in the layout. It is both the view Glide loads the
    // avatar into and a click source that opens account settings.
    target.mIvMainHead = Utils.castView(view, R.id.iv_main_head, "field 'mIvMainHead'", RoundedImageView.class);
    ivMainHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are the two text views that getUserOnSuccess fills with the user name and phone
    // number.
    target.mTxvUsername = Utils.findRequiredViewAsType(source, R.id.txv_username, "field 'mTxvUsername'", TextView.class);
    target.mTxvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'mTxvPhone'", TextView.class);
    // Only the method is bound for ll_user_set and ll_help; through MoreFragment.onClick they open
    // AccountSettingActivity and HelpActivity.
    view = Utils.findRequiredView(source, R.id.ll_user_set, "method 'onClick'");
    llUserSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if the bindings are already cleared, because target is read and
   * cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, a later callback such as getUserOnSuccess would find these fields null.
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

    // Removing each listener breaks the link from the view to the fragment that runs through the
    // anonymous listener classes.
    flBackView.setOnClickListener(null);
    flBackView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llDeviceManagementView.setOnClickListener(null);
    llDeviceManagementView = null;
    llDeviceMsgView.setOnClickListener(null);
    llDeviceMsgView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    llSysSetView.setOnClickListener(null);
    llSysSetView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    ivMainHeadView.setOnClickListener(null);
    ivMainHeadView = null;
    llUserSetView.setOnClickListener(null);
    llUserSetView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;
  }
}
