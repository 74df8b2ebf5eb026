/*
 * Model methods return nothing. Their results come back through the presenter's net methods: the
 * bind-to-lock reply, the result-report reply, a transport failure or a server rejection. The view
 * steps from connected, to binding, to bound.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorToLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindDoorSensorToLockBean;

public interface DoorSensorAddContract {
    interface Model {
        void bindDoorSensorToLock(ReqBindDoorSensorToLockBean bean);
        void bindDoorSensorResult(ReqBindDoorSensorResultBean bean);
    }

    interface View extends BaseView {
        void connectSuccess();
        void binding();
        void bindSuccess();
    }

    interface Presenter extends BaseNetPresenter {
        void bind();
        void netBindDoorSensorToLockResult(RspBindDoorSensorToLockBean bean);
        void netBindResultReturn();
        void netFail(String msg);
        void backFail(String msg);
    }
}
