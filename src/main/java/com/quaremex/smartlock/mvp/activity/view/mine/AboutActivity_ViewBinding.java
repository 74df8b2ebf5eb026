/*
 * Connects AboutActivity to its layout: the constructor looks up four views by ID and stores them
 * in the activity's fields. It also gives tv_update and tv_privacy click listeners that both call
 * onViewClicked, and unbind undoes all of this. The one-argument constructor searches the window's
 * decor view, so the activity's content view must be set before binding. unbind can succeed only
 * once; after that, target is null and another call throws IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Keeps the tv_update view so unbind can remove its listener.
   */
  private View view7f0903ae;

  /**
   * Keeps the tv_privacy view for the same reason.
   */
  private View view7f0902f3;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
    target.mImLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'mImLogo'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    view7f0903ae = view;
    // The debouncing listener ignores clicks that come in quick succession, so fast repeated taps
    // do not send duplicate update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.mRootMain = null;
    target.mImLogo = null;
    target.mTvContent = null;

    // Removing the listeners stops the views from holding the released activity through their
    // callbacks.
    view7f0903ae.setOnClickListener(null);
    view7f0903ae = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
  }
}
