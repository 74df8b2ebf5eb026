/*
 * Callbacks for the lost-password screen: one when the SMS code was sent, one with the server's
 * response when the code request was refused, and one when the new password was accepted.
 */
package com.quaremex.smartlock.mvp.frags.contract.account;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

public interface LostContract {

    interface View extends BaseView {

        void getVerificationOnSuccess(EmptyResponse response);

        void getVerificationOnFail(RspBean fail);

        void lostPwdOnSuccess(EmptyResponse response);
    }
}
