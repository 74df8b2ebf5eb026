/*
 * Fetches the list of help videos from the server and hands it unchanged to the view.
 */
package com.quaremex.smartlock.mvp.activity.presenter.mine;

import android.content.Context;

import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.BaseReqBean;
import com.quaremex.smartlock.bean.RespondBean.RspVideoHelpBean;
import com.quaremex.smartlock.mvp.activity.contract.mine.VideoHelpContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;

import java.util.List;

public class VideoHelpPresenter extends BasePresenter<VideoHelpContract.View> {

    private final Context mContext;

    public VideoHelpPresenter(Context context) {
        this.mContext = context;
    }

    public void getVideoHelpList() {
        // The request body is an anonymous BaseReqBean that adds no fields of its own.
        NetManager.doHttpPostRequest(Network.api().getVideoHelpList(new BaseReqBean() {
        }), new ViewCallBack<List<RspVideoHelpBean>>(this) {
            @Override
            protected void onSuccess(List<RspVideoHelpBean> data) {
                // The list is passed on as received, with no filtering or sorting.
                mView.showVideoList(data);
            }
        });
    }
}
