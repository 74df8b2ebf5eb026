/*
 * Declares the contract for listing a lock's users and syncing them with the server. Model calls
 * return RxJava Observables wrapping RspBean, and syncing takes two calls: syncLockUser, then
 * syncLockUserResult to report the outcome. Besides the loaded list, the View only shows Bluetooth
 * connection loading, hiding and failure.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;

import io.reactivex.Observable;

/**
 * app对于用户的管理,实现查询与同步功能
 */

public interface UserManagerContract {

    interface Model{
        Observable<RspBean<RspLockUserBean>> loadLockUser(ReqLockUserBean bean);
        Observable<RspBean<RspSyncLockUserBean>> syncLockUser(ReqSyncLockUserBean bean);
        Observable<RspBean<EmptyResponse>> syncLockUserResult(ReqSyncLockUserResultBean bean);
    }

    interface View extends BaseView {
        void showBleConnectLoading();
        void hideBleConnectLoading();
        void showBleConnectFail();
        void loadLockUserOnSuccess(RspLockUserBean bean);//加载到智能锁下所有用户信息
    }

    interface Presenter {
        /**
         * These Presenter methods take no lock or request bean, so the lock being addressed must
         * come from Presenter state; syncLockUserResult is given only an error string.
         */
        void loadLockUser();//加载到智能锁下所有用户信息
        void syncLockUser();
        void syncLockUserResult(String err);
    }
}
