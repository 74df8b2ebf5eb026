/*
 * Binds a key fob to a lock through a chain of steps driven by Bluetooth events and server
 * replies. bind scans for a device named REMOTE_NAME and connects to the first match. The fob's
 * bind data arrives in onEventMsg and goes to the server, whose reply in
 * netBindControllerToLockResult supplies the controller id and the ctext written back to the fob.
 * The fob's end result is stored in mBindResult and reported to the server. netBindResultReturn
 * then disconnects and shows success or failure from that stored result, and netFail disconnects
 * whenever a step fails.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.inuker.bluetooth.library.search.SearchResult;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.bean.ble.remotecontrol.BleRemoteBindBean;
import com.quaremex.smartlock.bean.ble.remotecontrol.BleRemoteBindEndBean;
import com.quaremex.smartlock.bean.ble.remotecontrol.BleRemoteConnectStatus;
import com.quaremex.smartlock.ble.BleAccessoryManager;
import com.quaremex.smartlock.ble.remotecontrol.BleRemoteManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlAddContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.RemoteControlAddModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Binds a key fob to a lock: scan for the fob, read its bind data, get the server's ctext for it,
 * write that to the fob, report the fob's result.
 */
@BindEventBus
public class RemoteControlAddPresenter extends BasePresenter<RemoteControlAddContract.View> implements RemoteControlAddContract.Presenter {
    /**
     * Only a device advertising exactly this name is connected to; String.equals makes the match
     * case-sensitive.
     */
    private static final String REMOTE_NAME = "RC12";
    private RemoteControlAddContract.Model mModel = new RemoteControlAddModel(this);
    /**
     * Shared fob manager instance, through which scanning, connecting, writing and disconnecting
     * all go.
     */
    private BleRemoteManager mBleRemoteManager = BleRemoteManager.getManager();
    private long mLockId;
    /**
     * The fob's result from the bind-end event. It is kept until the server confirms, so that
     * netBindResultReturn can choose between success and failure.
     */
    private int mBindResult;
    /**
     * Set from the server's bind reply and sent back to the server with the final result.
     */
    private long mLockControllerId;

    public RemoteControlAddPresenter(Context context, long lockId, long lockUserId) {
        mLockId = lockId;
    }

    @Override
    public void bind() {
        if (mView != null) mView.showLoading();
        // Scanning stops at the first device with the expected name, so if two such fobs are in
        // range only the first one reported gets bound.
        mBleRemoteManager.scan(new BleAccessoryManager.onScanResultListener() {
            @Override
            public void onScanResult(SearchResult searchResult) {
                if (REMOTE_NAME.equals(searchResult.getName())) {
                    mBleRemoteManager.stopScan();
                    mBleRemoteManager.connect(searchResult.getAddress());
                }
            }

            @Override
            public void onScanStopped() {
            }
        });
    }

    @Override
    public void netBindControllerToLockResult(RspBindControllerToLockBean bean) {
        // The id is stored before the ctext is written to the fob, because the fob's later end
        // event needs it for the result request.
        mLockControllerId = bean.getLockControllerId();
        mBleRemoteManager.sendBindLockToRemote(bean.getCtext());
        if (mView != null) mView.binding();
    }

    @Override
    public void netBindResultReturn() {
        if (mView != null) {
            mBleRemoteManager.disconnect();
            // mBindResult 1 counts as success. Any other value fails, including the 0 it holds by
            // default if no end event ever arrived.
            if (mBindResult == 1) {
                mView.bindSuccess();
            } else {
                mView.hideLoading();
                mView.showMsg("绑定遥控器失败");
            }
        }
    }

    /** A request failed. */
    public void netFail(String msg) {
        mBleRemoteManager.disconnect();
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object msg) {
        // Once the view is gone every event is ignored, including the fob's bind data, so no
        // server call is made.
        if (mView == null) return;
        if (msg instanceof BleRemoteConnectStatus) {
            // Only status 1 is passed on to the view; other statuses are ignored here.
            if (((BleRemoteConnectStatus) msg).getStatus() == 1) mView.connectSuccess();
        } else if (msg instanceof BleRemoteBindBean) {
            String ctext = ((BleRemoteBindBean) msg).getData();
            // two characters or fewer: the fob refused
            if (ctext == null || ctext.length() <= 2) {
                mBleRemoteManager.disconnect();
                mView.hideLoading();
                mView.showMsg("遥控器拒绝绑定");
                return;
            }
            ReqBindControllerToLockBean bean = new ReqBindControllerToLockBean();
            bean.setLockId(mLockId);
            bean.setCtext(ctext);
            // The model answers through netBindControllerToLockResult, or through netFail if the
            // request fails.
            mModel.bindControllerToLock(bean);
        } else if (msg instanceof BleRemoteBindEndBean) {
            ReqBindControllerResultBean bean = new ReqBindControllerResultBean();
            bean.setLockId(mLockId);
            bean.setLockControllerId(mLockControllerId);
            // Stored before the request so that netBindResultReturn can read it when the server
            // confirms.
            mBindResult = ((BleRemoteBindEndBean) msg).getResult();
            bean.setResult(mBindResult);
            mModel.bindControllerResult(bean);
        }
    }
}
