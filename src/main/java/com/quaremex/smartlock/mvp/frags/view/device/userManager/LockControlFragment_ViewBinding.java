/*
 * Connects the lock-control screen's layout to the fragment. The constructor looks up each status
 * text, icon and container by id in the source view and stores it in the fragment's fields. It
 * also wires seven clickable views to the fragment's single onViewClicked(View). Because every
 * click lands in that one method along with the clicked view, the fragment must tell the actions
 * apart by the view it receives. unbind undoes both steps and may run only once per binding; after
 * it, the bound fields are null and no clicks reach the fragment.
 */
package com.quaremex.smartlock.mvp.frags.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class LockControlFragment_ViewBinding implements Unbinder {
  private LockControlFragment target;

  /**
   * Each of these seven fields holds one clickable view so unbind can remove its listener. Two of
   * them, the back and message containers, have no matching fragment field.
   */
  private View view2131296969;

  private View view2131296990;

  private View view2131296985;

  private View view2131296986;

  private View view2131296991;

  private View view2131296735;

  private View view2131296757;

  @UiThread
  public LockControlFragment_ViewBinding(final LockControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the layout
    // or the view is not of the given class. A layout change that drops or retypes one of these
    // views therefore fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvShutDoor = Utils.findRequiredViewAsType(source, R.id.tv_shut_door, "field 'mTvShutDoor'", TextView.class);
    target.mTvLocked = Utils.findRequiredViewAsType(source, R.id.tv_locked, "field 'mTvLocked'", TextView.class);
    target.mTvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
    target.mTvGarrison = Utils.findRequiredViewAsType(source, R.id.tv_garrison, "field 'mTvGarrison'", TextView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
    // For clickable views the lookup and cast are split. findRequiredView gets the untyped view,
    // with a message naming both the field and the handler. castView then checks its type before
    // assignment, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'mIvKey' and method 'onViewClicked'");
    target.mIvKey = Utils.castView(view, R.id.iv_key, "field 'mIvKey'", ImageView.class);
    view2131296969 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click from any
    // debounced view is still pending. This keeps a double tap on the key icon from running the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlUserManager = Utils.findRequiredViewAsType(source, R.id.ll_user_manager, "field 'mLlUserManager'", LinearLayout.class);
    target.mLlTemporaryPwd = Utils.findRequiredViewAsType(source, R.id.ll_temporary_pwd, "field 'mLlTemporaryPwd'", LinearLayout.class);
    target.mLlAdvancedSetup = Utils.findRequiredViewAsType(source, R.id.ll_advanced_setup, "field 'mLlAdvancedSetup'", LinearLayout.class);
    target.mIvLockControl = Utils.findRequiredViewAsType(source, R.id.iv_lock_control, "field 'mIvLockControl'", ImageView.class);
    // The user-manager, password and settings icons below follow the same pattern and share the
    // same handler.
    view = Utils.findRequiredView(source, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager' and method 'onViewClicked'");
    target.mIvLockUsermanager = Utils.castView(view, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager'", ImageView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_pwd, "field 'mIvLockPwd' and method 'onViewClicked'");
    target.mIvLockPwd = Utils.castView(view, R.id.iv_lock_pwd, "field 'mIvLockPwd'", ImageView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock_set, "field 'mIvLockSet' and method 'onViewClicked'");
    target.mIvLockSet = Utils.castView(view, R.id.iv_lock_set, "field 'mIvLockSet'", ImageView.class);
    view2131296986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining plain lookups get no listener, so the fragment only reads or updates them.
    // Each lookup is independent of the others.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mIvBle = Utils.findRequiredViewAsType(source, R.id.iv_ble, "field 'mIvBle'", ImageView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    target.mIvGarrison = Utils.findRequiredViewAsType(source, R.id.iv_garrison, "field 'mIvGarrison'", ImageView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mLlLockStatus = Utils.findRequiredViewAsType(source, R.id.ll_lock_status, "field 'mLlLockStatus'", LinearLayout.class);
    target.mLlHaveGateway = Utils.findRequiredViewAsType(source, R.id.ll_have_gateway, "field 'mLlHaveGateway'", RelativeLayout.class);
    target.mIvShutDoor = Utils.findRequiredViewAsType(source, R.id.iv_shut_door, "field 'mIvShutDoor'", ImageView.class);
    target.mIvLocked = Utils.findRequiredViewAsType(source, R.id.iv_locked, "field 'mIvLocked'", ImageView.class);
    target.mIvInsurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'mIvInsurance'", ImageView.class);
    target.mFlShutDoor = Utils.findRequiredViewAsType(source, R.id.fl_shut_door, "field 'mFlShutDoor'", FrameLayout.class);
    target.mIvOnline2 = Utils.findRequiredViewAsType(source, R.id.iv_online2, "field 'mIvOnline2'", ImageView.class);
    target.mFlOnline = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'mFlOnline'", FrameLayout.class);
    target.mFlOnline2 = Utils.findRequiredViewAsType(source, R.id.fl_online2, "field 'mFlOnline2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_video, "field 'mIvLockVideo' and method 'onViewClicked'");
    target.mIvLockVideo = Utils.castView(view, R.id.iv_lock_video, "field 'mIvLockVideo'", ImageView.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlLockVideo = Utils.findRequiredViewAsType(source, R.id.fl_lock_video, "field 'mFlLockVideo'", FrameLayout.class);
    // The back and message containers are bound for clicks only. The failure message mentions just
    // the method, and the view is kept only in its holder field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
    view2131296757 = view;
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
    // Copying target into a local lets the field be cleared before the views are released. A
    // second call then finds null and throws instead of clearing an already unbound fragment.
    LockControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views of a layout that may be
    // discarded.
    target.mTvTitle = null;
    target.mTvShutDoor = null;
    target.mTvLocked = null;
    target.mTvInsurance = null;
    target.mTvGarrison = null;
    target.mTvBattery = null;
    target.mIvBattery = null;
    target.mIvKey = null;
    target.mLlUserManager = null;
    target.mLlTemporaryPwd = null;
    target.mLlAdvancedSetup = null;
    target.mIvLockControl = null;
    target.mIvLockUsermanager = null;
    target.mIvLockPwd = null;
    target.mIvLockSet = null;
    target.mRootMain = null;
    target.mIvBle = null;
    target.mIvOnline = null;
    target.mIvGarrison = null;
    target.mAppbar = null;
    target.mTvOnline = null;
    target.mLlLockStatus = null;
    target.mLlHaveGateway = null;
    target.mIvShutDoor = null;
    target.mIvLocked = null;
    target.mIvInsurance = null;
    target.mFlShutDoor = null;
    target.mIvOnline2 = null;
    target.mFlOnline = null;
    target.mFlOnline2 = null;
    target.mIvLockVideo = null;
    target.mFlLockVideo = null;

    // Each anonymous listener captures the fragment. A view left holding one would keep the
    // fragment reachable and could still call onViewClicked after unbind.
    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296986.setOnClickListener(null);
    view2131296986 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
