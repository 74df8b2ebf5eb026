/*
 * Registers a gateway under a home on the server from its serial number and gives the view the id
 * the server returns. bindGateway checks for a view and a network, builds a ReqBindGatewayBean
 * from the serial and a home id, and posts it. Each callback hides loading and then reports
 * success, a server message or an exception.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBindGatewayBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.BindGateWayContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.BindGateWayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

/** Binds a gateway to the account by its serial number; the server returns the gateway id. */
public class BindGateWayPresenter extends BasePresenter<BindGateWayContract.View> implements BindGateWayContract.Presenter {
    /**
     * Used only for the network check and the toast.
     */
    private Context mContext;
    private BindGateWayContract.Model mModel = new BindGateWayModel();

    public BindGateWayPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void bindGateway(String sn, Long homeId) {
        // With no view nothing happens, not even the network toast.
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        ReqBindGatewayBean bean = new ReqBindGatewayBean();
        bean.setSn(sn);
        // homeId is boxed so that callers can omit it. For example, bindGateway(sn, null) sends
        // SaveUtil.loadHomeId(), while bindGateway(sn, 7L) sends 7.
        bean.setHomeId(homeId != null ? homeId : SaveUtil.loadHomeId());
        // The callback is typed Long, so the view receives the gateway id as the server returns
        // it, unchanged.
        NetManager.doHttpPostRequest(mModel.bindGateway(bean), new NetCallBack<Long>() {
            @Override
            public void success(Long gatewayId) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onSuccess(gatewayId);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(msg);
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            }
        });
    }
}
