/*
 * Screen for one smart lock. It shows the lock's online, battery and door, lock, insurance and
 * protection tiles, refreshed every five seconds. It sends open and close commands and holds both
 * buttons locked while a command runs. For camera kinds with a gateway it hosts a live view in
 * CameraGlViewFragment. Requests go through LockControlPresenter, the screen updates itself in the
 * LockControlContract.View callbacks it implements, and EventBus objects from the video layer
 * arrive in onReceiveMsg. For video version 1, start-up is a chain (openShowCamera,
 * getConnectStateSuccess, getOpenCameraSuccess, cdTimer, getCameraStateSuccess, a status event,
 * openShowVideo) guarded by two handler2 watchdogs and boolean flags that closeShowVideo resets.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.PhotoGridActivity;
import cn.sylato.fragment.CameraGlViewFragment;
import cn.sylato.util.PreferenceUtil;
import cn.sylato.widget.dialog.VideoFailDialog;
import cn.sylato.widget.dialog.VideoThreeFailDialog;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadCameraVersion;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.eventBean.RefreshLockControlBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.LockControlContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.LockControlPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.quaremex.smartlock.widget.dialog.VideoFailRefreshDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.pro.EvenBusBtn;
import com.pro.EvenBusCameraStatus;
import com.pro.EvenBusDialogVideo;
import com.pro.EvenBusFourCameraStatus;
import com.pro.EvenBusInfo;
import com.pro.EvenBusLayout;
import com.pro.EvenBusRefreshVideo;
import com.pro.EvenBusVersion;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.EasyPermissions;

@BindEventBus
public class LockControlActivity extends BaseMvpActivity<LockControlPresenter> implements
        LockControlContract.View,
        EasyPermissions.PermissionCallbacks {
    /**
     * Keys read in initArgs and written again when the screen relaunches itself in onNewIntent,
     * onBackPressed and onUserLeaveHint; each key string equals its constant name.
     */
    public static final String BLE_MAC_ADDRESS = "BLE_MAC_ADDRESS";
    public static final String CAMERA_UID = "CAMERA_UID";
    public static final String UID_PWD = "UID_PWD";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_PIC = "LOCK_PIC";

    /**
     * These keys carry the kind code, the serialized LockDtoBean, the gateway flag and the lock
     * user id into initArgs; missing ones read as "", null or 0.
     */
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";
    public static final String BUNDLE_LOCK_DTO = "BUNDLE_LOCK_DTO";
    public static final String BUNDLE_LOCK_HAVE_GATEWAY = "BUNDLE_LOCK_HAVE_GATEWAY";
    public static final String BUNDLE_LOCK_USER_ID = "BUNDLE_LOCK_USER_ID";

    /**
     * FIRMWARE_REVISION is read once in initArgs; GROUP_TYPE is also used as the key when the
     * group type is passed to LockHighSettingActivity.
     */
    public static final String FIRMWARE_REVISION = "FIRMWARE_REVISION";
    public static final String KINDS = "KINDS";
    public static final String GROUP_TYPE = "GROUP_TYPE";
    public static final String FRAGMENT_TAG = "FRAGMENT_TAG";
    /**
     * When FROM_INTERFACE holds FROM_CALL, back navigation opens MainActivity2 and the first
     * lock-info reply starts the video at once through showLockProBtn; FROM_MAIN is what the
     * relaunch paths write for camera kinds.
     */
    public static final String FROM_CALL = "FROM_CALL";
    public static final String FROM_INTERFACE = "FROM_INTERFACE";
    public static final String FROM_MAIN = "FROM_MAIN";

    /**
     * Values compared with mOpenChannel, which showOpenKeyGif sets. Only under CHANNEL_BLE does
     * the 10-second timer in openLock release the buttons, and only then does a second key press
     * during a running open reset them instead of sending again.
     */
    public static final int CHANNEL_BLE = 0x01;
    public static final int CHANNEL_REMOTE = 0x02;

    /**
     * Function-switch entry for the current kind, found by getModelBean in the saved JSON; null
     * when nothing matches, and then showLockFunSwitch leaves every status tile as it is.
     */
    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean mCurrentbean;


    /**
     * Launch source from FROM_INTERFACE, or the value restored in onRestoreInstanceState; null
     * when the launcher set nothing, which showLockProBtn treats as no video area.
     */
    public String fromId;
    /**
     * Microphone and camera; checkPer opens the video only when both are held.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    // 授权码
    private static int PERMISSION_CODE = 1010;

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.rl_open_camera)
    RelativeLayout mRlOpeCamera;

    @BindView(R.id.iv_lock_pwd)
    ImageView mIvLockPwd;
    @BindView(R.id.iv_lock_video)
    ImageView mIvLockVideo;
    @BindView(R.id.iv_lock_usermanager)
    ImageView mIvLockUsermanager;
    @BindView(R.id.iv_lock_set)
    ImageView mIvLockSet;
    @BindView(R.id.ll_temporary_pwd)
    LinearLayout mLlTemporaryPwd;
    /**
     * Landscape control bar; after EvenBusLayout 3 shows it, handler message 0 hides it again five
     * seconds later.
     */
    @BindView(R.id.ll_ls_video)
    LinearLayout mLlLsVideo;
    @BindView(R.id.ll_user_manager)
    LinearLayout mLlUserManager;
    @BindView(R.id.ll_advanced_setup)
    LinearLayout mLlAdvancedSetup;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.txv_pb_content)
    TextView mTxvPbContent;
    @BindView(R.id.iv_lock_sound)
    ImageView mIvLockSound;
    @BindView(R.id.iv_lock_photo)
    ImageView mIvLockPhoto;
    @BindView(R.id.iv_lock_video_sp)
    ImageView mIvLockVideoSp;
    @BindView(R.id.ll_lock_sound)
    LinearLayout mLlLockSound;
    @BindView(R.id.ll_lock_photo)
    LinearLayout mLlLockPhoto;
    @BindView(R.id.ll_lock_video_sp)
    LinearLayout mLlLockVideoSp;
    @BindView(R.id.ll_video)
    LinearLayout mLLVideo;
    @BindView(R.id.ll_lock_focus)
    LinearLayout mLlLockFocus;
    @BindView(R.id.iv_lock_focus)
    ImageView mIvLockFocus;
    @BindView(R.id.tv_lock_focus)
    TextView mTvLockFocus;
    @BindView(R.id.ll_show_video)
    LinearLayout mLLShowVideo;
    @BindView(R.id.iv_lock_control)
    ImageView mIvLockControl;
    @BindView(R.id.txv_share_key)
    TextView mTxvShareKey;
    /**
     * Gateway status area shown in place of the video: closeShowVideo makes it visible,
     * openShowCamera and openShowVideo hide it.
     */
    @BindView(R.id.ll_have_gateway)
    RelativeLayout mLlHaveGateway;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.iv_online)
    ImageView mIvOnline;
    @BindView(R.id.fl_online)
    FrameLayout mFlOnline;
    @BindView(R.id.tv_battery)
    TextView mTvBattery;
    @BindView(R.id.iv_battery)
    ImageView mIvBattery;
    @BindView(R.id.tv_shut_door)
    TextView mTvShutDoor;
    @BindView(R.id.iv_shut_door)
    ImageView mIvShutDoor;
    @BindView(R.id.tv_locked)
    TextView mTvLocked;
    @BindView(R.id.iv_locked)
    ImageView mIvLocked;
    @BindView(R.id.tv_insurance)
    TextView mTvInsurance;
    @BindView(R.id.iv_insurance)
    ImageView mIvInsurance;
    @BindView(R.id.tv_garrison)
    TextView mTvGarrison;
    @BindView(R.id.iv_garrison)
    ImageView mIvGarrison;
    @BindView(R.id.fl_lock_status)
    FrameLayout mFlLockStatus;
    @BindView(R.id.ll_lock_status)
    LinearLayout mLlLockStatus;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.ll_bottom_button)
    LinearLayout mLlBottomButton;
    @BindView(R.id.rl_lock_bg)
    RelativeLayout mRlLockBg;
    /**
     * Video container; showLockProVideo reads its visibility to decide whether a tap opens or
     * closes the video, and the resize helpers set its width.
     */
    @BindView(R.id.rl_lock_video)
    RelativeLayout mRlLockVideo;
    /**
     * Full-screen button, visible only while video shows; its click listener is attached in
     * openShowVideo.
     */
    @BindView(R.id.iv_screen)
    ImageView ivScreen;
    @BindView(R.id.ll_lock_ls_focus)
    LinearLayout mLlLockLsFocus;
    @BindView(R.id.tv_lock_ls_focus)
    TextView mTvLockLsFocus;
    @BindView(R.id.iv_lock_ls_focus)
    ImageView mIvLockLsFocus;
    @BindView(R.id.ll_lock_ls_photo)
    LinearLayout mLlLockLsPhoto;
    @BindView(R.id.iv_lock_ls_photo)
    ImageView mIvLockLsPhoto;
    @BindView(R.id.ll_lock_ls_video)
    LinearLayout mLlLockLsVideo;
    @BindView(R.id.txv_ls_video)
    TextView mTxvLsVideo;
    @BindView(R.id.iv_lock_ls_video)
    ImageView mIvLockLsVideo;
    @BindView(R.id.ll_lock_ls_sound)
    LinearLayout mLlLockLsSound;
    @BindView(R.id.txv_video)
    TextView mTxvVideo;
    /**
     * Label under the video button; while the video shows it holds the hang-up string, which the
     * video button click compares against.
     */
    @BindView(R.id.txv_video_content)
    TextView mTxvVideoContent;
    @BindView(R.id.iv_lock_ls_sound)
    ImageView mIvLockLsSound;
    @BindView(R.id.iv_have_close_close)
    ImageView mIvHaveCloseClose;
    @BindView(R.id.iv_have_close_key)
    ImageView mIvHaveCloseKey;
    @BindView(R.id.iv_key)
    ImageView mIvKey;
    /**
     * Layout with separate open and close buttons, used by kinds 010D and 011A once a gateway is
     * present.
     */
    @BindView(R.id.ll_have_close)
    LinearLayout mLlHaveClose;
    @BindView(R.id.fl_open)
    FrameLayout mFlOpen;
    /**
     * Subscription of the 5-second poll; onStop disposes it and onResume starts a new one only
     * when it is null or disposed.
     */
    private Disposable mDisposable;
    /**
     * Set by decideShareKey from the kind and launch firmware; when true the temporary-password
     * button opens a chooser popup and its label shows the Bluetooth key text.
     */
    private boolean isShowShareKey = false;


    @BindView(R.id.fl_zhan)
    FrameLayout mFlZhan;
    /**
     * Side spacers around the video; shown for the landscape size and hidden for the portrait
     * size, both only for kind 010D passing the 1.4 comparison.
     */
    @BindView(R.id.view_video_left)
    View mViewVideoLeft;
    @BindView(R.id.view_video_right)
    View mViewVideoRight;
    @BindView(R.id.iv_ble)
    ImageView mIvBle;
    @BindView(R.id.iv_online2)
    ImageView mIvOnline2;
    @BindView(R.id.fl_online2)
    FrameLayout mFlOnline2;

    @BindView(R.id.fl_shut_door)
    FrameLayout mFlShutDoor;
    @BindView(R.id.fl_locked)
    FrameLayout mFlLocked;
    @BindView(R.id.fl_insurance)
    FrameLayout mFlInsurance;
    @BindView(R.id.fl_garrison)
    FrameLayout mFlGarrison;
    /**
     * Result of Common.DeviceInfo.onDifferentiateVideoVersion for the current kind and hardware
     * revision. 1 selects the staged start through openShowCamera, any other value the direct path
     * through openShowVideo. It is recomputed before most uses because each poll may replace
     * mKinds and mLockDtoBean.
     */
    private int onVideoVersion = 0;

    /**
     * Set only when initCameraFragment adds a fragment; onDestroy uses it to remove the fragment.
     */
    FragmentManager fm;

    /**
     * Kind code; "" when the bundle lacks it and replaced by every lock-info reply. It is switched
     * on and passed to getModelBean, both of which throw on null.
     */
    private String mKinds;
    /**
     * Set only from the launch bundle; decideShareKey keeps comparing this value even after a poll
     * changes mKinds.
     */
    private String mFirmwareRevision;
    /**
     * Group type from the last reply, forwarded to the user manager, high settings and password
     * screens.
     */
    private int mGroupType;
    private String mBleAddress;
    private String mPicUrl;
    /**
     * Taken from the bundle, then overwritten by each reply; every presenter call for this lock
     * uses it.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * The CameraGlViewFragment, created in initCameraFragment. Many click and configuration
     * handlers cast and call it directly, so they rely on it having been created before their
     * buttons can be used.
     */
    private Fragment mLockVideoFragment;
    /**
     * Shared by three one-shot timers: the 2-second close-camera delay, the 500 ms sound delay and
     * the 2.5-second button delay. Each sets it back to null when it fires, and a newer timer
     * replaces the reference to an older one.
     */
    private Disposable mObs;
    private Timer mTimer;

    /**
     * 1 when the lock has a gateway. toStatusShowVideo refuses video otherwise, and camera setup
     * needs both onHaveCam == 1 and this value 1.
     */
    private int mHaveGateway;
    //是否在线（0-不在线，1-在线）
    private int mOnline;

    /**
     * Last drawable loaded into mIvBle; onBleStatusChange skips the reload when the status maps to
     * the same resource, so a running connecting GIF is not restarted on every report.
     */
    @DrawableRes
    private int mBleDrawbleResId;
    /**
     * 0 while the lock image is at rest. startGatewayAnimater raises it and startNoGatewayAnimator
     * resets it, so hasGatewayStatus plays each animation only when the gateway flag changes.
     */
    private int mPlayAnimatorSum = 0;
    /**
     * Detail bean from the launch bundle, replaced by each reply; many methods call its getters
     * without a null check.
     */
    private LockDtoBean mLockDtoBean;
    /**
     * True until the first lock-info reply; initData sends the one-off request only while it is
     * true.
     */
    private boolean isFirst = true;
    EasyPopup mClosedVideoHintPop;


    /**
     * 轻触发震动
     */
    private Vibrator mVibrator;

    /**
     * Button gates. openLock and closeLock act only while their own flag is true and clear both,
     * so open and close are locked together while a command runs. Result callbacks, the 10-second
     * timers, popup cancels and onResetOpenButtonStatus set them back.
     */
    private boolean mOpenKey = true;
    private boolean mCloseKey = true;

    /**
     * Kept so openIsDemo does not stack a second dialog while one is showing.
     */
    private EditProjectDialog mOpenIsDemoDialog;
    /**
     * Used only in onNewIntent, filled from the static mBundle.
     */
    private LockDtoBean lockDtoBean;

    @BindView(R.id.fl_lock_video)
    FrameLayout mFlLockVideo;
    EasyPopup mOpenDoorChannelPop;
    /**
     * True when the bean's getRemoteOpen is non-zero at launch; passed to the presenter and
     * chooses the wording of the open-failure dialog in onOpenEnd.
     */
    private boolean mOpenRemote;
    /**
     * 10-second timer started by openLock; onOpenEnd and onStop dispose it.
     */
    private Disposable mOpenDisposable;
    /**
     * 10-second timer started by closeLock; the close result callbacks and onStop dispose it.
     */
    private Disposable mCloseDisposable;
    /**
     * true while no recording runs. false means a recording started by a record button is in
     * progress, and every action that leaves the video calls saveVideo once more in that state.
     */
    private boolean isVideo = true;
    /**
     * true pairs with mFoucs 0 and the standard-definition label, false with mFoucs 1 and the
     * high-definition label; mFoucs is what changeCameraFocus receives.
     */
    private boolean isFoucs = true;
    private int mFoucs = 0;
    /**
     * Static, so its value carries over to later instances. true pairs with openSpeakSound and the
     * speaking icon, false with closeSpeakSound; showLockProVideo resets it to true.
     */
    public static boolean isRecord = true;
    /**
     * One-shot flag so showLockProBtn runs only for the first lock-info reply.
     */
    private boolean isVideoPush = true;
    /**
     * 1 in the normal layout, 2 after the full-screen button switched to landscape;
     * hideFullVideoContent sets it back to 1.
     */
    private int fullStatus = 1;
    /**
     * Screen size in pixels taken once in initWidget; the portrait and landscape video sizes are
     * derived from these.
     */
    private int mWidthPixels,mHeightPixels;
    /**
     * Set by the first tap of a changeVieoSize pair, from whether the video container is wider
     * than the screen. The second tap and the full-screen button choose the size from it.
     */
    private boolean isBig;
    /**
     * Time of the tap that opened a changeVieoSize pair; a tap within 2000 ms of it applies the
     * resize.
     */
    private long mExitTime;
    /**
     * True while a staged camera start is active. openShowCamera sets it; timeout, failure and
     * closeShowVideo clear it, after which status events and state replies no longer open the
     * video.
     */
    private boolean isFourOpenCamera = true;
    /**
     * false while a start attempt is pending. The 30-second timeout shows its dialog only in that
     * state, and each path that ends or completes the attempt sets it true.
     */
    private boolean isShowFailDialog = true;
    /**
     * 30-second watchdog posted by openShowCamera, removed when the connect step or the camera
     * state query succeeds. When it fires, message 0 stops the state timer and may show the
     * failure dialog, and isFourOpenCamera is cleared so late status events are ignored.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.d("VideoState","设备状况返回：runnable");
            handler2.sendEmptyMessage(0);
            isFourOpenCamera = false;
        }
    };
    /**
     * 40-second watchdog posted by getConnectStateSuccess, removed when a status event opens the
     * video or the session closes. It stops the state timer and hands over to message 1, which
     * retries once or gives up.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            Log.d("VideoState","设备状况返回  runnable1  视频加载不出来.....");
            cdTimer.cancel();
            handler2.sendEmptyMessage(1);
        }
    };

    /**
     * 开锁通道
     */
    private int mOpenChannel;

    /**
     * Main-thread handler for video start-up. what 0: connect timeout; 1: open timeout with one
     * retry; 2: restart through openShowCamera, sent after a camera close; 3: build the camera
     * fragment; 4: re-enable the four control buttons disabled during start-up. Other values are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @SuppressLint({"NewApi", "WrongConstant"})
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    openShowCamera();
                    break;
                case 0:
                    cdTimer.cancel();
                    // Once the attempt has ended or succeeded this flag is true, so a late timeout
                    // stays silent.
                    if (!isShowFailDialog) {
                        loadVideoFailDailog("视频连接失败,请检查网络连接");
                    }
                    break;
                case 1:
                    Log.d("VideoState","设备状况返回  runnable1  重新加载");
                    // device_state_null is set true when a camera status event opened the video;
                    // in that case the timeout has nothing left to do.
                    if(!PreferenceUtil.getInstance().getBoolean("device_state_null")){
                        // isConnectStatus permits one automatic retry. The first timeout clears it
                        // and restarts openShowCamera with isOpenCameraFail false, so open
                        // failures stay quiet during the retry. The next timeout shows the dialog;
                        // closeShowVideo sets the flag back to true.
                        if(isConnectStatus){
                            Log.d("VideoState","设备状况返回  runnable1  重新加载连接接口");
                            isConnectStatus = false;
                            isAgainContent = false;
                            isOpenCameraFail = false;
                            if (cdTimer!=null){
                                cdTimer.cancel();
                            }
                            openShowCamera();
                        }else if(!isConnectStatus){
                            loadVideoFailDailog("视频连接失败,请检查网络连接");
                        }
                    }
                    break;
                case 3:
                    initOpenGreaterFourCameraFragment();
                    break;
                case 4:
                    if(mLlLockPhoto!=null){
                        mLlLockPhoto.setClickable(true);
                    }
                    if(mLlLockVideoSp!=null){
                        mLlLockVideoSp.setClickable(true);
                    }
                    if(mLlLockSound!=null){
                        mLlLockSound.setClickable(true);
                    }
                    if(mLlLockFocus!=null){
                        mLlLockFocus.setClickable(true);
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Passed unchanged to openLockCamera and CameraLockState; openNoVersionLockVideo sets it true
     * before each version 1 start.
     */
    private boolean isFourStatus = true;
    /**
     * Set true by every timer tick. getCameraStateFail restarts the timer only while it is true,
     * so the state query repeats until openShowCamera, the retry branch or closeShowVideo clears
     * it.
     */
    private boolean isAgainContent = true;
    /**
     * Enables the handling in getOpenCameraFail; cleared for the automatic retry and restored by
     * closeShowVideo for version 1.
     */
    private boolean isOpenCameraFail = true;
    /**
     * Drives the camera-state query. The first onTick cancels the timer, so each start() leads to
     * exactly one CameraLockState request; getCameraStateFail calls start() again for the next
     * try.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 2000) {
        public void onTick(long millisUntilFinished) {
            Log.d("VideoState","设备状况返回：执行检查接口======================");
            cdTimer.cancel();
            isAgainContent = true;
            mPresenter.CameraLockState(mLockId,isFourStatus);
        }

        public void onFinish() {
        }
    };
    /**
     * Allows one resend of openLockCamera per attempt: openShowCamera sets it true and the first
     * open failure clears it.
     */
    private boolean isOpenInterfaceFail = true;
    /**
     * Set by openShowVideo; back and navigation handlers close the video only while it is true.
     * onDestroy clears it.
     */
    private boolean isShowVideo = false;

    // 横屏时隔几秒隐藏底部按钮
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // what 0 hides the landscape control bar; it is sent five seconds after EvenBusLayout 3
        // shows the bar, and its pending messages are dropped when the screen turns back to
        // portrait.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                LogUtil.d("LC-TAG", "点击显示按钮，过几秒隐藏2322222");
                if (mLlLsVideo != null) {
                    mLlLsVideo.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Public retry flag for the version 1 start; true means the 40-second timeout may still
     * restart the attempt once.
     */
    public boolean isConnectStatus = true;
    /**
     * True while the configuration is landscape, set in onConfigurationChanged; onBackPressed and
     * onUserLeaveHint then relaunch the screen with the current lock data.
     */
    private boolean isConfiguration = false;


    /**
     * Static copy of the bundle from the last showPushVideo. onNewIntent rebuilds the launch
     * extras from it, so it has to be set before an intent with FLAG_ACTIVITY_CLEAR_TOP reaches a
     * running instance.
     */
    public static Bundle mBundle;
    /**
     * Marks that a status event other than 9 has already opened the video; a second such event
     * then shows the connection-failure popup. closeShowVideo clears it for version 1.
     */
    private boolean isCameraConnectStatus = false;
    private Disposable mFourDisposable;

    /**
     * Starts the screen with the given extras; the bundle should hold the keys that initArgs
     * reads.
     */
    public static void show(Context context, Bundle bundle){
        Intent intent = new Intent(context,LockControlActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Besides starting the screen it keeps the bundle in the static mBundle.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it, and FLAG_ACTIVITY_CLEAR_TOP is
     * the flag onNewIntent checks for.
     */
    public static void showPushVideo(Context context, Bundle bundle){
        mBundle = bundle;
        Intent intent = new Intent(context,LockControlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_control;
    }

    /**
     * Copies the launch extras into fields and writes BLE address, lock id, firmware and kind into
     * SaveUtil, where the current lock can be read by other code. It returns true for any bundle.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(LOCK_ID);
        mBleAddress = bundle.getString(BLE_MAC_ADDRESS);
        mPicUrl = bundle.getString(LOCK_PIC);
        //固件版本
        mFirmwareRevision = bundle.getString(FIRMWARE_REVISION);
        LogUtil.d("LC-TAG", getLocalClassName() + " initArgs:" + mFirmwareRevision);
        //设备类型
        mKinds = bundle.getString(BUNDLE_KINDS, "");
        mLockUserId = bundle.getLong(BUNDLE_LOCK_USER_ID);
        mLockDtoBean = (LockDtoBean) bundle.getSerializable(BUNDLE_LOCK_DTO);
        // A missing bean counts as remote opening switched off.
        mOpenRemote = (mLockDtoBean != null ? mLockDtoBean.getRemoteOpen() : 0) != 0;
        mHaveGateway = bundle.getInt(BUNDLE_LOCK_HAVE_GATEWAY);
        fromId = bundle.getString(FROM_INTERFACE);

        // onDestroy clears the saved BLE address and power again.
        SaveUtil.saveBleConnectAddr(mBleAddress);
        SaveUtil.saveBleLockId(mLockId);
        SaveUtil.saveCurrentConnectDevcieFv(mFirmwareRevision);
        SaveUtil.saveCurrentConnectDevcieKinds(mKinds);

        return true;
    }


    /**
     * With FLAG_ACTIVITY_CLEAR_TOP on the new intent, this instance finishes and a fresh one
     * starts with extras copied from the static mBundle. Camera UID, password and FROM_MAIN are
     * added only for a camera kind while this instance's mHaveGateway is 1, and nothing starts
     * when the stored bundle has no LockDtoBean.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int flags = intent.getFlags();
        if((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0){
            // finish() only schedules the end of this instance; the relaunch below still runs.
            finish();
            lockDtoBean = (LockDtoBean) mBundle.getSerializable(BUNDLE_LOCK_DTO);
            Bundle tem = new Bundle();
            tem.putLong(LOCK_ID, mBundle.getLong(LOCK_ID));
            tem.putString(BLE_MAC_ADDRESS, mBundle.getString(BLE_MAC_ADDRESS));
            tem.putString(FIRMWARE_REVISION, mBundle.getString(FIRMWARE_REVISION));
            tem.putString(LOCK_PIC, mBundle.getString(LOCK_PIC));
            tem.putString(BUNDLE_KINDS, mBundle.getString(BUNDLE_KINDS));
            tem.putLong(BUNDLE_LOCK_USER_ID, mBundle.getLong(BUNDLE_LOCK_USER_ID));
            tem.putSerializable(BUNDLE_LOCK_DTO, (LockDtoBean) mBundle.getSerializable(BUNDLE_LOCK_DTO));
            tem.putInt(BUNDLE_LOCK_HAVE_GATEWAY, mBundle.getInt(BUNDLE_LOCK_HAVE_GATEWAY));
            if (lockDtoBean!=null){
                if (Common.DeviceInfo.Kind.onHaveCam(lockDtoBean.getKinds())==1&&mHaveGateway==1){
                    tem.putString(CAMERA_UID, lockDtoBean.getCameraUid());
                    tem.putString(UID_PWD, lockDtoBean.getUidPwd());
                    tem.putString(FROM_INTERFACE, FROM_MAIN);
                }
                show(this,tem);
            }
        }

    }


    /**
     * Builds the presenter, loads the lock picture, sets the button images and press feedback,
     * resolves the kind's switches and share-key mode, and sizes the video area from the screen
     * width.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    protected void initWidget() {
        super.initWidget();

        //沉浸式状态栏
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // mPresenter is null before this line, and initData attaches the view only afterwards, so
        // no presenter call can happen earlier.
        mPresenter = new LockControlPresenter(this, mLockId, mBleAddress, mKinds, mOpenRemote);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //锁图片
        RequestOptions options = new RequestOptions()
                .fitCenter()//非等比缩放沾满ImageView
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The picture path is appended to the saved picture domain; a failed or missing image
        // falls back to ic_device_default.
        Glide.with(this)
                .load(SaveUtil.getPictureDomain() + mPicUrl)
                .apply(options)
                .into(mIvLockControl);
        // The two string literals in these conditions differ, so the ug_ resources are always
        // chosen; the same test recurs throughout the file.
        mIvHaveCloseKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvHaveCloseClose.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);

        // 按下和松开按钮的动画和震动效果设置
        View.OnTouchListener onTouchListener = (view, motionEvent) -> {

            // Listener shared by the three lock buttons: 100 ms vibration on press, and on release
            // the closing GIF for the close button only, when mCloseKey allows a close. It returns
            // false, so the event is not consumed and the @OnClick handler still receives the
            // click.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //按下
                    if (Build.VERSION.SDK_INT >= 26) {
                        // VibrationEffect exists from API 26; older versions use the millisecond
                        // overload.
                        mVibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        mVibrator.vibrate(100);
                    }
                    LogUtil.d("LC-TAG", "onTouch ACTION_DOWN");
                    break;
                case MotionEvent.ACTION_UP:
                    //抬起
                    LogUtil.d("LC-TAG", "onTouch ACTION_UP");
                    mVibrator.cancel();

                    RequestOptions options1 = new RequestOptions();
                    options1.fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true);
                    // Releasing either open key plays nothing here; showOpenKeyGif plays the key
                    // animation instead.
                    if (view.getId() != R.id.iv_key && view.getId() != R.id.iv_have_close_key) {
                        if (!mCloseKey) {
                            break;
                        }
                        Glide.with(this).asGif()
                                .load("ugogo".equals("smartlock") ? R.drawable.gif_lockcontrol_close : R.drawable.ug_gif_lockcontrol_close)
                                .apply(options1)
                                .into(mIvHaveCloseClose);
                    }

                    break;
                default:
                    break;
            }

            return false;
        };

        mIvKey.setOnTouchListener(onTouchListener);
        mIvHaveCloseKey.setOnTouchListener(onTouchListener);
        mIvHaveCloseClose.setOnTouchListener(onTouchListener);

        // First lookup with the launch kind; getUserLockInfoOnSuccess repeats it with the kind
        // from each reply.
        mCurrentbean = getModelBean(mKinds);

        // The photo button appears only for camera kinds that have a gateway.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1&&mHaveGateway==1){
            mIvPhoto.setVisibility(View.VISIBLE);
        }

        decideShareKey();

        //获取屏幕分辨
        DisplayMetrics metric = new DisplayMetrics();
        // The metrics are read once; rotation later does not update mWidthPixels or mHeightPixels.
        getWindowManager().getDefaultDisplay().getMetrics(metric);//显示屏幕像素点分辨率
        mWidthPixels = metric.widthPixels;
        mHeightPixels = metric.heightPixels;
        // Default portrait size. On a 1080 px wide screen the container becomes 1280 px, the video
        // row 1080 px and the full-screen button's end margin 140 px. This applies only to kind
        // 010D passing the 1.4 hardware comparison.
        changePortraitVideoSize( mWidthPixels+200,mWidthPixels,140);


    }

    /**
     * Acts only for kind 010D when VersionComparedUtil.comparison of the hardware revision with
     * "1.4" returns true; otherwise nothing changes. It hides the spacers and sets the container
     * width to layoutHeight, the video row width to fwidth and the full-screen button's end margin
     * to margins.
     */
    private void changePortraitVideoSize(int layoutHeight,int fwidth,int margins) {
        if (("010D".equals(mKinds)&&VersionComparedUtil.comparison(mLockDtoBean.getHardwareRevision(),"1.4"))){
            mViewVideoLeft.setVisibility(View.GONE);
            mViewVideoRight.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = mRlLockVideo.getLayoutParams();
            lp.width =   layoutHeight;
            mRlLockVideo.setLayoutParams(lp);
            ViewGroup.LayoutParams lp1 = mLLVideo.getLayoutParams();
            lp1.width =  fwidth;
            mLLVideo.setLayoutParams(lp1);

            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) ivScreen.getLayoutParams();
            lp2.setMarginEnd(margins);
            ivScreen.setLayoutParams(lp2);
        }

    }

    /**
     * Same kind and hardware test. The container width becomes mHeightPixels, the screen height
     * captured in initWidget, and the side spacers are shown.
     */
    private void changeLandscapeVideoSize(int layoutHeight,int margins) {
        if (("010D".equals(mKinds)&&VersionComparedUtil.comparison(mLockDtoBean.getHardwareRevision(),"1.4"))){
            ViewGroup.LayoutParams lp = mRlLockVideo.getLayoutParams();
            lp.width = mHeightPixels;
            mRlLockVideo.setLayoutParams(lp);
            mViewVideoLeft.setVisibility(View.VISIBLE);
            mViewVideoRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Attaches the view to the presenter, sends the one-off lock-info request on first run and
     * starts the 5-second poll.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    protected void initData() {
        super.initData();
        //在P层绑定当前对象
        mPresenter.attachView(this);
        //立即获取最新参数
        if (isFirst) {
            getOnceUserLockInfo();
        }

        //开始轮询
        startPoll();


    }

    /**
     * Restarts the poll if onStop ended it, refreshes the saved video timeout and prepares the
     * fragment for non-version-1 kinds. When SaveUtil.getNtSet() is set, it also shows the video
     * and button areas and requests fresh info; getUserLockInfoOnSuccess clears that flag and
     * starts the video.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("LC-TAG","推送==6666==="+SaveUtil.getNtSet());
        LogUtil.d("LC-TAG", "LockControlActivity onResume:");
        // A poll started in initData that is still live is kept, so only one interval runs at a
        // time.
        if (mDisposable == null || mDisposable.isDisposed()) {
            startPoll();
        }
        saveLockVideoFailTime();
        initOpenCameraFragment();
        if (SaveUtil.getNtSet()){
            mLLShowVideo.setVisibility(View.VISIBLE);
            mFlZhan.setVisibility(View.GONE);
            mLlBottomButton.setVisibility(View.VISIBLE);
            getUserLockInfo();
        }
    }


    /**
     *视频设备
     */

    private void saveLockVideoFailTime(){
        // For camera kinds with a gateway, stores the video timeout in PreferenceUtil under
        // video_fail_time: 60 for kind 010D whose hardware passes the comparison with "4.0", 30
        // for every other camera kind.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1&&mHaveGateway==1) {
            if ("010D".equals(mKinds)&&VersionComparedUtil.comparison(mLockDtoBean.getHardwareRevision(),"4.0")) {
                PreferenceUtil.getInstance().putInt("video_fail_time",60);
            }else{
                PreferenceUtil.getInstance().putInt("video_fail_time",30);
            }
        }
    }

    /**
     * Creates the fragment early only for camera kinds with a gateway whose video version is not
     * 1; version 1 builds it after getCameraStateSuccess instead. An existing fragment is kept.
     */
    private void initOpenCameraFragment() {
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1&&mHaveGateway==1) {
            onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
            if (onVideoVersion==1){
                return;
            }
            if (mLockVideoFragment == null) {
                initCameraFragment();
            }
        }
    }

    /**
     * Unlike initOpenCameraFragment, it builds a new fragment on every call, replacing the
     * previous one; the version 1 path reaches it after a successful state query or through
     * handler2 message 3.
     */
    private void initOpenGreaterFourCameraFragment(){
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1&&mHaveGateway==1) {
            initCameraFragment();
        }
    }


    /**
     * 5秒轮询
     */
    private void startPoll() {
        // First emission after 5 seconds, then every 5 seconds. No scheduler is given, so the
        // callback runs on RxJava's computation thread, not the main thread; getUserLockInfo only
        // builds a request and calls the presenter.
        mDisposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    getUserLockInfo();

                });
    }

    /**
     * Disposing an already disposed subscription does nothing; onResume checks isDisposed before
     * starting again.
     */
    private void stopPoll() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Stops the poll, the fragment's task2 and both 10-second button timers; a button reset that
     * was still pending is dropped with its timer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("LC-TAG", getClass().getName() + ":onStop");
        stopPoll();
        if (mLockVideoFragment!=null&&((CameraGlViewFragment)mLockVideoFragment).task2 != null) {
            ((CameraGlViewFragment)mLockVideoFragment).task2.cancel();
        }
        mRlLockVideo.getVisibility();
        if (mOpenDisposable != null) {
            mOpenDisposable.dispose();
        }
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }

    }

    /**
     * Drops pending video messages and the state timer, asks the presenter to disconnect BLE and
     * resets the shared values in SaveUtil: BLE address empty, power -1, deep-interface flag
     * false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("LC-TAG", "onDestroy: LockControlActivity");
        handler2.removeCallbacksAndMessages(null);
        cdTimer.cancel();
        mPresenter.bleDisconnectDevice();
        SaveUtil.saveBleConnectAddr("");
        SaveUtil.saveCurrentConnectDevciePower(-1);
        SaveUtil.saveNtSetLockDeepInterface(false);
        // Glide.with(this) is called here only on the main thread, and a failure to pause is only
        // logged.
        if (Util.isOnMainThread()) {
            try {
                Glide.with(this).pauseRequests();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //摄像头
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1&&mHaveGateway==1) {
            SaveUtil.saveShowVideo(false);
        }
        // commitAllowingStateLoss is used because the activity state may already be saved at this
        // point, where a plain commit throws IllegalStateException.
        if (fm!=null&&mLockVideoFragment!=null){
            isShowVideo = false;
            fm.beginTransaction().remove(mLockVideoFragment).commitAllowingStateLoss();
        }

    }


    /**
     * Records the channel the open is using and plays the key GIF on both key views, one per
     * layout; mOpenChannel later decides whether the 10-second timer or a repeated press releases
     * the buttons.
     */
    @SuppressLint("CheckResult")
    @Override
    public void showOpenKeyGif(int moduleKinds) {
        LogUtil.d("LC-TAG", "showOpenKeyGif");

        mOpenChannel = moduleKinds;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(this).asGif()
                .load("ugogo".equals("smartlock") ? R.drawable.gif_lockcontrol_key : R.drawable.ug_gif_lockcontrol_key)
                .apply(requestOptions)
                .into(mIvKey);
        Glide.with(this).asGif()
                .load("ugogo".equals("smartlock") ? R.drawable.gif_lockcontrol_key : R.drawable.ug_gif_lockcontrol_key)
                .apply(requestOptions)
                .into(mIvHaveCloseKey);
        LogUtil.d("LC-TAG", "showOpenKeyGif 1");
    }

    /**
     * Posts the dialog work to the UI thread so this callback may be called from any thread.
     */
    @Override
    public void showCameraConnectCloseFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRealCameraConnectCloseFail();
            }
        });

    }

    /**
     * Second step of the version 1 start: the 30-second watchdog is removed, the camera-open
     * request goes out with updated progress text, device_state_null is reset to false and the
     * 40-second runnable1 watchdog starts.
     */
    @Override
    public void getConnectStateSuccess() {
        Log.d("VideoState","设备状况返回：getConnectStateSuccess");
        handler2.removeCallbacks(runnable);
        mPresenter.openLockCamera(mLockId,isFourStatus);
        mTxvPbContent.setText("正在开启摄像头");
        LogUtil.d("LC-TAG", "摄像头 正在开启摄像头");
        PreferenceUtil.getInstance().putBoolean("device_state_null",false);
        handler2.postDelayed(runnable1, 40000);
    }

    /**
     * Ends the attempt. isShowFailDialog true keeps the 30-second watchdog silent,
     * isFourOpenCamera false makes later status events be ignored, and the video area closes with
     * a toast.
     */
    @Override
    public void getConnectStateFail() {
        Log.d("VideoState","设备状况返回：getConnectStateFail");
        isShowFailDialog = true;
        isFourOpenCamera = false;
        closeShowVideo();
        handler2.removeCallbacks(runnable);
        ToastUtil.showLayoutToast(this, "连接门锁失败，请稍后重试或检查门锁网络连接");
    }



    /**
     * Starts cdTimer, whose first tick sends the camera-state query.
     */
    @Override
    public void getOpenCameraSuccess() {
        Log.d("VideoState","设备状况返回：getOpenCameraSuccess");
        cdTimer.start();

    }

    /**
     * First step of the version 1 start. It resets the attempt flags, shows the video area with
     * the connecting progress, switches the video button to hang-up, resets the control icons and
     * disables the four control buttons until handler2 message 4. Then it asks the presenter to
     * connect and posts the 30-second watchdog.
     */
    private void openShowCamera(){
        isFourOpenCamera = true;
        isShowFailDialog = false;
        isAgainContent = false;
        isOpenInterfaceFail = true;
        if (mLlHaveGateway!=null){
            mLlHaveGateway.setVisibility(View.GONE);
        }
        if (mRlLockVideo!=null){
            mRlLockVideo.setVisibility(View.VISIBLE);
        }
        if (mLLVideo!=null){
            mLLVideo.setVisibility(View.VISIBLE);
        }
        if (mFlLockVideo!=null){
            mFlLockVideo.setVisibility(View.GONE);
        }
        if (mRlLockVideo!=null){
            mRlLockVideo.setVisibility(View.VISIBLE);
        }
        if (mProgressBar!=null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (mTxvPbContent!=null){
            mTxvPbContent.setVisibility(View.VISIBLE);
            mTxvPbContent.setText("正在连接门锁");
        }
        LogUtil.d("LC-TAG", "摄像头 正在连接门锁");
        if (mRlLockBg!=null){
            mRlLockBg.setVisibility(View.VISIBLE);
        }
        if (mIvLockVideo!=null){
            mIvLockVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_hang));
        }
        if (mTxvVideoContent!=null){
            mTxvVideoContent.setText(getResources().getString(R.string.label_LockControlActivity_hangup));
        }
        if (mIvLockSound!=null){
            mIvLockSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy): ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
        }
        if (mIvLockFocus!=null){
            mIvLockFocus.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_standard_focus : R.drawable.ug_ic_standard_focus);
        }
        if (mIvLockPhoto!=null){
            mIvLockPhoto.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_lock_photo : R.drawable.ug_ic_lock_photo);
        }
        if (mIvLockVideoSp!=null){
            mIvLockVideoSp.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_lock_video : R.drawable.ug_ic_lock_video);
        }
        if(mLlLockPhoto!=null){
            mLlLockPhoto.setClickable(false);
        }
        if(mLlLockVideoSp!=null){
            mLlLockVideoSp.setClickable(false);
        }
        if(mLlLockSound!=null){
            mLlLockSound.setClickable(false);
        }
        if(mLlLockFocus!=null){
            mLlLockFocus.setClickable(false);
        }
        mPresenter.connectLockState(mLockId);
        handler2.postDelayed(runnable, 30000);
    }
    /**
     * While isOpenCameraFail is true, the first failure of an attempt resends openLockCamera once.
     * A second failure ends the attempt like getConnectStateFail and also stops cdTimer and
     * runnable1. During the automatic retry isOpenCameraFail is false and failures are ignored.
     */
    @Override
    public void getOpenCameraFail() {
        Log.d("VideoState","设备状况返回：getOpenCameraFail");
        if (isOpenCameraFail){
            if (isOpenInterfaceFail){
                isOpenInterfaceFail = false;
                mPresenter.openLockCamera(mLockId,isFourStatus);
            }else{
                isShowFailDialog = true;
                isFourOpenCamera = false;
                if (cdTimer!=null){
                    cdTimer.cancel();
                }
                closeShowVideo();
                handler2.removeCallbacks(runnable1);
                ToastUtil.showLayoutToast(this, "开启视频失败，请重试");
            }
        }

    }

    /**
     * Acts only while an attempt is active. It stops the state timer and the 30-second watchdog,
     * marks the failure dialog as no longer needed and builds the camera fragment. The video opens
     * later, when a camera status event reaches onReceiveMsg.
     */
    @Override
    public void getCameraStateSuccess() {
        Log.d("VideoState","设备状况返回：摄像头状态接口成功 getCameraStateSuccess");
        if (isFourOpenCamera){
            if (cdTimer!=null){
                cdTimer.cancel();
            }
            handler2.removeCallbacks(runnable);
            isShowFailDialog = true;
            initOpenGreaterFourCameraFragment();
        }
    }

    /**
     * Restarts the timer for another query while isAgainContent is true; since each tick sets it
     * true, the query repeats until the attempt is reset or closed.
     */
    @Override
    public void getCameraStateFail() {
        Log.d("VideoState","设备状况返回：摄像头状态接口失败 getCameraStateFail");
        if (isAgainContent){
            cdTimer.start();
        }
    }

    /**
     * The dialog's button closes the video and finishes the screen. It is not shown while the
     * activity is finishing, so no window is added to a closing activity.
     */
    public void loadVideoFailDailog(String mMessage) {
        VideoFailDialog failDialog = new VideoFailDialog(this, new VideoFailDialog.videoFailListenter() {
            @Override
            public void refreshVideo() {
                closeShowVideo();
                finish();
            }

        }, mMessage);
        if (!isFinishing()) {
            failDialog.show();
        }
    }

    /**
     * Waits 2 seconds, then restarts the start-up through handler2 message 2. The RxJava timer
     * fires off the main thread, so the handler moves openShowCamera back onto it.
     */
    @Override
    public void getCloseCameraSuccess() {
        Log.d("VideoState","设备状况返回：getCloseCameraSuccess");
        mObs = Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.d("VideoState","设备状况返回：2秒===========");
                handler2.sendEmptyMessage(2);
                if (mObs!=null){
                    mObs.dispose();
                }
                mObs = null;
            }
        });


    }

    /**
     * Closes the video area and reports the failure in a toast.
     */
    @Override
    public void getCloseCameraFail() {
        Log.d("VideoState","设备状况返回：getCloseCameraFail");
        closeShowVideo();
        ToastUtil.showLayoutToast(LockControlActivity.this, "关闭视频初始化失败,请检查视频设备");
    }

    /**
     * Keeps a single dialog: returns while the previous one is still showing. The content view is
     * hidden after show(), leaving the title as the message.
     */
    private void showRealCameraConnectCloseFail() {
        if (mCameraConnectCloseFailDialog != null && mCameraConnectCloseFailDialog.isShowing()) {
            return;
        }

        mCameraConnectCloseFailDialog = new EditProjectDialog(this,
                true,
                false,
                new EditProjectDialog.EditProjectListenter() {
                    @Override
                    public void submitSuccess() {
                        mCameraConnectCloseFailDialog.dismiss();
                    }
                });
        mCameraConnectCloseFailDialog.setTitle("关门失败，请检查网络");
        mCameraConnectCloseFailDialog.show();
        mCameraConnectCloseFailDialog.getContent().setVisibility(View.GONE);
    }


    /**
     * Repeating request used by the poll and onResume; when called from the poll it runs on the
     * poll's background thread.
     */
    @SuppressLint("CheckResult")
    private void getUserLockInfo() {
        ReqGetUserLockInfoBean userLockInfoBean = new ReqGetUserLockInfoBean();
        userLockInfoBean.setLockId(mLockId);
        LogUtil.d("LC-TAG", "锁控制页 刷接口:" + userLockInfoBean.toString());
        mPresenter.getUserLockInfo(userLockInfoBean);
    }

    /**
     * One-off request sent by initData on first run and when a RefreshLockControlBean event
     * arrives.
     */
    @SuppressLint("CheckResult")
    private void getOnceUserLockInfo() {
        ReqGetUserLockInfoBean userLockInfoBean = new ReqGetUserLockInfoBean();
        userLockInfoBean.setLockId(mLockId);
        LogUtil.d("LC-TAG", "锁控制页 第一次:" + userLockInfoBean.toString());
        mPresenter.getOnceLockInfo(userLockInfoBean);
    }

    @OnClick({R.id.fl_back, R.id.iv_have_close_close, R.id.iv_key, R.id.iv_lock_pwd, R.id.iv_lock_video, R.id.iv_lock_usermanager,
            R.id.iv_lock_set, R.id.ll_lock_sound, R.id.ll_lock_photo, R.id.ll_lock_video_sp,R.id.iv_photo,
            R.id.ll_lock_focus, R.id.ll_lock_ls_focus, R.id.ll_lock_ls_photo, R.id.ll_lock_ls_video,
            R.id.ll_lock_ls_sound,R.id.ll_hang_up,R.id.iv_have_close_key,R.id.ll_blue_key,R.id.fl_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // From a call launch, back opens MainActivity2 before this screen finishes.
                if (!isVideo){
                    ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                }
                if (isShowVideo){
                    closeShowVideo();
                }
                if(fromId != null && fromId.equals(FROM_CALL)){
                    MainActivity2.show(this);
                }
                finish();
                break;
            case R.id.iv_key://开锁
            case R.id.iv_have_close_key:
                // A second press while a BLE open is still locked releases the buttons instead of
                // sending another command.
                if (!mOpenKey&&mOpenChannel ==CHANNEL_BLE) {
                    onResetOpenButtonStatus();
                    return;
                }
                // Usage type 2 or lock model 2 count as demo mode and need confirmation first;
                // mLockDtoBean must be set at this point.
                if (mLockDtoBean.getUsageType() == 2||mLockDtoBean.getLockModel() == 2) {
                    openIsDemo();
                } else {
                    openLock();
                }
                break;
            case R.id.iv_have_close_close:
                closeLock();
                break;
            case R.id.iv_lock_pwd://临时密码
                if (CustomClickUtil.isFastClick()) {
                    if (isShowVideo){
                        closeShowVideo();
                    }
                    if (!isVideo){
                        ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                    }
                    SaveUtil.saveNtSetLockDeepInterface(true);
                    // With the share key enabled the popup offers both choices; otherwise the tap
                    // goes straight to TemporaryPwdActivity.
                    if (isShowShareKey) {
                        showShareKeyPop();
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putLong("NOW_LOCK_USER_ID", mLockUserId);
                    TemporaryPwdActivity.show(this, bundle);
                }
                break;
            case R.id.iv_lock_usermanager://进入用户管理
                if (CustomClickUtil.isFastClick()) {
                    if (!isVideo){
                        ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                    }
                    if (isShowVideo){
                        closeShowVideo();
                    }
                    SaveUtil.saveNtSetLockDeepInterface(true);
                    Bundle data = new Bundle();
                    data.putLong("LOCK_ID", mLockId);
                    data.putInt("NOW_GROUP_TYPE", mGroupType);
                    data.putLong("NOW_LOCK_USER_ID", mLockUserId);
                    data.putString("BUNDLE_KIND", mKinds);
                    // Demo mode uses the same test as the open button.
                    data.putBoolean("BUNDEL_DEMO_MODE", mLockDtoBean.getUsageType() == 2||mLockDtoBean.getLockModel() == 2);
                    data.putSerializable("BUNDEL_LOCKDTO", mLockDtoBean);
                    UserManagerActivity.show(this, data);
                }
                break;
            case R.id.iv_lock_set://高级设置
                if (CustomClickUtil.isFastClick()) {
                    if (isShowVideo){
                        closeShowVideo();
                    }
                    if (!isVideo){
                        ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                    }
                    SaveUtil.saveNtSetLockDeepInterface(true);
                    Bundle data = new Bundle();
                    data.putLong("LOCK_ID", mLockId);
                    data.putInt(GROUP_TYPE, mGroupType);
                    data.putLong("LOCK_USER_ID", mLockUserId);
                    data.putString("BUNDLE_KIND", mKinds);
                    data.putSerializable(BUNDLE_LOCK_DTO, mLockDtoBean);
                    data.putString("BUNDLE_PIC_URL", mPicUrl);
                    LockHighSettingActivity.show(this, data);
                }
                break;
            case R.id.iv_lock_video:
                // Allowed when remote video is on, when the video already shows (the label holds
                // the hang-up text, so the tap closes it) or when the saved doorbell status is 1;
                // otherwise the disabled-feature hint appears.
                if (mLockDtoBean.getReceiveVideo() == 1||getResources().getString(R.string.label_LockControlActivity_hangup).equals(mTxvVideoContent.getText().toString())
                        || SaveUtil.getDoorbellStatus()==1) {
                    toStatusShowVideo();
                } else {
                    showClosedVideoHint();
                }
                break;
            case R.id.ll_lock_sound:
                LogUtil.d("LC-TAG","声音8888888:"+isRecord);
                // isRecord true means sound is on: the tap turns it off with closeSpeakSound and
                // the silent icon, and the reverse tap restores both.
                if (isRecord){
                    isRecord = false;
                    mIvLockSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence));
                    ((CameraGlViewFragment)mLockVideoFragment).closeSpeakSound();
                }else{
                    isRecord = true;
                    mIvLockSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
                    ((CameraGlViewFragment)mLockVideoFragment).openSpeakSound();
                }
                break;
            case R.id.ll_lock_photo:
                ((CameraGlViewFragment)mLockVideoFragment).savePhoto();
                break;
            case R.id.ll_lock_video_sp:
                // isVideo true starts a recording and shows the stop label; the same saveVideo
                // call is made for starting and for stopping.
                if (isVideo){
                    isVideo = false ;
                    mTxvVideo.setText("结束录像");
                }else{
                    isVideo = true ;
                    mTxvVideo.setText("录像");
                }
                ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                break;
            case R.id.ll_lock_focus:
                // Switches between mFoucs 0 with the standard label and mFoucs 1 with the
                // high-definition label, then sends the value to the fragment.
                if (isFoucs){
                    mFoucs = 1;
                    isFoucs = false;
                    mTvLockFocus.setText("高清");
                    mIvLockFocus.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_foucs : R.drawable.ug_ic_foucs);

                }else{
                    mFoucs = 0;
                    isFoucs = true;
                    mTvLockFocus.setText("标清");
                    mIvLockFocus.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_standard_focus : R.drawable.ug_ic_standard_focus);
                }
                ((CameraGlViewFragment)mLockVideoFragment).changeCameraFocus(mFoucs);
                break;
            case R.id.ll_lock_ls_focus:
                // Landscape twin of the focus button; it changes the same flags, so the portrait
                // button shows the right state after hideFullVideoContent copies it back.
                if (isFoucs){
                    isFoucs = false;
                    mFoucs = 1;
                    mTvLockLsFocus.setText("高清");
                    mIvLockLsFocus.setImageResource(R.drawable.ic_lock_ls_focus);

                }else{
                    isFoucs = true;
                    mFoucs = 0;
                    mTvLockLsFocus.setText("标清");
                    mIvLockLsFocus.setImageResource(R.drawable.ic_lock_ls_notfocus);
                }
                ((CameraGlViewFragment)mLockVideoFragment).changeCameraFocus(mFoucs);
                break;
            case R.id.ll_lock_ls_photo:
                ((CameraGlViewFragment)mLockVideoFragment).savePhoto();
                break;
            case R.id.ll_lock_ls_video:
                if (isVideo){
                    isVideo = false ;
                    mTxvLsVideo.setText("结束录像");
                }else{
                    isVideo = true ;
                    mTxvLsVideo.setText("录像");
                }
                ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                break;
            case R.id.ll_lock_ls_sound:
                if (isRecord){
                    isRecord = false;
                    mIvLockLsSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_notsilence_ls_sy));
                    ((CameraGlViewFragment)mLockVideoFragment).closeSpeakSound();
                }else{
                    isRecord = true;
                    mIvLockLsSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_ls_sy));
                    ((CameraGlViewFragment)mLockVideoFragment).openSpeakSound();
                }
                break;
            case R.id.ll_hang_up:
                // Leaves full screen first so the portrait layout returns, then closes the video
                // and ends an active recording.
                hideFullVideoContent();
                if (isShowVideo){
                    closeShowVideo();
                }
                if (!isVideo){
                    ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                }
                break;
            case R.id.fl_message:
                if (CustomClickUtil.isFastClick()) {
                    if (isShowVideo){
                        closeShowVideo();
                    }
                    if (!isVideo){
                        ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                    }
                    SaveUtil.saveNtSetLockDeepInterface(true);
                    Bundle bundle = new Bundle();
                    bundle.putString("HOME_NAME", SaveUtil.loadHomeName());
                    bundle.putLong("HOME_ID", SaveUtil.loadHomeId());

                    MessageActivity.show(this, bundle);
                }
                break;
            case R.id.ll_blue_key: {
                Bundle data = new Bundle();
                data.putLong("LOCK_ID", mLockId);
                data.putLong("LOCK_USER_ID", mLockUserId);
                BlueKeyActivity.show(this, data);
                break;
            }
            case R.id.iv_photo:
                if (!isVideo){
                    ((CameraGlViewFragment)mLockVideoFragment).saveVideo();
                }
                toPhotoInterface();
                break;
        }

    }



    /**
     * Two-tap resize driven by EvenBusLayout 3. A tap more than 2000 ms after the recorded time
     * stores the time and sets isBig from whether the container is wider than the screen. A tap
     * within 2000 ms resizes: big shrinks, small grows. Example on a 1080 px portrait screen: the
     * first tap measures 1280 px, so isBig is true; a second tap 1 s later calls
     * changePortraitVideoSize(1080, 1080, 50).
     */
    public void changeVieoSize() {
        LogUtil.d("LC-TAG", "changeVieoSize: mRlLockVideo.getMeasuredHeight():" + mRlLockVideo.getMeasuredHeight());
        LogUtil.d("LC-TAG", "changeVieoSize: mRlLockVideo.getMeasuredWidth():" + mRlLockVideo.getMeasuredWidth());
        LogUtil.d("LC-TAG", "changeVieoSize: mHeightPixels:" + mHeightPixels);
        if (System.currentTimeMillis() - mExitTime > 2000) {
            mExitTime = System.currentTimeMillis();
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT){
                if (mRlLockVideo.getMeasuredWidth()>mWidthPixels){
                    LogUtil.d("LC-TAG", "changeVieoSize: 1");
                    isBig =  true;
                }else{
                    LogUtil.d("LC-TAG", "changeVieoSize: 2");
                    isBig =  false;
                }
            }else{
                // In landscape the reference is mHeightPixels, the screen height taken in portrait
                // at start-up.
                if (mRlLockVideo.getMeasuredWidth()>mHeightPixels){
                    LogUtil.d("LC-TAG", "changeVieoSize: 1");
                    isBig =  true;
                }else{
                    LogUtil.d("LC-TAG", "changeVieoSize: 2");
                    isBig =  false;
                }
            }

        }else{
            if (isBig){
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT){
                    changePortraitVideoSize(mWidthPixels,mWidthPixels,50);
                }else{
                    changeLandscapeVideoSize(mHeightPixels,80);
                }

            }else{
                if (getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT) {
                    changePortraitVideoSize( mWidthPixels+200,mWidthPixels,140);
                }else{
                    changeLandscapeVideoSize( mHeightPixels +300,230);
                }
            }
        }
    }

    /**
     * Looks up the platform dimension navigation_bar_height by name at run time and returns it in
     * pixels.
     */
    public int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * Closes a showing video, then opens the photo grid only when the bean has both camera UID and
     * password. Both are converted with HexUtil.hexStr2Bytes into strings and passed with the
     * kind, hardware revision and channel 0; otherwise a toast says the folder is empty.
     */
    private void toPhotoInterface() {
        if (isShowVideo){
            closeShowVideo();
        }
       //照片
        SaveUtil.saveNtSetLockDeepInterface(true);
        if (mLockDtoBean!=null&& !TextUtils.isEmpty(mLockDtoBean.getCameraUid())&&!TextUtils.isEmpty(mLockDtoBean.getUidPwd())){
            Bundle mBundle=new Bundle();
            Intent mIntent =new Intent();
            mBundle.putString("kinds",mKinds);
            mBundle.putString("hardware_vision",mLockDtoBean.getHardwareRevision());
            mBundle.putString("dev_uid",new String(HexUtil.hexStr2Bytes(mLockDtoBean.getCameraUid())));//参数一
            mBundle.putString("dev_nickName","Device");//参数二
            mBundle.putString("view_acc","admin");
            mBundle.putString("view_pwd",new String(HexUtil.hexStr2Bytes(mLockDtoBean.getUidPwd())));//参数三
            mBundle.putInt("camera_channel",0);
            mBundle.putString("project","ugogo".equals("smartlock") ? "smartlock" : "ugogo");

            mIntent.putExtras(mBundle);
            mIntent.setClass(this, PhotoGridActivity.class);
            startActivity(mIntent);
        }else{
            ToastUtil.showLayoutToast(LockControlActivity.this, "文件夹暂无内容");
        }
    }



    /**
     * Video needs a gateway (mHaveGateway 1) and the lock online (mOnline 1 from the last reply);
     * otherwise a toast names which of the two is missing.
     */
    private void toStatusShowVideo() {
        if (mHaveGateway==1) {
            if (mOnline==1) {
                showLockProVideo();
            }else{
                ToastUtil.showLayoutToast(LockControlActivity.this, "设备不在线,请检查网络连接");
            }

        }else{
            ToastUtil.showLayoutToast(LockControlActivity.this, "智能门锁没有连接 Wifi,请先连接 Wifi");
        }
    }

    /**
     * One-button notice; a new popup is built on each call.
     */
    public void showClosedVideoHint() {
        mClosedVideoHintPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, easyPopup) -> {
                    TextView txvPopTitle = view.findViewById(R.id.tv_hint);
                    Button btnPopCancel = view.findViewById(R.id.btn_cancel);
                    Button btnPopConfirm = view.findViewById(R.id.btn_confirm);
                    EditText mEtAdminPwd=view.findViewById(R.id.et_admin_pwd);
                    txvPopTitle.setText("远程查看视频功能已关闭，\n请开启该功能后查看!");
                    txvPopTitle.setTextSize(Ui.spToPx(getResources(), 5));
                    mEtAdminPwd.setVisibility(View.GONE);
                    btnPopCancel.setVisibility(View.GONE);
                    btnPopConfirm.setText("确定");

                    btnPopConfirm.setOnClickListener(v -> {
                        easyPopup.dismiss();
                    });
                }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight((int) Ui.dipToPx(getResources(), 160)).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mClosedVideoHintPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs once, for the first lock-info reply. From a call it starts video at once: portrait
     * shows the video and button areas, landscape hides the chrome and the portrait control row.
     * Version 1 goes through openShowCamera, others through toStatusShowVideo. Another source
     * shows the video area without starting it, no source hides it.
     */
    private void showLockProBtn() {
        if (!TextUtils.isEmpty(fromId)) {
            if (fromId.equals(FROM_CALL)) {
                if (getResources().getConfiguration().orientation
                        != Configuration.ORIENTATION_LANDSCAPE) {
                    mLLShowVideo.setVisibility(View.VISIBLE);
                    mFlZhan.setVisibility(View.GONE);
                    mLlBottomButton.setVisibility(View.VISIBLE);
                    onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
                    if (onVideoVersion==1){
                        openShowCamera();
                    }else{
                        toStatusShowVideo();
                    }
                } else {
                // 横屏
                    mLlHaveClose.setVisibility(View.GONE);
                    mFlZhan.setVisibility(View.GONE);
                    mLlBottomButton.setVisibility(View.GONE);
                    mAppbar.setVisibility(View.GONE);
                    mFlOpen.setVisibility(View.GONE);
                    onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
                if (onVideoVersion==1){
                        openShowCamera();
                    }else{
                        toStatusShowVideo();
                    }
                    mLLVideo.setVisibility(View.GONE);
                }
            }else{
                mLLShowVideo.setVisibility(View.VISIBLE);
                mFlZhan.setVisibility(View.GONE);
                mLlBottomButton.setVisibility(View.VISIBLE);
            }

        }else{
            mLLShowVideo.setVisibility(View.GONE);
            mFlZhan.setVisibility(View.GONE);
            mLlBottomButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets recording, sound and focus flags to their defaults, then toggles: a hidden video
     * container leads to the permission check and opening, a visible one is closed.
     */
    private void showLockProVideo() {
        isVideo =true;
        mTxvVideo.setText("录像");
        isRecord = true;
        isFoucs = true;
        isVideo =true;
        if (mRlLockVideo.getVisibility() == View.GONE) {
            checkPer();
        } else {
            closeShowVideo();
        }

    }

    /**
     * Shows the live video once a fragment exists; without one it returns before changing
     * anything. It wires the full-screen button, clears the saved NtSet flag and tells the
     * fragment to show video with the version flag.
     */
    private void openShowVideo() {
        if (mLockVideoFragment == null) {
            return;
        }
        onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
        // For versions other than 1 the four control buttons stay disabled until handler2 message
        // 4, sent after an EvenBusBtn event.
        if (onVideoVersion!=1) {
            mLlLockPhoto.setClickable(false);
            mLlLockVideoSp.setClickable(false);
            mLlLockSound.setClickable(false);
            mLlLockFocus.setClickable(false);
        }
        isShowVideo = true;
        mLlHaveGateway.setVisibility(View.GONE);
        mRlLockVideo.setVisibility(View.VISIBLE);
        mLLVideo.setVisibility(View.VISIBLE);
        mFlLockVideo.setVisibility(View.VISIBLE);
        SaveUtil.saveShowVideo(true);
        ivScreen.setVisibility(View.VISIBLE);
        // Each opening starts in the normal, non-full-screen layout.
        fullStatus = 1;
        // First tap copies the portrait labels into the landscape controls, enters full screen and
        // sizes for landscape; the next tap returns to portrait. A small video (isBig false) gets
        // mHeightPixels with margin 80, a big one mHeightPixels + 300 with 230.
        ivScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullStatus==1){
                    LogUtil.d("LC-TAG", "ivScreen:"+fullStatus);
                    fullStatus = 2;
                    mTxvLsVideo.setText(mTxvVideo.getText().toString());
                    mTvLockLsFocus.setText(mTvLockFocus.getText().toString());
                    ivScreen.setBackgroundResource(R.drawable.ic_close_screen);
                    showFullVideoContent();
                    if (!isBig){
                        changeLandscapeVideoSize(mHeightPixels,80);
                    }else{
                        changeLandscapeVideoSize( mHeightPixels +300,230);
                    }
                }else {
                    hideFullVideoContent();
                    if (isBig){
                        changePortraitVideoSize(mWidthPixels,mWidthPixels,50);
                    }else{
                        changePortraitVideoSize( mWidthPixels+200,mWidthPixels,140);
                    }
                }

            }
        });
        mIvLockVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_hang));
        mTxvVideoContent.setText(getResources().getString(R.string.label_LockControlActivity_hangup));

        if (SaveUtil.getNtSet()){
            SaveUtil.saveNtSet(false);
        }
        if (mLockVideoFragment != null) {
            onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
        }
        // showCameraVideo receives true only for version 1.
        if (onVideoVersion==1){
            ((CameraGlViewFragment)mLockVideoFragment).showCameraVideo(true);
        }else{
            ((CameraGlViewFragment)mLockVideoFragment).showCameraVideo(false);
        }
        mIvLockSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
        mIvLockPhoto.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_photo) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_photo));
        mIvLockVideoSp.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_video) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_video));
        mIvLockFocus.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_standard_focus : R.drawable.ug_ic_standard_focus);
        // The label returns to standard definition while the last mFoucs value is sent to the
        // fragment.
        mTvLockFocus.setText("标清");
        ((CameraGlViewFragment)mLockVideoFragment).changeCameraFocus(mFoucs);


    }

    /**
     * Needs a bean with camera UID and password; without them nothing happens and the old fragment
     * reference stays. The new fragment gets the converted UID as QUAREMEX_UID and replaces
     * whatever fills fl_lock_video. connectCamera then receives the converted UID and password,
     * with true only for version 1.
     */
    public void initCameraFragment() {
        if (mLockDtoBean!=null&&!TextUtils.isEmpty(mLockDtoBean.getUidPwd())&&!TextUtils.isEmpty(mLockDtoBean.getCameraUid())) {
            mLockVideoFragment = new CameraGlViewFragment();
            LogUtil.d("LC-TAG", "参数" + mLockDtoBean.toString());
            Bundle variable = new Bundle();
            variable.putString("QUAREMEX_UID", new String(HexUtil.hexStr2Bytes(mLockDtoBean.getCameraUid())));
            mLockVideoFragment.setArguments(variable);
            fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.fl_lock_video, mLockVideoFragment)
                    .commit();
            onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
            if (onVideoVersion==1){
                ((CameraGlViewFragment)mLockVideoFragment).connectCamera(
                        new String(HexUtil.hexStr2Bytes(mLockDtoBean.getCameraUid())),
                        new String(HexUtil.hexStr2Bytes(mLockDtoBean.getUidPwd())),
                        true);
            }else{
                ((CameraGlViewFragment)mLockVideoFragment).connectCamera(
                        new String(HexUtil.hexStr2Bytes(mLockDtoBean.getCameraUid())),
                        new String(HexUtil.hexStr2Bytes(mLockDtoBean.getUidPwd())),
                        false);
            }

        }
    }

    /**
     * Hides the loading background and restores the video button icon and label without touching
     * the fragment.
     */
    private void closeLoadingVideo() {
        mRlLockBg.setVisibility(View.GONE);
        mIvLockVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_far_video));
        mTxvVideoContent.setText(getResources().getString(R.string.label_LockControlActivity_video));
    }

    /**
     * Hides the video, shows the gateway area, calls closeVoice and stopListening on the fragment
     * and restores the video button; closeSpeakSound follows 500 ms later on an RxJava timer.
     */
    private void closeShowVideo() {

        if (mLockVideoFragment!=null&&((CameraGlViewFragment)mLockVideoFragment).task2 != null) {
            ((CameraGlViewFragment)mLockVideoFragment).task2.cancel();
        }

        mRlLockBg.setVisibility(View.GONE);
        mLlHaveGateway.setVisibility(View.VISIBLE);
        mRlLockVideo.setVisibility(View.GONE);
        mLLVideo.setVisibility(View.GONE);
        SaveUtil.saveShowVideo(false);
        ivScreen.setVisibility(View.GONE);
        if (mLockVideoFragment!=null){
            ((CameraGlViewFragment)mLockVideoFragment).closeVoice();
            ((CameraGlViewFragment)mLockVideoFragment).stopListening();
        }
        mObs = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (mLockVideoFragment!=null){
                    ((CameraGlViewFragment)mLockVideoFragment).closeSpeakSound();
                }
                mObs = null;
            }
        });

        mIvLockVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_far_video));
        mTxvVideoContent.setText(getResources().getString(R.string.label_LockControlActivity_video));
        onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
        // For version 1 it also stops the camera, cancels both watchdogs and the state timer, and
        // resets every start-up flag, so the next openShowCamera begins a clean attempt with one
        // retry allowed again.
        if (onVideoVersion==1) {
            if (mLockVideoFragment != null) {
                Log.d("VideoState","设备状况返回：注销回调======================");
                ((CameraGlViewFragment) mLockVideoFragment).stopCamera();
                if (cdTimer!=null){
                    cdTimer.cancel();
                }
                isCameraConnectStatus = false;
                isFourOpenCamera = false;
                isAgainContent = false;
                isOpenInterfaceFail = false;
                isOpenCameraFail = true;
                if (handler2!=null){
                    handler2.removeCallbacks(runnable1);
                    handler2.removeCallbacks(runnable);

                }
                isConnectStatus = true;
            }
        }


    }

    /**
     * 演示模式下开锁前的提示
     */
    private void openIsDemo() {
        // Shows one demo-mode dialog at a time; confirming dismisses it and runs openLock.
        if (mOpenIsDemoDialog != null && mOpenIsDemoDialog.isShowing()) {
            return;
        }
        mOpenIsDemoDialog = new EditProjectDialog(this,
                true,
                false,
                new EditProjectDialog.EditProjectListenter() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void submitSuccess() {
                        mOpenIsDemoDialog.dismiss();
                        openLock();
                    }
                });
        mOpenIsDemoDialog.setTitle("演示模式");
        mOpenIsDemoDialog.setContent("当前为演示模式，请谨慎操作！\n如需解除演示模式，请联系销售商！");
        mOpenIsDemoDialog.show();
    }


    /**
     * 开锁
     */
    @SuppressLint("CheckResult")
    private void openLock() {
        // Does nothing while mOpenKey is false. Otherwise both buttons lock, the presenter is
        // asked to open with kind, firmware and gateway flag, and a 10-second main-thread timer
        // starts.
        if (mOpenKey) {

            mOpenKey = false;
            mCloseKey = false;
            mPresenter.openLock(mKinds, mFirmwareRevision, mHaveGateway);
            LogUtil.d("LC-TAG", "LockControlActivity:" + mFirmwareRevision);


            // 10秒后恢复原来的图片
            mOpenDisposable = Observable.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {

                        // The timer releases the buttons only when the open ran over BLE; for
                        // other channels they wait for onOpenEnd, onResetOpenButtonStatus or a
                        // popup cancel.
                        if (mOpenChannel ==CHANNEL_BLE) {
                            mOpenKey = true;
                            mCloseKey = true;
                            try {
                                mIvKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                                mIvHaveCloseKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    });
        }
    }

    /**
     * 关门
     */
    private void closeLock() {
        // Same pattern for closing. Its timer reopens only mCloseKey and the close image, so
        // mOpenKey stays false until onCloseLockSuccess, onCLoseLockFail or
        // onResetOpenButtonStatus.
        if (mCloseKey) {
            mCloseKey = false;
            mOpenKey = false;
            mPresenter.closeLock();
            // 10秒后恢复原来的图片
            mCloseDisposable = Observable.timer(10, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mCloseKey = true;
                        try {
                            mIvHaveCloseClose.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    });
        }

    }

    /**
     * The poll response replaces the lock fields taken from the launch bundle, including mKinds
     * and mLockDtoBean.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getUserLockInfoOnSuccess(RspGetUserLockInfoBean userLockInfoBean) {
        // Clearing isFirst means a later initData run skips the one-off request.
        isFirst = false;
        mLockId = userLockInfoBean.getLockId();
        mLockUserId = userLockInfoBean.getLockUserId();
        mTvTitle.setText(userLockInfoBean.getName());
        mKinds = userLockInfoBean.getKinds();
        mLockDtoBean = userLockInfoBean.getLockDto();
        mHaveGateway = userLockInfoBean.getHaveGateway();
        mOnline = userLockInfoBean.getOnline();
        // the home pages launch without the kinds and the gateway
        mCurrentbean = getModelBean(mKinds);
        decideShareKey();
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1&&mHaveGateway==1) mIvPhoto.setVisibility(View.VISIBLE);

        // isVideoPush makes showLockProBtn handle only the first reply.
        if (isVideoPush){
            isVideoPush = false;
            showLockProBtn();
        }
        //摄像头
        initOpenCameraFragment();
        // The NtSet flag is consumed here: it is cleared and the video starts, through
        // openShowCamera for version 1 or toStatusShowVideo otherwise.
        if (SaveUtil.getNtSet()){
            mLLShowVideo.setVisibility(View.VISIBLE);
            mFlZhan.setVisibility(View.GONE);
            mLlBottomButton.setVisibility(View.VISIBLE);
            SaveUtil.saveNtSet(false);
            onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
            if (onVideoVersion==1){
                openShowCamera();
            }else{
                toStatusShowVideo();
            }

        }

        // Tiles, battery and picture are all updated from this same reply.
        hasGatewayStatus(userLockInfoBean);

        mGroupType = userLockInfoBean.getGroupType();

        //是否开启蓝牙钥匙
        if(isShowShareKey){
            mTxvShareKey.setText("蓝牙钥匙");
        }else{
            mTxvShareKey.setText("临时密码");
        }

    }

    /**
     * Turns one reply into the status display. The gateway animation plays only for kinds whose
     * getLockNetMode is not 0, on a change of hasGateway; kinds 010D and 011A also swap between
     * the open-and-close pair and the single open key. Online colours, tile texts, battery,
     * picture and tile visibility follow.
     */
    @SuppressLint("CheckResult")
    private void hasGatewayStatus(RspGetUserLockInfoBean userLockInfoBean) {
        //是否有网关0-没有（不在线）， 1-有（在线/不在线）
       if (mPlayAnimatorSum == 0 && Common.DeviceInfo.Kind.getLockNetMode(mKinds) != 0 && userLockInfoBean.getLockDto().getHasGateway() == 1) {
           // Example with replies whose hasGateway is 1, 1, 0: the first slides the image and
           // raises the counter, the second changes nothing because the counter is 1, the third
           // slides it back and resets the counter.
           startGatewayAnimater();
           if (mKinds.equals("010D") || mKinds.equals("011A")) {
               showDoubleKey();
           }
        }else if (mPlayAnimatorSum != 0 && Common.DeviceInfo.Kind.getLockNetMode(mKinds) != 0 && userLockInfoBean.getLockDto().getHasGateway() == 0){
            startNoGatewayAnimator();

            if (mKinds.equals("010D")|| mKinds.equals("011A")) {
                showOnlyOpen();
            }
        }

        //在线状态显示
        int online = userLockInfoBean.getOnline();
        // Offline turns the badge into the grey GIF and every tile, icon and the battery text
        // grey; online restores the white versions.
        if (online == 0) {
            RequestOptions options = new RequestOptions()
                    .fitCenter();
            Glide.with(this).asGif()
                    .load(R.drawable.gif_lockcontrol_online2_white)
                    .apply(options)
                    .into(mIvOnline2);
            changeOnlineStatus("#cccccc", "离线", R.drawable.ic_lockcontrol_offline);
            changeStatus("#cccccc", mTvShutDoor, R.drawable.ic_lock_close_ok_grey, mIvShutDoor);
            changeStatus("#cccccc", mTvLocked, R.drawable.ic_lock_close_grey, mIvLocked);
            changeStatus("#cccccc", mTvInsurance, R.drawable.ic_lock_open_grey, mIvInsurance);
            changeStatus("#cccccc", mTvGarrison, R.drawable.ic_lock_garrison_grey, mIvGarrison);
            mTvBattery.setTextColor(Color.parseColor("#cccccc"));
        } else {
            isFirst = false;
            mIvOnline2.setImageResource(R.drawable.ic_lock_line_normal);
            changeOnlineStatus("#ffffff", "在线", R.drawable.ic_lockcontrol_online);
            changeStatus("#ffffff", mTvShutDoor, R.drawable.ic_lock_close_ok, mIvShutDoor);
            changeStatus("#ffffff", mTvLocked, R.drawable.ic_lock_close, mIvLocked);
            changeStatus("#ffffff", mTvInsurance, R.drawable.ic_lock_open, mIvInsurance);
            changeStatus("#ffffff", mTvGarrison, R.drawable.ic_lock_garrison, mIvGarrison);
            mTvBattery.setTextColor(Color.WHITE);
        }
        // Texts follow the reply even for tiles that showLockFunSwitch hides; 0 selects the
        // negative text in each case.
        mTvShutDoor.setText(userLockInfoBean.getShutDoor()==0?R.string.label_devicefragment_unshutDoor:R.string.label_devicefragment_shutDoor);
        // Kinds 010D and 010C use literal lock texts instead of the string resources.
        if (mKinds.equals("010D")||mKinds.equals("010C")) {
            mTvLocked.setText(userLockInfoBean.getLocked()==0?"未上锁":"已上锁");
        }else{
            mTvLocked.setText(userLockInfoBean.getLocked()==0?R.string.label_devicefragment_unlocked:R.string.label_devicefragment_locked);
        }
        mTvInsurance.setText(userLockInfoBean.getInsurance()==0?R.string.label_devicefragment_uninsurance:R.string.label_devicefragment_insurance);
        mTvGarrison.setText(userLockInfoBean.getOnlineProtection()==0?R.string.label_devicefragment_unonlineProtection:R.string.label_devicefragment_onlineProtection);

        //电量显示
        int battery = userLockInfoBean.getElectricity();
        LogUtil.d("LC-TAG", "电量百分比：" + battery + "%");
        changeElecIcon(userLockInfoBean, battery);

        // The picture is replaced only when the reply carries one, so an empty value keeps the
        // previous image.
        if (!TextUtils.isEmpty(userLockInfoBean.getPicture())) {
            mPicUrl = userLockInfoBean.getPicture();
            LogUtil.d("LC-TAG", "锁控制页图片：" + SaveUtil.getPictureDomain() + mPicUrl);
            //锁图片
            RequestOptions options = new RequestOptions()
                    .fitCenter()//非等比缩放沾满ImageView
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this)
                    .load(SaveUtil.getPictureDomain() + mPicUrl)
                    .apply(options)
                    .into(mIvLockControl);
        }
        showLockFunSwitch();
    }

    /**
     * Decides which status tiles exist for this kind. mCurrentbean is resolved from the kind of
     * the last lock info. Without it, nothing changes.
     */
    private void showLockFunSwitch() {
        // Each tile shows when the kind's switch is non-zero, with extra conditions for the door
        // and insurance tiles.
        if(mCurrentbean!= null){
            // 显示在线
            if(mCurrentbean.getOnline() == 0){
                mFlOnline2.setVisibility(View.GONE);
            }else{
                mFlOnline2.setVisibility(View.VISIBLE);
            }
            // 显示关门
            if(mCurrentbean.getShutDoor() == 1){
                // Only kind 010D can show the door tile, and only when its firmware passes the
                // comparison with "1.0.19"; then a magnet id of 0 hides it. When 010D fails that
                // comparison the tile keeps its earlier visibility.
                switch (mKinds) {
                    case "010D":
                        if(VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(),"1.0.19")){
                            if(mLockDtoBean.getLockMagnetId() == 0){
                                mFlShutDoor.setVisibility(View.GONE);
                            }else{
                                mFlShutDoor.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                    default:
                        mFlShutDoor.setVisibility(View.GONE);
                        break;
                }
            }else{
                mFlShutDoor.setVisibility(View.GONE);
            }
            // 显示上锁
            if(mCurrentbean.getLocked() == 0){
                mFlLocked.setVisibility(View.GONE);
            }else{
                mFlLocked.setVisibility(View.VISIBLE);
            }
            // 显示保险
            if(mCurrentbean.getInsurance() == 0 ||mLockDtoBean.getInsuranceDetect()==1){
                mFlInsurance.setVisibility(View.GONE);
            }else{
                mFlInsurance.setVisibility(View.VISIBLE);
            }
            // 显示在线保护
            if(mCurrentbean.getOnlineProtection() == 0){
                mFlGarrison.setVisibility(View.GONE);
            }else{
                mFlGarrison.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Layout with separate open and close buttons; showOnlyOpen does the reverse.
     */
    private void showDoubleKey() {
        mLlHaveClose.setVisibility(View.VISIBLE);
        mIvKey.setVisibility(View.GONE);
    }

    private void showOnlyOpen() {
        mLlHaveClose.setVisibility(View.GONE);
        mIvKey.setVisibility(View.VISIBLE);
    }



    //电量图标和电量状态显示
    private void changeElecIcon(RspGetUserLockInfoBean userLockInfoBean,int battery) {
        // Picks the icon pair for the largest threshold not above the value: 85 uses the 80 icons,
        // 5 the 5 icons, 3 or a negative value the empty ones. The grey variant is used when the
        // reply says offline.
        if (battery >= 90) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_full, R.drawable.ic_lockcontrol_battery_full_grey);
        } else if (battery >= 80) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_80, R.drawable.ic_lockcontrol_battery_80_grey);
        } else if (battery >= 70) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_70, R.drawable.ic_lockcontrol_battery_70_grey);
        } else if (battery >= 60) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_60, R.drawable.ic_lockcontrol_battery_60_grey);
        } else if (battery >= 50) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_50, R.drawable.ic_lockcontrol_battery_50_grey);
        } else if (battery >= 40) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_40, R.drawable.ic_lockcontrol_battery_40_grey);
        } else if (battery >= 30) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_30, R.drawable.ic_lockcontrol_battery_30_grey);
        } else if (battery >= 20) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_20, R.drawable.ic_lockcontrol_battery_20_grey);
        } else if (battery >= 10) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_10, R.drawable.ic_lockcontrol_battery_10_grey);
        } else if (battery >= 5) {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_5, R.drawable.ic_lockcontrol_battery_5_grey);
        } else {
            changeBatteryStatus(userLockInfoBean.getOnline(), battery, R.drawable.ic_lockcontrol_battery_empty, R.drawable.ic_lockcontrol_battery_empty_grey);
        }
    }

    /**
     * Parses the saved function-switch JSON on every call and returns the first model whose kinds
     * equals the argument; null when nothing is saved or no entry matches. kinds must not be null,
     * since equals is called on it.
     */
    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String kinds) {
        String json = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("LC-TAG", "设备列表：" + json);
        if (!TextUtils.isEmpty(json)) {
            List<RspLockKindsFunSwitcherBean.ModelBean> model = GsonUtil.getGson().fromJson(json, RspLockKindsFunSwitcherBean.class).getModel();
            for (RspLockKindsFunSwitcherBean.ModelBean modelBean : model) {
                if (kinds.equals(modelBean.getKinds())) {
                    return modelBean;
                }
            }
        }
        return null;
    }


    /**
     * 没有网关的动画
     */
    private void startNoGatewayAnimator() {
        // Hides the tiles and online badge at once and moves the image right by a sixth of its
        // width over 800 ms. With a 600 px image that startGatewayAnimater had moved to -100, it
        // returns to 0.
        mLlLockStatus.setAlpha(0);
        mFlOnline2.setAlpha(0);
        int width = mIvLockControl.getWidth();
        mIvLockControl.animate().setDuration(800).translationXBy(width / 6.0f);
        mPlayAnimatorSum = 0;
    }

    /**
     * 有网关的动画
     */
    private void startGatewayAnimater() {
        // Moves the image to an absolute translation of minus a sixth of its width over 800 ms,
        // then fades the tiles in over 400 ms. Raising the counter keeps the next reply from
        // playing it again.
        int width = mIvLockControl.getWidth();
        mIvLockControl.animate().setDuration(800).translationX(width / -6.0f);
        mLlLockStatus.animate()
                .setStartDelay(800)
                .setDuration(400)
                .alpha(1);
        // Net mode 2 leaves the online badge transparent.
        if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) != 2) {
            mFlOnline2.animate()
                    .setStartDelay(800)
                    .setDuration(400)
                    .alpha(1);
        }
        mPlayAnimatorSum++;
    }

    /**
     * 修改判断门状态的状态
     *
     * @param color
     * @param status
     * @param resIdColosrOk
     * @param img
     */
    private void changeStatus(String color, @NonNull TextView status, @DrawableRes int resIdColosrOk, ImageView img) {
        // color must be a form Color.parseColor accepts, such as #cccccc, or it throws
        // IllegalArgumentException.
        status.setTextColor(Color.parseColor(color));
        img.setImageResource(resIdColosrOk);
    }

    /**
     * 电量文字和电池图标显示
     *
     * @param online
     * @param battery
     * @param resIdOk
     * @param resIdGray
     */
    @SuppressLint("SetTextI18n")
    private void changeBatteryStatus(int online, int battery, @DrawableRes int resIdOk, @DrawableRes int resIdGray) {
        // The text is clamped to 0–100, so -1 shows 0% and 120 shows 100%; the icon pair comes
        // from the caller's threshold, grey when online is 0.
        if (battery < 0) {
            mTvBattery.setText("0%");
        } else if (battery > 100) {
            mTvBattery.setText("100%");
        } else {
            mTvBattery.setText(battery + "%");
        }
        if (online == 0) {
            mIvBattery.setImageResource(resIdGray);
        } else {
            mIvBattery.setImageResource(resIdOk);
        }
    }

    /**
     * 在线状态显示
     * @param color
     * @param status
     * @param resIdOk
     */
    private void changeOnlineStatus(String color, String status, @DrawableRes int resIdOk) {
        mTvOnline.setTextColor(Color.parseColor(color));
        mTvOnline.setText(status);
        mIvOnline.setImageResource(resIdOk);
    }


    /**
     * 蓝牙状态变化
     *
     * @param bleStatus
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBleStatusChange(int bleStatus) {
        // Maps 1 to the connected icon, 2 to the connecting GIF and any other value to the normal
        // icon.
        int res = R.drawable.ic_ble_normal;
        switch (bleStatus) {
            case 1:
                res = R.drawable.ic_ble_connected;
                break;
            case 2:
                res = R.drawable.gif_ble_connecting;
                break;
            default:
                break;
        }
        // Same resource as last time: skip, so a GIF already playing is not reloaded.
        if (mBleDrawbleResId == res) {
            return;
        }
        mBleDrawbleResId = res;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(this)
                .load(mBleDrawbleResId)
                .apply(requestOptions)
                .into(mIvBle);
    }

    /**
     * The lock was reset, so the screen returns to MainActivity2 and closes.
     */
    @Override
    public void onLockReset() {
        MainActivity2.show(this);
        finish();
    }

    EasyPopup mSetPWDPop;

    /**
     * Confirming opens PwdManagerActivity with lock id, lock user id and group type; cancelling
     * only dismisses.
     */
    @Override
    public void showSetPWD() {
        mSetPWDPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, easyPopup) -> {
                    TextView txvPopTitle = view.findViewById(R.id.tv_hint);
                    Button btnPopCancel = view.findViewById(R.id.btn_cancel);
                    Button btnPopConfirm = view.findViewById(R.id.btn_confirm);
                    EditText mEtAdminPwd = view.findViewById(R.id.et_admin_pwd);
                    txvPopTitle.setText("暂未设置开锁密码，前往设置？");
                    mEtAdminPwd.setVisibility(View.GONE);
                    btnPopConfirm.setText("确定");
                    btnPopCancel.setText("取消");

                    btnPopConfirm.setOnClickListener(v -> {
                        LogUtil.d("LC-TAG", "点击了确认-----------");
                        easyPopup.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putLong("LOCK_ID", mLockId);
                        //锁的userId
                        bundle.putLong("LOCK_USER_ID", mLockUserId);
                        bundle.putInt("GROUPTYPE", mGroupType);
                        PwdManagerActivity.show(this, bundle);
                    });

                    btnPopCancel.setOnClickListener(v -> {
                        easyPopup.dismiss();
                    });
                }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight((int) Ui.dipToPx(getResources(), 160)).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mSetPWDPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 1 is success, 0 a failure dialog whose text depends on mOpenRemote, any other value the
     * electronic deadlock message. Each case stops the 10-second timer, and the buttons are
     * released at the end.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onOpenEnd(int status) {
        if (status == 1) {
            LogUtil.d("LC-TAG", "onEventBle: 门已开1");
            showMsg("开门成功");
            if (mOpenDisposable != null && !mOpenDisposable.isDisposed()) {
                mOpenDisposable.dispose();
            }
        } else if(status==0){
            // Only one failure dialog is kept; a repeat while it shows returns early, before the
            // buttons are released.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            dialog = new EditProjectDialog(this,
                    true,
                    false,
                    new EditProjectDialog.EditProjectListenter() {
                        @Override
                        public void submitSuccess() {
                            super.submitSuccess();
                            dialog.dismiss();
                        }
                    });
            if (mOpenRemote){
                dialog.setTitle("开门失败\n请靠近门锁后重试");
            } else{
                dialog.setTitle("开门失败\n请靠近门锁后重试或打开远程开锁功能");
            }


            dialog.show();
            dialog.getContent().setVisibility(View.GONE);
            dialog.getTitleView().setTextSize(Ui.spToPx(getResources(), 5));
            if (mOpenDisposable != null && !mOpenDisposable.isDisposed()) {
                mOpenDisposable.dispose();
            }
        }else {
            showMsg("电子反锁已打开，请先解除！");
            if (mOpenDisposable != null && !mOpenDisposable.isDisposed()) {
                mOpenDisposable.dispose();
            }
        }
        onResetOpenButtonStatus();
    }

    private EditProjectDialog dialog;



    /**
     * Restores both key images and reopens both gates; called from onOpenEnd and from a repeated
     * press during a BLE open.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onResetOpenButtonStatus() {
        mIvKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvHaveCloseKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mOpenKey = true;
        mCloseKey = true;
    }

    /**
     * 远程开门密码dialog
     */
    private EditProjectDialog mRemoteInputPwdDialog;

    /**
     * Password dialog for remote opening. Submit sends remoteOpen with the typed text. Cancel
     * reopens only mOpenKey and the key images, not mCloseKey.
     */
    @Override
    public void onShowRemoteInputPwd() {
        mRemoteInputPwdDialog = new EditProjectDialog(this,
                false,
                true,
                new EditProjectDialog.EditProjectListenter() {
                    @Override
                    public void submitTXTSuccess(String txt) {
                        mRemoteInputPwdDialog.dismiss();
                        //调用远程开门
                        mPresenter.remoteOpen(mLockId,
                                txt);

                    }

                    @Override
                    public void onCancel() {
                        mOpenKey = true;
                        mIvKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mIvHaveCloseKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mRemoteInputPwdDialog.dismiss();
                    }
                });
        mRemoteInputPwdDialog.setTitle("验证用户密码");
        mRemoteInputPwdDialog.show();
    }

    /**
     * Stops the close timer and reopens both gates; kind 010D reports locking, other kinds door
     * closing.
     */
    @Override
    public void onCloseLockSuccess() {
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
        mIvHaveCloseClose.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);
        mCloseKey = true;
        mOpenKey = true;
        if ("010D".equals(mKinds)){
            showMsg("上锁成功");
        }else {
            showMsg("关门成功");
        }

    }

    @Override
    public void onCLoseLockFail() {
        if (mCloseDisposable != null) {
            mCloseDisposable.dispose();
        }
        mIvHaveCloseClose.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_close_select : R.drawable.ug_iv_lock_close_select);
        mCloseKey = true;
        mOpenKey = true;
        if ("010D".equals(mKinds)){
            showMsg("上锁失败");
        }else {
            showMsg("关门失败");
        }
    }

    /**
     * Channel choice: BLE calls blueOpen, remote opens the password dialog, and the confirm button
     * acts as cancel, reopening mOpenKey and the key images.
     */
    @Override
    public void showOpenDoorChannel() {
        mOpenDoorChannelPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_opendoor_channel)
                .setOnViewListener((view, easyPopup) -> {
                    ImageView mIvChannelBle = view.findViewById(R.id.iv_channel_ble);
                    ImageView mIvRemoteBle = view.findViewById(R.id.iv_channel_remote);
                    LinearLayout mLlBleOpen = view.findViewById(R.id.ll_ble_open);
                    LinearLayout mLlRemoteOpen = view.findViewById(R.id.ll_remote_open);
                    Button btnConfirm = view.findViewById(R.id.btn_confirm);
                    mIvChannelBle.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_opendoor_channel_ble : R.drawable.ug_ic_opendoor_channel_ble);
                    mIvRemoteBle.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_opendoor_channel_remote : R.drawable.ug_ic_opendoor_channel_remote);

                    mLlBleOpen.setOnClickListener(v -> {
                        mPresenter.blueOpen();
                        mOpenDoorChannelPop.dismiss();
                    });

                    mLlRemoteOpen.setOnClickListener(v -> {
                        mOpenDoorChannelPop.dismiss();
                        onShowRemoteInputPwd();
                    });

                    // Cancelling leaves mCloseKey as it was.
                    btnConfirm.setOnClickListener(v -> {
                        LogUtil.d("LC-TAG", "取消开锁选择");
                        mOpenKey = true;
                        mIvKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mIvHaveCloseKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
                        mOpenDoorChannelPop.dismiss();
                    });

                }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight((int) Ui.dipToPx(getResources(), 180)).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mOpenDoorChannelPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onKeyStatusChangeNormal() {
        mIvKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
        mIvHaveCloseKey.setImageResource("ugogo".equals("smartlock") ? R.drawable.iv_lock_open_select : R.drawable.ug_iv_lock_open_select);
    }

    @Override
    public void onRemoteOpenSuccess() {
        showMsg("远程开门成功");
    }

    @Override
    public void onRemoteOpenFail(String message) {
        showMsg(message);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(LockControlActivity.this, msg);
    }


    /**
     * Runs on the UI thread. The first call delegates to initLoading; later calls show the
     * existing popup when it is not already showing.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop!=null){
                    if (!loadingIsShow()){
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                }else{
                    initLoading();
                }
            }
        });

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        dismissLoading();
    }

    /**
     * After the base handling, the throwable's message appears as a toast.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showLayoutToast(this, e.getMessage());
    }



    /**
     * Always saves FROM_CALL as the source, whatever the real launch source was.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(FROM_INTERFACE,FROM_CALL);
        super.onSaveInstanceState(outState);
    }

    /**
     * A recreated instance therefore gets fromId FROM_CALL, returns to MainActivity2 on back and
     * starts video from the first reply.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fromId = savedInstanceState.getString(FROM_INTERFACE);
    }

    /**
     * Information dialog; its refresh callback does nothing. It is skipped while the activity is
     * finishing.
     */
    public void loadThreeCloseVideo(String mMessage) {
        VideoThreeFailDialog failDialog = new VideoThreeFailDialog(this, new VideoFailDialog.videoFailListenter() {
            @Override
            public void refreshVideo() {
            }

        }, mMessage);
        if (!isFinishing()) {
            failDialog.show();
        }
    }

    /**
     * Receives every posted object and dispatches by type; types not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(Object event) {
        // EvenBusInfo only closes the video.
        if (event instanceof EvenBusInfo) {
            closeShowVideo();
        }else if (event instanceof EvenBusRefreshVideo) {
            // Timeout from the video layer: version 1 closes the video and explains why, other
            // versions leave the screen.
            onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds, mLockDtoBean.getHardwareRevision());
            if (onVideoVersion==1){
                Log.d("VideoState","设备状况返回：  3分钟关闭视频.....");
                closeShowVideo();
                loadThreeCloseVideo("视频查看超时\n已自动断开连接");
            }else{
                finish();
            }
        }else if(event instanceof EvenBusLayout){
            EvenBusLayout bean = (EvenBusLayout) event;
            LogUtil.d("LC-TAG","EvenBusLayout:"+bean.getLayout());
            // Layout 1 hides all chrome around the video and 2 restores it. Layout 3 feeds
            // changeVieoSize and in landscape shows the control bar for five seconds.
            if (bean.getLayout()==1){
                mLLVideo.setVisibility(View.GONE);
                mLlHaveClose.setVisibility(View.GONE);
                mFlZhan.setVisibility(View.GONE);
                mLlBottomButton.setVisibility(View.GONE);
                mAppbar.setVisibility(View.GONE);
                mFlOpen.setVisibility(View.GONE);
            }else if (bean.getLayout()==2){
                mLLVideo.setVisibility(View.VISIBLE);
                mLlHaveClose.setVisibility(View.VISIBLE);
                mFlZhan.setVisibility(View.GONE);
                mLlBottomButton.setVisibility(View.VISIBLE);
                mAppbar.setVisibility(View.VISIBLE);
                mFlOpen.setVisibility(View.VISIBLE);
            }else if (bean.getLayout()==3){
                changeVieoSize();
                LogUtil.d("LC-TAG", "点击显示按钮，过几秒隐藏");
                if (!(getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT)) {
                    mLlLsVideo.setVisibility(View.VISIBLE);
                    // The background thread sleeps 5000 ms, then posts message 0 to the
                    // main-thread handler, which hides the bar; turning back to portrait drops
                    // that message.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5000);
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        }else if (event instanceof EvenBusDialogVideo) {
            closeShowVideo();
            // Refresh dialog whose button finishes the screen.
            VideoFailRefreshDialog failDialog = new VideoFailRefreshDialog(this, new VideoFailRefreshDialog.videoFailListenter() {
                @Override
                public void refreshVideo() {
                   finish();
                }
            });
            failDialog.show();

        }else if(event instanceof EvenBusFourCameraStatus){
            EvenBusFourCameraStatus bean = (EvenBusFourCameraStatus) event;
            // Statuses 1 and 2 open the video for version 1 while an attempt is active, after
            // stopping the 40-second watchdog and the state timer. device_state_null is set first
            // so a pending timeout does not retry.
            if (bean.cameraStatus==1||bean.cameraStatus==2){
                onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
                if (onVideoVersion==1) {
                    PreferenceUtil.getInstance().putBoolean("device_state_null",true);
                    Log.d("VideoState","设备状况返回：打开视频===========four===========");
                    if (isFourOpenCamera){
                        Log.d("VideoState","设备状况返回：打开视频=========视频状态=====four========");
                        mProgressBar.setVisibility(View.GONE);
                        mTxvPbContent.setVisibility(View.GONE);
                        if (handler2!=null){
                            handler2.removeCallbacks(runnable1);
                        }
                        if (cdTimer!=null){
                            cdTimer.cancel();
                        }
                        openShowVideo();
                    }
                }
            }
        }else if(event instanceof EvenBusCameraStatus){
            EvenBusCameraStatus bean = (EvenBusCameraStatus) event;
            // Status 9 follows the same steps as the four-camera event above.
            if (bean.cameraStatus ==9){
                onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
                if (onVideoVersion==1) {
                    Log.d("VideoState","设备状况返回：打开视频");
                    if (isFourOpenCamera){
                        PreferenceUtil.getInstance().putBoolean("device_state_null",true);
                        Log.d("VideoState","设备状况返回：打开视频=========视频状态22222=============");
                        mProgressBar.setVisibility(View.GONE);
                        mTxvPbContent.setVisibility(View.GONE);
                        if (handler2!=null){
                            handler2.removeCallbacks(runnable1);
                        }
                        if (cdTimer!=null){
                            cdTimer.cancel();
                        }

                        openShowVideo();
                    }
                }
            }else{
                // Any other status opens the video the first time it arrives for version 1. A
                // second one before closeShowVideo clears isCameraConnectStatus shows the
                // connection-failure popup.
                if (mLockDtoBean!=null){
                    if (!isCameraConnectStatus){
                        isCameraConnectStatus = true;
                        onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
                        if (onVideoVersion==1) {
                            PreferenceUtil.getInstance().putBoolean("device_state_null",true);
                            Log.d("VideoState","设备状况返回：打开视频======================");
                            if (isFourOpenCamera){
                                Log.d("VideoState","设备状况返回：打开视频=========视频状态=============");
                                mProgressBar.setVisibility(View.GONE);
                                mTxvPbContent.setVisibility(View.GONE);
                                if (handler2!=null){
                                    handler2.removeCallbacks(runnable1);
                                }
                                if (cdTimer!=null){
                                    cdTimer.cancel();
                                }

                                openShowVideo();
                            }
                        }
                    }else{
                        showPrivacyAgreementPop();
                    }

                }

            }

        }else if(event instanceof EvenBusBtn){
            // After 2.5 seconds handler2 message 4 re-enables the control buttons disabled during
            // start-up.
            mObs = Observable.timer(2500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                    handler2.sendEmptyMessage(4);
                    if (mObs!=null){
                        mObs.dispose();
                    }
                    mObs = null;
                }
            });
        }else if(event instanceof EvenBusVersion){
            // Uploads the camera version reported by the video layer for this lock; both result
            // callbacks are empty.
            Log.d("VideoState","设备状况返回   版本信息执行网络请求==3333333=="+mLockDtoBean.getCameraRevision());
            EvenBusVersion bean = (EvenBusVersion) event;
            Log.d("VideoState","设备状况返回   版本信息执行网络请求"+bean.getVersion());
            ReqUploadCameraVersion version = new ReqUploadCameraVersion();
            version.setLockId(mLockId);
            version.setCameraRevision(bean.getVersion());
            mPresenter.uploadCameraRevision(version);
        }else if(event instanceof RefreshLockControlBean){
            getOnceUserLockInfo();
        }
    }

    /**
     * Shows the camera connection failure popup, at most one at a time. Its width is 85% of the
     * display width, for example 918 px on a 1080 px display. Its button finishes the screen.
     */
    private void showPrivacyAgreementPop() {
       if (mCameraLockConnectFail == null || !mCameraLockConnectFail.isShowing()) {
           Display defaultDisplay = getWindowManager().getDefaultDisplay();
           mCameraLockConnectFail = EasyPopup.create()
                   .setContentView(this, R.layout.layout_cameraconnect_fail_dialog)
                   .setOnViewListener((view, easyPopup) -> {
                       view.findViewById(R.id.btn_submit)
                           .setOnClickListener(v -> {
                               finish();
                              mCameraLockConnectFail.dismiss();
                           });

                   })
                   .setWidth((int) (defaultDisplay.getWidth() * 0.85))
                   .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                   .setBackgroundDimEnable(true)
                   .setFocusAndOutsideEnable(true)
                   .apply();
           mCameraLockConnectFail.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
       }

    }

    public EditProjectDialog mCameraConnectCloseFailDialog;

    private EasyPopup mCameraLockConnectFail;

    /**
     * super.onBackPressed() runs first. In landscape a new instance starts with the current lock
     * data, plus camera extras and FROM_MAIN for camera kinds; in portrait a call launch also
     * opens MainActivity2.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isConfiguration) {
            if(fromId != null && fromId.equals(FROM_CALL)){
                MainActivity2.show(this);
                finish();
            }
        }else{
            Bundle data = new Bundle();
            data.putLong(LOCK_ID, mLockId);
            data.putString(BLE_MAC_ADDRESS, mBleAddress);
            data.putString(FIRMWARE_REVISION, mFirmwareRevision);
            data.putString(LOCK_PIC, mPicUrl);
            data.putString(BUNDLE_KINDS, mKinds);
            data.putLong(BUNDLE_LOCK_USER_ID, mLockUserId);
            data.putSerializable(BUNDLE_LOCK_DTO, mLockDtoBean);
            data.putInt(BUNDLE_LOCK_HAVE_GATEWAY, mHaveGateway);
            if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1){
                data.putString(CAMERA_UID, mLockDtoBean.getCameraUid());
                data.putString(UID_PWD, mLockDtoBean.getUidPwd());
                data.putString(FROM_INTERFACE, FROM_MAIN);
            }
            LockControlActivity.show(this,data);
        }

    }

    /**
     * Updates the fragment's views and the video size for the new orientation. Landscape sets
     * isConfiguration; portrait clears it and drops pending bar-hide messages.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtil.d("LC-TAG", "onConfigurationChanged 横屏");
            isConfiguration = true;
            ((CameraGlViewFragment)mLockVideoFragment).initViewLandscape();
            if (!isBig){
                changeLandscapeVideoSize(mHeightPixels,80);
            }else{
                changeLandscapeVideoSize( mHeightPixels +300,230);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isConfiguration = false;
            LogUtil.d("LC-TAG", "onConfigurationChanged 竖屏");
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
            ((CameraGlViewFragment)mLockVideoFragment).initView();
            if (isBig){
                changePortraitVideoSize(mWidthPixels,mWidthPixels,50);
            }else{
                changePortraitVideoSize( mWidthPixels+200,mWidthPixels,140);
            }

        }
    }

    /**
     * Version 1 starts the staged camera start with isFourStatus true; other versions show the
     * already prepared fragment directly.
     */
    private void openNoVersionLockVideo() {
        onVideoVersion = Common.DeviceInfo.onDifferentiateVideoVersion(mKinds,mLockDtoBean.getHardwareRevision());
        if (onVideoVersion==1){
            isFourStatus = true;
            openShowCamera();
        }else{
            openShowVideo();
        }
    }

    /**
     * Opens the video only when both permissions are held; otherwise EasyPermissions asks, and the
     * outcome continues in onPermissionsGranted or onPermissionsDenied. Below API 23 permissions
     * are granted at install, so it opens directly.
     */
    private void checkPer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查是否获得了权限（Android6.0运行时权限）
            if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                openNoVersionLockVideo();
            } else {
                //没有申请权限，申请权限。
                EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE, PERMISSIONS);
            }
        } else {
            //Android6.0以下不做处理。
            openNoVersionLockVideo();
        }
    }

    /**
     * Forwards the result to EasyPermissions, which calls the granted and denied callbacks of this
     * class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("LC-TAG", "onRequestPermissionsResult: " + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Opens the video once the request reports granted permissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.d("LC-TAG", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
        openNoVersionLockVideo();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtil.showLayoutToast(LockControlActivity.this, "请打开应用的相机和麦克风权限！");
    }


    /**
     * Enters full screen, forces landscape and hides the surrounding views, then copies the
     * recording, sound and focus state into the landscape controls.
     */
    private void showFullVideoContent() {
        //通过这个把当前的设置为全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //强制为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mLLVideo.setVisibility(View.GONE);
        mLlHaveClose.setVisibility(View.GONE);
        mFlZhan.setVisibility(View.GONE);
        mLlBottomButton.setVisibility(View.GONE);
        mAppbar.setVisibility(View.GONE);
        mFlOpen.setVisibility(View.GONE);
        mIvLockLsSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_ls_sy));
        mIvLockLsPhoto.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_ls_photo));
        mIvLockLsVideo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_ls_video));
        if (isVideo){
            mTxvLsVideo.setText("录像");
        }else{
            mTxvLsVideo.setText("结束录像");
        }
        if (isRecord){
            mIvLockLsSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_ls_sy));
        }else {
            mIvLockLsSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_notsilence_ls_sy));
        }
        if (isFoucs){
            mTvLockLsFocus.setText("标清");
            mIvLockLsFocus.setImageResource(R.drawable.ic_lock_ls_notfocus);

        }else{
            mTvLockLsFocus.setText("高清");
            mIvLockLsFocus.setImageResource(R.drawable.ic_lock_ls_focus);
        }
    }

    /**
     * Leaves full screen, forces portrait, restores the views and fullStatus 1, hides the
     * landscape bar and copies the recording, sound and focus state back into the portrait
     * controls.
     */
    private void hideFullVideoContent() {
        //退出全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //退出横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mLLVideo.setVisibility(View.VISIBLE);
        mLlHaveClose.setVisibility(View.VISIBLE);
        mFlZhan.setVisibility(View.GONE);
        mLlBottomButton.setVisibility(View.VISIBLE);
        mAppbar.setVisibility(View.VISIBLE);
        mFlOpen.setVisibility(View.VISIBLE);
        fullStatus = 1;
        mLlLsVideo.setVisibility(View.GONE);
        ivScreen.setBackgroundResource(R.drawable.ic_open_screen);
        mIvLockLsSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
        mIvLockLsPhoto.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_photo) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_photo));
        mIvLockLsVideo.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_video) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_video));

        if (isVideo){
            mTxvVideo.setText("录像");
        }else{
            mTxvVideo.setText("结束录像");
        }

        if (isRecord){
            mIvLockSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence_sy) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence_sy));
        }else {
            mIvLockSound.setImageDrawable("ugogo".equals("smartlock") ? ContextCompat.getDrawable(this, R.drawable.ic_lock_silence) : ContextCompat.getDrawable(this, R.drawable.ug_ic_lock_silence));
        }
        if (isFoucs){
            mTvLockFocus.setText("标清");
            mIvLockFocus.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_standard_focus : R.drawable.ug_ic_standard_focus);
        }else{
            mTvLockFocus.setText("高清");
            mIvLockFocus.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_foucs : R.drawable.ug_ic_foucs);
        }
    }

    /**
     * Resets the flag, then sets it per kind. Listed kinds need VersionComparedUtil.comparison of
     * mFirmwareRevision with their threshold to return true: 0106 compares with "1.0.10", 1102
     * with "1.0.33". Kind 010C and unlisted kinds always get it. mKinds must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    private void decideShareKey() {
        LogUtil.d("LC-TAG", "竖屏22");
        LogUtil.d("LC-TAG", "版本号: "+mFirmwareRevision);
        isShowShareKey = false;
        switch (mKinds){
            case "1101":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.22")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0101":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.22")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "1102":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.33")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0102":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.33")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0106":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.10")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0107":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.10")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "1104":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.21")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0104":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.21")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0108":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.13")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "110A":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "010A":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "0109":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "1109":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08")){
                    isShowShareKey = true;
                }else{
                    isShowShareKey = false;
                }

                break;
            case "010C":
                isShowShareKey = true;
                break;
            default:
                isShowShareKey = true;
                break;
        }
    }

    private EasyPopup mShareKeyPop;

    /**
     * Chooser between TemporaryPwdActivity and BlueKeyActivity; each choice starts its screen and
     * closes the popup, and the Bluetooth key screen also receives the lock name from
     * mLockDtoBean.
     */
    public void showShareKeyPop() {
        mShareKeyPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_share_key)
                .setOnViewListener((view, easyPopup) -> {
                    LinearLayout mllShareKey = view.findViewById(R.id.ll_pwd);
                    LinearLayout mllBlueKey = view.findViewById(R.id.ll_ble_key);
                    ImageView mIvPwd = view.findViewById(R.id.iv_pwd);
                    ImageView mIvKey = view.findViewById(R.id.iv_key);
                    Button btnPopCancel = view.findViewById(R.id.btn_cancel);
                    mIvPwd.setImageDrawable(ContextCompat.getDrawable(this, "ugogo".equals("smartlock") ? R.drawable.ic_ls_pwd : R.drawable.ug_ic_ls_pwd));
                    mIvKey.setImageDrawable(ContextCompat.getDrawable(this, "ugogo".equals("smartlock") ? R.drawable.ic_ble_key : R.drawable.ug_ic_ble_key));
                    mllShareKey.setOnClickListener(v->{
                        Bundle bundle = new Bundle();
                        bundle.putLong("LOCK_ID", mLockId);
                        //锁的userId
                        bundle.putLong("NOW_LOCK_USER_ID", mLockUserId);
                        TemporaryPwdActivity.show(this, bundle);
                        mShareKeyPop.dismiss();
                    });

                    mllBlueKey.setOnClickListener(v->{
                        Bundle bundle = new Bundle();
                        bundle.putLong("LOCK_ID", mLockId);
                        bundle.putString("LOCK_NAME", mLockDtoBean.getName());
                        bundle.putLong("LOCK_USER_ID", mLockUserId);
                        BlueKeyActivity.show(this, bundle);
                        mShareKeyPop.dismiss();
                    });

                    btnPopCancel.setOnClickListener(v -> {
                        mShareKeyPop.dismiss();
                    });
                }).setWidth((int) Ui.dipToPx(getResources(), 300)).setHeight((int) Ui.dipToPx(getResources(), 200)).setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mShareKeyPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * When the user leaves while in landscape, a new instance starts with the current lock data,
     * as in onBackPressed.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (isConfiguration) {
            Bundle data = new Bundle();
            data.putLong(LOCK_ID, mLockId);
            data.putString(BLE_MAC_ADDRESS, mBleAddress);
            data.putString(FIRMWARE_REVISION, mFirmwareRevision);
            data.putString(LOCK_PIC, mPicUrl);
            data.putString(BUNDLE_KINDS, mKinds);
            data.putLong(BUNDLE_LOCK_USER_ID, mLockUserId);
            data.putSerializable(BUNDLE_LOCK_DTO, mLockDtoBean);
            data.putInt(BUNDLE_LOCK_HAVE_GATEWAY, mHaveGateway);
            if (Common.DeviceInfo.Kind.onHaveCam(mKinds)==1){
                data.putString(CAMERA_UID, mLockDtoBean.getCameraUid());
                data.putString(UID_PWD, mLockDtoBean.getUidPwd());
                data.putString(FROM_INTERFACE, FROM_MAIN);
            }
            LockControlActivity.show(this,data);
        }

    }

    @Override
    public void getUploadCameraRevisionFail() {
    }

    @Override
    public void getUploadCameraRevisionSuccess() {
    }
}
