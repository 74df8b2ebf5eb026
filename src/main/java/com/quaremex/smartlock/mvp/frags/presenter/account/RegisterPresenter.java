/*
 * Drives registration in two requests. The first requests an SMS code for a phone number, and the
 * second submits the registration bean. Both go through NetManager with a ViewCallBack bound to
 * this presenter, and successes are passed to the attached view. A refused code request also
 * reaches the view, so the fragment can reset its countdown.
 */
package com.quaremex.smartlock.mvp.frags.presenter.account;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.RegisterContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** Registration: the SMS code, then the account. */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> {

    private final Context mContext;

    public RegisterPresenter(Context context) {
        this.mContext = context;
    }

    public void getVerification(ReqVcodeBean bean) {
        // The code request shows no loading popup. Only register does.
        NetManager.doHttpPostRequest(Network.api().verification(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.getVerificationOnSuccess(data);
            }

            @Override
            public void backFail(RspBean rsp, String msg) throws Exception {
                // The base failure handling runs first, and the view is told only if it is still
                // attached when the reply arrives.
                super.backFail(rsp, msg);
                if (isViewAttached()) mView.getVerificationOnFail(rsp);
            }
        });
    }

    public void register(ReqRegisterBean bean) {
        // A view must be attached before this call, because mView is used here without a check.
        mView.showLoading();
        NetManager.doHttpPostRequest(Network.api().register(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.registerOnSuccess(data);
            }
        });
    }
}
