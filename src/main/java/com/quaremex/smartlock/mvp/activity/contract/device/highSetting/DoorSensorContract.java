/*
 * Model methods return nothing. Results arrive through the presenter: doorSensorInfoResult for the
 * info call, and netDelSuccess then netDelMagnetResult for removal. Failures go to netFail or
 * backFail.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDoorSensorInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspDoorSensorInfoBean;

public interface DoorSensorContract {
    interface Model {
        void doorSensorInfo(ReqDoorSensorInfoBean bean);
        void unbindMagnet(ReqUnbindMagnetBean bean);
        void unbindMagnetResult(ReqUnbindMagnetResultBean bean);
    }

    interface View extends BaseView {
        void noSensorInfo();
        void doorSensorInfo(RspDoorSensorInfoBean bean);
        void delSuccess();
        void delFail();
    }

    interface Presenter extends BaseNetPresenter {
        void doorSensorInfo();
        void doorSensorInfoResult(RspDoorSensorInfoBean bean);
        void stopDoorSensorBle();
        void netFail(String msg);
        void backFail(String msg);
        /**
         * Starts removal of the sensor with this id. The server's data and magnetVar then come
         * back through netDelSuccess, and the final result through netDelMagnetResult.
         */
        void delController(long lockMagnetId);
        void netDelSuccess(String data, long magnetVar);
        void netDelMagnetResult(int result);
    }
}
