/*
 * Shows and edits the advanced settings of one lock. initArgs reads the lock, user, model and
 * group from the launching Bundle, initWidget builds the presenter and sets up the two edit
 * fields, and initData attaches the view and asks for the settings. The reply, getSettingSuccess,
 * fills the switches and stores the model, firmware, group and gateway values, then re-runs
 * initPermission to show or hide rows. User changes go back through presenter update calls, which
 * answer through the LockHighSettingContract.View callbacks, mostly with a toast. The lock option
 * and install option screens first poll BleManager until Bluetooth connects, and mOpenBleConnect
 * decides whether the connect loading and failure popups may appear.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.HighSettingHomeListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateEmergencyContactBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateReceiveVideoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockHighSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.LockHighSettingPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.NotificationUtils;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.LoadingPop;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

/**
 * <p/>
 * 门锁高级设置页面
 */
@BindEventBus
public class LockHighSettingActivity extends BaseMvpActivity<LockHighSettingPresenter> implements LockHighSettingContract.View {

    /**
     * Gets top padding from AndroidBarUtils in initWidget so the app bar sits below the status
     * bar.
     */
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    private static final String FIRMWARE = "1.0.22";
    @BindView(R.id.btn_emergency_save)
    Button mBtnEmergencySave;//保存紧急联系人
    @BindView(R.id.btn_save)
    Button mBtnSave;//保存门锁名称
    @BindView(R.id.fl_sync_electronic_lock)
    FrameLayout mFlSyncElectronicLock;
    @BindView(R.id.ll_module_three)
    LinearLayout mLlModuleThree;
    @BindView(R.id.tv_sync_electronic_lock)
    TextView mTvSyncElectronicLock;
    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;//门锁名称
    @BindView(R.id.tv_home_name)
    TextView mTvHomeName;//所在家庭
    @BindView(R.id.et_emergency_contact)
    EditText mEtEmergencyContact;//紧急联系人手机号码
    @BindView(R.id.sb_app_push)
    SwitchButton mSbAppPush;//APP推送
    @BindView(R.id.sb_door_bell_push)
    SwitchButton mSbDoorBellPush;//门铃推送
    @BindView(R.id.sb_electronic_lock)
    SwitchButton mSbElectronicLock;//电子反锁
    @BindView(R.id.sb_share_msg)
    SwitchButton mSbShareMsg;//分享开锁消息
    /**
     * Interval subscriptions that animate the Bluetooth loading popup (image every 200 ms, dots
     * every 400 ms). The popup's dismiss listener disposes both, so they live only while that
     * popup is up.
     */
    Disposable mPicDisposable;//切换loading图片
    Disposable mTxtDisposable;//切换loading文字
    @BindView(R.id.sb_video)
    SwitchButton mSbVideo;//接收开锁视频
    /**
     * Set to true only by openSyncHint when it is called with number 1. For network mode 2 models,
     * getSettingSuccess hides the sync row unless this is true.
     */
    private boolean mNeedSyncSetting = false;//需要同步配置
    EasyPopup mDelUserPopup;//删除门锁Pop
    @BindView(R.id.rl_bin_version)
    RelativeLayout mRlBinVersion;//版本信息管理
    @BindView(R.id.rl_homes)
    RelativeLayout mRlHomes;//所在家庭
    @BindView(R.id.rl_app_push)
    RelativeLayout mRlAppPush;//APP推送
    @BindView(R.id.rl_door_bell_push)
    RelativeLayout mRlDoorBellPush;//门铃推送
    @BindView(R.id.rl_electronic_lock)
    RelativeLayout mRlElectronicLock;//电子反锁
    @BindView(R.id.rl_emergency_contact)
    RelativeLayout mRlEmergencyContact;//紧急联系人设置
    @BindView(R.id.rl_gateway)
    RelativeLayout mRlGateway;//绑定网关
    @BindView(R.id.rl_install_option)
    RelativeLayout mRlInstallOption;//安装配置
    @BindView(R.id.rl_lock_option)
    RelativeLayout mRlLockOption;//系统配置
    @BindView(R.id.rl_share_msg)
    RelativeLayout mRlShareMsg;//分享开锁消息
    @BindView(R.id.rl_sync_setting)
    RelativeLayout mRlSyncSetting;//同步配置
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.rl_del_lock)
    RelativeLayout mRlDelLock;//删除门锁
    @BindView(R.id.rl_device_info)
    RelativeLayout mRlDeviceInfo;//设备信息
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;//门锁视频
    @BindView(R.id.rl_wx_push)
    RelativeLayout mRlWxPush;//微信推送
    /**
     * Read from the "LOCK_ID" extra in initArgs, and put into every request bean and every Bundle
     * this screen passes on.
     */
    private long mLockId; //门锁ID
    /**
     * Stays 0 unless the launching Bundle carries a non-zero "GROUP_TYPE", and getSettingSuccess
     * replaces it with the server's value. The init* methods switch on 1, 2 and 3, so 0 matches
     * none of their cases.
     */
    private int mGroupType; //用户组
    EasyPopup mOpenElectronicLockHintPop;//打开电子锁提示框
    /**
     * Copied from the settings reply and passed to the install option screen as
     * "BUNDLE_OPEN_MODE". It is not changed on this screen.
     */
    private int mCombineOpen; //开门模式
    private long mLockUserId;//开锁用户ID
    private LockDtoBean mLockDtoBean;//门锁配置和信息
    private EasyPopup mVolumePopup;//家庭选择列表
    private EasyPopup mWxPopup;//微信推送Pop
    private String mKinds;//设备型号
    /**
     * The last type passed to updateSetting, for example 21 for the electronic lock switch.
     */
    private int mType;//设置类型
    private int mVoiceVolume;//语音音量
    private int mBellVolume;//门铃音量
    private int mCloseCheck;//关门检测
    private int mIdCard;//IC卡
    private int mPwd;//密码模式
    /**
     * Holds 0 or 1, set by openMode or by the video switch listener; updateReceiveVideo sends it.
     */
    private int mReceiveVideo;//分享时接收开门视频
    /**
     * Holds 0 or 1 to match the app push switch; it is sent with type 1 through
     * updateSettingResult.
     */
    private int mAppPush;
    /**
     * Holds 0 or 1 to match the door bell push switch; it is sent with type 2 through
     * updateSettingResult.
     */
    private int mDoorBellPush;
    private int mShareMsg;
    /**
     * Holds 0 or 1. The electronic lock touch listener reads it to decide whether a tap turns the
     * feature off at once or first shows the warning popup.
     */
    private int mElectronicLocked;
    /**
     * Set from the settings reply, and replaced when the user picks another home in showHomeList.
     */
    private long mHomeId;
    private List<RspGetSettingBean.HomesBean> mHomes;
    /**
     * Passed to the install option screen as "BUNDLE_KEY_CHECK".
     */
    private int mKeyCheck;//物理开门
    private String mPicUrl;//门锁图片地址
    /**
     * Holds the 800 ms delayed app launch started from the push popup, and is set back to null
     * once that launch has run.
     */
    private Disposable mObs;
    private boolean isMergeWifi;
    /**
     * Starts as "0" so that showElectronicLock and showInstallOption have something to compare
     * before the settings reply arrives. getSettingSuccess then stores the lock's real firmware
     * string.
     */
    private String mFirmwareRevision = "0";//固件版本
    private String mHardwareRevision;//硬件固件版本
    /**
     * Shown while jumpLockOption or openInstallOption wait for Bluetooth to connect; see
     * showBleConnectLoading.
     */
    private EasyPopup mBleConnectLoading;//蓝牙正在连接loading
    private EasyPopup mBleConnectFailPop;//蓝牙正连接失败
    private EditProjectDialog mInstallOptionPwdDialog;//安装配置密码框
    private EditProjectDialog mInstallOptionWarningDialog;//安装配置警告
    /**
     * The 60 s countdown started by jumpLockOption. It is cancelled when the connection succeeds,
     * in showBleConnectFail and in onDestroy.
     */
    private CountDownTimer mConnectTimer;
    private EditProjectDialog mSyncSettingHintDialog;
    /**
     * While this is false, showBleConnectLoading and showBleConnectFail return at once. It is set
     * to true only inside user-started Bluetooth actions (lock option, install option, password
     * submit), so connection callbacks that arrive earlier show no popup.
     */
    private boolean mOpenBleConnect = false;
    /**
     * Request code for the system location settings screen. onActivityResult matches it to check
     * GPS again on return.
     */
    private int GPS_REQUEST_CODE = 1;//定位
    /**
     * Decides whether the switch listeners send changes to the server; getSettingSuccess sets and
     * resets it.
     */
    private boolean mIsGet = false;//回显配置是否成功
    /**
     * Counts the 1 s polls made by the install option timer. It is reset to 0 before each new
     * polling run, and the wait ends when it reaches 30.
     */
    private int mBleConnectTestTime = 0; //轮询连接蓝牙次数
    /**
     * 1 when the settings reply reports a bound gateway; it controls the push rows, the electronic
     * lock row and the push popup row. It is 0 until the first reply, so the first initPermission
     * call hides those rows.
     */
    private int mHasGateway;//是否绑定了网关
    private Disposable mInstallOptionBleDisp;
    /**
     * A java.util.Timer that polls Bluetooth state for openInstallOption. A cancelled Timer cannot
     * be scheduled again, so a new one is made for each attempt; onStop also cancels it.
     */
    private Timer mInstallOptionBleTimer;//安装配置轮询蓝牙
    /**
     * These extra keys are read by initArgs and are also passed on to the lock option screen, and
     * the picture URL to the wireless screen as well.
     */
    public static final String BUNDLE_PIC_URL = "BUNDLE_PIC_URL";//图片地址
    public static final String LOCK_USER_ID = "LOCK_USER_ID";//锁用户ID
    public static final String BUNDLE_KIND = "BUNDLE_KIND";//型号


    /**
     * Starts this screen with the caller's extras. The Bundle should carry "LOCK_ID",
     * LOCK_USER_ID, BUNDLE_KIND and BUNDLE_PIC_URL, and may carry "GROUP_TYPE" and
     * "BUNDLE_LOCK_DTO", as initArgs reads them.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LockHighSettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_high_setting;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Runs before initWidget, which needs these ids to build the presenter. A missing long or
        // int extra reads as 0 and a missing string as null.
        mLockId = bundle.getLong("LOCK_ID");
        int groupType = bundle.getInt("GROUP_TYPE");
        if (groupType != 0) {
            mGroupType = groupType;
        }
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mKinds = bundle.getString(BUNDLE_KIND);
        mPicUrl = bundle.getString(BUNDLE_PIC_URL);
        mLockDtoBean = (LockDtoBean) bundle.getSerializable("BUNDLE_LOCK_DTO");
        LogUtil.d("L-WL", "高级设置 mGroupType：" + mGroupType);
        return true;
    }

    /**
     * Volume levels as setVolume maps them to label strings, from 0 (silent) to 3 (high).
     */
    private static final int VOLUME_CLOSE = 0;//静音
    private static final int VOLUME_LOW = 1;//低
    private static final int VOLUME_MIDDLE = 2;//中
    private static final int VOLUME_HIGH = 3;//高

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Built from the ids that initArgs stored, so initArgs must run first. The presenter is
        // attached to this view later, in initData.
        mPresenter = new LockHighSettingPresenter(this, mLockId, mLockUserId);
        // Hides the keyboard, sends the trimmed name, then makes the field unfocusable. The field
        // loses focus, so the focus listener below hides this button again.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                }
                updateName(mEtDeviceName.getText().toString().trim());
                mEtDeviceName.setFocusable(false);
            }
        });
        // The name field becomes focusable only when tapped, so the screen does not open with the
        // field focused and its save button showing.
        mEtDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtDeviceName.setFocusable(true);
                mEtDeviceName.setFocusableInTouchMode(true);
                mEtDeviceName.requestFocus();
                mEtDeviceName.findFocus();
            }
        });
        // The save button is visible exactly while the name field holds focus.
        mEtDeviceName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBtnSave.setVisibility(View.VISIBLE);
                } else {
                    mBtnSave.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern as the name field, used for the emergency contact number.
        mBtnEmergencySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                }
                updateEmergencyContact(mEtEmergencyContact.getText().toString().trim());
                mEtEmergencyContact.setFocusable(false);
            }
        });
        mEtEmergencyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtEmergencyContact.setFocusable(true);
                mEtEmergencyContact.setFocusableInTouchMode(true);
                mEtEmergencyContact.requestFocus();
                mEtEmergencyContact.findFocus();
            }
        });

        mEtEmergencyContact.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBtnEmergencySave.setVisibility(View.VISIBLE);
                } else {
                    mBtnEmergencySave.setVisibility(View.GONE);
                }
            }
        });
        // When the root layout takes focus, both save buttons are hidden and any edit in progress
        // is closed.
        mRootMain.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mBtnSave.setVisibility(View.GONE);
                    mBtnEmergencySave.setVisibility(View.GONE);
                }
            }
        });

        // This first pass uses launch values only: firmware "0", no gateway and the group from the
        // Bundle. getSettingSuccess calls initPermission again with the server's values.
        initPermission();
    }

    /**
     * 根据型号筛选显示类型
     */
    private void initPermission() {
        // Chooses the row layout by the model's network mode: 1 for gateway, 2 for Wi-Fi, 0 for
        // plain. Any other value leaves every row as the layout file declares it.
        switch (Common.DeviceInfo.Kind.getLockNetMode(mKinds)) {
            case 1:
                initLockGateway();
                break;
            case 2:
                initLockWifi();
                break;
            case 0:
                initLockNormal();
                break;
        }
    }

    /**
     * 初始化普通锁
     */
    private void initLockNormal() {
        LogUtil.d("L-WL", "硬件固件版本：" + mFirmwareRevision);
        // Group 1 gets the lock option row plus the install option row, which depends on model and
        // firmware. Group 2 gets only the lock option row, and group 3 loses module three and the
        // version row. Any other group changes nothing here.
        switch (mGroupType) {
            case 1:
                //管理员
                mLlModuleThree.setVisibility(View.VISIBLE);
                mRlLockOption.setVisibility(View.VISIBLE);
                showInstallOption();
                break;
            case 2:
                //普通用户
                mLlModuleThree.setVisibility(View.VISIBLE);
                mRlLockOption.setVisibility(View.VISIBLE);
                break;
            case 3:
                //挂失用户
                mLlModuleThree.setVisibility(View.GONE);
                mRlBinVersion.setVisibility(View.GONE);
                break;
        }
        // On plain locks these network rows are hidden whatever the group.
        mRlGateway.setVisibility(View.GONE);
        mRlShareMsg.setVisibility(View.GONE);
        mRlVideo.setVisibility(View.GONE);
        mRlEmergencyContact.setVisibility(View.GONE);
        mRlAppPush.setVisibility(View.GONE);
        mRlDoorBellPush.setVisibility(View.GONE);

    }

    /**
     * 初始化网关锁
     */
    private void initLockGateway() {
        // The electronic lock row starts hidden. showElectronicLock shows it again only for groups
        // 1 and 2 that have a gateway and a supported model and firmware.
        mRlElectronicLock.setVisibility(View.GONE);
        switch (mGroupType) {
            case 1:
                //管理员
                mLlModuleThree.setVisibility(View.VISIBLE);
                mRlGateway.setVisibility(View.VISIBLE);
                mRlShareMsg.setVisibility(View.VISIBLE);
                mRlEmergencyContact.setVisibility(View.VISIBLE);
                mRlLockOption.setVisibility(View.VISIBLE);
                // Example: with a gateway, model "1104" and firmware that passes the "1.0.21"
                // check, the electronic lock row shows.
                if (mHasGateway == 1) {
                    showElectronicLock();
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                showInstallOption();
                break;
            case 2:
                //普通用户
                mRlGateway.setVisibility(View.GONE);
                mRlEmergencyContact.setVisibility(View.GONE);
                mLlModuleThree.setVisibility(View.VISIBLE);
                mRlShareMsg.setVisibility(View.VISIBLE);
                mRlLockOption.setVisibility(View.VISIBLE);
                if (mHasGateway == 1) {
                    showElectronicLock();
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case 3:
                //挂失用户
                mRlGateway.setVisibility(View.GONE);
                mRlEmergencyContact.setVisibility(View.GONE);
                mLlModuleThree.setVisibility(View.GONE);
                mRlBinVersion.setVisibility(View.GONE);
                break;
        }
        // The video row is hidden for gateway locks, and the two push rows follow mHasGateway
        // whatever the group.
        mRlVideo.setVisibility(View.GONE);
        if (mHasGateway == 1) {
            mRlAppPush.setVisibility(View.VISIBLE);
            mRlDoorBellPush.setVisibility(View.VISIBLE);
        } else {
            mRlAppPush.setVisibility(View.GONE);
            mRlDoorBellPush.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Wifi
     */
    private void initLockWifi() {
        // Same visibility as gateway locks, with two differences: the gateway binding row stays
        // hidden even for group 1, and the electronic lock row is not reset at the start.
        switch (mGroupType) {
            case 1:
                //管理员
                mRlGateway.setVisibility(View.GONE);
                mLlModuleThree.setVisibility(View.VISIBLE);
                mRlShareMsg.setVisibility(View.VISIBLE);
                mRlEmergencyContact.setVisibility(View.VISIBLE);
                mRlLockOption.setVisibility(View.VISIBLE);
                if (mHasGateway == 1) {
                    showElectronicLock();
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                showInstallOption();
                break;
            case 2:
                //普通用户
                mRlGateway.setVisibility(View.GONE);
                mRlEmergencyContact.setVisibility(View.GONE);
                mLlModuleThree.setVisibility(View.VISIBLE);
                mRlShareMsg.setVisibility(View.VISIBLE);
                mRlLockOption.setVisibility(View.VISIBLE);
                if (mHasGateway == 1) {
                    showElectronicLock();
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case 3:
                //挂失用户
                mRlGateway.setVisibility(View.GONE);
                mRlEmergencyContact.setVisibility(View.GONE);
                mLlModuleThree.setVisibility(View.GONE);
                mRlBinVersion.setVisibility(View.GONE);
                break;
        }
        mRlVideo.setVisibility(View.GONE);
        if (mHasGateway == 1) {
            mRlAppPush.setVisibility(View.VISIBLE);
            mRlDoorBellPush.setVisibility(View.VISIBLE);
        } else {
            mRlAppPush.setVisibility(View.GONE);
            mRlDoorBellPush.setVisibility(View.GONE);
        }

    }


    /**
     * 不同型号显示电子锁
     */
    private void showElectronicLock() {
        // Each listed model has its own minimum firmware, checked with
        // VersionComparedUtil.comparison. "010D" and "010C" show the row without a check, and an
        // unlisted model leaves the row as it was.
        switch (mKinds) {
            case "1102":
            case "0102":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.33")) {
                    mRlElectronicLock.setVisibility(View.VISIBLE);
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case "1104":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.21")) {
                    mRlElectronicLock.setVisibility(View.VISIBLE);
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case "0104":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.21")) {
                    mRlElectronicLock.setVisibility(View.VISIBLE);
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case "0108":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.13")) {
                    mRlElectronicLock.setVisibility(View.VISIBLE);
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case "0107":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.10")) {
                    mRlElectronicLock.setVisibility(View.VISIBLE);
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case "110A":
            case "010A":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08")) {
                    mRlElectronicLock.setVisibility(View.VISIBLE);
                } else {
                    mRlElectronicLock.setVisibility(View.GONE);
                }
                break;
            case "010D":
                mRlElectronicLock.setVisibility(View.VISIBLE);
                break;
            case "010C":
                mRlElectronicLock.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 不同型号显示安装配置，未列出的型号默认显示
     */
    private void showInstallOption() {
        // state groups models that share a firmware threshold. It stays -1 for unlisted models,
        // which match no case below, so isShow keeps its default true and the row shows.
        int state = -1;
        boolean isShow = true;
        switch (mKinds) {
            case "0101":
                state = 1;
                break;
            case "1101":
                state = 0;
                break;
            case "1102":
                state = 2;
                break;
            case "0102":
                state = 3;
                break;
            case "1104":
                state = 4;
                break;
            case "0104":
                state = 5;
                break;
            case "0106":
                state = 6;
                break;
            case "0107":
                state = 7;
                break;
        }
        // Example: model "0102" gives state 3, so the row shows only if comparison accepts the
        // firmware against "1.0.28". On the first pass the firmware is still "0".
        switch (state) {
            case 0:
            case 1:
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.14")) {
                    isShow = true;
                } else {
                    isShow = false;
                }
                break;
            case 3:
            case 2:
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.28")) {
                    isShow = true;
                } else {
                    isShow = false;
                }
                break;
            case 4:
            case 5:
                isShow = VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08");
                break;
            case 6:
            case 7:
                isShow = VersionComparedUtil.comparison(mFirmwareRevision, "1.0.06");
                break;
        }
        if (isShow) {
            mRlInstallOption.setVisibility(View.VISIBLE);
        } else {
            mRlInstallOption.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches the presenter to this view and requests the settings. The sync hint dialog runs it
     * again to reload everything.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getSetting();
    }

    @SuppressLint("CheckResult")
    private void getSetting() {
        // The result comes back through getSettingSuccess or onError.
        mPresenter.getSetting();
    }

    /**
     * Replaces local state with the server reply, then attaches the switch listeners and
     * recomputes row visibility. mIsGet is set from isGet first, so a reload with isGet false
     * fills the switches without the old listeners sending the values back to the server. It is
     * set to true at the end so that later taps are sent. On the first call no listener exists yet
     * while openMode fills the switches.
     */
    @Override
    public void getSettingSuccess(RspGetSettingBean settingBean, boolean isGet, int number) {
        //请求配置成功
        LogUtil.d(TAG, getClass().getName() + " =====LLLLL===== " + settingBean.toString());
        mIsGet = isGet;
        // Model, firmware and group are overwritten here, which is why initPermission runs again
        // further down.
        mLockDtoBean = settingBean.getLockDto();
        mHardwareRevision = mLockDtoBean.getHardwareRevision();
        mFirmwareRevision = mLockDtoBean.getFirmwareRevision();
        mEtDeviceName.setText(mLockDtoBean.getName());
        mKinds = mLockDtoBean.getKinds();
        RspGetSettingBean.LockDiffDtoBean diffDtoBean = settingBean.getLockDiffDto();
        mGroupType = settingBean.getGroupType();
        mLockUserId = settingBean.getLockUserId();
        // The volumes are only stored. Each switch below is filled through openMode, which returns
        // 0 or 1; a value outside 0 and 1 leaves the switch untouched and stores 0.
        mVoiceVolume = settingBean.getVoiceVolume();
        mBellVolume = settingBean.getBellVolume();
        //********************************************* 接收开门视频 *************************************************
        mReceiveVideo = openMode(mSbVideo, settingBean.getReceiveVideo());
        //********************************************* APP推送 *************************************************
        mAppPush = openMode(mSbAppPush, settingBean.getAppPush());
        //********************************************* 门铃推送 *************************************************
        mDoorBellPush = openMode(mSbDoorBellPush, settingBean.getBellPush());
        //********************************************* 电子反锁 *************************************************
        mElectronicLocked = openMode(mSbElectronicLock, settingBean.getElectronicLocked());
        //********************************************* 分享开锁消息 *************************************************
        mShareMsg = openMode(mSbShareMsg, settingBean.getShareMsg());
        //********************************************* 物理开门 *******************************************************
        mKeyCheck = settingBean.getKeyOpen();
        //********************************************* 混合开门 ********************************************************
        mCombineOpen = settingBean.getCombineOpen();
        mHomes = settingBean.getHomes();
        mHomeId = settingBean.getHomeId();
        mHasGateway = settingBean.getHasGateway();
        // 回显当前锁所属家庭名
        for (RspGetSettingBean.HomesBean homesBean : mHomes) {
            // Shows the name of the home whose id matches. With several matches the last one wins;
            // with none, the label keeps its old text.
            if (homesBean.getHomeId() == settingBean.getHomeId()) {
                mTvHomeName.setText(homesBean.getHomeName());
            }
        }
        // Runs on every reply; each set call replaces the listener from the previous reply on the
        // same switch.
        mSbVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //开关接收服务推送开门视频
            onClickNoEdit();
            if (isChecked) {
                mReceiveVideo = 1;
                mSbVideo.setBackColorRes(R.color.sb_bg);
            } else {
                mReceiveVideo = 0;
                mSbVideo.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                updateReceiveVideo(mReceiveVideo);
            }
        });
        // Takes over taps on the electronic lock switch and consumes finger-up so the switch does
        // not toggle itself. If the feature is on, it unchecks the switch directly, which runs the
        // checked listener and sends type 21 with 0. If it is off, it opens the warning popup,
        // whose confirm button checks the switch and so sends type 21 with 1.
        mSbElectronicLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //打开、关闭提示
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mElectronicLocked == 1) {
                        mSbElectronicLock.setChecked(false);
                        return true;
                    } else {
                        showOpenElectronicLockHint();
                        return true;
                    }
                }
                return false;
            }
        });
        // Also reached from the warning popup's confirm button through setChecked(true). The
        // popup's cancel button uses the setter that fires no event, so nothing is sent.
        mSbElectronicLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //开关电子反锁
            onClickNoEdit();
            if (isChecked) {
                mElectronicLocked = 1;
                mSbElectronicLock.setBackColorRes(R.color.sb_bg);
            } else {
                mElectronicLocked = 0;
                mSbElectronicLock.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                // 21 is the setting type used for this switch, and updateSetting records it in
                // mType.
                updateSetting(21, mElectronicLocked);
            }
        });
        mSbShareMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //开关分享开锁消息
            onClickNoEdit();
            if (isChecked) {
                mShareMsg = 1;
                mSbShareMsg.setBackColorRes(R.color.sb_bg);
            } else {
                mShareMsg = 0;
                mSbShareMsg.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                // Sharing has its own presenter call that carries both the lock id and the user
                // id, instead of going through updateSetting.
                mPresenter.updateShareMsg(mLockId, mLockUserId, mShareMsg);
            }
        });
        mSbAppPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //开关APP推送
            onClickNoEdit();
            if (isChecked) {
                // If notifications are off, the dialog that leads to system settings opens and the
                // switch is put back. That setChecked(false) runs this listener again with
                // isChecked false, which stores 0 and, once mIsGet is true, reports 0.
                if (!checkNotifySetting()) {
                    mSbAppPush.setChecked(false);
                    return;
                }
                mAppPush = 1;
                mSbAppPush.setBackColorRes(R.color.sb_bg);
            } else {
                mAppPush = 0;
                mSbAppPush.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                // Sent as a setting result with result 1 and type 1 for app push; door bell push
                // below uses type 2.
                ReqUpdateSettingResultBean resultBean = new ReqUpdateSettingResultBean();
                resultBean.setLockId(mLockId);
                resultBean.setResult(1);
                resultBean.setType(1);
                resultBean.setValue(mAppPush);
                mPresenter.updateSettingResult(resultBean);
            }

        });
        mSbDoorBellPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //开关门铃推送
            onClickNoEdit();
            if (isChecked) {
                if (!checkNotifySetting()) {
                    mSbDoorBellPush.setChecked(false);
                    return;
                }
                mDoorBellPush = 1;
                mSbDoorBellPush.setBackColorRes(R.color.sb_bg);
            } else {
                mDoorBellPush = 0;
                mSbDoorBellPush.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                ReqUpdateSettingResultBean resultBean = new ReqUpdateSettingResultBean();
                resultBean.setLockId(mLockId);
                resultBean.setResult(1);
                resultBean.setType(2);
                resultBean.setValue(mDoorBellPush);
                mPresenter.updateSettingResult(resultBean);
            }
        });
        //********************************************* 紧急联系人 *************************************************
        mEtEmergencyContact.setText(settingBean.getEmergencyContact());
        // Second visibility pass, now using the server's model, group, firmware and gateway flag.
        initPermission();
        if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 2) {
            diffDtoBean.getIdCard();
            diffDtoBean.getPwdOpenDoor();
            diffDtoBean.getShutDoorDetect();
            diffDtoBean.getVoiceVolume();
            diffDtoBean.getBellVolume();
            diffDtoBean.getCombineOpen();
            diffDtoBean.getKeyOpen();
            if (!mNeedSyncSetting) {
                mRlSyncSetting.setVisibility(View.GONE);
            }
        }
        // The push popup row appears only for gateway (1) or Wi-Fi (2) models that have a gateway
        // bound.
        if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 2 || Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 1) {
            //判断是否绑定了网关
            if (mHasGateway == 1) {
                //显示
                mRlWxPush.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                mRlWxPush.setVisibility(View.GONE);
            }

        } else {
            //隐藏
            mRlWxPush.setVisibility(View.GONE);
        }
        // From this point on, switch changes are sent to the server.
        mIsGet = true;
    }


    private EasyPopup mOpenDoorModePopup;//开门模式Pop

    /**
     * 打开电子反锁提示框
     */
    public void showOpenElectronicLockHint() {
        // Returns if the popup is already showing, so repeated taps do not stack popups.
        if (mOpenElectronicLockHintPop != null && mOpenElectronicLockHintPop.isShowing()) {
            return;
        }
        mOpenElectronicLockHintPop = EasyPopup.create()
                .setContentView(LockHighSettingActivity.this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, easyPopup) -> {
                    TextView txt = view.findViewById(R.id.tv_hint);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    Button btnConfirm = view.findViewById(R.id.btn_confirm);
                    EditText etAdminPwd = view.findViewById(R.id.et_admin_pwd);
                    String hint = "注意\n\n开启电子反锁后在室外仅可以使用钥匙开锁！\n";
                    txt.setText(hint);
                    etAdminPwd.setVisibility(View.GONE);
                    btnCancel.setText("取消");
                    btnConfirm.setText("确定");
                    // Checks the switch with events on, so the checked listener stores 1 and sends
                    // the update.
                    btnConfirm.setOnClickListener(v -> {
                        mSbElectronicLock.setChecked(true);
                        easyPopup.dismiss();
                    });
                    btnCancel.setOnClickListener(v -> {
                        // Resets the switch without firing the checked listener, so no request
                        // goes out.
                        mSbElectronicLock.setCheckedImmediatelyNoEvent(false);
                        easyPopup.dismiss();
                    });
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                //设置焦点和外部点击是否响应
                .setFocusAndOutsideEnable(true)
                .apply();
        //展示
        mOpenElectronicLockHintPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }


    /**
     * 判断消息通知状态
     *
     * @return
     */
    private boolean checkNotifySetting() {
        // Returns true if NotificationUtils reports notifications enabled. Otherwise it opens the
        // explanation dialog and returns false so the caller can put its switch back.
        if (NotificationUtils.isNotificationEnabled(this)) {
            return true;
        } else {
            openNotifyDialog();
            return false;
        }
    }

    /**
     * 打开提示框
     */
    private void openNotifyDialog() {
        // The custom view is set after show(), so the dialog's own layout, installed when it is
        // first shown, does not replace it. Submit closes the dialog and opens notification
        // settings through NotificationUtils.openPush.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.layout_notif_dialog, null);
        TextView tv_message = v.findViewById(R.id.tv_message);
        tv_message.setText(R.string.label_LockHighSettingActivity_notify);
        Button btn_cancel = v.findViewById(R.id.btn_cancel);
        Button btn_submit = v.findViewById(R.id.btn_submit);
        btn_cancel.setText(R.string.label_notiy_cancel);
        btn_submit.setText(R.string.label_notiy_submit);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setGravity(Gravity.CENTER);//此处可以设置dialog显示的位置
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NotificationUtils.openPush(LockHighSettingActivity.this);
            }
        });
    }

    /**
     * 同步配置展示
     *
     * @param oldValue
     * @param newValue
     * @param imageView
     * @param number    为1时显示同步按钮
     */
    private void openSyncHint(int oldValue, int newValue, View imageView, int number) {
        // Marks a setting whose two values differ. Example: old 2 and new 3 show the marker, and
        // with number 1 they also show the sync row and set mNeedSyncSetting. Equal values hide
        // the marker but leave the sync row as it was.
        if (oldValue != newValue) {
            imageView.setVisibility(View.VISIBLE);
            if (number == 1) {
                //显示同步按钮
                mRlSyncSetting.setVisibility(View.VISIBLE);
                mNeedSyncSetting = true;
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        // Stops install option polling when the screen leaves view; the jumpLockOption countdown
        // keeps running until onDestroy.
        super.onStop();
        if (mInstallOptionBleTimer != null) {
            mInstallOptionBleTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick from opening the lock option screen after this activity is
        // gone.
        if (mConnectTimer != null) {
            mConnectTimer.cancel();
            mConnectTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Most branches call onClickNoEdit first to close any open edit. The branches wrapped in
     * CustomClickUtil.isFastClick() continue only when it returns true.
     */
    @OnClick({R.id.fl_back, R.id.rl_device_info, R.id.rl_bin_version, R.id.rl_homes, R.id.rl_del_lock,
            R.id.rl_gateway, R.id.rl_sync_setting, R.id.rl_install_option, R.id.fl_sync_electronic_lock,
            R.id.rl_wx_push, R.id.rl_lock_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                // 返回按钮
                onClickNoEdit();
                finish();
                break;
            case R.id.rl_device_info:
                // 门锁详情
                onClickNoEdit();
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putInt("KEY_GROUP_TYPE", mGroupType);
                    DeviceInfoActivity.show(this, bundle);
                }
                break;
            case R.id.rl_sync_setting:
                // 同步配置
                onClickNoEdit();
                // Goes straight to the presenter, unlike the electronic lock sync button, which
                // first shows a hint dialog and then reloads the settings.
                mPresenter.syncSetting();
                break;
            case R.id.rl_bin_version:
                // 门锁版本号更新
                onClickNoEdit();
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("LOCK_ID", mLockId);
                    bundle.putString("BUNDLE_KINDS", mKinds);
                    VersionUpdateActivity.show(this, bundle);
                }
                break;
            case R.id.rl_del_lock:
                //删除门锁
                onClickNoEdit();
                showDelLock();
                break;
            // Uses mLockDtoBean, which comes from the launch Bundle or from the settings reply.
            case R.id.rl_wifi:
                //门锁WiFi
                onClickNoEdit();
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_LOCKID", mLockId);
                bundle.putInt("BUNDLE_RETURN", 1);
                bundle.putString("BUNDLE_KINDS", mKinds);
                bundle.putInt("BUNDLE_HAS_GATEWAY", mLockDtoBean.getHasGateway());
                bundle.putString(BUNDLE_PIC_URL, mPicUrl);
                WirelessNetWorkActivity.show(this, bundle);
                break;
            case R.id.rl_gateway:
                //绑定网关
                onClickNoEdit();
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundleGateway = new Bundle();
                    bundleGateway.putLong("KEY_NOW_LOCK_USER_ID", mLockUserId);
                    bundleGateway.putLong("KEY_LOCKID", mLockId);
                    bundleGateway.putString("KEY_KINDS", mKinds);
                    //1代表 在门锁高级设置里面绑定
                    bundleGateway.putInt("KEY_BIND_TYPE", 1);
                    BindGatewayActivity.show(this, bundleGateway);
                }
                break;
            case R.id.rl_homes:
                //所在家庭
                onClickNoEdit();
                showHomeList();
                break;
            case R.id.rl_lock_option:
                //系统配置
                jumpLockOption();
                break;
            case R.id.rl_install_option:
                //安装配置
                openInstallOption();
                break;
            case R.id.fl_sync_electronic_lock:
                openSyncSettingHintDialog();
                break;
            case R.id.rl_wx_push:
                showWxShare();
                break;

        }
    }

    /**
     * Opens the lock option screen at once if BleManager reports a connection (1). Otherwise, if
     * Bluetooth is on, it shows the connect popup, starts connect(1) and polls each second with a
     * countdown until connected or timed out.
     */
    private void jumpLockOption() {
        if (BleManager.getManager().isConnected() == 1) {
            Bundle bundleLockOption = new Bundle();
            bundleLockOption.putLong("LOCK_ID", mLockId);
            bundleLockOption.putLong(LOCK_USER_ID, mLockUserId);
            bundleLockOption.putInt("BUNDLE_GROUP", mGroupType);
            bundleLockOption.putString(BUNDLE_KIND, mKinds);
            bundleLockOption.putString(BUNDLE_PIC_URL, mPicUrl);
            LogUtil.d("L-WL", "jumpLockOption mGroupType:" + mGroupType);
            LockOptionActivity.show(this, bundleLockOption);
        } else {
            // With Bluetooth off, only openBle is called, and the user taps the row again once
            // Bluetooth is on.
            if (BleManager.getManager().isBleOpen()) {
                mOpenBleConnect = true;
                showBleConnectLoading();
                BleManager.getManager().connect(1);
                //连接超时处理
                if (mConnectTimer != null) {
                    mConnectTimer.cancel();
                }
                // 60000 ms in total with a tick every 1000 ms, so the connection is checked up to
                // about 60 times before onFinish hides the loaders.
                mConnectTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // hideBleConnectLoading replaces the Bluetooth popup with the
                                // generic loading, and the hideLoading call below then removes
                                // that too.
                                if (BleManager.getManager().isConnected() == 1) {
                                    //蓝牙连接成功
                                    hideBleConnectLoading();
                                    Bundle bundleLockOption = new Bundle();
                                    bundleLockOption.putLong("LOCK_ID", mLockId);
                                    bundleLockOption.putLong(LOCK_USER_ID, mLockUserId);
                                    bundleLockOption.putInt("BUNDLE_GROUP", mGroupType);
                                    bundleLockOption.putString(BUNDLE_KIND, mKinds);
                                    bundleLockOption.putString(BUNDLE_PIC_URL, mPicUrl);
                                    LogUtil.d("L-WL", "jumpLockOption run mGroupType:" + mGroupType);
                                    LockOptionActivity.show(LockHighSettingActivity.this, bundleLockOption);
                                    // Cancelled and cleared so that later ticks cannot open the
                                    // option screen a second time.
                                    mConnectTimer.cancel();
                                    mConnectTimer = null;
                                    hideLoading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("L-WL", "mConnectTimer onFinish");
                                // Cleared so the next tap starts a fresh countdown. No failure
                                // popup is shown on timeout.
                                mConnectTimer = null;
                                hideBleConnectLoading();
                                hideLoading();
                            }
                        });

                    }
                };
                mConnectTimer.start();
            } else {
                BleManager.getManager().openBle();
            }
        }
    }


    /**
     * 微信公众号分享
     */

    private void showWxShare() {


        // Builds a new popup on each call. Its button checks isWeixinAvilible; if the package is
        // present, it copies the account name to the clipboard, shows a toast, and after 800 ms
        // closes the popup and starts that package's launcher activity.
        mWxPopup = EasyPopup.create()
                .setContentView(LockHighSettingActivity.this, R.layout.layout_push_wx)
                .setOnViewListener((view, easyPopup) -> {
                    TextView txvOne = view.findViewById(R.id.txv_wx_one);
                    TextView txvTwo = view.findViewById(R.id.txv_wx_two);
                    TextView txvThree = view.findViewById(R.id.txv_wx_three);
                    Button btn = view.findViewById(R.id.btn_wx_set);
                    ImageView ivClose = view.findViewById(R.id.iv_wx_close);
                    RelativeLayout rlPushBg = view.findViewById(R.id.rl_push_bg);
                    ImageView ivPushWx = view.findViewById(R.id.iv_push_wx);
                    rlPushBg.setBackground("brandb".equals("smartlock") ? ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ic_wx_bg) : ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ug_ic_wx_bg));
                    ivPushWx.setBackground("brandb".equals("smartlock") ? ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.iv_wx) : ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ug_iv_wx));
                    btn.setBackground("brandb".equals("smartlock") ? ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ic_bt_wx) : ContextCompat.getDrawable(LockHighSettingActivity.this, R.drawable.ug_ic_bt_wx));

                    txvOne.setText("brandb".equals("smartlock") ? getResources().getString(R.string.label_LockHighSettingActivity_bsd_content1) : getResources().getString(R.string.label_LockHighSettingActivity_ugogo_content1));
                    txvTwo.setText("brandb".equals("smartlock") ? getResources().getString(R.string.label_LockHighSettingActivity_bsd_content2) : getResources().getString(R.string.label_LockHighSettingActivity_ugogo_content2));
                    txvThree.setText(getResources().getString(R.string.label_LockHighSettingActivity_content3));

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转微信应用
                            boolean b = isWeixinAvilible(LockHighSettingActivity.this);
                            if (b) {
                                // 将需要复制的文本内容传入到ClipboardManage里
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText("brandb".equals("smartlock") ? "示例公众号甲" : "示例公众号乙");
                                ToastUtil.showLayoutToast(LockHighSettingActivity.this, "已复制微信公众号,马上去关注吧");
                                // Observable.timer emits on RxJava's computation scheduler by
                                // default, so the popup is dismissed through the UI thread. The
                                // new-task flag starts the other app in its own task.
                                mObs = Observable.timer(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mWxPopup.dismiss();
                                            }
                                        });
                                        Intent intent = new Intent();
                                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                        intent.setAction(Intent.ACTION_MAIN);
                                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setComponent(cmp);
                                        startActivity(intent);
                                        mObs = null;
                                    }
                                });
                            } else {
                                ToastUtil.showLayoutToast(LockHighSettingActivity.this, "您还没有微信，请先去应用市场下载微信");
                            }
                        }
                    });
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWxPopup.dismiss();
                        }
                    });
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))//设置宽高
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mWxPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    //判断微信是否安装
    public boolean isWeixinAvilible(Context context) {
        // Scans installed package names for an exact match; a null list or no match returns false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * value is 0 or 1 from the video switch; the reply arrives in updateReceiveVideoSuccess.
     */
    @SuppressLint("CheckResult")
    private void updateReceiveVideo(int value) {
        ReqUpdateReceiveVideoBean bean = new ReqUpdateReceiveVideoBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setValue(value);
        mPresenter.updateReceiveVideo(bean);
    }

    /**
     * 更新门锁设置
     */
    @SuppressLint("CheckResult")
    private void updateSetting(int type, int value) {
        // Every call sends hasBluetooth 0. In updateSettingSuccess, the bluetooth channel in the
        // reply decides whether a toast appears.
        mType = type;
        ReqUpdateSettingBean bean = new ReqUpdateSettingBean();
        bean.setLockId(mLockId);
        bean.setType(mType);
        bean.setValue(value);
        bean.setHasBluetooth(0);
        mPresenter.updateSetting(bean, type);
    }

    @SuppressLint("CheckResult")
    private void updateEmergencyContact(String emergencyContact) {
        // The save button is hidden at once. The text comes trimmed from the caller and may be
        // empty; the reply arrives in updateEmergencyContactSuccess.
        mBtnEmergencySave.setVisibility(View.GONE);
        ReqUpdateEmergencyContactBean bean = new ReqUpdateEmergencyContactBean();
        bean.setLockId(mLockId);
        bean.setEmergencyContact(emergencyContact);
        mPresenter.updateEmergencyContact(bean);
    }


    @SuppressLint("CheckResult")
    private void updateName(String name2) {
        // Same pattern as updateEmergencyContact: hide the button, then send the trimmed name; the
        // reply arrives in updateNameSuccess.
        mBtnSave.setVisibility(View.GONE);
        ReqUpdateNameBean bean = new ReqUpdateNameBean();
        bean.setLockId(mLockId);
        bean.setName(name2);
        mPresenter.updateName(bean);
    }

    /**
     * Maps 0 to 3 to label strings; any other value leaves the text unchanged.
     */
    private void setVolume(TextView textView, int volume) {
        switch (volume) {
            case VOLUME_CLOSE:
                //静音
                textView.setText(R.string.label_LockHighSettingActivity_micro);
                break;
            case VOLUME_LOW:
                //低
                textView.setText(R.string.label_LockHighSettingActivity_low);
                break;
            case VOLUME_MIDDLE:
                //中
                textView.setText(R.string.label_LockHighSettingActivity_MIDDLE);
                break;
            case VOLUME_HIGH:
                //高
                textView.setText(R.string.label_LockHighSettingActivity_high);
                break;
        }
    }

    /**
     * 设置开关模式
     *
     * @param sbMode
     * @param value
     * @return
     */
    private int openMode(SwitchButton sbMode, int value) {
        // Only 0 and 1 change the switch; for example, value 2 leaves it untouched and returns 0.
        // Setting the checked state here fires any checked listener already attached, which is why
        // getSettingSuccess sets mIsGet first.
        int openType = 0;
        switch (value) {
            case 0:
                //已关闭
                sbMode.setChecked(false);
                sbMode.setBackColorRes(R.color.line);
                openType = 0;
                break;
            case 1:
                //已打开
                sbMode.setChecked(true);
                sbMode.setBackColorRes(R.color.sb_bg);
                openType = 1;
                break;
        }
        return openType;
    }


    /**
     * 1 sends the stored voice volume as type 16 and 2 sends the bell volume as type 17; any other
     * value sends nothing.
     */
    private void updateVolume(int volume) {
        switch (volume) {
            case 1:
                //语音音量
                updateSetting(16, mVoiceVolume);
                break;
            case 2:
                //门铃音量
                updateSetting(17, mBellVolume);
                break;
        }
    }

    /**
     * Shows the first image and hides every other one passed; if no others are passed, only the
     * first changes.
     */
    private void showIvYes(ImageView ivYes, ImageView... ivCloses) {
        ivYes.setVisibility(View.VISIBLE);
        if (ivCloses.length != 0) {
            for (ImageView ivClose : ivCloses) {
                ivClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新绑定家庭
     */
    private void showHomeList() {
        // Lists mHomes in a new popup, giving the adapter the current mHomeId. On a pick, the id
        // is stored, the label is updated, and the request is sent 50 ms later on the main thread,
        // after the popup has closed. If the picked id matches no entry, mHomeId still changes but
        // nothing is sent.
        mVolumePopup = EasyPopup.create()
                .setContentView(LockHighSettingActivity.this, R.layout.layout_high_setting_home_list)
                .setOnViewListener((view, easyPopup) -> {
                    RecyclerView rvList = view.findViewById(R.id.rv_home_list);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(LockHighSettingActivity.this);
                    layoutManager.setOrientation(OrientationHelper.VERTICAL);
                    rvList.setLayoutManager(layoutManager);
                    HighSettingHomeListAdapter adapter = new HighSettingHomeListAdapter(homeId -> {
                        mHomeId = homeId;
                        for (RspGetSettingBean.HomesBean bean : mHomes) {
                            if (bean.getHomeId() == mHomeId) {
                                mTvHomeName.setText(bean.getHomeName());
                                Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateHome(mHomeId));
                            }
                        }
                        easyPopup.dismiss();
                    });
                    adapter.addHomes(mHomes, mHomeId);
                    rvList.setAdapter(adapter);
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))//设置宽高
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mVolumePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }


    /**
     * 延时显示提示
     *
     * @param msg
     */
    @SuppressLint("CheckResult")
    private void loadingPopDismiss(String msg) {
        // Shows msg as a toast after 10 ms, posted to the UI thread; a null or empty msg shows
        // nothing.
        Observable.timer(10, TimeUnit.MILLISECONDS).subscribe((aLong) -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        }));
    }


    @SuppressLint("CheckResult")
    private void deleteLock() {
        // Group 1 removes the lock itself, and the reply is deleteLockSuccess. Any other group
        // sends a delete-user result with result 1 for its own lock user, and the reply is
        // deleteLockUserResultSuccess.
        if (mGroupType == 1) {
            ReqDeleteLockBean bean = new ReqDeleteLockBean();
            bean.setLockId(mLockId);
            mPresenter.deleteLock(bean);
        } else {
            ReqDeleteLockUserResultBean bean = new ReqDeleteLockUserResultBean();
            bean.setLockId(mLockId);
            bean.setLockUserId(mLockUserId);
            bean.setResult(1);
            mPresenter.deleteLockUserResult(bean);
        }
    }

    @SuppressLint("CheckResult")
    private void showDelLock() {
        // The warning text depends on the group, matching the branch deleteLock takes. Confirm
        // schedules deleteLock 50 ms later on the main thread and closes the popup at once; cancel
        // only closes it.
        mDelUserPopup = EasyPopup.create()
                .setContentView(LockHighSettingActivity.this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((view, easyPopup) -> {
                    TextView txt = view.findViewById(R.id.tv_hint);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    Button btnConfirm = view.findViewById(R.id.btn_confirm);
                    EditText etAdminPwd = view.findViewById(R.id.et_admin_pwd);
                    String hint = "";
                    if (mGroupType == 1) {
                        hint = "是否删除门锁?\n\n删除门锁后您将无法管理门锁，需重置门锁后才能添加新的管理员!";
                    } else {
                        hint = "是否删除门锁?\n\n删除门锁后您将无法管理门锁，您的指纹、密码等信息也即将被删除!";
                    }
                    txt.setText(hint);
                    etAdminPwd.setVisibility(View.GONE);
                    btnCancel.setBackgroundColor(getResources().getColor(R.color.bg_main_top, null));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.textGray, null));

                    btnCancel.setOnClickListener(v -> easyPopup.dismiss());
                    btnConfirm.setOnClickListener(v -> {
                        LogUtil.d(TAG, "点击了确认-----------");
                        Observable.timer(50, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> deleteLock());
                        easyPopup.dismiss();
                    });
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                //设置焦点和外部点击是否响应
                .setFocusAndOutsideEnable(true)
                .apply();
        //展示
        mDelUserPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }


    @SuppressLint("CheckResult")
    private void updateHome(long homeId) {
        ReqUpdateHomeBean bean = new ReqUpdateHomeBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setHomeId(homeId);
        mPresenter.updateHome(bean);
    }

    @Override
    public void updateReceiveVideoSuccess(EmptyResponse emptyResponse) {
        loadingPopDismiss("设置成功");
    }

    @Override
    public void updateSettingSuccess(RspUpdateSettingBean updateSettingBean) {
        LogUtil.d("L-WL", "高级设置：返回:" + updateSettingBean.toString());
        // Shows a toast only when the reply's bluetooth channel is 0; any other value shows
        // nothing here.
        if (updateSettingBean.getBluetoothChannel() == 0) {
            loadingPopDismiss("设置成功");
        }
    }

    @Override
    public void updateEmergencyContactSuccess(EmptyResponse emptyResponse) {
        loadingPopDismiss("设置成功！");
    }

    @Override
    public void updateNameSuccess(EmptyResponse emptyResponse) {
        loadingPopDismiss("修改成功！");
    }

    @Override
    public void deleteLockSuccess(EmptyResponse emptyResponse) {
        // Clears the saved lock id, sets the saved device and add flags to true, opens
        // MainActivity2 and closes this screen.
        Log.d("L-WL", "删除锁成功===success: 1");
        SaveUtil.saveUserLockID(null);
        SaveUtil.saveDeviceStatus(true);
        SaveUtil.saveAddStatue(true);
        MainActivity2.show(this);
        finish();
    }

    @Override
    public void updateHomeSuccess(EmptyResponse emptyResponse) {
        SaveUtil.saveAddStatue(true);
        ToastUtil.showLayoutToast(LockHighSettingActivity.this, "设置成功!");
    }

    @Override
    public void updateSettingResultSuccess() {
        loadingPopDismiss("设置成功！");
    }

    @Override
    public void deleteLockUserResultSuccess() {
        // Same as deleteLockSuccess, except that the device status flag is not saved.
        SaveUtil.saveUserLockID(null);
        SaveUtil.saveAddStatue(true);
        MainActivity2.show(this);
        finish();
    }

    @Override
    public void updateShareMsgOnSuccess() {
        showMsg("设置成功!");
    }

    @Override
    public void showMsg(String msg) {
        // Can be called from any thread, because the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showLayoutToast(LockHighSettingActivity.this, msg);
            }
        });
    }

    @Override
    public void showLoading() {
        // If a loading popup exists but is not showing, a new LoadingPop replaces it and is shown.
        // If none exists, the base class initLoading creates one.
        runOnUiThread(() -> {
            if (mLoadingPop != null) {
                if (!loadingIsShow()) {
                    mLoadingPop = new LoadingPop(this, false);
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                }
            } else {
                initLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> {
            dismissLoading();
        });
    }

    @Override
    public void showBleConnectLoading() {
        // Does nothing unless a Bluetooth action has set mOpenBleConnect, and does nothing if this
        // popup or the failure popup is already visible.
        if (!mOpenBleConnect) {
            return;
        }
        if ((mBleConnectLoading != null && mBleConnectLoading.isShowing()) || (mBleConnectFailPop != null && mBleConnectFailPop.isShowing())) {
            return;
        }
        // The generic loading is hidden so that only the Bluetooth popup is on screen.
        hideLoading();
        mBleConnectLoading = EasyPopup.create()
                .setContentView(LockHighSettingActivity.this, R.layout.pop_ble_connect_loading)
                .setOnViewListener((view, easyPopup) -> {
                    TextView txvLoadingHint1 = view.findViewById(R.id.tv_loading_hint1);
                    ImageView ivLoading = view.findViewById(R.id.iv_ble_loading);
                    // Every 200 ms the image steps loading1 to 2 to 3 to 4 and back to 1, found by
                    // comparing drawable constant states. An image that matches none of the four
                    // stays as it is.
                    mPicDisposable = Observable.interval(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        if (ivLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading1, null).getConstantState())) {
                            ivLoading.setImageResource(R.drawable.ic_ble_connect_loading2);
                        } else if (ivLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading2, null).getConstantState())) {
                            ivLoading.setImageResource(R.drawable.ic_ble_connect_loading3);
                        } else if (ivLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading3, null).getConstantState())) {
                            ivLoading.setImageResource(R.drawable.ic_ble_connect_loading4);
                        } else if (ivLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading4, null).getConstantState())) {
                            ivLoading.setImageResource(R.drawable.ic_ble_connect_loading1);
                        }
                    });
                    // Starting from "..", the dots cycle "" then "." then ".." on each 400 ms
                    // tick.
                    txvLoadingHint1.setText("..");
                    mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        String str = txvLoadingHint1.getText().toString();
                        if (str.endsWith("..")) {
                            txvLoadingHint1.setText("");
                        } else {
                            str = new StringBuffer(str).append(".").toString();
                            txvLoadingHint1.setText(str);
                        }

                    });

                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                //设置焦点和外部点击是否响应
                .setFocusAndOutsideEnable(false)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    // Disposing both intervals here stops the animation however the popup is
                    // closed.
                    @Override
                    public void onDismiss() {
                        if (mTxtDisposable != null) {
                            mTxtDisposable.dispose();
                        }
                        if (mPicDisposable != null) {
                            mPicDisposable.dispose();
                        }
                    }
                })
                .apply();
        //展示
        mBleConnectLoading.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @Override
    public void hideBleConnectLoading() {
        // Acts only when the Bluetooth popup is showing, and then brings up the generic loading in
        // its place. Callers that want nothing left on screen call hideLoading afterwards.
        runOnUiThread(() -> {
            if (mBleConnectLoading != null && mBleConnectLoading.isShowing()) {
                mBleConnectLoading.dismiss();
                showLoading();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void showBleConnectFail() {
        //提示连接断开
        if (!mOpenBleConnect) {
            return;
        }
        // Stops the jumpLockOption countdown so that its ticks cannot open the option screen after
        // a failure.
        if (mConnectTimer != null) {
            mConnectTimer.cancel();
        }
        if (mInstallOptionBleDisp != null) {
            mInstallOptionBleDisp.dispose();
        }
        hideBleConnectLoading();
        hideLoading();
        // This popup can be closed by tapping outside it. While it shows, showBleConnectLoading
        // does nothing.
        mBleConnectFailPop = EasyPopup.create()
                .setContentView(LockHighSettingActivity.this, R.layout.pop_ble_connect_fail)
                .setOnViewListener((view, easyPopup) -> {
                    Button btnSubmit = view.findViewById(R.id.btn_submit);
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBleConnectFailPop.dismiss();
                            // The generic loading is cleared again when the failure is
                            // acknowledged.
                            hideLoading();
                        }
                    });
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                //设置焦点和外部点击是否响应
                .setFocusAndOutsideEnable(true)
                .apply();
        //展示
        mBleConnectFailPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onError(Throwable e) {
        // Shows the throwable's message as a toast on the UI thread.
        runOnUiThread(() -> {
            ToastUtil.showLayoutToast(LockHighSettingActivity.this, e.getMessage());
        });
    }


    /**
     * Ends any name or contact edit: hides the keyboard and both save buttons, and makes both
     * fields unfocusable until they are tapped again.
     */
    private void onClickNoEdit() {
        hideInput();
        mBtnSave.setVisibility(View.GONE);
        mEtDeviceName.setFocusable(false);
        mBtnEmergencySave.setVisibility(View.GONE);
        mEtEmergencyContact.setFocusable(false);
    }

    // 判断 Gps 是否开启，
    private boolean checkGpsIsOpen() {
        // Returns true when the GPS location provider is enabled.
        boolean isOpen;
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    // 跳转GPS设置
    private void openGPSSEtting() {
        // With GPS off, a dialog that cannot be cancelled offers the location settings. Returning
        // from there reaches onActivityResult, which calls this again, so the dialog comes back
        // until GPS is on or the user picks cancel.
        if (checkGpsIsOpen()) {
            Toast.makeText(LockHighSettingActivity.this, "定位服务已打开", Toast.LENGTH_SHORT).show();

        } else {
            new AlertDialog.Builder(this)
                    .setTitle("定位服务")
                    .setMessage("无线网络需要打开定位服务！")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(LockHighSettingActivity.this, "close", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("跳转打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, GPS_REQUEST_CODE);
                        }
                    })
                    .setCancelable(false)
                    .show();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; the GPS state is checked directly instead.
        if (requestCode == GPS_REQUEST_CODE) {
            openGPSSEtting();
        }

    }

    /**
     * 同步配置弹出框
     */
    private void openSyncSettingHintDialog() {
        // Confirm closes the dialog and calls initData, which attaches the presenter and fetches
        // the settings again, so getSettingSuccess redraws the whole screen.
        mSyncSettingHintDialog = new EditProjectDialog(this, true, false, new EditProjectDialog.EditProjectListenter() {
            @SuppressLint("CheckResult")
            @Override
            public void submitSuccess() {
                mSyncSettingHintDialog.dismiss();
                initData();
            }

            @Override
            public void onCancel() {
                mSyncSettingHintDialog.dismiss();
            }
        });
        mSyncSettingHintDialog.setTitle("同步提示");
        mSyncSettingHintDialog.setContent("请在室外门锁进行解锁操作，以进行数据同步");
        mSyncSettingHintDialog.show();
    }


    private void openInstallOption() {
        // Returns if the warning is already showing. Confirm sets mOpenBleConnect, then opens the
        // password dialog if connected; otherwise it calls connect(1) and polls each second for up
        // to 30 polls. Cancel stops polling and closes both dialogs.
        if (mInstallOptionWarningDialog != null && mInstallOptionWarningDialog.isShowing()) {
            return;
        }
        LogUtil.d("L-WL", "打开 openInstallOption");
        mInstallOptionWarningDialog = new EditProjectDialog(this, false, false,
                new EditProjectDialog.EditProjectListenter() {
                    @Override
                    public void submitSuccess() {
                        mInstallOptionWarningDialog.dismiss();
                        mOpenBleConnect = true;
                        if (BleManager.getManager().isConnected() == 1) {
                            //蓝牙连接成功
                            openInstallOptionPwd();
                        } else {
                            // Any earlier timer is cancelled before a new one starts, so only one
                            // polling run is active.
                            BleManager.getManager().connect(1);
                            mBleConnectTestTime = 0;
                            if (mInstallOptionBleTimer != null) {
                                mInstallOptionBleTimer.cancel();
                            }
                            mInstallOptionBleTimer = new Timer();
                            mInstallOptionBleTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Incremented on the Timer's own thread and read inside the
                                    // posted UI runnable.
                                    mBleConnectTestTime++;
                                    LogUtil.d("L-WL", "mInstallOptionBleDisp");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // After 30 polls (about 30 s) the wait ends without a
                                            // failure popup. A connection seen on that same tick
                                            // still opens the password dialog below.
                                            if (mBleConnectTestTime >= 30) {
                                                //超时处理
                                                mInstallOptionBleTimer.cancel();
                                                hideBleConnectLoading();
                                                hideLoading();
                                            }
                                            if (BleManager.getManager().isConnected() == 1) {
                                                //连接成功处理
                                                hideBleConnectLoading();
                                                hideLoading();
                                                openInstallOptionPwd();
                                                mInstallOptionBleTimer.cancel();
                                            }
                                        }
                                    });
                                }
                            }, 1000, 1000);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Stops polling so a late connection cannot open the password dialog after
                        // the user has cancelled.
                        if (mInstallOptionBleTimer != null) {
                            mInstallOptionBleTimer.cancel();
                        }
                        mInstallOptionWarningDialog.dismiss();
                        if (mInstallOptionPwdDialog != null) {
                            mInstallOptionPwdDialog.dismiss();
                        }
                    }
                });
        mInstallOptionWarningDialog.setTitle("警告");
        mInstallOptionWarningDialog.setContent("安装配置仅在安装门锁时进行设置，请勿随意修改，修改配置可能会导致门锁无法正常工作，请站在门锁 3 米范围内进行操作！");
        mInstallOptionWarningDialog.show();
    }


    @SuppressLint("CheckResult")
    private void openInstallOptionPwd() {
        // Any polling still running stops first, and a second call while the dialog shows does
        // nothing.
        if (mInstallOptionBleTimer != null) {
            LogUtil.d("L-WL", "关闭 mInstallOptionBleDisp");
            mInstallOptionBleTimer.cancel();
        }
        if (mInstallOptionPwdDialog != null && mInstallOptionPwdDialog.isShowing()) {
            return;
        }
        mInstallOptionPwdDialog = new EditProjectDialog(this, false, true, new EditProjectDialog.EditProjectListenter() {
            @Override
            public void submitTXTSuccess(String pwd) {
                mOpenBleConnect = true;
                mInstallOptionPwdDialog.dismiss();
                // The lock id and the entered password go to the presenter's install option check.
                mPresenter.installOptionCheck(mLockId, pwd);
            }

            @Override
            public void onCancel() {
                mInstallOptionPwdDialog.dismiss();
            }
        });
        mInstallOptionPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field on dismiss lets the next call build a fresh dialog instead of
                // stopping at the isShowing check.
                mInstallOptionPwdDialog = null;
            }
        });
        mInstallOptionPwdDialog.setTitle("验证高级管理员密码");
        mInstallOptionPwdDialog.show();
    }


    @Override
    public void jumpInstallOption(String params) {
        // Passes on params together with values from the last settings reply: key check, open
        // mode, model, hardware revision and firmware revision.
        Bundle bundleInstallOption = new Bundle();
        bundleInstallOption.putLong("BUNDLE_LOCKID", mLockId);
        bundleInstallOption.putString("BUNDLE_PARAMETER", params);
        bundleInstallOption.putInt("BUNDLE_KEY_CHECK", mKeyCheck);
        bundleInstallOption.putInt("BUNDLE_OPEN_MODE", mCombineOpen);
        bundleInstallOption.putString("BUNDLE_KINDS", mKinds);
        bundleInstallOption.putString("BUNDLE_HARDWARE_REVISION", mHardwareRevision);
        bundleInstallOption.putString("BUNDLE_FIRMWARE_REVISION", mFirmwareRevision);
        InstallOptionActivity.show(this, bundleInstallOption);
    }


    /**
     * 获取单个设备信息
     *
     * @param modelKinds
     * @return
     */
    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String modelKinds) {
        // Parses the saved model switch JSON on each call and returns the first entry whose kinds
        // equals modelKinds, or null if none matches.
        String funSwitch = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + funSwitch);
        RspLockKindsFunSwitcherBean rspLockKindsFunSwitcherBean = GsonUtil.getGson().fromJson(funSwitch, RspLockKindsFunSwitcherBean.class);
        List<RspLockKindsFunSwitcherBean.ModelBean> model = rspLockKindsFunSwitcherBean.getModel();
        for (RspLockKindsFunSwitcherBean.ModelBean modelBean : model) {
            String kinds = modelBean.getKinds();
            if (modelKinds.equals(kinds)) {
                return modelBean;
            }
        }
        return null;
    }

}
