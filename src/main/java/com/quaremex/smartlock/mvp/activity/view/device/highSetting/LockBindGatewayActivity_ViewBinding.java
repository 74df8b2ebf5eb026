/*
 * Fills LockBindGatewayActivity's seven view fields from its layout and sends clicks on the back
 * button and the two result buttons to onViewClicked, which closes the screen. Each clickable view
 * is also kept in a private field here so that unbind can remove its listener. unbind then clears
 * the activity's fields and may run only once.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class LockBindGatewayActivity_ViewBinding implements Unbinder {
    private LockBindGatewayActivity target;

    private View view7f0901df;
    private View view7f0900ab;
    private View view7f0900ce;

    @UiThread
    public LockBindGatewayActivity_ViewBinding(LockBindGatewayActivity target) {
        // Searches from the window's decor view, so the content layout must be set first;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockBindGatewayActivity_ViewBinding(final LockBindGatewayActivity target, View source) {
        this.target = target;

        View view;
        // An id missing from the searched views, or bound to a view of another class, makes this
        // throw IllegalStateException with the quoted field name.
        target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mRlBinding = Utils.findRequiredViewAsType(source, R.id.rl_binding, "field 'mRlBinding'", RelativeLayout.class);
        target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
        target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
        target.mRlSucc = Utils.findRequiredViewAsType(source, R.id.rl_succ, "field 'mRlSucc'", RelativeLayout.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        view7f0901df = view;
        // The listeners capture target and ignore the clicked view. ButterKnife's debouncing drops
        // a repeat tap that comes before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_error_submit, "method 'onViewClicked'");
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_succ_submit, "method 'onViewClicked'");
        view7f0900ce = view;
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
        LockBindGatewayActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLoading = null;
        target.mTvState = null;
        target.mRlBinding = null;
        target.mTvErrorHint = null;
        target.mRlError = null;
        target.mRlSucc = null;
        target.mAppbar = null;

        // Detaching the listeners breaks the views' references back to the activity through the
        // captured target.
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
    }
}
