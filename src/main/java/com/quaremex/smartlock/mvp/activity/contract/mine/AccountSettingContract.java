/*
 * View-only contract with callbacks for the user record, an upload token, logout and a sex update;
 * the last two signal success only and give the View no data to read.
 */
package com.quaremex.smartlock.mvp.activity.contract.mine;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspUploadTokenBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;

public interface AccountSettingContract {

    interface View extends BaseView {

        void getUserOnSuccess(RspUserBean bean);

        void uploadTokenOnSuccess(RspUploadTokenBean bean);

        void logoutOnSuccess(EmptyResponse response);

        void updateUserSexOnSuccess();
    }
}
