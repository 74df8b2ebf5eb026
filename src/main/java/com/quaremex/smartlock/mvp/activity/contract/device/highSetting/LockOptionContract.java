/*
 * Declares only a View and a Presenter, a subset of LockHighSettingContract's, for getting
 * settings, updating one and reporting the update result, with the same BLE loading and failure
 * hooks.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;

/** Lock options; the model is LockHighSettingContract.Model. */
public interface LockOptionContract {
    interface View extends BaseView {
        /**
         * Same parameter shape as LockHighSettingContract.View.getSettingSuccess, with the boolean
         * named isRefresh here.
         */
        void getSettingSuccess(RspGetSettingBean bean, boolean isRefresh, int bleConnected);
        void updateSettingSuccess(RspUpdateSettingBean bean);
        void updateSettingResultSuccess();
        void showBleConnectLoading();
        void hideBleConnectLoading();
        void showBleConnectFail();
    }

    interface Presenter {
        void getSetting();
        void updateSetting(ReqUpdateSettingBean bean, int type);
        void updateSettingResult(ReqUpdateSettingResultBean bean);
    }
}
