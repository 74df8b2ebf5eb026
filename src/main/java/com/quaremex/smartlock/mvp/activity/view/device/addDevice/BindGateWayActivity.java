/*
 * Lets the user type a gateway serial, checks it on the device, and hands it to
 * BindGateWayPresenter to bind. The presenter reports back through the BindGateWayContract.View
 * callbacks implemented here. The presenter is created in initWidget and attached in initData, and
 * the bind button relies on both having happened. A bind request is sent only for a non-empty
 * entry of exactly 16 characters; any other entry gets an explanatory toast. On success the
 * returned gateway id is passed to ScanCodeSuccessActivity under the key GATEWAYID.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.BindGateWayPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

/**
 * <p>Title:BindGateWayActivity</p>
 * <p>Description:绑定网关页面</p>
 */
@BindEventBus
public class BindGateWayActivity extends BaseMvpActivity<BindGateWayPresenter> implements BindGateWayContract.View {

    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.ed_bind_gateway_sequence)
    EditText mEdBindGatewaySequence;
    @BindView(R.id.btn_bind_gateway)
    Button mBtnBindGateway;
    /**
     * Kept apart from the inherited mPresenter, which this class never assigns; every presenter
     * call here goes through this field.
     */
    private BindGateWayPresenter mGateWayPresenter;

    /**
     * Starts the screen with no extras, so callers need to pass nothing beyond a context.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, BindGateWayActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_way;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mGateWayPresenter = new BindGateWayPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mGateWayPresenter.attachView(this);//初始化presenter
    }

    @OnClick({R.id.fl_back, R.id.btn_bind_gateway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_bind_gateway://绑定
                // The keyboard is dismissed on every bind tap, whether or not the entry passes the
                // checks below.
                hideInput(mEdBindGatewaySequence);
                String gatewaySnId = mEdBindGatewaySequence.getText().toString();
                if (!TextUtils.isEmpty(gatewaySnId)) {
                    // Length counts characters only, so a 16-character entry passes while a
                    // 15-character one shows the 16-digit toast; blank spaces are not trimmed, so
                    // "  " is non-empty and fails here with length 2.
                    if (gatewaySnId.length() == 16) {
                        mGateWayPresenter.bindGateway(gatewaySnId, null);
                    } else {
                        ToastUtil.showLayoutToast(this, "序列号必须为16位");
                    }
                }else{
                    ToastUtil.showLayoutToast(this, "请输入网关序列号");
                }
                break;
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(BindGateWayActivity.this, msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(BindGateWayActivity.this, e.getMessage());
    }

    @Override
    public void showLoading() {
        // The popup is shown over mRootMain only when it already exists and is not already
        // visible, which avoids showing it twice; when it is null, initLoading is called instead.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onSuccess(long gatewayId) {
        ToastUtils.show("添加网关成功");
        Bundle bundle = new Bundle();
        bundle.putLong("GATEWAYID", gatewayId);
        ScanCodeSuccessActivity.show(this, bundle);
    }
}
