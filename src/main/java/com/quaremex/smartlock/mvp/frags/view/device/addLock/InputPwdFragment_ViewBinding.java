/*
 * Connects InputPwdFragment's fields and its submit click to views inside the given root, and
 * undoes that in unbind, which may run only once.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class InputPwdFragment_ViewBinding implements Unbinder {
    private InputPwdFragment target;

    @UiThread
    public InputPwdFragment_ViewBinding(final InputPwdFragment target, View view) {
        this.target = target;

        target.mEtPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwd2 = Utils.findRequiredViewAsType(view, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
        // The button is kept in submitView so unbind can remove its listener; findRequiredView
        // throws if the id is missing from the root.
        View view1 = Utils.findRequiredView(view, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view1, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view1;
        // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked runs.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvHint1 = Utils.findRequiredViewAsType(view, R.id.tv_hint1, "field 'mTvHint1'", TextView.class);
    }

    private View submitView;

    @Override
    @CallSuper
    public void unbind() {
        InputPwdFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mBtnSubmit = null;
        target.mTvHint1 = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
