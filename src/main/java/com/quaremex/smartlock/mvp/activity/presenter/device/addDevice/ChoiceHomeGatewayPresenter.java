/*
 * Loads the gateways that belong to one home and passes the list to the view. loadGatewaysOfHome
 * returns early when no view is attached or the network is down. Otherwise it shows loading and
 * posts a ReqLoadGatewaysOfHomeBean carrying the home id. The three callbacks each hide loading
 * and then report the list, a server message or an exception, and each checks mView again because
 * the request may outlive the view.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.addDevice;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLoadGatewaysOfHomeBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.mvp.activity.model.device.addDevice.ChoiceHomeGatewayModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/** Loads the gateways of a home. */
public class ChoiceHomeGatewayPresenter extends BasePresenter<ChoiceHomeGatewayContract.View> implements ChoiceHomeGatewayContract.Presenter {
    /**
     * Used only for the network check and the toast.
     */
    private Context mContext;
    private ChoiceHomeGatewayContract.Model mModel = new ChoiceHomeGatewayModel();

    public ChoiceHomeGatewayPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void loadGatewaysOfHome(long homeId) {
        // Without a view the method does nothing, so no loading state is left open.
        if (!isViewAttached()) return;
        // No network: only a toast, and the request is not sent.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        ReqLoadGatewaysOfHomeBean bean = new ReqLoadGatewaysOfHomeBean();
        bean.setHomeId(homeId);
        NetManager.doHttpPostRequest(mModel.loadGatewaysOfHome(bean), new NetCallBack<List<RspGatewaysOfHomeBean>>() {
            @Override
            public void success(List<RspGatewaysOfHomeBean> list) {
                if (mView != null) {
                    // hideLoading runs before onSuccess, so the view gets the list with loading
                    // already cleared.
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
