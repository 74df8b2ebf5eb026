/*
 * Binds UseTimeActivity's layout to its fields and sends clicks on seven views to its one
 * onViewClicked method. Those views are the start and end time texts, three rows, a back view and
 * a submit button. The constructor searches a root view for each required id and assigns text
 * views, switch buttons and layouts to the target. It records each clickable view in a private
 * field. unbind reverses this once: it nulls every bound field, detaches each listener and forgets
 * the target, and it throws if called again.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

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

public class UseTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set to null by unbind, which makes a second unbind
   * detectable.
   */
  private UseTimeActivity target;

  /**
   * One field per clickable view, so unbind can reach it. rl_one, rl_two, rl_three, fl_back and
   * btn_submit are held only here and have no matching activity field.
   */
  private View view2131298109;

  private View view2131297975;

  private View view2131296735;

  private View view2131297544;

  private View view2131297580;

  private View view2131297578;

  private View view2131296460;

  @UiThread
  public UseTimeActivity_ViewBinding(UseTimeActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseTimeActivity_ViewBinding(final UseTimeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException naming the field; any
    // fields assigned before the failure remain set.
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    target.mTvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'mTvDay1'", TextView.class);
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    target.mTvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'mTvDay2'", TextView.class);
    target.mTvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'mTvTime3'", TextView.class);
    target.mTvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'mTvDay3'", TextView.class);
    // The switch buttons are bound by type only and get no listener here, so their state changes
    // never reach onViewClicked through this class.
    target.mSbOne = Utils.findRequiredViewAsType(source, R.id.sb_one, "field 'mSbOne'", SwitchButton.class);
    target.mSbTwo = Utils.findRequiredViewAsType(source, R.id.sb_two, "field 'mSbTwo'", SwitchButton.class);
    target.mSbThree = Utils.findRequiredViewAsType(source, R.id.sb_three, "field 'mSbThree'", SwitchButton.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
    // The start and end time texts are both a field and a click source, so one lookup feeds both,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view2131298109 = view;
    // All seven listeners call the same onViewClicked, so the activity has to tell the sources
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSbDate = Utils.findRequiredViewAsType(source, R.id.sb_date, "field 'mSbDate'", SwitchButton.class);
    target.mRlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'mRlDate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three rows forward their clicks just like the other clickable views; only their stored
    // view lets unbind detach them.
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onViewClicked'");
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "method 'onViewClicked'");
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "method 'onViewClicked'");
    view2131297578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296460 = view;
    // Because of debouncing, a second tap on submit that arrives before the main thread's
    // re-enable post runs is dropped rather than submitted twice.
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
    UseTimeActivity target = this.target;
    // Calling unbind twice reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so any code that uses them
    // after unbind must handle null.
    target.mRootMain = null;
    target.mTvTime1 = null;
    target.mTvDay1 = null;
    target.mTvTime2 = null;
    target.mTvDay2 = null;
    target.mTvTime3 = null;
    target.mTvDay3 = null;
    target.mSbOne = null;
    target.mSbTwo = null;
    target.mSbThree = null;
    target.mAppbar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mSbDate = null;
    target.mRlDate = null;

    // Detaching each listener releases the activity captured by the anonymous listener classes;
    // the stored views are then dropped too.
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297578.setOnClickListener(null);
    view2131297578 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
