/*
 * Lets the user name a card after it has been added and reports that name to the server. initArgs
 * takes the lock ID, lock-user ID and STATE_RESULT from the bundle that AddingCardFragment builds
 * on success. Pressing the next button sends those values, with the typed name, through
 * CardMessagePresenter. When the presenter reports success, the host activity (cast to CardTrigger
 * on attach) is told only if the stored result was 1.
 */
package com.quaremex.smartlock.mvp.frags.view.device.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpFragment;
import com.quaremex.smartlock.bean.RequestBean.ReqAddIDCardResultBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.mvp.frags.contract.device.card.CardMessageContract;
import com.quaremex.smartlock.mvp.frags.presenter.device.card.CardMessagePresenter;
import com.ralnolor.common.utils.ToastUtil;

/**
 * 卡添加成功，填写卡名称
 */
public class CardMessageFragment extends BaseMvpFragment<CardMessagePresenter> implements CardMessageContract.View {


    @BindView(R.id.edit_name)
    EditText mEditName;
    private Long mLockUserId;
    private Long mLockId;
    /**
     * Holds the result at the moment the request is sent and is checked in
     * addIDCardResultOnSuccess; it equals mResult, since mResult is the only value passed in.
     */
    private int mAddResult;
    private CardTrigger mCardTrigger;
    private int mResult;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCardTrigger = (CardTrigger) context;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new CardMessagePresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    protected void initArgs(Bundle args) {
        // Unlike AddingCardFragment, this does not call super.initArgs; missing keys read as 0.
        mLockId = args.getLong("LOCK_ID");
        mLockUserId = args.getLong("LOCK_USER_ID");
        mResult = args.getInt("STATE_RESULT");

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_message;
    }


    @OnClick({R.id.iv_del_text, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del_text:
                mEditName.setText("");
                break;
            case R.id.btn_next:
                // The name is sent exactly as typed, including an empty string.
                addIDCardResult(mEditName.getText().toString(), mResult);
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void addIDCardResult(String text, int result) {
        mAddResult = result;
        ReqAddIDCardResultBean bean = new ReqAddIDCardResultBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setResult(result);
        bean.setCardName(text);
        mPresenter.addIDCardResult(bean);
    }

    @Override
    public void addIDCardResultOnSuccess(EmptyResponse response) {
        // With any result other than 1, a successful request leaves the screen as it is.
        if (mAddResult==1){
            mCardTrigger.triggerSucceed();
        }
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
