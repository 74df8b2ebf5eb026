/*
 * Splash screen that decides how the app starts: it shows a launch image, then either revives an
 * earlier session or negotiates a new one with the server. When a stored symmetric key, session id
 * and hashed password all exist, it sends the password, encrypted with that key, to the revive
 * endpoint. Success stores a new token and, after a delay, opens the gesture screen or
 * MainActivity2. Otherwise, or when revival is refused, getKey makes an RSA key pair and sends the
 * public half; it decrypts the returned key and token with the private half, stores them and opens
 * the account screen. Both paths store the decrypted system config, which must happen after the
 * key is saved.
 */
package com.quaremex.smartlock.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.bean.RequestBean.PublicKeyBean;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RequestBean.ReqReviceBean;
import com.quaremex.smartlock.bean.RespondBean.KeyBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspReviveBean;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.AESUtil;
import com.quaremex.smartlock.utils.GsonUtil;
import com.quaremex.smartlock.utils.RSAUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.Map;

public class LaunchActivity extends BaseActivity {

    @BindView(R.id.iv_launch)
    ImageView mIvLaunch;
    /**
     * Starts this screen from any context; no extras are passed.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class));
    }
    @BindView(R.id.tv_lauch_explain)
    TextView mTvLauchExplain;
    @BindView(R.id.tv_lauch_content)
    TextView mTvLauchContent;

    /**
     * RSA key pair made by getKey; the private half must outlive the request, since only it can
     * decrypt the key and token in the server's reply. A later getKey call replaces both.
     */
    byte[] publicKey;
    byte[] privateKey;

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        super.initData();
        // The branch is chosen by comparing two string constants, so the second branch is the one
        // that runs: the ugogo image is loaded and both text views are hidden.
        if ("ugogo".equals("smartlock")) {
            loadSmartlock();
        } else if ("ugogo".equals("ugogo")) {
            loadUgogo();
            mTvLauchExplain.setVisibility(View.GONE);
            mTvLauchContent.setVisibility(View.GONE);
        }

        // Revival needs the stored key, session id and hashed password; if any one is empty, a
        // fresh key exchange starts instead.
        if (TextUtils.isEmpty(SaveUtil.loadKey()) || TextUtils.isEmpty(SaveUtil.loadSessionId()) || TextUtils.isEmpty(SaveUtil.loadMD5Pwd())) {
            LogUtil.d("L-WL","欢迎界面: ==== " + "3");
            getKey();
        }else {
            LogUtil.d("L-WL","欢迎界面: ==== " + "1");
            // Without a network the screen stays on the splash with a toast; nothing here
            // schedules a retry.
            if (!StaticUtils.hasNetwork(this)) {
                ToastUtil.showLayoutToast(this,"网络异常,请检查网络");
                return;
            }
            try{
                ReqReviceBean bean = new ReqReviceBean();
                bean.setPhone(SaveUtil.loadAccount());
                bean.setAppId(Common.Constance.UPDATE_APPID);
                // ctext carries the stored hashed password AES-encrypted under the stored
                // symmetric key.
                bean.setCtext(AESUtil.encrypt(SaveUtil.loadMD5Pwd(), SaveUtil.loadKey()));
                LogUtil.d("L-WL","会话过期跟踪: 复苏接口请求：" + bean.toString());
                NetManager.doHttpPostRequest(Network.api().revive(bean), new NetCallBack<RspReviveBean>() {

                    @Override
                    public void success(RspReviveBean rspBean) throws Exception {
                        LogUtil.d("L-WL","会话过期跟踪: 复苏接口返回：" + rspBean.toString());
                        LogUtil.d("L-WL","getNotificationInterval: ==== " + rspBean.getSysConfig());
                        // Only toLogin values 0 and 1 are handled; any other value leaves the user
                        // on the splash without a message.
                        switch (rspBean.getToLogin()) {
                            case 0://恢复登录成功
                                // 缓存Token
                                SaveUtil.saveToken(AESUtil.decrypt(rspBean.getSecToken(),SaveUtil.loadKey()));

                                // The config is optional; when present it is decrypted with the
                                // same stored key that just decrypted the token.
                                if (!TextUtils.isEmpty(rspBean.getSysConfig())) {
                                    saveSysConfig(rspBean.getSysConfig());
                                }

                                // The three-second wait runs on a separate thread, so the main
                                // thread keeps drawing the splash; that thread then starts the
                                // next activity and finishes this screen.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(3000);
                                            // 进入app
                                            if (!TextUtils.isEmpty(SaveUtil.getGesturePwd())) {
                                                // A stored gesture password sends the user to the
                                                // gesture screen with gesture set to 0; without one,
                                                // MainActivity2 opens directly.
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("gesture", 0);
                                                UpdateGesturePwdActivity.show(LaunchActivity.this,bundle);
                                                LaunchActivity.this.finish();
                                            }else {
                                                MainActivity2.show(LaunchActivity.this);// 进入首页
                                                LaunchActivity.this.finish();
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                break;
                            // On success the exchange started here overwrites the stored key,
                            // session id and token, and it ends on the account screen rather than
                            // the main screen.
                            case 1://恢复登录失败, 重新走密钥协商接口
                                LogUtil.d("L-WL","欢迎界面: ==== " + "2");
                                getKey();
                                break;
                        }
                    }

                    @Override
                    public void fail(Throwable e) {
                        LogUtil.e(TAG, "onFailure: ", e);
                        ToastUtil.showLayoutToast(LaunchActivity.this,"网络错误");
                    }

                    @Override
                    public void backFail(RspBean bean, String msg) throws Exception {
                        ToastUtil.showLayoutToast(LaunchActivity.this,msg);
                        getKey();
                    }
                });
            }catch (Exception e) {
                // An exception while building or sending the request, for example from the AES
                // step, is only printed, leaving the splash open.
                e.printStackTrace();
            }
        }
    }

