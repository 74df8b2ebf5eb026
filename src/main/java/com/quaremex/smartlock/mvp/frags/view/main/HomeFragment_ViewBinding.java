/*
 * Binds HomeFragment's views using ButterKnife. The constructor finds each required view by id,
 * stores it in the fragment's fields, and routes clicks on ll_title_choice to
 * onTitleChoiceClicked. unbind reverses this: it nulls the fields and removes the click listener.
 * A second unbind call throws.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewTitleChoice;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIvHomeChoice = Utils.findRequiredViewAsType(source, R.id.iv_home_choice, "field 'mIvHomeChoice'", ImageView.class);
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_title_choice, "field 'mLlTitleChoice' and method 'onTitleChoiceClicked'");
    target.mLlTitleChoice = Utils.castView(view, R.id.ll_title_choice, "field 'mLlTitleChoice'", LinearLayout.class);
    viewTitleChoice = view;
    // A debouncing listener drops clicks that come too quickly after another one, so repeated taps
    // do not open several home popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleChoiceClicked();
      }
    });
    target.mVpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'mVpAd'", ViewPager.class);
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mFivBanner = Utils.findRequiredViewAsType(source, R.id.fiv_banner, "field 'mFivBanner'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIvHomeChoice = null;
    target.mLlTitleChoice = null;
    target.mVpAd = null;
    target.mRvDeviceList = null;
    target.mRvMessageList = null;
    target.mRlMain = null;
    target.mFivBanner = null;

    viewTitleChoice.setOnClickListener(null);
    viewTitleChoice = null;
  }
}
