/*
 * Provides two pass-throughs to Network.api(): networking, with an RspEncryptForLockBean payload,
 * and networkingResult, with an EmptyResponse. Both return the Observable unchanged, so the
 * subscriber chooses threads, handles errors and decides when the second call follows the first.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingBean;
import com.quaremex.smartlock.bean.RequestBean.ReqNetworkingResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.GatewayNetContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class GatewayNetModel implements GatewayNetContract.Model {
    @Override
    public Observable<RspBean<RspEncryptForLockBean>> networking(ReqNetworkingBean bean) {
        return Network.api().networking(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> networkingResult(ReqNetworkingResultBean bean) {
        return Network.api().networkingResult(bean);
    }
}
