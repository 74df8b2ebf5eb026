/*
 * Declares three firmware calls: getVersion, downloadFirmwareVersion and
 * startUpgradeFirmwareRevision. Each returns an Observable of RspBean whose payload feeds the
 * matching View success callback. The last returns EmptyResponse, so its View callback takes no
 * argument.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.highSetting;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;

import io.reactivex.Observable;

public interface VersionUpdateContract {
    interface Model {
        Observable<RspBean<RspGetFirmwareRevisionBean>> getVersion(long lockId, int forWhat);
        Observable<RspBean<RspDownloadFirmwareVersionBean>> downloadFirmwareVersion(ReqDownloadFirmwareVersionBean bean);
        Observable<RspBean<EmptyResponse>> startUpgradeFirmwareRevision(ReqStartUpgradeFirmwareRevisionBean bean);
    }

    interface View extends BaseView {
        void getVersionSuccess(RspGetFirmwareRevisionBean bean);
        void downloadFirmwareVersionSuccess(RspDownloadFirmwareVersionBean bean);
        void startUpgradeFirmwareRevisionOnSuccess();
    }

    interface Presenter {
        /**
         * Adds a showLoading flag that Model.getVersion lacks, so loading feedback is the
         * presenter's choice and not part of the request.
         */
        void getVersion(long lockId, int forWhat, boolean showLoading);
        void downloadFirmwareVersion(ReqDownloadFirmwareVersionBean bean);
        void startUpgradeFirmwareRevision(ReqStartUpgradeFirmwareRevisionBean bean);
    }
}
