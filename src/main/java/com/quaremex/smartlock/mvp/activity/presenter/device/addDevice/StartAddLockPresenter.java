/*
 * Runs lock pairing as a state machine driven by EventBus events. scanLockBle resets the state and
 * starts a scan, and each later step is triggered from onEventMsg as BLE replies arrive. The
 * network replies of bindLock and bindLockResult then send the next BLE command. The flags mFound,
 * mBinding and mRegistering, together with mLockId (0 until the server registers the lock), decide
 * which events still count, so repeated or late replies are ignored. Pairing failures go to
 * addError, which disconnects and shows the error screen, and checkSuperPwd leads to addSucceed
 * once the lock confirms.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.content.Context;
import android.os.Bundle;

import com.inuker.bluetooth.library.search.SearchResult;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindLockResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqCheckSuperPwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleBindingUserMsgBean;
import com.quaremex.smartlock.bean.ble.BleSuperPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStartBindBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.StartAddLockContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.StartAddLockModel;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddErrorFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.AddSucceedFragment;
import com.quaremex.smartlock.mvp.frags.view.device.addLock.InputPwdFragment;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * Adds a lock over BLE: scan for an unbound lock, connect in scan mode, start the bind (0x01),
 * register the lock on the server, send the server's user message to the lock (0x02), report the
 * result, then set the super-admin password (server ctext, 0x0A). Travels to the fragments in
 * their argument bundles under "abc".
 */
