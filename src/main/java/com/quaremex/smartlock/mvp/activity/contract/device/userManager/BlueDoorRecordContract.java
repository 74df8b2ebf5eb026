/*
 * Declares the contract for listing Bluetooth-key door-opening records. The Model method returns
 * nothing, so the list comes back through getBlueOpenRecordSuccess, which the Presenter and the
 * View both declare with the same response bean.
 */
package com.quaremex.smartlock.mvp.activity.contract.device.userManager;

import com.quaremex.smartlock.base.BaseNetPresenter;
import com.quaremex.smartlock.base.BaseView;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueDoorRecordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueDoorRecordBean;

/**
 * 蓝牙钥匙开门记录
 */
public interface BlueDoorRecordContract {
    interface Model{
        void getBlueOpenRecord(ReqBlueDoorRecordBean bean);
    }

    interface View extends BaseView {
        void getBlueOpenRecordSuccess(RspBlueDoorRecordBean bean);//列表条目数据
    }

    interface Presenter extends BaseNetPresenter {
        void getBlueOpenRecord(ReqBlueDoorRecordBean bean);//获取蓝牙钥匙开门记录列表
        void getBlueOpenRecordSuccess(RspBlueDoorRecordBean bean);//列表条目数据
    }
}
