/*
 * Binds the views of the lock options screen onto the fields of LockOptionActivity and sends
 * clicks on its option rows and back button to that activity, using the ButterKnife runtime. The
 * constructor looks up each id under a source view, fills the activity's fields, and attaches
 * debouncing listeners whose views it keeps in its own fields. unbind clears the activity fields,
 * detaches those listeners and nulls target, so it may be called only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.kyleduo.switchbutton.SwitchButton;

public class LockOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that has already
   * been released.
   */
  private LockOptionActivity target;

  /**
   * These fields exist only so unbind can remove the listeners. Three of the views they hold
   * (back, voice and doorbell) are not given to the activity as fields.
   */
  private View rlOpenDoorModeClickView;

  private View rlUpLockClickView;

  private View rlCloseCheckClickView;

  private View rlWifiClickView;

  private View rlDoorSensorClickView;

  private View flBackClickView;

  private View rlVoiceClickView;

  private View rlDoorbellClickView;

  @UiThread
  public LockOptionActivity_ViewBinding(LockOptionActivity target) {
    // Looks ids up anywhere in the activity window, so the activity's layout must already be
    // inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockOptionActivity_ViewBinding(final LockOptionActivity target, View source) {
    this.target = target;

    View view;
    // These views are only stored; a missing id or a wrong type makes the lookup throw with the
    // quoted field name, which stops binding at that point.
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mTvVoiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_voice_level, "field 'mTvVoiceLevel'", TextView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mTvDoorbellLevel = Utils.findRequiredViewAsType(source, R.id.tv_doorbell_level, "field 'mTvDoorbellLevel'", TextView.class);
    target.mSbPwd = Utils.findRequiredViewAsType(source, R.id.sb_pwd, "field 'mSbPwd'", SwitchButton.class);
    target.mSbIdCard = Utils.findRequiredViewAsType(source, R.id.sb_id_card, "field 'mSbIdCard'", SwitchButton.class);
    target.mSbElectronicLock = Utils.findRequiredViewAsType(source, R.id.sb_electronic_lock, "field 'mSbElectronicLock'", SwitchButton.class);
    target.mTvOpenDoorMode = Utils.findRequiredViewAsType(source, R.id.tv_open_door_mode, "field 'mTvOpenDoorMode'", TextView.class);
    target.mSbCloseCheck = Utils.findRequiredViewAsType(source, R.id.sb_close_check, "field 'mSbCloseCheck'", SwitchButton.class);
    target.mTvCloseCheckHint = Utils.findRequiredViewAsType(source, R.id.tv_close_check_hint, "field 'mTvCloseCheckHint'", TextView.class);
    target.mTvUpLockHint = Utils.findRequiredViewAsType(source, R.id.tv_up_lock_hint, "field 'mTvUpLockHint'", TextView.class);
    // Fetched as a plain View so the same reference can take the listener, then cast to
    // RelativeLayout for the activity field.
    view = Utils.findRequiredView(source, R.id.rl_open_door_mode, "field 'mRlOpenDoorMode' and method 'onViewClicked'");
    target.mRlOpenDoorMode = Utils.castView(view, R.id.rl_open_door_mode, "field 'mRlOpenDoorMode'", RelativeLayout.class);
    rlOpenDoorModeClickView = view;
    // The listener ignores a click that arrives before the previous one has finished dispatching,
    // and it holds the final target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_lock, "field 'mRlUpLock' and method 'onViewClicked'");
    target.mRlUpLock = Utils.castView(view, R.id.rl_up_lock, "field 'mRlUpLock'", RelativeLayout.class);
    rlUpLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close_check, "field 'mRlCloseCheck' and method 'onViewClicked'");
    target.mRlCloseCheck = Utils.castView(view, R.id.rl_close_check, "field 'mRlCloseCheck'", RelativeLayout.class);
    rlCloseCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The key-check row and its switch are bound without a click handler, unlike the close-check
    // row.
    target.mRlKeyCheck = Utils.findRequiredViewAsType(source, R.id.rl_key_check, "field 'mRlKeyCheck'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'mRlWifi' and method 'onViewClicked'");
    target.mRlWifi = Utils.castView(view, R.id.rl_wifi, "field 'mRlWifi'", RelativeLayout.class);
    rlWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSbKeyCheck = Utils.findRequiredViewAsType(source, R.id.sb_key_check, "field 'mSbKeyCheck'", SwitchButton.class);
    target.mRlCloseCheckHint = Utils.findRequiredViewAsType(source, R.id.rl_close_check_hint, "field 'mRlCloseCheckHint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_door_sensor, "field 'mRlDoorSensor' and method 'onViewClicked'");
    target.mRlDoorSensor = Utils.castView(view, R.id.rl_door_sensor, "field 'mRlDoorSensor'", RelativeLayout.class);
    rlDoorSensorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, voice and doorbell views take only a listener, so their descriptions name just the
    // method and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this one onViewClicked, which receives the clicked view
        // as its only way to know the source.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice, "method 'onViewClicked'");
    rlVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doorbell, "method 'onViewClicked'");
    rlDoorbellClickView = view;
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
    LockOptionActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so the activity must not read these fields after
    // unbind.
    target.mAppbar = null;
    target.mTvVoiceLevel = null;
    target.mRootMain = null;
    target.mTvDoorbellLevel = null;
    target.mSbPwd = null;
    target.mSbIdCard = null;
    target.mSbElectronicLock = null;
    target.mTvOpenDoorMode = null;
    target.mSbCloseCheck = null;
    target.mTvCloseCheckHint = null;
    target.mTvUpLockHint = null;
    target.mRlOpenDoorMode = null;
    target.mRlUpLock = null;
    target.mRlCloseCheck = null;
    target.mRlKeyCheck = null;
    target.mRlWifi = null;
    target.mSbKeyCheck = null;
    target.mRlCloseCheckHint = null;
    target.mRlDoorSensor = null;

    // Removing each listener drops the reference the view holds to the activity through the
    // captured target. Every field here is non-null, because construction either assigns all of
    // them or throws.
    rlOpenDoorModeClickView.setOnClickListener(null);
    rlOpenDoorModeClickView = null;
    rlUpLockClickView.setOnClickListener(null);
    rlUpLockClickView = null;
    rlCloseCheckClickView.setOnClickListener(null);
    rlCloseCheckClickView = null;
    rlWifiClickView.setOnClickListener(null);
    rlWifiClickView = null;
    rlDoorSensorClickView.setOnClickListener(null);
    rlDoorSensorClickView = null;
    flBackClickView.setOnClickListener(null);
    flBackClickView = null;
    rlVoiceClickView.setOnClickListener(null);
    rlVoiceClickView = null;
    rlDoorbellClickView.setOnClickListener(null);
    rlDoorbellClickView = null;
  }
}
