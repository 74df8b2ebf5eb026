/*
 * Reads and updates a lock user's use time. getUseTime returns the current RspUseTimeBean,
 * updateUseTime returns an RspEncryptForLockBean, and updateUseTimeResult reports the outcome and
 * gets only EmptyResponse back. The View sees just the read data and a bare success signal.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUseTimeResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspUseTimeBean;

import io.reactivex.Observable;

/** 使用周期: a lock user's allowed dates and daily time slots. */
public interface UseTimeContract {
    interface Model {
        Observable<RspBean<RspUseTimeBean>> getUseTime(ReqGetLockUserBean bean);
        Observable<RspBean<RspEncryptForLockBean>> updateUseTime(ReqUpdateUseTimeBean bean);
        Observable<RspBean<EmptyResponse>> updateUseTimeResult(ReqUpdateUseTimeResultBean bean);
    }

    interface View extends BaseView {
        void getUseTimeOnSuccess(RspUseTimeBean bean);
        void updateUseTimeSuccess();
    }

    interface Presenter extends BaseNetPresenter {
        void getUseTime();
        /** hasBluetooth 1: the ctext goes to the lock over BLE; 0: the server sends it. */
        void updateUseTime(ReqUpdateUseTimeBean bean, int hasBluetooth);
        /**
         * Takes only the int result; unlike the Model, the Presenter never receives a
         * ReqUpdateUseTimeResultBean.
         */
        void updateUseTimeResult(int result);
    }
}
