/*
 * Lets a user set a new password using an SMS code. The fragment reads the phone number, then
 * requests a code through LostPresenter while running a 60-second countdown on the code button.
 * The submit path checks the inputs locally and sends the phone, an MD5 hash of the password and
 * the code. It disables the submit button until a message comes back, and on success it hands
 * control back to the hosting activity through AccountTrigger.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqLostPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.frags.contract.account.LostContract;
import com.quaremex.smartlock.mvp.frags.presenter.account.LostPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.widget.CountDownButton;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;

/** Sets a new password with an SMS code (code type 2). */
public class LostFragment extends BaseMvpFragment<LostPresenter> implements LostContract.View {
    @BindView(R.id.edit_account)
    EditText mEditAccount;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.edit_Verification)
    EditText mEditVerification;
    @BindView(R.id.cdb_get_Verification)
    CountDownButton mCdbGetVerification;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.iv_pwd)
    ImageView mIvPwd;
    @BindView(R.id.iv_pwd_sure)
    ImageView mIvPwdSure;
    @BindView(R.id.edit_password_sure)
    EditText mEditPasswordSure;
    @BindView(R.id.iv_lost_code)
    ImageView mIvLostCode;
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.ll_pwd_sure)
    LinearLayout mLlPwdSure;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.view_line1)
    View mViewLine1;
    @BindView(R.id.ll_lost)
    LinearLayout mLLlost;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set in onAttach from the hosting activity, which must implement AccountTrigger.
     */
    private AccountTrigger mAccountTrigger;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement AccountTrigger, so the
        // failure shows up when the fragment is attached rather than later on a click.
        mAccountTrigger = (AccountTrigger) context;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_lost;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created and attached here, so clicks that arrive before initData would
        // find mPresenter unset.
        mPresenter = new LostPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @OnClick({R.id.cdb_get_Verification, R.id.btn_submit, R.id.fl_back})
    public void onViewClicked(View view) {
        // The keyboard is hidden first for every click, including back.
        hideInput(getActivity());
        // The phone is read once and shared by the code branch and the submit branch.
        String phone = mEditAccount.getText().toString().trim();
        switch (view.getId()) {
            case R.id.cdb_get_Verification:
                if (AccountCheckUtil.checkPhone(phone)) {
                    // The countdown starts and the button is disabled before the request goes out,
                    // which blocks repeated taps. getVerificationOnFail and onError call reset to
                    // free it early.
                    mCdbGetVerification.setCountDown(60);
                    mCdbGetVerification.setEnabled(false);
                    ReqVcodeBean request = new ReqVcodeBean();
                    request.setType(2);
                    request.setPhone(phone);
                    mPresenter.getVerification(request);
                }
                break;
            case R.id.btn_submit:
                String password = mEditPassword.getText().toString().trim();
                String code = mEditVerification.getText().toString().trim();
                // All four values are trimmed before AccountCheckUtil.registerCherPass checks
                // them. If the check fails, nothing is sent and the submit button stays enabled.
                if (AccountCheckUtil.registerCherPass(phone, password, mEditPasswordSure.getText().toString().trim(), code)) {
                    ReqLostPwdBean request = new ReqLostPwdBean();
                    request.setPhone(phone);
                    // Only the MD5 hash of the new password is sent. The confirmation field is
                    // used only for the local check.
                    request.setPwd(MD5Util.md5(password));
                    request.setCode(code);
                    // The button is disabled against double submission. showMsg turns it back on,
                    // and so does onError, which calls showMsg.
                    btnSubmit.setEnabled(false);
                    mPresenter.lostPwd(request);
                }
                break;
            case R.id.fl_back:
                // Back hands control to the host through the same trigger that a successful reset
                // uses.
                mAccountTrigger.triggerLost();
                break;
            default:
                break;
        }
    }

    @Override
    public void getVerificationOnSuccess(EmptyResponse response) {
        // This goes through showMsg, so it also re-enables the submit button, which has no effect
        // if that button was already enabled.
        showMsg("验证码发送成功");
    }

    @Override
    public void getVerificationOnFail(RspBean fail) {
        // Only the countdown is reset. The server's message has already been handled by the base
        // failure path in the presenter's callback.
        mCdbGetVerification.reset();
    }

    @Override
    public void lostPwdOnSuccess(EmptyResponse response) {
        ToastUtil.showLayoutToast(getActivity(), "密码修改成功");
        // After a reset the submit button is left disabled, because the host leaves this page.
        mAccountTrigger.triggerLost();
    }

    @Override
    public void showMsg(String msg) {
        // Every message re-enables submit, so any failure that reaches the view as a message
        // unlocks the button for another try.
        btnSubmit.setEnabled(true);
        ToastUtil.showLayoutToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        initLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The countdown is reset on every error, including one from the password submission, so
        // the user can request a new code straight away.
        mCdbGetVerification.reset();
        showMsg(e.getMessage());
    }
}
