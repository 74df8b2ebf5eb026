/*
 * Shows a lock's details: model, firmware and hardware versions, Bluetooth MAC, SN, and the camera
 * version for kinds that have one. The user's role line follows KEY_GROUP_TYPE. The presenter,
 * built with LOCK_ID, loads the info once after attaching. The sync button disables itself and
 * shows a spinner until syncSuccess or syncFail restores both.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockDeviceInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DeviceInfoContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.DeviceInfoPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

import net.qiujuer.genius.ui.widget.Loading;

import butterknife.BindView;
import butterknife.OnClick;

/** 门锁详情: model, versions, Bluetooth MAC, SN, camera; btn_sync reads the versions from the lock. */
public class DeviceInfoActivity extends BaseMvpActivity<DeviceInfoPresenter> implements DeviceInfoContract.View {

    @BindView(R.id.tv_device_model)
    TextView mTvDeviceModel;
    @BindView(R.id.tv_firmware)
    TextView mTvFirmware;
    @BindView(R.id.tv_hardware)
    TextView mTvHardware;
    @BindView(R.id.tv_bluetooth)
    TextView mTvBluetooth;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ll_main)
    RelativeLayout mLlMain;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_sn)
    TextView mTvSN;
    @BindView(R.id.loading)
    Loading mLoading;
    @BindView(R.id.btn_sync)
    Button mBtnSync;
    @BindView(R.id.rl_sync)
    RelativeLayout mRlSync;
    @BindView(R.id.tv_camera_hint)
    TextView mTvCameraHint;
    @BindView(R.id.tv_camera)
    TextView mTvCamera;

    private long mLockId;
    private int mGroupType;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing extras read as 0; group type 0 falls to the phone-user label.
        mLockId = bundle.getLong("LOCK_ID");
        mGroupType = bundle.getInt("KEY_GROUP_TYPE");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new DeviceInfoPresenter(mLockId);
        // 1 shows the high administrator label, 2 the administrator label, and any other value the
        // phone user label.
        switch (mGroupType) {
            case 1:
                mTvUser.setText(R.string.label_UserSettingActivity_high_administrator);
                break;
            case 2:
                mTvUser.setText(R.string.label_UserSettingActivity_administrator);
                break;
            default:
                mTvUser.setText(R.string.label_UserSettingActivity_phone_user);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.getDeviceInfo();
    }

    @OnClick(R.id.fl_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_sync)
    public void onBtnSync() {
        // Disabled so a second sync cannot start before the presenter answers through syncSuccess
        // or syncFail.
        mBtnSync.setEnabled(false);
        mLoading.setVisibility(View.VISIBLE);
        mPresenter.syncFromLock();
    }

    /** Front unit version, then the rear unit's when the lock has one. */
    private static String version(String front, String back) {
        // For example, front "1.0" with back "2.1" gives "1.0 / 2.1", while an empty or null back
        // gives just "1.0".
        return TextUtils.isEmpty(back) ? front : front + " / " + back;
    }

    @Override
    public void getDeviceInfoOnSuccess(RspLockDeviceInfoBean bean) {
        LockDtoBean dto = bean.getLockDto();
        mTvDeviceModel.setText(dto.getKindsName());
        mTvFirmware.setText(version(dto.getFirmwareRevision(), dto.getFirmwareRevisionBack()));
        mTvHardware.setText(version(dto.getHardwareRevision(), dto.getHardwareRevisionBack()));
        String mac = bean.getLockBluetoothMac();
        // 12 hex digits are shown as AA:BB:CC:DD:EE:FF
        mTvBluetooth.setText(mac != null && mac.length() == 12 ? mac.replaceAll("(..)(?!$)", "$1:") : mac);
        mTvSN.setText(bean.getSn());
        // The camera hint and value are shown or hidden together, only when onHaveCam returns 1
        // for the lock's kinds; the value is set even when hidden.
        int cam = Common.DeviceInfo.Kind.onHaveCam(dto.getKinds()) == 1 ? View.VISIBLE : View.GONE;
        mTvCameraHint.setVisibility(cam);
        mTvCamera.setVisibility(cam);
        mTvCamera.setText(dto.getCameraRevision());
    }

    @Override
    public void syncSuccess() {
        // Both outcomes restore the button and hide the spinner, so the screen never stays locked
        // after a sync.
        mBtnSync.setEnabled(true);
        mLoading.setVisibility(View.GONE);
        showMsg("同步成功");
    }

    @Override
    public void syncFail() {
        mBtnSync.setEnabled(true);
        mLoading.setVisibility(View.GONE);
        showMsg("同步失败，请在门锁附近重试");
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // Builds the popup on the first call; later calls centre it on mLlMain unless it is
        // already showing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mLlMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
