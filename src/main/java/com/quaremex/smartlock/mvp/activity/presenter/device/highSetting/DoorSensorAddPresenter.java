/*
 * Pairs a new door sensor with a lock through a phone-mediated handshake between the sensor, the
 * server and the lock's Bluetooth link. bind() shows loading and scans, connecting to the first
 * device named "MC12". Bluetooth events then arrive on the main thread in onEventMsg, and the
 * sensor's bind payload is posted to the server through the model. The server reply supplies a
 * ctext, which is written back to the sensor, and a lock-magnet id, which is stored. When the
 * sensor reports the end of binding, that outcome goes to the server with the stored id, and
 * netBindResultReturn closes both Bluetooth links and tells the view.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindDoorSensorToLockBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDoorSensorBindBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDoorSensorBindEndBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDoorSensorConnectStatus;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.ble.doorsensor.BleDoorSensorManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DoorSensorAddContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.DoorSensorAddModel;
import com.inuker.bluetooth.library.search.SearchResult;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class DoorSensorAddPresenter extends BasePresenter<DoorSensorAddContract.View> implements DoorSensorAddContract.Presenter {
    private Context mContext;
    private long mLockId;
    private BleManager mBleManager;
    /**
     * Stays 0 until the server's bind reply sets it; the bind-end report reuses it, so that reply
     * must arrive before the sensor's bind-end event.
     */
    private long mLockMagnetId;
    private DoorSensorAddContract.Model mModel;
    private BleDoorSensorManager mBleDoorSensorManager;

    public DoorSensorAddPresenter(Context context, long lockId) {
        mContext = context;
        mLockId = lockId;
        mModel = new DoorSensorAddModel(mContext, this);
        mBleDoorSensorManager = BleDoorSensorManager.getManager();
        mBleManager = BleManager.getManager();
    }

    //通过蓝牙寻找门磁,连接搜索到的第一个门磁
    @Override
    public void bind() {
        if (mView != null) {
            mView.showLoading();
        }
        mBleDoorSensorManager.scan(new BleDoorSensorManager.onScanResultListener() {
            @Override
            public void onScanResult(SearchResult searchResult) {
                //门磁的蓝牙名称
                if ("MC12".equals(searchResult.getName())) {
                    // Scanning stops at the first device with that name and its address is used
                    // for the connection; success comes back later as a BleDoorSensorConnectStatus
                    // event.
                    mBleDoorSensorManager.stopScan();
                    mBleDoorSensorManager.connect(searchResult.getAddress());
                }
            }

            @Override
            public void onScanStopped() {
            }
        });
    }

    /**
     * Writes the server-issued ctext to the connected sensor over Bluetooth; the sensor's answer
     * returns as a BleDoorSensorBindEndBean event.
     */
    private void bind(String ctext) {
        LogUtil.d("L-WL", "DoorSensorAddPresenter bind：" + ctext);
        mBleDoorSensorManager.sendBindLockToDoorSensor(ctext);
    }

    @Override
    public void netBindDoorSensorToLockResult(RspBindDoorSensorToLockBean netBindDoorSensorToLockBean) {
        String ctext = netBindDoorSensorToLockBean.getCtext();
        // Kept for bindDoorSensorResult, which sends it with the sensor's final result.
        mLockMagnetId = netBindDoorSensorToLockBean.getLockMagnetId();

        bind(ctext);
        if (mView != null) {
            mView.binding();
        }
    }

    @Override
    public void netBindResultReturn() {
        // Both the sensor and lock connections are closed only when a view is attached; with no
        // view this callback does nothing.
        if (mView != null) {
            mBleDoorSensorManager.disconnect();
            mBleManager.disconnect();
            mView.bindSuccess();
        }
    }

    @Override
    public void netFail(String msg) {
        // On a server failure the loading indicator is hidden and the sensor link dropped; without
        // an attached view the connection is left open too.
        if (mView != null) {
            mView.showMsg(msg);
            mView.hideLoading();
            mView.showMsg(msg);
            mBleDoorSensorManager.disconnect();
        }
    }

    @Override
    public void backFail(String msg) {
        // Same handling as netFail, used for failures the model reports by this other path.
        if (mView != null) {
            mView.showMsg(msg);
            mView.hideLoading();
            mView.showMsg(msg);
            mBleDoorSensorManager.disconnect();
        }
    }


    //绑定一个门磁
    private void bindDoorSensorToLock(String ctext) {
        // Without a view or network the request is skipped; in the no-network case only a toast
        // appears, loading is not hidden and the sensor stays connected.
        if (!isViewAttached()) {
            return;
        }
        //判断网络，是否网络异常执行不同的操作
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        ReqBindDoorSensorToLockBean bean = new ReqBindDoorSensorToLockBean();
        bean.setLockId(mLockId);
        bean.setCtext(ctext);

        mModel.bindDoorSensorToLock(bean);
    }

    /**
     * Passes the sensor's bind outcome code to the server unchanged, together with the lock id and
     * the stored lock-magnet id.
     */
    private void bindDoorSensorResult(int result) {
        if (!isViewAttached()) {
            return;
        }
        //判断网络，是否网络异常执行不同的操作
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }

        ReqBindDoorSensorResultBean bean = new ReqBindDoorSensorResultBean();
        bean.setLockMagnetId(mLockMagnetId);
        bean.setLockId(mLockId);
        bean.setResult(result);
        LogUtil.d("L-WL", "门磁绑定结果返回服务器");
        mModel.bindDoorSensorResult(bean);
    }


    //处理门磁蓝牙事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object msg) {

        //门磁连接状态
        if (msg instanceof BleDoorSensorConnectStatus) {
            // Only status 1 reaches the view; any other status is ignored here.
            if (((BleDoorSensorConnectStatus) msg).getStatus() == 1) {
                if (mView != null) {
                    mView.connectSuccess();
                }
            }
            return;
        }

        //门磁上传绑定信息
        if (msg instanceof BleDoorSensorBindBean) {
            String ctext = ((BleDoorSensorBindBean) msg).getData();

            // A payload of two characters or fewer counts as a failed bind: "01" (length 2) only
            // hides loading, while "01AB" (length 4) is sent to the server.
            if (ctext.length() <= 2) { //门磁绑定失败
                if (mView != null) {
                    mView.hideLoading();
                }
                return;
            }
            bindDoorSensorToLock(ctext);
        }

        //门磁绑定结束
        if (msg instanceof BleDoorSensorBindEndBean) {
            int result = ((BleDoorSensorBindEndBean) msg).getResult();
            bindDoorSensorResult(result);
        }

    }
}
