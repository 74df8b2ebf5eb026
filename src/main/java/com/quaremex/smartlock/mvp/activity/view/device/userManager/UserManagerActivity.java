/*
 * Shows the users of one lock, whose id and the caller's group type, user id, kinds and demo flag
 * come from the start bundle. The list is fetched through the presenter, which calls
 * loadLockUserOnSuccess to fill the adapter and to refresh mNowGroupType, mHasGateway and the sync
 * bar. Tapping a row opens UserSettingActivity once group-type checks pass. Adding a user goes
 * either to a Bluetooth route, which waits for BleManager to connect before opening
 * AddUserActivity, or to a network route picked from a popup. BLE loading and failure popups
 * driven by the presenter appear only after a Bluetooth add has been started here.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.UserManagerAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserManagerContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.UserManagerPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.qiujuer.genius.ui.Ui;

/**
 * 用户管理
 */
@BindEventBus
public class UserManagerActivity extends BaseMvpActivity<UserManagerPresenter> implements UserManagerContract.View {

    @BindView(R.id.rv_user_list)
    RecyclerView mRvUserList;

    /**
     * Rebuilt on each showAddUserChannel call; its click lambdas dismiss through this field, so
     * they always close the latest popup.
     */
    EasyPopup mAddUserChannelPop;

