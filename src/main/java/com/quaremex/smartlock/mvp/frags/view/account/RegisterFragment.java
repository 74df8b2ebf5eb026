/*
 * Drives the registration screen. The user enters a phone number, a user name, the password twice
 * and an SMS code; requests the code with the count-down button; and submits once the
 * service-agreement box is ticked. Clicks land in onViewClicked, which validates through
 * AccountCheckUtil and builds request beans for the RegisterPresenter created in initData. The
 * presenter answers through the RegisterContract.View callbacks below. Inputs are locked while a
 * registration is pending and unlocked by showMsg, onError or registerOnSuccess. The host activity
 * must implement AccountTrigger.
 */
package com.quaremex.smartlock.mvp.frags.view.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqRegisterBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.mvp.activity.view.ServiceProtocolActivity;
import com.quaremex.smartlock.mvp.frags.contract.account.RegisterContract;
import com.quaremex.smartlock.mvp.frags.presenter.account.RegisterPresenter;
import com.quaremex.smartlock.utils.AccountCheckUtil;
import com.quaremex.smartlock.widget.CountDownButton;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.MD5Util;
import com.ralnolor.common.utils.ToastUtil;

public class RegisterFragment extends BaseMvpFragment<RegisterPresenter> implements RegisterContract.View {
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.edit_account)
    EditText mEditAccount;
    @BindView(R.id.edit_username)
    EditText mEditUserName;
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
    @BindView(R.id.ll_register)
    LinearLayout mLLRegister;
    @BindView(R.id.cb_select_service)
    AppCompatCheckBox cbSelectService;
    /**
     * Static, so every instance shares it. initData sets it to true, and onStop clears the form
     * only while it is false.
     */
    public static boolean isFinished = true;

    /**
     * Set in onAttach and used for back navigation and after a successful registration.
     */
    AccountTrigger mAccountTrigger;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // AccountTrigger.
        mAccountTrigger = (AccountTrigger) context;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Sets the box to the state it was just changed to, so its checked state follows the
        // user's taps. The submit branch and register read it later.
        cbSelectService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    cbSelectService.setChecked(true);
                }else {
                    cbSelectService.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initArgs(Bundle bundle) {
        AndroidBarUtils.setWindowStatusBarColor(getActivity(), getResources().getColor(R.color.white));
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets the activity and this view. Its results come back through the
        // callbacks at the bottom of this class.
        mPresenter = new RegisterPresenter(getActivity());
        mPresenter.attachView(this);
        isFinished = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!isFinished){
            mEditAccount.setText("");
            mEditPassword.setText("");
            mEditPasswordSure.setText("");
            mEditUserName.setText("");
            mEditVerification.setText("");
            // Resets the count-down button to 0 along with emptying every field.
            mCdbGetVerification.setSecond(0);
        }

    }

    @OnClick({R.id.btn_register, R.id.cdb_get_Verification, R.id.fl_back , R.id.tv_service_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                hideInput(getActivity());
                try {
                    String phone = mEditAccount.getText().toString().trim();
                    String password = mEditPassword.getText().toString().trim();
                    String surePass = mEditPasswordSure.getText().toString().trim();
                    String code = mEditVerification.getText().toString().trim();
                    String username = mEditUserName.getText().toString();
                    // registerCherPass checks the four trimmed values together. The user name is
                    // read untrimmed and is not part of that check. The controls are locked and
                    // the request is sent only when the check passes and the agreement box is
                    // ticked. Otherwise a toast asks the user to accept the agreement.
                    if (AccountCheckUtil.registerCherPass(phone,password,surePass,code)){
                        LogUtil.d(TAG, "OK" );
                        if (cbSelectService.isChecked()){
                            closeControl();
                            register(phone,password,code,username);
                        }else {
                            ToastUtil.showLayoutToast(getActivity(), "请阅读并勾选同意保仕盾服务协议!");
                        }

                    }
                } catch (Exception e) {
                    // Exceptions from validation or from building the request are printed and not
                    // rethrown.
                    e.printStackTrace();
                }
                break;
            case R.id.cdb_get_Verification:
                hideInput(getActivity());
                try {
                    LogUtil.d(TAG, "get verification");
                    //用户输入内容的时候按获取验证码，在checkPhone（）中进行判断
                    if (AccountCheckUtil.checkPhone(mEditAccount.getText().toString().trim())){
                        getVerification();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fl_back:
                hideInput(getActivity());
                // Back navigation is handed to the host activity through triggerLost.
                mAccountTrigger.triggerLost();
                break;
            case R.id.tv_service_protocol:
                hideInput(getActivity());
                ServiceProtocolActivity.show(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Locks every input and both buttons so no field can change and no second request is sent
     * while registration is pending. openControl reverses exactly these seven calls.
     */
    private void closeControl() {
        btnRegister.setEnabled(false);
        mCdbGetVerification.setEnabled(false);
        mEditUserName.setEnabled(false);
        mEditAccount.setEnabled(false);
        mEditVerification.setEnabled(false);
        mEditPassword.setEnabled(false);
        mEditPasswordSure.setEnabled(false);
    }

    private void openControl() {
        btnRegister.setEnabled(true);
        mCdbGetVerification.setEnabled(true);
        mEditUserName.setEnabled(true);
        mEditAccount.setEnabled(true);
        mEditVerification.setEnabled(true);
        mEditPassword.setEnabled(true);
        mEditPasswordSure.setEnabled(true);
    }

    @SuppressLint("CheckResult")
    private void getVerification() throws Exception {
        // The button is disabled on top of starting its count-down. getVerificationOnFail and
        // onError call reset on it so another code can be requested.
        mCdbGetVerification.setCountDown(60);
        mCdbGetVerification.setEnabled(false);
        String phone = mEditAccount.getText().toString().trim();
        ReqVcodeBean request = new ReqVcodeBean();
        //type=1  注册
        request.setType(1);
        request.setPhone(phone);
        mPresenter.getVerification(request);
    }

    @SuppressLint("CheckResult")
    private void register(String phone,String password,String code,String userName ) throws Exception{
        // The request carries the MD5 digest of the trimmed password, not the plain text.
        String newPass = MD5Util.md5(password);
        ReqRegisterBean request = new ReqRegisterBean();
        request.setPhone(phone);
        request.setPwd(newPass);
        request.setCode(code);
        request.setPlatform(1);
        request.setUserName(userName);
        // The only caller gets here after checking the box, so this sets 1 in practice.
        if (cbSelectService.isChecked()){
            request.setServiceAgreement(1);
        }else {
            request.setServiceAgreement(0);
        }

        mPresenter.register(request);
    }


    @Override
    public void registerOnSuccess(EmptyResponse emptyRespond) {
        LogUtil.d(TAG, "registerRespond");
        ToastUtil.showLayoutToast(getActivity(), "注册成功");
        // Unlocks the controls and empties the form before telling the host through
        // triggerRegister that registration succeeded.
        openControl();

        mEditAccount.setText("");
        mEditPassword.setText("");
        mEditPasswordSure.setText("");
        mEditUserName.setText("");
        mEditVerification.setText("");
        mAccountTrigger.triggerRegister();
    }

    @Override
    public void getVerificationOnSuccess(EmptyResponse emptyRespond) {
        // Goes through showMsg, which also calls openControl, so a successful code request
        // re-enables every input, including the count-down button.
        showMsg("验证码发送成功");
    }

    //获取验证码失败
    @Override
    public void getVerificationOnFail(RspBean fail) {
        mCdbGetVerification.reset();
    }

    @Override
    public void showMsg(String msg) {
        openControl();
        ToastUtil.showLayoutToast(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        // When no popup exists yet, this only calls initLoading. Later calls show the popup
        // centred over the register layout unless it is already showing.
        if (mLoadingPop!=null){
            if (!loadingIsShow()){
                mLoadingPop.showAtLocation(mLLRegister, Gravity.CENTER,0,0);
            }
        }else {
            initLoading();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("APP-LOG", "网络错误");
        // A network error unlocks the form and resets the count-down, so both registration and a
        // new code request can be retried.
        openControl();
        mCdbGetVerification.reset();
    }
}
