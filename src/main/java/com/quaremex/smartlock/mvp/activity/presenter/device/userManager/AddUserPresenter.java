/*
 * Adds a user to a lock. addLockUser posts the request. A reply without ctext tells the view at
 * once. A reply with ctext has the ctext sent to the lock over BLE and marks the add as pending
 * with mWaiting. onEventMsg takes the lock's BLE_ADD_USER reply and posts it back through
 * addUserSucceed, using the lock-user id saved from the server reply. mResult carries the lock's
 * result so that addUserSucceed can choose the view's final callback.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;
import android.text.TextUtils;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.ble.BleAddUserBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddUserContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.AddUserModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a lock user. Over BLE: server ctext -> 0x03 -> the lock's result -> issueLockUserResult.
 * Over the gateway the server returns no ctext and delivers the user itself.
 */
@BindEventBus
public class AddUserPresenter extends BasePresenter<AddUserContract.View> implements AddUserContract.Presenter {
    private Context mContext;
    private AddUserContract.Model mModel = new AddUserModel();
    private Long mLockId;
    /**
     * Taken from the server reply and needed in the result report, because only the lock's result
     * is read from its BLE reply.
     */
    private long mLockUserId;
    private boolean mWaiting;
    /**
     * Lock result from the last BLE_ADD_USER reply. It starts at 1, so calling addUserSucceed
     * before any reply shows success.
     */
    private int mResult = 1;

    public AddUserPresenter(Context context, Long lockId) {
        mContext = context;
        mLockId = lockId;
    }

    @Override
    public void addLockUser(ReqAddLockUserBean bean) {
        // Nothing happens without a view. Without a network only a toast is shown, and no loading
        // starts.
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        NetManager.doHttpPostRequest(mModel.addLockUser(bean), new NetCallBack<RspAddLockUserBean>() {
            @Override
            public void success(RspAddLockUserBean data) {
                // An empty or missing ctext selects the gateway path; no BLE step and no later
                // result report follow.
                if (TextUtils.isEmpty(data.getCtext())) {
                    if (mView != null) mView.addUserForGatewaySucceed();
                    return;
                }
                mLockUserId = data.getLockUserId();
                // Set before the send, so the lock's reply is matched in onEventMsg.
                mWaiting = true;
                BleManager.getManager().sendAddUser(data.getCtext());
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

    @Override
    public void addUserSucceed(ReqIssueLockUserResultBean bean) {
        NetManager.doHttpPostRequest(mModel.addUserSucceed(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                if (mView == null) return;
                // The server is told the result either way. Only 1 gives success; any other lock
                // result shows the add-failed message once the report is stored.
                if (mResult == 1) {
                    mView.addUserSucceedOnSuccess(null);
                } else {
                    mView.addUserErr("门锁添加用户失败");
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                if (mView != null) mView.addUserErr(msg);
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) mView.addUserErr(e.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        if (!(object instanceof BleBean) || mView == null) return;
        BleBean bean = (BleBean) object;
        // A reply with no add pending is ignored; clearing mWaiting first stops a repeated reply
        // from being reported twice.
        if ("BLE_ADD_USER".equals(bean.getCmd()) && mWaiting) {
            mWaiting = false;
            int result = ((BleAddUserBean) bean.getT()).getResult();
            ReqIssueLockUserResultBean resultBean = new ReqIssueLockUserResultBean();
            resultBean.setLockId(mLockId);
            resultBean.setLockUserId(mLockUserId);
            resultBean.setResult(result);
            // Saved before the request, so the server callback in addUserSucceed can read it.
            mResult = result;
            addUserSucceed(resultBean);
        } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(bean.getCmd())) {
            int status = ((BleBaseConnectBean) bean.getT()).getConnectStatus();
            // Only the connected and connecting statuses change the connect loading; other
            // statuses leave it as it is.
            if (status == BleManager.BLE_STATUS_CONNECTED) {
                mView.hideBleConnectLoading();
            } else if (status == BleManager.BLE_STATUS_CONNECTING) {
                mView.showBleConnectLoading();
            }
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != BleManager.BLE_STATUS_CONNECTED) {
            // A dropped link cancels the pending add, so a reply that arrives after reconnecting
            // is not reported.
            mWaiting = false;
            mView.hideLoading();
            mView.showBleConnectFail();
        }
    }
}
