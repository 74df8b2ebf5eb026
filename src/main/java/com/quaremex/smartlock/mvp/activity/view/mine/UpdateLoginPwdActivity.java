/*
 * Lets the signed-in user change the login password. The save button reads three trimmed fields
 * and checks them on the device, then posts MD5 hashes of the old and new password to the server.
 * Only a successful reply stores the new hash through SaveUtil and closes the screen. A transport
 * error or a server-side rejection shows its message as a toast and leaves the screen open for
 * another try.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdatePwdBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;

/** Changes the login password: the old one, then the new one twice. */
public class UpdateLoginPwdActivity extends BaseTitleActivity {

    /**
     * The intent carries no extras, because everything the screen needs is typed in by the user.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, UpdateLoginPwdActivity.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_update_login_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("修改登录密码");
        findViewById(R.id.btn_pwd_save).setOnClickListener(v -> save());
    }

    /**
     * Returns the field's text with surrounding whitespace removed, so a password of only spaces
     * counts as empty and " abc123 " is sent as "abc123".
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        String oldPwd = text(R.id.et_pwd_old);
        String newPwd = text(R.id.et_pwd_new);
        // The old password only has to be non-empty. The new one needs at least 6 characters after
        // trimming, so "12345" is rejected and "123456" passes.
        if (TextUtils.isEmpty(oldPwd) || newPwd.length() < 6) {
            ToastUtil.showLayoutToast(this, "请输入旧密码和至少6位的新密码");
            return;
        }
        // The confirmation is compared only after the length check, so the mismatch toast never
        // hides a too-short password.
        if (!newPwd.equals(text(R.id.et_pwd_sure))) {
            ToastUtil.showLayoutToast(this, "两次输入的密码不一致");
            return;
        }
        ReqUpdatePwdBean bean = new ReqUpdatePwdBean();
        // Both values are hashed before they enter the request bean, so plain passwords never
        // leave this method.
        bean.setOldPwd(MD5Util.md5(oldPwd));
        bean.setNewPwd(MD5Util.md5(newPwd));
        NetManager.doHttpPostRequest(Network.api().updatePwd(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
                // bean.getNewPwd() already holds the hash, so the locally stored value is the one
                // the server just accepted.
                SaveUtil.saveMD5Pwd(bean.getNewPwd());
                ToastUtil.showLayoutToast(UpdateLoginPwdActivity.this, "密码修改成功");
                finish();
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showLayoutToast(UpdateLoginPwdActivity.this, e.getMessage());
            }

            @Override
            public void backFail(RspBean rsp, String msg) {
                ToastUtil.showLayoutToast(UpdateLoginPwdActivity.this, msg);
            }
        });
    }
}
