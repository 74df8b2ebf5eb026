/*
 * Runs the add-lock steps as fragments that replace one another in fl_add_lock_content. The
 * presenter, built with the lock kinds, calls back adding, inputPwd, addError or addSucceed, and
 * each shows the matching fragment with the given arguments. The gateway extras are carried
 * through to the success step. No step is added to a back stack, so back leaves the activity
 * rather than returning to an earlier step.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.StartAddLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.StartAddLockPresenter;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddStartFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddingLockFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.InputPwdFragment;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

/**
 * Hosts the add-lock steps: start → adding (BLE bind) → super-admin password → succeed or error.
 * Extras: KIND_LOCK, GATEWAY_ID, GATEWAY_EXIST, GATEWAY_RETURN.
 */
public class StartAddLockActivity extends BaseTitleMvpActivity<StartAddLockPresenter> implements
        StartAddLockContract.View {

    private String mKinds;
    private long mGatewayId;
    private int mGatewayExist;
    private int mGatewayReturn;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, StartAddLockActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Missing extras give null for KIND_LOCK and 0 for the rest; a gateway id of 0 means no
        // gateway was chosen.
        mKinds = bundle.getString("KIND_LOCK");
        mGatewayId = bundle.getLong("GATEWAY_ID");
        mGatewayExist = bundle.getInt("GATEWAY_EXIST");
        mGatewayReturn = bundle.getInt("GATEWAY_RETURN");
        LogUtil.d(TAG, "kinds " + mKinds + " gateway " + mGatewayId);
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_start_add_lock;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddLockActivity_title));
        // Needs mKinds from initArgs. The presenter is built here and attached in initData.
        mPresenter = new StartAddLockPresenter(this, mKinds);
        Bundle args = new Bundle();
        args.putString("KIND_LOCK", mKinds);
        // The first step always gets KIND_LOCK alone.
        showStep(new AddStartFragment(), args);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    private void showStep(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        // replace keeps a single step in the container. Without addToBackStack, back does not
        // bring the previous step back.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_add_lock_content, fragment).commit();
    }

    @Override
    public void adding() {
        Bundle args = new Bundle();
        // The presenter itself travels to AddingLockFragment as a Serializable argument under
        // "abc", together with the gateway and home ids it needs for binding.
        args.putSerializable("abc", mPresenter);
        args.putLong("gatewayID", mGatewayId);
        args.putLong("homeID", SaveUtil.loadHomeId());
        showStep(new AddingLockFragment(), args);
    }

    @Override
    public void addError(Bundle bundle) {
        showStep(new AddErrorFragment(), bundle);
    }

    @Override
    public void inputPwd(Bundle bundle) {
        showStep(new InputPwdFragment(), bundle);
    }

    @Override
    public void addSucceed(Bundle bundle) {
        // A gateway chosen for this add counts as an existing one.
        bundle.putInt("GATEWAY_EXIST", mGatewayId != 0 ? 1 : mGatewayExist);
        bundle.putInt("GATEWAY_RETURN", mGatewayReturn);
        showStep(new AddSucceedFragment(), bundle);
    }

    @Override
    public void showLoading() {
        // The first call builds the popup; later ones centre it on the decor view if it is hidden.
        if (mLoadingPop == null) {
            initLoading();
        } else if (!loadingIsShow()) {
            mLoadingPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this, e.getMessage());
    }
}
