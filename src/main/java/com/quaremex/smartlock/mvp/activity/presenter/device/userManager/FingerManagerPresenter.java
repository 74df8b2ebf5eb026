/*
 * Lists a lock user's fingerprints, sorts them by type for the view, and deletes one through the
 * server and the lock. getFinger rebuilds mFingerprintIds, which maps each finger number to its
 * server id. deleteFingerprint looks the id up there, fetches the server ctext, sends it to the
 * lock and sets mWaitDelete once the server has answered. onEventMsg takes the lock's
 * BLE_DEL_FINGER answer and posts it through deleteFingerprintResult, which reloads the list on
 * server success. Every network failure goes through Back, which clears mWaitDelete so that a late
 * lock event is ignored.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteFingerprintResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockFingerprintBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockFingerprintBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelFingerBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.FingerManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.FingerManagerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fingerprints of a lock user (type 1 open, 2 fortify, 3 duress). Delete: server ctext -> BLE
 * 0x06 -> the lock's result -> deleteFingerprintResult.
 */
@BindEventBus
public class FingerManagerPresenter extends BasePresenter<FingerManagerContract.View> implements FingerManagerContract.Presenter {
    private Context mContext;
    private FingerManagerContract.Model mModel = new FingerManagerModel();
    /**
     * Boxed Longs that are passed straight into every request bean.
     */
    private Long mLockId;
    private Long mLockUserId;
    /** finger number -> fingerprint id, from the last getFinger */
    private Map<Integer, Long> mFingerprintIds = new HashMap<>();
    /**
     * Server id of the fingerprint being deleted, taken from mFingerprintIds. It is 0 when the
     * finger number was not in the last loaded list.
     */
    private long mDelFingerprintId;
    /**
     * Set only after the server returns the ctext. It is cleared on the lock's answer, on a failed
     * connection, or on any network failure, and onEventMsg does nothing while it is false.
     */
    private boolean mWaitDelete;

    public FingerManagerPresenter(Context context, Long lockId, Long lockUserId) {
        mContext = context;
        mLockId = lockId;
        mLockUserId = lockUserId;
    }

    /**
     * Shared failure handling for all three requests, so subclasses supply only success. Both
     * failure paths end the wait for the lock and hide loading. backFail shows the server's
     * message, while fail passes the throwable to the view's onError.
     */
    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void backFail(RspBean rspBean, String msg) {
            mWaitDelete = false;
            if (mView != null) {
                mView.hideLoading();
                mView.showMsg(msg);
            }
        }

        @Override
        public void fail(Throwable e) {
            mWaitDelete = false;
            if (mView != null) {
                mView.hideLoading();
                mView.onError(e);
            }
        }
    }

    @Override
    public void getFinger() {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        mView.showLoading();
        ReqGetLockFingerprintBean bean = new ReqGetLockFingerprintBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        NetManager.doHttpPostRequest(mModel.getLockFingerprint(bean), new Back<List<RspGetLockFingerprintBean>>() {
            @Override
            public void success(List<RspGetLockFingerprintBean> data) {
                if (mView == null) return;
                mView.hideLoading();
                // Cleared before refilling, so the ids of fingerprints deleted since the last load
                // can no longer be looked up.
                mFingerprintIds.clear();
                List<FingerNameAndNumBean> all = new ArrayList<>();
                List<FingerNameAndNumBean> open = new ArrayList<>();
                // Defaults handed to the view when the list has no type 2 or no type 3 finger.
                // Found fingers are built with 1 as the last argument instead of 0.
                FingerNameAndNumBean fortify = new FingerNameAndNumBean(0, "", 0);
                FingerNameAndNumBean stress = new FingerNameAndNumBean(0, "", 0);
                // Every finger goes into all. A finger of type 2 or 3 replaces the single fortify
                // or stress slot, so if several share a type the last one wins. Every other type,
                // 1 included, goes to open. Example: types [1, 2, 1] give an open list of two
                // fingers, fortify set to the second finger, and stress left as the placeholder.
                for (RspGetLockFingerprintBean finger : data) {
                    // If two entries share a finger number, the later id replaces the earlier one.
                    mFingerprintIds.put(finger.getFingerNum(), finger.getFingerprintId());
                    FingerNameAndNumBean bean = new FingerNameAndNumBean(finger.getFingerNum(), "", 1);
                    all.add(bean);
                    if (finger.getType() == 2) {
                        fortify = bean;
                    } else if (finger.getType() == 3) {
                        stress = bean;
                    } else {
                        open.add(bean);
                    }
                }
                // The view receives all four results on every load, even when they are empty or
                // placeholders.
                mView.getFingerOnSuccess(all);
                mView.showFortifyFinger(fortify);
                mView.showStressFinger(stress);
                mView.showOpenFinger(open);
            }
        });
    }

    @Override
    public void deleteFingerprint(FingerNameAndNumBean finger) {
        // A missing entry becomes 0 instead of failing on a null unboxing, and the request is
        // still posted with the finger number.
        Long id = mFingerprintIds.get(finger.getNum());
        mDelFingerprintId = id == null ? 0 : id;
        ReqDeleteFingerprintBean bean = new ReqDeleteFingerprintBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setFingerNum(finger.getNum());
        NetManager.doHttpPostRequest(mModel.deleteFingerprint(bean), new Back<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // The wait starts only after the server has answered, so BLE events that arrive
                // earlier are ignored.
                mWaitDelete = true;
                BleManager.getManager().sendDelFinger(data.getCtext());
            }
        });
    }

    @Override
    public void deleteFingerprintResult(final ReqDeleteFingerprintResultBean bean) {
        NetManager.doHttpPostRequest(mModel.deleteFingerprintResult(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                if (mView == null) return;
                mView.deleteFingerprintResultOnSuccess();
                // After the server stores the result, the list is reloaded so that mFingerprintIds
                // and the view match the server.
                getFinger();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        // Subscribes to any posted object and filters for BleBean itself. Events are also dropped
        // when no view is attached or no deletion is pending.
        if (!(object instanceof BleBean) || mView == null || !mWaitDelete) return;
        BleBean bean = (BleBean) object;
        if ("BLE_DEL_FINGER".equals(bean.getCmd())) {
            // Cleared first so that a repeated lock answer cannot post the result twice.
            mWaitDelete = false;
            int result = ((BleDelFingerBean) bean.getT()).getResult();
            ReqDeleteFingerprintResultBean resultBean = new ReqDeleteFingerprintResultBean();
            resultBean.setLockId(mLockId);
            resultBean.setLockUserId(mLockUserId);
            resultBean.setFingerprintId(mDelFingerprintId);
            resultBean.setResult(result);
            deleteFingerprintResult(resultBean);
            // Result 1 shows the success text and anything else the failure text. The message
            // appears at once, before the server call completes.
            mView.showMsg(result == 1 ? "删除成功" : "删除失败");
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != BleManager.BLE_STATUS_CONNECTED) {
            // Any connection status other than BleManager.BLE_STATUS_CONNECTED ends the wait, and
            // in that case no result is sent to the server.
            mWaitDelete = false;
            mView.showMsg("门锁蓝牙连接失败");
        }
    }
}