    /**
     * Animation timers of the BLE loading popup; they are disposed only in that popup's dismiss
     * listener.
     */
    Disposable mPicDisposable;
    Disposable mTxtDisposable;
    /**
     * Holds the one-shot timer first and then the polling interval that replaces it, so disposing
     * the field cancels whichever stage is live.
     */
    private Disposable mBleAddUserDisp;//蓝牙连接定时器
    private EasyPopup mBleConnectLoading;
    private EasyPopup mBleConnectFailPop;
    /**
     * Set to true by bleAddUser and never set back to false, so BLE popups stay suppressed until
     * the first Bluetooth add on this screen.
     */
    private boolean mOpenHandleBleConnect = false;
    public static final String LOCK_ID = "LOCK_ID";
    public static final String BUNDEL_DEMO_MODE = "BUNDEL_DEMO_MODE";

    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.fl_btn_add_user)
    FloatingActionButton mFlBtnUsermanager;
    @BindView(R.id.fl_sync_user)
    FrameLayout mFlSyncUser;
    /**
     * getLong returns a primitive, so after initArgs this is 0 rather than null when the key is
     * absent.
     */
    private Long mLockId;
    private long mNowLockUserId;//当前登录用户的ID
    private String mKinds;
    private LockDtoBean mLockDtoBean;
    private boolean isDemoMode;

    private List<RspLockUserBean.LockUsersBean> mList = new ArrayList<>();
    private UserManagerAdapter mAdapter;
    /**
     * Starts from the bundle and is overwritten by the server reply whenever the reply carries a
     * non-zero group type.
     */
    private int mNowGroupType;//本身的用户权限，添加用户时需要根据该权限设置添加的用户权限
    public static final String BUNDLE_KIND = "BUNDLE_KIND";
    public static final String NOW_LOCK_USER_ID = "NOW_LOCK_USER_ID";
    public static final String NOW_GROUP_TYPE = "NOW_GROUP_TYPE";
    public static final String BUNDEL_LOCKDTO = "BUNDEL_LOCKDTO";
    /**
     * Stays 0 until the first successful load, and 0 sends addUser down the Bluetooth route.
     */
    private int mHasGateway;//门锁是否有网关


    /**
     * The bundle should carry the keys read in initArgs; a missing key falls back to 0, false or
     * null there.
     */
    public static void show(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, UserManagerActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Runs before initWidget, which needs mLockId to build the presenter. It always returns true.
     */
    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(LOCK_ID);
        mNowGroupType = bundle.getInt(NOW_GROUP_TYPE);
        mNowLockUserId = bundle.getLong(NOW_LOCK_USER_ID);
        mKinds = bundle.getString(BUNDLE_KIND);
        isDemoMode = bundle.getBoolean(BUNDEL_DEMO_MODE);
        mLockDtoBean = (LockDtoBean) bundle.getSerializable(BUNDEL_LOCKDTO);
        return true;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_manager;
    }

    /**
     * Creates the presenter and the adapter. The adapter's click listener reads mList by position,
     * so mList must match the list the adapter shows.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        AndroidBarUtils.setBarPaddingTop(this, mAppbar);

        mPresenter = new UserManagerPresenter(this,mLockId);

        mAdapter = new UserManagerAdapter(this, new UserManagerAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                LogUtil.d("LOG-UM", "当前用户权限：== " + mNowLockUserId);
                RspLockUserBean.LockUsersBean skipBean = mList.get(position);
                // Group type 2 may not open a type-1 user, nor a type-2 user other than itself;
                // type-3 users pass this check.
                if (mNowGroupType == 2) {
                    if (skipBean.getGroupType() == 1) {
                        ToastUtils.show("不能管理高级管理员!");
                        return;
                    } else if (skipBean.getGroupType() == 2 && skipBean.getLockUserId() != mNowLockUserId) {
                        ToastUtils.show("不能管理其他管理员!");
                        return;
                    }
                }
                // The range test admits only group type 3, so type 3 may open only its own row
                // when that row is also type 3. Example: caller id 7 tapping row id 7 with type 3
                // passes; row id 8 gets the toast.
                if (mNowGroupType == 3
                        &&!(skipBean.getGroupType() > 2
                        && skipBean.getGroupType() < 4
                        && skipBean.getLockUserId() == mNowLockUserId)) {
                    ToastUtils.show("没有权限管理其他用户");
                    return;
                }
                // Passes the gateway flag from the last load, which is 0 if no load has finished
                // yet.
                Bundle bundle = new Bundle();
                bundle.putLong(LOCK_ID, mLockId);
                bundle.putLong("LOCK_USER_ID", skipBean.getLockUserId());
                bundle.putInt("GROUPTYPE", skipBean.getGroupType());
                bundle.putInt("NOW_GROUPTYPE", mNowGroupType);
                bundle.putInt("KEY_ID_CARD", skipBean.getIdCard());
                bundle.putInt("KEY_HAS_GATEWAY", mHasGateway);
                bundle.putBoolean(BUNDEL_DEMO_MODE, isDemoMode);
                bundle.putString("BUNDLE_KINDS", mKinds);
                bundle.putSerializable(BUNDEL_LOCKDTO, mLockDtoBean);
                LogUtil.d("LOG-UM", "进入用户设置：" + bundle.toString());
                UserSettingActivity.show(UserManagerActivity.this, bundle);
            }
        });

        // Decided once from the bundle value; later changes to mNowGroupType from the server do
        // not update this button.
        if (mNowGroupType >= 3) {
            mFlBtnUsermanager.setVisibility(View.GONE);
        } else {
            mFlBtnUsermanager.setVisibility(View.VISIBLE);
        }

    }

    /**
     * attachView must precede loadLockUser so the presenter has a view to call back.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUserList.setLayoutManager(layoutManager);
        mRvUserList.setAdapter(mAdapter);
        if (mLockId != null) {
            loadLockUser();
        }

    }

    /**
     * Reloads when the user comes back from another screen, so changes made in the settings or add
     * screens appear here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadLockUser();
    }

    /**
     * Cancels a pending Bluetooth wait so it cannot open AddUserActivity after this screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mBleAddUserDisp != null) {
            mBleAddUserDisp.dispose();
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    private void loadLockUser() {
        mPresenter.loadLockUser();
    }

    @Override
    public void loadLockUserOnSuccess(RspLockUserBean data) {
        LogUtil.d("LOG-UM", "用户列表：" + data.toString());
        // A group type of 0 in the reply leaves the current value unchanged.
        if (data.getGroupType() != 0) {
            mNowGroupType = data.getGroupType();
        }
        mHasGateway = data.getLockDto().getHasGateway();
        // mList is replaced by the reply's list, so row clicks index into the new data.
        mList = data.getLockUsers();
        mAdapter.addList(mList, data);
        // The sync bar is toggled only for net mode 2; in other modes its visibility is left
        // unchanged. It shows if any user has a non-zero isDiff, otherwise it hides.
        if (Common.DeviceInfo.Kind.getLockNetMode(data.getLockDto().getKinds()) == 2) {
            boolean isNeedSync = false;
            for (RspLockUserBean.LockUsersBean bean : mList) {
                if (bean.getIsDiff() != 0) {
                    isNeedSync = true;
                    mFlSyncUser.setVisibility(View.VISIBLE);
                }
            }
            if (!isNeedSync) {
                mFlSyncUser.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showMsg(String s) {
        ToastUtil.showLayoutToast(UserManagerActivity.this,s);
    }

    /**
     * Runs on the UI thread. It shows the existing loading popup centred if it is not already
     * showing; with no popup yet it only calls initLoading.
     */
    @Override
    public void showLoading() {
        runOnUiThread(() ->{
            if (mLoadingPop != null) {
                if (!loadingIsShow()) {
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                }
            } else {
                initLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Adds a toast with the exception message to the base error handling.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ToastUtil.showLayoutToast(this,e.getMessage());
    }

    /**
     * The listener that ignores rapid repeat taps is set up by the binding class.
     */
    @OnClick({R.id.fl_back, R.id.fl_btn_add_user, R.id.btn_sync_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_btn_add_user:
                addUser();
                break;
            case R.id.btn_sync_user:
                mPresenter.syncLockUser();
                break;
            default:
        }
    }

    /**
     * 判断用户权限
     */
    private void addUser() {
        LogUtil.d("LOG-UM", "当前用户权限：== " + mNowLockUserId);
        if (isDemoMode) {
            showMsg("演示模式，无法添加用户！");
            return;
        }
        //只有权限为1或2的管理员可以添加用户
        if (mNowGroupType != 1 && mNowGroupType != 2) {
            ToastUtil.showLayoutToast(UserManagerActivity.this,"管理员才可以添加用户");
            return;
        }
        realAddSkip();
    }

    private void realAddSkip() {

        // Uses mKinds from the bundle, not the kinds in the latest reply. For example, net mode 2
        // with mHasGateway 1 shows the chooser, while net mode 0 or mHasGateway 0 goes straight to
        // Bluetooth.
        if (Common.DeviceInfo.Kind.getLockNetMode(mKinds) == 0 || mHasGateway == 0) {
            //进入蓝牙
            bleAddUser();
        } else {
            //网络添加选择
            showAddUserChannel();
        }

    }

    /**
     * A 300 by 160 dp dimmed popup that closes on an outside tap; each option starts its route and
     * then dismisses the popup.
     */
    public void showAddUserChannel() {
        mAddUserChannelPop = EasyPopup.create()
                .setContentView(this, R.layout.pop_double_icon)
                .setOnViewListener((view, basePopup) -> {
                    LinearLayout bleLayout = view.findViewById(R.id.ll_ble_add);
                    LinearLayout netLayout = view.findViewById(R.id.ll_net_add);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    bleLayout.setOnClickListener(v -> {
                        bleAddUser();
                        mAddUserChannelPop.dismiss();
                    });
                    netLayout.setOnClickListener(v -> {
                        netAddUser();
                        mAddUserChannelPop.dismiss();
                    });
                    btnCancel.setOnClickListener(v -> {
                        mAddUserChannelPop.dismiss();
                    });
                })
                .setWidth((int) Ui.dipToPx(getResources(), 300))
                .setHeight((int) Ui.dipToPx(getResources(), 160))
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true)
                .apply();
        mAddUserChannelPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
    }

    /**
     * Passes 1 for KEY_HAS_GATEWAY, where the Bluetooth routes pass 0.
     */
    private void netAddUser() {
        Bundle bundle = new Bundle();
        bundle.putLong(LOCK_ID, mLockId);
        bundle.putInt(NOW_GROUP_TYPE, mNowGroupType);
        bundle.putInt("KEY_HAS_GATEWAY", 1);
        AddUserActivity.show(this, bundle);
    }

    /**
     * Raises the flag before any other step, so BLE popups may appear even when Bluetooth turns
     * out to be off. An earlier wait is disposed so two polls never run at once.
     */
    @SuppressLint("CheckResult")
    private void bleAddUser() {
        mOpenHandleBleConnect = true;
        if (mBleAddUserDisp != null) {
            mBleAddUserDisp.dispose();
        }
        // When Bluetooth is not open, nothing else happens here.
        if (BleManager.getManager().isBleOpen()) {
            if (BleManager.getManager().isConnected() == 1) {
                Bundle bundle = new Bundle();
                bundle.putLong(LOCK_ID, mLockId);
                bundle.putInt(NOW_GROUP_TYPE, mNowGroupType);
                bundle.putInt("KEY_HAS_GATEWAY", 0);
                AddUserActivity.show(this, bundle);
            } else {
                // Waits 1 s, calls connect(1), then polls once per second. The earliest hand-off
                // is therefore about 2 s after the tap. Polling ends when connected, when
                // showBleConnectFail disposes it, on a new tap, or when the screen is destroyed.
                mBleAddUserDisp = Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        BleManager.getManager().connect(1);
                        mBleAddUserDisp = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (BleManager.getManager().isConnected() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong(LOCK_ID, mLockId);
                                    bundle.putInt(NOW_GROUP_TYPE, mNowGroupType);
                                    bundle.putInt("KEY_HAS_GATEWAY", 0);
                                    AddUserActivity.show(UserManagerActivity.this, bundle);
                                    // By now the field holds the interval subscription, so this
                                    // stops polling after the first hand-off.
                                    mBleAddUserDisp.dispose();
                                }
                            }
                        });
                    }
                });
            }
        }


    }

    /**
     * Returns early if the popup is already showing or no Bluetooth add was started. The generic
     * loading is hidden first, and the dismiss listener shows it again.
     */
    @Override
    public void showBleConnectLoading() {
        if (mBleConnectLoading != null && mBleConnectLoading.isShowing()) {
            return;
        }
        if (!mOpenHandleBleConnect) {
            return;
        }
        hideLoading();
        mBleConnectLoading =
                EasyPopup.create()
                        .setContentView(this, R.layout.pop_ble_connect_loading)
                        .setOnViewListener((view, popup) -> {
                            TextView txtLoading = view.findViewById(R.id.tv_loading_hint1);
                            ImageView imgLoading = view.findViewById(R.id.iv_ble_loading);
                            // Cycles among four frames every 200 ms by matching the current
                            // drawable's constant state; if none matches, the image stays as it
                            // is.
                            mPicDisposable = Observable.interval(200, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                        if (imgLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading1, null).getConstantState())) {
                                            imgLoading.setImageResource(R.drawable.ic_ble_connect_loading2);
                                        } else if (imgLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading2, null).getConstantState())) {
                                            imgLoading.setImageResource(R.drawable.ic_ble_connect_loading3);
                                        } else if (imgLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading3, null).getConstantState())) {
                                            imgLoading.setImageResource(R.drawable.ic_ble_connect_loading4);
                                        } else if (imgLoading.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.ic_ble_connect_loading4, null).getConstantState())) {
                                            imgLoading.setImageResource(R.drawable.ic_ble_connect_loading1);
                                        }
                                    });
                            txtLoading.setText("..");
                            // Ticks every 400 ms and goes "..", "", ".", "..", because only text
                            // ending in ".." is cleared and any other text gains a dot.
                            mTxtDisposable = Observable.interval(400, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                                        String text = txtLoading.getText().toString();
                                        if (text.endsWith("..")) {
                                            txtLoading.setText("");
                                        } else {
                                            StringBuffer sb = new StringBuffer(text);
                                            sb.append(".");
                                            txtLoading.setText(sb.toString());
                                        }
                                    });
                        })
                        .setWidth((int) Ui.dipToPx(getResources(), 260))
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackgroundDimEnable(true)
                        .setFocusAndOutsideEnable(false)
                        .setOnDismissListener(new PopupWindow.OnDismissListener() {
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

    /**
     * The dismiss is posted to the UI thread, and it triggers the listener that stops the
     * animations and calls showLoading.
     */
    @Override
    public void hideBleConnectLoading() {
        runOnUiThread(() -> {
            if (mBleConnectLoading != null) {
                mBleConnectLoading.dismiss();
            }
        });
    }

    /**
     * Same guards as the loading popup. It stops Bluetooth polling so AddUserActivity cannot open
     * after a failure. hideLoading follows hideBleConnectLoading because that dismiss re-shows the
     * generic loading.
     */
    @Override
    public void showBleConnectFail() {

        if (mBleConnectFailPop != null && mBleConnectFailPop.isShowing()) {
            return;
        }

        if (!mOpenHandleBleConnect) {
            return;
        }

        if (mBleAddUserDisp != null) {
            mBleAddUserDisp.dispose();
        }
        hideBleConnectLoading();
        hideLoading();
        mBleConnectFailPop =
                EasyPopup.create()
                        .setContentView(this, R.layout.pop_ble_connect_fail)
                        .setOnViewListener((view, popup) -> {
                            Button btnSubmit = view.findViewById(R.id.btn_submit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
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
}
