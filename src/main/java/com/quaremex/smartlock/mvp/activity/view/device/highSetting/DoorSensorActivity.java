/*
 * Shows whether a lock has a door sensor. On start it shows a loading popup and asks
 * DoorSensorPresenter for the sensor info, and the presenter answers with noSensorInfo or
 * doorSensorInfo, which switch between an add layout and a delete layout. Deleting sends the
 * magnet id saved by the last doorSensorInfo call and ends in delSuccess or delFail. Binding opens
 * DoorSensorAddActivity with the same lock id. showMsg, showLoading and hideLoading post to the UI
 * thread, so they can be called from any thread.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspDoorSensorInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DoorSensorContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.DoorSensorPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

public class DoorSensorActivity extends BaseMvpActivity<DoorSensorPresenter>
        implements DoorSensorContract.View {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.btn_del)
    RelativeLayout mBtnDel;

    @BindView(R.id.btn_bind)
    FloatingActionButton mBtnBind;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**用于接收锁id*/
    public static final String BUNDLE_LOCK_ID = "BUNDLE_LOCK_ID";
    /**锁id*/
    private long mLockId;
    /**
     * Set only by doorSensorInfo; until that runs it stays 0, and 0 is what delController would
     * receive.
     */
    private long mLockMagnetId;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DoorSensorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A missing key gives 0, because Bundle.getLong defaults to 0.
        mLockId = bundle.getLong(BUNDLE_LOCK_ID);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_door_sensor;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this,mAppbar);
        // The presenter is built here, after initArgs, so it receives the lock id read from the
        // bundle; initData then attaches the view.
        mPresenter = new DoorSensorPresenter(this, mLockId);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        showLoading();
        mPresenter.doorSensorInfo();
    }

    @Override
    public void showMsg(String strMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The popup is hidden before the toast so that a message reported during a request
                // does not leave the spinner showing.
                if (loadingIsShow()) {
                    hideLoading();
                }
                ToastUtil.showLayoutToast(DoorSensorActivity.this, strMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop its door sensor Bluetooth work when the screen is destroyed.
        mPresenter.stopDoorSensorBle();
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            // When no popup exists yet, this call only creates it through initLoading. Later calls
            // show it centred over mRootMain if it is not already showing.
            if(mLoadingPop != null){
                if(!loadingIsShow()){
                    mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
                }
            }else{
                initLoading();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("L-WL","关闭 loading");
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.fl_back, R.id.btn_bind, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_del:
                showLoading();
                mPresenter.delController(mLockMagnetId);
                break;
            case R.id.btn_bind:
                Bundle bundle = new Bundle();
                // DoorSensorAddActivity reads the lock id under this same key.
                bundle.putLong(BUNDLE_LOCK_ID, mLockId);
                DoorSensorAddActivity.show(this, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void noSensorInfo() {
        hideLoading();
        mIvLogo.setImageResource(R.drawable.ic_door_sensor_add);
        mTvHint.setVisibility(View.VISIBLE);
        mBtnDel.setVisibility(View.GONE);
        mBtnBind.setVisibility(View.VISIBLE);
    }

    @Override
    public void doorSensorInfo(RspDoorSensorInfoBean bean) {
        hideLoading();
        mIvLogo.setImageResource(R.drawable.ic_door_sensor_normal);
        mTvHint.setVisibility(View.GONE);
        mBtnDel.setVisibility(View.VISIBLE);
        mBtnBind.setVisibility(View.GONE);
        // Saved for the delete button, which passes it to delController.
        mLockMagnetId = bean.getLockMagnetId();
    }

    @Override
    public void delSuccess() {
        hideLoading();
        showMsg("删除成功");
        // After a delete the screen returns to the empty add state without asking the presenter
        // again.
        noSensorInfo();
    }

    @Override
    public void delFail() {
        hideLoading();
        showMsg("删除失败");
    }
}
