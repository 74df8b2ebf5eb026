/*
 * Binds the views of the lock's advanced settings screen onto the fields of
 * LockHighSettingActivity and routes the clicks of its clickable rows to that activity, using the
 * ButterKnife runtime. The two-argument constructor does all the work: it looks each id up under a
 * source view, stores plain views in activity fields, and installs debouncing click listeners
 * whose views it keeps in its own fields. unbind reverses this by nulling every activity field,
 * detaching every listener and clearing target. It must run at most once, after construction; a
 * second call throws.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.kyleduo.switchbutton.SwitchButton;

public class LockHighSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect that it has already
   * run.
   */
  private LockHighSettingActivity target;

  /**
   * Each ...ClickView field holds a view whose listener was installed, kept only so unbind can
   * detach it. The back button (fl_back) is held this way even though the activity has no field
   * for it.
   */
  private View flSyncElectronicLockClickView;

  private View rlDeviceInfoClickView;

  private View rlBinVersionClickView;

  private View rlHomesClickView;

  private View rlDelLockClickView;

  private View rlGatewayClickView;

  private View rlSyncSettingClickView;

  private View rlInstallOptionClickView;

  private View rlWxPushClickView;

  private View rlLockOptionClickView;

  private View flBackClickView;

  @UiThread
  public LockHighSettingActivity_ViewBinding(LockHighSettingActivity target) {
    // Searches the activity's whole window through the decor view, so the activity's content view
    // must already be set or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockHighSettingActivity_ViewBinding(final LockHighSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it. The quoted text names the
    // member in ButterKnife's exception when the id is missing or the type differs, so a layout
    // mismatch aborts the constructor at that line and leaves the later fields unset.
    target.mSbDoorBellPush = Utils.findRequiredViewAsType(source, R.id.sb_door_bell_push, "field 'mSbDoorBellPush'", SwitchButton.class);
    target.mRlDoorBellPush = Utils.findRequiredViewAsType(source, R.id.rl_door_bell_push, "field 'mRlDoorBellPush'", RelativeLayout.class);
    // A view that fills a field and also takes a click is fetched once as a plain View. It is cast
    // only for the activity field, and the uncast reference is kept for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fl_sync_electronic_lock, "field 'mFlSyncElectronicLock' and method 'onViewClicked'");
    target.mFlSyncElectronicLock = Utils.castView(view, R.id.fl_sync_electronic_lock, "field 'mFlSyncElectronicLock'", FrameLayout.class);
    flSyncElectronicLockClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has finished
    // dispatching. The anonymous class captures the final target, so the view keeps the activity
    // reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views call this one onViewClicked and pass the clicked view, so the
        // activity can tell the sources apart only by that argument.
        target.onViewClicked(p0);
      }
    });
    target.mEtDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'mEtDeviceName'", EditText.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mSbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'mSbVideo'", SwitchButton.class);
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
    target.mEtEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'mEtEmergencyContact'", EditText.class);
    target.mBtnEmergencySave = Utils.findRequiredViewAsType(source, R.id.btn_emergency_save, "field 'mBtnEmergencySave'", Button.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_device_info, "field 'mRlDeviceInfo' and method 'onViewClicked'");
    target.mRlDeviceInfo = Utils.castView(view, R.id.rl_device_info, "field 'mRlDeviceInfo'", RelativeLayout.class);
    rlDeviceInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bin_version, "field 'mRlBinVersion' and method 'onViewClicked'");
    target.mRlBinVersion = Utils.castView(view, R.id.rl_bin_version, "field 'mRlBinVersion'", RelativeLayout.class);
    rlBinVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_homes, "field 'mRlHomes' and method 'onViewClicked'");
    target.mRlHomes = Utils.castView(view, R.id.rl_homes, "field 'mRlHomes'", RelativeLayout.class);
    rlHomesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlEmergencyContact = Utils.findRequiredViewAsType(source, R.id.rl_emergency_contact, "field 'mRlEmergencyContact'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_del_lock, "field 'mRlDelLock' and method 'onViewClicked'");
    target.mRlDelLock = Utils.castView(view, R.id.rl_del_lock, "field 'mRlDelLock'", RelativeLayout.class);
    rlDelLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gateway, "field 'mRlGateway' and method 'onViewClicked'");
    target.mRlGateway = Utils.castView(view, R.id.rl_gateway, "field 'mRlGateway'", RelativeLayout.class);
    rlGatewayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The electronic-lock row and the switch inside it are bound as fields only, with no click
    // listener, unlike the sync row above.
    target.mRlElectronicLock = Utils.findRequiredViewAsType(source, R.id.rl_electronic_lock, "field 'mRlElectronicLock'", RelativeLayout.class);
    target.mSbElectronicLock = Utils.findRequiredViewAsType(source, R.id.sb_electronic_lock, "field 'mSbElectronicLock'", SwitchButton.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mSbShareMsg = Utils.findRequiredViewAsType(source, R.id.sb_share_msg, "field 'mSbShareMsg'", SwitchButton.class);
    target.mRlShareMsg = Utils.findRequiredViewAsType(source, R.id.rl_share_msg, "field 'mRlShareMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sync_setting, "field 'mRlSyncSetting' and method 'onViewClicked'");
    target.mRlSyncSetting = Utils.castView(view, R.id.rl_sync_setting, "field 'mRlSyncSetting'", RelativeLayout.class);
    rlSyncSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlModuleThree = Utils.findRequiredViewAsType(source, R.id.ll_module_three, "field 'mLlModuleThree'", LinearLayout.class);
    target.mTvSyncElectronicLock = Utils.findRequiredViewAsType(source, R.id.tv_sync_electronic_lock, "field 'mTvSyncElectronicLock'", TextView.class);
    target.mSbAppPush = Utils.findRequiredViewAsType(source, R.id.sb_app_push, "field 'mSbAppPush'", SwitchButton.class);
    target.mRlAppPush = Utils.findRequiredViewAsType(source, R.id.rl_app_push, "field 'mRlAppPush'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_install_option, "field 'mRlInstallOption' and method 'onViewClicked'");
    target.mRlInstallOption = Utils.castView(view, R.id.rl_install_option, "field 'mRlInstallOption'", RelativeLayout.class);
    rlInstallOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_push, "field 'mRlWxPush' and method 'onViewClicked'");
    target.mRlWxPush = Utils.castView(view, R.id.rl_wx_push, "field 'mRlWxPush'", RelativeLayout.class);
    rlWxPushClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lock_option, "field 'mRlLockOption' and method 'onViewClicked'");
    target.mRlLockOption = Utils.castView(view, R.id.rl_lock_option, "field 'mRlLockOption'", RelativeLayout.class);
    rlLockOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets a listener but no activity field, which is why its description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackClickView = view;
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
    LockHighSettingActivity target = this.target;
    // Copying target to a local and clearing the field before any other work means a repeated call
    // fails here with IllegalStateException instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any activity code that still reads these view fields sees null, so
    // callbacks arriving after unbind must not rely on them.
    target.mSbDoorBellPush = null;
    target.mRlDoorBellPush = null;
    target.mFlSyncElectronicLock = null;
    target.mEtDeviceName = null;
    target.mBtnSave = null;
    target.mSbVideo = null;
    target.mTvHomeName = null;
    target.mEtEmergencyContact = null;
    target.mBtnEmergencySave = null;
    target.mRootMain = null;
    target.mRlDeviceInfo = null;
    target.mRlBinVersion = null;
    target.mRlVideo = null;
    target.mRlHomes = null;
    target.mRlEmergencyContact = null;
    target.mRlDelLock = null;
    target.mRlGateway = null;
    target.mRlElectronicLock = null;
    target.mSbElectronicLock = null;
    target.mAppbar = null;
    target.mSbShareMsg = null;
    target.mRlShareMsg = null;
    target.mRlSyncSetting = null;
    target.mLlModuleThree = null;
    target.mTvSyncElectronicLock = null;
    target.mSbAppPush = null;
    target.mRlAppPush = null;
    target.mRlInstallOption = null;
    target.mRlWxPush = null;
    target.mRlLockOption = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // captured target. None of these fields can be null here, because an instance exists only if
    // the constructor assigned all of them.
    flSyncElectronicLockClickView.setOnClickListener(null);
    flSyncElectronicLockClickView = null;
    rlDeviceInfoClickView.setOnClickListener(null);
    rlDeviceInfoClickView = null;
    rlBinVersionClickView.setOnClickListener(null);
    rlBinVersionClickView = null;
    rlHomesClickView.setOnClickListener(null);
    rlHomesClickView = null;
    rlDelLockClickView.setOnClickListener(null);
    rlDelLockClickView = null;
    rlGatewayClickView.setOnClickListener(null);
    rlGatewayClickView = null;
    rlSyncSettingClickView.setOnClickListener(null);
    rlSyncSettingClickView = null;
    rlInstallOptionClickView.setOnClickListener(null);
    rlInstallOptionClickView = null;
    rlWxPushClickView.setOnClickListener(null);
    rlWxPushClickView = null;
    rlLockOptionClickView.setOnClickListener(null);
    rlLockOptionClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
  }
}
