/*
 * Fetches the list of gateway models from the server and gives it to the attached view, with
 * showLoading before the request and hideLoading in every callback. loadGatewayList checks for a
 * view and a network first. The model builds the request from an empty ReqLoadGatewayListBean, and
 * NetManager sends it. Each callback checks mView again, because the view may detach while the
 * request is still running.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewayListBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.AddGatewayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/** Loads the gateway models that can be added. */
public class AddGatewayPresenter extends BasePresenter<AddGatewayContract.View> implements AddGatewayContract.Presenter {
    /**
     * Used only for the network check and the toast.
     */
    private Context mContext;
    private AddGatewayContract.Model mModel = new AddGatewayModel();

    public AddGatewayPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadGatewayList() {
        // Returning early with no view means showLoading is never started without a view to hide
        // it.
        if (!isViewAttached()) return;
        // With no network, nothing is sent and showLoading is skipped, so the toast is the only
        // feedback.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        NetManager.doHttpPostRequest(mModel.loadGatewayList(new ReqLoadGatewayListBean()), new NetCallBack<List<RspLoadGatewayListBean>>() {
            @Override
            public void success(List<RspLoadGatewayListBean> list) {
                // If the view detached mid-request, the result is dropped.
                if (mView != null) {
                    mView.hideLoading();
                    mView.onSuccess(list);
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
