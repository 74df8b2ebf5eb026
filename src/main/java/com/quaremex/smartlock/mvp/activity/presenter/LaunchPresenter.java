/*
 * Runs app start-up: after a network check it either revives the stored session or negotiates a
 * new one, then asks the server about updates and routes on. Negotiation sends a fresh RSA public
 * key and decrypts the returned AES key and token with the private half. Revival sends the stored
 * MD5 password AES-encrypted under the stored key. Each successful path saves the token and any
 * system config, sets mRevived and calls checkVersion. checkVersion either shows the update dialog
 * or calls route, which uses mRevived to pick login or the gesture or main screen.
 */
package com.quaremex.smartlock.mvp.activity.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BasePresenter;
import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.RespUpdateVersion;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoForPopBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.bean.eventBean.VersionCancelUpdateBean;
import com.quaremex.smartlock.mvp.activity.contract.LaunchContract;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.AESUtil;
import com.quaremex.smartlock.utils.ApkInfo;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.RSAUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Start of the app: session negotiation or revive (RSA/AES), version check, routing. */
@BindEventBus
public class LaunchPresenter extends BasePresenter<LaunchContract.View> implements LaunchContract.Presenter {

    private static final String TAG = "LaunchPresenter";
    private final Context mContext;
    /**
     * Set true only after a successful revive and false after a fresh negotiation. route reads it,
     * so it must be set before checkVersion runs.
     */
    private boolean mRevived;

    public LaunchPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void launch() throws Exception {
        // Without a network the start stops after the message; nothing here retries, so launch
        // must be called again.
        if (!StaticUtils.hasNetwork(mContext)) {
            mView.showMsg("网络异常,请检查网络");
            return;
        }
        // A revive needs the stored key, session id and MD5 password; otherwise negotiate anew.
        if (TextUtils.isEmpty(SaveUtil.loadKey()) || TextUtils.isEmpty(SaveUtil.loadSessionId())
                || TextUtils.isEmpty(SaveUtil.loadMD5Pwd())) {
            getKey();
        } else {
            revive();
        }
    }

    private void revive() throws Exception {
        ReqReviceBean bean = new ReqReviceBean();
        bean.setPhone(SaveUtil.loadAccount());
        bean.setAppId(Common.Constance.UPDATE_APPID);
        // The ctext is the stored MD5 password AES-encrypted under the key that getKey saves.
        bean.setCtext(AESUtil.encrypt(SaveUtil.loadMD5Pwd(), SaveUtil.loadKey()));
        NetManager.doHttpPostRequest(Network.api().revive(bean), new NetCallBack<RspReviveBean>() {
            @Override
            public void success(RspReviveBean rspBean) throws Exception {
                // toLogin 0 keeps the session: the token arrives AES-encrypted under the stored
                // key and is saved as the decrypted string. toLogin 1 starts a fresh negotiation;
                // any other value does nothing, leaving the launch screen as is.
                if (rspBean.getToLogin() == 0) {
                    SaveUtil.saveToken(AESUtil.decrypt(rspBean.getSecToken(), SaveUtil.loadKey()));
                    if (!TextUtils.isEmpty(rspBean.getSysConfig())) {
                        saveSysConfig(rspBean.getSysConfig());
                    }
                    mRevived = true;
                    checkVersion();
                } else if (rspBean.getToLogin() == 1) {
                    getKey();
                }
            }

            @Override
            public void fail(Throwable e) {
                // A transport error only shows the message; unlike backFail, it does not fall back
                // to getKey.
                if (isViewAttached()) mView.showMsg(e.getMessage());
            }

            @Override
            public void backFail(RspBean bean, String msg) throws Exception {
                if (isViewAttached()) mView.showMsg(msg);
                // A server-reported failure falls back to a full key negotiation, so a rejected
                // revive still reaches checkVersion if getKey succeeds.
                getKey();
            }
        });
    }

    private void getKey() throws Exception {
        // A fresh RSA pair for each negotiation; the server encrypts the key and token with its public half.
        Map<String, Object> initKey = RSAUtil.initKey();
        // The private half stays in this local, which the callback below captures to decrypt the
        // reply.
        byte[] publicKey = RSAUtil.getPublicKey(initKey);
        byte[] privateKey = RSAUtil.getPrivateKey(initKey);
        PublicKeyBean publicKeyBean = new PublicKeyBean();
        publicKeyBean.setAppId(Common.Constance.UPDATE_APPID);
        publicKeyBean.setPubKey(Base64.encodeToString(publicKey, Base64.NO_WRAP));
        NetManager.doHttpPostRequest(Network.api().sessionIdObtain(publicKeyBean), new NetCallBack<KeyBean>() {
            @Override
            public void success(KeyBean bean) throws Exception {
                // All three fields are required; if any is missing, nothing is saved, the message
                // is shown and start-up stops here.
                if (bean == null || TextUtils.isEmpty(bean.getSecKey()) || TextUtils.isEmpty(bean.getSessionId())
                        || TextUtils.isEmpty(bean.getSecToken())) {
                    if (isViewAttached()) mView.showMsg("网络错误");
                    return;
                }
                byte[] key = RSAUtil.privateDecrypt(Base64.decode(bean.getSecKey(), Base64.DEFAULT), privateKey);
                // The key is stored with Base64.DEFAULT, which on Android adds line breaks,
                // together with the session id. It must be saved before saveSysConfig below, which
                // decrypts with SaveUtil.loadKey().
                SaveUtil.saveKey(Base64.encodeToString(key, Base64.DEFAULT), bean.getSessionId());
                byte[] token = RSAUtil.privateDecrypt(Base64.decode(bean.getSecToken(), Base64.DEFAULT), privateKey);
                // The token is stored as Base64 of the decrypted bytes with NO_WRAP, whereas the
                // revive path stores the AES-decrypted string directly.
                SaveUtil.saveToken(Base64.encodeToString(token, Base64.NO_WRAP));
                if (!TextUtils.isEmpty(bean.getSysConfig())) {
                    saveSysConfig(bean.getSysConfig());
                }
                mRevived = false;
                checkVersion();
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.e(TAG, "sessionIdObtain", e);
                if (isViewAttached()) mView.showMsg("网络错误");
            }

            @Override
            public void backFail(RspBean bean, String msg) {
                if (isViewAttached()) mView.showMsg(msg);
            }
        });
    }

