/*
 * Fetches a lock's Bluetooth door-open records through the model and hands them to the view.
 * getBlueOpenRecord shows loading and starts the request, and the model answers through
 * getBlueOpenRecordSuccess. Whenever a view is attached, that callback ends the loading, but it
 * forwards only a non-null reply, so a failed request just clears the spinner.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueDoorRecordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueDoorRecordBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueDoorRecordContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.BlueDoorRecordModel;

public class BlueDoorRecordPresenter extends BasePresenter<BlueDoorRecordContract.View> implements BlueDoorRecordContract.Presenter {
    /**
     * The model is given this presenter so that it can call getBlueOpenRecordSuccess back when the
     * request ends.
     */
    private BlueDoorRecordContract.Model mModel = new BlueDoorRecordModel(this);

    @Override
    public void getBlueOpenRecord(ReqBlueDoorRecordBean bean) {
        if (mView != null) mView.showLoading();
        mModel.getBlueOpenRecord(bean);
    }

    /** bean is null when the request failed. */
    @Override
    public void getBlueOpenRecordSuccess(RspBlueDoorRecordBean bean) {
        if (mView == null) return;
        mView.hideLoading();
        if (bean != null) {
            mView.getBlueOpenRecordSuccess(bean);
        }
    }
}
