/*
 * Declares the Model, View and Presenter roles for the install-option screen. encryptForLock is
 * the only Model method that returns an Observable for the caller to subscribe to. The other four
 * Model methods return nothing. Their replies come back through Presenter callbacks:
 * updateSettingSuccess, updateSettingResultSuccess, netResetSuccess and
 * netUpdateInstallSettingSuccess, with netFail and backFail carrying error messages. The presenter
 * then reports to the View through its per-setting success and fail methods.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqResetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateInstallSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateSettingResultBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspResetBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateSettingBean;

import io.reactivex.Observable;

public interface InstallOptionContract {
    interface Model {
        Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean);
        /**
         * Returns void; the reply arrives later as Presenter.updateSettingSuccess, with this
         * request's type and value passed back beside the response.
         */
        void updateSetting(ReqUpdateSettingBean bean);
        void updateSettingResult(ReqUpdateSettingResultBean bean);
        void resetSetting(ReqResetBean bean);
        void updateInstallSetting(ReqUpdateInstallSettingBean bean);
    }

    interface View extends BaseView {
        /**
         * Takes both the setting type and the value tried, so one failure callback can serve every
         * kind of setting.
         */
        void updateSettingFail(int type, int value);
        void updateOpenDirectionSuccess(int result);
        void updateLockIntensitySuccess(int result);
        void updateLockBodyTypeSuccess(int result);
        void updateLockStopTimerSuccess(int result);
        void updatePositionCorrectionSuccess();
        void updatePositionCorrectionFail();
        void updateAutoLockSuccess(int result);
        void updateInsuranceDetectSuccess(int result);
        void showBleConnectLoading();
        void hideBleConnectLoading();
        void showBleConnectFail();
        void netResetSuccess(RspResetBean bean);
        void bleResetSuccess(String result);
    }

    interface Presenter extends BaseNetPresenter {
        void updateInstallOption(long lockId, String value, int settingType, int result);
        void updateSetting(int settingType, int value);
        void updateSettingSuccess(int type, int value, RspUpdateSettingBean bean);
        void updateSettingResultSuccess(int type, int result);
        void netUpdateInstallSetting(int type, int value);
        void netUpdateInstallSettingSuccess();
        void updatePositionCorrection();
        void updateVideo(int result);
        void updateLockTurnsCheck(int result);
        void reset();
        void netResetSuccess(RspResetBean bean);
        void netFail(String msg);
        void backFail(String msg);
        void setBleInsuranceDetect(int result);
    }
}
