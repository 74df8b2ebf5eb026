/*
 * Connects UserManagerActivity's fields to views in its layout by id, and sends clicks on the
 * back, add and sync views to onViewClicked through ButterKnife listeners that ignore rapid repeat
 * taps. unbind clears those fields and listeners and throws if called a second time.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class UserManagerActivity_ViewBinding implements Unbinder {
  private UserManagerActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View flBtnAddUserView;
  private View flBackView;
  private View btnSyncUserView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or has the wrong type, and names the field or
   * method in the message. The add button gets both a field and a click listener.
   */
  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRvUserList = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mRvUserList'", RecyclerView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_btn_add_user, "field 'mFlBtnUsermanager' and method 'onViewClicked'");
    target.mFlBtnUsermanager = Utils.castView(view, R.id.fl_btn_add_user, "field 'mFlBtnUsermanager'", FloatingActionButton.class);
    flBtnAddUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlSyncUser = Utils.findRequiredViewAsType(source, R.id.fl_sync_user, "field 'mFlSyncUser'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sync_user, "method 'onViewClicked'");
    btnSyncUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before the views, so a second call hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUserList = null;
    target.mIvAdd = null;
    target.mRootMain = null;
    target.mAppbar = null;
    target.mFlBtnUsermanager = null;
    target.mFlSyncUser = null;

    flBtnAddUserView.setOnClickListener(null);
    flBtnAddUserView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    btnSyncUserView.setOnClickListener(null);
    btnSyncUserView = null;
  }
}
