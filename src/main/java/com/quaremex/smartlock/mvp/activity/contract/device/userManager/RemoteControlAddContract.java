/*
 * Declares the contract for adding a gateway controller to a lock. The Presenter's bind takes no
 * arguments, the answer to bindControllerToLock arrives in netBindControllerToLockResult, and the
 * Model's bindControllerResult reports the outcome back. The View exposes three stages,
 * connectSuccess, binding and bindSuccess, with no failure callback.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindControllerToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindControllerToLockBean;

/**
 * 网关控制器添加页面
 */
public interface RemoteControlAddContract {

    interface Model{
        void bindControllerResult(ReqBindControllerResultBean bean);
        void bindControllerToLock(ReqBindControllerToLockBean bean);

    }

    interface View extends BaseView {
        void connectSuccess();
        void binding();
        void bindSuccess();
    }

    interface Presenter extends BaseNetPresenter {
        void bind();
        void netBindControllerToLockResult(RspBindControllerToLockBean bean);
        void netBindResultReturn();
    }
}
