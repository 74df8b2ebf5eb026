/*
 * Home screen that lists the devices of the saved home and opens each device's control screen. The
 * list is requested through DevicePresenter for the home ID from SaveUtil, once when data is first
 * set up and again each time the fragment is shown after being hidden. getDeviceListOnSuccess
 * keeps the returned list in mList and passes it to DevicesAdapter. An item click looks up the
 * device in mList by position and opens either the gateway or the lock control activity. The
 * loading popup comes from the base class and is anchored at the centre of mFlMain.
 */
package com.quaremex.smartlock.mvp.frags.view.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.DevicesAdapter;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.mvp.frags.presenter.main.DevicePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/**
 * 首页
 * A simple {@link Fragment} subclass.
 */
public class DeviceFragment extends BaseMvpFragment<DevicePresenter> implements DeviceContract.View {
    /**
     * Bundle keys shared with the control activities opened from the list.
     */
    public static final String LOCK_ID = "LOCK_ID";
    public static final String GATEWAY_ID = "GATEWAY_ID";

    @BindView(R.id.iv_add_device)
    ImageView mIvAddDevice;
    @BindView(R.id.rv_device_list)
    RecyclerView mRvDeviceList;

    private DevicesAdapter mDevicesAdapter;
    private List<ResDeviceBean> mList;
    @BindView(R.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The presenter is assigned here, and getDeviceList needs it to be non-null.
        mPresenter = new DevicePresenter(getActivity());
        mPresenter.attachView(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDeviceList.setLayoutManager(linearLayoutManager);
            mDevicesAdapter = new DevicesAdapter(getContext(), new DevicesAdapter.onitemClickListener() {
                @Override
                public void onClick(int position, int state) {
                    // position indexes mList, the list most recently delivered by
                    // getDeviceListOnSuccess.
                    ResDeviceBean resDeviceBean = mList.get(position);
                    switch (state) {
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putLong(GATEWAY_ID, resDeviceBean.getGatewayId());
                            GateWayControlActivity.show(getContext(),bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putLong(LOCK_ID, resDeviceBean.getLockId());
                            bundle.putString("BLE_MAC_ADDRESS", resDeviceBean.getLockBluetoothMac());
                            bundle.putString("FIRMWARE_REVISION", resDeviceBean.getFirmwareRevision());
                            bundle.putString("LOCK_PIC", resDeviceBean.getPicture());
                            bundle.putString("BUNDLE_KINDS", resDeviceBean.getKinds());
                            bundle.putLong("BUNDLE_LOCK_USER_ID", resDeviceBean.getLockUserId());
                            bundle.putSerializable("BUNDLE_LOCK_DTO", resDeviceBean.getLockDto());
                            bundle.putInt("BUNDLE_LOCK_HAVE_GATEWAY", resDeviceBean.getHaveGateway());
                            LockControlActivity.show(getContext(), bundle);
                            break;
                    }

                }
            });
        mRvDeviceList.setAdapter(mDevicesAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        getDeviceList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.d(TAG, "DeviceFragment: " + hidden);
        // Only a change to visible reloads the list; becoming hidden just logs.
        if (!hidden) {
            getDeviceList();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_device;
    }

    @OnClick(R.id.fl_add_device)
    public void onViewClicked() {
        ChoiceAddDeiceActivity.show(getActivity());
    }

    @SuppressLint("CheckResult")
    private void getDeviceList() {
        long homeId = SaveUtil.loadHomeId();
        // The first constructor argument is left null; only the home ID is supplied.
        ReqDeviceListBean bean = new ReqDeviceListBean(null, homeId);
        mPresenter.getDeviceList(bean);
    }

    @Override
    public void getDeviceListOnSuccess(List<ResDeviceBean> list) {
        LogUtil.d(TAG, list.toString());
        // The reference is replaced on each load, so click positions refer to the newest list.
        mList = list;
        mDevicesAdapter.addDevices(mList);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // While mLoadingPop is still null, this call only runs initLoading and does not call
        // showAtLocation itself. Later calls show the popup centred over mFlMain, unless
        // loadingIsShow() reports it already visible, which prevents a second show.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mFlMain, Gravity.CENTER, 0, 0);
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
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }
}
