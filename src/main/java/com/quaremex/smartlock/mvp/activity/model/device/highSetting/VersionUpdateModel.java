/*
 * Sends the firmware requests for a lock. getVersion builds its own request from a lock id and a
 * forWhat code, while the download and start calls forward a ready-made bean. All three return the
 * Network.api() Observable as is for the caller to subscribe to.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RequestBean.ReqStartUpgradeFirmwareRevisionBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDownloadFirmwareVersionBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetFirmwareRevisionBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.VersionUpdateContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class VersionUpdateModel implements VersionUpdateContract.Model {
    @Override
    public Observable<RspBean<RspGetFirmwareRevisionBean>> getVersion(long lockId, int forWhat) {
        // Unlike the other methods, the request is assembled here, so callers pass plain values;
        // forWhat is copied through without any check on its range.
        ReqGetFirmwareRevisionBean bean = new ReqGetFirmwareRevisionBean();
        bean.setLockId(lockId);
        bean.setForWhat(forWhat);
        return Network.api().getFirmwareRevision(bean);
    }

    @Override
    public Observable<RspBean<RspDownloadFirmwareVersionBean>> downloadFirmwareVersion(ReqDownloadFirmwareVersionBean bean) {
        return Network.api().downloadFirmwareVersion(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> startUpgradeFirmwareRevision(ReqStartUpgradeFirmwareRevisionBean bean) {
        // Replies with EmptyResponse only, so the caller learns success or failure from the
        // RspBean wrapper alone.
        return Network.api().startUpgradeFirmwareRevision(bean);
    }
}
