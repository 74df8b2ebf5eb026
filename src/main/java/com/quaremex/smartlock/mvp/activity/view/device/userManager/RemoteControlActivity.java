/*
 * Shows whether the lock has a paired remote controller and lets the user delete it or open
 * RemoteControlAddActivity to add one. The presenter, created with the lock id, fetches the
 * controller info in initData and again in onRestart. It then calls either controllerInfo or
 * noControllerInfo, which set the logo alpha and the hint text and show either the delete button
 * or the bind button. mLockControllerId holds the id from the last controllerInfo call, and the
 * delete button sends that id. onDestroy also calls the presenter's stopRemoteBle.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLockControllerInfoBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.RemoteControlContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.RemoteControlPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/** 遥控器: the lock's key fob; delete it, or add one (RemoteControlAddActivity). */
public class RemoteControlActivity extends BaseMvpActivity<RemoteControlPresenter> implements RemoteControlContract.View {

    /**
     * Extra keys shared with RemoteControlAddActivity, which receives the same ids from the bind
     * button.
     */
    public static final String BUNDLE_LOCK_ID = "BUNDLE_LOCK_ID";
    public static final String BUNDLE_LOCK_USER_ID = "BUNDLE_LOCK_USER_ID";

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.root_main)
    RelativeLayout mRootMain;
    @BindView(R.id.btn_del)
    RelativeLayout mBtnDel;
    @BindView(R.id.btn_bind)
    FloatingActionButton mBtnBind;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private long mLockId;
    private long mLockUserId;
    /**
     * 0 whenever no controller is bound; only controllerInfo sets a real id.
     */
    private long mLockControllerId;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RemoteControlActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong(BUNDLE_LOCK_ID);
        mLockUserId = bundle.getLong(BUNDLE_LOCK_USER_ID);
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_remote_control;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Built here so initData can attach and use it; only the lock id goes to the presenter.
        mPresenter = new RemoteControlPresenter(mLockId);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.lockControllerInfo();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from RemoteControlAddActivity
        mPresenter.lockControllerInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's onDestroy.
        mPresenter.stopRemoteBle();
    }

    @OnClick({R.id.btn_del, R.id.btn_bind, R.id.fl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_del:
                // noControllerInfo hides this button and zeroes the id, so a click normally sends
                // the id stored by controllerInfo.
                mPresenter.delController(mLockControllerId);
                break;
            case R.id.btn_bind:
                Bundle bundle = new Bundle();
                bundle.putLong(BUNDLE_LOCK_ID, mLockId);
                bundle.putLong(BUNDLE_LOCK_USER_ID, mLockUserId);
                RemoteControlAddActivity.show(this, bundle);
                break;
        }
    }

    @Override
    public void controllerInfo(RspLockControllerInfoBean bean) {
        mLockControllerId = bean.getLockControllerId();
        // Full opacity marks a bound controller; noControllerInfo dims the logo to 0.4.
        mIvLogo.setAlpha(1f);
        // The string resource takes the controller's MAC as its format argument.
        mTvHint.setText(getString(R.string.label_RemoteControlActivity_bound, bean.getMac()));
        mBtnDel.setVisibility(View.VISIBLE);
        mBtnBind.setVisibility(View.GONE);
    }

    @Override
    public void noControllerInfo() {
        mLockControllerId = 0;
        mIvLogo.setAlpha(0.4f);
        mTvHint.setText(R.string.label_RemoteControlActivity_none);
        mBtnDel.setVisibility(View.GONE);
        mBtnBind.setVisibility(View.VISIBLE);
    }

    @Override
    public void delSuccess() {
        showMsg("删除成功");
        // After a successful delete, the screen switches to the unbound state locally without
        // fetching the info again.
        noControllerInfo();
    }

    @Override
    public void delFail() {
        showMsg("删除失败");
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        // The first call only runs initLoading. Later calls show mLoadingPop centred over
        // mRootMain unless it is already showing.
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
