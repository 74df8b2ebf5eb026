/*
 * Unlike the Observable-returning models, it starts each request itself through
 * NetManager.doHttpPostRequest and pushes the outcome to the presenter it was built with. The
 * shared Back base sends every thrown error to netFail and every failed RspBean to backFail, so
 * each request supplies only its success branch.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqBindDoorSensorToLockBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBindDoorSensorToLockBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DoorSensorAddContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** Door-sensor binding requests; each reply goes back to the presenter. */
public class DoorSensorAddModel implements DoorSensorAddContract.Model {
    /**
     * The target of every callback; the Context constructor argument is not kept.
     */
    private DoorSensorAddContract.Presenter mPresenter;

    public DoorSensorAddModel(Context context, DoorSensorAddContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * An inner rather than static class, so each callback reads mPresenter of this model instance.
     */
    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
            // Passes only the Throwable's message, which Throwable.getMessage can return as null.
            mPresenter.netFail(throwable.getMessage());
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
            mPresenter.backFail(msg);
        }
    }

    @Override
    public void bindDoorSensorToLock(ReqBindDoorSensorToLockBean bean) {
        NetManager.doHttpPostRequest(Network.api().bindDoorSensorToLock(bean), new Back<RspBindDoorSensorToLockBean>() {
            @Override
            public void success(RspBindDoorSensorToLockBean data) {
                mPresenter.netBindDoorSensorToLockResult(data);
            }
        });
    }

    @Override
    public void bindDoorSensorResult(ReqBindDoorSensorResultBean bean) {
        NetManager.doHttpPostRequest(Network.api().bindDoorSensorResult(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mPresenter.netBindResultReturn();
            }
        });
    }
}
