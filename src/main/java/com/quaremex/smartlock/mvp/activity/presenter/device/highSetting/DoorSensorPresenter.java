/*
 * Manages the door sensor already bound to a lock: it fetches the sensor's info from the server
 * and unbinds it in three steps. delController asks the server to unbind. netDelSuccess then
 * receives data and a magnetVar and sends that data to the lock over Bluetooth. The lock's
 * BLE_DEL_MAGNET reply, handled on the main thread, is reported to the server with the stored
 * lock-magnet id and magnetVar. netDelMagnetResult finally tells the view whether the removal
 * worked.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDoorSensorInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspDoorSensorInfoBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDelMagnetBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.ble.doorsensor.BleDoorSensorManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DoorSensorContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.DoorSensorModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class DoorSensorPresenter extends BasePresenter<DoorSensorContract.View> implements DoorSensorContract.Presenter {
    private Context mContext;
    private BleManager mBleManager;
    private long mLockId;
    /**
     * Set only by doorSensorInfoResult and used in the unbind-result report, not taken from the id
     * passed to delController.
     */
    private long mLockMagnetId;
    private DoorSensorContract.Model mModel;
    private BleDoorSensorManager mBleDoorSensorManager;
    private String mControllerMac;
    /**
     * Held between netDelSuccess and the lock's Bluetooth reply so it can be sent back with the
     * result.
     */
    private long mMagnetVar;

    public DoorSensorPresenter(Context context, long lockId) {
        mContext = context;
        mLockId = lockId;
        mModel = new DoorSensorModel(mContext, this);
        mBleDoorSensorManager = BleDoorSensorManager.getManager();
        mBleManager = BleManager.getManager();
    }

    @Override
    public void doorSensorInfo() {
        ReqDoorSensorInfoBean bean = new ReqDoorSensorInfoBean();
        bean.setLockId(mLockId);

        mModel.doorSensorInfo(bean);
    }

    @Override
    public void doorSensorInfoResult(RspDoorSensorInfoBean bean) {
        if (mView != null) {
            // A null reply means no sensor is bound; mLockMagnetId then keeps any earlier value.
            if (bean == null) {
                mView.noSensorInfo();
            } else {
                mLockMagnetId = bean.getLockMagnetId();
                mView.doorSensorInfo(bean);
            }
        }
    }

    @Override
    public void stopDoorSensorBle() {
        // Stops any sensor scan and drops the sensor link; the lock connection through BleManager
        // is not touched.
        BleDoorSensorManager.getManager().stopScan();
        BleDoorSensorManager.getManager().disconnect();
    }

    @Override
    public void netFail(String msg) {
        if (mView != null) {
            mView.showMsg(msg);
        }
    }

    @Override
    public void backFail(String msg) {
        if (mView != null) {
            mView.showMsg(msg);
        }
    }

    @Override
    public void delController(long lockMagnetId) {
        ReqUnbindMagnetBean bean = new ReqUnbindMagnetBean();
        bean.setLockMagnetId(lockMagnetId);
        mModel.unbindMagnet(bean);
    }

    @Override
    public void netDelSuccess(String data, long magnetVar) {
        mMagnetVar = magnetVar;
        // The server's data is forwarded to the lock as is, and the lock's answer returns as a
        // BleBean event.
        mBleManager.sendDelMagnet(data);
    }

    @Override
    public void netDelMagnetResult(int result) {
        if (mView != null) {
            // Only result 1 counts as success; every other code shows failure.
            if (result == 1) {
                mView.delSuccess();
            } else {
                mView.delFail();
            }
        }
    }

    //处理锁的蓝牙事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object msg) {

        //删除门磁回调
        if (msg instanceof BleBean) {
            BleBean bleBean = (BleBean) msg;
            // Other lock commands are ignored; the cast relies on BLE_DEL_MAGNET events carrying a
            // BleDelMagnetBean.
            if ("BLE_DEL_MAGNET".equals(bleBean.getCmd())) {
                BleDelMagnetBean delMagnetBean = (BleDelMagnetBean) bleBean.getT();
                ReqUnbindMagnetResultBean reqUnbindMagnetResultBean = new ReqUnbindMagnetResultBean();
                // The id comes from the last info fetch, so doorSensorInfo must have succeeded
                // before an unbind for this report to name the sensor.
                reqUnbindMagnetResultBean.setLockMagnetId(mLockMagnetId);
                reqUnbindMagnetResultBean.setResult(delMagnetBean.getResult());
                reqUnbindMagnetResultBean.setMagnetVar(mMagnetVar);

                mModel.unbindMagnetResult(reqUnbindMagnetResultBean);
            }
        }
    }
}
