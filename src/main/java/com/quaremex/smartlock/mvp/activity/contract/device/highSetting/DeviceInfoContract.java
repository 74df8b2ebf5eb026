package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockDeviceInfoBean;

import io.reactivex.Observable;

/** 门锁详情: what the server knows of the lock, and a sync that reads the versions from the lock. */
public interface DeviceInfoContract {
    interface Model {
        Observable<RspBean<RspLockDeviceInfoBean>> getLockDeviceInfo(ReqGetUserLockInfoBean bean);
    }

    interface View extends BaseView {
        void getDeviceInfoOnSuccess(RspLockDeviceInfoBean bean);
        void syncSuccess();
        void syncFail();
    }

    interface Presenter extends BaseNetPresenter {
        void getDeviceInfo();
        void syncFromLock();
    }
}
