/*
 * Wires an AddUserActivity to its layout. The constructor looks up each required view in the
 * source hierarchy and stores it in the activity's fields. It also gives four clickable views
 * debounced listeners that all forward to the activity's single onViewClicked method. Those four
 * views are kept in this object's own fields so unbind can detach their listeners later. Every
 * lookup is required, so binding must happen after the activity's content view is set. Unbind may
 * run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  private View view2131296918;

  private View view2131296735;

  private View view2131297144;

  private View view2131296460;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    target.mCbMan = Utils.findRequiredViewAsType(source, R.id.cb_man, "field 'mCbMan'", AppCompatCheckBox.class);
    target.mCbWomen = Utils.findRequiredViewAsType(source, R.id.cb_women, "field 'mCbWomen'", AppCompatCheckBox.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", RelativeLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mIvContact' and method 'onViewClicked'");
    target.mIvContact = Utils.castView(view, R.id.iv_contact, "field 'mIvContact'", ImageView.class);
    view2131296918 = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlUserName = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'mRlUserName'", RelativeLayout.class);
    // The back, group and submit views have no field on the activity; this object's field is their
    // only stored reference.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserActivity target = this.target;
    // Guards against a second unbind, since the fields below are already cleared by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the guard above.
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvGroup = null;
    target.mCbMan = null;
    target.mCbWomen = null;
    target.mRootMain = null;
    target.mAppbar = null;
    target.mVLine = null;
    target.mRlPhone = null;
    target.mIvContact = null;
    target.mRlUserName = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
