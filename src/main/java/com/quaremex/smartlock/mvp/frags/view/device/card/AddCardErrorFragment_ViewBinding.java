/*
 * Wires AddCardErrorFragment's hint text, logo and submit click to views in the root, and reverses
 * this in unbind.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class AddCardErrorFragment_ViewBinding implements Unbinder {
    private AddCardErrorFragment target;

    @UiThread
    public AddCardErrorFragment_ViewBinding(final AddCardErrorFragment target, View view) {
        this.target = target;

        target.mTvHint = Utils.findRequiredViewAsType(view, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mIvSuccLogo = Utils.findRequiredViewAsType(view, R.id.iv_succ_logo, "field 'mIvSuccLogo'", ImageView.class);
        // The button has no field in the fragment: only its click is bound, and the view is kept
        // so unbind can detach the listener.
        View view2 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
        this.submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    private View submitView;

    @Override
    @CallSuper
    public void unbind() {
        AddCardErrorFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvHint = null;
        target.mIvSuccLogo = null;

        // The anonymous listener captures the fragment, so removing it drops the view's reference
        // to the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
