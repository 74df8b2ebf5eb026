/*
 * Drives the lost-password flow in two requests. The first requests an SMS code for a phone
 * number, and the second sends the phone number, the hashed new password and the code. Both go
 * through NetManager with a ViewCallBack bound to this presenter, and successes are passed to the
 * attached view. A refused code request also reaches the view, so the fragment can reset its
 * countdown.
 */
package com.quaremex.smartlock.mvp.frags.presenter.account;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqLostPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LostContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** Lost password: the SMS code, then the new password. */
public class LostPresenter extends BasePresenter<LostContract.View> {

    private final Context mContext;

    public LostPresenter(Context context) {
        this.mContext = context;
    }

    public void getVerification(ReqVcodeBean bean) {
        // The code request shows no loading popup. Only the password submission does.
        NetManager.doHttpPostRequest(Network.api().verification(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.getVerificationOnSuccess(data);
            }

            @Override
            public void backFail(RspBean rsp, String msg) throws Exception {
                // The base failure handling runs first. The view is then told only if it is still
                // attached, because it may have left while the request was in flight.
                super.backFail(rsp, msg);
                if (isViewAttached()) mView.getVerificationOnFail(rsp);
            }
        });
    }

    public void lostPwd(ReqLostPwdBean bean) {
        // A view must be attached before this call, because mView is used here without a check.
        mView.showLoading();
        NetManager.doHttpPostRequest(Network.api().lostPwd(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                mView.lostPwdOnSuccess(data);
            }
        });
    }
}
