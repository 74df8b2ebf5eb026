/*
 * Loads the users of one lock from the server and runs a user sync that goes server, then lock,
 * then server. syncLockUser fetches a ciphertext, keeps it in mSyncHex and sends it over BLE. The
 * lock's reply arrives through onEventMsg, which hands it to syncLockUserResult; that method
 * compares the reply with mSyncHex, posts 1 or 0, and then reloads the list. All these steps share
 * mSyncing: it is set when the ciphertext goes out and cleared by the first reply, timeout, link
 * loss or request failure, so a lock answer is acted on at most once.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqSyncLockUserResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspSyncLockUserBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleSyncNewUserBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserManagerContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.UserManagerModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Users of a lock. Syncing (Wi-Fi locks whose users differ from the server): server ctext ->
 * BLE 0x29 -> the lock's result -> syncLockUserResult.
 */
@BindEventBus
public class UserManagerPresenter extends BasePresenter<UserManagerContract.View> implements UserManagerContract.Presenter {
    /**
     * Used only for the network check and the toast in ready().
     */
    private Context mContext;
    private UserManagerContract.Model mModel = new UserManagerModel();
    private Long mLockId;
    /**
     * True only between sending the sync ciphertext over BLE and the reply, timeout, link loss or
     * failure that ends it; onEventMsg ignores sync replies and timeouts while it is false.
     */
    private boolean mSyncing;
    /** The (U GT)* list sent with 0x29. */
    private String mSyncHex;

    public UserManagerPresenter(Context context, Long lockId) {
        mContext = context;
        mLockId = lockId;
    }

    /**
     * Returns false without showing loading when the view is detached or there is no network. When
     * it returns true, loading is showing, and the caller's success or failure path must hide it.
     */
    private boolean ready() {
        if (!isViewAttached()) return false;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return false;
        }
        mView.showLoading();
        return true;
    }

    /**
     * Shared failure handling for every request here. Because it is an inner class it can clear
     * mSyncing, so a failed sync request or result post leaves no sync pending.
     */
    private abstract class Back<T> implements NetCallBack<T> {
        @Override
        public void backFail(RspBean rspBean, String msg) {
            mSyncing = false;
            if (mView != null) {
                mView.hideLoading();
                mView.showMsg(msg);
            }
        }

        @Override
        public void fail(Throwable e) {
            mSyncing = false;
            if (mView != null) {
                mView.hideLoading();
                mView.onError(e);
            }
        }
    }

    @Override
    public void loadLockUser() {
        if (!ready()) return;
        ReqLockUserBean bean = new ReqLockUserBean();
        bean.setLockId(mLockId);
        NetManager.doHttpPostRequest(mModel.loadLockUser(bean), new Back<RspLockUserBean>() {
            @Override
            public void success(RspLockUserBean data) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.loadLockUserOnSuccess(data);
                }
            }
        });
    }

    @Override
    public void syncLockUser() {
        if (!ready()) return;
        ReqSyncLockUserBean bean = new ReqSyncLockUserBean();
        bean.setLockId(mLockId);
        // The loading from ready() stays up through the whole BLE exchange and is hidden only when
        // the result post in syncLockUserResult finishes.
        NetManager.doHttpPostRequest(mModel.syncLockUser(bean), new Back<RspSyncLockUserBean>() {
            @Override
            public void success(RspSyncLockUserBean data) {
                // mSyncing and mSyncHex are set together, so whenever onEventMsg sees mSyncing
                // true, mSyncHex holds the pairs that were sent.
                mSyncing = true;
                mSyncHex = data.getCtext();
                BleManager.getManager().sendSyncNewUser(mSyncHex);
            }
        });
    }

    /** @param lockResult the lock's reply DATA to 0x29: (U GT)* of all its users; synced when it holds every pair sent */
    @Override
    public void syncLockUserResult(String lockResult) {
        // Each 4-character pair of mSyncHex must appear at some 4-aligned offset of lockResult,
        // compared case-insensitively, and one missing pair makes the result 0. For example, sent
        // "0A010B02" with reply "0b020a01ffff" gives 1, while reply "0a01" gives 0. An empty reply
        // matches nothing, so any sent pair gives 0, and characters past the last full group of
        // four are ignored on both sides.
        int synced = 1;
        for (int i = 0; i + 4 <= mSyncHex.length(); i += 4) {
            boolean found = false;
            for (int j = 0; j + 4 <= lockResult.length(); j += 4) {
                found |= lockResult.regionMatches(true, j, mSyncHex, i, 4);
            }
            if (!found) synced = 0;
        }
        // Copied into a final local so the anonymous callback can read it.
        final int result = synced;
        ReqSyncLockUserResultBean bean = new ReqSyncLockUserResultBean();
        bean.setLockId(mLockId);
        bean.setResult(result);
        // There is no ready() call here, so this posts without a network check, while the loading
        // shown by syncLockUser is still up.
        NetManager.doHttpPostRequest(mModel.syncLockUserResult(bean), new Back<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showMsg(result == 1 ? "同步成功" : "同步失败");
                // Reloads the list so the view reflects the lock after the sync; this shows
                // loading again through ready().
                loadLockUser();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        // EventBus delivers every posted object here on the main thread. Only BleBean events are
        // handled, and none once the view is detached.
        if (!(object instanceof BleBean) || mView == null) return;
        BleBean bean = (BleBean) object;
        if ("BLE_SYNC_NEW_USER".equals(bean.getCmd()) && mSyncing) {
            // Cleared before posting so that a later reply or timeout for the same command cannot
            // post a second result.
            mSyncing = false;
            syncLockUserResult(((BleSyncNewUserBean) bean.getT()).getData());
        } else if (bean.getCode() == 2 && mSyncing) {
            // the lock did not answer 0x29 in time: it holds none of the pairs sent
            mSyncing = false;
            syncLockUserResult("");
        } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(bean.getCmd())) {
            int status = ((BleBaseConnectBean) bean.getT()).getConnectStatus();
            if (status == BleManager.BLE_STATUS_CONNECTED) {
                mView.hideBleConnectLoading();
            } else if (status == BleManager.BLE_STATUS_CONNECTING) {
                mView.showBleConnectLoading();
            }
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(bean.getCmd())
                && ((BleOnceAppConnectBean) bean.getT()).getConnectStatus() != BleManager.BLE_STATUS_CONNECTED) {
            // Losing the link mid-sync ends the sync without posting a result, so the server is
            // told nothing about it.
            if (mSyncing) {
                mSyncing = false;
                mView.hideLoading();
            }
            mView.showBleConnectFail();
        }
    }
}
