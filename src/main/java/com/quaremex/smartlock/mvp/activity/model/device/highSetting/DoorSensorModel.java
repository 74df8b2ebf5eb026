/*
 * Starts three door-sensor requests through NetManager.doHttpPostRequest and reports each result
 * to the presenter given at construction. The Back base sends thrown errors to netFail and failed
 * RspBeans to backFail. unbindMagnet hands the presenter two fields of its reply.
 * unbindMagnetResult passes back the result code it sent, once the server accepts it.
 */
package com.quaremex.smartlock.mvp.activity.model.device.highSetting;

import android.content.Context;

import com.quaremex.smartlock.bean.RequestBean.ReqDoorSensorInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUnbindMagnetResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDoorSensorInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspUnbindMagnetBean;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.DoorSensorContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

/** Door-sensor requests; each reply goes back to the presenter. */
public class DoorSensorModel implements DoorSensorContract.Model {
    /**
     * Set once in the constructor; the Context argument is not kept.
     */
    private DoorSensorContract.Presenter mPresenter;

    public DoorSensorModel(Context context, DoorSensorContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
            mPresenter.netFail(throwable.getMessage());
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
            mPresenter.backFail(msg);
        }
    }

    @Override
    public void doorSensorInfo(ReqDoorSensorInfoBean bean) {
        NetManager.doHttpPostRequest(Network.api().doorSensorInfo(bean), new Back<RspDoorSensorInfoBean>() {
            @Override
            public void success(RspDoorSensorInfoBean data) {
                mPresenter.doorSensorInfoResult(data);
            }
        });
    }

    @Override
    public void unbindMagnet(ReqUnbindMagnetBean bean) {
        NetManager.doHttpPostRequest(Network.api().unbindMagnet(bean), new Back<RspUnbindMagnetBean>() {
            @Override
            public void success(RspUnbindMagnetBean data) {
                // Only the ctext and magnet value of the reply go on, not the whole
                // RspUnbindMagnetBean.
                mPresenter.netDelSuccess(data.getCtext(), data.getMagnetVar());
            }
        });
    }

    /**
     * bean is final so the anonymous callback can read it after the request completes.
     */
    @Override
    public void unbindMagnetResult(final ReqUnbindMagnetResultBean bean) {
        NetManager.doHttpPostRequest(Network.api().unbindMagnetResult(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // Reports the result from the request, not from the reply, which is an
                // EmptyResponse; for example, a bean sent with result 1 yields
                // netDelMagnetResult(1) once the server answers with success.
                mPresenter.netDelMagnetResult(bean.getResult());
            }
        });
    }
}
