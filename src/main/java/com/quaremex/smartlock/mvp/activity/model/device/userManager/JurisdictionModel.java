/*
 * A stateless bridge from JurisdictionContract.Model to Network.api(). Each method hands its bean
 * to the endpoint of the same name and returns the Observable untouched, leaving callbacks to
 * JurisdictionPresenter via NetManager.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.JurisdictionContract;
import com.quaremex.smartlock.net.Network;

import io.reactivex.Observable;

public class JurisdictionModel implements JurisdictionContract.Model {

    @Override
    public Observable<RspBean<RspUpdateGroupBean>> updateGroup(ReqUpdateGroupBean bean) {
        return Network.api().updateGroup(bean);
    }

    @Override
    public Observable<RspBean<EmptyResponse>> updateGroupResult(ReqUpdateGroupResultBean bean) {
        // The result call brings no data back, which is why it returns EmptyResponse inside
        // RspBean.
        return Network.api().updateGroupResult(bean);
    }
}
