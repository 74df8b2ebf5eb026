/*
 * Binds the views of LockControlActivity's layout to the activity's fields and sends clicks on
 * twenty of those views to one handler, target.onViewClicked, which gets the clicked view and must
 * tell the sources apart itself. The constructor finds each view by id under a root view and
 * assigns it to the matching activity field. For each clickable view it also keeps the view in a
 * private field of this class and attaches a ButterKnife debouncing listener. unbind undoes both
 * halves: it nulls the activity's fields, then removes each listener and drops the kept views.
 * Both methods share the target field and the twenty kept views, so unbind is valid once, after
 * construction has finished.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaremex.smartlock.R;

/**
 * Implementing Unbinder lets the activity release all of these bindings through the interface's
 * single unbind method without knowing this class.
 */
public class LockControlActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind treats a null here as a sign it has
     * already run and throws.
     */
    private LockControlActivity target;

    /**
     * Each of these twenty fields holds one view that got a click listener, kept only so unbind
     * can remove that listener. The last four belong to views that have no field on the activity,
     * so this class is the only place that references them.
     */
    private View view2131296969;
    private View view2131296990;
    private View view2131296985;
    private View view2131296986;
    private View view2131296955;
    private View view2131296954;
    private View view2131297019;
    private View view2131296991;
    private View view2131297160;
    private View view2131297162;
    private View view2131297161;
    private View view2131297159;
    private View view2131297163;
    private View view2131297167;
    private View view2131297164;
    private View view2131297158;
    private View view2131296735;
    private View view2131296757;
    private View view2131297124;
    private View view2131297145;

    /**
     * Binds against the activity's window decor view, so the activity's content layout must
     * already be set; if any required id is not under the decor, the constructor throws.
     */
    @UiThread
    public LockControlActivity_ViewBinding(LockControlActivity target) {
        // Delegates so both entry points share one lookup path; the decor view is the widest root
        // in the window, so ids anywhere in the activity's content resolve.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs on the main thread, as the UiThread annotation states, because it reads and changes
     * views. source may be any view whose subtree holds every required id; with a narrower root,
     * the first absent id makes ButterKnife's Utils throw an IllegalStateException, and only the
     * fields assigned before it are set.
     */
    @UiThread
    public LockControlActivity_ViewBinding(final LockControlActivity target, View source) {
        this.target = target;

        // Scratch reference reused by every clickable binding below; each block assigns it, copies
        // it into a kept field and then attaches the listener, all before the next lookup
        // overwrites it.
        View view;
        // findRequiredViewAsType looks the id up under source and checks the view's class; the
        // quoted text only names the field in the exception message if the id is absent or the
        // view is not a TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvShutDoor = Utils.findRequiredViewAsType(source, R.id.tv_shut_door, "field 'mTvShutDoor'", TextView.class);
        target.mTvLocked = Utils.findRequiredViewAsType(source, R.id.tv_locked, "field 'mTvLocked'", TextView.class);
        target.mTvInsurance = Utils.findRequiredViewAsType(source, R.id.tv_insurance, "field 'mTvInsurance'", TextView.class);
        target.mTvGarrison = Utils.findRequiredViewAsType(source, R.id.tv_garrison, "field 'mTvGarrison'", TextView.class);
        target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
        target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'mIvBattery'", ImageView.class);
        // Clickable views are first found untyped because the same reference goes to three places:
        // the cast activity field, the kept field for unbind and setOnClickListener. The
        // description names both the field and the method, so a missing view reports both
        // bindings.
        view = Utils.findRequiredView(source, R.id.iv_key, "field 'mIvKey' and method 'onViewClicked'");
        // castView checks the type on its own; if the layout turns iv_key into something other
        // than an ImageView, binding fails here rather than at the activity's first use.
        target.mIvKey = Utils.castView(view, R.id.iv_key, "field 'mIvKey'", ImageView.class);
        view2131296969 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click from any such listener is still pending on the main thread, so a quick double tap
        // reaches onViewClicked once. The anonymous class captures the final target parameter, not
        // this.target, so it keeps pointing at the activity after unbind clears this.target;
        // unbind must therefore also remove the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click source passes the view it was bound from, so the activity can only
                // distinguish sources by the view it receives; a new clickable view here also
                // needs handling in onViewClicked.
                target.onViewClicked(p0);
            }
        });
        // The lookups do not depend on each other, so their order matters only on failure: when a
        // later id is missing, the fields assigned before it stay set and the rest keep their
        // previous values.
        target.mLlUserManager = Utils.findRequiredViewAsType(source, R.id.ll_user_manager, "field 'mLlUserManager'", LinearLayout.class);
        target.mLlTemporaryPwd = Utils.findRequiredViewAsType(source, R.id.ll_temporary_pwd, "field 'mLlTemporaryPwd'", LinearLayout.class);
        target.mLlAdvancedSetup = Utils.findRequiredViewAsType(source, R.id.ll_advanced_setup, "field 'mLlAdvancedSetup'", LinearLayout.class);
        target.mIvLockControl = Utils.findRequiredViewAsType(source, R.id.iv_lock_control, "field 'mIvLockControl'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager' and method 'onViewClicked'");
        target.mIvLockUsermanager = Utils.castView(view, R.id.iv_lock_usermanager, "field 'mIvLockUsermanager'", ImageView.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lock_pwd, "field 'mIvLockPwd' and method 'onViewClicked'");
        target.mIvLockPwd = Utils.castView(view, R.id.iv_lock_pwd, "field 'mIvLockPwd'", ImageView.class);
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lock_set, "field 'mIvLockSet' and method 'onViewClicked'");
        target.mIvLockSet = Utils.castView(view, R.id.iv_lock_set, "field 'mIvLockSet'", ImageView.class);
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain bindings like this one only fill activity fields; these views get no listener
        // here, so clicks on them never reach onViewClicked through this class.
        target.mRootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'mRootMain'", LinearLayout.class);
        target.mIvBle = Utils.findRequiredViewAsType(source, R.id.iv_ble, "field 'mIvBle'", ImageView.class);
        target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
        target.mIvGarrison = Utils.findRequiredViewAsType(source, R.id.iv_garrison, "field 'mIvGarrison'", ImageView.class);
        target.mAppbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppbar'", LinearLayout.class);
        target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
        target.mLlLockStatus = Utils.findRequiredViewAsType(source, R.id.ll_lock_status, "field 'mLlLockStatus'", LinearLayout.class);
        // The field name starts with Ll but the requested class is RelativeLayout; the check
        // follows the class argument, so the view at ll_have_gateway must be a RelativeLayout or a
        // subclass, or binding throws.
        target.mLlHaveGateway = Utils.findRequiredViewAsType(source, R.id.ll_have_gateway, "field 'mLlHaveGateway'", RelativeLayout.class);
        target.mIvShutDoor = Utils.findRequiredViewAsType(source, R.id.iv_shut_door, "field 'mIvShutDoor'", ImageView.class);
        target.mIvLocked = Utils.findRequiredViewAsType(source, R.id.iv_locked, "field 'mIvLocked'", ImageView.class);
        target.mIvInsurance = Utils.findRequiredViewAsType(source, R.id.iv_insurance, "field 'mIvInsurance'", ImageView.class);
        target.mFlShutDoor = Utils.findRequiredViewAsType(source, R.id.fl_shut_door, "field 'mFlShutDoor'", FrameLayout.class);
        target.mIvOnline2 = Utils.findRequiredViewAsType(source, R.id.iv_online2, "field 'mIvOnline2'", ImageView.class);
        target.mFlOnline = Utils.findRequiredViewAsType(source, R.id.fl_online, "field 'mFlOnline'", FrameLayout.class);
        target.mFlOnline2 = Utils.findRequiredViewAsType(source, R.id.fl_online2, "field 'mFlOnline2'", FrameLayout.class);
        target.mFlLocked = Utils.findRequiredViewAsType(source, R.id.fl_locked, "field 'mFlLocked'", FrameLayout.class);
        target.mFlGarrison = Utils.findRequiredViewAsType(source, R.id.fl_garrison, "field 'mFlGarrison'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_have_close_key, "field 'mIvHaveCloseKey' and method 'onViewClicked'");
        target.mIvHaveCloseKey = Utils.castView(view, R.id.iv_have_close_key, "field 'mIvHaveCloseKey'", ImageView.class);
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_have_close_close, "field 'mIvHaveCloseClose' and method 'onViewClicked'");
        target.mIvHaveCloseClose = Utils.castView(view, R.id.iv_have_close_close, "field 'mIvHaveCloseClose'", ImageView.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlHaveClose = Utils.findRequiredViewAsType(source, R.id.ll_have_close, "field 'mLlHaveClose'", LinearLayout.class);
        target.mFlLockVideo = Utils.findRequiredViewAsType(source, R.id.fl_lock_video, "field 'mFlLockVideo'", FrameLayout.class);
        target.mFlOpen = Utils.findRequiredViewAsType(source, R.id.fl_open, "field 'mFlOpen'", FrameLayout.class);
        // iv_photo gets a listener, while iv_lock_photo further down is bound as a plain field;
        // they are separate ids and are handled differently.
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
        target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mLLVideo and mLLShowVideo use a double-L prefix; like every binding here, they are
        // matched by the id given, not by the field name.
        target.mLLVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLLVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_lock_video, "field 'mIvLockVideo' and method 'onViewClicked'");
        target.mIvLockVideo = Utils.castView(view, R.id.iv_lock_video, "field 'mIvLockVideo'", ImageView.class);
        view2131296991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTxvVideoContent = Utils.findRequiredViewAsType(source, R.id.txv_video_content, "field 'mTxvVideoContent'", TextView.class);
        target.mTxvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'mTxvVideo'", TextView.class);
        // These four images get no listener of their own; listeners for this group go on the
        // ll_lock_photo, ll_lock_video_sp, ll_lock_sound and ll_lock_focus views further down.
        target.mIvLockSound = Utils.findRequiredViewAsType(source, R.id.iv_lock_sound, "field 'mIvLockSound'", ImageView.class);
        target.mIvLockPhoto = Utils.findRequiredViewAsType(source, R.id.iv_lock_photo, "field 'mIvLockPhoto'", ImageView.class);
        target.mIvLockVideoSp = Utils.findRequiredViewAsType(source, R.id.iv_lock_video_sp, "field 'mIvLockVideoSp'", ImageView.class);
        target.mIvLockFocus = Utils.findRequiredViewAsType(source, R.id.iv_lock_focus, "field 'mIvLockFocus'", ImageView.class);
        target.mLLShowVideo = Utils.findRequiredViewAsType(source, R.id.ll_show_video, "field 'mLLShowVideo'", LinearLayout.class);
        target.mFlLockStatus = Utils.findRequiredViewAsType(source, R.id.fl_lock_status, "field 'mFlLockStatus'", FrameLayout.class);
        target.mRlLockVideo = Utils.findRequiredViewAsType(source, R.id.rl_lock_video, "field 'mRlLockVideo'", RelativeLayout.class);
        target.mLlBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'mLlBottomButton'", LinearLayout.class);
        target.mFlZhan = Utils.findRequiredViewAsType(source, R.id.fl_zhan, "field 'mFlZhan'", FrameLayout.class);
        target.mFlInsurance = Utils.findRequiredViewAsType(source, R.id.fl_insurance, "field 'mFlInsurance'", FrameLayout.class);
        target.mTvLockFocus = Utils.findRequiredViewAsType(source, R.id.tv_lock_focus, "field 'mTvLockFocus'", TextView.class);
        target.mTxvShareKey = Utils.findRequiredViewAsType(source, R.id.txv_share_key, "field 'mTxvShareKey'", TextView.class);
        // ivScreen lacks the m prefix but is still reset in unbind with the rest; any field added
        // here needs a matching null assignment there.
        target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
        target.mLlLsVideo = Utils.findRequiredViewAsType(source, R.id.ll_ls_video, "field 'mLlLsVideo'", LinearLayout.class);
        // The ls group uses the same pattern: ll_lock_ls_photo, ll_lock_ls_video, ll_lock_ls_sound
        // and ll_lock_ls_focus each get a listener, while their matching iv and tv views are bound
        // as plain fields.
        view = Utils.findRequiredView(source, R.id.ll_lock_ls_photo, "field 'mLlLockLsPhoto' and method 'onViewClicked'");
        target.mLlLockLsPhoto = Utils.castView(view, R.id.ll_lock_ls_photo, "field 'mLlLockLsPhoto'", LinearLayout.class);
        view2131297160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLockLsPhoto = Utils.findRequiredViewAsType(source, R.id.iv_lock_ls_photo, "field 'mIvLockLsPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_lock_ls_video, "field 'mLlLockLsVideo' and method 'onViewClicked'");
        target.mLlLockLsVideo = Utils.castView(view, R.id.ll_lock_ls_video, "field 'mLlLockLsVideo'", LinearLayout.class);
        view2131297162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLockLsVideo = Utils.findRequiredViewAsType(source, R.id.iv_lock_ls_video, "field 'mIvLockLsVideo'", ImageView.class);
        target.mTxvLsVideo = Utils.findRequiredViewAsType(source, R.id.txv_ls_video, "field 'mTxvLsVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_lock_ls_sound, "field 'mLlLockLsSound' and method 'onViewClicked'");
        target.mLlLockLsSound = Utils.castView(view, R.id.ll_lock_ls_sound, "field 'mLlLockLsSound'", LinearLayout.class);
        view2131297161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLockLsSound = Utils.findRequiredViewAsType(source, R.id.iv_lock_ls_sound, "field 'mIvLockLsSound'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_lock_ls_focus, "field 'mLlLockLsFocus' and method 'onViewClicked'");
        target.mLlLockLsFocus = Utils.castView(view, R.id.ll_lock_ls_focus, "field 'mLlLockLsFocus'", LinearLayout.class);
        view2131297159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvLockLsFocus = Utils.findRequiredViewAsType(source, R.id.iv_lock_ls_focus, "field 'mIvLockLsFocus'", ImageView.class);
        target.mTvLockLsFocus = Utils.findRequiredViewAsType(source, R.id.tv_lock_ls_focus, "field 'mTvLockLsFocus'", TextView.class);
        // findRequiredView without a class does no cast check, so these two fields accept whatever
        // View type the layout holds at those ids.
        target.mViewVideoLeft = Utils.findRequiredView(source, R.id.view_video_left, "field 'mViewVideoLeft'");
        target.mViewVideoRight = Utils.findRequiredView(source, R.id.view_video_right, "field 'mViewVideoRight'");
        // The field is mRlOpeCamera while the id is rl_open_camera; only the id decides which view
        // is found.
        target.mRlOpeCamera = Utils.findRequiredViewAsType(source, R.id.rl_open_camera, "field 'mRlOpeCamera'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRlLockBg = Utils.findRequiredViewAsType(source, R.id.rl_lock_bg, "field 'mRlLockBg'", RelativeLayout.class);
        // ll_lock_photo, ll_lock_video_sp, ll_lock_sound and ll_lock_focus follow in turn, each
        // kept for unbind and routed to onViewClicked like the ls views above.
        view = Utils.findRequiredView(source, R.id.ll_lock_photo, "field 'mLlLockPhoto' and method 'onViewClicked'");
        target.mLlLockPhoto = Utils.castView(view, R.id.ll_lock_photo, "field 'mLlLockPhoto'", LinearLayout.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lock_video_sp, "field 'mLlLockVideoSp' and method 'onViewClicked'");
        target.mLlLockVideoSp = Utils.castView(view, R.id.ll_lock_video_sp, "field 'mLlLockVideoSp'", LinearLayout.class);
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lock_sound, "field 'mLlLockSound' and method 'onViewClicked'");
        target.mLlLockSound = Utils.castView(view, R.id.ll_lock_sound, "field 'mLlLockSound'", LinearLayout.class);
        view2131297164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_lock_focus, "field 'mLlLockFocus' and method 'onViewClicked'");
        target.mLlLockFocus = Utils.castView(view, R.id.ll_lock_focus, "field 'mLlLockFocus'", LinearLayout.class);
        view2131297158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last plain binding. The four bindings after it only attach listeners, because the
        // activity has no fields for those views, so their description strings name just the
        // method.
        target.mTxvPbContent = Utils.findRequiredViewAsType(source, R.id.txv_pb_content, "field 'mTxvPbContent'", TextView.class);
        // fl_back is reachable only through the kept field and its listener; the field is used
        // again only when unbind clears it.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_message, "method 'onViewClicked'");
        view2131296757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_blue_key, "method 'onViewClicked'");
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The constructor finishes only if this final lookup succeeds, and unbind relies on that,
        // because it dereferences all twenty kept fields without checking them.
        view = Utils.findRequiredView(source, R.id.ll_hang_up, "method 'onViewClicked'");
        view2131297145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, or these fields
     * and listeners stay set. It checks and clears this.target, then nulls the activity's fields,
     * then detaches the listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied to a local before this.target is cleared, so the later steps
        // still have an object whose fields they can null.
        LockControlActivity target = this.target;
        // A second call finds null and throws before changing anything, so unbind may be called at
        // most once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this.target being null marks that unbind has started, even if a later
        // step throws.
        this.target = null;

        // The fields assigned in the constructor are reset here in the same order, so the activity
        // stops referencing the layout's views; a field added to the constructor needs a line in
        // this list.
        target.mTvTitle = null;
        target.mTvShutDoor = null;
        target.mTvLocked = null;
        target.mTvInsurance = null;
        target.mTvGarrison = null;
        target.mTvBattery = null;
        target.mIvBattery = null;
        target.mIvKey = null;
        target.mLlUserManager = null;
        target.mLlTemporaryPwd = null;
        target.mLlAdvancedSetup = null;
        target.mIvLockControl = null;
        target.mIvLockUsermanager = null;
        target.mIvLockPwd = null;
        target.mIvLockSet = null;
        target.mRootMain = null;
        target.mIvBle = null;
        target.mIvOnline = null;
        target.mIvGarrison = null;
        target.mAppbar = null;
        target.mTvOnline = null;
        target.mLlLockStatus = null;
        target.mLlHaveGateway = null;
        target.mIvShutDoor = null;
        target.mIvLocked = null;
        target.mIvInsurance = null;
        target.mFlShutDoor = null;
        target.mIvOnline2 = null;
        target.mFlOnline = null;
        target.mFlOnline2 = null;
        target.mFlLocked = null;
        target.mFlGarrison = null;
        target.mIvHaveCloseKey = null;
        target.mIvHaveCloseClose = null;
        target.mLlHaveClose = null;
        target.mFlLockVideo = null;
        target.mFlOpen = null;
        target.mIvPhoto = null;
        target.mLLVideo = null;
        target.mIvLockVideo = null;
        target.mTxvVideoContent = null;
        target.mTxvVideo = null;
        target.mIvLockSound = null;
        target.mIvLockPhoto = null;
        target.mIvLockVideoSp = null;
        target.mIvLockFocus = null;
        target.mLLShowVideo = null;
        target.mFlLockStatus = null;
        target.mRlLockVideo = null;
        target.mLlBottomButton = null;
        target.mFlZhan = null;
        target.mFlInsurance = null;
        target.mTvLockFocus = null;
        target.mTxvShareKey = null;
        target.ivScreen = null;
        target.mLlLsVideo = null;
        target.mLlLockLsPhoto = null;
        target.mIvLockLsPhoto = null;
        target.mLlLockLsVideo = null;
        target.mIvLockLsVideo = null;
        target.mTxvLsVideo = null;
        target.mLlLockLsSound = null;
        target.mIvLockLsSound = null;
        target.mLlLockLsFocus = null;
        target.mIvLockLsFocus = null;
        target.mTvLockLsFocus = null;
        target.mViewVideoLeft = null;
        target.mViewVideoRight = null;
        target.mRlOpeCamera = null;
        target.mProgressBar = null;
        target.mRlLockBg = null;
        target.mLlLockPhoto = null;
        target.mLlLockVideoSp = null;
        target.mLlLockSound = null;
        target.mLlLockFocus = null;
        target.mTxvPbContent = null;

        // Each kept view then loses its listener. The listeners reach the activity through the
        // captured target, so leaving them attached would keep the activity reachable from any
        // view that outlives unbind.
        view2131296969.setOnClickListener(null);
        view2131296969 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
        view2131296991.setOnClickListener(null);
        view2131296991 = null;
        view2131297160.setOnClickListener(null);
        view2131297160 = null;
        view2131297162.setOnClickListener(null);
        view2131297162 = null;
        view2131297161.setOnClickListener(null);
        view2131297161 = null;
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131297163.setOnClickListener(null);
        view2131297163 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131297164.setOnClickListener(null);
        view2131297164 = null;
        view2131297158.setOnClickListener(null);
        view2131297158 = null;
        // The last four kept views have no activity field, so these lines are their only cleanup.
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
        view2131296757.setOnClickListener(null);
        view2131296757 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        // Like every kept field above, this one is dereferenced without a check, which holds only
        // if the constructor completed and unbind has not already cleared it.
        view2131297145.setOnClickListener(null);
        view2131297145 = null;
    }
}
