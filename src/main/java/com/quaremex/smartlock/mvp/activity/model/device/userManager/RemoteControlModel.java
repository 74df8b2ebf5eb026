/*
 * Loads key-fob info and runs the two delete requests through NetManager, reporting every outcome
 * to the presenter given at construction instead of returning Observables. Each failure shows a
 * toast first, then calls the presenter with a fallback value, so the presenter's result methods
 * also serve as the failure path.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.ToastUtil;

/** Key fob requests; each reply goes back to the presenter. */
public class RemoteControlModel implements RemoteControlContract.Model {
    private RemoteControlContract.Presenter mPresenter;

    public RemoteControlModel(RemoteControlContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void lockControllerInfo(ReqLockControllerInfoBean bean) {
        NetManager.doHttpPostRequest(Network.api().lockControllerInfo(bean), new NetCallBack<RspLockControllerInfoBean>() {
            @Override
            public void success(RspLockControllerInfoBean data) {
                // Failures below call this same method with null, so lockControllerInfoResult must
                // treat null as a failed load.
                mPresenter.lockControllerInfoResult(data);
            }

            @Override
            public void fail(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
                mPresenter.lockControllerInfoResult(null);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                ToastUtil.showToast(msg);
                mPresenter.lockControllerInfoResult(null);
            }
        });
    }

    @Override
    public void deleteLockController(ReqDeleteLockControllerBean bean) {
        NetManager.doHttpPostRequest(Network.api().deleteLockController(bean), new NetCallBack<RspDeleteLockControllerBean>() {
            @Override
            public void success(RspDeleteLockControllerBean data) {
                // Success hands the ctext and controller id from the reply to netDelSuccess, a
                // different method from the one the failure path below calls.
                mPresenter.netDelSuccess(data.getCtext(), data.getLockControllerId());
            }

            @Override
            public void fail(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
                // A failed first delete step reports 0 through netDelControllerResult, the same
                // method the result request uses. The presenter therefore sees one kind of outcome
                // for a failure at either step.
                mPresenter.netDelControllerResult(0);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                ToastUtil.showToast(msg);
                mPresenter.netDelControllerResult(0);
            }
        });
    }

    @Override
    public void deleteLockControllerResult(final ReqDeleteLockControllerResultBean bean) {
        NetManager.doHttpPostRequest(Network.api().deleteLockControllerResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // Reports the result value the caller put in the request, not anything from the
                // reply. For example, a bean with result 1 gives netDelControllerResult(1) on
                // success and 0 on any failure.
                mPresenter.netDelControllerResult(bean.getResult());
            }

            @Override
            public void fail(Throwable throwable) {
                ToastUtil.showToast(throwable.getMessage());
                mPresenter.netDelControllerResult(0);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                ToastUtil.showToast(msg);
                mPresenter.netDelControllerResult(0);
            }
        });
    }
}
