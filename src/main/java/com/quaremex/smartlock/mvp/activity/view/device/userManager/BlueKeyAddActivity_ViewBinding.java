/*
 * Looks up the views of BlueKeyAddActivity's layout by id, stores them in the activity's fields,
 * and sends clicks on six of them to the activity's single onClick(View). The constructor searches
 * under a root view, casts each match to its field's widget type, and keeps its own reference to
 * every clickable view. unbind later nulls the activity's view fields and detaches those
 * listeners. It must run once per binding; a second call throws IllegalStateException.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

public class BlueKeyAddActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null doubles as the marker that the bindings are already cleared.
     */
    private BlueKeyAddActivity target;
    /**
     * Clickable views are held here only so unbind can remove their listeners.
     */
    private View flBackView;
    private View startTimeView;
    private View endTimeView;
    private View scopeView;
    private View addButtonView;
    /**
     * The share button is held only here, because the activity has no field for it.
     */
    private View shareButtonView;

    /**
     * Searches from the window's decor view, so the activity's content layout must already be set
     * before this constructor runs.
     */
    @UiThread
    public BlueKeyAddActivity_ViewBinding(BlueKeyAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlueKeyAddActivity_ViewBinding(BlueKeyAddActivity target, View source) {
        this.target = target;

        // ButterKnife throws if the id is absent, and this description string names the field and
        // method that needed the view.
        View view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
        target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
        flBackView = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables itself,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls the same onClick, so the activity has to tell the views
                // apart by v.getId().
                target.onClick(v);
            }
        });
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mEdKeyName = Utils.findRequiredViewAsType(source, R.id.ed_key_name, "field 'mEdKeyName'", EditText.class);
        target.mEdKeyUsableCount = Utils.findRequiredViewAsType(source, R.id.ed_key_usable_count, "field 'mEdKeyUsableCount'", EditText.class);
        // The limit checkbox is bound with the AppCompat widget type, so the layout must declare a
        // compatible view under cb_limit.
        target.cbLimit = Utils.findRequiredViewAsType(source, R.id.cb_limit, "field 'cbLimit'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.txv_key_start_time, "field 'mTxvKeyStartTime' and method 'onClick'");
        target.mTxvKeyStartTime = Utils.castView(view, R.id.txv_key_start_time, "field 'mTxvKeyStartTime'", TextView.class);
        startTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_key_end_time, "field 'mTxvKeyEndTime' and method 'onClick'");
        target.mTxvKeyEndTime = Utils.castView(view, R.id.txv_key_end_time, "field 'mTxvKeyEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_key_scope, "field 'mTxvKeyScope' and method 'onClick'");
        target.mTxvKeyScope = Utils.castView(view, R.id.txv_key_scope, "field 'mTxvKeyScope'", TextView.class);
        scopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdKeyBz = Utils.findRequiredViewAsType(source, R.id.ed_key_bz, "field 'mEdKeyBz'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_key_add, "field 'mBtnKeyAdd' and method 'onClick'");
        target.mBtnKeyAdd = Utils.castView(view, R.id.btn_key_add, "field 'mBtnKeyAdd'", Button.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        // This view only gets a listener and is never assigned to an activity field.
        view = Utils.findRequiredView(source, R.id.btn_key_share, "method 'onClick'");
        shareButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueKeyAddActivity target = this.target;
        // Guard against a second unbind, which would otherwise clear fields of an activity no
        // longer tracked.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any repeated call hits the guard above.
        this.target = null;

        target.mFlBack = null;
        target.mTxtTitle = null;
        target.mAppbar = null;
        target.mEdKeyName = null;
        target.mEdKeyUsableCount = null;
        target.cbLimit = null;
        target.mTxvKeyStartTime = null;
        target.mTxvKeyEndTime = null;
        target.mTxvKeyScope = null;
        target.mEdKeyBz = null;
        target.mBtnKeyAdd = null;
        target.mRootMain = null;

        // The anonymous listeners capture the activity, so removing them lets it be released even
        // if the views outlive it.
        flBackView.setOnClickListener(null);
        flBackView = null;
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        scopeView.setOnClickListener(null);
        scopeView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
    }
}
