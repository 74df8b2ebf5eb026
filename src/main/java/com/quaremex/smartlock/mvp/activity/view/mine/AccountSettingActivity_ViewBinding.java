/*
 * Connects AccountSettingActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields. It also sends taps on nine views to the activity's single
 * onViewClicked through ButterKnife's DebouncingOnClickListener, which drops a tap that follows
 * another too closely. The clickable views are also kept in fields here so that unbind can detach
 * their listeners. unbind may run only once; it clears the activity's fields and every stored
 * view.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private AccountSettingActivity target;

    /**
     * One field per clicked view, held only so unbind can detach its listener.
     */
    private View view2131297053;
    private View view2131297534;
    private View view2131297551;
    private View view2131297505;
    private View view2131297570;
    private View view2131296441;
    private View view2131296422;
    private View view2131297568;
    private View view2131298339;

    @UiThread
    public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
        this.target = target;

        // Required lookups fail at once if the layout lacks the id, naming the field or method in
        // the message. The portrait view is both a bound field and a click target.
        View view = Utils.findRequiredView(source, R.id.iv_user_portraits, "field 'mIvUserPortraits' and method 'onViewClicked'");
        target.mIvUserPortraits = Utils.castView(view, R.id.iv_user_portraits, "field 'mIvUserPortraits'", RoundedImageView.class);
        view2131297053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings with a type-checked cast and no listener.
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTxvSetName = Utils.findRequiredViewAsType(source, R.id.txv_set_name, "field 'mTxvSetName'", TextView.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        // Each view from here on is looked up only for its click; every listener calls the same
        // onViewClicked, which switches on the view id.
        view2131297534 = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
        view2131297534.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297551 = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
        view2131297551.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297505 = Utils.findRequiredView(source, R.id.rl_home_manager, "method 'onViewClicked'");
        view2131297505.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297570 = Utils.findRequiredView(source, R.id.rl_sign_out, "method 'onViewClicked'");
        view2131297570.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296441 = Utils.findRequiredView(source, R.id.btn_night, "method 'onViewClicked'");
        view2131296441.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131296422 = Utils.findRequiredView(source, R.id.btn_daytime, "method 'onViewClicked'");
        view2131296422.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131297568 = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
        view2131297568.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131298339 = Utils.findRequiredView(source, R.id.wx_unbind, "method 'onViewClicked'");
        view2131298339.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSettingActivity target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so the check above catches any later call.
        this.target = null;

        // Nulling the fields stops the activity from holding on to these views.
        target.mIvUserPortraits = null;
        target.mTvPhone = null;
        target.mTvName = null;
        target.mTxvSetName = null;
        target.mRootMain = null;
        target.mTvSex = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        view2131297053.setOnClickListener(null);
        view2131297053 = null;
        view2131297534.setOnClickListener(null);
        view2131297534 = null;
        view2131297551.setOnClickListener(null);
        view2131297551 = null;
        view2131297505.setOnClickListener(null);
        view2131297505 = null;
        view2131297570.setOnClickListener(null);
        view2131297570 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131297568.setOnClickListener(null);
        view2131297568 = null;
        view2131298339.setOnClickListener(null);
        view2131298339 = null;
    }
}
