/*
 * Shows the success page of the scan-based gateway setup and keeps the gateway id supplied by the
 * caller. show() starts it with a caller-built Bundle, and initArgs reads the GATEWAYID long from
 * that bundle. The add-lock button forwards the id to AddGatewaySuccessToBindLockActivity and
 * closes this page. The return text goes back to MainActivity2, saves the add status and
 * disconnects Bluetooth before finishing.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;

/**
 * 扫一扫 网关配网成功页面
 */
@BindEventBus
public class ScanCodeSuccessActivity extends BaseMvpActivity{

    /**
     * Extra key under which callers must store the gateway id as a long; if it is absent, getLong
     * yields 0.
     */
    public static final String GATEWAYID = "GATEWAYID";
    @BindView(R.id.appbar)
    FrameLayout mAppbar;

    private long mGatewayId;

    public static void show(Context context, Bundle bundle){
        Intent intent = new Intent(context, ScanCodeSuccessActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mGatewayId = bundle.getLong(GATEWAYID);
        // Returning true accepts the bundle in all cases, including when GATEWAYID is absent and
        // the id is 0.
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_code_success;
    }

    @Override
    public void showMsg(String msg) {

    }

    @OnClick({R.id.btn_add_lock, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_add_lock:
                if (CustomClickUtil.isFastClick()){
                    Bundle bundle = new Bundle();
                    // The next screen is given different key names (GATEWAY_ID, GATEWAY_RETURN)
                    // than this screen reads, so they must match what that screen expects;
                    // GATEWAY_RETURN is a fixed 1.
                    bundle.putLong("GATEWAY_ID",mGatewayId);
                    bundle.putInt("GATEWAY_RETURN",1);
                    AddGatewaySuccessToBindLockActivity.show(this,bundle);
                    // Finishing keeps this page out of the back stack, so going back from the
                    // lock-binding screen does not land here.
                    finish();
                }
                break;
            case R.id.tv_return:
                // The main screen is launched first, then the add status is saved as true and the
                // Bluetooth connection is torn down before this page closes.
                MainActivity2.show(this);
                SaveUtil.saveAddStatue(true);
                BleManager.getManager().disconnect();
                BleManager.getManager().onCloseConnectActivity();
                finish();
                break;
        }
    }
}
