/*
 * Connects the views of GatewayNetActivity's layout to that activity's fields and click handler,
 * and later undoes that wiring. The constructor finds six views by id and stores them on the
 * target. It then puts a debouncing click listener on three views (submit, back and error-submit),
 * and all three call the same no-argument onViewClicked. Those three views are kept in private
 * fields only so unbind can remove their listeners. unbind may run once, and after it the
 * activity's view fields are null.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class GatewayNetActivity_ViewBinding implements Unbinder {
    private GatewayNetActivity target;

    private View view7f0900cc;
    private View view7f0901df;
    private View view7f0900cd;

    @UiThread
    public GatewayNetActivity_ViewBinding(GatewayNetActivity target) {
        // Searches from the window's decor view, so the activity's content layout must already be
        // set; otherwise the required lookups below throw IllegalStateException naming the field
        // or method.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewayNetActivity_ViewBinding(final GatewayNetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class, so a layout change that drops or retypes one of these views
        // fails here instead of later with a null.
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mRlNetting = Utils.findRequiredViewAsType(source, R.id.rl_netting, "field 'mRlNetting'", RelativeLayout.class);
        target.mRlNettingSucc = Utils.findRequiredViewAsType(source, R.id.rl_netting_succ, "field 'mRlNettingSucc'", RelativeLayout.class);
        target.mRlNettingError = Utils.findRequiredViewAsType(source, R.id.rl_netting_error, "field 'mRlNettingError'", RelativeLayout.class);
        target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view7f0900cc = view;
        // The anonymous listener captures target, which is why unbind removes it. ButterKnife's
        // debouncing ignores a further click until the main thread re-enables clicks after the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        view7f0901df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit_error, "method 'onViewClicked'");
        view7f0900cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GatewayNetActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of touching
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppbar = null;
        target.mIvLoading = null;
        target.mRlNetting = null;
        target.mRlNettingSucc = null;
        target.mRlNettingError = null;
        target.mIvError = null;

        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
    }
}
