/*
 * Sends the add-card request and passes the server's ctext to BleManager.sendAddCard. addIDCard
 * needs an attached view and a network connection; without them it returns early, with a toast in
 * the network case. Loading shown before the request is hidden on success, on backFail after the
 * message is shown, and on fail after onError.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.card;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspAddIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.frags.contract.device.card.AddingCardContract;
import com.quaremex.smartlock.mvp.frags.model.device.card.AddingCardModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

public class AddingCardPresenter extends BasePresenter<AddingCardContract.View> implements AddingCardContract.Presenter {

    private Context mContext;

    /**
     * Every request goes through AddingCardModel, which returns Network.api().addIDCard.
     */
    private AddingCardContract.Model mModel = new AddingCardModel();

    public AddingCardPresenter(Context context) {
        this.mContext = context;
    }


    @Override
    public void addIDCard(ReqAddIDCardBean reqAddIDCardBean) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (mView != null)
            mView.showLoading();
        NetManager.doHttpPostRequest(mModel.addIDCard(reqAddIDCardBean), new NetCallBack<RspAddIDCardBean>() {
            @Override
            public void success(RspAddIDCardBean rspAddIDCardBean) {

                String ctext = rspAddIDCardBean.getCtext();
                // Nothing else is done with the reply. The view gets no success callback, only
                // hideLoading.
                BleManager.getManager().sendAddCard(ctext);
                if (mView != null) {
                    mView.hideLoading();
                }
            }

            @Override
            public void backFail(RspBean result, String message) throws Exception {
                // mView is checked again because it can be null by the time the reply arrives.
                if (mView != null) {
                    mView.showMsg(message);
                    mView.hideLoading();
                }
            }

            @Override
            public void fail(Throwable e) {
                if (mView != null) {
                    mView.onError(e);
                    mView.hideLoading();
                }
            }
        });
    }
}
