/*
 * Connects the user settings screen's widgets to the fields of a UserSettingActivity and sends
 * clicks on thirteen rows, buttons and areas to that activity's single onViewClicked method. The
 * constructor finds each view by id under a root view, casts it to the field's widget type, stores
 * it on the activity and, for clickable views, attaches a debouncing listener and keeps the view
 * in a private field. unbind reverses the work: it clears every activity field, then detaches and
 * forgets each saved listener view. The constructor needs the activity's layout to be inflated
 * already, and unbind may run only once per binding.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private UserSettingActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including fl_back, rl_finger,
   * rl_pwd, rl_card and rl_select_date, which get no field on the activity and are reachable only
   * through these references.
   */
  private View rlDelUserView;
  private View rlPeriodView;
  private View rlJurisdictionView;
  private View rlUserLicenseView;
  private View rlChangeSuperAdminView;
  private View btnSaveNickNameView;
  private View vNickNameView;
  private View rlRemoteView;
  private View flBackView;
  private View rlFingerView;
  private View rlPwdView;
  private View rlCardView;
  private View rlSelectDateView;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window
    // resolves; calling this before the content view is set makes every required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted text names the field in that error, so a layout missing
    // iv_user_portraits stops binding right here.
    target.mIvUserPortraits = Utils.findRequiredViewAsType(source, R.id.iv_user_portraits, "field 'mIvUserPortraits'", RoundedImageView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvGroupType = Utils.findRequiredViewAsType(source, R.id.tv_group_type, "field 'mTvGroupType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvFinger = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'mTvFinger'", TextView.class);
    target.mTvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mTvPwd'", TextView.class);
    target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
    target.mTvJurisdiction = Utils.findRequiredViewAsType(source, R.id.tv_jurisdiction, "field 'mTvJurisdiction'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    // Clickable views with fields take two steps: one lookup, then a cast for the field, so the
    // same View instance receives both the field and the listener; the description mentions both
    // uses in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.rl_del_user, "field 'mRlDelUser' and method 'onViewClicked'");
    target.mRlDelUser = Utils.castView(view, R.id.rl_del_user, "field 'mRlDelUser'", RelativeLayout.class);
    rlDelUserView = view;
    // Every listener in this constructor forwards the clicked view to the same onViewClicked, so
    // that method has to branch on the view's id; the debouncing base class drops a second click
    // that arrives before its shared flag is reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_period, "field 'mRlPeriod' and method 'onViewClicked'");
    target.mRlPeriod = Utils.castView(view, R.id.rl_period, "field 'mRlPeriod'", RelativeLayout.class);
    rlPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jurisdiction, "field 'mRlJurisdiction' and method 'onViewClicked'");
    target.mRlJurisdiction = Utils.castView(view, R.id.rl_jurisdiction, "field 'mRlJurisdiction'", RelativeLayout.class);
    rlJurisdictionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mIvCardIn = Utils.findRequiredViewAsType(source, R.id.iv_card_in, "field 'mIvCardIn'", ImageView.class);
    target.mTvUserLicense = Utils.findRequiredViewAsType(source, R.id.tv_user_license, "field 'mTvUserLicense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_license, "field 'mRlUserLicense' and method 'onViewClicked'");
    target.mRlUserLicense = Utils.castView(view, R.id.rl_user_license, "field 'mRlUserLicense'", RelativeLayout.class);
    rlUserLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_change_super_admin, "field 'mRlChangeSuperAdmin' and method 'onViewClicked'");
    target.mRlChangeSuperAdmin = Utils.castView(view, R.id.rl_change_super_admin, "field 'mRlChangeSuperAdmin'", RelativeLayout.class);
    rlChangeSuperAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlOpenMsg = Utils.findRequiredViewAsType(source, R.id.rl_open_msg, "field 'mRlOpenMsg'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_nick_name, "field 'mBtnSaveNickName' and method 'onViewClicked'");
    target.mBtnSaveNickName = Utils.castView(view, R.id.btn_save_nick_name, "field 'mBtnSaveNickName'", Button.class);
    btnSaveNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_nick_name is stored as a plain View with no cast, so any widget type in the layout is
    // accepted for it.
    view = Utils.findRequiredView(source, R.id.v_nick_name, "field 'mVNickName' and method 'onViewClicked'");
    target.mVNickName = view;
    vNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserDate = Utils.findRequiredViewAsType(source, R.id.tv_user_date, "field 'mTvUserDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remote, "field 'mRlRemote' and method 'onViewClicked'");
    target.mRlRemote = Utils.castView(view, R.id.rl_remote, "field 'mRlRemote'", RelativeLayout.class);
    rlRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSlUser = Utils.findRequiredViewAsType(source, R.id.iv_sl_user, "field 'mIvSlUser'", ImageView.class);
    target.mSbOpenMsg = Utils.findRequiredViewAsType(source, R.id.sb_open_msg, "field 'mSbOpenMsg'", SwitchButton.class);
    // Views from here on only carry a click handler; the description names just the method, and
    // nothing on the activity points to them.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finger, "method 'onViewClicked'");
    rlFingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
    rlPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_date, "method 'onViewClicked'");
    rlSelectDateView = view;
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
    // Reads the target into a local first, so the field can be cleared before the activity's views
    // are released.
    UserSettingActivity target = this.target;
    // A second unbind, or one after a failed clear, throws here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserPortraits = null;
    target.mEtNickName = null;
    target.mTvUserName = null;
    target.mIvGender = null;
    target.mTvGroupType = null;
    target.mTvPhone = null;
    target.mTvFinger = null;
    target.mTvPwd = null;
    target.mTvCard = null;
    target.mTvJurisdiction = null;
    target.mTvPeriod = null;
    target.mRlDelUser = null;
    target.mRlPeriod = null;
    target.mRlJurisdiction = null;
    target.mTvCardTitle = null;
    target.mIvCardIn = null;
    target.mTvUserLicense = null;
    target.mRlUserLicense = null;
    target.mRootMain = null;
    target.mRlChangeSuperAdmin = null;
    target.mRlOpenMsg = null;
    target.mAppbar = null;
    target.mIvEdit = null;
    target.mBtnSaveNickName = null;
    target.mVNickName = null;
    target.mTvUserDate = null;
    target.mRlRemote = null;
    target.mIvSlUser = null;
    // Nulling the activity's fields lets the widgets be collected even if the activity object
    // lives on.
    target.mSbOpenMsg = null;

    // Each anonymous listener holds the activity, so clearing it on its view breaks the path from
    // the view tree back to the activity; the view reference is then dropped too.
    rlDelUserView.setOnClickListener(null);
    rlDelUserView = null;
    rlPeriodView.setOnClickListener(null);
    rlPeriodView = null;
    rlJurisdictionView.setOnClickListener(null);
    rlJurisdictionView = null;
    rlUserLicenseView.setOnClickListener(null);
    rlUserLicenseView = null;
    rlChangeSuperAdminView.setOnClickListener(null);
    rlChangeSuperAdminView = null;
    btnSaveNickNameView.setOnClickListener(null);
    btnSaveNickNameView = null;
    vNickNameView.setOnClickListener(null);
    vNickNameView = null;
    rlRemoteView.setOnClickListener(null);
    rlRemoteView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    rlFingerView.setOnClickListener(null);
    rlFingerView = null;
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;
  }
}
