/*
 * View-only contract with two callbacks, for adding a home and for getVerification, each given an
 * EmptyResponse.
 */
package com.quaremex.smartlock.mvp.activity.contract.home;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;

public interface AddHomeContract {

    interface View extends BaseView {

        void addHomeOnSuccess(EmptyResponse response);

        void getVerificationOnSuccess(EmptyResponse response);
    }
}
