/*
 * Logs a user in by phone and password, and shows the register and lost-password pages in
 * fl_account_container over the login form. A page is put in by showPage. triggerLost removes it
 * and hides the container, and both AccountTrigger callbacks and the back key go through
 * triggerLost. A successful login saves the phone and the password hash. It then opens the
 * gesture-password screen when a gesture password is stored, or MainActivity2 otherwise, and
 * finishes.
 */
package com.quaremex.smartlock.mvp.activity.view.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqLoginBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspLoginBean;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.mvp.frags.view.account.AccountTrigger;
import com.quaremex.smartlock.mvp.frags.view.account.LostFragment;
import com.quaremex.smartlock.mvp.frags.view.account.RegisterFragment;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Login, with the register and lost-password pages shown over it. */
public class AccountActivity extends BaseActivity implements AccountTrigger {

    private EditText mEtPhone;
    private EditText mEtPwd;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEtPhone = findViewById(R.id.et_login_phone);
        mEtPwd = findViewById(R.id.et_login_pwd);
        // Prefills the phone number saved by the last successful login.
        mEtPhone.setText(SaveUtil.loadAccount());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        findViewById(R.id.tv_login_register).setOnClickListener(v -> showPage(new RegisterFragment()));
        findViewById(R.id.tv_login_lost).setOnClickListener(v -> showPage(new LostFragment()));
        // Each tap builds a new IWXAPI, registers the app id and sends a SendAuth request with
        // scope snsapi_userinfo and state "login". No reply is read in this class.
        findViewById(R.id.tv_login_wx).setOnClickListener(v -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            IWXAPI api = WXAPIFactory.createWXAPI(this, Common.Constance.WX_APP_ID, true);
            api.registerApp(Common.Constance.WX_APP_ID);
            api.sendReq(req);
        });
    }

    private void showPage(Fragment fragment) {
        // The container is made visible before its content is replaced, so opening a page while
        // another is shown swaps it rather than stacking them.
        findViewById(R.id.fl_account_container).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_account_container, fragment).commit();
    }

    @Override
    public void triggerLost() {
        // Removes whatever page is in the container, if any. With an empty container it only hides
        // it, so it is safe to call twice.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.fl_account_container);
        if (page != null) {
            getSupportFragmentManager().beginTransaction().remove(page).commit();
        }
        findViewById(R.id.fl_account_container).setVisibility(View.GONE);
    }

    @Override
    public void triggerRegister() {
        // Leaving registration closes the page exactly as the lost-password page does.
        triggerLost();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open page first, and only leaves the activity when no page is shown.
        if (findViewById(R.id.fl_account_container).getVisibility() == View.VISIBLE) {
            triggerLost();
        } else {
            super.onBackPressed();
        }
    }

    private void login() {
        hideInput();
        // Both fields are trimmed, so a password of only spaces counts as empty and gets the
        // prompt toast.
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (!AccountCheckUtil.checkPhone(phone)) {
            // An invalid phone stops here without a toast of its own; any message is left to
            // AccountCheckUtil.
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showLayoutToast(this, "请输入密码");
            return;
        }
        // The MD5 of the trimmed password is both what is sent and, after success, what is saved.
        String md5 = MD5Util.md5(pwd);
        ReqLoginBean bean = new ReqLoginBean();
        bean.setPhone(phone);
        bean.setPwd(md5);
        bean.setPlatform(1);
        bean.setDeviceId(PushServiceFactory.getCloudPushService().getDeviceId());
        // The loading popup opened here is dismissed first in each of the three callbacks.
        initLoading();
        NetManager.doHttpPostRequest(Network.api().login(bean), new NetCallBack<RspLoginBean>() {
            @Override
            public void success(RspLoginBean rsp) {
                dismissLoading();
                SaveUtil.saveAccount(phone);
                SaveUtil.saveMD5Pwd(md5);
                // A stored gesture password routes to UpdateGesturePwdActivity with "gesture" = 0
                // instead of the main screen.
                if (!TextUtils.isEmpty(SaveUtil.getGesturePwd())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gesture", 0);
                    UpdateGesturePwdActivity.show(AccountActivity.this, bundle);
                } else {
                    MainActivity2.show(AccountActivity.this);
                }
                // Finishes in both branches, so back from the next screen does not return to
                // login.
                finish();
            }

            @Override
            public void fail(Throwable e) {
                dismissLoading();
                ToastUtil.showLayoutToast(AccountActivity.this, e.getMessage());
            }

            @Override
            public void backFail(RspBean rsp, String msg) {
                dismissLoading();
                ToastUtil.showLayoutToast(AccountActivity.this, msg);
            }
        });
    }
}
