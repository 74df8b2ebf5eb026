/*
 * Exposes one request, encryptForLock, by forwarding the bean to Network.api() and returning its
 * Observable; the same call exists in LockHighSettingModel and UserSettingModel.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.WirelessNetWorkContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class WirelessNetWorkModel implements WirelessNetWorkContract.Model {
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> encryptForLock(ReqEncryptForLockBean bean) {
        return Network.api().encryptForLock(bean);
    }
}
