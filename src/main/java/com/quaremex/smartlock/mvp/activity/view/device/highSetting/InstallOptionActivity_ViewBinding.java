/*
 * Wires the views of InstallOptionActivity's layout to that activity's fields and click handler,
 * and later undoes that wiring. The constructor assigns views to twenty-eight fields on the target
 * and attaches a debouncing click listener to eleven views. Each of those listeners forwards the
 * clicked View to the single onViewClicked(View), so the activity tells the rows apart by the view
 * it receives. Nine of the clickable views are also stored in target fields, while the back button
 * and the open-door-mode row are click-only. Every clickable view is kept in a private field here
 * so that unbind can detach its listener.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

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

public class InstallOptionActivity_ViewBinding implements Unbinder {
    private InstallOptionActivity target;

    /**
     * One field per clickable view; each is read only in unbind to clear that view's listener.
     */
    private View view7f09050a;
    private View view7f0904b2;
    private View view7f0904f0;
    private View view7f090515;
    private View view7f0904ee;
    private View view7f0904f3;
    private View view7f090577;
    private View view7f09051b;
    private View view7f0904e5;
    private View view7f0901df;
    private View view7f09050c;

    @UiThread
    public InstallOptionActivity_ViewBinding(InstallOptionActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstallOptionActivity_ViewBinding(final InstallOptionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
        // message, if the id is missing from the layout or the view is not the requested class.
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        target.mRlRemoteOpen = Utils.findRequiredViewAsType(source, R.id.rl_remote_open, "field 'mRlRemoteOpen'", RelativeLayout.class);
        // SwitchButton comes from the com.kyleduo.switchbutton library, so these ids must map to
        // that widget in the layout or the type check fails.
        target.mSbRemoteOpen = Utils.findRequiredViewAsType(source, R.id.sb_remote_open, "field 'mSbRemoteOpen'", SwitchButton.class);
        target.mSbAntiPry = Utils.findRequiredViewAsType(source, R.id.sb_anti_pry, "field 'mSbAntiPry'", SwitchButton.class);
        target.mRlDemoMode = Utils.findRequiredViewAsType(source, R.id.rl_demo_mode, "field 'mRlDemoMode'", RelativeLayout.class);
        target.mSbDemoMode = Utils.findRequiredViewAsType(source, R.id.sb_demo_mode, "field 'mSbDemoMode'", SwitchButton.class);
        target.mSbKeyCheck = Utils.findRequiredViewAsType(source, R.id.sb_key_check, "field 'mSbKeyCheck'", SwitchButton.class);
        target.mRlKeyCheck = Utils.findRequiredViewAsType(source, R.id.rl_key_check, "field 'mRlKeyCheck'", RelativeLayout.class);
        target.mTvOpenDoorMode = Utils.findRequiredViewAsType(source, R.id.tv_open_door_mode, "field 'mTvOpenDoorMode'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView, and
        // castView then checks its type for the field. The same untyped reference is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.rl_open_direction, "field 'mRlOpenDirection' and method 'onViewClicked'");
        target.mRlOpenDirection = Utils.castView(view, R.id.rl_open_direction, "field 'mRlOpenDirection'", RelativeLayout.class);
        view7f09050a = view;
        // p0 is the clicked view itself, so onViewClicked(View) can branch on its id. The
        // debouncing listener drops a second tap that arrives before the main thread re-enables
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOpenDirectionLevel = Utils.findRequiredViewAsType(source, R.id.tv_open_direction_level, "field 'mTvOpenDirectionLevel'", TextView.class);
        target.mTvAutoLockLevel = Utils.findRequiredViewAsType(source, R.id.tv_auto_lock_level, "field 'mTvAutoLockLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_auto_lock, "field 'mRlAutoLock' and method 'onViewClicked'");
        target.mRlAutoLock = Utils.castView(view, R.id.rl_auto_lock, "field 'mRlAutoLock'", RelativeLayout.class);
        view7f0904b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLockIntensityLevel = Utils.findRequiredViewAsType(source, R.id.tv_lock_intensity_level, "field 'mTvLockIntensityLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_lock_intensity, "field 'mRlLockIntensity' and method 'onViewClicked'");
        target.mRlLockIntensity = Utils.castView(view, R.id.rl_lock_intensity, "field 'mRlLockIntensity'", RelativeLayout.class);
        view7f0904f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_position_correction, "field 'mRlPositionCorrection' and method 'onViewClicked'");
        target.mRlPositionCorrection = Utils.castView(view, R.id.rl_position_correction, "field 'mRlPositionCorrection'", RelativeLayout.class);
        view7f090515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lock_body_type, "field 'mRlLockBodyType' and method 'onViewClicked'");
        target.mRlLockBodyType = Utils.castView(view, R.id.rl_lock_body_type, "field 'mRlLockBodyType'", RelativeLayout.class);
        view7f0904ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lock_stop_timer, "field 'mRlLockStopTimer' and method 'onViewClicked'");
        target.mRlLockStopTimer = Utils.castView(view, R.id.rl_lock_stop_timer, "field 'mRlLockStopTimer'", RelativeLayout.class);
        view7f0904f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLockBodyTypeLevel = Utils.findRequiredViewAsType(source, R.id.tv_lock_body_type_level, "field 'mTvLockBodyTypeLevel'", TextView.class);
        target.mTvLockStopTimerLevel = Utils.findRequiredViewAsType(source, R.id.tv_lock_stop_timer_level, "field 'mTvLockStopTimerLevel'", TextView.class);
        // The video switch gets a click listener as well as the field, so tapping it reaches
        // onViewClicked like the rows do. The other switches in this class get no listener.
        view = Utils.findRequiredView(source, R.id.sb_video, "field 'mSbVideo' and method 'onViewClicked'");
        target.mSbVideo = Utils.castView(view, R.id.sb_video, "field 'mSbVideo'", SwitchButton.class);
        view7f090577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mRlVideo is bound as a field only; clicks on it are not routed to onViewClicked by this
        // class.
        target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_reset, "field 'mRlReset' and method 'onViewClicked'");
        target.mRlReset = Utils.castView(view, R.id.rl_reset, "field 'mRlReset'", RelativeLayout.class);
        view7f09051b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The turns-check switch and its row are plain fields with no click routing here, like
        // every switch except the video one.
        target.mSbLockTurnsCheck = Utils.findRequiredViewAsType(source, R.id.sb_lock_turns_check, "field 'mSbLockTurnsCheck'", SwitchButton.class);
        target.mRlLockTurnsCheck = Utils.findRequiredViewAsType(source, R.id.rl_lock_turns_check, "field 'mRlLockTurnsCheck'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_insurance_detect, "field 'mRlInsuranceDetect' and method 'onViewClicked'");
        target.mRlInsuranceDetect = Utils.castView(view, R.id.rl_insurance_detect, "field 'mRlInsuranceDetect'", RelativeLayout.class);
        view7f0904e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvInsuranceDetectLevel = Utils.findRequiredViewAsType(source, R.id.tv_insurance_detect_level, "field 'mTvInsuranceDetectLevel'", TextView.class);
        // The back button and the open-door-mode row below are click-only: their description
        // strings name no field, and nothing is assigned to the target.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        view7f0901df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the row is clickable; the related text view mTvOpenDoorMode was bound earlier as a
        // plain field.
        view = Utils.findRequiredView(source, R.id.rl_open_door_mode, "method 'onViewClicked'");
        view7f09050c = view;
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
        InstallOptionActivity target = this.target;
        // target is cleared on the first call, so calling unbind twice throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references. Any activity code that
        // touches these fields afterwards gets null.
        target.mAppbar = null;
        target.mRootMain = null;
        target.mRlRemoteOpen = null;
        target.mSbRemoteOpen = null;
        target.mSbAntiPry = null;
        target.mRlDemoMode = null;
        target.mSbDemoMode = null;
        target.mSbKeyCheck = null;
        target.mRlKeyCheck = null;
        target.mTvOpenDoorMode = null;
        target.mRlOpenDirection = null;
        target.mTvOpenDirectionLevel = null;
        target.mTvAutoLockLevel = null;
        target.mRlAutoLock = null;
        target.mTvLockIntensityLevel = null;
        target.mRlLockIntensity = null;
        target.mRlPositionCorrection = null;
        target.mRlLockBodyType = null;
        target.mRlLockStopTimer = null;
        target.mTvLockBodyTypeLevel = null;
        target.mTvLockStopTimerLevel = null;
        target.mSbVideo = null;
        target.mRlVideo = null;
        target.mRlReset = null;
        target.mSbLockTurnsCheck = null;
        target.mRlLockTurnsCheck = null;
        target.mRlInsuranceDetect = null;
        target.mTvInsuranceDetectLevel = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // captures target. The field is then nulled so this object no longer holds the view
        // either.
        view7f09050a.setOnClickListener(null);
        view7f09050a = null;
        view7f0904b2.setOnClickListener(null);
        view7f0904b2 = null;
        view7f0904f0.setOnClickListener(null);
        view7f0904f0 = null;
        view7f090515.setOnClickListener(null);
        view7f090515 = null;
        view7f0904ee.setOnClickListener(null);
        view7f0904ee = null;
        view7f0904f3.setOnClickListener(null);
        view7f0904f3 = null;
        view7f090577.setOnClickListener(null);
        view7f090577 = null;
        view7f09051b.setOnClickListener(null);
        view7f09051b = null;
        view7f0904e5.setOnClickListener(null);
        view7f0904e5 = null;
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f09050c.setOnClickListener(null);
        view7f09050c = null;
    }
}
