/*
 * The model returns the lock list call as an Observable. The presenter builds the request from a
 * home id, and the view receives the unwrapped result.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.addDevice;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadLockListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;

import io.reactivex.Observable;

public interface AddLockContract {
    interface Model {
        Observable<RspBean<RspLoadLockListBean>> loadLockList(ReqLoadLockListBean bean);
    }

    interface View extends BaseView {
        void onSuccess(RspLoadLockListBean bean);
    }

    interface Presenter {
        void loadLockList(long homeId);
    }
}
