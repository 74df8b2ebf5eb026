/*
 * Binds MessageActivity's views into its fields and routes clicks on the title-choice row, the
 * back frame and the more frame to the activity's one onClick, which tells them apart by view id.
 * The back and more frames have no field in the activity, so only this object keeps them. unbind
 * clears the activity's fields, detaches all three listeners and throws if it is called a second
 * time.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private MessageActivity target;

  /**
   * This and the next two fields keep the click-target views reachable after the activity's fields
   * are cleared, so their listeners can be removed.
   */
  private View llTitleChoiceView;

  private View flBackView;

  private View flMoreView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mIvDeviceChoice = Utils.findRequiredViewAsType(source, R.id.iv_device_choice, "field 'mIvDeviceChoice'", ImageView.class);
    target.mIvDeviceChoiceUp = Utils.findRequiredViewAsType(source, R.id.iv_device_choice_up, "field 'mIvDeviceChoiceUp'", ImageView.class);
    // A missing id or a view of the wrong type throws here, with the description naming the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.ll_title_choice, "field 'mLlTitleChoice' and method 'onClick'");
    target.mLlTitleChoice = Utils.castView(view, R.id.ll_title_choice, "field 'mLlTitleChoice'", LinearLayout.class);
    llTitleChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", SlidingTabLayout.class);
    target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", DrawerLayout.class);
    // Only the click is bound; the view is kept here and nowhere in the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'onClick'");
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
    MessageActivity target = this.target;
    // Prevents a second unbind from failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mIvDeviceChoice = null;
    target.mIvDeviceChoiceUp = null;
    target.mLlTitleChoice = null;
    target.mTlTitle = null;
    target.mVpMessage = null;
    target.mAppbar = null;
    target.mRootMain = null;

    // Each debouncing listener captures the activity, so it is detached here to stop the views
    // from keeping the finished activity reachable.
    llTitleChoiceView.setOnClickListener(null);
    llTitleChoiceView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    flMoreView.setOnClickListener(null);
    flMoreView = null;
  }
}
