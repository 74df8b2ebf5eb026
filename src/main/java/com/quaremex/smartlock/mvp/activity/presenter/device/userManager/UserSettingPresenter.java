/*
 * Runs the settings calls for one lock user: nickname, message display, open confine, group,
 * deletion, super-admin candidates, user details, and the lock's finger and password state. Server
 * calls go through request(), which checks the network, can show loading, and routes every failure
 * to netFail. For changes the lock must apply, the server's ciphertext is sent over BLE and a wait
 * flag is set; onEventMsg then takes the matching lock reply, clears the flag and posts the result
 * back. mLockId, mLockUserId, mOpenConfine and mGroup hold the pending change between send and
 * reply, so only one lock change should be in flight at a time. Opening the finger, password or
 * card screens first makes sure the BLE link is up.
 */
package com.quaremex.smartlock.mvp.activity.presenter.device.userManager;

import android.content.Context;
import android.text.TextUtils;

import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockUserResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqEncryptForLockBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLockUserBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateGroupResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateNickNameBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateOpenConfineResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateShowMsgBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspDeleteLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspEncryptForLockBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateGroupBean;
import com.quaremex.smartlock.bean.RespondBean.RspUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.ble.BleBaseConnectBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelUserBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleUpdateGroupBean;
import com.quaremex.smartlock.bean.ble.BleUpdateOpenConfineBean;
import com.quaremex.smartlock.bean.eventBean.BleFingerNumsBean;
import com.quaremex.smartlock.bean.eventBean.BleUserInfoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.UserSettingContract;
import com.quaremex.smartlock.mvp.activity.model.device.userManager.UserSettingModel;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Settings of one lock user. Changes the lock must apply go server ctext -> BLE (0x07 open
 * confine, 0x20 group, 0x04 delete, 0x16 fingers) -> the lock's result -> the server's Result call.
 */
@BindEventBus
public class UserSettingPresenter extends BasePresenter<UserSettingContract.View> implements UserSettingContract.Presenter {
    /**
     * The screen to open once the BLE link is up. mSkip holds one of these values, and 0 means
     * nothing is pending.
     */
    private static final int SKIP_FINGER = 1;
    private static final int SKIP_PWD = 2;
    private static final int SKIP_CARD = 3;

    private Context mContext;
    /**
     * The model is given this presenter, and updateShowMsg leaves its request entirely to the
     * model.
     */
    private UserSettingContract.Model mModel = new UserSettingModel(this);
    private BleManager mBleManager = BleManager.getManager();
    /**
     * Set when a change starts and read when the lock's reply arrives, to build the result
     * request. A second change started before that reply overwrites them.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * The requested value, reported on success. On failure the view is sent 1 - mOpenConfine,
     * which treats the value as 0 or 1.
     */
    private int mOpenConfine;
    private int mGroup;
    /**
     * Each wait flag is set when its BLE command is sent and cleared by the matching reply, by
     * link loss, or by netFail for confine, group and delete. Replies that arrive while the flag
     * is false are dropped.
     */
    private boolean mWaitFingers;
    private boolean mWaitUserInfo;
    /**
     * The finger count from the last 0x16 reply, kept so the 0x17 reply can repeat it in its own
     * initBle call.
     */
    private int mFingerCount;
    private boolean mWaitConfine;
    private boolean mWaitGroup;
    private boolean mWaitDelete;
    private int mSkip;

    public UserSettingPresenter(Context context, int groupType) {
        mContext = context;
    }

    /**
     * When the view is detached or there is no network, this does nothing and never calls onData;
     * without network the user sees only a toast. onData runs only while a view is attached, so
     * its callbacks may use mView without a null check. Every failure goes to netFail and never to
     * onData's own failure methods.
     */
    private <T> void request(Observable<RspBean<T>> observable, boolean loading, final NetCallBack<T> onData) {
        if (!isViewAttached()) return;
        if (!StaticUtils.hasNetwork(mContext)) {
            ToastUtil.showLayoutToast(mContext, "网络异常,请检查网络");
            return;
        }
        if (loading) mView.showLoading();
        NetManager.doHttpPostRequest(observable, new NetCallBack<T>() {
            @Override
            public void success(T data) throws Exception {
                if (mView != null) onData.success(data);
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
                netFail(msg);
            }

            @Override
            public void fail(Throwable e) {
                netFail(e.getMessage());
            }
        });
    }

