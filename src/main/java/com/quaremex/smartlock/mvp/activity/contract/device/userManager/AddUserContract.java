/*
 * Declares the three roles of the add-lock-user flow: the Model returns RxJava Observables for two
 * server calls, the Presenter starts them, and the View shows Bluetooth connection loading,
 * success and error states. Adding happens in two steps, first addLockUser and then
 * addUserSucceed, which reports the issued result back, and the View has a separate success
 * callback for each step.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqIssueLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspAddLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;

import io.reactivex.Observable;

/**
 * app实现对于用户的add
 */

public interface AddUserContract {

    interface Model{
        Observable<RspBean<RspAddLockUserBean>> addLockUser(ReqAddLockUserBean bean);
        Observable<RspBean<EmptyResponse>> addUserSucceed(ReqIssueLockUserResultBean bean);
    }

    interface View extends BaseView {
        void showBleConnectLoading();
        void hideBleConnectLoading();
        void showBleConnectFail();
        void addUserForGatewaySucceed();//网关蓝牙添加卡,状态显示成功
        void addUserSucceedOnSuccess(RspBean rspBean);//网关端已经返回至服务器,已经下发成功
        void addUserErr(String err);
    }

    interface Presenter {
        void addLockUser(ReqAddLockUserBean bean);
        void addUserSucceed(ReqIssueLockUserResultBean bean);//向网关下发成功添加用户结果
    }
}
