package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MsgContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;

import java.util.List;

/** One message tab (its label names the kind of message) and its paging. */
public class MsgPresenter extends BasePresenter<MsgContract.View> {

    private final Context mContext;
    private final String mLabel;

    public MsgPresenter(Context context, String label) {
        this.mContext = context;
        this.mLabel = label;
    }

    /** isFlush: the list replaces what is shown (true) or is appended to it (false). */
    public void getMessage(ReqHomeReMessageBean bean, boolean isFlush) {
        LogUtil.d("MsgPresenter", mLabel + " getMessage " + bean.getTime());
        NetManager.doHttpPostRequest(Network.api().getMessageList(bean), new ViewCallBack<List<ResMessageListBean>>(this) {
            @Override
            protected void onSuccess(List<ResMessageListBean> data) {
                mView.getMessageOnSuccess(data, isFlush);
            }
        });
    }
}