    /**
     * The failure methods are empty because request() never calls them, so subclasses only need to
     * write success.
     */
    private abstract static class Data<T> implements NetCallBack<T> {
        @Override
        public void fail(Throwable throwable) {
        }

        @Override
        public void backFail(RspBean rspBean, String msg) {
        }
    }

    /** A request failed: end the pending step and show why. */
    public void netFail(String msg) {
        // After this clear, a lock reply that arrives once a request has failed is ignored. The
        // finger and user-info waits and mSkip are left as they are.
        mWaitConfine = mWaitGroup = mWaitDelete = false;
        if (mView != null) {
            mView.hideLoading();
            mView.showMsg(msg);
        }
    }

    @Override
    public void updateShowMsg(long lockId, long lockUserId, int hide) {
        ReqUpdateShowMsgBean bean = new ReqUpdateShowMsgBean();
        bean.setLockId(lockId);
        bean.setLockUserId(lockUserId);
        bean.setShowMsg(hide);
        mModel.updateShowMsg(bean);
    }

    @Override
    public void netUpdateShowMsgSucc() {
        // The message is shown only while a view is attached.
        if (mView != null) mView.showMsg("设置成功");
    }

    @Override
    public void updateNickName(long lockId, long lockUserId, String nickName) {
        ReqUpdateNickNameBean bean = new ReqUpdateNickNameBean();
        bean.setLockId(lockId);
        bean.setLockUserId(lockUserId);
        bean.setNickName(nickName);
        request(mModel.updateNickName(bean), true, new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                mView.updateNickNameSuccess();
            }
        });
    }

    @Override
    public void updateOpenConfine(final ReqUpdateOpenConfineBean bean) {
        mLockId = bean.getLockId();
        mLockUserId = bean.getLockUserId();
        mOpenConfine = bean.getOpenConfine();
        request(mModel.updateOpenConfine(bean), true, new Data<RspUpdateOpenConfineBean>() {
            @Override
            public void success(RspUpdateOpenConfineBean data) {
                // The lock is contacted over BLE only when the caller says it has Bluetooth and
                // the server returned a ciphertext. Otherwise the change counts as done at once.
                if (bean.getHasBluetooth() == 1 && !TextUtils.isEmpty(data.getCtext())) {
                    mWaitConfine = true;
                    mBleManager.sendupdateOpenConfine(data.getCtext());
                } else {
                    // network channel: the server has passed it on to the lock
                    mView.updateOpenConfineResult(1, mOpenConfine);
                }
            }
        });
    }

    @Override
    public void updateOpenConfineResult(ReqUpdateOpenConfineResultBean bean) {
        // Loading is false because the loading from updateOpenConfine is still up. The view always
        // gets result 1 here, since onEventMsg calls this only for a lock result of 1 and posts
        // failures itself.
        request(mModel.updateOpenConfineResult(bean), false, new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.updateOpenConfineResult(1, mOpenConfine);
            }
        });
    }

    @Override
    public void updateGroup(long lockId, long lockUserId, int group) {
        mLockId = lockId;
        mLockUserId = lockUserId;
        mGroup = group;
        ReqUpdateGroupBean bean = new ReqUpdateGroupBean();
        bean.setLockId(lockId);
        bean.setLockUserId(lockUserId);
        bean.setGroupType(group);
        // Unlike confine and delete, every successful reply goes to the lock over BLE, with no
        // check for an empty ciphertext.
        request(mModel.updateGroup(bean), true, new Data<RspUpdateGroupBean>() {
            @Override
            public void success(RspUpdateGroupBean data) {
                mWaitGroup = true;
                mBleManager.sendUpdateGroup(data.getCtext());
            }
        });
    }

    /** @param result the lock's result (1 = changed) */
    @Override
    public void updateGroupResult(long lockUserId, long lockId, final int group, final int result) {
        // Parameters come in (lockUserId, lockId) order, the reverse of updateGroup.
        ReqUpdateGroupResultBean bean = new ReqUpdateGroupResultBean();
        bean.setLockId(lockId);
        bean.setLockUserId(lockUserId);
        bean.setGroupType(group);
        bean.setResult(result);
        request(mModel.updateGroupResult(bean), false, new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.hideLoading();
                // A failed lock result gets a message. A successful change to group 1 uses its own
                // view call, and any other group passes the group number on.
                if (result != 1) {
                    mView.showMsg("修改失败");
                } else if (group == 1) {
                    mView.updateGroupSuSuccess();
                } else {
                    mView.updateGroupSuccess(group);
                }
            }
        });
    }

    @Override
    public void deleteLockUser(ReqDeleteLockUserBean bean) {
        mLockId = bean.getLockId();
        mLockUserId = bean.getLockUserId();
        request(mModel.deleteLockUser(bean), true, new Data<RspDeleteLockUserBean>() {
            @Override
            public void success(RspDeleteLockUserBean data) {
                // An empty ciphertext means the server side is final. Otherwise the lock must
                // delete the user first and reply through onEventMsg.
                if (TextUtils.isEmpty(data.getCtext())) {
                    // network channel: the server has removed the user from the lock
                    mView.hideLoading();
                    mView.deleteLockUserResultOnSuccess();
                } else {
                    mWaitDelete = true;
                    mBleManager.sendDeleteUser(data.getCtext());
                }
            }
        });
    }

    @Override
    public void deleteLockUserResult(ReqDeleteLockUserResultBean bean) {
        // Loading is not shown again because the caller is already waiting.
        request(mModel.deleteLockUserResult(bean), false, new Data<EmptyResponse>() {
            @Override
            public void success(EmptyResponse data) {
                mView.deleteLockUserResultOnSuccess();
            }
        });
    }

    /** Users the super-admin role can be handed to. */
    @Override
    public void lockUser(long lockId) {
        ReqLockUserBean bean = new ReqLockUserBean();
        bean.setLockId(lockId);
        request(mModel.lockUser(bean), true, new Data<RspLockUserBean>() {
            @Override
            public void success(RspLockUserBean data) {
                mView.hideLoading();
                List<RspLockUserBean.LockUsersBean> list = new ArrayList<>();
                for (RspLockUserBean.LockUsersBean user : data.getLockUsers()) {
                    // Users whose group type is 1 are dropped, which leaves the others as
                    // candidates.
                    if (user.getGroupType() != 1) list.add(user);
                }
                mView.lockUserOnSuccess(list);
            }
        });
    }

    /** bean: 8-byte lock user id; the lock answers 0x16 with that user's finger numbers, 0x17 with its password state. */
    @Override
    public void encryptForLock(ReqEncryptForLockBean bean) {
        request(mModel.encryptForLock(bean), false, new Data<RspEncryptForLockBean>() {
            @Override
            public void success(RspEncryptForLockBean data) {
                // Both flags go up before either command is sent, and the same ciphertext is sent
                // for both. mFingerCount is not reset, so if the 0x17 reply arrives first, its
                // initBle call carries the count from an earlier 0x16 reply, or 0 if there was
                // none.
                mWaitFingers = mWaitUserInfo = true;
                mBleManager.sendGetFinger(data.getCtext());
                mBleManager.sendUserInfo(data.getCtext());
            }
        });
    }

    @Override
    public void getLockUser(ReqGetLockUserBean bean) {
        request(mModel.getLockUser(bean), true, new Data<RspGetLockUserBean>() {
            @Override
            public void success(RspGetLockUserBean data) {
                mView.hideLoading();
                mView.getLockUserOnSuccess(data);
            }
        });
    }

    @Override
    public void skipIDCard() {
        skip(SKIP_CARD);
    }

    @Override
    public void skipFinger() {
        skip(SKIP_FINGER);
    }

    @Override
    public void skipPWD() {
        skip(SKIP_PWD);
    }

    /** These screens talk to the lock, so the BLE link comes first. */
    private void skip(int what) {
        // When the link is not connected, the chosen screen waits in mSkip, and the ONCE_APP
        // connect-status event in onEventMsg later opens it or reports failure.
        if (mBleManager.isConnected() == BleManager.BLE_STATUS_CONNECTED) {
            doSkip(what);
        } else {
            mSkip = what;
            if (mView != null) mView.showBleConnectLoading();
            mBleManager.connect(BleManager.BLE_CONNECT_MODE_NORMAL);
        }
    }

    private void doSkip(int what) {
        if (mView == null) return;
        // Any value other than SKIP_FINGER or SKIP_PWD opens the ID card screen.
        if (what == SKIP_FINGER) {
            mView.skipFinger();
        } else if (what == SKIP_PWD) {
            mView.skipPWD();
        } else {
            mView.skipIDCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object) {
        // Every EventBus post reaches this method on the main thread, but it ignores anything that
        // is not a BleBean and ignores everything once no view is attached.
        if (!(object instanceof BleBean) || mView == null) return;
        BleBean bean = (BleBean) object;
        String cmd = bean.getCmd();
        if ("BLE_GET_FINGER".equals(cmd) && mWaitFingers) {
            mWaitFingers = false;
            String data = ((BleFingerNumsBean) bean.getT()).getData();
            // Each finger takes two characters, so data "0102" gives a count of 2 and null gives
            // 0.
            mFingerCount = data == null ? 0 : data.length() / 2;
            // the pwd state comes with 0x17; the lock reports no card state: -1 leaves it as shown
            mView.initBle(mFingerCount, -1, -1);
        } else if ("BLE_USER_INFO".equals(cmd) && mWaitUserInfo) {
            mWaitUserInfo = false;
            mView.initBle(mFingerCount, ((BleUserInfoBean) bean.getT()).getSetPwd(), -1);
        } else if ("BLE_UPDATE_OPEN_CONFINE".equals(cmd) && mWaitConfine) {
            mWaitConfine = false;
            int result = ((BleUpdateOpenConfineBean) bean.getT()).getResult();
            ReqUpdateOpenConfineResultBean resultBean = new ReqUpdateOpenConfineResultBean();
            resultBean.setLockId(mLockId);
            resultBean.setLockUserId(mLockUserId);
            resultBean.setOpenConfine(mOpenConfine);
            resultBean.setResult(result);
            // A result of 1 reuses updateOpenConfineResult. Any other result posts the failure
            // here and sends the view 0 with the value flipped back; for example, a request for 1
            // gives (0, 0).
            if (result == 1) {
                updateOpenConfineResult(resultBean);
            } else {
                request(mModel.updateOpenConfineResult(resultBean), false, new Data<EmptyResponse>() {
                    @Override
                    public void success(EmptyResponse data) {
                        mView.updateOpenConfineResult(0, 1 - mOpenConfine);
                        mView.showMsg("设置失败");
                    }
                });
            }
        } else if ("BLE_UPDATE_GROUP".equals(cmd) && mWaitGroup) {
            mWaitGroup = false;
            // Uses the ids and group stored by updateGroup, because the lock's reply carries only
            // the result.
            updateGroupResult(mLockUserId, mLockId, mGroup, ((BleUpdateGroupBean) bean.getT()).getResult());
        } else if ("BLE_DEL_USER".equals(cmd) && mWaitDelete) {
            mWaitDelete = false;
            final int result = ((BleDelUserBean) bean.getT()).getResult();
            ReqDeleteLockUserResultBean resultBean = new ReqDeleteLockUserResultBean();
            resultBean.setLockId(mLockId);
            resultBean.setLockUserId(mLockUserId);
            resultBean.setResult(result);
            request(mModel.deleteLockUserResult(resultBean), false, new Data<EmptyResponse>() {
                @Override
                public void success(EmptyResponse data) {
                    // The result is posted to the server whether or not the lock deleted the user,
                    // and the view learns the outcome only after that post succeeds.
                    if (result == 1) {
                        mView.deleteLockUserResultOnSuccess();
                    } else {
                        mView.hideLoading();
                        mView.showMsg("删除失败");
                    }
                }
            });
        } else if ("BLE_CMD_BASE_CONNECT_STATUS".equals(cmd)) {
            // Connect loading is shown only while a screen is waiting to open, so unrelated
            // reconnects stay quiet.
            if (((BleBaseConnectBean) bean.getT()).getConnectStatus() == BleManager.BLE_STATUS_CONNECTING && mSkip != 0) {
                mView.showBleConnectLoading();
            }
        } else if ("BLE_CMD_ONCE_APP_CONNECT_STATUS".equals(cmd)) {
            int status = ((BleOnceAppConnectBean) bean.getT()).getConnectStatus();
            if (status == BleManager.BLE_STATUS_CONNECTED) {
                mView.hideBleConnectLoading();
                int what = mSkip;
                // Cleared before doSkip so that a repeated connected event cannot open the screen
                // twice.
                mSkip = 0;
                if (what != 0) doSkip(what);
            } else {
                // Losing the link ends the finger, confine, group and delete waits, so a late
                // reply is dropped. The user-info wait stays set.
                mWaitFingers = mWaitConfine = mWaitGroup = mWaitDelete = false;
                mView.hideLoading();
                if (mSkip != 0) {
                    mSkip = 0;
                    mView.showBleConnectFail();
                }
            }
        }
    }
}