@BindEventBus
public class StartAddLockPresenter extends BasePresenter<StartAddLockContract.View> implements
        StartAddLockContract.Presenter, Serializable {
    /**
     * Because the model is transient, a deserialized copy of the presenter has a null model. That
     * is why checkSuperPwd rebuilds it before use.
     */
    private transient StartAddLockContract.Model mModel = new StartAddLockModel();
    /**
     * Sent with the bind request and handed to the success screen.
     */
    private String mKinds;
    /**
     * Boxed, so it can be null. It is stored as given and forwarded unchanged in ReqBindLockBean.
     */
    private Long mGatewayId;
    private long mHomeId;
    /**
     * Zero means the server has not registered the lock yet. bindLock sets it from the reply, and
     * from then on onEventMsg ignores connect-status and BLE_BINDING events.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * Set by the first scan result. It ignores later results, tells a scan that stopped empty from
     * one that found a lock, and limits when connect failures count.
     */
    private boolean mFound;
    /**
     * True once the start-bind command is sent. A disconnect is an error only while it is true,
     * and a bare connect-failure bean counts only while it is false.
     */
    private boolean mBinding;
    /**
     * Set when the first BLE_BINDING reply starts the server registration, so repeated replies do
     * not register twice. Only scanLockBle resets it.
     */
    private boolean mRegistering;

    public StartAddLockPresenter(Context context, String kinds) {
        mKinds = kinds;
    }

    @Override
    public void scanLockBle(Long gatewayId, long homeId) {
        // Every flag is reset so that a retry, including the automatic one when BLE is switched
        // on, starts from a clean state.
        mGatewayId = gatewayId;
        mHomeId = homeId;
        mLockId = 0;
        mFound = false;
        mBinding = false;
        mRegistering = false;
        BleManager.getManager().scan(new BleManager.onScanResultListener() {
            @Override
            public void onScanResult(SearchResult result) {
                // The scan can report several devices. Only the first is used, and the scan is
                // stopped right away.
                if (mFound) return;
                mFound = true;
                BleManager.getManager().stopScan();
                LogUtil.d("L-WL", "添加门锁 扫描到：" + result.getAddress());
                // connect takes only a mode, so the address is stored before connecting.
                SaveUtil.saveBleConnectAddr(result.getAddress());
                BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_SCAN);
            }

            @Override
            public void onScanStopped() {
                // mFound tells an empty scan from one that already found a lock, so only the empty
                // case reports an error.
                if (!mFound) {
                    addError("未搜索到待添加的门锁,请确认门锁已进入添加模式");
                }
            }
        });
    }

    @Override
    public void checkSuperPwd(String pwd) {
        // Loading stays up on success. It is hidden only when the lock's BLE_SUPER_PWD reply
        // arrives in onEventMsg.
        if (mView != null) mView.showLoading();
        if (mModel == null) mModel = new StartAddLockModel();
        ReqCheckSuperPwdBean bean = new ReqCheckSuperPwdBean();
        // Uses the lock id stored by bindLock, so this is meaningful only after a successful bind.
        bean.setLockId(mLockId);
        bean.setPassword(pwd);
        NetManager.doHttpPostRequest(mModel.checkSuperPwd(bean), new NetCallBack<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // The server's ctext is passed to the lock unchanged. The lock's answer decides
                // success, not this callback.
                BleManager.getManager().sendSuperPwd(data.getCtext());
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }

    /**
     * mBinding is cleared before disconnecting, so the disconnect event that follows does not
     * trigger a second error. Without a view, the connection is still dropped but nothing is
     * shown.
     */
    private void addError(String text) {
        mBinding = false;
        BleManager.getManager().disconnect();
        if (mView != null) {
            mView.hideLoading();
            Bundle bundle = new Bundle();
            bundle.putString(AddErrorFragment.ERROR_TEXT, text);
            mView.addError(bundle);
        }
    }

    private void bindLock(BleStartBindBean startBindBean) {
        EventBus.getDefault().post(new BleBindBean(2, ""));
        ReqBindLockBean bean = new ReqBindLockBean();
        bean.setKinds(mKinds);
        bean.setHomeId(mHomeId);
        bean.setGatewayId(mGatewayId);
        // The MAC and data come from the lock's bind reply and are forwarded to the server
        // unchanged.
        bean.setMac(startBindBean.getMac());
        bean.setData(startBindBean.getData());
        NetManager.doHttpPostRequest(mModel.bindLock(bean), new NetCallBack<RspBindLockBean>() {
            @Override
            public void success(RspBindLockBean data) {
                // A non-zero mLockId makes onEventMsg ignore further connect-status and binding
                // events.
                mLockId = data.getLockId();
                mLockUserId = data.getLockUserId();
                SaveUtil.saveBleLockId(mLockId);
                // The lock answers with BINDING_USER_MSG, which leads to bindLockResult.
                BleManager.getManager().sendBingingUserMsg(data.getCtext(), mLockId);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                addError(msg);
            }

            @Override
            public void fail(Throwable e) {
                addError(e.getMessage());
            }
        });
    }

    /**
     * The lock's result is reported even on failure, and the screen waits for the server to
     * acknowledge it. For example, result 1 opens the password screen, while any other value shows
     * an error after the acknowledgement. If the report itself fails, addError shows that failure
     * instead.
     */
    private void bindLockResult(final int result) {
        ReqBindLockResultBean bean = new ReqBindLockResultBean();
        bean.setLockId(mLockId);
        bean.setResult(result);
        NetManager.doHttpPostRequest(mModel.bindLockResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                if (result != 1) {
                    addError("门锁绑定失败");
                } else if (mView != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(InputPwdFragment.KEY_PWD, 0);
                    bundle.putSerializable("abc", StartAddLockPresenter.this);
                    mView.inputPwd(bundle);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                addError(msg);
            }

            @Override
            public void fail(Throwable e) {
                addError(e.getMessage());
            }
        });
    }

    /**
     * Gives the success screen the lock id, lock user id and kinds that were collected during
     * binding.
     */
    private void addSucceed() {
        if (mView == null) return;
        mView.hideLoading();
        Bundle bundle = new Bundle();
        bundle.putLong(AddSucceedFragment.KEY_LOCK_ID, mLockId);
        bundle.putLong(AddSucceedFragment.KEY_LOCK_USER_ID, mLockUserId);
        bundle.putString(AddSucceedFragment.KEY_LOCK_KINDS, mKinds);
        mView.addSucceed(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (object instanceof BleBaseConnectBean) {
            // A failed connect is posted as a bare bean.
            if (mFound && !mBinding) addError("连接门锁失败");
            return;
        }
        if (!(object instanceof BleBean)) return;
        BleBean bean = (BleBean) object;
        if ("BLE_OPEN_STATUS".equals(bean.getCmd())) {
            // If BLE comes back on before any lock was found, scanning restarts with the stored
            // gateway and home ids.
            if (((BleStateBean) bean.getT()).isOpenOrClosed() && !mFound && mView != null) {
                scanLockBle(mGatewayId, mHomeId);
            }
        } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(bean.getCmd())) {
            // Connect status is ignored before a scan hit and after the server has registered the
            // lock.
            if (!mFound || mLockId != 0) return;
            BleBaseConnectBean connectBean = (BleBaseConnectBean) bean.getT();
            // The mBinding check makes repeated CONNECTED events send the start-bind command only
            // once.
            if (connectBean.getConnectStatus() == BleManager.BLE_STATUS_CONNECTED && !mBinding) {
                mBinding = true;
                BleManager.getManager().sendStartBind();
            } else if (connectBean.getConnectStatus() == BleManager.BLE_STATUS_DISCONNECT && mBinding) {
                addError("门锁连接已断开");
            }
        } else if ("BLE_BINDING".equals(bean.getCmd())) {
            // the bind command is re-sent while waiting, so several replies may come
            if (mLockId == 0 && !mRegistering) {
                mRegistering = true;
                bindLock((BleStartBindBean) bean.getT());
            }
        } else if ("BINDING_USER_MSG".equals(bean.getCmd())) {
            // Not guarded, so every reply from the lock triggers a report to the server.
            bindLockResult(((BleBindingUserMsgBean) bean.getT()).getResult());
        } else if ("BLE_SUPER_PWD".equals(bean.getCmd())) {
            // Only "01" counts as success. Any other value hides loading and shows a message
            // without disconnecting.
            if ("01".equals(((BleSuperPwdBean) bean.getT()).getData())) {
                addSucceed();
            } else if (mView != null) {
                mView.hideLoading();
                mView.showMsg("高级管理员密码设置失败");
            }
        }
    }
}
