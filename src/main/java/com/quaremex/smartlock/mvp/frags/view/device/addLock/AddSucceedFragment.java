/*
 * Final screen after a lock is added. Arguments carry the lock id, lock user id, kind, gateway
 * flags, picture URL and hardware revision, and initWidget uses the kind's net mode to choose
 * which of the networking and Wi-Fi buttons are visible. A networking tap opens either a scan
 * screen or a gateway binding screen. A Wi-Fi tap needs Wi-Fi and then GPS on before opening
 * WirelessNetWorkActivity, and finish returns to MainActivity2 and drops the Bluetooth link. GPS
 * is requested through a settings dialog that reappears via onActivityResult until GPS is on or
 * the user cancels.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.BindGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.WirelessNetWorkActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.WifiUtil;

public class AddSucceedFragment extends BaseFragment {

    public static final String KEY_LOCK_ID = "KEY_LOCK_ID";
    public static final String KEY_LOCK_USER_ID = "KEY_LOCK_USER_ID";
    public static final String KEY_LOCK_KINDS = "KEY_LOCK_KINDS";
    public static final String BUNDLE_PIC_URL = "BUNDLE_PIC_URL";
    public static final String BUNDLE_HARDWARE_REVISION = "BUNDLE_HARDWARE_REVISION";
    private long mLockUserId;
    private String mKinds;
    private long mLockId;
    /**
     * Read from GATEWAY_EXIST. A value of 0 sends a networking tap to ScanCodeActivity, and any
     * other value to BindGatewayActivity.
     */
    private int mGatewayExist;
    /**
     * Read from GATEWAY_RETURN. Only 1 shows the networking button in net mode 1.
     */
    private int mIsGatewayReturn;
    private boolean isMergeWifi;
    private String mPicUrl;
    private String mHardwareRevision;

    @BindView(R.id.btn_networking)
    Button mBtnNetworking;
    @BindView(R.id.btn_wifi)
    Button mBtnWifi;
    /**
     * Request code sent with the location settings intent and matched again in onActivityResult.
     */
    private int GPS_REQUEST_CODE = 0x01;

    @Override
    protected void initArgs(Bundle bundle) {
        // Missing long and int keys read as 0 and missing strings as null, so an absent
        // GATEWAY_EXIST takes the ScanCodeActivity path.
        mLockId = bundle.getLong(KEY_LOCK_ID);
        mLockUserId = bundle.getLong(KEY_LOCK_USER_ID);
        mGatewayExist = bundle.getInt("GATEWAY_EXIST");
        mKinds = bundle.getString(KEY_LOCK_KINDS);
        mIsGatewayReturn = bundle.getInt("GATEWAY_RETURN");
        mPicUrl = bundle.getString(BUNDLE_PIC_URL);
        isMergeWifi = bundle.getBoolean("BUNDLE_IS_MERGE");
        mHardwareRevision=bundle.getString(BUNDLE_HARDWARE_REVISION);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // For example, mode 1 with mIsGatewayReturn 0 hides both buttons. A mode outside 0 to 2
        // keeps whatever visibility the layout declares.
        switch (Common.DeviceInfo.Kind.getLockNetMode(mKinds)) {
            case 1:
                mBtnWifi.setVisibility(View.GONE);
                if (mIsGatewayReturn == 1) {
                    mBtnNetworking.setVisibility(View.VISIBLE);
                } else {
                    mBtnNetworking.setVisibility(View.GONE);
                }
                break;
            case 2:
                mBtnNetworking.setVisibility(View.GONE);
                mBtnWifi.setVisibility(View.VISIBLE);
                break;
            case 0:
                mBtnNetworking.setVisibility(View.GONE);
                mBtnWifi.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // This check runs after the switch, so for that one fixed account string the networking
        // button is shown whatever the net mode chose.
        if(SaveUtil.loadAccount().equals("19900000000")) mBtnNetworking.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.btn_networking, R.id.btn_wifi, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_networking:
                // Both branches pass the same lock user id and lock id keys. Only the target
                // screen and its extra int value differ.
                if (mGatewayExist == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_STATE", 2);
                    bundle.putLong("KEY_NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putLong("KEY_LOCKID", mLockId);
                    ScanCodeActivity.show(getActivity(), bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("KEY_NOW_LOCK_USER_ID", mLockUserId);
                    bundle.putLong("KEY_LOCKID", mLockId);
                    bundle.putInt("KEY_BIND_TYPE", 0);
                    BindGatewayActivity.show(getActivity(), bundle);
                }
                break;
            case R.id.btn_wifi:
                // The checks run Wi-Fi first, then GPS. Each failed check only starts enabling
                // that service, so the user has to tap Wi-Fi again afterwards.
                if (WifiUtil.isOpen(getActivity())) {
                    if (checkGpsIsOpen()) {
                        Bundle bundle = new Bundle();
                        // BUNDLE_RETURN and BUNDLE_HAS_GATEWAY are sent as 0 from this screen,
                        // whatever mGatewayExist holds.
                        bundle.putLong("BUNDLE_LOCKID", mLockId);
                        bundle.putInt("BUNDLE_RETURN", 0);
                        bundle.putString("BUNDLE_KINDS", mKinds);
                        bundle.putInt("BUNDLE_HAS_GATEWAY", 0);
                        bundle.putString("BUNDLE_PIC_URL", mPicUrl);
                        bundle.putString("BUNDLE_HARDWARE_REVISION",mHardwareRevision);
                        WirelessNetWorkActivity.show(getActivity(), bundle);
                    } else {
                        openGPSSEtting();
                    }
                } else {
                    WifiUtil.openWifi(getContext());
                }

                break;
            case R.id.btn_finish:
                // The add status is saved and MainActivity2 started from the finishing activity.
                // Then the Bluetooth link is dropped and BleManager is told the connect activity
                // is closing.
                getActivity().finish();
                SaveUtil.saveAddStatue(true);
                MainActivity2.show(getActivity());
                BleManager.getManager().disconnect();
                BleManager.getManager().onCloseConnectActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 判断GPS是否打开
     */
    private boolean checkGpsIsOpen() {
        // Only the GPS provider is checked, so a device with just network location on is reported
        // as closed.
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * 打开GPS设置界面
     */
    private void openGPSSEtting() {
        // The check is repeated so that a call made after returning from settings only shows a
        // toast once GPS is on.
        if (checkGpsIsOpen()) {
            Toast.makeText(getContext(), "定位服务已打开", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be dismissed with back or an outside tap, so cancel and
            // open-settings are the only ways out.
            new AlertDialog.Builder(getContext())
                    .setTitle("定位服务")
                    .setMessage("无线网络需要打开定位服务！")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(getContext(), "close", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton("跳转打开", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The result code is not checked. onActivityResult just reruns
                            // openGPSSEtting, so the dialog comes back while GPS is still off.
                            startActivityForResult(intent, GPS_REQUEST_CODE); // 设置完成后返回到原来的界面
                        }
                    })
                    .setCancelable(false).show();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the GPS request code is handled here; other results go to super alone.
        if (requestCode == GPS_REQUEST_CODE) {
            openGPSSEtting();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_succeed;
    }
}
