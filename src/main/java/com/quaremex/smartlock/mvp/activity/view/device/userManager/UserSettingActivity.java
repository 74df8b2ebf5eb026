/*
 * Shows one lock user's profile and lets the viewer manage that user: nickname, unlock methods
 * (fingerprint, password, card), remote control, active period, role, enabled state, message
 * switch, deletion and super-admin transfer. Launch arguments from initArgs decide which rows are
 * shown, through initUIPermission, showRemote and showOpenMsg. initData then asks
 * UserSettingPresenter for the user, and the View callbacks (getLockUserOnSuccess, initBle,
 * updateGroupSuccess and others) write the replies back into the views. Actions that go over
 * Bluetooth first set mOpenHandleBleConnect, which lets the BLE connect-loading and failure popups
 * appear. Several actions offer a Bluetooth or network channel through the same two-icon popup,
 * and the channel numbers differ between actions.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.quaremex.smartlock.adapter.ChangeSuperAdminAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserSettingContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UserSettingPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.ralnolor.common.utils.VersionComparedUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

/**
 * 用户信息页
 */
@BindEventBus
public class UserSettingActivity extends BaseMvpActivity<UserSettingPresenter> implements UserSettingContract.View {

    private static final int CMD_USER_LICENSE = 1;
    /**
     * Bundle keys that callers of show() fill and initArgs reads; the same keys are reused when
     * this screen starts the finger, password, card and use-time screens.
     */
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String GROUPTYPE = "GROUPTYPE";
    public static final String NOW_GROUPTYPE = "NOW_GROUPTYPE";
    public static final String KEY_ID_CARD = "KEY_ID_CARD";//是否开通刷卡功能
    public static final String KEY_HAS_GATEWAY = "KEY_HAS_GATEWAY";
    public static final String BUNDLE_KINDS = "BUNDLE_KINDS";