    private void saveSysConfig(String sysConfig) throws Exception {
        // Decrypts with the currently stored key, so callers must have saved this session's key
        // first. A decryption or parse failure propagates to the calling success handler.
        String json = AESUtil.decrypt(sysConfig, SaveUtil.loadKey());
        KeyBean.SysConfig bean = (KeyBean.SysConfig) GsonUtil.JSONToObject(json, KeyBean.SysConfig.class);
        SaveUtil.saveNotificationInterval(bean.getNotificationInterval());
        SaveUtil.saveMsgInterval(bean.getMsgInterval());
        SaveUtil.savePictureDomain(bean.getPictureDomain());
        SaveUtil.saveLockUserHeadDomain(bean.getLockUserHeadDomain());
        SaveUtil.saveAppUserHeadDomain(bean.getAppUserHeadDomain());
        // its "model" list: the status chips of each lock model (RspLockKindsFunSwitcherBean)
        SaveUtil.saveKindsFunSwitchShow(json);
    }

    private void checkVersion() {
        ReqUpdateVersion bean = new ReqUpdateVersion();
        bean.setCurrentVersion(ApkInfo.VERSION_CODE);
        NetManager.doHttpPostRequest(Network.api().updateVersion(bean), new NetCallBack<RespUpdateVersion>() {
            @Override
            public void success(RespUpdateVersion rsp) {
                if (!isViewAttached()) return;
                // an optional update the user closed before goes on as without one (gesture first)
                int closed = SaveUtil.getTagetVersion();
                // Example: a stored closed version of 12 with a target of 12 or lower counts as
                // closed and routes on, while a target of 13 shows the dialog again. A stored 0
                // means nothing was closed, and updateType 2 shows the dialog regardless.
                boolean closedBefore = closed != 0 && closed >= rsp.getTargetVersion();
                if ((rsp.getUpdateType() == 1 && !closedBefore) || rsp.getUpdateType() == 2) {
                    mView.updateVersion(rsp);
                } else {
                    route();
                }
            }

            @Override
            public void fail(Throwable e) {
                // A failed version check only shows the message and does not route, so start-up
                // stops here.
                if (isViewAttached()) mView.showMsg(e.getMessage());
            }

            @Override
            public void backFail(RspBean bean, String msg) {
                if (isViewAttached()) mView.showMsg(msg);
            }
        });
    }

    /** After the session: a revived account enters the app after 3 s, otherwise it logs in. */
    private void route() {
        // Callers check isViewAttached before calling route, since this branch uses mView
        // directly.
        if (!mRevived) {
            mView.jumpLogin();
            return;
        }
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Checked again because the view can detach during the 3 s wait.
                    if (!isViewAttached()) return;
                    if (!TextUtils.isEmpty(SaveUtil.getGesturePwd())) {
                        mView.jumpGesturePwd();
                    } else {
                        mView.jumpMain();
                    }
                });
    }

    /** The optional update dialog was closed: go on as without an update. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionCancelUpdate(VersionCancelUpdateBean bean) {
        // Only updateType 1 resumes routing; a cancel event with type 2 is ignored, and start-up
        // does not continue.
        if (isViewAttached() && bean.getUpdateType() == 1) {
            route();
        }
    }

    @Override
    public void getUserLockInfo(ReqGetUserLockInfoBean bean) {
        // Not part of the start-up chain: it posts to getUserLockInfoForPop and hands the reply to
        // the view only while the view is attached.
        NetManager.doHttpPostRequest(Network.api().getUserLockInfoForPop(bean), new NetCallBack<RspGetUserLockInfoForPopBean>() {
            @Override
            public void success(RspGetUserLockInfoForPopBean rsp) {
                if (isViewAttached()) mView.getUserLockInfoOnSuccess(rsp);
            }

            @Override
            public void fail(Throwable e) {
                if (isViewAttached()) mView.showMsg(e.getMessage());
            }

            @Override
            public void backFail(RspBean bean, String msg) {
                if (isViewAttached()) mView.showMsg(msg);
            }
        });
    }
}
