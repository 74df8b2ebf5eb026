/*
 * Connects MainActivity2 to its layout: the constructor looks up each required view by id, writes
 * it into the activity's fields, and wires six clickable views. Five of them forward to the shared
 * onClick(View) and the title area calls onTitleChoiceClicked(). Compared with the first
 * main-screen binding, the banner is a LoopBanner, its LinearLayout container is also bound, and
 * the banner image is clickable. A missing id or wrong view class throws during construction.
 * unbind() may run only once; it nulls the activity's fields and removes every listener it
 * attached.
 */
package com.quaremex.smartlock.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.widget.MarqueeView;
import com.wenjian.loopbanner.LoopBanner;

public class MainActivity2_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; unbind() nulls it and uses that null to reject a repeat call.
   */
  private MainActivity2 target;

  /**
   * References to the six views that received listeners, held only so unbind() can detach them.
   */
  private View ivMainHeadView;
  private View llTitleChoiceView;
  private View ivMessageView;
  private View ivDeviceView;
  private View bannerImageView;
  private View flMoreView;

  @UiThread
  public MainActivity2_ViewBinding(MainActivity2 target) {
    // Searches from the window's decor view, so this form only works after the activity has set
    // its content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
    this.target = target;

    View view;
    // The untyped lookup comes first because the view is needed both for the cast field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_main_head, "field 'mIvMainHead' and method 'onClick'");
    target.mIvMainHead = Utils.castView(view, R.id.iv_main_head, "field 'mIvMainHead'", ImageView.class);
    ivMainHeadView = view;
    // Debouncing drops taps that follow too quickly, so the activity's handler runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding the view lets a single onClick distinguish the buttons by their ids.
        target.onClick(p0);
      }
    });
    target.ivMainMore = Utils.findRequiredViewAsType(source, R.id.iv_main_more, "field 'ivMainMore'", ImageView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIvHomeChoice = Utils.findRequiredViewAsType(source, R.id.iv_home_choice, "field 'mIvHomeChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_choice, "field 'mLlTitleChoice' and method 'onTitleChoiceClicked'");
    target.mLlTitleChoice = Utils.castView(view, R.id.ll_title_choice, "field 'mLlTitleChoice'", LinearLayout.class);
    llTitleChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title area uses its own handler, which receives no view argument.
        target.onTitleChoiceClicked();
      }
    });
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", DrawerLayout.class);
    // Unlike the first main-screen binding, the banner here must be a LoopBanner; any other class
    // at this id throws.
    target.mBannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'mBannerNormal'", LoopBanner.class);
    // The banner's LinearLayout container is bound separately so the activity can reach it apart
    // from the banner itself.
    target.mllBannerNormal = Utils.findRequiredViewAsType(source, R.id.ll_banner_normal, "field 'mllBannerNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mLlMessage' and method 'onClick'");
    target.mLlMessage = Utils.castView(view, R.id.iv_message, "field 'mLlMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_device, "field 'mLlDevice' and method 'onClick'");
    target.mLlDevice = Utils.castView(view, R.id.iv_device, "field 'mLlDevice'", ImageView.class);
    ivDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.mTxvUserName = Utils.findRequiredViewAsType(source, R.id.txv_username, "field 'mTxvUserName'", TextView.class);
    target.mLlAddDevice = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'mLlAddDevice'", LinearLayout.class);
    // The banner image is clickable here and shares the same onClick as the buttons, so that
    // handler has to recognise this id too.
    view = Utils.findRequiredView(source, R.id.banner_image, "field 'bannerImage' and method 'onClick'");
    target.bannerImage = Utils.castView(view, R.id.banner_image, "field 'bannerImage'", ImageView.class);
    bannerImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTxvBannerName = Utils.findRequiredViewAsType(source, R.id.txv_banner_name, "field 'mTxvBannerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_more, "field 'mFlMore' and method 'onClick'");
    target.mFlMore = Utils.castView(view, R.id.fl_more, "field 'mFlMore'", FrameLayout.class);
    flMoreView = view;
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
    MainActivity2 target = this.target;
    // Calling unbind() twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail fast, before any listener is touched.
    this.target = null;

    target.mIvMainHead = null;
    target.ivMainMore = null;
    target.mTxtTitle = null;
    target.mIvHomeChoice = null;
    target.mLlTitleChoice = null;
    target.mRootMain = null;
    target.mBannerNormal = null;
    // Every field assigned in the constructor is reset here, including the banner container that
    // the first main-screen binding lacks.
    target.mllBannerNormal = null;
    target.mLlMessage = null;
    target.mLlDevice = null;
    target.marqueeView = null;
    target.mTxvUserName = null;
    target.mLlAddDevice = null;
    target.bannerImage = null;
    target.mTxvBannerName = null;
    target.mFlMore = null;

    // The listeners capture the activity, so they are removed to stop these views keeping it
    // reachable after unbinding.
    ivMainHeadView.setOnClickListener(null);
    ivMainHeadView = null;
    llTitleChoiceView.setOnClickListener(null);
    llTitleChoiceView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivDeviceView.setOnClickListener(null);
    ivDeviceView = null;
    // The banner image listener has to be removed as well, because it also captures the activity.
    bannerImageView.setOnClickListener(null);
    bannerImageView = null;
    flMoreView.setOnClickListener(null);
    flMoreView = null;
  }
}
