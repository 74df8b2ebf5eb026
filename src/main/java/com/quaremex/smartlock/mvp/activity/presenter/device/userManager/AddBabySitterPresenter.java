/*
 * Drives the add-user screen's three server calls. Each public method passes the same gate: it
 * returns silently when no view is attached, shows a toast and stops when there is no network, and
 * otherwise shows loading and posts through NetManager. The callback splits outcomes into success,
 * a server-reported failure (backFail, with a message) and a request error (fail). Only
 * addLockUser touches the lock: the server's ctext goes to the BleManager singleton before the
 * view hears of success.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.AddBabySitterContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.AddBabySitterModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class AddBabySitterPresenter extends BasePresenter<AddBabySitterContract.View> implements AddBabySitterContract.Presenter {
    /**
     * Always an AddBabySitterModel, created in the constructor and never replaced.
     */
    private AddBabySitterContract.Model mModel;
    /**
     * Used for the network check and the toasts, and held for the presenter's whole lifetime.
     */
    private Context mContext;

    public AddBabySitterPresenter(Context context) {
        this.mModel = new AddBabySitterModel();
        this.mContext = context;
    }

    @Override
    public void addLockUser(ReqAddLockUserBean bean) {
        // With no view attached, the request is dropped without feedback, since there is nothing
        // to show it on.
        if (!isViewAttached())
            return;
        // This check runs before showLoading, so a missing connection never raises the loading
        // indicator; the user sees only the toast.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        NetManager.doHttpPostRequest(mModel.addLockUser(bean), new NetCallBack<RspAddLockUserBean>() {
            @Override
            public void success(RspAddLockUserBean bean) {
                // The server's ctext is handed to the lock over Bluetooth first, and only then is
                // the view notified.
                BleManager.getManager().sendAddUser(bean.getCtext());
                // mView is checked again in every callback because the response arrives later, and
                // the view may no longer be set by then.
                if (mView != null) {
                    mView.addLockUserOnSuccess(bean);

                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void uploadToken(ReqUploadTokenBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        NetManager.doHttpPostRequest(mModel.uploadToken(bean), new NetCallBack<RspUploadTokenBean>() {
            @Override
            public void success(RspUploadTokenBean bean) {
                if (mView != null) {
                    // The view receives the token result before loading is hidden.
                    mView.uploadTokenOnSuccess(bean);
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }

    @Override
    public void addUserSucceed(ReqIssueLockUserResultBean bean) {
        if (!isViewAttached())
            return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        NetManager.doHttpPostRequest(mModel.addUserSucceed(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
                if (mView != null) {
                    // Success is forwarded to the view only; unlike addLockUser, no command is
                    // sent to the lock.
                    mView.addUserSucceedOnSuccess(response);
                }
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (mView != null) {
                    mView.showMsg(msg);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }
}
