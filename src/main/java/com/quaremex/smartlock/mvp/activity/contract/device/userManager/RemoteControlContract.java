/*
 * Declares the contract for viewing and removing the gateway controller attached to a lock. The
 * lookup lands in lockControllerInfoResult, and the View then shows either controllerInfo or
 * noControllerInfo. Removal is split into a delete request and a separate result report, and
 * delController, netDelControllerResult and netDelSuccess mirror those steps, ending in delSuccess
 * or delFail.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockControllerInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;

/**
 * 网关控制器
 */

public interface RemoteControlContract {

    interface Model{
        void lockControllerInfo(ReqLockControllerInfoBean bean);
        void deleteLockController(ReqDeleteLockControllerBean bean);
        void deleteLockControllerResult(ReqDeleteLockControllerResultBean bean);
    }

    interface View extends BaseView {
        void controllerInfo(RspLockControllerInfoBean bean);
        void noControllerInfo();
        void delSuccess();
        void delFail();
    }

    interface Presenter extends BaseNetPresenter{
        void lockControllerInfo();
        void lockControllerInfoResult(RspLockControllerInfoBean bean);
        void delController(long lockControllerId);
        /**
         * isSuccess is passed as an int rather than a boolean.
         */
        void netDelControllerResult(int isSuccess);
        void netDelSuccess(String netMac,long id);
        void stopRemoteBle();
    }
}
