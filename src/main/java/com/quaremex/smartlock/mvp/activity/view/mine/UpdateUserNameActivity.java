/*
 * Lets the user rename the account. The current name arrives as a bundle extra, prefills the text
 * field, and a save posts the trimmed new name to the server. Only after the server accepts it is
 * the name written locally through SaveUtil and the screen closed. A transport error or a server
 * rejection shows its message and keeps the screen open.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqUpdateUserNameBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.ToastUtil;

/** Renames the account; the current name comes in under USER_NAME. */
public class UpdateUserNameActivity extends BaseTitleActivity {

    private EditText mEtName;
    private String mName;

    /**
     * The caller puts the current name into the bundle under AccountSettingActivity.USER_NAME, and
     * initArgs reads it back.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, UpdateUserNameActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // With no bundle the field starts empty. A bundle without the key leaves mName null.
        mName = bundle == null ? "" : bundle.getString(AccountSettingActivity.USER_NAME);
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_update_user_name;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("名称设置");
        mEtName = findViewById(R.id.et_user_name);
        // The field is prefilled so that an unchanged save resends the current name.
        mEtName.setText(mName);
        findViewById(R.id.btn_user_name_save).setOnClickListener(v -> save());
    }

    private void save() {
        String name = mEtName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is refused here without a request.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLayoutToast(this, "请输入名称");
            return;
        }
        ReqUpdateUserNameBean bean = new ReqUpdateUserNameBean();
        bean.setUserName(name);
        NetManager.doHttpPostRequest(Network.api().updateUserName(bean), new NetCallBack<EmptyResponse>() {
            @Override
            public void success(EmptyResponse response) {
                // The captured trimmed name is saved, which is the same string the request sent.
                // Success closes the screen without a toast.
                SaveUtil.saveUserName(name);
                finish();
            }

            @Override
            public void fail(Throwable e) {
                ToastUtil.showLayoutToast(UpdateUserNameActivity.this, e.getMessage());
            }

            @Override
            public void backFail(RspBean rsp, String msg) {
                ToastUtil.showLayoutToast(UpdateUserNameActivity.this, msg);
            }
        });
    }
}
