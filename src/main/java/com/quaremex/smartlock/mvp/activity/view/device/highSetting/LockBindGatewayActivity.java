/*
 * Screen that binds a lock to a gateway and shows the progress. The gateway, lock and lock-user
 * ids arrive as long extras through show, are read in initArgs, and are passed to
 * LockBindGatewayPresenter in initData, which starts networking. The presenter reports back
 * through the contract callbacks. onConnect and onBinding change the status text while the loading
 * GIF plays, and onSuccess or onError swap the progress panel for a result panel. The back button
 * and both result buttons close the screen.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.LockBindGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.LockBindGatewayPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;

import net.qiujuer.genius.ui.Ui;

public class LockBindGatewayActivity extends BaseMvpActivity<LockBindGatewayPresenter> implements LockBindGatewayContract.View {

    public static final String GATEWAY_ID = "GATEWAY_ID";
    public static final String LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    private long mGatewayId;
    private long mLockId;
    private long mLockUserId;

    /**
     * Callers must put the three ids into bundle under the key constants above; initArgs reads
     * them back.
     */
    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LockBindGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // Bundle.getLong returns 0 for a missing key, so an absent id reaches the presenter as 0
        // instead of failing here; initArgs always returns true.
        mGatewayId = bundle.getLong(GATEWAY_ID);
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // initData uses this presenter, so it must not run before initWidget.
        mPresenter = new LockBindGatewayPresenter(this);
        int width;
        int height;
        if ("ugogo".equals("smartlock")) {
            width = (int) Ui.dipToPx(getResources(), 101);
            height = (int) Ui.dipToPx(getResources(), 76);
        } else {
            // Ui.dipToPx scales dp by the screen density, and the int cast truncates; for example,
            // 161 dp at density 2.0 gives 322 px.
            width = (int) Ui.dipToPx(getResources(), 161);
            height = (int) Ui.dipToPx(getResources(), 106);
        }
        RequestOptions options = new RequestOptions();
        options.centerInside()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        options.centerInside()
                .diskCacheStrategy(DiskCacheStrategy.NONE).override(width, height);
        // The GIF is decoded at the override size and is not written to Glide's disk cache.
        Glide.with(this).asGif()
                .load("ugogo".equals("smartlock") ? R.drawable.gif_addlock_loading : R.drawable.gif_ug_addlock_loading)
                .apply(options)
                .into(mIvLoading);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        mPresenter.networking(mGatewayId, mLockId, mLockUserId);
    }

    @Override
    public void onConnect() {
        // onConnect and onBinding only change the status text; the binding panel stays visible
        // until onSuccess or onError.
        mTvState.setText("正在连接门锁");
    }

    @Override
    public void onBinding() {
        mTvState.setText("正在绑定网关");
    }

    @Override
    public void onSuccess() {
        // Hides the progress panel before showing the result, so only one of them is visible.
        mRlBinding.setVisibility(android.view.View.GONE);
        mRlSucc.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        mRlBinding.setVisibility(android.view.View.GONE);
        mRlError.setVisibility(android.view.View.VISIBLE);
        // The presenter's error text is shown as given.
        mTvErrorHint.setText(error);
    }


    /**
     * All three ids end the screen. The handler takes no View because the action does not depend
     * on which one was clicked.
     */
    @OnClick({R.id.fl_back, R.id.btn_error_submit, R.id.btn_succ_submit})
    public void onViewClicked() {
        finish();
    }

    /**
     * Assigned by LockBindGatewayActivity_ViewBinding, which writes these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_binding)
    RelativeLayout mRlBinding;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    @BindView(R.id.rl_succ)
    RelativeLayout mRlSucc;
    @BindView(R.id.tv_state)
    TextView mTvState;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lock_bind_gateway;
    }

    @Override
    public void showMsg(String msg) {

    }
}