    /**
     * ButterKnife fills the views below after the layout is inflated, so they can only be used
     * from initWidget onward.
     */
    @BindView(R.id.iv_user_portraits)
    RoundedImageView mIvUserPortraits;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;
    @BindView(R.id.rl_jurisdiction)
    RelativeLayout mRlJurisdiction;
    @BindView(R.id.tv_username)
    TextView mTvUserName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.v_nick_name)
    View mVNickName;
    @BindView(R.id.tv_user_date)
    TextView mTvUserDate;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.rl_period)
    RelativeLayout mRlPeriod;
    @BindView(R.id.rl_change_super_admin)
    RelativeLayout mRlChangeSuperAdmin;
    @BindView(R.id.rl_del_user)
    RelativeLayout mRlDelUser;
    @BindView(R.id.btn_save_nick_name)
    Button mBtnSaveNickName;
    @BindView(R.id.tv_jurisdiction)
    TextView mTvJurisdiction;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_finger)
    TextView mTvFinger;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.tv_card_title)
    TextView mTvCardTitle;
    @BindView(R.id.iv_card_in)
    ImageView mIvCardIn;
    @BindView(R.id.iv_sl_user)
    ImageView mIvSlUser;
    @BindView(R.id.tv_user_license)
    TextView mTvUserLicense;
    @BindView(R.id.rl_user_license)
    RelativeLayout mRlUserLicense;
    @BindView(R.id.sb_open_msg)
    SwitchButton mSbOpenMsg;
    @BindView(R.id.rl_open_msg)
    RelativeLayout mRlOpenMsg;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.rl_remote)
    RelativeLayout mRlRemote;

    /**
     * Last user record from the server; replaced on every reload, so values read from it are
     * current only after getLockUserOnSuccess has run.
     */
    private RspGetLockUserBean mRspBean;
    private Long mLockId;
    private Long mLockUserId;
    EasyPopup mDelUserPopup;
    EasyPopup mChangeSuperAdminPop;
    private int mResult = -1;
    private int mGroupType;
    /**
     * Role values used throughout: 1 super admin, 2 admin, 3 phone user; the labels in
     * getLockUserOnSuccess also name 4 and 5.
     */
    private int mNowGroupType;//当前登录用户的用户类型
    private int mIdCard = -1;//是否开通刷卡功能 0 常闭，1 常开
    private int mHasGateway;//是否绑定网关 0 未绑定，1 已绑定
    private String mKinds;//智能锁型号
    private EasyPopup mDelUserChannelPop;
    private EasyPopup mUserLicenseChannelPop;
    private EasyPopup mBleConnectPop;
    private EasyPopup mJurisdictionPop;
    private EasyPopup mBleConnectLoading;
    private EasyPopup mBleConnectFailPop;
    /**
     * While true, the message switch listener ignores changes, so setChecked calls made while
     * filling the screen do not send updateShowMsg back to the server.
     */
    private boolean isGet; //标志是否为获取用户数据提交的操作
    private boolean isDemoMode;
    private int mOpenMsg;
    private LockDtoBean mLockDtoBean;
    /**
     * Starts false so that connect popups raised during the first data load stay hidden; each
     * Bluetooth action sets it to true, and no code in this class sets it back to false.
     */
    private boolean mOpenHandleBleConnect = false;
    /**
     * Reset to -1 together with mOldResult whenever the BLE loading popup is hidden.
     */
    private int mCmd = -1;
    private int mOldResult = -1;

    /**
     * Launches this screen; the bundle must hold LOCK_ID, LOCK_USER_ID, the role keys and a
     * LockDtoBean under BUNDEL_LOCKDTO, because initWidget reads that bean straight away.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong and getInt return 0 for a missing key, so an absent KEY_ID_CARD reads as
        // 0 and greys out the card row.
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        mGroupType = bundle.getInt(GROUPTYPE);
        mNowGroupType = bundle.getInt(NOW_GROUPTYPE);
        mIdCard = bundle.getInt(KEY_ID_CARD);
        mHasGateway = bundle.getInt(KEY_HAS_GATEWAY);
        isDemoMode = bundle.getBoolean("BUNDEL_DEMO_MODE");
        mKinds = bundle.getString(BUNDLE_KINDS);
        // Must not be null: showRemote and checkNetFun call methods on it before any server reply
        // arrives.
        mLockDtoBean = (LockDtoBean) bundle.getSerializable("BUNDEL_LOCKDTO");
        // Always returns true, so the screen never refuses its arguments.
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // The presenter gets the role from the bundle; attachView is only called later in
        // initData.
        mPresenter = new UserSettingPresenter(this, mGroupType);

        // The two literals differ, so the comparison is always false and R.drawable.ug_ic_default
        // is always used; the same test repeats wherever the default portrait is chosen.
        mIvSlUser.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default);

        mSbOpenMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes made by openMode while the server reply is rendered arrive here with isGet
            // set and are dropped.
            if (isGet) {
                return;
            }
            // Checked sends 1 and unchecked sends 0, and the track colour follows the same pairs
            // used in openMode.
            if (isChecked) {
                mOpenMsg = 1;
                mSbOpenMsg.setBackColorRes(R.color.sb_bg);
            } else {
                mOpenMsg = 0;
                mSbOpenMsg.setBackColorRes(R.color.line);
            }
            mPresenter.updateShowMsg(mLockId, mLockUserId, mOpenMsg);
        });

        // Visibility is decided from the bundle roles only; getLockUserOnSuccess later updates
        // mGroupType but does not run these methods again.
        initUIPermission();
        initNickName();
        showRemote();
        showOpenMsg();
    }

    /**
     * The message row shows only when the viewer is role 1 or 2 and the shown user is role 3; for
     * example viewer 2 with user 2 hides it.
     */
    private void showOpenMsg() {
        if (mNowGroupType == 1) {
            //超级管理员
            if (mGroupType == 3) {
                mRlOpenMsg.setVisibility(View.VISIBLE);
            } else {
                mRlOpenMsg.setVisibility(View.GONE);
            }
        } else if (mNowGroupType == 2) {
            //普通管理员
            if (mGroupType == 3) {
                mRlOpenMsg.setVisibility(View.VISIBLE);
            } else {
                mRlOpenMsg.setVisibility(View.GONE);
            }
        } else {
            //手机用户
            mRlOpenMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the remote-control row by lock model and firmware: when VersionComparedUtil.comparison
     * accepts the firmware against the model's threshold the row is visible, otherwise it is
     * hidden.
     */
    private void showRemote() {
        // Switching on a String throws NullPointerException when getKinds() returns null; models
        // not listed fall through and keep the layout's own visibility.
        switch (mLockDtoBean.getKinds()) {
            case "110A":
            case "010A":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.08"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
            case "0107":
            case "0106":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.10"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
            case "0108":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.13"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
            case "0101":
            case "1101":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.22"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
            case "0102":
            case "1102":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.33"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
            case "0104":
            case "1104":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.21"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
            case "010C":
                // This model shows the row with no firmware check.
                mRlRemote.setVisibility(View.VISIBLE);
                break;
            case "010D":
                if (VersionComparedUtil.comparison(mLockDtoBean.getFirmwareRevision(), "1.0.19"))
                    mRlRemote.setVisibility(View.VISIBLE);
                else
                    mRlRemote.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rules are applied in order and later ones can hide rows shown earlier; for example viewer 2
     * with user 3 hides role and transfer rows, shows the enable row and leaves delete and period
     * as the layout sets them.
     */
    private void initUIPermission() {
        if (mNowGroupType == 1) {
            //超级管理员界面
            if (mGroupType == 1) {
                //用户是超级管理员本人
                mRlDelUser.setVisibility(View.GONE);
                mRlPeriod.setVisibility(View.GONE);
                mRlJurisdiction.setVisibility(View.GONE);
                mRlUserLicense.setVisibility(View.GONE);
            } else {
                mRlUserLicense.setVisibility(View.VISIBLE);
                mRlChangeSuperAdmin.setVisibility(View.GONE);
            }

        } else {
            //用户等级为普通管理员，和副管理员
            mRlJurisdiction.setVisibility(View.GONE);
            mRlChangeSuperAdmin.setVisibility(View.GONE);
        }

        if (mNowGroupType == 2) {
            //管理员界面
            if (mGroupType > 2) {
                mRlUserLicense.setVisibility(View.VISIBLE);
            } else {
                mRlDelUser.setVisibility(View.GONE);
                mRlPeriod.setVisibility(View.GONE);
                mRlUserLicense.setVisibility(View.GONE);
            }
        }

        if (mNowGroupType == 3) {
            //手机用户界面
            mRlUserLicense.setVisibility(View.GONE);
            mRlDelUser.setVisibility(View.GONE);
            mRlPeriod.setVisibility(View.GONE);
        }

        // Roles 4 and 5 never get the role row, even for a super admin viewer.
        if (mGroupType >= 4) {
            //4,5用户的修改权限，限制不可修改权限
            mRlJurisdiction.setVisibility(View.GONE);
        }

        // With card unlocking turned off the row is greyed; the click handler then shows a toast
        // instead of opening the card screen.
        if (mIdCard == 0) {
            mTvCardTitle.setTextColor(Color.GRAY);
            mTvCard.setTextColor(Color.GRAY);
            mIvCardIn.setColorFilter(Color.GRAY);
        }
    }

    /**
     * Keeps the nickname field out of focus until the overlay view v_nick_name is tapped, so a
     * plain tap does not open the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initNickName() {
        mEtNickName.setFocusable(false);
        mEtNickName.setFocusableInTouchMode(false);
        mEtNickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {//监听获取焦点与失去焦点
                // On gaining focus the current text is stored in mNickName; the save handler
                // compares against it to skip an unchanged name, and the overlay handler uses its
                // length for the cursor.
                if (hasFocus) {
                    mNickName = mEtNickName.getText().toString();
                    mBtnSaveNickName.setVisibility(View.VISIBLE);
                    mIvEdit.setVisibility(View.GONE);
                    mVNickName.setVisibility(View.GONE);
                } else {
                    mBtnSaveNickName.setVisibility(View.GONE);
                    mIvEdit.setVisibility(View.VISIBLE);
                    mVNickName.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the super admin sees the edit icon and overlay; for everyone else the field loses
        // its background and cannot be put into edit mode from here.
        if (mNowGroupType != 1) {
            mVNickName.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
            mEtNickName.setBackground(null);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        getLockUser();

        ReqEncryptForLockBean bean = new ReqEncryptForLockBean();
        bean.setLockId(mLockId);
        // The lock user id is turned into bytes and then a hex string, which is the payload handed
        // to encryptForLock for this lock.
        bean.setHexStr(HexUtil.bytes2HexStr(HexUtil.longToBytes(mLockUserId)));
        mPresenter.encryptForLock(bean);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initBle(int fingerCount, int pwdState, int cardState) {
        mTvFinger.setText("已绑定" + fingerCount + "个指纹");
        switch (pwdState) {
            case 0:
                mTvPwd.setText(R.string.label_UserSettingActivity_unsetting);
                break;
            case 1:
                mTvPwd.setText(R.string.label_UserSettingActivity_setting);
                break;
        }
        switch (cardState) {
            case 0:
                mTvCard.setText(R.string.label_UserSettingActivity_unbound);
                break;
            case 1:
                mTvCard.setText(R.string.label_UserSettingActivity_bound);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d("L-WL", "当前用户信息BLE Stop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from a credential screen: the lock is asked again for fingers and password
        initData();
    }

    @SuppressLint("CheckResult")
    private void getLockUser() {
        ReqGetLockUserBean bean = new ReqGetLockUserBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        mPresenter.getLockUser(bean);

    }

    /**
     * 密码有效性校验
     */
    public static boolean checkOnePassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwd.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //监听点击---------------------------------------------------------------------------------------
    @OnClick({R.id.btn_save_nick_name, R.id.fl_back, R.id.rl_finger, R.id.rl_card, R.id.rl_remote, R.id.rl_change_super_admin,
            R.id.rl_jurisdiction, R.id.rl_pwd, R.id.rl_period, R.id.rl_del_user, R.id.v_nick_name, R.id.rl_user_license,
            R.id.rl_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_nick_name:
                String nickName = mEtNickName.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    showMsg("名字不能为空");
                    return;
                }
                // Saving only acts while the field is in edit mode; turning focus off ends
                // editing, and the focus listener then swaps the save button back for the edit
                // icon.
                if (mEtNickName.isFocused()) {
                    mEtNickName.setFocusable(false);
                    mEtNickName.setFocusableInTouchMode(false);
                    mEtNickName.requestFocus();
                    hideInput();
                    // No request is sent when the text matches the value stored on focus.
                    if (!mNickName.equals(nickName)) {
                        mPresenter.updateNickName(mLockId, mLockUserId, nickName);
                    }
                }
                break;
            case R.id.fl_back:
                hideInput(mEtNickName);
                finish();
                break;
            case R.id.v_nick_name:
                // requestFocus must come before setSelection: the focus listener fills mNickName,
                // whose length places the cursor at the end of the name.
                mEtNickName.setFocusable(true);
                mEtNickName.setFocusableInTouchMode(true);
                mEtNickName.requestFocus();
                mEtNickName.findFocus();
                mEtNickName.setSelection(mNickName.length());
                showInput(mEtNickName);
                break;
            case R.id.rl_remote:
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_LOCK_ID", mLockId);
                bundle.putLong("BUNDLE_LOCK_USER_ID", mLockUserId);
                RemoteControlActivity.show(this, bundle);
                break;
            case R.id.rl_user_license:
                hideInput(mEtNickName);
                // Without network mode or without a gateway, only Bluetooth is offered, so no
                // channel popup is shown.
                if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 0 || mHasGateway == 0) {
                    //蓝牙门锁
                    bleUpdateOpenConfine(!mTvUserLicense.getText().toString().startsWith("禁用") ? 1 : 0);
                } else {
                    showUserLicenseChannelPop(!mTvUserLicense.getText().toString().startsWith("禁用"));
                }
                break;
            case R.id.rl_finger:
                // Lets BLE connect popups show for the finger flow; the same is done for card,
                // password, delete and role changes.
                mOpenHandleBleConnect = true;
                hideInput(mEtNickName);
                mPresenter.skipFinger();
                break;
            case R.id.rl_card:
                mOpenHandleBleConnect = true;
                hideInput(mEtNickName);
                // Only 1 opens the card screen; any other value does nothing beyond the toast for
                // 0.
                switch (mIdCard) {
                    case 0:
                        ToastUtils.show("对不起，刷卡开门已关闭，\n请联系门锁管理员打开！");
                        break;
                    case 1:
                        mPresenter.skipIDCard();
                        break;
                }
                break;
            case R.id.rl_pwd:
                mOpenHandleBleConnect = true;
                hideInput(mEtNickName);
                mPresenter.skipPWD();
                break;
            case R.id.rl_period:
                hideInput(mEtNickName);
                if (isDemoMode) {
                    showMsg("演示模式，无法管理使用周期！");
                    return;
                }
                // Models and firmware that support network timing get a channel choice; others go
                // straight to the Bluetooth timing screen.
                if (checkNetFun()) {
                    showUseTimeChannelPop();
                } else {
                    bleJumpUseTime();
                }
                break;
            case R.id.rl_jurisdiction:
                hideInput(mEtNickName);
                if (isDemoMode) {
                    showMsg("演示模式，无法管理权限！");
                    return;
                }
                showJurisdictionPop();
                break;
            case R.id.rl_change_super_admin:
                hideInput(mEtNickName);
                if (isDemoMode) {
                    showMsg("演示模式，无法管理权限！");
                    return;
                }
                openChangeSuperAdminPop();
                break;
            case R.id.rl_del_user:
                mOpenHandleBleConnect = true;
                hideInput(mEtNickName);
                // Bluetooth-only locks delete with no confirmation popup and a null password.
                if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 0 || mHasGateway == 0) {
                    //蓝牙锁
                    delUser(null);
                } else {
                    showDelUserChannelPop();
                }
                break;
        }
    }

    @Override
    public void skipFinger() {
        hideBleConnectLoading();
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        bundle.putString("KEY_KINDS", mKinds);
        bundle.putBoolean("BUNDEL_DEMO_MODE", isDemoMode);
        FingerManagerActivity.show(this, bundle);
    }

    @Override
    public void skipPWD() {
        hideBleConnectLoading();
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        bundle.putInt(GROUPTYPE, mGroupType);
        PwdManagerActivity.show(this, bundle);
    }

    @Override
    public void skipIDCard() {
        hideBleConnectLoading();
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        CardManagerActivity.show(this, bundle);
    }

    @Override
    public void showBleConnectPop() {
        mBleConnectPop = EasyPopup.create()
                .setContentView(this, R.layout.layout_notification)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        TextView message = view.findViewById(R.id.tv_message);
                        message.setText("无法连接门锁\n请在距离门锁 3 米范围内重试");
                        message.setGravity(Gravity.CENTER);
                        //message.getTextSize()可以获取到当前布局文件设置的文字大小（单位：像素）
                        message.getTextSize();
                        // setTextSize with a single float uses sp units, so the message is 16sp.
                        message.setTextSize(16);
                        Ui.spToPx(getResources(), 12);
                        LogUtil.d("L-WL", "弹窗字体大小：" + message.getTextSize());
                        Button btnCanel = view.findViewById(R.id.btn_cancel);
                        Button btnSubmit = view.findViewById(R.id.btn_submit);
                        btnCanel.setText("拒绝");
                        btnCanel.setVisibility(View.GONE);
                        btnSubmit.setText("确定");
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                            }
                        });
                    }

                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mBleConnectPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Role menu with two targets: admin (2) or phone user (3); picking one sends updateGroup for
     * this user and enables the BLE popups.
     */
    private void showJurisdictionPop() {
        mJurisdictionPop = EasyPopup.create()
                .setContentView(this, R.layout.dialog_jurisdicetion)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        RelativeLayout rlAdmin = view.findViewById(R.id.rl_admin);
                        RelativeLayout rlPhoneUser = view.findViewById(R.id.rl_phone_user);
                        // For a super admin viewer only the role the user does not already have is
                        // offered; for other viewers both rows keep the layout's visibility.
                        if (mNowGroupType == 1) {
                            switch (mGroupType) {
                                case 2:
                                    rlAdmin.setVisibility(View.GONE);
                                    rlPhoneUser.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    rlAdmin.setVisibility(View.VISIBLE);
                                    rlPhoneUser.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        rlAdmin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOpenHandleBleConnect = true;
                                easyPopup.dismiss();
                                mPresenter.updateGroup(mLockId, mLockUserId, 2);//蓝牙变更用户权限
                            }
                        });
                        rlPhoneUser.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOpenHandleBleConnect = true;
                                easyPopup.dismiss();
                                mPresenter.updateGroup(mLockId, mLockUserId, 3);//蓝牙变更用户权限
                            }
                        });
                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mJurisdictionPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Confirmation before handing over super admin; confirming fetches the lock's users, and the
     * reply goes to lockUserOnSuccess, which lists candidates.
     */
    private void openChangeSuperAdminPop() {
        mChangeSuperAdminPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        TextView tvHint = view.findViewById(R.id.tv_hint);
                        Button btnCanel = view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        EditText etAdminPwd = view.findViewById(R.id.et_admin_pwd);
                        // Network mode 1 warns that the lock and gateway binding will be removed;
                        // other modes warn about losing the top role.
                        if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 1) {
                            tvHint.setText("转移高级管理员权限，锁和网关将解除绑定关联！");
                        } else {
                            tvHint.setText("转移高级管理员权限，将失去智能锁的最高管理权限！");
                        }
                        etAdminPwd.setVisibility(View.GONE);
                        btnCanel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(TAG, "点击了确认-----------");
                                // The request runs on the main thread 50 ms later, after the popup
                                // dismissed on the line below has closed.
                                Observable.timer(50, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                mPresenter.lockUser(mLockId);
                                            }
                                        });
                                easyPopup.dismiss();
                            }
                        });
                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mChangeSuperAdminPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    @Override
    @SuppressLint("CheckResult")
    public void lockUserOnSuccess(List<RspLockUserBean.LockUsersBean> data) {
        LogUtil.d("L-WL", "打开权限转让：" + data.toString());
        if (data.size() > 0) {
            // Observable.timer emits on RxJava's computation scheduler whatever subscribeOn says,
            // so openChangeAdminPop runs off the main thread and shows its popup through
            // runOnUiThread.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> openChangeAdminPop(data));
        } else {
            ToastUtil.showToast("暂无权限转让的用户");
        }
    }

    @Override
    public void updateGroupSuccess(int mGroupType) {
        showMsg("修改成功");
        initData();
    }

    @Override
    public void updateGroupSuSuccess() {
        showMsg("转移成功");
        MainActivity2.show(this);
        finish();
    }

    @Override
    public void updateNickNameSuccess() {
        showMsg("修改成功");
    }

    /**
     * Lists the candidates; tapping one sends updateGroup with role 1 for that user's id, not the
     * one shown on this screen.
     */
    private void openChangeAdminPop(List<RspLockUserBean.LockUsersBean> data) {
        EasyPopup adminPop = EasyPopup.create()
                .setContentView(UserSettingActivity.this, R.layout.layout_change_admin)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        RecyclerView recyclerView = view.findViewById(R.id.rv_user_list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        ChangeSuperAdminAdapter adapter = new ChangeSuperAdminAdapter(data, new ChangeSuperAdminAdapter.onClickListener() {
                            @Override
                            public void onClick(RspLockUserBean.LockUsersBean bean) {
                                mOpenHandleBleConnect = true;
                                easyPopup.dismiss();
                                mPresenter.updateGroup(mLockId, bean.getLockUserId(), 1);//蓝牙变更用户权限
                            }

                        });
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing is posted to the UI thread because this method is reached from the timer
                // thread in lockUserOnSuccess.
                adminPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Animation subscriptions owned by the BLE loading popup; they are created in its view setup
     * and disposed in its dismiss listener.
     */
    Disposable mPicDisposable;
    Disposable mTxtDisposable;
    private String mNickName;

    @Override
    @SuppressLint("CheckResult")
    public void getLockUserOnSuccess(RspGetLockUserBean bean) {
        LogUtil.d("L-WL", "当前用户信息：" + bean.toString());
        hideLoading();
        isGet = true;
        this.mRspBean = bean;
        // Server values replace the bundle's lock bean, role and model, which later checks such as
        // checkNetFun and the license click then use.
        mLockDtoBean = mRspBean.getLockDto();
        mGroupType = mRspBean.getGroupType();
        LogUtil.d(TAG, mRspBean.toString());
        mKinds = mRspBean.getLockDto().getKinds();
        mOpenMsg = openMode(mSbOpenMsg, bean.getShowMsg());
        // 0 shows the enable label and any other value the disable label.
        if (bean.getOpenConfine() == 0) {
            mTvUserLicense.setText(R.string.label_UserSettingActivity_user_enable);
        } else {
            mTvUserLicense.setText(R.string.label_UserSettingActivity_user_disable);//禁用
        }
        // The head value is relative and is joined to SaveUtil.getLockUserHeadDomain() to form the
        // image address.
        String portraitsUrl = mRspBean.getHead();
        if (!TextUtils.isEmpty(portraitsUrl)) {
            mIvSlUser.setVisibility(View.VISIBLE);
            mIvUserPortraits.setVisibility(View.GONE);
            RequestOptions mOption = new RequestOptions();
            mOption.placeholder("ugogo".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error("ugogo".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop();
            Glide.with(UserSettingActivity.this)
                    .load(SaveUtil.getLockUserHeadDomain() + portraitsUrl)
                    .apply(mOption)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            mIvSlUser.setVisibility(View.GONE);
                            mIvUserPortraits.setVisibility(View.VISIBLE);
                            Glide.with(UserSettingActivity.this)
                                    .load(SaveUtil.getLockUserHeadDomain() + portraitsUrl)
                                    .apply(mOption)
                                    .into(mIvUserPortraits);
                            // Returning false lets Glide also set the image on its own target as
                            // usual.
                            return false;
                        }
                    })
                    .into(mIvSlUser);

        } else {
            mIvSlUser.setVisibility(View.VISIBLE);
            mIvUserPortraits.setVisibility(View.GONE);
            RequestOptions mOption = new RequestOptions();
            mOption.fitCenter();
            Glide.with(UserSettingActivity.this)
                    .load("ugogo".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                    .apply(mOption)
                    .into(mIvSlUser);
        }

        mEtNickName.setText(mRspBean.getNickName());
        mTvUserName.setText(mRspBean.getName());
        // Genders other than 1 and 2 keep whatever image the view already had.
        switch (mRspBean.getGender()) {
            case 1:
                mIvGender.setImageResource(R.drawable.ic_man);
                break;
            case 2:
                mIvGender.setImageResource(R.drawable.ic_woman);
                break;
        }
        // Role and role-row texts use the same label; roles outside 1 to 5 leave both texts
        // unchanged.
        switch (mRspBean.getGroupType()) {
            case 1:
                mTvGroupType.setText(R.string.label_UserSettingActivity_high_administrator);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_high_administrator);
                break;
            case 2:
                mTvGroupType.setText(R.string.label_UserSettingActivity_administrator);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_administrator);
                break;
            case 3:
                mTvGroupType.setText(R.string.label_UserSettingActivity_phone_user);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_phone_user);
                break;
            case 4:
                mTvGroupType.setText(R.string.label_UserSettingActivity_user);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_user);
                break;
            case 5:
                mTvGroupType.setText(R.string.label_UserSettingActivity_baby_sitter);
                mTvJurisdiction.setText(R.string.label_UserSettingActivity_baby_sitter);
                break;
        }
        mTvPhone.setText(mRspBean.getPhone());
        mTvPeriod.setText(mRspBean.getServiceCycleDesc());
        isGet = false;
    }

    /**
     * Sets the switch from a server value and returns it as 0 or 1: 0 unchecks, 1 checks; any
     * other value leaves the switch as it was and returns 0, for example 2 gives 0.
     */
    private int openMode(SwitchButton switchButton, int i) {
        int openType = 0;
        switch (i) {
            case 0:
                switchButton.setChecked(false);
                switchButton.setBackColorRes(R.color.line);
                break;
            case 1:
                switchButton.setChecked(true);
                switchButton.setBackColorRes(R.color.sb_bg);
                openType = 1;
                break;
        }
        return openType;
    }

    @Override
    public void deleteLockUserResultOnSuccess() {
        hideLoading();
        ToastUtils.show("用户删除成功");
        finish();
    }

    @Override
    public void updateOpenConfineResult(int openConfine, int channel) {
        hideLoading();
        if (openConfine == 1) {
            if (channel == 1) {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_disable);
                ToastUtil.showToast("启用成功");
            } else {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_enable);
                ToastUtil.showToast("禁用成功");
            }
        } else {
            if (channel == 1) {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_disable);
            } else {
                mTvUserLicense.setText(R.string.label_UserSettingActivity_user_enable);
            }
        }

    }

    @SuppressLint("CheckResult")
    private void updateGroup(int groupType) {
        mPresenter.updateGroup(mLockId, mLockUserId, groupType);
    }

    @Override
    public void showMsg(String s) {
        ToastUtil.showToast(s);
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingPop == null) {
                    initLoading();
                } else {
                    if (!loadingIsShow()) {
                        mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Closes both the base class loading state and this screen's loading popup.
        super.hideLoading();
        LogUtil.d("L-WL", "关闭 loading");
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // After the base handling, the error's message is shown as a toast.
        super.onError(e);
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void showBleConnectLoading() {
        if (mBleConnectLoading != null) {
            if (mBleConnectLoading.isShowing()) {
                return;
            }
        }
        if (!mOpenHandleBleConnect) {
            return;
        }
        hideLoading();
        mBleConnectLoading = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_loading)
                .setOnViewListener((view, easyPopup) -> {
                    TextView tvHint = view.findViewById(R.id.tv_loading_hint1);
                    ImageView ivLoading = view.findViewById(R.id.iv_ble_loading);
                    mPicDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // Cycles four frames every 200 ms by comparing the current
                                // drawable's constant state with each frame's, so loading1 becomes
                                // loading2 and loading4 becomes loading1; any other drawable stops
                                // the cycle.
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
                    tvHint.setText("..");
                    mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                String hint = tvHint.getText().toString();
                                // Text cycles every 400 ms starting from "..": ".." becomes empty,
                                // then ".", then "..", and back to empty.
                                if (hint.endsWith("..")) {
                                    tvHint.setText("");
                                } else {
                                    hint = new StringBuffer(hint).append(".").toString();
                                    tvHint.setText(hint);
                                }
                            });
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Both timers are stopped on dismiss; without this they would keep
                        // changing views of a closed popup.
                        if (mTxtDisposable != null) {
                            mTxtDisposable.dispose();
                        }
                        if (mPicDisposable != null) {
                            mPicDisposable.dispose();
                        }
                        // Dismissal brings the generic loading back, so each hideBleConnectLoading
                        // call also reopens it until hideLoading is called.
                        showLoading();
                    }
                })
                //创建弹窗
                .apply();
        mBleConnectLoading.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);

    }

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

    @Override
    public void showBleConnectFail() {
        if (mBleConnectFailPop != null) {
            if (mBleConnectFailPop.isShowing()) {
                return;
            }
        }
        if (!mOpenHandleBleConnect) {
            return;
        }
        int tempCmd = mCmd;
        hideBleConnectLoading();
        // hideLoading follows so the generic loading reopened by the BLE popup's dismiss listener
        // does not stay over the failure popup.
        hideLoading();
        mBleConnectFailPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_ble_connect_fail)
                .setOnViewListener((view, easyPopup) -> {
                    Button submit = view.findViewById(R.id.btn_submit);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBleConnectFailPop.dismiss();
                        }
                    });
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 260))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mBleConnectFailPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Channel choice for enabling or disabling; open picks the enable texts and sends 1, otherwise
     * the disable texts and 0.
     */
    public void showUserLicenseChannelPop(boolean open) {
        mUserLicenseChannelPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_icon)
                .setOnViewListener((view, easyPopup) -> {
                    LinearLayout llBTUnlock = view.findViewById(R.id.ll_ble_add);
                    LinearLayout llNetUnlock = view.findViewById(R.id.ll_net_add);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    ImageView ivBlue = view.findViewById(R.id.iv_ble);
                    ImageView ivNet = view.findViewById(R.id.iv_net);
                    TextView tvBle = view.findViewById(R.id.tv_ble);
                    TextView tvNet = view.findViewById(R.id.tv_net);
                    tvBle.setText(open ? "蓝牙启用" : "蓝牙禁用");
                    tvNet.setText(open ? "网络启用" : "网络禁用");
                    ivBlue.setImageResource(R.drawable.ic_ble_user_setting);
                    ivNet.setImageResource(R.drawable.ic_net_user_setting);
                    llBTUnlock.setOnClickListener(v -> {
                        mOpenHandleBleConnect = true;
                        bleUpdateOpenConfine(open ? 1 : 0);
                        mUserLicenseChannelPop.dismiss();
                    });
                    llNetUnlock.setOnClickListener(v -> {
                        netUpdateOpenConfine(open ? 1 : 0);
                        mUserLicenseChannelPop.dismiss();
                    });
                    btnCancel.setOnClickListener(v -> mUserLicenseChannelPop.dismiss());
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mUserLicenseChannelPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Channel 1 here marks Bluetooth and is sent as hasBluetooth; the network path sends 0.
     */
    private void bleUpdateOpenConfine(int openConfine) {
        mOpenHandleBleConnect = true;
        updateOpenConfine(openConfine, 1);
    }

    private void netUpdateOpenConfine(int openConfine) {
        updateOpenConfine(openConfine, 0);
    }

    private void updateOpenConfine(int openConfine, int channel) {
        ReqUpdateOpenConfineBean bean = new ReqUpdateOpenConfineBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setOpenConfine(openConfine);
        bean.setHasBluetooth(channel);
        // Demo mode blocks only openConfine 1; sending 0 still goes to the presenter.
        if (isDemoMode && openConfine == 1) {
            showMsg("演示模式，禁止启用用户！");
            return;
        }
        LogUtil.d("L-WL", "updateOpenConfine open : " + openConfine);
        mPresenter.updateOpenConfine(bean);
    }

    //删除用户功能

    public void showDelUserChannelPop() {
        mDelUserChannelPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_icon)
                .setOnViewListener((view, easyPopup) -> {
                    LinearLayout llBTUnlock = view.findViewById(R.id.ll_ble_add);
                    LinearLayout llNetUnlock = view.findViewById(R.id.ll_net_add);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    ImageView ivBlue = view.findViewById(R.id.iv_ble);
                    ImageView ivNet = view.findViewById(R.id.iv_net);
                    TextView tvBle = view.findViewById(R.id.tv_ble);
                    TextView tvNet = view.findViewById(R.id.tv_net);
                    tvBle.setText("蓝牙删除");
                    tvNet.setText("网络删除");
                    ivBlue.setImageResource(R.drawable.ic_ble_user_setting);
                    ivNet.setImageResource(R.drawable.ic_net_user_setting);
                    llBTUnlock.setOnClickListener(v -> {
                        mOpenHandleBleConnect = true;
                        mDelUserChannelPop.dismiss();
                        bleDelUser();
                    });
                    llNetUnlock.setOnClickListener(v -> {
                        mDelUserChannelPop.dismiss();
                        netDelUser();
                    });
                    btnCancel.setOnClickListener(v -> mDelUserChannelPop.dismiss());
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mDelUserChannelPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }


    /**
     * Deletion uses 0 for Bluetooth and 1 for network, the opposite of the timing screen's
     * KEY_SETTING_CHANNEL values.
     */
    private void bleDelUser() {
        deleteLockUser(0);
    }

    private void netDelUser() {
        deleteLockUser(1);
    }

    /**
     * Sends the delete request; password is null on the Bluetooth-only path from the click
     * handler.
     */
    private void delUser(String password) {
        ReqDeleteLockUserBean delUserBean = new ReqDeleteLockUserBean();
        delUserBean.setLockId(mLockId);
        delUserBean.setLockUserId(mLockUserId);
        delUserBean.setPassword(password);
        mPresenter.deleteLockUser(delUserBean);
    }

    /**
     * Delete confirmation; channel 1 shows a password field that must pass checkOnePassword before
     * anything is sent.
     */
    @SuppressLint("CheckResult")
    private void deleteLockUser(int channel) {
        mDelUserPopup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, final EasyPopup easyPopup) {
                        TextView tvHint = view.findViewById(R.id.tv_hint);
                        Button btnCanel = view.findViewById(R.id.btn_cancel);
                        Button btnConfirm = view.findViewById(R.id.btn_confirm);
                        EditText etAdminPwd = view.findViewById(R.id.et_admin_pwd);
                        if (channel == 0) {
                            etAdminPwd.setVisibility(View.GONE);
                        } else {
                            etAdminPwd.setVisibility(View.VISIBLE);
                            etAdminPwd.setHint("请输入自己的密码或超级管理员密码！");
                        }
                        tvHint.setText("是否删除用户?");
                        btnCanel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                easyPopup.dismiss();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onClick(View v) {
                                LogUtil.d(TAG, "点击了确认-----------");
                                if (channel == 1) {
                                    // A failed check shows checkOnePassword's own toast and then
                                    // this second one, and the popup stays open.
                                    if (!checkOnePassword(etAdminPwd.getText().toString())) {
                                        ToastUtil.showToast("请输入 6 位数字的密码");
                                        return;
                                    }
                                }
                                // The password is read when the timer fires, 50 ms after the popup
                                // below has been dismissed; the field still holds the typed text
                                // then.
                                Observable.timer(50, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                delUser(etAdminPwd.getText().toString());
                                            }
                                        });

                                easyPopup.dismiss();
                            }
                        });
                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        mDelUserPopup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Channel choice for the active period; Bluetooth opens the timing screen with channel 1,
     * network with channel 0.
     */
    public void showUseTimeChannelPop() {
        EasyPopup popup = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_icon)
                .setOnViewListener((view, easyPopup) -> {
                    LinearLayout llBTSettings = view.findViewById(R.id.ll_ble_add);
                    LinearLayout llNetSettings = view.findViewById(R.id.ll_net_add);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    ImageView ivBlue = view.findViewById(R.id.iv_ble);
                    ImageView ivNet = view.findViewById(R.id.iv_net);
                    TextView tvBle = view.findViewById(R.id.tv_ble);
                    TextView tvNet = view.findViewById(R.id.tv_net);
                    tvBle.setText("蓝牙设置");
                    tvNet.setText("网络设置");
                    ivBlue.setImageResource(R.drawable.ic_ble_user_setting);
                    ivNet.setImageResource(R.drawable.ic_net_user_setting);
                    llBTSettings.setOnClickListener(v -> {
                        mOpenHandleBleConnect = true;
                        easyPopup.dismiss();
                        bleJumpUseTime();
                    });
                    llNetSettings.setOnClickListener(v -> {
                        easyPopup.dismiss();
                        netJumpUseTime();
                    });
                    btnCancel.setOnClickListener(v -> easyPopup.dismiss());

                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                //创建弹窗
                .apply();
        popup.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the timing screen for this user; KEY_SETTING_CHANNEL carries 1 for Bluetooth and 0 for
     * network.
     */
    private void jumpUserTime(int channel) {
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putLong(LOCK_USER_ID, mLockUserId);
        bundle.putInt("KEY_SETTING_CHANNEL", channel);
        UseTimeActivity.show(this, bundle);
    }

    private void bleJumpUseTime() {
        jumpUserTime(1);
    }

    private void netJumpUseTime() {
        jumpUserTime(0);
    }

    /**
     * Decides whether the active period can be set over the network: some models need
     * VersionComparedUtil.comparison to accept their firmware, listed models never can, and any
     * model not named can.
     */
    private boolean checkNetFun() {
        String kinds = mLockDtoBean.getKinds();
        String version = mLockDtoBean.getFirmwareRevision();
        boolean result = false;
        // A null kinds value throws NullPointerException here; for example "0107" depends on the
        // check against "1.0.09", while "0106" always gives false.
        switch (kinds) {
            case "0102":
            case "1102":
                if (VersionComparedUtil.comparison(version, "1.0.31")) result = true;
                else result = false;
                break;
            case "0107":
                if (VersionComparedUtil.comparison(version, "1.0.09")) result = true;
                else result = false;
                break;
            case "0108":
                if (VersionComparedUtil.comparison(version, "1.0.11")) result = true;
                else result = false;
                break;
            case "110A":
            case "010A":
                if (VersionComparedUtil.comparison(version, "1.0.06")) result = true;
                else result = false;
                break;
            case "0104":
            case "1104":
                if (VersionComparedUtil.comparison(version, "1.0.16")) result = true;
                else result = false;
                break;
            case "0106":
            case "0101":
            case "0109":
            case "0115":
            case "1101":
            case "1109":
            case "010B":
            case "010F":
                //暂不支持网络设置时间模块
                result = false;
                break;
            default:
                // Models not listed here are treated as supporting network timing.
                result = true;
                break;
        }
        return result;
    }
}
