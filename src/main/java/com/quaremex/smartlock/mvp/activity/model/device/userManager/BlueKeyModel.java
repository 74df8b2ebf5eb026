/*
 * Sends the Bluetooth-key list, detail, add-or-update, forbid and delete requests, plus the
 * lock-user list, through NetManager. It reports each result to the presenter passed in at
 * construction. Every request uses a subclass of the inner Back callback, so all failures share
 * one path to netFail while each method supplies only its own success handler. Nothing is returned
 * to the caller; results arrive later through the presenter.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyForbiddenBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueKeyListBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyAddOrUpdateBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyDetailBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueKeyContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.BlueKeyPresenter;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** Bluetooth-key requests; each reply goes back to the presenter. */
public class BlueKeyModel implements BlueKeyContract.Model {
    /**
     * Held as the concrete BlueKeyPresenter type. The callbacks below call getBlueKeyListOnSuccess
     * and its siblings on it, so any replacement type must offer those methods.
     */
    private BlueKeyPresenter mPresenter;

    public BlueKeyModel(BlueKeyPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Non-static inner class, so it reaches the enclosing model's mPresenter. Subclasses implement
     * only success, and both transport failures and server-reported failures become a netFail call
     * with a message string.
     */
    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
            // The throwable's message can be null, and it is passed on as is.
            mPresenter.netFail(throwable.getMessage());
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
            mPresenter.netFail(msg);
        }
    }

    @Override
    public void getBlueKeyList(ReqBlueKeyListBean bean) {
        NetManager.doHttpPostRequest(Network.api().getBlueKeyList(bean), new Back<RspBlueKeyListBean>() {
            @Override
            public void success(RspBlueKeyListBean data) {
                mPresenter.getBlueKeyListOnSuccess(data);
            }
        });
    }

    @Override
    public void getBlueKeyDetail(ReqBlueKeyDetailBean bean) {
        NetManager.doHttpPostRequest(Network.api().getBlueKeyDetail(bean), new Back<RspBlueKeyDetailBean>() {
            @Override
            public void success(RspBlueKeyDetailBean data) {
                mPresenter.getBlueKeyDetailOnSuccess(data);
            }
        });
    }

    @Override
    public void loadLockUser(ReqLockUserBean bean) {
        NetManager.doHttpPostRequest(Network.api().loadLockUser(bean), new Back<RspLockUserBean>() {
            @Override
            public void success(RspLockUserBean data) {
                // Posts to the same endpoint with the same request type as
                // UserManagerModel.loadLockUser, but here the reply goes to the presenter rather
                // than back as an Observable.
                mPresenter.loadLockUserOnSuccess(data);
            }
        });
    }

    @Override
    public void addOrUpdateBlueKey(ReqBlueKeyAddOrUpdateBean bean) {
        NetManager.doHttpPostRequest(Network.api().addOrUpdateBlueKey(bean), new Back<RspBlueKeyAddOrUpdateBean>() {
            @Override
            public void success(RspBlueKeyAddOrUpdateBean data) {
                mPresenter.addOrUpdateBlueKeyOnSuccess(data);
            }
        });
    }

    @Override
    public void forbiddenBlueKey(ReqBlueKeyForbiddenBean bean) {
        NetManager.doHttpPostRequest(Network.api().forbiddenBlueKey(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mPresenter.forbiddenBlueKeyonSuccess(data);
            }
        });
    }

    @Override
    public void deleteBlueKey(ReqBlueKeyDetailBean bean) {
        // Deletion reuses ReqBlueKeyDetailBean, the same request type as getBlueKeyDetail, so
        // changing that bean affects both calls.
        NetManager.doHttpPostRequest(Network.api().deleteBlueKey(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mPresenter.deleteBlueKeyOnSuccess(data);
            }
        });
    }
}
