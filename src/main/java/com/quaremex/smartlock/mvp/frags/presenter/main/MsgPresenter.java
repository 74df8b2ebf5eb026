package com.quaremex.smartlock.mvp.frags.presenter.main;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqHomeReMessageBean;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.bean.eventBean.MessagePostBean;
import com.quaremex.smartlock.mvp.frags.contract.main.MsgContract;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * One message tab (its label names the kind of message) and its paging. The device chosen in the
 * message centre (MessagePostBean for this tab's type) filters this tab's pages from then on.
 */
@BindEventBus
public class MsgPresenter extends BasePresenter<MsgContract.View> {

    private static final int PAGE_SIZE = 20;

    private final Context mContext;
    private final String mLabel;
    private Integer mType;
    private Long mLockId;

    public MsgPresenter(Context context, String label) {
        this.mContext = context;
        this.mLabel = label;
    }

    /** isFlush: the list replaces what is shown (true) or is appended to it (false). */
    public void getMessage(ReqHomeReMessageBean bean, boolean isFlush) {
        LogUtil.d("MsgPresenter", mLabel + " getMessage " + bean.getTime());
        mType = bean.getType();
        bean.setLockId(mLockId);
        NetManager.doHttpPostRequest(Network.api().getMessageList(bean), new ViewCallBack<List<ResMessageListBean>>(this) {
            @Override
            protected void onSuccess(List<ResMessageListBean> data) {
                mView.getMessageOnSuccess(data, isFlush);
            }
        });
    }

    /** A device picked (lock id -1: all devices) or a tab shown after picking one: reload this tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePost(MessagePostBean post) {
        if (mType == null || mType != post.getType()) return;
        mLockId = post.getLockId() == null || post.getLockId() == -1 ? null : post.getLockId();
        ReqHomeReMessageBean bean = new ReqHomeReMessageBean();
        bean.setHomeId(post.getHomeId());
        bean.setType(mType);
        bean.setSize(PAGE_SIZE);
        getMessage(bean, true);
    }
}
