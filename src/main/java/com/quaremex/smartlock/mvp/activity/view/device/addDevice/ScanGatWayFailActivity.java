/*
 * Shows a gateway setup failure, with the error text and a retry button whose label and
 * destination depend on the failed step. show() passes the caller's Bundle, and initArgs stores
 * the KEY_MSG message and the KEY_PROCESS step. initWidget then puts the message into tv_err and
 * labels the button. When the step is 1, the button reads "输入序列号" (enter serial number) and opens
 * BindGateWayActivity; any other value labels it "手动选择" (manual selection) and opens
 * AddLockActivity. Both back controls go to ChoiceAddDeiceActivity and close this page.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;

/**
 * 扫一扫 网关配网失败页面
 */
@BindEventBus
public class ScanGatWayFailActivity extends BaseMvpActivity {

    @BindView(R.id.appbar)
    FrameLayout mAppbar;
    @BindView(R.id.btn_sequence)
    Button mBtnSequence;
    @BindView(R.id.iv_fial_logo)
    ImageView mIvFialLogo;
    @BindView(R.id.tv_err)
    TextView mTvErr;

    /**
     * Error text supplied by the caller; it stays null if KEY_MSG is absent.
     */
    private String mErrStr;
    public static final String KEY_MSG = "KEY_MSG";
    public static final String KEY_PROCESS = "KEY_PROCESS";
    /**
     * Failed-step marker; only the value 1 is treated specially, and a missing key gives 0.
     */
    private int mProcess;

    public static void show(Context context, Bundle bundle){
        Intent intent = new Intent(context,ScanGatWayFailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mErrStr = bundle.getString(KEY_MSG);
        mProcess = bundle.getInt(KEY_PROCESS);
        LogUtil.d("L-WL","mProcess: "+mProcess);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
        mTvErr.setText(mErrStr);
        // This test must stay in step with the one in onClick, so the label matches the screen the
        // button opens.
        if (mProcess==1){
            mBtnSequence.setText("输入序列号");
        }else {
            mBtnSequence.setText("手动选择");
        }
        mIvFialLogo.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_adddevice_failure_logo : R.drawable.ug_ic_adddevice_failure_logo);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan_gatway_fial;
    }

    @Override
    public void showMsg(String msg) {

    }


    @OnClick({R.id.btn_back, R.id.btn_sequence, R.id.fl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // btn_back and fl_back fall through to the same handling.
            case R.id.btn_back:
            case R.id.fl_back:
                if (CustomClickUtil.isFastClick()) {
                    ChoiceAddDeiceActivity.show(this);
                    // Finishing after opening the choice screen removes this failure page from the
                    // back stack.
                    finish();
                }
                break;
            case R.id.btn_sequence:
                // Unlike the back path, this branch does not finish, so the failure page remains
                // beneath the opened screen.
                if (CustomClickUtil.isFastClick()) {
                    if (mProcess==1){
                        BindGateWayActivity.show(this);
                    }else {
                        AddLockActivity.show(this);
                    }
                }
                break;
        }
    }
}