    /**
     * Negotiates a new session: each call makes a fresh RSA key pair, sends its public half
     * Base64-encoded without line breaks, and decrypts the reply's key and token with the private
     * half. On success the key, session id and token are stored and the account screen opens;
     * every failure path leaves the splash open with a toast or a log line.
     */
    @SuppressLint("CheckResult")
    private void getKey() {
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this,"网络异常,请检查网络");
            return;
        }
        //发送网络请获取Key
        try {
            // The pair is kept in fields, not locals, because the callback below reads privateKey
            // after this method has returned.
            Map<String,Object> initKey = RSAUtil.initKey();
            publicKey = RSAUtil.getPublicKey(initKey);
            privateKey = RSAUtil.getPrivateKey(initKey);

            LogUtil.d(TAG, "onCreate: launch publicKey "+new String(publicKey));
            PublicKeyBean publicKeyBean = new PublicKeyBean();
            publicKeyBean.setAppId(Common.Constance.UPDATE_APPID);
            publicKeyBean.setPubKey(Base64.encodeToString(publicKey,Base64.NO_WRAP));

            String jsonString = GsonUtil.getGson().toJson(publicKeyBean);
            LogUtil.d(TAG, "onCreate: launch Json: "+jsonString);

            LogUtil.d(TAG, "onCreate: launch Base64 publicKey "+ Base64.encodeToString( publicKey,Base64.NO_WRAP));

            LogUtil.d("L-WL","会话过期跟踪: 协商接口请求：" + publicKeyBean.toString());
            NetManager.doHttpPostRequest(Network.api().sessionIdObtain(publicKeyBean), new NetCallBack<KeyBean>() {

                @Override
                public void success(KeyBean bean) {
                    LogUtil.d(TAG, bean.toString());
                    LogUtil.d("L-WL","会话过期跟踪: 协商接口返回：" + bean.toString());

                    try {
                        // A null body is only logged; no toast is shown.
                        if (bean != null) {
                            String secKey = bean.getSecKey();
                            String sessionId = bean.getSessionId();
                            String secToken = bean.getSecToken();
                            String sysConfig = bean.getSysConfig();

                            // Key, session and token must be non-empty. Otherwise nothing is
                            // saved and the splash stays with a message.
                            if (!TextUtils.isEmpty(secKey)
                                    && !TextUtils.isEmpty(sessionId)
                                    && !TextUtils.isEmpty(secToken)) {

                                // secKey arrives as Base64 of data RSA-encrypted with the public
                                // key sent above; the decrypted bytes are re-encoded with the
                                // default Base64 flags and saved together with the session id.
                                byte[] decryptByPrivateSecKey = RSAUtil.privateDecrypt(Base64.decode(secKey,Base64.DEFAULT),privateKey);
                                // 本地保存Key(对称密钥)/SessionId(唯一标识)
                                String tempSecKey =  Base64.encodeToString(decryptByPrivateSecKey,Base64.DEFAULT);
                                SaveUtil.saveKey(tempSecKey,bean.getSessionId());

                                // The token is decrypted the same way but re-encoded with NO_WRAP,
                                // so it is stored as a single line.
                                byte[] decryptByPrivateSecToken = RSAUtil.privateDecrypt(Base64.decode(secToken,Base64.DEFAULT),privateKey);
                                // 本地保存Token(会话标识)
                                String tempSecToken =  Base64.encodeToString(decryptByPrivateSecToken,Base64.NO_WRAP);
                                SaveUtil.saveToken(tempSecToken);

                                LogUtil.d(TAG, "Token1==============: saved");

                                // The config is decrypted with the key saved just above, so this
                                // step must stay after saveKey.
                                if (!TextUtils.isEmpty(sysConfig)) {
                                    saveSysConfig(sysConfig);
                                }

                                // 进入登录页面
                                startAccountActivity();
                            } else {
                                ToastUtil.showLayoutToast(LaunchActivity.this,"网络错误");
                            }
                        }else {
                            LogUtil.d(TAG, "onSuccess: 空");
                        }
                    } catch (Exception e) {
                        // A decryption or parsing failure is only printed; depending on where it
                        // occurs, the key may already be saved while the token or config is not,
                        // and the account screen is not opened.
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(Throwable e) {
                    LogUtil.e(TAG, "onFailure: ", e);
                    ToastUtil.showLayoutToast(LaunchActivity.this,"网络错误");
                }

                @Override
                public void backFail(RspBean bean, String msg) throws Exception {
                    // Unlike the revive path, a server rejection here starts no new exchange; it
                    // only shows the message.
                    ToastUtil.showLayoutToast(LaunchActivity.this,msg);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解密并保存系统配置
     * @param sysConfig 加密的系统配置
     * @throws Exception
     */
    private void saveSysConfig(String sysConfig) throws Exception {
        // The key is read from storage at call time, so callers must save it first. The decrypted
        // JSON is mapped onto KeyBean.SysConfig, and each of its five values is stored separately.
        String decryptKeyConfig = AESUtil.decrypt(sysConfig, SaveUtil.loadKey());
        KeyBean.SysConfig bean = (KeyBean.SysConfig) GsonUtil.JSONToObject(decryptKeyConfig, KeyBean.SysConfig.class);
        // 心跳包间隔存本地
        SaveUtil.saveNotificationInterval(bean.getNotificationInterval());
        // 消息间隔保存本地
        SaveUtil.saveMsgInterval(bean.getMsgInterval());
        // 图片前缀域名
        SaveUtil.savePictureDomain(bean.getPictureDomain());
        // 锁用户头像前缀域名
        SaveUtil.saveLockUserHeadDomain(bean.getLockUserHeadDomain());
        // app用户头像前缀域名
        SaveUtil.saveAppUserHeadDomain(bean.getAppUserHeadDomain());
        LogUtil.d("L-WL","保存 ==== " + bean.toString());
    }

    /**
     * Loads the smartlock launch drawable, centre-cropped at high priority, with the same drawable
     * as the error image.
     */
    private void loadSmartlock() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_launch)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(this).load(R.drawable.ic_launch)
                .apply(options).into(mIvLaunch);
    }
    /**
     * Same as loadSmartlock but with the ugogo drawable; this is the loader initData reaches.
     */
    private void loadUgogo() {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_launch_ugogo)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(this).load(R.drawable.ic_launch_ugogo)
                .apply(options).into(mIvLaunch);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_launch;
    }

    /**
     * Sends the given login request. On success it routes the way a revived session does: to the
     * gesture screen when a gesture password is stored, otherwise to MainActivity2. The response
     * body is not read.
     */
    public void login(ReqLoginBean reqBean) {
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this,"网络异常,请检查网络");
            return;
        }
        NetManager.doHttpPostRequest(Network.api().login(reqBean), new NetCallBack<RspLoginBean>() {
            @Override
            public void success(RspLoginBean bean) {
                if (!TextUtils.isEmpty(SaveUtil.getGesturePwd())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gesture", 0);
                    UpdateGesturePwdActivity.show(LaunchActivity.this,bundle);
                    LaunchActivity.this.finish();
                }else {
                    MainActivity2.show(LaunchActivity.this);
                    LaunchActivity.this.finish();
                }

            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL"," 错误 ==== " + e.toString());

                // Both failure kinds show a message, open the account screen and then call
                // signOut.
                ToastUtil.showLayoutToast(LaunchActivity.this,e.getMessage());
                startAccountActivity();
                BaseApplication.getInstance().signOut();
            }

            @Override
            public void backFail(RspBean baseResponse, String msg) throws Exception {
                ToastUtil.showLayoutToast(LaunchActivity.this,msg);
                startAccountActivity();
                BaseApplication.getInstance().signOut();
            }
        });
    }

    /**
     * Finishing here keeps the splash out of the back stack, so Back from the account screen does
     * not return to it.
     */
    private void startAccountActivity() {
        AccountActivity.show(LaunchActivity.this);
        this.finish();
    }

}
