/*
 * Lists a lock user's ID cards and deletes one in three steps across the server and the lock.
 * deleteIDCard asks the server for the ctext, sends it to the lock over Bluetooth and remembers
 * the card in mDelCardId. The lock's answer arrives as an EventBus BleBean in onEventMsg, which
 * calls deleteIDCardResult; that method reports the lock's result to the server and resets
 * mDelCardId. A timeout or failed-connection event instead resets mDelCardId and shows a message.
 * Replies go through ViewCallBack, which is given this presenter.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.base.ViewCallBack;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteIDCardResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockIDCardBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockIDCardBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelCardBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.CardManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.CardManagerModel;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/** Card delete: server deleteIDCard gives the ctext, the lock answers BLE_DEL_CARD, the result goes back. */
@BindEventBus
public class CardManagerPresenter extends BasePresenter<CardManagerContract.View> implements CardManagerContract.Presenter {
    /**
     * The model only builds the request objects, and NetManager posts whatever it returns.
     */
    private CardManagerContract.Model mModel = new CardManagerModel();
    private long mLockId;
    private long mLockUserId;
    /** Card whose deletion waits for the lock, 0 while none. */
    private long mDelCardId;

    public CardManagerPresenter(long lockId, long lockUserId) {
        mLockId = lockId;
        mLockUserId = lockUserId;
    }

    @Override
    public void getLockIDCard() {
        if (!isViewAttached()) return;
        mView.showLoading();
        ReqGetLockIDCardBean bean = new ReqGetLockIDCardBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        // onSuccess only forwards the list to the view.
        NetManager.doHttpPostRequest(mModel.getLockIDCard(bean), new ViewCallBack<List<RspGetLockIDCardBean>>(this) {
            @Override
            protected void onSuccess(List<RspGetLockIDCardBean> list) {
                mView.getLockIDCardOnSuccess(list);
            }
        });
    }

    @Override
    public void deleteIDCard(long cardId) {
        if (!isViewAttached()) return;
        mView.showLoading();
        ReqDeleteIDCardBean bean = new ReqDeleteIDCardBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setCardId(cardId);
        NetManager.doHttpPostRequest(mModel.deleteIDCard(bean), new ViewCallBack<RspEncryptForLockBean>(this) {
            @Override
            protected void onSuccess(RspEncryptForLockBean data) {
                // loading again until the lock has answered
                mView.showLoading();
                // The card id is stored before the Bluetooth send, because the lock's answer is
                // used only for its result. deleteIDCardResult then pairs that result with this
                // stored id.
                mDelCardId = cardId;
                BleManager.getManager().sendDelCard(data.getCtext());
            }
        });
    }

    /**
     * Reads mDelCardId into the request and resets it to 0 before posting. From then on onEventMsg
     * ignores further lock events. Example: deleting card 42 when the lock answers with result 1
     * posts cardId 42 and result 1, after which mDelCardId is 0.
     */
    @Override
    public void deleteIDCardResult(int result) {
        if (!isViewAttached()) return;
        mView.showLoading();
        ReqDeleteIDCardResultBean bean = new ReqDeleteIDCardResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setCardId(mDelCardId);
        bean.setResult(result);
        mDelCardId = 0;
        NetManager.doHttpPostRequest(mModel.deleteIDCardResult(bean), new ViewCallBack<EmptyResponse>(this) {
            @Override
            protected void onSuccess(EmptyResponse data) {
                // Passes the lock's result rather than the server reply, so the view learns
                // whether the lock actually removed the card.
                mView.deleteIDCardResultOnSuccess(result);
            }
        });
    }

    /**
     * Runs on the main thread for every posted BleBean. The mDelCardId guard makes it ignore all
     * events while no deletion is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(BleBean bean) {
        if (mDelCardId == 0) return;
        if ("BLE_DEL_CARD".equals(bean.getCmd())) {
            LogUtil.d("L-WL", "删除门卡结果：" + bean.getT());
            // For this command the payload is cast to BleDelCardBean, and its result goes straight
            // to deleteIDCardResult.
            deleteIDCardResult(((BleDelCardBean) bean.getT()).getResult());
        } else if (bean.getCode() == 2 || ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != 1)) {
            // The lock did not answer in time, or could not be reached.
            mDelCardId = 0;
            if (mView != null) {
                mView.hideLoading();
                mView.showMsg("门锁连接超时，请靠近门锁重试");
            }
        }
    }
}
