/*
 * Shows a smart lock's advanced settings, sends each change through LockOptionPresenter, and puts
 * the screen back when the presenter reports a failed connection. Launch arguments pick the lock
 * and its group. initWidget builds the presenter and the switch listeners, initData asks the
 * presenter for the settings, and getSettingSuccess fills the fields, switches, labels and row
 * visibility from the response. User edits come from switches or EasyPopup choice lists and end in
 * updateSetting, which sends a numeric type code and a value. Before an edit, mCmd and mOldResult
 * record which setting changed and its prior value, so showBleConnectFail can restore it;
 * hideBleConnectLoading clears that record.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockKindsFunSwitcherBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockOptionContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.LockOptionPresenter;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.LoadingPop;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.ralnolor.common.utils.WifiUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 高级设置
 */
public class LockOptionActivity extends BaseMvpActivity<LockOptionPresenter> implements
        LockOptionContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Set to true by any row click and by the switch listeners when they send a change.
     * showBleConnectFail returns at once while it is false, so a failure reported before any user
     * action neither restores anything nor shows the failure dialog.
     */
    private boolean openHandleBleConnect = false;
    private boolean isMergeWifi;
    private long mLockId;
    /**
     * Bundle keys read by initArgs, together with the literal "LOCK_ID" key. Callers of show must
     * use them to pass the lock id, user id, model code, picture URL and group type. A missing
     * long or int key reads as 0 and a missing string reads as null.
     */
    public final static String LOCK_USER_ID = "LOCK_USER_ID";
    public final static String BUNDLE_KIND = "BUNDLE_KIND";
    public final static String BUNDLE_PIC_URL = "BUNDLE_PIC_URL";
    public final static String BUNDLE_GROUP = "BUNDLE_GROUP";

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LockOptionActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Volume levels as stored in mVoiceVolume and mBellVolume and sent as the value of update
     * types 16 and 17. setVolume turns each into a label. VOLUME_NEW_CLOSE is offered only in the
     * voice list, and only for models that pass Common.DeviceInfo.onHasMuteAndInsuranceDetect.
     */
    private static final int VOLUME_CLOSE = 0;
    private static final int VOLUME_LOW = 1;
    private static final int VOLUME_MIDDLE = 2;
    private static final int VOLUME_HIGH = 3;
    private static final int VOLUME_NEW_CLOSE = 4;

    /**
     * Tags stored in mCmd before an update, so showBleConnectFail knows which field and view to
     * restore. The value -1, set by hideBleConnectLoading, matches none of them and restores
     * nothing.
     */
    private static final int CMD_OPEN_DOOR_MODE = 1;
    private static final int CMD_CLOSE_CHECK = 2;
    private static final int CMD_VOICE = 3;
    private static final int CMD_DOORBELL = 4;
    private static final int CMD_PWD = 5;
    private static final int CMD_ID_CARD = 6;
    private static final int CMD_ELECTRONIC_LOCK = 7;
    private static final int CMD_KEY_CHECK = 8;
    private static final int CMD_UP_LOCK = 9;

    /**
     * mCmd and mOldResult form one pending-change record: which setting is being changed and its
     * value before the change. They are written before updateSetting is called and set back to -1
     * when the connection loading dialog is hidden.
     */
    private int mCmd = -1;
    private int mOldResult = -1;
    private String mKinds;
    private String mPicUrl;
    /**
     * Holds "0" until getSettingSuccess copies in the lock's firmware revision. showKindFun and
     * showInstallOption compare against this field, while the other firmware checks read the
     * revision from mLockDtoBean directly.
     */
    private String mFirmwareRevision = "0";
    private String mHardwareRevision;
    private static final String FIRMWARE = "1.0.22";
    private int mVoiceVolume;
    private int mBellVolume;
    private int mPwd;
    private int mIdCard;
    private int mElectronicLocked;
    private int mCombineOpen;
    private LockDtoBean mLockDtoBean;
    private int mGroupType;
    private long mLockUserId;
    private int mKeyCheck;
    /**
     * Type code of the last request built by updateSetting.
     */
    private int mType;
    private int mCloseCheck;
    private int mUpLock;
    /**
     * Gate for the switch listeners: while it is false, toggling a switch only updates its field
     * and color and sends nothing. It becomes true at the end of getSettingSuccess.
     * showBleConnectFail drops it briefly so that restoring a switch does not send a new update.
     */
    private boolean mIsGet = false;

    /**
     * Copies the launch arguments into fields before initWidget builds the presenter from mLockId
     * and mLockUserId. mKinds is only a starting value here; getSettingSuccess replaces it with
     * the model code from the lock response. A group type of 0, which a missing key produces,
     * makes initGroup show nothing.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mKinds = bundle.getString(BUNDLE_KIND);
        mPicUrl = bundle.getString(BUNDLE_PIC_URL);
        mGroupType = bundle.getInt(BUNDLE_GROUP);
        LogUtil.d("L-WL", "initArgs mGroupType:" + mGroupType);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_option;
    }

    /**
     * Creates the presenter and wires the five switches. Each switch listener follows the same
     * pattern: map checked to 1 or 0, recolor the track, and, once settings are loaded, record the
     * rollback data and send the value under its own type code. initGroup runs here while
     * mLockDtoBean is still null, so it can reveal the Wi-Fi row but not the door sensor row.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        //初始化P
        mPresenter = new LockOptionPresenter(this, mLockId, mLockUserId);

        mSbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPwd = 1;
                mSbPwd.setBackColorRes(R.color.sb_bg);
            } else {
                mPwd = 0;
                mSbPwd.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                mCmd = CMD_PWD;
                // The switch has just flipped, so the old value is the opposite of the new one.
                // Turning it on gives mPwd = 1 and mOldResult = 0, and showBleConnectFail puts
                // back 0 if the update fails.
                mOldResult = mPwd == 0 ? 1 : 0;
                openHandleBleConnect = true;
                // Type code 19 carries the password switch value. The listeners below use 20 for
                // the ID card, 21 for the electronic lock, 18 for the close check and 35 for the
                // key check.
                updateSetting(19, mPwd);
            }
        });
        mSbIdCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mIdCard = 1;
                mSbIdCard.setBackColorRes(R.color.sb_bg);
            } else {
                mIdCard = 0;
                mSbIdCard.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                mCmd = CMD_ID_CARD;
                mOldResult = mIdCard == 0 ? 1 : 0;
                openHandleBleConnect = true;
                updateSetting(20, mIdCard);
            }
        });
        // Takes over the release of a touch so the switch does not toggle itself. If electronic
        // locking is on, the release turns it off at once, which fires the checked listener and
        // sends 0. If it is off, the confirmation dialog opens, and only its confirm button turns
        // it on. Returning true for ACTION_UP consumes that event; other actions fall through to
        // the switch.
        mSbElectronicLock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mElectronicLocked == 1) {
                            mSbElectronicLock.setChecked(false);
                            return true;
                        }
                        showOpenElectronicLockHint();
                        return true;
                }
                return false;
            }
        });
        // This listener can be reached from the touch handler, from the dialog's confirm button or
        // from openMode. It sends type 21 only once mIsGet is true.
        mSbElectronicLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mElectronicLocked = 1;
                mSbElectronicLock.setBackColorRes(R.color.sb_bg);
            } else {
                mElectronicLocked = 0;
                mSbElectronicLock.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                mCmd = CMD_ELECTRONIC_LOCK;
                mOldResult = mElectronicLocked == 0 ? 1 : 0;
                openHandleBleConnect = true;
                updateSetting(21, mElectronicLocked);
            }
        });

        // This switch is visible only when getSettingSuccess chose the switch form of the close
        // check: net mode 1, with VersionComparedUtil.isSmall true against 1.0.22. Other locks use
        // the six-option list instead.
        mSbCloseCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mCloseCheck = 1;
                mSbCloseCheck.setBackColorRes(R.color.sb_bg);
            } else {
                mCloseCheck = 0;
                mSbCloseCheck.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                openHandleBleConnect = true;
                updateSetting(18, mCloseCheck);
            }
        });

        // The key check row is visible only where showInstallOption leaves it visible, so this
        // listener can only fire for those models.
        mSbKeyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mKeyCheck = 1;
                mSbKeyCheck.setBackColorRes(R.color.sb_bg);
            } else {
                mKeyCheck = 0;
                mSbKeyCheck.setBackColorRes(R.color.line);
            }
            if (mIsGet) {
                mCmd = CMD_KEY_CHECK;
                mOldResult = mKeyCheck == 0 ? 1 : 0;
                openHandleBleConnect = true;
                updateSetting(35, mKeyCheck);
            }
        });
        initGroup();
    }

    /**
     * Sets the row visibility that depends on the launch group type. Only group 1 locks whose
     * model has net mode 2 get the Wi-Fi row. The door sensor row also needs mLockDtoBean, so it
     * is decided only on the call from getSettingSuccess: model 010C always shows it, and 010D
     * shows it only when its firmware passes VersionComparedUtil.comparison against 1.0.19. This
     * method only makes rows visible and never hides them.
     */
    private void initGroup() {
        LogUtil.d("L-WL", "initGroup mGroupType:" + mGroupType);
        if (mGroupType == 1) {
            if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 2) {
                mRlWifi.setVisibility(View.VISIBLE);
                if (mLockDtoBean != null) {
                    switch (mKinds) {
                        case "010C":
                            mRlDoorSensor.setVisibility(View.VISIBLE);
                            break;
                        case "010D":
                            //判断固件版本
                            if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.19")) {
                                mRlDoorSensor.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The view is attached before the settings request, so the presenter can deliver
     * getSettingSuccess and the loading callbacks to this activity.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getSetting();
    }

    @Override
    public void showMsg(String msg) {

    }


    @SuppressLint("CheckResult")
    private void getSetting() {
        mPresenter.getSetting();
    }

    /**
     * Fills the screen from the lock settings response, and the order matters. Fields and switches
     * come first. Then the feature rows are set by showLockFunSwitch, showKindFun and
     * showInstallOption, where the later call wins on shared rows. Then come the labels, the close
     * check and up lock rows, and initGroup now that mLockDtoBean is known. Finally mIsGet = true
     * lets the switch listeners send changes.
     */
    @Override
    public void getSettingSuccess(RspGetSettingBean rspGetSettingBean, boolean isRefresh, int openDoor) {
        LogUtil.d(TAG, this.getClass().getName() + " =====LLLLL===== " + rspGetSettingBean.toString());
        // While isRefresh is false, the setChecked calls made through openMode reach the switch
        // listeners with mIsGet false. The listeners then only store values and colors and send no
        // update.
        mIsGet = isRefresh;
        mLockDtoBean = rspGetSettingBean.getLockDto();
        mKinds = mLockDtoBean.getKinds();
        mFirmwareRevision = mLockDtoBean.getFirmwareRevision();
        mHardwareRevision = mLockDtoBean.getHardwareRevision();
        mVoiceVolume = rspGetSettingBean.getVoiceVolume();
        mBellVolume = rspGetSettingBean.getBellVolume();
        // openMode both sets the switch and returns the value as 0 or 1. A server value other than
        // 0 or 1 gives 0 and leaves the switch as it was.
        mPwd = openMode(mSbPwd, rspGetSettingBean.getPwdOpenDoor());
        mKeyCheck = rspGetSettingBean.getKeyOpen();
        mIdCard = openMode(mSbIdCard, rspGetSettingBean.getIdCard());
        mElectronicLocked = openMode(mSbElectronicLock, rspGetSettingBean.getElectronicLocked());
        mCombineOpen = rspGetSettingBean.getCombineOpen();
        mKeyCheck = openMode(mSbKeyCheck, rspGetSettingBean.getKeyOpen());
        // Chooses between the two close check forms. One is the on/off switch inside the row, with
        // the hint row hidden. The other is the hint row, whose tap opens the six-option list. The
        // same net mode and firmware test appears again below and in onViewClicked; all three must
        // agree, or the wrong control is shown or opened.
        if ((Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 1) && VersionComparedUtil.isSmall(mLockDtoBean.getFirmwareRevision(), "1.0.22")) {
            mSbCloseCheck.setVisibility(View.VISIBLE);
            mRlCloseCheckHint.setVisibility(View.GONE);
        } else {
            mSbCloseCheck.setVisibility(View.GONE);
            mRlCloseCheckHint.setVisibility(View.VISIBLE);
        }
        showLockFunSwitch();//展示设备支持的功能
        showKindFun();//展示设备型号及对应的功能
        showInstallOption();//展示安装项
        setVolume(mTvVoiceLevel, mVoiceVolume);
        setVolume(mTvDoorbellLevel, mBellVolume);
        setOpenDoorMode(mCombineOpen);
        switch (mCombineOpen) {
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
            default:
                break;
        }
        // In switch form the close check value is treated as on/off. Otherwise the value 0 to 5 is
        // shown as a label through setCloseCheck.
        if ((Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 1) && VersionComparedUtil.isSmall(mLockDtoBean.getFirmwareRevision(), "1.0.22")) {
            //固件版本小于1.0.22时使用开关
            mCloseCheck = openMode(mSbCloseCheck, rspGetSettingBean.getShutDoorDetect());
        } else {
            mCloseCheck = rspGetSettingBean.getShutDoorDetect();
            setCloseCheck(mCloseCheck);
        }
        // The up lock row appears for model 010D when its firmware passes the comparison against
        // 1.0.20, and for 010C always. For other models the row keeps its layout visibility and
        // mUpLock is not read from the response.
        if ("010D".equals(mKinds)) {
            if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.20")) {
                mRlUpLock.setVisibility(View.VISIBLE);
                mUpLock = rspGetSettingBean.getUnlockedDetect();
                setUpLock(mUpLock);
            }
        }
        if ("010C".equals(mKinds)) {
            mRlUpLock.setVisibility(View.VISIBLE);
            mUpLock = rspGetSettingBean.getUnlockedDetect();
            setUpLock(mUpLock);
        }
        // The second initGroup call; mLockDtoBean is filled now, so the door sensor row can be
        // decided.
        initGroup();
        mIsGet = true;
    }

    /**
     * 判断设备功能
     */
    private void showLockFunSwitch() {
        // Sets row visibility from the model feature list kept by SaveUtil. keyOpen 1 shows the
        // key check row, and shutDoor 1 shows the close check row. For 010D the close check row
        // also needs firmware passing the 1.0.19 comparison and a nonzero lock magnet id. When the
        // model is not listed, nothing changes here. showInstallOption runs after this and sets
        // the key check row again, so its decision is the one the user sees.
        RspLockKindsFunSwitcherBean.ModelBean modelBean = getModelBean(mKinds);
        if (modelBean != null) {
            if (modelBean.getKeyOpen() == 1) {
                mRlKeyCheck.setVisibility(View.VISIBLE);
            }
            if (modelBean.getShutDoor() == 1) {
                switch (mKinds) {
                    case "010D":
                        //版本号不小于1.0.19且绑定了门磁才显示
                        if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.19")
                                && mLockDtoBean.getLockMagnetId() != 0) {
                            mRlCloseCheck.setVisibility(View.VISIBLE);
                        } else {
                            mRlCloseCheck.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        mRlCloseCheck.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * 电子反锁开启提示
     */
    EasyPopup mOpenElectronicLockHintPop;

    /**
     * Shows the confirmation dialog for turning electronic locking on. It reuses a layout that
     * also has an admin password field, which is hidden here. A dialog that is already showing is
     * left alone, so repeated taps do not stack dialogs.
     */
    public void showOpenElectronicLockHint() {
        if (null != mOpenElectronicLockHintPop && mOpenElectronicLockHintPop.isShowing()) {
            return;
        }
        mOpenElectronicLockHintPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener((contentView, popWindow) -> {
                    TextView tv_hint = contentView.findViewById(R.id.tv_hint);
                    Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
                    Button btn_confirm = contentView.findViewById(R.id.btn_confirm);
                    EditText et_admin_pwd = contentView.findViewById(R.id.et_admin_pwd);

                    // The warning says that once electronic locking is on, the door can only be
                    // opened from outside with a key.
                    tv_hint.setText("注意\n\n开启电子反锁后在室外仅可以使用钥匙开锁！\n");
                    et_admin_pwd.setVisibility(View.GONE);
                    btn_cancel.setText("取消");
                    btn_confirm.setText("确定");

                    // Confirm uses setChecked, which fires the checked listener, so the value 1 is
                    // stored and sent as type 21.
                    btn_confirm.setOnClickListener(v -> {
                        mSbElectronicLock.setChecked(true);
                        popWindow.dismiss();
                    });
                    // Cancel resets the switch without firing the listener, so no update is sent
                    // and no rollback data is recorded.
                    btn_cancel.setOnClickListener(v -> {
                        mSbElectronicLock.setCheckedImmediatelyNoEvent(false);
                        popWindow.dismiss();
                    });

                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mOpenElectronicLockHintPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @Override
    public void updateSettingSuccess(RspUpdateSettingBean bean2) {

    }

    /**
     * Called once the lock has applied a change; the success toast is posted through
     * loadingPopDismiss.
     */
    @Override
    public void updateSettingResultSuccess() {
        loadingPopDismiss("设置成功！");
    }

    private EasyPopup mBleConnectLoading;
    Disposable mPicDisposable;
    Disposable mTxtDisposable;

    /**
     * Shows the connection wait dialog in place of the plain loading popup; touching outside does
     * not close it. Two timers drive it on the main thread: the image cycles through four frames
     * every 200 ms, and the dot text changes every 400 ms. Dismissing the dialog disposes both
     * timers and brings the plain loading popup back.
     */
    @Override
    public void showBleConnectLoading() {
        if (null != mBleConnectLoading && mBleConnectLoading.isShowing()) {
            return;
        }
        hideLoading();
        mBleConnectLoading = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_loading)
                .setOnViewListener((contentView, popWindow) -> {
                    TextView tv_hint = contentView.findViewById(R.id.tv_loading_hint1);
                    ImageView iv_loading = contentView.findViewById(R.id.iv_ble_loading);
                    // The next frame is chosen by comparing the current drawable's constant state
                    // with each frame resource: frame 1 goes to 2, 2 to 3, 3 to 4, and 4 back to
                    // 1. An image that matches none of them stays as it is.
                    mPicDisposable = Observable.interval(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        if (iv_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading1, null).getConstantState())) {
                            iv_loading.setImageResource(R.drawable.ic_ble_connect_loading2);
                        } else if (iv_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading2, null).getConstantState())) {
                            iv_loading.setImageResource(R.drawable.ic_ble_connect_loading3);
                        } else if (iv_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading3, null).getConstantState())) {
                            iv_loading.setImageResource(R.drawable.ic_ble_connect_loading4);
                        } else if (iv_loading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading4, null).getConstantState())) {
                            iv_loading.setImageResource(R.drawable.ic_ble_connect_loading1);
                        }
                    });

                    // The dot text starts at "..". A text ending with ".." is cleared, otherwise
                    // one dot is added. This gives "", ".", "..", "" and so on, one step every 400
                    // ms.
                    tv_hint.setText("..");
                    mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        String tvTxt = tv_hint.getText().toString();
                        if (tvTxt.endsWith("..")) {
                            tv_hint.setText("");
                        } else {
                            StringBuffer sb = new StringBuffer(tvTxt).append(".");
                            tv_hint.setText(sb.toString());
                        }
                    });

                })
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    // Without these dispose calls the interval timers would keep running and
                    // touching the dialog's views after it closes.
                    @Override
                    public void onDismiss() {
                        if (mTxtDisposable != null) {
                            mTxtDisposable.dispose();
                        }
                        if (mPicDisposable != null) {
                            mPicDisposable.dispose();
                        }
                        // Dismissing this dialog puts the plain loading popup back. Callers that
                        // want no spinner call hideLoading afterwards, as showBleConnectFail does.
                        showLoading();
                    }
                })
                .apply();
        mBleConnectLoading.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

    /**
     * Runs on the UI thread. Besides closing the dialog, it sets mCmd and mOldResult to -1. That
     * ends the pending-change record, so a later failure restores nothing.
     */
    @Override
    public void hideBleConnectLoading() {
        runOnUiThread(() -> {
            if (mBleConnectLoading != null) {
                mBleConnectLoading.dismiss();
            }
            mCmd = -1;
            mOldResult = -1;
        });
    }

    private EasyPopup mBleConnectFailPop;

    /**
     * Reports a failed connection. It returns early when the failure dialog is already up or when
     * openHandleBleConnect is false. Otherwise it restores the field and view named by mCmd from
     * mOldResult, closes both loading popups and shows the failure dialog. Example: turning on the
     * ID card switch records mCmd = CMD_ID_CARD and mOldResult = 0; on failure, mIdCard becomes 0
     * and the switch goes back off.
     */
    @Override
    public void showBleConnectFail() {
        if (mBleConnectFailPop != null && mBleConnectFailPop.isShowing()) {
            return;
        }
        if (!openHandleBleConnect) {
            return;
        }
        switch (mCmd) {
            case CMD_OPEN_DOOR_MODE:
                mCombineOpen = mOldResult;
                setOpenDoorMode(mOldResult);
                break;
            case CMD_CLOSE_CHECK:
                mCloseCheck = mOldResult;
                setCloseCheck(mOldResult);
                break;
            case CMD_VOICE:
                mVoiceVolume = mOldResult;
                setVolume(mTvVoiceLevel, mVoiceVolume);
                break;
            case CMD_DOORBELL:
                mBellVolume = mOldResult;
                setVolume(mTvDoorbellLevel, mBellVolume);
                break;
            case CMD_PWD:
                mPwd = mOldResult;
                // mIsGet is dropped around openMode because setChecked can fire the switch
                // listener. With the gate down, the listener stores the restored value without
                // sending it as a new update.
                mIsGet = false;
                openMode(mSbPwd, mPwd);
                mIsGet = true;
                break;
            case CMD_ID_CARD:
                mIdCard = mOldResult;
                mIsGet = false;
                openMode(mSbIdCard, mIdCard);
                mIsGet = true;
                break;
            case CMD_ELECTRONIC_LOCK:
                mElectronicLocked = mOldResult;
                mIsGet = false;
                openMode(mSbElectronicLock, mElectronicLocked);
                mIsGet = true;
                break;
            case CMD_KEY_CHECK:
                mKeyCheck = mOldResult;
                mIsGet = false;
                openMode(mSbKeyCheck, mKeyCheck);
                mIsGet = true;
                break;
            case CMD_UP_LOCK:
                mUpLock = mOldResult;
                setUpLock(mOldResult);
                break;
            default:
                break;
        }
        // The pending-change record is cleared only after the rollback above has read it.
        hideBleConnectLoading();
        hideLoading();
        // The failure dialog closes through its button or a touch outside.
        mBleConnectFailPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_fail)
                .setOnViewListener((contentView, popWindow) -> {
                    Button bn = contentView.findViewById(R.id.btn_submit);
                    bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
     * Runs on the UI thread. When a loading popup object exists but is not showing, a new
     * LoadingPop replaces it, centered on the root view. When none exists yet, the base class
     * initLoading is used.
     */
    @Override
    public void showLoading() {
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
        runOnUiThread(() -> dismissLoading());
    }

    /**
     * 展示门铃及音量的数据
     *
     * @param textView
     * @param volumeNum
     */
    private void setVolume(TextView textView, int volumeNum) {
        // Unknown levels leave the label as it was. Example: level 2 shows the MIDDLE label.
        switch (volumeNum) {
            case VOLUME_CLOSE:
                textView.setText(R.string.label_LockHighSettingActivity_micro);
                break;
            case VOLUME_LOW:
                textView.setText(R.string.label_LockHighSettingActivity_low);
                break;
            case VOLUME_MIDDLE:
                textView.setText(R.string.label_LockHighSettingActivity_MIDDLE);
                break;
            case VOLUME_HIGH:
                textView.setText(R.string.label_LockHighSettingActivity_high);
                break;
            case VOLUME_NEW_CLOSE:
                textView.setText(R.string.label_LockHighSettingActivity_new_close);
                break;
            default:
                break;
        }
    }

    /**
     * 根据设备返展示开关状态
     *
     * @param sb        开关视图
     * @param openMode0 开启相应模式
     */
    private int openMode(SwitchButton sb, int openMode0) {
        // Only 0 and 1 change the switch; any other input returns 0 and leaves the switch
        // untouched. setChecked can fire the switch's listener, so callers control whether a
        // change is sent through mIsGet.
        int openMode = 0;
        switch (openMode0) {
            case 0:
                openMode = 0;
                sb.setChecked(false);
                sb.setBackColorRes(R.color.line);
                break;
            case 1:
                openMode = 1;
                sb.setChecked(true);
                sb.setBackColorRes(R.color.sb_bg);
                break;
        }
        return openMode;
    }

    private EasyPopup mVolumePopup;

    /**
     * 选择音量
     */
    private void showVolumeList(TextView textView, int volume, int type) {

        // Builds the volume choice list for voice (type 1) or doorbell (type 2). Picking an option
        // marks it, stores the level, updates the given label, closes the list and sends the level
        // with updateVolume. The rollback record is set when the list is built, so the saved
        // previous level is the one shown when the list opened.
        mVolumePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_volume)
                .setOnViewListener((contentView, popWindow) -> {
                    ImageView iv_high_yes = contentView.findViewById(R.id.iv_high_yes);
                    ImageView iv_middle_yes = contentView.findViewById(R.id.iv_middle_yes);
                    ImageView iv_low_yes = contentView.findViewById(R.id.iv_low_yes);
                    ImageView iv_close_yes = contentView.findViewById(R.id.iv_close_yes);
                    ImageView iv_new_close_yes = contentView.findViewById(R.id.iv_new_close_yes);
                    RelativeLayout rl_high = contentView.findViewById(R.id.rl_high);
                    RelativeLayout rl_middle = contentView.findViewById(R.id.rl_middle);
                    RelativeLayout rl_low = contentView.findViewById(R.id.rl_low);
                    RelativeLayout rl_close = contentView.findViewById(R.id.rl_close);
                    RelativeLayout rl_new_close = contentView.findViewById(R.id.rl_new_close);

                    switch (type) {
                        case 1:
                            mCmd = CMD_VOICE;
                            mOldResult = mVoiceVolume;
                            // The extra "new close" option is shown only for voice, on models that
                            // pass Common.DeviceInfo.onHasMuteAndInsuranceDetect for this hardware
                            // revision.
                            if (Common.DeviceInfo.onHasMuteAndInsuranceDetect(mKinds, mHardwareRevision)) {
                                rl_new_close.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            mCmd = CMD_DOORBELL;
                            mOldResult = mBellVolume;
                            break;
                        default:
                            break;
                    }

                    // Each option handler runs in the same order: mark, store, relabel, dismiss,
                    // then send. The value sent is the field that was just written.
                    rl_close.setOnClickListener(v -> {
                        showIvYes(iv_close_yes, iv_low_yes, iv_middle_yes, iv_high_yes, iv_new_close_yes);
                        switch (type) {
                            case 1:
                                mVoiceVolume = VOLUME_CLOSE;
                                break;
                            case 2:
                                mBellVolume = VOLUME_CLOSE;
                                break;
                            default:
                                break;
                        }
                        setVolume(textView, VOLUME_CLOSE);
                        popWindow.dismiss();
                        updateVolume(type);
                    });
                    rl_low.setOnClickListener(view -> {
                        showIvYes(iv_low_yes, iv_close_yes, iv_middle_yes, iv_high_yes, iv_new_close_yes);
                        switch (type) {
                            case 1:
                                mVoiceVolume = VOLUME_LOW;
                                break;
                            case 2:
                                mBellVolume = VOLUME_LOW;
                                break;
                            default:
                                break;
                        }
                        setVolume(textView, VOLUME_LOW);
                        popWindow.dismiss();
                        updateVolume(type);
                    });
                    rl_middle.setOnClickListener(view -> {
                        showIvYes(iv_middle_yes, iv_close_yes, iv_low_yes, iv_high_yes, iv_new_close_yes);
                        switch (type) {
                            case 1:
                                mVoiceVolume = VOLUME_MIDDLE;
                                break;
                            case 2:
                                mBellVolume = VOLUME_MIDDLE;
                                break;
                            default:
                                break;
                        }
                        setVolume(textView, VOLUME_MIDDLE);
                        popWindow.dismiss();
                        updateVolume(type);
                    });
                    rl_high.setOnClickListener(view -> {
                        showIvYes(iv_high_yes, iv_close_yes, iv_low_yes, iv_middle_yes, iv_new_close_yes);
                        switch (type) {
                            case 1:
                                mVoiceVolume = VOLUME_HIGH;
                                break;
                            case 2:
                                mBellVolume = VOLUME_HIGH;
                                break;
                            default:
                                break;
                        }
                        setVolume(textView, VOLUME_HIGH);
                        popWindow.dismiss();
                        updateVolume(type);
                    });
                    // This option writes mVoiceVolume whatever the type is.
                    rl_new_close.setOnClickListener(v -> {
                        showIvYes(iv_new_close_yes, iv_high_yes, iv_close_yes, iv_low_yes, iv_middle_yes);
                        mVoiceVolume = VOLUME_NEW_CLOSE;
                        setVolume(textView, VOLUME_NEW_CLOSE);
                        popWindow.dismiss();
                        updateVolume(type);
                    });
                    // Marks the current level when the list opens; a level outside 0 to 4 marks
                    // nothing here.
                    switch (volume) {
                        case VOLUME_CLOSE:
                            showIvYes(iv_close_yes, iv_low_yes, iv_middle_yes, iv_high_yes, iv_new_close_yes);
                            break;
                        case VOLUME_LOW:
                            showIvYes(iv_low_yes, iv_close_yes, iv_middle_yes, iv_high_yes, iv_new_close_yes);
                            break;
                        case VOLUME_MIDDLE:
                            showIvYes(iv_middle_yes, iv_close_yes, iv_low_yes, iv_high_yes, iv_new_close_yes);
                            break;
                        case VOLUME_HIGH:
                            showIvYes(iv_high_yes, iv_close_yes, iv_low_yes, iv_middle_yes, iv_new_close_yes);
                            break;
                        case VOLUME_NEW_CLOSE:
                            showIvYes(iv_new_close_yes, iv_high_yes, iv_close_yes, iv_low_yes, iv_middle_yes);
                            break;
                        default:
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mVolumePopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 展示弹窗中的打开图标
     *
     * @param iv1 要显示的iv
     * @param ivs 要隐藏的iv
     */
    private void showIvYes(ImageView iv1, ImageView... ivs) {
        // Shows the mark on one option and hides it on the rest; with no other views passed, only
        // iv1 changes.
        iv1.setVisibility(View.VISIBLE);
        if (ivs.length != 0) {
            for (ImageView iv : ivs) {
                iv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 修改设备音量
     *
     * @param type
     */
    private void updateVolume(int type) {

        // Type 1 sends the voice level as update type 16, and type 2 sends the doorbell level as
        // type 17; other types send nothing. Example: picking high for the doorbell sends
        // updateSetting(17, 3).
        switch (type) {
            case 1:
                updateSetting(16, mVoiceVolume);
                break;
            case 2:
                updateSetting(17, mBellVolume);
                break;
            default:
                break;
        }
    }

    /**
     * 修改设备信息
     *
     * @param type  修改哪一项的类型
     * @param value 该值的修改后的值
     */
    @SuppressLint("CheckResult")
    private void updateSetting(int type, int value) {
        // Every setting change ends here. The type code is kept in mType, then packed with the
        // lock id, the value and a Bluetooth flag of 1 into the request passed to the presenter.
        mType = type;
        ReqUpdateSettingBean bean = new ReqUpdateSettingBean();
        bean.setLockId(mLockId);
        bean.setType(mType);
        bean.setValue(value);
        bean.setHasBluetooth(1);
        mPresenter.updateSetting(bean, type);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void loadingPopDismiss(final String msg) {
        // Observable.timer emits on an RxJava background scheduler by default, so the toast is
        // moved to the UI thread. An empty or null message shows nothing.
        Observable.timer(10, TimeUnit.MILLISECONDS).subscribe(aLong -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }
        }));
    }


    @OnClick({R.id.fl_back, R.id.rl_wifi, R.id.rl_voice, R.id.rl_doorbell, R.id.rl_close_check,
            R.id.rl_open_door_mode, R.id.rl_up_lock, R.id.rl_door_sensor})
    public void onViewClicked(View view) {
        // Any tap on these rows, the back button included, turns on the rollback in
        // showBleConnectFail.
        openHandleBleConnect = true;
        LogUtil.d("L-WL", "mOpenHandleBleConnect: " + openHandleBleConnect);
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_voice:
                showVolumeList(mTvVoiceLevel, mVoiceVolume, 1);
                break;
            case R.id.rl_doorbell:
                showVolumeList(mTvDoorbellLevel, mBellVolume, 2);
                break;
            case R.id.rl_open_door_mode:
                showOpenDoorModePop(mCombineOpen);
                break;
            case R.id.rl_wifi:
                checkPer();
                break;
            case R.id.rl_close_check:
                // A tap on the close check row opens the list only when the screen uses the list
                // form; in switch form, the switch itself handles the change.
                if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 1 && VersionComparedUtil.isSmall(mLockDtoBean.getFirmwareRevision(), "1.0.22")) {
                    //固件版本小于1.0.22时使用开关，不弹出选择框
                } else {
                    showCloseCheckPop(mCloseCheck);
                }
                break;
            case R.id.rl_up_lock:
                showUpLockPop(mUpLock);
                break;
            case R.id.rl_door_sensor:
                // The door sensor screen gets only the lock id, under its own key BUNDLE_LOCK_ID.
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_LOCK_ID",mLockId);
                DoorSensorActivity.show(this,bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 关门检测选择弹窗
     *
     * @param closeCheck
     */
    private void showCloseCheckPop(int closeCheck) {
        // Offers six close check options, 0 to 5. Each one stores mCloseCheck, relabels through
        // setCloseCheck and is sent as update type 18.
        mOpenDoorModePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_close_check)
                .setOnViewListener((contentView, popWindow) -> {
                    RelativeLayout rl_nomal = contentView.findViewById(R.id.rl_normal);
                    RelativeLayout rl_one = contentView.findViewById(R.id.rl_one);
                    RelativeLayout rl_two = contentView.findViewById(R.id.rl_two);
                    RelativeLayout rl_three = contentView.findViewById(R.id.rl_three);
                    RelativeLayout rl_four = contentView.findViewById(R.id.rl_four);
                    RelativeLayout rl_five = contentView.findViewById(R.id.rl_five);
                    ImageView iv_normal = contentView.findViewById(R.id.iv_normal_yes);
                    ImageView iv_one = contentView.findViewById(R.id.iv_one_yes);
                    ImageView iv_two = contentView.findViewById(R.id.iv_two_yes);
                    ImageView iv_three = contentView.findViewById(R.id.iv_three_yes);
                    ImageView iv_four = contentView.findViewById(R.id.iv_four_yes);
                    ImageView iv_five = contentView.findViewById(R.id.iv_five_yes);
                    // The rollback record is set when the list is built and holds the value
                    // current at that moment.
                    mCmd = CMD_CLOSE_CHECK;
                    mOldResult = mCloseCheck;
                    rl_nomal.setOnClickListener(v -> {
                        showIvYes(iv_normal, iv_one, iv_two, iv_three, iv_four, iv_five);
                        mCloseCheck = 0;
                        setCloseCheck(0);
                        popWindow.dismiss();
                        updateSetting(18, 0);
                    });
                    rl_one.setOnClickListener(v -> {
                        showIvYes(iv_one, iv_normal, iv_two, iv_three, iv_four, iv_five);
                        mCloseCheck = 1;
                        setCloseCheck(1);
                        popWindow.dismiss();
                        updateSetting(18, 1);
                    });
                    rl_two.setOnClickListener(v -> {
                        showIvYes(iv_two, iv_one, iv_normal, iv_three, iv_four, iv_five);
                        mCloseCheck = 2;
                        setCloseCheck(2);
                        popWindow.dismiss();
                        updateSetting(18, 2);
                    });
                    rl_three.setOnClickListener(v -> {
                        showIvYes(iv_three, iv_one, iv_two, iv_normal, iv_four, iv_five);
                        mCloseCheck = 3;
                        setCloseCheck(3);
                        popWindow.dismiss();
                        updateSetting(18, 3);
                    });
                    rl_four.setOnClickListener(v -> {
                        showIvYes(iv_four, iv_three, iv_one, iv_two, iv_normal, iv_five);
                        mCloseCheck = 4;
                        setCloseCheck(4);
                        popWindow.dismiss();
                        updateSetting(18, 4);
                    });
                    rl_five.setOnClickListener(v -> {
                        showIvYes(iv_five, iv_three, iv_one, iv_two, iv_four, iv_normal);
                        mCloseCheck = 5;
                        setCloseCheck(5);
                        popWindow.dismiss();
                        updateSetting(18, 5);
                    });
                    switch (closeCheck) {
                        case 0:
                            showIvYes(iv_normal, iv_one, iv_two, iv_three, iv_four, iv_five);
                            break;
                        case 1:
                            showIvYes(iv_one, iv_normal, iv_two, iv_three, iv_four, iv_five);
                            break;
                        case 2:
                            showIvYes(iv_two, iv_one, iv_normal, iv_three, iv_four, iv_five);
                            break;
                        case 3:
                            showIvYes(iv_three, iv_one, iv_two, iv_normal, iv_four, iv_five);
                            break;
                        case 4:
                            showIvYes(iv_four, iv_three, iv_one, iv_two, iv_normal, iv_five);
                            break;
                        case 5:
                            showIvYes(iv_five, iv_one, iv_two, iv_three, iv_four, iv_normal);
                            break;
                        default:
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

    private EasyPopup mUpLockPopup;

    /**
     * 上锁检测选择弹窗
     *
     * @param upLock
     */
    private void showUpLockPop(int upLock) {
        // The up lock list reuses the close check layout and labels. Choices 0 to 5 are stored in
        // mUpLock, shown through setUpLock and sent as update type 25. The rollback record is set
        // when the list is built.
        mUpLockPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_close_check)
                .setOnViewListener((contentView, popWindow) -> {
                    RelativeLayout rl_nomal = contentView.findViewById(R.id.rl_normal);
                    RelativeLayout rl_one = contentView.findViewById(R.id.rl_one);
                    RelativeLayout rl_two = contentView.findViewById(R.id.rl_two);
                    RelativeLayout rl_three = contentView.findViewById(R.id.rl_three);
                    RelativeLayout rl_four = contentView.findViewById(R.id.rl_four);
                    RelativeLayout rl_five = contentView.findViewById(R.id.rl_five);
                    ImageView iv_normal = contentView.findViewById(R.id.iv_normal_yes);
                    ImageView iv_one = contentView.findViewById(R.id.iv_one_yes);
                    ImageView iv_two = contentView.findViewById(R.id.iv_two_yes);
                    ImageView iv_three = contentView.findViewById(R.id.iv_three_yes);
                    ImageView iv_four = contentView.findViewById(R.id.iv_four_yes);
                    ImageView iv_five = contentView.findViewById(R.id.iv_five_yes);
                    mCmd = CMD_UP_LOCK;
                    mOldResult = mUpLock;
                    rl_nomal.setOnClickListener(v -> {
                        showIvYes(iv_normal, iv_one, iv_two, iv_three, iv_four, iv_five);
                        mUpLock = 0;
                        setUpLock(0);
                        popWindow.dismiss();
                        updateSetting(25, 0);
                    });
                    rl_one.setOnClickListener(v -> {
                        showIvYes(iv_one, iv_normal, iv_two, iv_three, iv_four, iv_five);
                        mUpLock = 1;
                        setUpLock(1);
                        popWindow.dismiss();
                        updateSetting(25, 1);
                    });
                    rl_two.setOnClickListener(v -> {
                        showIvYes(iv_two, iv_one, iv_normal, iv_three, iv_four, iv_five);
                        mUpLock = 2;
                        setUpLock(2);
                        popWindow.dismiss();
                        updateSetting(25, 2);
                    });
                    rl_three.setOnClickListener(v -> {
                        showIvYes(iv_three, iv_one, iv_two, iv_normal, iv_four, iv_five);
                        mUpLock = 3;
                        setUpLock(3);
                        popWindow.dismiss();
                        updateSetting(25, 3);
                    });
                    rl_four.setOnClickListener(v -> {
                        showIvYes(iv_four, iv_three, iv_one, iv_two, iv_normal, iv_five);
                        mUpLock = 4;
                        setUpLock(4);
                        popWindow.dismiss();
                        updateSetting(25, 4);
                    });
                    rl_five.setOnClickListener(v -> {
                        showIvYes(iv_five, iv_three, iv_one, iv_two, iv_four, iv_normal);
                        mUpLock = 5;
                        setUpLock(5);
                        popWindow.dismiss();
                        updateSetting(25, 5);
                    });
                    switch (upLock) {
                        case 0:
                            showIvYes(iv_normal, iv_one, iv_two, iv_three, iv_four, iv_five);
                            break;
                        case 1:
                            showIvYes(iv_one, iv_normal, iv_two, iv_three, iv_four, iv_five);
                            break;
                        case 2:
                            showIvYes(iv_two, iv_one, iv_normal, iv_three, iv_four, iv_five);
                            break;
                        case 3:
                            showIvYes(iv_three, iv_one, iv_two, iv_normal, iv_four, iv_five);
                            break;
                        case 4:
                            showIvYes(iv_four, iv_three, iv_one, iv_two, iv_normal, iv_five);
                            break;
                        case 5:
                            showIvYes(iv_five, iv_one, iv_two, iv_three, iv_four, iv_normal);
                            break;
                        default:
                            break;
                    }
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mUpLockPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * 展示关门检测设置
     *
     * @param closeCheck
     */
    private void setCloseCheck(int closeCheck) {
        // Values outside 0 to 5 leave the label unchanged.
        switch (closeCheck) {
            case 0:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_normal);
                break;
            case 1:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_1);
                break;
            case 2:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_2);
                break;
            case 3:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_3);
                break;
            case 4:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_4);
                break;
            case 5:
                mTvCloseCheckHint.setText(R.string.label_layout_close_check_5);
                break;
        }
    }

    private void setUpLock(int upLock) {
        // Maps 0 to 5 onto the same labels the close check uses; other values leave the label as
        // it was.
        switch (upLock) {
            case 0:
                mTvUpLockHint.setText(R.string.label_layout_close_check_normal);
                break;
            case 1:
                mTvUpLockHint.setText(R.string.label_layout_close_check_1);
                break;
            case 2:
                mTvUpLockHint.setText(R.string.label_layout_close_check_2);
                break;
            case 3:
                mTvUpLockHint.setText(R.string.label_layout_close_check_3);
                break;
            case 4:
                mTvUpLockHint.setText(R.string.label_layout_close_check_4);
                break;
            case 5:
                mTvUpLockHint.setText(R.string.label_layout_close_check_5);
                break;
        }
    }

    /**
     * 展示设备型号及对应的功能
     */
    private void showKindFun() {
        // Handles only models 1101 and 0101. The open door mode row is hidden when the firmware
        // passes the comparison against 1.0.14 and shown otherwise. showInstallOption runs right
        // after this and sets the same row again.
        switch (mKinds) {
            case "1101":
            case "0101":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.14")) {
                    mRlOpenDoorMode.setVisibility(View.GONE);
                } else {
                    mRlOpenDoorMode.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 获取门锁型号是否显示多功能的标、志
     *
     * @param mKinds 门锁型号
     */
    @Nullable
    private RspLockKindsFunSwitcherBean.ModelBean getModelBean(String mKinds) {
        // The feature list is a JSON string kept by SaveUtil and parsed on each call. The first
        // entry whose kinds equals the model code wins, and null is returned when none match.
        String kindsFunSwitchShow = SaveUtil.getKindsFunSwitchShow();
        LogUtil.d("L-WL", "设备列表：" + kindsFunSwitchShow);
        RspLockKindsFunSwitcherBean bean = GsonUtil.getGson().fromJson(kindsFunSwitchShow, RspLockKindsFunSwitcherBean.class);
        RspLockKindsFunSwitcherBean.ModelBean modelBeanSysN = null;
        for (RspLockKindsFunSwitcherBean.ModelBean modelBean : bean.getModel()) {
            if (mKinds.equals(modelBean.getKinds())) {
                modelBeanSysN = modelBean;
                break;
            }
        }
        return modelBeanSysN;
    }

    private void showInstallOption() {
        // The rows start hidden, and only the listed model pairs can show them. Each pair compares
        // its firmware with its own version (1.0.14, 1.0.28, 1.0.08 or 1.0.06), and the rows stay
        // hidden when the comparison passes. Example: model 0102 whose firmware fails the 1.0.28
        // comparison shows both the key check and open door mode rows, while any unlisted model
        // hides both.
        boolean hidOpenDoor = true;//开门模式
        switch (mKinds) {
            case "1101":
            case "0101":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.14")) {
                    hidOpenDoor = true;
                } else {
                    hidOpenDoor = false;
                }
                break;
            case "1102":
            case "0102":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.28")) {
                    hidOpenDoor = true;
                } else {
                    hidOpenDoor = false;
                }
                break;
            case "1104":
            case "0104":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.08")) {
                    hidOpenDoor = true;
                } else {
                    hidOpenDoor = false;
                }
                break;
            case "0106":
            case "0107":
                if (VersionComparedUtil.comparison(mFirmwareRevision, "1.0.06")) {
                    hidOpenDoor = true;
                } else {
                    hidOpenDoor = false;
                }
                break;
        }
        // This runs last among the row checks in getSettingSuccess. It overrides the key check row
        // set by showLockFunSwitch and the open door mode row set by showKindFun.
        if (hidOpenDoor) {
            mRlKeyCheck.setVisibility(View.GONE);
            mRlOpenDoorMode.setVisibility(View.GONE);
        } else {
            mRlKeyCheck.setVisibility(View.VISIBLE);
            mRlOpenDoorMode.setVisibility(View.VISIBLE);
        }
    }

    private EasyPopup mOpenDoorModePopup;

    /**
     * 选择开门模式
     */
    private void showOpenDoorModePop(int combineOpen) {
        // Offers five open door mode options, 0 to 4, each sent as update type 24. Unlike the
        // other lists, the rollback record is set inside each option's click handler, with the old
        // value taken from the combineOpen argument.
        mOpenDoorModePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_open_door_mode)
                .setOnViewListener((contentView, popWindow) -> {
                    RelativeLayout rl_nomal = contentView.findViewById(R.id.rl_normal);
                    RelativeLayout rl_one = contentView.findViewById(R.id.rl_one);
                    RelativeLayout rl_two = contentView.findViewById(R.id.rl_two);
                    RelativeLayout rl_three = contentView.findViewById(R.id.rl_three);
                    RelativeLayout rl_four = contentView.findViewById(R.id.rl_four);
                    ImageView iv_normal = contentView.findViewById(R.id.iv_normal_yes);
                    ImageView iv_one = contentView.findViewById(R.id.iv_one_yes);
                    ImageView iv_two = contentView.findViewById(R.id.iv_two_yes);
                    ImageView iv_three = contentView.findViewById(R.id.iv_three_yes);
                    ImageView iv_four = contentView.findViewById(R.id.iv_four_yes);
                    // The fifth option is hidden when VersionComparedUtil.isSame matches the
                    // hardware revision with 1.1; a null revision keeps the option visible.
                    if (null != mHardwareRevision && VersionComparedUtil.isSame("1.1", mHardwareRevision)) {
                        rl_four.setVisibility(View.GONE);
                    } else {
                        rl_four.setVisibility(View.VISIBLE);
                    }
                    rl_nomal.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = combineOpen;
                        showIvYes(iv_normal, iv_one, iv_two, iv_three, iv_four);
                        mCombineOpen = 0;
                        setOpenDoorMode(0);
                        popWindow.dismiss();
                        updateSetting(24, 0);
                    });
                    rl_one.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = combineOpen;
                        showIvYes(iv_one, iv_normal, iv_two, iv_three, iv_four);
                        mCombineOpen = 1;
                        setOpenDoorMode(1);
                        popWindow.dismiss();
                        updateSetting(24, 1);
                    });
                    rl_two.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = combineOpen;
                        showIvYes(iv_two, iv_one, iv_normal, iv_three, iv_four);
                        mCombineOpen = 2;
                        setOpenDoorMode(2);
                        popWindow.dismiss();
                        updateSetting(24, 2);
                    });
                    rl_three.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = combineOpen;
                        showIvYes(iv_three, iv_one, iv_two, iv_normal, iv_four);
                        mCombineOpen = 3;
                        setOpenDoorMode(3);
                        popWindow.dismiss();
                        updateSetting(24, 3);
                    });
                    rl_four.setOnClickListener(v -> {
                        mCmd = CMD_OPEN_DOOR_MODE;
                        mOldResult = combineOpen;
                        showIvYes(iv_four, iv_three, iv_one, iv_two, iv_normal);
                        mCombineOpen = 4;
                        setOpenDoorMode(4);
                        popWindow.dismiss();
                        updateSetting(24, 4);
                    });
                    switch (combineOpen) {
                        case 0:
                            showIvYes(iv_normal, iv_one, iv_two, iv_three, iv_four);
                            break;
                        case 1:
                            showIvYes(iv_one, iv_normal, iv_two, iv_three, iv_four);
                            break;
                        case 2:
                            showIvYes(iv_two, iv_one, iv_normal, iv_three, iv_four);
                            break;
                        case 3:
                            showIvYes(iv_three, iv_one, iv_two, iv_normal, iv_four);
                            break;
                        case 4:
                            showIvYes(iv_four, iv_three, iv_one, iv_two, iv_normal);
                            break;
                        default:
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

    private void setOpenDoorMode(int openDoorMode) {
        // Values outside 0 to 4 leave the label as it was.
        switch (openDoorMode) {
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
     * These location permissions are checked before the Wi-Fi network screen opens.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static int PERMISSION_CODE = 1010;

    private void checkPer() {
        // Before API 23, permissions are granted at install time, so the screen opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                EasyPermissions.requestPermissions(this, "APP 申请权限！", PERMISSION_CODE, PERMISSIONS);
            } else {
                toWirlessNetwork();
            }
        } else {
            toWirlessNetwork();
        }
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("L-WL", "onRequestPermissionsResult: " + requestCode);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only a toast is shown and the Wi-Fi screen does not open, so the user has to tap the row
     * again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        LogUtil.d("L-WL", "onPermissionsGranted: ");
        ToastUtils.show("授权成功！");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        ToastUtils.show("请打开应用的位置信息权限！");
    }

    /**
     * 跳转至无线网络页面
     */
    private void toWirlessNetwork() {
        // Does nothing until getSettingSuccess has stored the lock data, since the gateway flag
        // and the hardware revision come from it.
        if (mLockDtoBean == null) {
            return;
        }
        LogUtil.d("L-WL", "toWirlessNetwork :" + WifiUtil.getConnectStatus(this));
        Bundle bundle = new Bundle();
        // Extras passed to WirelessNetWorkActivity; BUNDLE_RETURN is set to 1 here.
        bundle.putLong("BUNDLE_LOCKID", mLockId);
        bundle.putInt("BUNDLE_RETURN", 1);
        bundle.putString("BUNDLE_KINDS", mKinds);
        bundle.putInt("BUNDLE_HAS_GATEWAY", mLockDtoBean.getHasGateway());
        bundle.putString(BUNDLE_PIC_URL, mPicUrl);
        bundle.putString("BUNDLE_HARDWARE_REVISION", mLockDtoBean.getHardwareRevision());
        WirelessNetWorkActivity.show(this, bundle);
    }

    /**
     * Views bound from the layout ids. initWidget uses the switches and the app bar directly, so
     * they must be bound before it runs, and every popup is centered on mRootMain.
     */
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.tv_open_door_mode)
    TextView mTvOpenDoorMode;
    @BindView(R.id.rl_open_door_mode)
    RelativeLayout mRlOpenDoorMode;
    @BindView(R.id.tv_voice_level)
    TextView mTvVoiceLevel;
    @BindView(R.id.tv_doorbell_level)
    TextView mTvDoorbellLevel;
    @BindView(R.id.sb_pwd)
    SwitchButton mSbPwd;
    @BindView(R.id.sb_id_card)
    SwitchButton mSbIdCard;
    @BindView(R.id.sb_electronic_lock)
    SwitchButton mSbElectronicLock;
    @BindView(R.id.rl_wifi)
    RelativeLayout mRlWifi;
    @BindView(R.id.sb_key_check)
    SwitchButton mSbKeyCheck;
    @BindView(R.id.rl_key_check)
    RelativeLayout mRlKeyCheck;
    @BindView(R.id.sb_close_check)
    SwitchButton mSbCloseCheck;
    @BindView(R.id.rl_close_check)
    RelativeLayout mRlCloseCheck;
    @BindView(R.id.tv_close_check_hint)
    TextView mTvCloseCheckHint;
    @BindView(R.id.rl_close_check_hint)
    RelativeLayout mRlCloseCheckHint;
    @BindView(R.id.tv_up_lock_hint)
    TextView mTvUpLockHint;
    @BindView(R.id.rl_up_lock)
    RelativeLayout mRlUpLock;
    @BindView(R.id.rl_door_sensor)
    RelativeLayout mRlDoorSensor;


}
