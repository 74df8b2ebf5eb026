/*
 * Screen that shows a lock's installation settings and sends the user's changes to it through
 * InstallOptionPresenter. initArgs copies the launch bundle into fields. initWidget builds the
 * presenter, wires the switch listeners and calls setShowFun to hide or show rows by device kind
 * and version. initData then fills fields and controls from a hex settings text while mIsGet is
 * true, so nothing is sent during loading. Each later change records its command kind in mCmd and
 * its previous value in mOldResult, then goes out through updateInstallOption, updateSetting or a
 * dedicated presenter call. Contract callbacks report back: success callbacks update labels and
 * messages, and showBleConnectFail uses mCmd and mOldResult to roll the last change back.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspResetBean;
import com.quaremex.smartlock.bean.eventBean.RefreshLockControlBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.InstallOptionContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.InstallOptionPresenter;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * @describe 安装配置
 */
public class InstallOptionActivity extends BaseMvpActivity<InstallOptionPresenter> implements InstallOptionContract.View {

    /**
     * Keys that initArgs reads from the launch bundle. BUNDLE_PARAMETER carries the hex settings
     * text that initData slices two characters at a time. BUNDLE_KEY_CHECK and BUNDLE_OPEN_MODE
     * carry the key-check flag and the open-door mode, which initData takes from the bundle rather
     * than from that text. A missing int or long key reads as 0 and a missing string as null.
     */
    public static final String BUNDLE_LOCKID = "BUNDLE_LOCKID";
    public static final String BUNDLE_PARAMETER = "BUNDLE_PARAMETER";
    public static final String BUNDLE_KEY_CHECK = "BUNDLE_KEY_CHECK";
    public static final String BUNDLE_OPEN_MODE = "BUNDLE_OPEN_MODE";
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";    //设备类型
    public static final String BUNDLE_HARDWARE_REVISION = "BUNDLE_HARDWARE_REVISION";    //硬件版本
    public static final String BUNDLE_FIRMWARE_REVISION = "BUNDLE_FIRMWARE_REVISION";    //固件版本
    public static final String BUNDLE_LOCK_TYPE = "BUNDLE_LOCK_TYPE";

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.sb_video)
    SwitchButton mSbVideo;
    @BindView(R.id.sb_lock_turns_check)
    SwitchButton mSbLockTurnsCheck;
    @BindView(R.id.rl_lock_turns_check)
    RelativeLayout mRlLockTurnsCheck;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.rl_reset)
    RelativeLayout mRlReset;
    @BindView(R.id.rl_position_correction)
    RelativeLayout mRlPositionCorrection;
    @BindView(R.id.rl_insurance_detect)
    RelativeLayout mRlInsuranceDetect;
    @BindView(R.id.tv_insurance_detect_level)
    TextView mTvInsuranceDetectLevel;

    //开启视频提示框
    EasyPopup mCloseVideoHintPop;

    /**
     * Open-door mode from 0 to 4, first taken from the bundle. setOpenDoorMode turns it into a
     * label, and it is sent through updateSetting with index 24, not in the eight-byte block.
     */
    private int mCombineOpen;

    /**
     * Demo mode flag, 0 or 1. initData parses it from characters 4 to 6 of mResult when the demo
     * row is visible, and updateInstallOption sends it as byte 2 of the block.
     */
    private int mDemoMode;

    @BindView(R.id.rl_lock_stop_timer)
    RelativeLayout mRlLockStopTimer;
    @BindView(R.id.rl_lock_body_type)
    RelativeLayout mRlLockBodyType;
    @BindView(R.id.rl_lock_intensity)
    RelativeLayout mRlLockIntensity;
    @BindView(R.id.rl_auto_lock)
    RelativeLayout mRlAutoLock;
    @BindView(R.id.rl_open_direction)
    RelativeLayout mRlOpenDirection;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.tv_open_door_mode)
    TextView mTvOpenDoorMode;
    @BindView(R.id.tv_open_direction_level)
    TextView mTvOpenDirectionLevel;
    @BindView(R.id.tv_auto_lock_level)
    TextView mTvAutoLockLevel;
    @BindView(R.id.tv_lock_intensity_level)
    TextView mTvLockIntensityLevel;
    @BindView(R.id.tv_lock_body_type_level)
    TextView mTvLockBodyTypeLevel;
    @BindView(R.id.tv_lock_stop_timer_level)
    TextView mTvLockStopTimerLevel;
    @BindView(R.id.rl_remote_open)
    RelativeLayout mRlRemoteOpen;    //远程开锁
    @BindView(R.id.rl_demo_mode)
    RelativeLayout mRlDemoMode;
    @BindView(R.id.rl_key_check)
    RelativeLayout mRlKeyCheck;
    @BindView(R.id.sb_anti_pry)
    SwitchButton mSbAntiPry;
    @BindView(R.id.sb_demo_mode)
    SwitchButton mSbDemoMode;
    @BindView(R.id.sb_key_check)
    SwitchButton mSbKeyCheck;
    @BindView(R.id.sb_remote_open)
    SwitchButton mSbRemoteOpen;    //远程开门配置
    private EasyPopup mOpenDoorModePopup;
    private EasyPopup mOpenDirectionPopup;
    private EasyPopup mAutoLockPopup;
    private EasyPopup mLockIntensityPopup;
    private EasyPopup mLockBodyTypePopup;
    private EasyPopup mLockStopTimerPopup;
    private EasyPopup mInsuranceDetectPopup;    //保险检测
    private EditProjectDialog mResetDialog;  //恢复默认设置
    private EditProjectDialog mDemoDialog;  //演示模式提示
    private EditProjectDialog mPositionCorrectionDialog;    //位置校正提示对话框
    /**
     * These fields mirror the lock's current values. updateInstallOption packs eight of them into
     * its bytes on every call, so each handler must store the newly chosen value before it calls
     * that method, or the block carries the old one.
     */
    private int mOpenDirection;
    private int mAutoLock;
    private int mLockIntensity;
    private int mLockStopTimer;
    private long mLockId;
    /**
     * Hex settings text from the bundle, or from bleResetSuccess after a reset. Each setting takes
     * two characters at a fixed offset; for example "01" at offset 0 gives anti-pry 1.
     */
    private String mResult;
    private int mAntiPry;
    private int mLockBodyType;
    private int mRemoteOpen;
    private int mKeyCheck;
    /**
     * While true, switch listeners still update their fields and colours but send no command. It
     * starts true so the first initData pass is silent, and initData sets it false at its end.
     * Rollbacks raise it briefly around openMode.
     */
    private boolean mIsGet = true;
    private int mVideo;
    private int mLockTurnsCheck;  //止舌翻转
    private String mKinds;  //类型
    /**
     * Device group from Common.DeviceInfo.InstallOption.deviceType. setShowFun hides rows for
     * groups 1 and 2 only.
     */
    private int mLockType;
    private int mType;
    private int mInsuranceDetect;   //保险检测
    private String mFirmwareRevision;   //固件版本
    private String mHardwareRevision;   //硬件版本


    //蓝牙连接加载动画
    Disposable mPicDisposable;
    Disposable mTxtDisposable;
    private EasyPopup mBleConnectLoading;
    private EasyPopup mBleConnectFailPop;    //ble连接错误提示
    /**
     * Set true by every user switch change and every row click. showBleConnectFail returns at once
     * while it is false, so a connection failure before any user action neither rolls anything
     * back nor shows the failure popup.
     */
    private boolean mOpenHandleBleConnect = false;
    /**
     * Command kinds stored in mCmd so showBleConnectFail knows which field and control to restore.
     * They only need to differ from each other and from -1, which means no pending change.
     */
    private static final int CMD_REMOTE_OPEN = 1;    //远程开关门配置
    private static final int CMD_ANTI_PRY = 2;    //防撬设置配置
    private static final int CMD_DEMO_MODE = 3;    //演示模式设置
    private static final int CMD_KEY_CHECK = 4;    //钥匙验证功能
    private static final int CMD_OPEN_DOOR_MODE = 5;    //开门模式
    private static final int CMD_OPEN_DIRECTION = 6;    //开门方向
    private static final int CMD_AUTO_LOCK = 7;    //自动上锁
    private static final int CMD_LOCK_INTENSITY = 8;    //电机力度
    private static final int CMD_LOCK_BODY_TYPE = 9;    //锁体感应
    private static final int CMD_LOCK_STOP_TIMER = 10;    //锁停时间
    private static final int CMD_VIDEO = 11;    //视频配置
    private static final int CMD_LOCK_TURNS_CHECK = 12;    //止舌翻转检测
    private static final int CMD_INSURANCE_DETECT = 13;    //保险检测
    /**
     * mCmd holds the command kind of the latest user change and mOldResult the value before it.
     * hideBleConnectLoading resets both to -1, after which a failure report restores nothing.
     */
    private int mCmd = -1;
    private int mOldResult = -1;


    /**
     * Starts this screen with the bundle as intent extras. The bundle should hold the keys above,
     * because setShowFun needs a non-null kind and initData needs a non-null settings text.
     */
    public static void show(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, InstallOptionActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Copies the launch values into fields before any view work; initWidget and initData read them
     * later. Missing keys give 0 for the lock id, key check and mode, and null for the strings.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(BUNDLE_LOCKID);
        mResult = bundle.getString(BUNDLE_PARAMETER);
        mKeyCheck = bundle.getInt(BUNDLE_KEY_CHECK);
        mCombineOpen = bundle.getInt(BUNDLE_OPEN_MODE);
        mKinds = bundle.getString(BUNDLE_KINDS);
        mHardwareRevision = bundle.getString(BUNDLE_HARDWARE_REVISION);
        mFirmwareRevision = bundle.getString(BUNDLE_FIRMWARE_REVISION);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_install_option;
    }

    /**
     * Order matters here. The presenter and the listeners are set up first, then setShowFun
     * decides row visibility. initData later reads that visibility to choose which parts of
     * mResult to parse.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter is bound to the lock id from initArgs, so initArgs must run before this.
        mPresenter = new InstallOptionPresenter(this, mLockId);


        // Each toggle listener follows one pattern: store 0 or 1, recolour the track, and only
        // when mIsGet is false record the command kind and the opposite value as the old one, then
        // send. Example: turning anti-pry on sets mAntiPry to 1 and mOldResult to 0, then calls
        // updateInstallOption(1, 1).
        mSbAntiPry.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAntiPry = 1;
                mSbAntiPry.setBackColorRes(R.color.sb_bg);
            } else {
                mAntiPry = 0;
                mSbAntiPry.setBackColorRes(R.color.line);
            }
            if (!mIsGet) {
                mCmd = CMD_ANTI_PRY;
                mOldResult = mAntiPry == 0 ? 1 : 0;
                mOpenHandleBleConnect = true;
                // mAntiPry is already updated at this point, so byte 0 of the block carries the
                // new value together with the unchanged other seven.
                updateInstallOption(1, mAntiPry);
            }
        });

        mSbRemoteOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mRemoteOpen = 1;
                mSbRemoteOpen.setBackColorRes(R.color.sb_bg);
            } else {
                mRemoteOpen = 0;
                mSbRemoteOpen.setBackColorRes(R.color.line);
            }
            if (!mIsGet) {
                mCmd = CMD_REMOTE_OPEN;
                mOldResult = mRemoteOpen == 0 ? 1 : 0;
                mOpenHandleBleConnect = true;
                // Remote open travels in the same eight-byte block as device index 2, with
                // mRemoteOpen at byte 1.
                updateInstallOption(2, mRemoteOpen);
            }
        });

        mSbKeyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mKeyCheck = 1;
                mSbKeyCheck.setBackColorRes(R.color.sb_bg);
            } else {
                mKeyCheck = 0;
                mSbKeyCheck.setBackColorRes(R.color.line);
            }
            if (!mIsGet) {
                mCmd = CMD_KEY_CHECK;
                mOldResult = mKeyCheck == 0 ? 1 : 0;
                mOpenHandleBleConnect = true;
                // Key check is not part of the eight-byte block. It goes through updateSetting
                // with index 35, and updateSettingFail restores the switch when that index fails.
                updateSetting(35, mKeyCheck);
            }
        });

        //拦截视频开关的点击，开启前先弹出提示
        mSbVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release event is handled, and returning true consumes it, so the tap
                // itself does not set the new state. Turning on goes through the hint popup, and
                // turning off calls setChecked(false), which reaches the checked listener below.
                // Other touch events return false and keep their normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    LogUtil.d("L-WL", "mSbVideo setOnTouchListener ACTION_DOWN:" + mVideo);
                    if (mVideo != 1) {
                        showClosedVideoHint();
                    } else {
                        mSbVideo.setChecked(false);
                    }
                    return true;
                }
                return false;
            }
        });

        mSbVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtil.d("L-WL", "mSbVideo setOnCheckedChangeListener");
            // Passes only when the new checked state differs from mVideo; with mVideo 1 and
            // isChecked true, or mVideo 0 and isChecked false, nothing happens. So a rollback that
            // first sets mVideo and then sets the same switch state does not trigger a second
            // command.
            if ((mVideo != 1 || !isChecked) && (mVideo != 0 || isChecked)) {
                if (isChecked) {
                    mVideo = 1;
                    mSbVideo.setBackColorRes(R.color.sb_bg);
                } else {
                    mVideo = 0;
                    mSbVideo.setBackColorRes(R.color.line);
                }
                // Video is sent through its own presenter call, not in the eight-byte block, so
                // mVideo never appears in that block.
                if (!mIsGet) {
                    mCmd = CMD_VIDEO;
                    mOldResult = mVideo == 0 ? 1 : 0;
                    mOpenHandleBleConnect = true;
                    ((InstallOptionPresenter) mPresenter).updateVideo(mVideo);
                }
            }
        });

        //止舌翻转检测设置
        mSbLockTurnsCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtil.d("L-WL", "mSbVideo setOnCheckedChangeListener");
            // Uses the same changed-state test as the video switch, and sends through
            // updateLockTurnsCheck rather than the eight-byte block.
            if ((mLockTurnsCheck != 1 || !isChecked) && (mLockTurnsCheck != 0 || isChecked)) {
                if (isChecked) {
                    mLockTurnsCheck = 1;
                    mSbLockTurnsCheck.setBackColorRes(R.color.sb_bg);
                } else {
                    mLockTurnsCheck = 0;
                    mSbLockTurnsCheck.setBackColorRes(R.color.line);
                }
                if (!mIsGet) {
                    mCmd = CMD_LOCK_TURNS_CHECK;
                    mOldResult = mLockTurnsCheck == 0 ? 1 : 0;
                    mOpenHandleBleConnect = true;
                    ((InstallOptionPresenter) mPresenter).updateLockTurnsCheck(mLockTurnsCheck);
                }
            }
        });

        mSbDemoMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mDemoMode = 1;
                mSbDemoMode.setBackColorRes(R.color.sb_bg);
            } else {
                mDemoMode = 0;
                mSbDemoMode.setBackColorRes(R.color.line);
            }
            if (!mIsGet) {
                mCmd = CMD_DEMO_MODE;
                mOldResult = mDemoMode == 0 ? 1 : 0;
                mOpenHandleBleConnect = true;
                updateInstallOption(3, mDemoMode);
                // Turning demo mode on sends the command, then hides the loading popup and shows
                // the warning dialog. Turning it off shows nothing extra.
                if (mDemoMode == 1) {
                    hideLoading();
                    demoHint();
                }
            }
        });

        setShowFun();
    }


    /**
     * @describe 设置是否显示相关功能
     */
    private void setShowFun() {

        // deviceType maps the kind text to a group. Only groups 1 and 2 hide rows here; any other
        // value leaves the layout's rows as they are.
        mLockType = Common.DeviceInfo.InstallOption.deviceType(mKinds);

        switch (mLockType) {
            case 1:
                mRlOpenDirection.setVisibility(View.GONE);
                mRlAutoLock.setVisibility(View.GONE);
                mRlLockIntensity.setVisibility(View.GONE);
                mRlLockBodyType.setVisibility(View.GONE);
                mRlLockStopTimer.setVisibility(View.GONE);
                break;
            case 2:
                mRlKeyCheck.setVisibility(View.GONE);
                mRlRemoteOpen.setVisibility(View.GONE);
                mRlOpenDirection.setVisibility(View.GONE);
                mRlAutoLock.setVisibility(View.GONE);
                mRlLockIntensity.setVisibility(View.GONE);
                mRlLockBodyType.setVisibility(View.GONE);
                mRlLockStopTimer.setVisibility(View.GONE);
                break;
        }

        //设置演示模式显示
        switch (mKinds) {
            case "1102":
            case "0102":
                if (!VersionComparedUtil.comparison(mFirmwareRevision, "1.0.29")) {
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
            case "1104":
            case "0104":
                if (!VersionComparedUtil.comparison(mFirmwareRevision, "1.0.11")) {
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
            case "0108":
            case "0106":
            case "0107":
                if (!VersionComparedUtil.comparison(mFirmwareRevision, "1.0.05")) {
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
            case "1101":
            case "0101":
                if (!VersionComparedUtil.comparison(mFirmwareRevision, "1.0.17")) {
                    mRlDemoMode.setVisibility(View.GONE);
                }
                break;
        }

        //钥匙打开功能设置
        RspLockKindsFunSwitcherBean.ModelBean model = getModelBean(mKinds);
        if (model != null) {
            int keyOpen = model.getKeyOpen();
            if (keyOpen == 0) {
                mRlKeyCheck.setVisibility(View.GONE);
            }
        }

        //是否具有摄像头
        int onHaveCam = Common.DeviceInfo.Kind.onHaveCam(mKinds);

        // The video, reset, lock-turns-check and insurance rows are only ever set visible in this
        // class, never hidden. Their starting visibility therefore comes from the layout.
        if (onHaveCam == 1) {
            mRlVideo.setVisibility(View.VISIBLE);

            // Kind 010D gets the reset row when comparison accepts firmware 1.0.22, and both reset
            // and lock-turns-check rows when it accepts 1.0.27. The two checks are independent, so
            // a firmware that passes both sets the reset row visible twice.
            if ("010D".equals(mKinds) && VersionComparedUtil.comparison(mFirmwareRevision, "1.0.22")) {
                mRlReset.setVisibility(View.VISIBLE);
            }

            if ("010D".equals(mKinds) && VersionComparedUtil.comparison(mFirmwareRevision, "1.0.27")) {
                mRlReset.setVisibility(View.VISIBLE);
                mRlLockTurnsCheck.setVisibility(View.VISIBLE);
            }

            LogUtil.d("L-WL", "安装配置：mHardwareRevision：" + mHardwareRevision);
            LogUtil.d("L-WL", "安装配置：comparison：" + VersionComparedUtil.comparison(mHardwareRevision, "4.0"));

            //是否有静音与保险检测功能
            if (Common.DeviceInfo.onHasMuteAndInsuranceDetect(mKinds, mHardwareRevision)) {
                mRlInsuranceDetect.setVisibility(View.VISIBLE);
            }
        }

        //有止舌翻转
        if ("010C".equals(mKinds) && VersionComparedUtil.comparison(mFirmwareRevision, "1.0.27")) {
            mRlReset.setVisibility(View.VISIBLE);
            mRlLockTurnsCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @describe 更新设置
     */
    private void updateInstallOption(int deviceID, int data) {
        // Packs eight settings into bytes in a fixed order: anti-pry, remote open, demo,
        // direction, auto lock, intensity, body type, stop timer. The same order is used by the
        // first sixteen characters initData reads. Example: anti-pry 1, direction 1, stop timer 3
        // and the rest 0 give the bytes 1,0,0,1,0,0,0,3, which HexUtil turns into text.
        byte[] reqByte = new byte[8];
        reqByte[0] = (byte) mAntiPry;
        reqByte[1] = (byte) mRemoteOpen;
        reqByte[2] = (byte) mDemoMode;
        reqByte[3] = (byte) mOpenDirection;
        reqByte[4] = (byte) mAutoLock;
        reqByte[5] = (byte) mLockIntensity;
        reqByte[6] = (byte) mLockBodyType;
        reqByte[7] = (byte) mLockStopTimer;
        String hex = HexUtil.bytes2HexStr(reqByte);

        // The full block goes out with deviceID, naming the changed setting, and data, its new
        // value. Callers use 1 anti-pry, 2 remote open, 3 demo, 4 direction, 5 auto lock, 6
        // intensity, 8 body type and 9 stop timer.
        mPresenter.updateInstallOption(mLockId, hex, deviceID, data);
    }

    /**
     * Fills fields and controls from mResult while mIsGet is true, so each openMode call may fire
     * its switch listener but sends nothing; mIsGet is then set false. bleResetSuccess calls this
     * again with new text. A setting is read only when its row is visible, so mResult must reach
     * the furthest visible field; for example, it needs 20 characters when the lock-turns-check
     * row shows.
     */
    @Override
    protected void initData() {
        super.initData();
        ((InstallOptionPresenter) mPresenter).attachView(this);
        LogUtil.d("L-WL", "安装配置 initData：" + mResult);

        // Characters 2 to 4 hold remote open, parsed as decimal. "01" gives 1, while text such as
        // "0A" fails to parse and falls back to 1.
        if (mRlRemoteOpen.getVisibility() == View.VISIBLE) {
            String strRemoteOpen = mResult.substring(2, 4);  //远程开门配置
            try {
                mRemoteOpen = Integer.valueOf(strRemoteOpen);
            } catch (Exception e) {
                mRemoteOpen = 1;
            }
            openMode(mSbRemoteOpen, mRemoteOpen);
        }

        // Anti-pry at characters 0 to 2 is read with no visibility check, for every kind; a parse
        // failure gives 0.
        String strAntiPry = mResult.substring(0, 2);     //防撬设置配置
        try {
            mAntiPry = Integer.valueOf(strAntiPry);
        } catch (Exception e) {
            mAntiPry = 0;
        }
        openMode(mSbAntiPry, mAntiPry);

        if (mRlDemoMode.getVisibility() == View.VISIBLE) {
            String strDemoMode = mResult.substring(4, 6);
            try {
                mDemoMode = Integer.valueOf(strDemoMode);
            } catch (Exception e) {
                mDemoMode = 0;
            }
            openMode(mSbDemoMode, mDemoMode);
        }
        // Key check comes from the bundle, not from mResult.
        openMode(mSbKeyCheck, mKeyCheck);


        // Open-door mode also comes from the bundle and only updates the label here.
        setOpenDoorMode(mCombineOpen);

        if (mRlOpenDirection.getVisibility() == View.VISIBLE) {
            String strOpenDirection = mResult.substring(6, 8);
            try {
                mOpenDirection = Integer.valueOf(strOpenDirection);
            } catch (Exception e) {
                mOpenDirection = 0;
            }
            setOpenDirection(mOpenDirection);
        }

        // On a parse failure auto lock at characters 8 to 10 defaults to 1 and stop timer at 14 to
        // 16 defaults to 3. Direction, intensity and body type default to 0.
        if (mRlAutoLock.getVisibility() == View.VISIBLE) {
            String strAutoLock = mResult.substring(8, 10);
            try {
                mAutoLock = Integer.valueOf(strAutoLock);
            } catch (Exception e) {
                mAutoLock = 1;
            }
            setAutoLock(mAutoLock);
        }
        if (mRlLockIntensity.getVisibility() == View.VISIBLE) {
            String strLockIntensity = mResult.substring(10, 12);
            try {
                mLockIntensity = Integer.valueOf(strLockIntensity);
            } catch (Exception e) {
                mLockIntensity = 0;
            }
            setLockIntensity(mLockIntensity);
        }
        if (mRlLockBodyType.getVisibility() == View.VISIBLE) {
            String strLockBodyType = mResult.substring(12, 14);
            try {
                mLockBodyType = Integer.valueOf(strLockBodyType);
            } catch (Exception e) {
                mLockBodyType = 0;
            }
            setLockBodyType(mLockBodyType);
        }
        if (mRlLockStopTimer.getVisibility() == View.VISIBLE) {
            String strLockStopTimer = mResult.substring(14, 16);
            try {
                mLockStopTimer = Integer.valueOf(strLockStopTimer);
            } catch (Exception e) {
                mLockStopTimer = 3;
            }
            setLockStopTimer(mLockStopTimer);
        }

        // Video at characters 16 to 18 defaults to 1 on a parse failure. The camera check repeats
        // the one in setShowFun that made the row visible.
        if (Common.DeviceInfo.Kind.onHaveCam(mKinds) == 1 && mRlVideo.getVisibility() == View.VISIBLE) {
            String strVideo = mResult.substring(16, 18);
            try {
                mVideo = Integer.valueOf(strVideo);
            } catch (Exception e) {
                mVideo = 1;
            }
            openMode(mSbVideo, mVideo);
        }

        // Lock-turns-check at characters 18 to 20 defaults to 1 on a parse failure. Besides a
        // visible row, it needs one of the four kind codes named here.
        if (("010D".equals(mKinds) || "010C".equals(mKinds) || "010B".equals(mKinds) || "010E".equals(mKinds)) && mRlLockTurnsCheck.getVisibility() == View.VISIBLE) {//有止舌翻转
            String strLockTurnsCheck = mResult.substring(18, 20);
            try {
                mLockTurnsCheck = Integer.valueOf(strLockTurnsCheck);
            } catch (Exception e) {
                mLockTurnsCheck = 1;
            }
            openMode(mSbLockTurnsCheck, mLockTurnsCheck);
        }

        //特殊硬件操作
        if ("010D".equals(mKinds)) {
            // The insurance level at characters 20 to 22 is parsed as hexadecimal, unlike the
            // other fields, and has no fallback; "02" gives 2. It is read only for kind 010D when
            // comparison accepts hardware 4.0 and the row is visible.
            if (VersionComparedUtil.comparison(mHardwareRevision, "4.0") && mRlInsuranceDetect.getVisibility() == View.VISIBLE) {
                String strInsuranceDetect = mResult.substring(20, 22);
                LogUtil.d("L-WL", "保险设置 strInsuranceDetect:" + strInsuranceDetect);
                mInsuranceDetect = Integer.valueOf(strInsuranceDetect, 16);
                LogUtil.d("L-WL", "保险设置 mInsuranceDetect:" + mInsuranceDetect);
                setInsuranceDetect(mInsuranceDetect);
            }
        }

        // From here on, switch changes count as user actions and send commands.
        mIsGet = false;
    }

    /**
     * Maps insurance level 0, 1 or 2 to its label; any other value leaves the text unchanged.
     */
    private void setInsuranceDetect(int insuranceDetect) {
        switch (insuranceDetect) {
            case 0:
                mTvInsuranceDetectLevel.setText(R.string.label_insurance_detect_level_0);
                break;
            case 1:
                mTvInsuranceDetectLevel.setText(R.string.label_insurance_detect_level_1);
                break;
            case 2:
                mTvInsuranceDetectLevel.setText(R.string.label_insurance_detect_level_2);
                break;
        }
    }

    /**
     * A message whose last two characters are 成功 posts RefreshLockControlBean on the default
     * EventBus so other screens can reload the lock. Each success text this class passes ends that
     * way and its failure texts do not. The message must be at least two characters long.
     */
    @Override
    public void showMsg(String msg) {
        //如果是成功，需要刷新管理页面
        if ("成功".equals(msg.substring(msg.length() - 2))) {
            EventBus.getDefault().post(new RefreshLockControlBean());
        }
        hideLoading();
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            if (mLoadingPop != null) {
                if (!loadingIsShow())
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            } else {
                initLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Dismisses on the UI thread, so presenter callbacks may call it from any thread.
        runOnUiThread(() -> dismissLoading());
    }

    /**
     * Every click here, including back, marks that the user has acted, which lets
     * showBleConnectFail react later. Each selection row opens its popup with the current value
     * ticked.
     */
    @OnClick({R.id.fl_back, R.id.rl_open_door_mode, R.id.rl_open_direction, R.id.rl_auto_lock, R.id.rl_lock_intensity, R.id.rl_lock_body_type, R.id.rl_lock_stop_timer, R.id.rl_reset,
            R.id.sb_video, R.id.rl_position_correction, R.id.rl_insurance_detect})
    public void onViewClicked(View view) {
        mOpenHandleBleConnect = true;
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_open_door_mode:  //开门模式
                showOpenDoorModePop(mCombineOpen);
                break;
            case R.id.rl_open_direction:  //开门方向
                showOpenDirectionPop(mOpenDirection);
                break;
            case R.id.rl_auto_lock:  //自动上锁
                showAutoLockPop(mAutoLock);
                break;
            case R.id.rl_lock_intensity:  //电机力度
                showLockIntensityPop(mLockIntensity);
                break;
            case R.id.rl_lock_body_type:  //锁体感应
                showLockBodyTypePop(mLockBodyType);
                break;
            case R.id.rl_lock_stop_timer:  //锁停时间
                showLockStopTimerPop(mLockStopTimer);
                break;
            case R.id.rl_reset:  //恢复默认设置
                showResetDialog();
                break;
            case R.id.rl_position_correction: //位置校正
                positionCorrection();
                break;
            case R.id.sb_video:  //视频配置开关
                LogUtil.d("L-WL", "R.id.sb_video");
                break;
            case R.id.rl_insurance_detect: //保险检测
                showInsuranceDetectPro(mInsuranceDetect);
                break;
        }
    }

    /**
     * Builds a new three-choice popup on each open, ticked from the level passed in. A choice
     * records the previous level for rollback, updates the field and label, closes the popup, then
     * sends the level through setBleInsuranceDetect.
     */
    private void showInsuranceDetectPro(int insuranceDetect) {
        mInsuranceDetectPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_insurance_detect)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout normal = view.findViewById(R.id.rl_normal);
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    RelativeLayout two = view.findViewById(R.id.rl_two);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    normal.setOnClickListener(v -> {
                        mCmd = CMD_INSURANCE_DETECT;
                        mOldResult = mInsuranceDetect;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mInsuranceDetect = 0;
                        setInsuranceDetect(0);
                        popup.dismiss();
                        ((InstallOptionPresenter) mPresenter).setBleInsuranceDetect(0);
                    });
                    one.setOnClickListener(v -> {
                        mCmd = CMD_INSURANCE_DETECT;
                        mOldResult = mInsuranceDetect;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mInsuranceDetect = 1;
                        setInsuranceDetect(1);
                        popup.dismiss();
                        ((InstallOptionPresenter) mPresenter).setBleInsuranceDetect(1);
                    });
                    two.setOnClickListener(v -> {
                        mCmd = CMD_INSURANCE_DETECT;
                        mOldResult = mInsuranceDetect;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mInsuranceDetect = 2;
                        setInsuranceDetect(2);
                        popup.dismiss();
                        ((InstallOptionPresenter) mPresenter).setBleInsuranceDetect(2);
                    });

                    // Sets the initial tick: the first argument of showIvYes stays visible, so
                    // level 1 shows ivOneYes and hides the other two.
                    switch (insuranceDetect) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivOneYes, ivNormalYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mInsuranceDetectPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    /**
     * Asks for confirmation before calling the presenter's reset. The contract callbacks
     * netResetSuccess and bleResetSuccess then update the screen. The content view is hidden after
     * show, so only the title and buttons remain.
     */
    private void showResetDialog() {
        mResetDialog = new EditProjectDialog(this, false, false, new EditProjectDialog.EditProjectListenter() {
            @Override
            @SuppressLint("CheckResult")
            public void submitSuccess() {
                mResetDialog.dismiss();
                ((InstallOptionPresenter) mPresenter).reset();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                mResetDialog.dismiss();
            }
        });
        mResetDialog.setTitle("是否恢复默认设置");
        mResetDialog.show();
        mResetDialog.getContent().setVisibility(View.GONE);
    }

    /**
     * Confirmation dialog for position correction. On confirm the presenter starts the correction,
     * and updatePositionCorrectionSuccess or updatePositionCorrectionFail report the outcome as a
     * message.
     */
    private void positionCorrection() {
        mPositionCorrectionDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @Override
            @SuppressLint("CheckResult")
            public void submitSuccess() {
                mPositionCorrectionDialog.dismiss();
                ((InstallOptionPresenter) mPresenter).updatePositionCorrection();
            }
        });
        mPositionCorrectionDialog.setTitle("关门位置校正");
        mPositionCorrectionDialog.setContent("请把关好门，点击确定开始校正位置！");
        mPositionCorrectionDialog.show();
    }

    /**
     * Sets a switch and its track colour from a 0 or 1 value; any other value changes nothing.
     * setChecked can fire the switch's checked listener, so callers that must not send a command
     * raise mIsGet around this call.
     */
    private void openMode(SwitchButton sb, int isOpen) {
        switch (isOpen) {
            case 0:
                sb.setChecked(false);
                sb.setBackColorRes(R.color.line);
                break;
            case 1:
                sb.setChecked(true);
                sb.setBackColorRes(R.color.sb_bg);
                break;
        }
    }

    /**
     * @describe 更新各种设置
     */
    private void updateSetting(int index, int value) {
        // Sends a setting that is outside the eight-byte block, by index; this class uses 24 for
        // open-door mode and 35 for key check.
        mPresenter.updateSetting(index, value);
    }

    /**
     * Only index 35 is restored here. Key check returns to oldValue with mIsGet raised, so the
     * restoring setChecked sends nothing. The message does not end in 成功, so no refresh event is
     * posted.
     */
    @Override
    public void updateSettingFail(int index, int oldValue) {
        hideLoading();
        showMsg("设置失败");
        if (index == 35) {
            mIsGet = true;
            mKeyCheck = oldValue;
            openMode(mSbKeyCheck, mKeyCheck);
            mIsGet = false;
        }
    }

    /**
     * Each success callback follows one pattern: hide loading, show a message ending in 成功, which
     * also posts the refresh event, then set the label from the index the presenter returns.
     */
    @Override
    public void updateOpenDirectionSuccess(int index) {
        hideLoading();
        showMsg("设置成功");
        setOpenDirection(index);
    }

    @Override
    public void updateLockIntensitySuccess(int index) {
        hideLoading();
        showMsg("设置成功");
        setLockIntensity(index);
    }

    @Override
    public void updateLockBodyTypeSuccess(int index) {
        hideLoading();
        showMsg("设置成功");
        setLockBodyType(index);
    }

    @Override
    public void updateLockStopTimerSuccess(int index) {
        hideLoading();
        showMsg("设置成功");
        setLockStopTimer(index);
    }

    /**
     * Position correction changes no field, so its callbacks only clear loading and report the
     * outcome; only the success text triggers the refresh event.
     */
    @Override
    public void updatePositionCorrectionSuccess() {
        hideLoading();
        showMsg("校正成功");
    }

    @Override
    public void updatePositionCorrectionFail() {
        hideLoading();
        showMsg("校正失败");
    }

    @Override
    public void updateAutoLockSuccess(int index) {
        hideLoading();
        showMsg("设置成功");
        setAutoLock(index);
    }

    @Override
    public void updateInsuranceDetectSuccess(int index) {
        hideLoading();
        showMsg("设置成功");
        setInsuranceDetect(index);
    }

    /**
     * Builds a new five-choice open-door popup on each open. Each choice records the previous
     * mode, updates the field and label, closes the popup, then sends the mode through
     * updateSetting with index 24.
     */
    private void showOpenDoorModePop(int index) {
        mOpenDoorModePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_open_door_mode)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout normal = view.findViewById(R.id.rl_normal);
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    RelativeLayout two = view.findViewById(R.id.rl_two);
                    RelativeLayout three = view.findViewById(R.id.rl_three);
                    RelativeLayout four = view.findViewById(R.id.rl_four);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    ImageView ivThreeYes = view.findViewById(R.id.iv_three_yes);
                    ImageView ivFourYes = view.findViewById(R.id.iv_four_yes);
                    // Choice four is hidden only when isSame reports hardware version 1.1. A null
                    // hardware version skips the check and keeps it.
                    if (mHardwareRevision != null) {
                        if (VersionComparedUtil.isSame("1.1", mHardwareRevision)) {
                            four.setVisibility(View.GONE);
                        } else {
                            four.setVisibility(View.VISIBLE);
                        }
                    } else {
                        four.setVisibility(View.VISIBLE);
                    }
                    normal.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = mCombineOpen;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes);
                        mCombineOpen = 0;
                        setOpenDoorMode(0);
                        popup.dismiss();
                        updateSetting(24, 0);
                    });
                    one.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = mCombineOpen;
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes, ivThreeYes, ivFourYes);
                        mCombineOpen = 1;
                        setOpenDoorMode(1);
                        popup.dismiss();
                        updateSetting(24, 1);
                    });
                    two.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = mCombineOpen;
                        showIvYes(ivTwoYes, ivOneYes, ivNormalYes, ivThreeYes, ivFourYes);
                        mCombineOpen = 2;
                        setOpenDoorMode(2);
                        popup.dismiss();
                        updateSetting(24, 2);
                    });
                    three.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = mCombineOpen;
                        showIvYes(ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes, ivFourYes);
                        mCombineOpen = 3;
                        setOpenDoorMode(3);
                        popup.dismiss();
                        updateSetting(24, 3);
                    });
                    four.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = mCombineOpen;
                        showIvYes(ivFourYes, ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes);
                        mCombineOpen = 4;
                        setOpenDoorMode(4);
                        popup.dismiss();
                        updateSetting(24, 4);
                    });
                    // Ticks the current mode. A mode outside 0 to 4 matches no case, so whichever
                    // ticks the layout shows stay as they are.
                    switch (index) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes, ivThreeYes, ivFourYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivOneYes, ivNormalYes, ivThreeYes, ivFourYes);
                            break;
                        case 3:
                            showIvYes(ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes, ivFourYes);
                            break;
                        case 4:
                            showIvYes(ivFourYes, ivThreeYes, ivOneYes, ivTwoYes, ivNormalYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mOpenDoorModePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Two-choice direction popup. The field is set before updateInstallOption(4, n), so byte 3 of
     * the block carries the new direction.
     */
    private void showOpenDirectionPop(int index) {
        mOpenDirectionPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_open_direction)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout normal = view.findViewById(R.id.rl_normal);
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    normal.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DIRECTION;
                        mOldResult = mOpenDirection;
                        showIvYes(ivNormalYes, ivOneYes);
                        mOpenDirection = 0;
                        setOpenDirection(0);
                        popup.dismiss();
                        updateInstallOption(4, 0);
                    });
                    one.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DIRECTION;
                        mOldResult = mOpenDirection;
                        showIvYes(ivOneYes, ivNormalYes);
                        mOpenDirection = 1;
                        setOpenDirection(1);
                        popup.dismiss();
                        updateInstallOption(4, 1);
                    });
                    switch (index) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mOpenDirectionPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Three-choice auto-lock popup storing 0, 1 or 2. The field is set before
     * updateInstallOption(5, n), so byte 4 of the block carries the new value.
     */
    private void showAutoLockPop(int index) {
        mAutoLockPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_auto_lock)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout normal = view.findViewById(R.id.rl_normal);
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    RelativeLayout two = view.findViewById(R.id.rl_two);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    normal.setOnClickListener(v -> {
                        mCmd = CMD_AUTO_LOCK;
                        mOldResult = mAutoLock;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mAutoLock = 0;
                        setAutoLock(0);
                        popup.dismiss();
                        updateInstallOption(5, 0);
                    });
                    one.setOnClickListener(v -> {
                        mCmd = CMD_AUTO_LOCK;
                        mOldResult = mAutoLock;
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                        mAutoLock = 1;
                        setAutoLock(1);
                        popup.dismiss();
                        updateInstallOption(5, 1);
                    });
                    two.setOnClickListener(v -> {
                        mCmd = CMD_AUTO_LOCK;
                        mOldResult = mAutoLock;
                        showIvYes(ivTwoYes, ivNormalYes, ivOneYes);
                        mAutoLock = 2;
                        setAutoLock(2);
                        popup.dismiss();
                        updateInstallOption(5, 2);
                    });
                    switch (index) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivNormalYes, ivOneYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mAutoLockPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Three-choice motor-intensity popup storing 0, 1 or 2, sent as device index 6 with the value
     * at byte 5 of the block.
     */
    private void showLockIntensityPop(int index) {
        mLockIntensityPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_lock_intensity)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout normal = view.findViewById(R.id.rl_normal);
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    RelativeLayout two = view.findViewById(R.id.rl_two);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    normal.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_INTENSITY;
                        mOldResult = mLockIntensity;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mLockIntensity = 0;
                        setLockIntensity(0);
                        popup.dismiss();
                        updateInstallOption(6, 0);
                    });
                    one.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_INTENSITY;
                        mOldResult = mLockIntensity;
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                        mLockIntensity = 1;
                        setLockIntensity(1);
                        popup.dismiss();
                        updateInstallOption(6, 1);
                    });
                    two.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_INTENSITY;
                        mOldResult = mLockIntensity;
                        showIvYes(ivTwoYes, ivNormalYes, ivOneYes);
                        mLockIntensity = 2;
                        setLockIntensity(2);
                        popup.dismiss();
                        updateInstallOption(6, 2);
                    });
                    switch (index) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                            break;
                        case 1:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivNormalYes, ivOneYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mLockIntensityPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Single-select tick helper: the first image is shown and every other image passed is hidden.
     * For example, showIvYes(ivTwoYes, ivOneYes, ivNormalYes) leaves only ivTwoYes visible. With
     * no others passed, only the first is changed.
     */
    private void showIvYes(ImageView visibleIv, ImageView... ivs) {
        visibleIv.setVisibility(View.VISIBLE);
        if (!(ivs.length == 0)) {
            for (ImageView imageView : ivs) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps open-door modes 0 to 4 to their labels; other values leave the text unchanged, which is
     * why a rollback to -1 shows nothing new.
     */
    private void setOpenDoorMode(int index) {
        switch (index) {
            case 0:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_normal);
                break;
            case 1:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_1);
                break;
            case 2:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_2);
                break;
            case 3:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_3);
                break;
            case 4:
                mTvOpenDoorMode.setText(R.string.label_layout_open_door_mode_4);
                break;
        }
    }

    /**
     * Values 0 and 1 select the two direction labels; other values change nothing.
     */
    private void setOpenDirection(int index) {
        switch (index) {
            case 0:
                mTvOpenDirectionLevel.setText(R.string.label_layout_open_direction_right);
                break;
            case 1:
                mTvOpenDirectionLevel.setText(R.string.label_layout_open_direction_left);
                break;
        }
    }

    /**
     * Auto-lock values 0, 1 and 2 select their labels; others change nothing.
     */
    private void setAutoLock(int index) {
        switch (index) {
            case 0:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_normal);
                break;
            case 1:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_2);
                break;
            case 2:
                mTvAutoLockLevel.setText(R.string.label_auto_lock_4);
                break;
        }
    }

    /**
     * Intensity values 0, 1 and 2 select low, middle and high labels; others change nothing.
     */
    private void setLockIntensity(int index) {
        switch (index) {
            case 0:
                mTvLockIntensityLevel.setText(R.string.label_lock_intensity_low);
                break;
            case 1:
                mTvLockIntensityLevel.setText(R.string.label_lock_intensity_middle);
                break;
            case 2:
                mTvLockIntensityLevel.setText(R.string.label_lock_intensity_high);
                break;
        }
    }

    /**
     * Reads the saved kind-function JSON and parses it with Gson on every call, then returns the
     * first entry whose kinds equals key, or null when none matches. key must be non-null because
     * equals is called on it.
     */
    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String key) {
        //读取保存的设备类型功能列表
        String kindsFunSwitchShow = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + kindsFunSwitchShow);
        RspLockKindsFunSwitcherBean bean = GsonUtil.getGson().fromJson(kindsFunSwitchShow, RspLockKindsFunSwitcherBean.class);
        List<RspLockKindsFunSwitcherBean.ModelBean> model = bean.getModel();
        for (RspLockKindsFunSwitcherBean.ModelBean modelBean : model) {
            String kind = modelBean.getKinds();
            if (key.equals(kind)) {
                return modelBean;
            }
        }
        return null;
    }

    /**
     * Three-choice body-type popup. The middle choice stores 2 and the last stores 3, so the
     * stored value is not the row position. setLockBodyType and the preselect switch use the same
     * 0, 2, 3 mapping, so a value of 1 ticks nothing.
     */
    private void showLockBodyTypePop(int index) {
        mLockBodyTypePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_lock_body_type)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout normal = view.findViewById(R.id.rl_normal);
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    RelativeLayout two = view.findViewById(R.id.rl_two);
                    ImageView ivNormalYes = view.findViewById(R.id.iv_normal_yes);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);

                    // For kind 010D, the third choice is hidden unless comparison accepts firmware
                    // 1.0.27.
                    if ("010D".equals(mKinds) && !VersionComparedUtil.comparison(mFirmwareRevision, "1.0.27")) {
                        two.setVisibility(View.GONE);
                    }

                    normal.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_BODY_TYPE;
                        mOldResult = mLockBodyType;
                        showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                        mLockBodyType = 0;
                        setLockBodyType(0);
                        popup.dismiss();
                        updateInstallOption(8, 0);
                    });
                    one.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_BODY_TYPE;
                        mOldResult = mLockBodyType;
                        showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                        mLockBodyType = 2;
                        setLockBodyType(2);
                        popup.dismiss();
                        updateInstallOption(8, 2);
                    });
                    two.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_BODY_TYPE;
                        mOldResult = mLockBodyType;
                        showIvYes(ivTwoYes, ivOneYes, ivNormalYes);
                        mLockBodyType = 3;
                        setLockBodyType(3);
                        popup.dismiss();
                        updateInstallOption(8, 3);
                    });
                    switch (index) {
                        case 0:
                            showIvYes(ivNormalYes, ivOneYes, ivTwoYes);
                            break;
                        case 2:
                            showIvYes(ivOneYes, ivNormalYes, ivTwoYes);
                            break;
                        case 3:
                            showIvYes(ivTwoYes, ivOneYes, ivNormalYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mLockBodyTypePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    private void setLockBodyType(int index) {
        switch (index) {
            case 0:
                mTvLockBodyTypeLevel.setText(R.string.label_lock_body_type_0);
                break;
            case 2:
                mTvLockBodyTypeLevel.setText(R.string.label_lock_body_type_1);
                break;
            case 3:
                mTvLockBodyTypeLevel.setText(R.string.label_lock_body_type_2);
                break;
        }
    }

    /**
     * Nine-choice stop-timer popup storing 1 to 9, sent as device index 9 with the value at byte 7
     * of the block. A value of 0 ticks no row.
     */
    private void showLockStopTimerPop(int index) {
        mLockStopTimerPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_lock_stop_timer)
                .setOnViewListener((view, popup) -> {
                    RelativeLayout one = view.findViewById(R.id.rl_one);
                    RelativeLayout two = view.findViewById(R.id.rl_two);
                    RelativeLayout three = view.findViewById(R.id.rl_three);
                    RelativeLayout four = view.findViewById(R.id.rl_four);
                    RelativeLayout five = view.findViewById(R.id.rl_five);
                    RelativeLayout six = view.findViewById(R.id.rl_six);
                    RelativeLayout seven = view.findViewById(R.id.rl_seven);
                    RelativeLayout eight = view.findViewById(R.id.rl_eight);
                    RelativeLayout nine = view.findViewById(R.id.rl_nine);
                    ImageView ivOneYes = view.findViewById(R.id.iv_one_yes);
                    ImageView ivTwoYes = view.findViewById(R.id.iv_two_yes);
                    ImageView ivThreeYes = view.findViewById(R.id.iv_three_yes);
                    ImageView ivFourYes = view.findViewById(R.id.iv_four_yes);
                    ImageView ivFiveYes = view.findViewById(R.id.iv_five_yes);
                    ImageView ivSixYes = view.findViewById(R.id.iv_six_yes);
                    ImageView ivSevenYes = view.findViewById(R.id.iv_seven_yes);
                    ImageView ivEightYes = view.findViewById(R.id.iv_eight_yes);
                    ImageView ivNineYes = view.findViewById(R.id.iv_nine_yes);
                    one.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 1;
                        setLockStopTimer(1);
                        popup.dismiss();
                        updateInstallOption(9, 1);
                    });
                    two.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivTwoYes, ivOneYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 2;
                        setLockStopTimer(2);
                        popup.dismiss();
                        updateInstallOption(9, 2);
                    });
                    three.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivThreeYes, ivOneYes, ivTwoYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 3;
                        setLockStopTimer(3);
                        popup.dismiss();
                        updateInstallOption(9, 3);
                    });
                    four.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivFourYes, ivOneYes, ivTwoYes, ivThreeYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 4;
                        setLockStopTimer(4);
                        popup.dismiss();
                        updateInstallOption(9, 4);
                    });
                    five.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivFiveYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 5;
                        setLockStopTimer(5);
                        popup.dismiss();
                        updateInstallOption(9, 5);
                    });
                    six.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivSixYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSevenYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 6;
                        setLockStopTimer(6);
                        popup.dismiss();
                        updateInstallOption(9, 6);
                    });
                    seven.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivSevenYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivEightYes, ivNineYes);
                        mLockStopTimer = 7;
                        setLockStopTimer(7);
                        popup.dismiss();
                        updateInstallOption(9, 7);
                    });
                    eight.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivEightYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivNineYes);
                        mLockStopTimer = 8;
                        setLockStopTimer(8);
                        popup.dismiss();
                        updateInstallOption(9, 8);
                    });
                    nine.setOnClickListener(v -> {
                        mCmd = CMD_LOCK_STOP_TIMER;
                        mOldResult = mLockStopTimer;
                        showIvYes(ivNineYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes);
                        mLockStopTimer = 9;
                        setLockStopTimer(9);
                        popup.dismiss();
                        updateInstallOption(9, 9);
                    });
                    switch (index) {
                        case 1:
                            showIvYes(ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                            break;
                        case 2:
                            showIvYes(ivTwoYes, ivOneYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                            break;
                        case 3:
                            showIvYes(ivThreeYes, ivOneYes, ivTwoYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                            break;
                        case 4:
                            showIvYes(ivFourYes, ivOneYes, ivTwoYes, ivThreeYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                            break;
                        case 5:
                            showIvYes(ivFiveYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivSixYes, ivSevenYes, ivEightYes, ivNineYes);
                            break;
                        case 6:
                            showIvYes(ivSixYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSevenYes, ivEightYes, ivNineYes);
                            break;
                        case 7:
                            showIvYes(ivSevenYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivEightYes, ivNineYes);
                            break;
                        case 8:
                            showIvYes(ivEightYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivNineYes);
                            break;
                        case 9:
                            showIvYes(ivNineYes, ivOneYes, ivTwoYes, ivThreeYes, ivFourYes, ivFiveYes, ivSixYes, ivSevenYes, ivEightYes);
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mLockStopTimerPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Stop-timer values 1 to 9 select their labels; 0 or anything above 9 leaves the text
     * unchanged.
     */
    private void setLockStopTimer(int index) {
        switch (index) {
            case 1:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_1);
                break;
            case 2:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_2);
                break;
            case 3:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_3);
                break;
            case 4:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_4);
                break;
            case 5:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_5);
                break;
            case 6:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_6);
                break;
            case 7:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_7);
                break;
            case 8:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_8);
                break;
            case 9:
                mTvLockStopTimerLevel.setText(R.string.label_lock_stop_timer_9);
                break;
        }
    }


    /**
     * Returns at once when the popup is already on screen, so repeated calls neither stack popups
     * nor start extra timers.
     */
    @Override
    public void showBleConnectLoading() {
        if (mBleConnectLoading != null && mBleConnectLoading.isShowing()) {
            return;
        }
        // The normal loading popup is hidden while this one shows; the dismiss listener below
        // brings it back.
        hideLoading();

        mBleConnectLoading = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_loading)
                .setOnViewListener((view, popup) -> {
                    TextView tvLoadingHint = view.findViewById(R.id.tv_loading_hint1);
                    ImageView ivBleLoading = view.findViewById(R.id.iv_ble_loading);

                    // Every 200 ms the image steps through loading1, 2, 3, 4 and back to 1, found
                    // by comparing drawable constant states. An image that matches none of the
                    // four is left as it is.
                    mPicDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                if (ivBleLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading1, null).getConstantState())) {
                                    ivBleLoading.setImageResource(R.drawable.ic_ble_connect_loading2);
                                } else if (ivBleLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading2, null).getConstantState())) {
                                    ivBleLoading.setImageResource(R.drawable.ic_ble_connect_loading3);
                                } else if (ivBleLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading3, null).getConstantState())) {
                                    ivBleLoading.setImageResource(R.drawable.ic_ble_connect_loading4);
                                } else if (ivBleLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading4, null).getConstantState())) {
                                    ivBleLoading.setImageResource(R.drawable.ic_ble_connect_loading1);
                                }
                            });
                    // Every 400 ms the text cycles in three steps: "..", then empty, then ".",
                    // then ".." again, because any text ending in ".." is cleared.
                    tvLoadingHint.setText("..");
                    mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                String s = tvLoadingHint.getText().toString();
                                if (s.endsWith("..")) {
                                    tvLoadingHint.setText("");
                                } else {
                                    tvLoadingHint.setText(new StringBuffer(s).append(".").toString());
                                }
                            });

                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    // Dismissing disposes both intervals so they stop updating the closed views,
                    // then shows the normal loading popup again.
                    @Override
                    public void onDismiss() {
                        if (mTxtDisposable != null) {
                            mTxtDisposable.dispose();
                        }
                        if (mPicDisposable != null) {
                            mPicDisposable.dispose();
                        }
                        showLoading();
                    }
                })
                .apply();
        mBleConnectLoading.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    @Override
    public void hideBleConnectLoading() {
        // The dismiss triggers the listener above. Clearing mCmd and mOldResult to -1 means a
        // later failure report has nothing to roll back.
        runOnUiThread(() -> {
            if (mBleConnectLoading != null) {
                mBleConnectLoading.dismiss();
            }
            mCmd = -1;
            mOldResult = -1;
        });
    }

    @Override
    public void showBleConnectFail() {
        // Returns when the failure popup is already showing, or when no user action has happened
        // yet.
        if (mBleConnectFailPop != null && mBleConnectFailPop.isShowing()) {
            return;
        }
        if (!mOpenHandleBleConnect) {
            return;
        }
        //恢复设置
        switch (mCmd) {
            // Restores the field named by mCmd to mOldResult. With mCmd at -1 no case matches and
            // nothing changes.
            case CMD_REMOTE_OPEN:
                mRemoteOpen = mOldResult;
                // mIsGet is raised only around openMode so the restoring setChecked sends no
                // command. Example: a failed remote-open change from 0 to 1 restores 0 and
                // unchecks the switch silently.
                mIsGet = true;
                openMode(mSbRemoteOpen, mRemoteOpen);
                mIsGet = false;
                break;
            case CMD_ANTI_PRY:
                mAntiPry = mOldResult;
                mIsGet = true;
                openMode(mSbAntiPry, mAntiPry);
                mIsGet = false;
                break;
            case CMD_DEMO_MODE:
                mDemoMode = mOldResult;
                mIsGet = true;
                openMode(mSbDemoMode, mDemoMode);
                mIsGet = false;
                break;
            case CMD_KEY_CHECK:
                mKeyCheck = mOldResult;
                mIsGet = true;
                openMode(mSbKeyCheck, mKeyCheck);
                mIsGet = false;
                break;
            case CMD_OPEN_DOOR_MODE:
                // Selection settings only need the field and label restored, since their labels
                // have no listener that could send.
                mCombineOpen = mOldResult;
                setOpenDoorMode(mCombineOpen);
                break;
            case CMD_OPEN_DIRECTION:
                mOpenDirection = mOldResult;
                setOpenDirection(mOpenDirection);
                break;
            case CMD_AUTO_LOCK:
                mAutoLock = mOldResult;
                setAutoLock(mAutoLock);
                break;
            case CMD_LOCK_INTENSITY:
                mLockIntensity = mOldResult;
                setLockIntensity(mLockIntensity);
                break;
            case CMD_LOCK_BODY_TYPE:
                mLockBodyType = mOldResult;
                setLockBodyType(mLockBodyType);
                break;
            case CMD_LOCK_STOP_TIMER:
                mLockStopTimer = mOldResult;
                setLockStopTimer(mLockStopTimer);
                break;
            case CMD_VIDEO:
                mVideo = mOldResult;
                mIsGet = true;
                openMode(mSbVideo, mVideo);
                mIsGet = false;
                break;
            case CMD_LOCK_TURNS_CHECK:
                mLockTurnsCheck = mOldResult;
                mIsGet = true;
                openMode(mSbLockTurnsCheck, mLockTurnsCheck);
                mIsGet = false;
                break;
            case CMD_INSURANCE_DETECT:
                mInsuranceDetect = mOldResult;
                setInsuranceDetect(mInsuranceDetect);
                break;
        }
        // hideBleConnectLoading clears mCmd and mOldResult after the restore. hideLoading then
        // closes the loading popup that the dismiss listener reopened.
        hideBleConnectLoading();
        hideLoading();
        mBleConnectFailPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_fail)
                .setOnViewListener((view, popup) -> {

                    Button mBtnSubmit = view.findViewById(R.id.btn_submit);
                    mBtnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button only closes the popup; the restore has already
                            // been done.
                            mBleConnectFailPop.dismiss();
                        }
                    });
                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mBleConnectFailPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Copies reset values from the response into fields and raises mIsGet without touching any
     * control. mIsGet returns to false only when initData, updateSettingFail or showBleConnectFail
     * lowers it, for example through bleResetSuccess.
     */
    @Override
    public void netResetSuccess(RspResetBean bean) {
        mCombineOpen = bean.getCombineOpen();
        mIsGet = true;
        mKeyCheck = bean.getKeyOpen();
        mDemoMode = bean.getLockModel();
        mRemoteOpen = bean.getRemoteOpen();
    }

    /**
     * Replaces mResult with the text from the reset and raises mIsGet, then reruns initData so
     * every visible control is refilled silently. initData lowers mIsGet again at its end.
     */
    @Override
    public void bleResetSuccess(String result) {
        mResult = result;
        mIsGet = true;
        initData();
        hideLoading();
        showMsg("恢复成功");
    }

    /**
     * Only one demo warning at a time; the dialog is built anew on each call and its confirm
     * button just closes it.
     */
    private void demoHint() {
        if (mDemoDialog != null && mDemoDialog.isShowing()) {
            return;
        }
        mDemoDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @Override
            public void submitSuccess() {
                super.submitSuccess();
                mDemoDialog.dismiss();
            }
        });
        mDemoDialog.setTitle("注意");
        mDemoDialog.setContent("演示模式下任何指纹均可以开锁，请谨慎操作");
        mDemoDialog.show();
    }


    /**
     * 显示开启视频提示框
     */
    public void showClosedVideoHint() {
        // Only one hint popup at a time; it is rebuilt on each call, reusing a layout whose
        // password field is hidden.
        if (mCloseVideoHintPop != null && mCloseVideoHintPop.isShowing()) {
            return;
        }
        mCloseVideoHintPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, popup) -> {
                    TextView tvHint = view.findViewById(R.id.tv_hint);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    Button btnConfirm = view.findViewById(R.id.btn_confirm);
                    EditText etAdminPwd = view.findViewById(R.id.et_admin_pwd);
                    tvHint.setText("提示\n\n开启远程查看视频会导致门锁电量消耗过快，请谨慎操作！\n");
                    etAdminPwd.setVisibility(View.GONE);
                    btnCancel.setText("取消");
                    btnConfirm.setText("开启");

                    // Confirm calls setChecked(true), which reaches the checked listener while
                    // mVideo is not 1. The listener then sets mVideo to 1 and sends updateVideo.
                    btnConfirm.setOnClickListener(v -> {
                        mSbVideo.setChecked(true);
                        popup.dismiss();
                    });
                    btnCancel.setOnClickListener(v -> {
                        // Cancel uses the no-event setter, so the checked listener is not called,
                        // no command is sent and mVideo keeps its value.
                        mSbVideo.setCheckedImmediatelyNoEvent(false);
                        popup.dismiss();
                    });

                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mCloseVideoHintPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }
}
