/*
 * Screen for setting or deleting a lock user's password, built on PwdPresenter. A button press
 * either validates the entered password or, after a confirm popup, asks the presenter to delete,
 * and the presenter hands the server's ctext to BleManager. The lock's answer arrives as an
 * EventBus event in onEventMsg, which stores it in mResult or mDeleteResult and reports it through
 * addLockPwdResult or deleteLockPwdResult. When the server accepts that report, the matching
 * OnSuccess method passes a success text to the host activity through PwdTrigger, but only if the
 * stored result is 1.
 */
package com.quaremex.smartlock.mvp.frags.view.device.addPwd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqAddLockPwdResultBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdBean;
import com.quaremex.smartlock.bean.RequestBean.ReqDeleteLockPwdResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleDelLockUserPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleAddLockUserPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleCommandBean;
import com.quaremex.smartlock.mvp.frags.contract.device.addPwd.PwdContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.addPwd.PwdPresenter;
import com.hjq.toast.ToastUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import net.qiujuer.genius.ui.Ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 */
@BindEventBus
public class PwdFragment extends BaseMvpFragment<PwdPresenter> implements
        PwdContract.View{


    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.btn_del_pwd)
    Button mBtnDelPwd;

    /**
     * Set in initArgs; a value of 1 hides the delete button.
     */
    private int mGroupType;
    /**
     * mLockId and mLockUserId come from the LOCK_ID and LOCK_USER_ID arguments and are put into
     * all four request beans.
     */
    private Long mLockId;
    private Long mLockUserId;

    /**
     * The host activity, cast in onAttach; attaching to an activity that does not implement
     * PwdTrigger throws ClassCastException there.
     */
    private PwdTrigger mPwdTrigger;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPwdTrigger=(PwdTrigger) context;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Bundle.getLong returns 0 for a missing key, so these boxed fields are never null, though
        // they may hold 0.
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("LOCK_USER_ID");
        mGroupType = bundle.getInt("GROUPTYPE");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // group type 1 may not delete the password
        if(mGroupType==1){
            mBtnDelPwd.setVisibility(View.GONE);
        }


    }


    @Override
    protected void initData() {
        super.initData();

        // Each presenter method returns at once while no view is attached, so attachView must run
        // before any request can start.
        mPresenter=new PwdPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pwd;
    }


    @OnClick({R.id.btn_setting_pwd, R.id.btn_del_pwd})
    public void onViewClicked(View view) {
        // Both buttons arrive here. Setting goes straight to validation, while deleting first asks
        // for confirmation.
        switch (view.getId()) {
            case R.id.btn_setting_pwd:
                addLockPwd();
                break;
            case R.id.btn_del_pwd:
                showOneDel();
                break;
        }
    }
    @SuppressLint("CheckResult")
    private void deleteLockPwd(){

        ReqDeleteLockPwdBean reqDeleteLockPwdBean=new ReqDeleteLockPwdBean();
        reqDeleteLockPwdBean.setLockId(mLockId);
        reqDeleteLockPwdBean.setLockUserId(mLockUserId);

        mPresenter.deleteLockPwd(reqDeleteLockPwdBean);
    }

    @SuppressLint("CheckResult")
    private void addLockPwd() {

        // Surrounding spaces are removed before the checks. For example, a trimmed "12345" of
        // length 5 is rejected, and "123456" is the shortest input accepted.
        String password = mEditPwd.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入密码！");
            return;
        }
        if (password.length() < 6) {
            ToastUtils.show("最少设置6位数密码！");
            return;
        }

        ReqAddLockPwdBean reqAddLockPwdBean=new ReqAddLockPwdBean();
        reqAddLockPwdBean.setLockId(mLockId);
        reqAddLockPwdBean.setLockUserId(mLockUserId);
        reqAddLockPwdBean.setPassword(password);

        mPresenter.addLockPwd(reqAddLockPwdBean);
    }

    /**
     * Held in a field so the button listeners can dismiss the popup they belong to.
     */
    EasyPopup mDelPopup;

    private void showOneDel() {
        // A new popup is built on every delete press. Only confirm triggers deleteLockPwd, and the
        // popup is dismissed after the request starts.
        mDelPopup = EasyPopup.create()
                .setContentView(getContext(), R.layout.pop_double_buttom_and_input)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup easyPopup) {
                        Button btncancel = view.findViewById(R.id.btn_cancel);
                        Button btnconfirm = view.findViewById(R.id.btn_confirm);
                        TextView tvhint=view.findViewById(R.id.tv_hint);
                        tvhint.setText("是否删除密码");

                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDelPopup.dismiss();
                            }
                        });
                        btnconfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteLockPwd();
                                mDelPopup.dismiss();
                            }
                        });
                    }
                })
                //设置宽高
                .setWidth((int) Ui.dipToPx(getResources(), 170))
                .setHeight((int) Ui.dipToPx(getResources(), 100))
                //设置屏幕背景变暗
                .setBackgroundDimEnable(true)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //创建PopupWindow(必须设置contentView才能PopupWindow)
                .apply();

        mDelPopup.showAtLocation(mRootMain, Gravity.CENTER,0,0);
    }

    private void addLockPwdResult(int result){
        // The result is stored before the request so that addLockPwdResultOnSuccess can tell an
        // outcome of 1 from 0 when the server replies.
        mResult=result;
        ReqAddLockPwdResultBean reqAddLockPwdResultBean=new ReqAddLockPwdResultBean();
        reqAddLockPwdResultBean.setLockId(mLockId);
        reqAddLockPwdResultBean.setLockUserId(mLockUserId);
        reqAddLockPwdResultBean.setResult(result);

        mPresenter.addLockPwdResult(reqAddLockPwdResultBean);
    }
    private void deleteLockPwdResult(int result){
        // Stored for deleteLockPwdResultOnSuccess, which announces success only for a result of 1.
        mDeleteResult=result;
        ReqDeleteLockPwdResultBean reqDeleteLockPwdResultBean=new ReqDeleteLockPwdResultBean();
        reqDeleteLockPwdResultBean.setLockId(mLockId);
        reqDeleteLockPwdResultBean.setLockUserId(mLockUserId);
        reqDeleteLockPwdResultBean.setResult(result);

        mPresenter.deleteLockPwdResult(reqDeleteLockPwdResultBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(Object object){
        // A BleBean wrapper is unwrapped through getT, so both wrapped and bare events are
        // handled. Any other type falls through both checks and is ignored.
        if (object instanceof BleBean) object = ((BleBean) object).getT();
        if(object instanceof BleAddLockUserPwdBean){

            // add state from the lock: 0 and 1 are reported back, 2 means the password already exists
            switch (((BleAddLockUserPwdBean) object).getAddState()){
                case 0:
                    // State 0 is reported to the server like state 1, but only 1 later leads to
                    // the success message.
                    addLockPwdResult(0);
                    break;
                case 1:
                    addLockPwdResult(1);
                    break;
                case 2:
                    // No report is sent for state 2, and the user is asked to choose another
                    // password. Any other state is ignored.
                    ToastUtils.show("密码已有，请重新设置");
                    break;
            }

        }else if(object instanceof BleDelLockUserPwdBean){
            // Wraps the lock's delete result as command 12 so that its state can be read through
            // BleCommandBean.getState.
            BleCommandBean bleCommandBean = new BleCommandBean(12, ((BleDelLockUserPwdBean) object).getResult());
            // command 12: delete password
            if(bleCommandBean.getCommand()==12){

                // Only state 1 is reported to the server; any other delete result is dropped
                // without feedback.
                switch (bleCommandBean.getState()){
                    case 1:
                        deleteLockPwdResult(1);
                        break;
                }
            }

        }
    }
    /**
     * -1 means no lock answer has arrived yet. It never equals 1, so no success text can be shown
     * before an answer is stored.
     */
    private int mResult=-1;
    private int mDeleteResult=-1;
    @Override
    public void addLockPwdResultOnSuccess(EmptyResponse emptyResponse) {
        hideLoading();
        // With a stored result of 1 the host receives the success text; with 0 the screen only
        // stops loading.
        if(mResult==1){
            mPwdTrigger.triggerSucceed("密码设置成功");
        }
    }

    @Override
    public void deleteLockPwdResultOnSuccess(EmptyResponse emptyResponse) {
        hideLoading();
        if(mDeleteResult==1){
            mPwdTrigger.triggerSucceed("密码删除成功");
        }
    }

    @Override
    public void showMsg(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showLoading() {
        // Reuses the existing loading popup and skips showAtLocation if it is already visible.
        // When no popup exists yet, initLoading takes over.
        if(mLoadingPop!=null){
            if(!loadingIsShow())
                mLoadingPop.showAtLocation(mRootMain,Gravity.CENTER,0,0);
        }else {
            initLoading();
        }

    }

    @Override
    public void hideLoading() {
        dismissLoading();

    }

    @Override
    public void onError(Throwable throwable) {
        // Only the message text is shown. The presenter's addLockPwd backFail path wraps the
        // server message in a Throwable so it arrives here.
        ToastUtil.showToast(throwable.getMessage());
    }
}
