/*
 * Pairs a lock with a gateway in three steps. networking posts the gateway, lock and lock-user ids
 * to the server. The returned ctext is written to the lock over BLE. The lock's reply arrives as
 * an EventBus event and is posted back to the server, using the gateway and lock ids kept from the
 * first call. mWaiting links these steps: it is set only once the ctext is sent and is cleared by
 * the reply or by any error, so events outside that window do nothing. The view hears only the
 * final outcome or an error.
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
import com.quaremex.smartlock.mvp.activity.model.device.highSetting.GatewayNetModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Lock-gateway pairing: server ctext, BLE 0x08 to the lock, the lock's result to the server. */
@BindEventBus
public class GatewayNetPresenter extends BasePresenter<GatewayNetContract.View> implements GatewayNetContract.Presenter {
    private GatewayNetContract.Model mModel = new GatewayNetModel();
    /**
     * Kept from networking so that networkingResult can report on the same gateway and lock pair
     * once the lock has replied.
     */
    private long mGatewayId;
    private long mLockId;
    /**
     * True from sending the ctext until the lock replies; connect-status events that arrive before
     * the server has answered are also ignored.
     */
    private boolean mWaiting;

    public GatewayNetPresenter(Context context) {
    }

    @Override
    public void networking(long gatewayId, long lockId, long lockUserId) {
        mGatewayId = gatewayId;
        mLockId = lockId;
        ReqNetworkingBean bean = new ReqNetworkingBean();
        bean.setGatewayId(gatewayId);
        bean.setLockId(lockId);
        bean.setLockUserId(lockUserId);
        NetManager.doHttpPostRequest(mModel.networking(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // Set before the send, so a reply that arrives right after it is already matched
                // in onEventMsg.
                mWaiting = true;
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
     * Shared failure path for both server requests and for a lost BLE link. Clearing mWaiting
     * makes a late lock reply fall out at the guard in onEventMsg.
     */
    private void error(String msg) {
        mWaiting = false;
        if (mView != null) {
            mView.showMsg(msg);
            mView.onError();
        }
    }

    private void networkingResult(final int result) {
        ReqNetworkingResultBean bean = new ReqNetworkingResultBean();
        bean.setGatewayId(mGatewayId);
        bean.setLockId(mLockId);
        bean.setResult(result);
        NetManager.doHttpPostRequest(mModel.networkingResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                if (mView == null) return;
                // The server is told the lock's result even when the lock failed. Only a result of
                // 1 counts as paired; any other value ends in onError with no message.
                if (result == 1) {
                    mView.onSuccess();
                } else {
                    mView.onError();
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
        if (!mWaiting || !(object instanceof BleBean)) return;
        BleBean bean = (BleBean) object;
        if ("BLE_NETWORKING".equals(bean.getCmd())) {
            // Cleared before reporting, so a repeated BLE_NETWORKING event cannot post a second
            // result.
            mWaiting = false;
            networkingResult(((BleGatewayNetBean) bean.getT()).getResult());
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != BleManager.BLE_STATUS_CONNECTED) {
            // Any status other than connected ends the attempt while waiting; a connected status
            // is ignored.
            error("门锁蓝牙连接失败");
        }
    }
}
