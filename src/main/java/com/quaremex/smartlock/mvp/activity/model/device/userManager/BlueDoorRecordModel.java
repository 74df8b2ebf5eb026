/*
 * Fetches the Bluetooth door-open record for the presenter given at construction. It pushes the
 * outcome back to that presenter through a callback instead of returning an Observable.
 */
package com.quaremex.smartlock.mvp.activity.model.device.userManager;

import com.quaremex.smartlock.bean.RequestBean.ReqBlueDoorRecordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueDoorRecordBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueDoorRecordContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.ToastUtil;

public class BlueDoorRecordModel implements BlueDoorRecordContract.Model {
    private BlueDoorRecordContract.Presenter mPresenter;

    public BlueDoorRecordModel(BlueDoorRecordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getBlueOpenRecord(ReqBlueDoorRecordBean bean) {
        NetManager.doHttpPostRequest(Network.api().getBlueOpenRecord(bean), new NetCallBack<RspBlueDoorRecordBean>() {
            @Override
            public void success(RspBlueDoorRecordBean data) {
                // Success and both failure paths end in this same presenter method, with null
                // standing for failure, so the presenter must handle a null record.
                mPresenter.getBlueOpenRecordSuccess(data);
            }

            @Override
            public void fail(Throwable throwable) {
                // A transport failure shows the throwable's message as a toast; backFail below
                // shows the server's message instead.
                ToastUtil.showToast(throwable.getMessage());
                mPresenter.getBlueOpenRecordSuccess(null);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                ToastUtil.showToast(msg);
                mPresenter.getBlueOpenRecordSuccess(null);
            }
        });
    }
}
