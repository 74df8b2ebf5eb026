/*
 * Screen for creating a home: the user types a name, submit sends an add-home request through
 * AddHomePresenter, and the presenter's success callback swaps the input form for a success panel
 * that shows the name. initWidget creates the presenter and initData attaches this view to it and
 * shows the form, so initData depends on initWidget having run first. The field name carries the
 * submitted text from addHome to addHomeOnSuccess. Loading, message and error callbacks from the
 * presenter show a popup or a toast.
 */
package com.quaremex.smartlock.mvp.activity.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqAddHomeBean;
import com.quaremex.smartlock.bean.RequestBean.ReqVcodeBean;
import com.quaremex.smartlock.bean.RespondBean.EmptyResponse;
import com.quaremex.smartlock.mvp.activity.contract.home.AddHomeContract;
import com.quaremex.smartlock.mvp.activity.presenter.home.AddHomePresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.KeyBoardUtils;
import com.ralnolor.common.utils.ToastUtil;

@BindEventBus
public class AddHomeActivity extends BaseTitleMvpActivity<AddHomePresenter>
    implements AddHomeContract.View {

  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.et_home_name) EditText mEtHomeName;
  @BindView(R.id.et_home_address) EditText mEtHomeAddress;
  @BindView(R.id.btn_submit) Button mBtnSubmit;
  @BindView(R.id.ll_before) LinearLayout mLlBefore;
  @BindView(R.id.tv_succ_name) TextView mTvSuccName;
  @BindView(R.id.tv_succ_address) TextView mTvSuccAddress;
  @BindView(R.id.iv_succ_logo) ImageView mIvSuccLogo;
  @BindView(R.id.tv_succ_hint) TextView mTvSuccHint;
  @BindView(R.id.ll_addhome_success) LinearLayout mLLSuccess;
  @BindView(R.id.cardview_addhome_success) CardView mCardviewAddhomeSuccess;
  @BindView(R.id.root_main) LinearLayout mRootMain;
  /**
   * Trimmed name captured at submit time; the success panel shows this value, not whatever the
   * field holds when the reply arrives.
   */
  private String name;

  /**
   * Starts the screen from any Context; a non-activity context without FLAG_ACTIVITY_NEW_TASK
   * makes startActivity throw.
   */
  public static void show(Context context) {
    context.startActivity(new Intent(context, AddHomeActivity.class));
  }

  @Override protected int childView() {
    return R.layout.activity_add_home;
  }

  @Override protected void initWidget() {
    super.initWidget();
    setActivityTitle(getResources().getString(R.string.label_addhomeactivity_add_home));
    // The presenter is built here and only attached in initData.
    mPresenter = new AddHomePresenter(this);
  }

  @Override protected void initData() {
    super.initData();
    mPresenter.attachView(this);
    // Resets the screen to the editable form with the success panel hidden.
    openControl();
  }

  /**
   * Any exception from closeControl or addHome is printed and swallowed, so a failed submit leaves
   * the screen as it was.
   */
  @OnClick(R.id.btn_submit) public void onSubmit() {
    try {
      closeControl();
      addHome();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void closeControl() {

  }

  private void openControl() {
    mLLSuccess.setVisibility(View.GONE);
    mLlBefore.setVisibility(View.VISIBLE);
    mEtHomeName.setEnabled(true);
    mEtHomeAddress.setEnabled(true);
    mBtnSubmit.setEnabled(true);
  }

  @SuppressLint("CheckResult") private void getVerification() throws Exception {
    String phone = SaveUtil.loadAccount();
    ReqVcodeBean reqVcodeBean = new ReqVcodeBean();
    reqVcodeBean.setType(3);
    reqVcodeBean.setPhone(phone);
    mPresenter.getVerification(reqVcodeBean);
  }

  @Override public void getVerificationOnSuccess(EmptyResponse response) {

  }

  /**
   * Returns false and shows a toast when name is empty; because addHome trims first, input made
   * only of spaces also counts as empty.
   */
  private boolean isCheckIsNull() {
    boolean flag = true;
    if (TextUtils.isEmpty(name)) {
      ToastUtil.showLayoutToast(this, "请输入名称");
      flag = false;
    }
    return flag;
  }

  @SuppressLint("CheckResult") private void addHome() throws Exception {
    // For example, "  My Home " becomes "My Home" before the empty check and the request.
    name = mEtHomeName.getText().toString().trim();
    String phone = SaveUtil.loadAccount();
    if (isCheckIsNull()) {
      // The request carries the trimmed name, an empty address and the account loaded from
      // SaveUtil; the address field's text is not read.
      ReqAddHomeBean reqAddHomeBean = new ReqAddHomeBean(name, "", phone);
      mPresenter.addHome(reqAddHomeBean);
    }
  }

  /**
   * Hides the form, shows the success panel and writes msg into the name text; address is not
   * used.
   */
  private void openSucc(String msg, String address) {
    mLlBefore.setVisibility(View.GONE);
    mLLSuccess.setVisibility(View.VISIBLE);
    mTvSuccName.setText(msg);
  }

  @Override public void addHomeOnSuccess(EmptyResponse response) {
    // Hides the soft keyboard before switching panels, since the name field may still have focus.
    KeyBoardUtils.hideSoftKeyboard(this);
    openSucc(name, "");
  }

  @Override public void showMsg(String msg) {
    ToastUtil.showLayoutToast(this, msg);
  }

  @Override public void showLoading() {
    // Posts to the UI thread so presenter callbacks from other threads can call this; an existing
    // popup that is not already showing is centered over mRootMain, and when none exists only
    // initLoading runs.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        if (null != mLoadingPop) {
          if (!loadingIsShow()) {
            mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
          }
        } else {
          initLoading();
        }
      }
    });
  }

  @Override public void hideLoading() {
    dismissLoading();
  }

  @Override public void onError(Throwable throwable) {
    super.onError(throwable);
    // Shows the throwable's message as a toast after the base class has handled it; getMessage may
    // return null.
    ToastUtil.showLayoutToast(this, throwable.getMessage());
  }
}
