/*
 * Sends the two key-fob binding requests through NetManager and reports back to the presenter
 * given at construction. bindControllerToLock passes its reply to netBindControllerToLockResult,
 * and bindControllerResult only signals completion. Both share the Back callback, so any failure
 * reaches the presenter as netFail with a message.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlAddContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.RemoteControlAddPresenter;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** Key-fob binding requests; each reply goes back to the presenter. */
public class RemoteControlAddModel implements RemoteControlAddContract.Model {
    /**
     * Held as the concrete RemoteControlAddPresenter, whose netFail and result methods the
     * callbacks call.
     */
    private RemoteControlAddPresenter mPresenter;

    public RemoteControlAddModel(RemoteControlAddPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Inner, not static, so it uses this model's mPresenter. Subclasses add only success, and a
     * transport error or a server-reported failure both become netFail.
     */
    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
            mPresenter.netFail(throwable.getMessage());
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
            mPresenter.netFail(msg);
        }
    }

    @Override
    public void bindControllerToLock(ReqBindControllerToLockBean bean) {
        NetManager.doHttpPostRequest(Network.api().bindControllerToLock(bean), new Back<RspBindControllerToLockBean>() {
            @Override
            public void success(RspBindControllerToLockBean data) {
                mPresenter.netBindControllerToLockResult(data);
            }
        });
    }

    @Override
    public void bindControllerResult(ReqBindControllerResultBean bean) {
        NetManager.doHttpPostRequest(Network.api().bindControllerResult(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // The EmptyResponse is dropped; the presenter is told only that the result report
                // went through.
                mPresenter.netBindResultReturn();
            }
        });
    }
}
