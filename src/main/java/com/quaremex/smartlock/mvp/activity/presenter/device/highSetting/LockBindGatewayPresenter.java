/*
 * Pairs a lock with a gateway, but first makes sure the BLE link is up and reports each stage to
 * the view. The stages are onConnect once connected, then onBinding once the ctext goes to the
 * lock, then onSuccess or onError with a message. networking either goes straight to requestCtext,
 * or starts a connection and lets the connect-status event resume the flow. mConnecting and
 * mWaiting mark which stage an incoming BLE event belongs to. error clears both flags, so events
 * after a failure are ignored.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleGatewayNetBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.GatewayNetContract;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockBindGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.GatewayNetModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Lock-gateway pairing with the connect and binding steps reported to the view. */
@BindEventBus
public class LockBindGatewayPresenter extends BasePresenter<LockBindGatewayContract.View> implements LockBindGatewayContract.Presenter {
    private GatewayNetContract.Model mModel = new GatewayNetModel();
    private long mGatewayId;
    private long mLockId;
    /**
     * Kept because requestCtext may run later from the connect-status event, after networking has
     * already returned.
     */
    private long mLockUserId;
    private boolean mWaiting;
    /**
     * True from the connect call until a connect-status event arrives; only a connected status
     * then starts the ctext request.
     */
    private boolean mConnecting;

    public LockBindGatewayPresenter(Context context) {
    }

    @Override
    public void networking(long gatewayId, long lockId, long lockUserId) {
        mGatewayId = gatewayId;
        mLockId = lockId;
        mLockUserId = lockUserId;
        // Already connected: the connect step is skipped and reported at once, so the view sees
        // the same order of stages either way.
        if (BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            if (mView != null) mView.onConnect();
            requestCtext();
        } else {
            mConnecting = true;
            BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);
        }
    }

    private void requestCtext() {
        ReqNetworkingBean bean = new ReqNetworkingBean();
        bean.setGatewayId(mGatewayId);
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        NetManager.doHttpPostRequest(mModel.networking(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // Set before the send, so the lock's reply is matched; onBinding marks that the
                // ctext is on its way to the lock.
                mWaiting = true;
                if (mView != null) mView.onBinding();
                BleManager.getManager().sendNetworking(data.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                error(msg);
            }

            @Override
            public void fail(Throwable e) {
                error(e.getMessage());
            }
        });
    }

    /**
     * Ends whichever stage is running. With both flags false, the reply branch and the
     * connect-status branch of onEventMsg both stop acting.
     */
    private void error(String msg) {
        mWaiting = false;
        mConnecting = false;
        if (mView != null) mView.onError(msg);
    }

    private void networkingResult(final int result) {
        ReqNetworkingResultBean bean = new ReqNetworkingResultBean();
        bean.setGatewayId(mGatewayId);
        bean.setLockId(mLockId);
        bean.setResult(result);
        NetManager.doHttpPostRequest(mModel.networkingResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // The result is reported to the server first. A lock result other than 1 becomes
                // an error with a pairing-failed message, which also clears the flags.
                if (result == 1) {
                    if (mView != null) mView.onSuccess();
                } else {
                    error("门锁与网关配对失败");
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                error(msg);
            }

            @Override
            public void fail(Throwable e) {
                error(e.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (!(object instanceof BleBean)) return;
        BleBean bean = (BleBean) object;
        // A lock reply counts only after the ctext was sent; clearing mWaiting first stops a
        // repeated reply from being reported twice.
        if (mWaiting && "BLE_NETWORKING".equals(bean.getCmd())) {
            mWaiting = false;
            networkingResult(((BleGatewayNetBean) bean.getT()).getResult());
        } else if ((mConnecting || mWaiting) && "BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())) {
            if (((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != BleManager.BLE_STATUS_CONNECTED) {
                error("门锁蓝牙连接失败");
            } else if (mConnecting) {
                // Cleared before requestCtext, so a second connected event cannot start a second
                // ctext request.
                mConnecting = false;
                if (mView != null) mView.onConnect();
                requestCtext();
            }
        }
    }
}
