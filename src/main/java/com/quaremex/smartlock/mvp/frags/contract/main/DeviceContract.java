/*
 * Callback for a device list loaded from the server.
 */
package com.quaremex.smartlock.mvp.frags.contract.main;

import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;

import java.util.List;

public interface DeviceContract {

    interface View extends BaseView {

        void getDeviceListOnSuccess(List<ResDeviceBean> list);
    }
}
