/*
 * Links a WeChat identity, passed in the launch Bundle, to a phone number and then signs in with
 * it. show() starts the screen, and initArgs copies openId, unionId, sex and nickname into fields.
 * The code button checks the number and posts a code request. The register button runs
 * isCheckParams, which stores the phone and code in fields, then wxBindAccount sends them together
 * with the WeChat values. A successful bind chains into wxLogin, and only a login reply with
 * serviceAgreement 1 opens MainActivity2 and closes this screen; network failures are shown as
 * toasts and leave the screen open.
 */
package com.quaremex.smartlock.mvp.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quaremex.smartlock.BuildConfig;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqBindAccountBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqWxLoginBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RespWXLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.CountDownButton;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.StaticUtils;
import com.ralnolor.common.utils.StatusBarUtil;
import com.ralnolor.common.utils.ToastUtil;

public class WxBindAccountActivity extends BaseActivity {
    /**
     * Set once in initArgs and sent unchanged in the bind request, and openId and unionId also in
     * the login request. A key missing from the Bundle leaves a string null and sex 0.
     */
    private String openId, unionId, nickName;
    private int sex;
    /**
     * Bundle keys shared by callers that fill the Bundle for show() and by initArgs, which reads
     * the same keys back.
     */
    public static final String OPENID = "OPENID";
    public static final String UNIONID = "UNIONID";
    public static final String SEX = "SEX";
    public static final String NICKNAME = "NICKNAME";


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.edit_account)
    EditText mEditAccount;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.iv_lost_code)
    ImageView mIvLostCode;
    @BindView(R.id.edit_Verification)
    EditText mEditVerification;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.cdb_get_Verification)
    CountDownButton mCdbGetVerification;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.cb_select_service)
    AppCompatCheckBox mCbSelectService;
    @BindView(R.id.tv_service_protocol)
    TextView mTvServiceProtocol;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.ll_register)
    LinearLayout mLlRegister;

    /**
     * 启动微信绑定账号页
     *
     * @param context the context
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, WxBindAccountActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        openId = bundle.getString(OPENID);
        unionId = bundle.getString(UNIONID);
        sex = bundle.getInt(SEX);
        nickName = bundle.getString(NICKNAME);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The "ugogo" build flavor hides the action bar and goes full screen; every other flavor
        // uses an immersive status bar instead.
        if (BuildConfig.FLAVOR.equals("ugogo")) {
            getSupportActionBar().hide();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            StatusBarUtil.setImmersiveStatusBar(this, true);
        }
        // Re-applies the state it just received. CompoundButton ignores a setChecked that does not
        // change the state, so this never re-enters the listener.
        mCbSelectService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCbSelectService.setChecked(true);
                } else {
                    mCbSelectService.setChecked(false);
                }
            }
        });
    }

    /**
     * All four clickable views are routed here by the binding class, which swallows rapid repeat
     * taps before they arrive.
     */
    @OnClick({R.id.fl_back, R.id.cdb_get_Verification, R.id.btn_register, R.id.tv_service_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.cdb_get_Verification:
                // Anything thrown while checking the number or sending the request is printed and
                // swallowed, so a bad tap cannot crash the screen. The number's format is checked
                // only here, not again on register.
                hideInput();
                try {
                    LogUtil.d(TAG, "get verification");
                    if (AccountCheckUtil.checkPhone(mEditAccount.getText().toString().trim())) {
                        getVerification();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_register:
                // isCheckParams must run first: it is what stores the phone and code that
                // wxBindAccount sends.
                if (isCheckParams()) {
                    wxBindAccount();
                }
                break;
            case R.id.tv_service_protocol:
                hideInput();
                ServiceProtocolActivity.show(this);
                break;
        }
    }

    /**
     * Written by isCheckParams and read by wxBindAccount, so they always hold the values from the
     * most recent register tap.
     */
    String editVerfication, checkPhone;

    /**
     * Checks run in order (phone, code, agreement box), and the first failure shows its toast and
     * returns false. The phone is trimmed but the code is taken as typed, so "  " counts as
     * non-empty.
     */
    private boolean isCheckParams() {
        editVerfication = mEditVerification.getText().toString();
        checkPhone = mEditAccount.getText().toString().trim();
        if (TextUtils.isEmpty(checkPhone)) {
            ToastUtil.showToast("请输入手机号码");
            return false;
        }
        if (TextUtils.isEmpty(editVerfication)) {
            ToastUtil.showToast("请输入手机验证码");
            return false;
        }
        if (!mCbSelectService.isChecked()) {
            ToastUtil.showToast("请勾选智锁服务协议");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码的方法
     */
    private void getVerification() {
        // The 60-step countdown starts and the button is disabled before the network check, so a
        // tap while offline still locks the button for the full countdown.
        mCdbGetVerification.setCountDown(60);
        mCdbGetVerification.setEnabled(false);
        String s = mEditAccount.getText().toString().trim();
        ReqVcodeBean reqVcodeBean = new ReqVcodeBean();
        reqVcodeBean.setType(6);
        reqVcodeBean.setPhone(s);
        if (!StaticUtils.hasNetwork(this)) {
            ToastUtil.showLayoutToast(this, "网络异常,请检查网络");
            return;
        }
        // The loading indicator is shown only once a request is actually sent, and each of the
        // three callbacks dismisses it.
        loadingIsShow();
        NetManager.doHttpPostRequest(Network.api().verification(reqVcodeBean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse s) {
                ToastUtil.showToast("验证码发送成功");
                dismissLoading();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                ToastUtil.showToast(msg);
                dismissLoading();
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showToast(e.getMessage());
                dismissLoading();

            }

        });
    }

    /**
     * 微信绑定账号,绑定就登录
     */
    private void wxBindAccount() {
        // Combines the identity received at launch with the phone and code captured by
        // isCheckParams.
        ReqBindAccountBean reqBindAccountBean = new ReqBindAccountBean();
        reqBindAccountBean.setOpenId(openId);
        reqBindAccountBean.setUnionId(unionId);
        reqBindAccountBean.setNickname(nickName);
        reqBindAccountBean.setPlatform(1);
        reqBindAccountBean.setSex(sex);
        reqBindAccountBean.setCode(editVerfication);
        reqBindAccountBean.setPhone(checkPhone);
        NetManager.doHttpPostRequest(Network.api().wxBindAccount(reqBindAccountBean), 
                new NetCallBack<RespWXLoginBean>() {
            
            // The bind reply's body is not used; signing in is done by the separate wxLogin
            // request.
            @Override
            @SuppressLint("CheckResult")
            public void success(RespWXLoginBean respWXLoginBean) {
                LogUtil.d("L-WL", "进入拦截器之后 绑定微信账号");
                wxLogin();
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                ToastUtil.showToast(msg);
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 登录微信
     */
    private void wxLogin() {
        // Includes the push service's device id, so the login request also carries the handset the
        // session is on.
        ReqWxLoginBean wxBean = new ReqWxLoginBean();
        wxBean.setOpenId(openId);
        wxBean.setPlatform(1);
        wxBean.setUnionId(unionId);
        wxBean.setDeviceId(PushServiceFactory.getCloudPushService().getDeviceId());
        LogUtil.d("L-WL", "进入拦截器之后 绑定微信账号微信登录微信登录微信登录" + wxBean.toString());
        NetManager.doHttpPostRequest(Network.api().wxLogin(wxBean), 
                new NetCallBack<RespWXLoginBean>() {
            @Override
            @SuppressLint("CheckResult")
            public void success(RespWXLoginBean wxLoginBean) {
                LogUtil.d("L-WL", "进入拦截器之后 绑定微信账号微信登录微信登录微信登录");
                // Only a value of exactly 1 navigates. A reply with 0 or any other value, such as
                // 2, leaves the user on this screen with no message.
                if (wxLoginBean.getServiceAgreement() != 0) {
                    if (wxLoginBean.getServiceAgreement() == 1) {
                        // Stores the literal "wxstatus" through the password-saving helper before
                        // opening the main screen.
                        SaveUtil.saveMD5Pwd("wxstatus");
                        //跳转首页，销毁此页
                        MainActivity2.show(WxBindAccountActivity.this);
                        // Closing this screen after starting MainActivity2 keeps the bind page
                        // from remaining behind it.
                        finish();
                    }
                }
            }

            @Override
            public void backFail(RspBean rspBean, String msg) throws Exception {
                LogUtil.d("L-WL", "进入拦截器之后 绑定微信账号微信登录微信登录微信登录1" +
                        msg);
                ToastUtil.showToast(msg);
            }

            @Override
            public void fail(Throwable e) {
                LogUtil.d("L-WL", "进入拦截器之后 绑定微信账号微信登录微信登录微信登录2" + e.getMessage());
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wxbind_account;
    }
}
