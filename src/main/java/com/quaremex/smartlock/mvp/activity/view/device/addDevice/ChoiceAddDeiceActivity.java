/*
 * Offers a choice between adding a door lock and adding a gateway. Adding a lock first requires
 * the GPS location provider to be on, and then Bluetooth through BleManager. When GPS is off, a
 * dialog that cannot be cancelled offers the system location settings; when Bluetooth is off,
 * openBle is requested. In either case the lock screen is not opened, and the user taps again to
 * continue. Adding a gateway has no such checks. Both paths are gated by
 * CustomClickUtil.isFastClick, and the result from the settings screen is only logged.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;

/**
 * <p>Title:ChoiceAddDeiceActivity</p>
 * <p>Description:选择添加设备类型 门锁 网关 页面</p>
 */
@BindEventBus
public class ChoiceAddDeiceActivity extends BaseTitleActivity {


    @BindView(R.id.iv_add_lock)
    ImageView mIvAddLock;
    @BindView(R.id.iv_add_gateway)
    ImageView mIvAddGateway;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ChoiceAddDeiceActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_choice_add_deice;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_ChoiceAddDeiceActivity_title));
        mIvAddLock.setImageResource("ugogo".equals("smartlock") ?
                R.drawable.ic_door : R.drawable.ug_ic_door);
        mIvAddGateway.setImageResource("ugogo".equals("smartlock") ?
                R.drawable.ic_gateway : R.drawable.ug_ic_gateway);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        super.initData();
    }


    @OnClick({R.id.ll_add_lock, R.id.ll_add_gateway})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_lock:
                // The tap goes through only when isFastClick returns true; the gateway branch uses
                // the same guard.
                if (CustomClickUtil.isFastClick()) {
                    // Location is checked before Bluetooth, so with both off the user sees the
                    // location dialog first and Bluetooth is only requested on a later tap.
                    if (checkGpsIsOpen()) {
                        if (BleManager.getManager().isBleOpen()) {
                            AddLockActivity.show(this);
                        } else {
                            // This only asks for Bluetooth to be turned on; AddLockActivity is not
                            // opened, so the user must tap again once it is on.
                            BleManager.getManager().openBle();
                        }
                    } else {
                        openGPSSEtting();
                    }
                }
                break;
            case R.id.ll_add_gateway:
                if (CustomClickUtil.isFastClick()) {
                    AddGatewayActivity.show(this);
                }
                break;
        }
    }


    /**
     * 判断定位是否打开
     */
    private boolean checkGpsIsOpen() {
        //获取系统的位置服务
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //用来判断GPS是否打开
        boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Only the GPS provider is consulted, so network-based location being on still yields
        // false.
        return isOpen;
    }

    /**
     * 没有打开跳转至设置界面
     */
    private int GPS_REQUEST_CODE = 1;

    /**
     * setCancelable(false) blocks dismissal by back press or outside touch, so one of the two
     * buttons must be chosen; the positive one opens the location settings screen.
     */
    private void openGPSSEtting() {
        new AlertDialog.Builder(this).setTitle("定位服务")
                .setMessage("添加门锁需要打开定位服务！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(ChoiceAddDeiceActivity.this, "close", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).setPositiveButton("跳转打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1 is the value that case 1 in onActivityResult matches.
                startActivityForResult(intent, GPS_REQUEST_CODE);
            }
        }).setCancelable(false).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is logged whatever its request code; GPS state is only checked again on the
        // next lock tap.
        LogUtil.d("L-WL", "GPS 返回：" + "requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);
        switch (requestCode) {
            case 1:

                break;
        }
    }

}
