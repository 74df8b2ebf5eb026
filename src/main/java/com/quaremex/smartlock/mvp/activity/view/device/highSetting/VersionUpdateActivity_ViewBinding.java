package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.CustomHorizontalProgresNoNum;

public class VersionUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as proof that the bindings were
   * already released.
   */
  private VersionUpdateActivity target;

  /**
   * Kept only so unbind can remove the update button's listener; the activity's mBtnUpdate
   * reference is nulled separately, before the listeners are cleared.
   */
  private View btnUpdateView;

  private View btnLaterUpdateView;

  /**
   * The back control has no activity field, so this reference is the only handle unbind has for
   * detaching its listener.
   */
  private View flBackView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window; the
   * content view must already be set, or the required lookups below fail.
   */
  @UiThread
  public VersionUpdateActivity_ViewBinding(VersionUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is missing under source, or the view is not of the
   * requested class, ButterKnife throws IllegalStateException and binding stops partway, with the
   * fields assigned so far left in place.
   */
  @UiThread
  public VersionUpdateActivity_ViewBinding(final VersionUpdateActivity target, View source) {
    this.target = target;

    // Lookups run in order, one field per id; the quoted description only feeds the error message,
    // so a missing R.id.iv_lock_img is reported as field 'mIvLockImg'.
    target.mIvLockImg = Utils.findRequiredViewAsType(source, R.id.iv_lock_img, "field 'mIvLockImg'", ImageView.class);
    target.mTxvVersionName = Utils.findRequiredViewAsType(source, R.id.txv_version_name, "field 'mTxvVersionName'", TextView.class);
    target.mTvFirmwareRevision = Utils.findRequiredViewAsType(source, R.id.tv_FirmwareRevision, "field 'mTvFirmwareRevision'", TextView.class);
    target.mTvAvailableAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_availableAppVersion, "field 'mTvAvailableAppVersion'", TextView.class);
    target.mRlUpdate = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'mRlUpdate'", RelativeLayout.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    // The update button needs both a field and a listener, so it is first fetched as a plain View
    // and then cast, and that one View object is both stored for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    btnUpdateView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onViewClicked only once; the clicked view is passed
    // through so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvHardware = Utils.findRequiredViewAsType(source, R.id.tv_hardware, "field 'mTvHardware'", TextView.class);
    target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", LinearLayout.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'mFlLoading'", FrameLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    // The download bar is checked against the app's own progress widget class, so the cast accepts
    // that class or a subclass.
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'mPbDownload'", CustomHorizontalProgresNoNum.class);
    target.mTvPbProgress = Utils.findRequiredViewAsType(source, R.id.tv_pb_progress, "field 'mTvPbProgress'", TextView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", FrameLayout.class);
    target.mTvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'mTvDeviceModel'", TextView.class);
    target.mLlLateHardware = Utils.findRequiredViewAsType(source, R.id.ll_later_hardware, "field 'mLlLateHardware'", LinearLayout.class);
    target.mLlLaterFirmwareRevision = Utils.findRequiredViewAsType(source, R.id.ll_later_FirmwareRevision, "field 'mLlLaterFirmwareRevision'", RelativeLayout.class);
    target.mRlLaterupdate = Utils.findRequiredViewAsType(source, R.id.rl_later_update, "field 'mRlLaterupdate'", RelativeLayout.class);
    target.mTvLaterHardware = Utils.findRequiredViewAsType(source, R.id.tv_later_hardware, "field 'mTvLaterHardware'", TextView.class);
    target.mTvLaterFirmwareRevision = Utils.findRequiredViewAsType(source, R.id.tv_later_FirmwareRevision, "field 'mTvLaterFirmwareRevision'", TextView.class);
    target.mTvLaterAvailableAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_later_availableAppVersion, "field 'mTvLaterAvailableAppVersion'", TextView.class);
    // The local view variable is reused for the later-update button, which is safe because the
    // update button is already saved in btnUpdateView.
    view = Utils.findRequiredView(source, R.id.btn_later_update, "field 'mBtnLaterUpdate' and method 'onViewClicked'");
    target.mBtnLaterUpdate = Utils.castView(view, R.id.btn_later_update, "field 'mBtnLaterUpdate'", Button.class);
    btnLaterUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvBackstageNull = Utils.findRequiredViewAsType(source, R.id.tv_backstage_null, "field 'mTvBackstageNull'", TextView.class);
    target.mPbLaterDownload = Utils.findRequiredViewAsType(source, R.id.pb_later_download, "field 'mPbLaterDownload'", CustomHorizontalProgresNoNum.class);
    target.mTvLaterPbProgress = Utils.findRequiredViewAsType(source, R.id.tv_later_pb_progress, "field 'mTvLaterPbProgress'", TextView.class);
    target.mLlLaterProgress = Utils.findRequiredViewAsType(source, R.id.ll_later_progress, "field 'mLlLaterProgress'", FrameLayout.class);
    target.mTxvHint = Utils.findRequiredViewAsType(source, R.id.txv_hint, "field 'mTxvHint'", TextView.class);
    target.mTxvLaterHint = Utils.findRequiredViewAsType(source, R.id.txv_later_hint, "field 'mTxvLaterHint'", TextView.class);
    target.mRlLaterHint = Utils.findRequiredViewAsType(source, R.id.rl_later_hint, "field 'mRlLaterHint'", RelativeLayout.class);
    target.mRlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'mRlHint'", RelativeLayout.class);
    target.mTvDotLater = Utils.findRequiredViewAsType(source, R.id.tv_dot_later, "field 'mTvDotLater'", TextView.class);
    target.mTvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'mTvDot'", TextView.class);
    target.mTxvBeforeName = Utils.findRequiredViewAsType(source, R.id.txv_before_name, "field 'mTxvBeforeName'", TextView.class);
    target.mLlLater = Utils.findRequiredViewAsType(source, R.id.ll_later, "field 'mLlLater'", LinearLayout.class);
    target.mLlBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'mLlBefore'", LinearLayout.class);
    // The two no-version buttons get fields but no listener, so clicks on them are not routed to
    // onViewClicked by this binding.
    target.mBtnNoVersion = Utils.findRequiredViewAsType(source, R.id.btn_no_version, "field 'mBtnNoVersion'", Button.class);
    target.mBtnLaterNoVersion = Utils.findRequiredViewAsType(source, R.id.btn_later_no_version, "field 'mBtnLaterNoVersion'", Button.class);
    target.mTxvLaterGj = Utils.findRequiredViewAsType(source, R.id.txv_later_gj, "field 'mTxvLaterGj'", TextView.class);
    // The back control is fetched only to attach its listener, with no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases every reference the constructor created, so the views stop pointing back to the
   * activity through the listeners; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateActivity target = this.target;
    // The constructor always assigns target, so null here can only mean unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding drops its activity reference even if a later
    // step throws.
    this.target = null;

    // Every field assigned in the constructor is nulled, including the buttons that also have
    // listeners; any field added to the constructor needs a matching line here.
    target.mIvLockImg = null;
    target.mTxvVersionName = null;
    target.mTvFirmwareRevision = null;
    target.mTvAvailableAppVersion = null;
    target.mRlUpdate = null;
    target.mTvNull = null;
    target.mBtnUpdate = null;
    target.mRootMain = null;
    target.mAppbar = null;
    target.mTvHardware = null;
    target.mLayContainer = null;
    target.mIvLoading = null;
    target.mFlLoading = null;
    target.mTvTime = null;
    target.mRlLoading = null;
    target.mTvPercent = null;
    target.mPbDownload = null;
    target.mTvPbProgress = null;
    target.mLlProgress = null;
    target.mTvDeviceModel = null;
    target.mLlLateHardware = null;
    target.mLlLaterFirmwareRevision = null;
    target.mRlLaterupdate = null;
    target.mTvLaterHardware = null;
    target.mTvLaterFirmwareRevision = null;
    target.mTvLaterAvailableAppVersion = null;
    target.mBtnLaterUpdate = null;
    target.mTvBackstageNull = null;
    target.mPbLaterDownload = null;
    target.mTvLaterPbProgress = null;
    target.mLlLaterProgress = null;
    target.mTxvHint = null;
    target.mTxvLaterHint = null;
    target.mRlLaterHint = null;
    target.mRlHint = null;
    target.mTvDotLater = null;
    target.mTvDot = null;
    target.mTxvBeforeName = null;
    target.mLlLater = null;
    target.mLlBefore = null;
    target.mBtnNoVersion = null;
    target.mBtnLaterNoVersion = null;
    target.mTxvLaterGj = null;

    // Listeners are removed through the saved View references because the activity fields were
    // nulled above; clearing each listener also drops the anonymous listener that captured the
    // activity.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnLaterUpdateView.setOnClickListener(null);
    btnLaterUpdateView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
