/*
 * Asks for the lock's super administrator password twice. When both entries pass validation, it
 * sends the password to the presenter's checkSuperPwd. The argument under KEY_PWD picks the
 * prompt: 0 asks to set a password, 1 asks to enter one.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addLock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseApplication;
import com.quaremex.smartlock.base.BaseFragment;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.StartAddLockPresenter;

public class InputPwdFragment extends BaseFragment {
    public static final String KEY_PWD = "KEY_PWD";
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private StartAddLockPresenter mPresenter;
    private int mResult;
    @BindView(R.id.tv_hint1)
    TextView mTvHint1;

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // getInt returns 0 when KEY_PWD is absent, so the set-password prompt is the default;
        // values other than 0 and 1 keep the layout's own hint text.
        mResult = bundle.getInt(KEY_PWD);
        mPresenter = (StartAddLockPresenter) bundle.getSerializable("abc");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        switch (mResult) {
            case 0:
                mTvHint1.setText("请设置高级管理员密码");
                break;
            case 1:
                mTvHint1.setText("请输入高级管理员密码");
                break;
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_input_pwd;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Both entries are trimmed, so surrounding spaces neither count toward the length nor
        // cause a mismatch.
        String pwd = mEtPwd.getText().toString().trim();
        String pwd2 = mEtPwd2.getText().toString().trim();
        if (checkOnePassword(pwd, pwd2)) {
            mPresenter.checkSuperPwd(pwd);
        }
    }

    /**
     * Checks run in a fixed order, and a toast appears only for the first failure: empty first
     * entry, empty second entry, either shorter than 6, then inequality. For example, 12345 twice
     * fails on length, while 123456 and 123457 fail on the match. The check uses the application
     * context, so it needs no fragment instance.
     */
    public static boolean checkOnePassword(String strPass1, String strPass2) {

        if (TextUtils.isEmpty(strPass1)) {
            Toast.makeText(BaseApplication.getContext(), "请输入密码",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(strPass2)) {
            Toast.makeText(BaseApplication.getContext(), "请输入确认密码", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if (strPass1.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "密码最少6位数", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }

        if (strPass2.length() < 6) {
            Toast.makeText(BaseApplication.getContext(), "确认密码最少6位数",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!strPass1.equals(strPass2)) {
            Toast.makeText(BaseApplication.getContext(), "两次密码不一致", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;

    }

}
