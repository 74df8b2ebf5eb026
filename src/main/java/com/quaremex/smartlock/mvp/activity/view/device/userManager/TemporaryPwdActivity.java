/*
 * Screen that asks the server for a temporary lock password. The user picks a duration on the
 * wheel and types their own keypad password. The generate click checks that password, builds a
 * request with the lock ids and the chosen minutes, and hands it to the presenter.
 * temporaryPwdOnSuccess stores the returned password and expiry, which the copy and share buttons
 * then read. The presenter is created in initWidget and attached in initData, so attachView needs
 * initWidget to have run first.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqTemporaryPwdBean;
import com.quaremex.smartlock.bean.RespondBean.RspTemporaryPwdBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.TemporaryPwdContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.TemporaryPwdPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.ToastUtil;
import com.zyyoona7.wheel.WheelView;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 临时密码: the user picks how long it lasts, types his own keypad password, and the server
 * returns a temporary password to copy or share.
 */
public class TemporaryPwdActivity extends BaseMvpActivity<TemporaryPwdPresenter> implements TemporaryPwdContract.View {

    /** Valid time choices in minutes, shown by the wheel with the labels below. */
    private static final int[] USE_TIME = {10, 30, 60, 120, 360, 720, 1440};
    /**
     * Index-aligned with USE_TIME: the wheel shows these labels, and its selected position indexes
     * USE_TIME, so both arrays must keep the same length and order. For example, position 2 shows
     * "1小时" and sends 60.
     */
    private static final String[] USE_TIME_LABEL = {"10分钟", "30分钟", "1小时", "2小时", "6小时", "12小时", "24小时"};

    @BindView(R.id.tv_time_now)
    TextView mTvTimeNow;
    @BindView(R.id.wv_use_time)
    WheelView mWvUseTime;
    @BindView(R.id.et_admin_pwd)
    EditText mEtAdminPwd;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.iv_show_admin_pwd)
    ImageView mIvShowAdminPwd;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.btn_generate_pwd)
    Button mBtnGeneratePwd;
    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;

    /**
     * Read from the launching bundle in initArgs and copied into every request.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * Whether the password field currently shows plain text; flipped on each tap of the eye icon.
     */
    private boolean isShowPwd;
    /**
     * Stays null until the first successful response, so copy and share refuse to act before then;
     * each later success overwrites it.
     */
    private String mPwd;
    /**
     * Expiry taken from the response, formatted with DateUtils.convertToString for display and for
     * the share text.
     */
    private long mEndTime;

    /**
     * The bundle must carry LOCK_ID and NOW_LOCK_USER_ID; Bundle.getLong yields 0 for a missing
     * key.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TemporaryPwdActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("LOCK_ID");
        mLockUserId = bundle.getLong("NOW_LOCK_USER_ID");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_temporary_pwd;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new TemporaryPwdPresenter();
        mWvUseTime.setData(Arrays.asList(USE_TIME_LABEL));
        // Default duration is position 2, which is 60 minutes.
        mWvUseTime.setSelectedItemPosition(2);
        // Shows the time the screen opened; it is refreshed on each generate click, so it marks
        // when the request was made.
        mTvTimeNow.setText(DateUtils.convertToString(System.currentTimeMillis()));
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.iv_show_admin_pwd, R.id.btn_generate_pwd, R.id.fl_back, R.id.btn_copy, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_show_admin_pwd:
                isShowPwd = !isShowPwd;
                mEtAdminPwd.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                mEtAdminPwd.setSelection(mEtAdminPwd.getText().length());
                break;
            case R.id.btn_generate_pwd:
                String pwd = mEtAdminPwd.getText().toString().trim();
                // UserSettingActivity.checkOnePassword decides whether the typed password is
                // acceptable; if it is not, no request is built.
                if (!UserSettingActivity.checkOnePassword(pwd)) {
                    return;
                }
                hideInput();
                mTvTimeNow.setText(DateUtils.convertToString(System.currentTimeMillis()));
                ReqTemporaryPwdBean bean = new ReqTemporaryPwdBean();
                bean.setLockId(mLockId);
                bean.setLockUserId(mLockUserId);
                bean.setPassword(pwd);
                // Converts the wheel position to minutes. For example, position 4 gives 360.
                bean.setValidTime(USE_TIME[mWvUseTime.getSelectedItemPosition()]);
                mPresenter.temporaryPwd(bean);
                break;
            case R.id.btn_copy:
                // Copy and share both depend on mPwd being set by temporaryPwdOnSuccess.
                if (TextUtils.isEmpty(mPwd)) {
                    showMsg("请先生成临时密码");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("pwd", mPwd));
                showMsg("已复制到剪贴板");
                break;
            case R.id.btn_share:
                if (TextUtils.isEmpty(mPwd)) {
                    showMsg("请先生成临时密码");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text carries both the password and its expiry from the last response.
                intent.putExtra(Intent.EXTRA_TEXT, "门锁临时密码：" + mPwd + "，有效期至" + DateUtils.convertToString(mEndTime));
                startActivity(Intent.createChooser(intent, "分享临时密码"));
                break;
        }
    }

    @Override
    public void temporaryPwdOnSuccess(RspTemporaryPwdBean bean) {
        mPwd = bean.getTempPwd();
        mEndTime = bean.geteTime();
        mTvPwd.setText(mPwd);
        mTvUseTime.setText("有效期至 " + DateUtils.convertToString(mEndTime));
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        ToastUtil.showToast(throwable.getMessage());
    }

    @Override
    public void showLoading() {
        // On the first call this only creates the popup through initLoading. Later calls show it
        // centred on the root layout unless it is already showing.
        if (mLoadingPop != null) {
            if (!loadingIsShow()) {
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
            }
        } else {
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
