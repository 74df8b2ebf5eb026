/*
 * Loads a home's devices by posting the request bean through NetManager and passing the list to
 * the view. Failures are left to ViewCallBack's default handling.
 */
package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqDeviceListBean;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;
import com.quaremex.smartlock.mvp.frags.contract.main.DeviceContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

import java.util.List;

/** The devices of a home (optionally of one type). */
public class DevicePresenter extends BasePresenter<DeviceContract.View> {

    private final Context mContext;

    public DevicePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * No loading popup is shown, and the filter, such as the home or device type, is whatever the
     * caller put into the bean.
     */
    public void getDeviceList(ReqDeviceListBean bean) {
        NetManager.doHttpPostRequest(Network.api().getDeviceList(bean), new ViewCallBack<List<ResDeviceBean>>(this) {
            @Override
            protected void onSuccess(List<ResDeviceBean> data) {
                mView.getDeviceListOnSuccess(data);
            }
        });
    }
}
