/*
 * Callbacks for the registration screen: one when the account was created, one when the SMS code
 * was sent, and one with the server's response when the code request was refused.
 */
package com.quaremex.smartlock.mvp.frags.contract.account;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

public interface RegisterContract {

    interface View extends BaseView {

        void registerOnSuccess(EmptyResponse response);

        void getVerificationOnSuccess(EmptyResponse response);

        void getVerificationOnFail(RspBean fail);
    }
}
