/*
 * Reports the lock's add-card result to the server. The presenter checks that a view is attached
 * and that the device has a network, then shows loading and sends the bean through
 * CardMessageModel and NetManager. Every outcome, whether success, server rejection or transport
 * error, hides the loading first and then tells the view, as long as the view is still set.
 */
package com.quaremex.smartlock.mvp.frags.presenter.device.card;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.device.card.CardMessageContract;
import com.quaremex.smartlock.mvp.frags.model.device.card.CardMessageModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

/** Reports the lock's add-card result and the card's name to the server. */
public class CardMessagePresenter extends BasePresenter<CardMessageContract.View> implements CardMessageContract.Presenter {
    private Context mContext;
    private CardMessageContract.Model mModel = new CardMessageModel();

    public CardMessagePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void addIDCardResult(ReqAddIDCardResultBean bean) {
        // With no attached view nothing runs, so the request is never sent without a way to show
        // its result.
        if (!isViewAttached()) return;
        // Connectivity is checked before loading is shown, so the offline case only shows a toast
        // and leaves no spinner to dismiss.
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        NetManager.doHttpPostRequest(mModel.addIDCardResult(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                // mView can be null here if the view detached while the request was in flight. In
                // that case the reply is dropped.
                if (mView != null) {
                    mView.hideLoading();
                    mView.addIDCardResultOnSuccess(data);
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                // A server rejection passes only its message string to the view. The RspBean is
                // not used.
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
