/*
 * Shows the progress of joining a lock to a gateway network. On start it asks GatewayNetPresenter
 * to network the gateway, lock and lock user ids from the bundle. The presenter answers with
 * onSuccess or onError, and each makes one of three panels visible. The submit, error-submit and
 * back buttons all leave the screen; when the caller passed KEY_RETURN as 1, they also open
 * MainActivity2, record the add status and call BleManager's disconnect and
 * onCloseConnectActivity.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.contract.device.highSetting.GatewayNetContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.highSetting.GatewayNetPresenter;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.AndroidBarUtils;

@BindEventBus
public class GatewayNetActivity extends BaseMvpActivity<GatewayNetPresenter>
    implements GatewayNetContract.View {

    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.iv_error)
    ImageView mIvError;
    @BindView(R.id.rl_netting)
    RelativeLayout mRlNetting;
    @BindView(R.id.rl_netting_error)
    RelativeLayout mRlNettingError;
    @BindView(R.id.rl_netting_succ)
    RelativeLayout mRlNettingSucc;

    public static final String GATEWAY_ID = "GATEWAY_ID";
    public static final String       LOCK_ID = "LOCK_ID";
    public static final String LOCK_USER_ID = "LOCK_USER_ID";
    /**
     * All three ids default to 0 when the bundle lacks their keys.
     */
    private long mGatewayId;
    private long mLockId;
    private long mLockUserId;

    /**用于跳转上一页的区分*/
    public static final String KEY_RETURN = "KEY_RETURN";
    /**跳转上一页的标识*/
    private int mReturnNum = 0;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GatewayNetActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mGatewayId = bundle.getLong(GATEWAY_ID);
        mLockId = bundle.getLong(LOCK_ID);
        mLockUserId = bundle.getLong(LOCK_USER_ID);
        // Any value other than 1, including a missing key read as 0, makes every button just
        // finish.
        mReturnNum = bundle.getInt(KEY_RETURN);
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        mPresenter = new GatewayNetPresenter(this);
        RequestOptions requestOptions = new RequestOptions();
        // Disk caching is off for the gif, and centerInside scales it to fit mIvLoading without
        // cropping.
        requestOptions.centerInside()
            .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The two string literals differ, so equals returns false and gif_ug_addlock_loading is
        // loaded; the same check below picks ug_ic_adddevice_failure_logo.
        Glide.with(this).asGif().load("ugogo".equals("smartlock") ?
            R.drawable.gif_addlock_loading : R.drawable.gif_ug_addlock_loading).apply(requestOptions).into(mIvLoading);
        mIvError.setImageResource("ugogo".equals("smartlock") ?
            R.drawable.ic_adddevice_failure_logo : R.drawable.ug_ic_adddevice_failure_logo);
    }


    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // Called after the view is attached so the presenter's onSuccess or onError can reach it.
        mPresenter.networking(mGatewayId, mLockId, mLockUserId);
    }

    @Override
    public void onSuccess() {
        // Only one panel is visible after each result, so the in-progress and error panels are
        // hidden here.
        mRlNettingError.setVisibility(View.GONE);
        mRlNetting.setVisibility(View.GONE);
        mRlNettingSucc.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        mRlNettingError.setVisibility(View.VISIBLE);
        mRlNetting.setVisibility(View.GONE);
        mRlNettingSucc.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_submit, R.id.fl_back, R.id.btn_submit_error})
    public void onViewClicked() {
        // In the return flow the screen finishes first, then records the add status as true, opens
        // the main screen and calls disconnect and onCloseConnectActivity on BleManager.
        if(mReturnNum == 1){
            finish();
            SaveUtil.saveAddStatue(true);
            MainActivity2.show(this);
            BleManager.getManager().disconnect();
            BleManager.getManager().onCloseConnectActivity();
        }else{
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gateway_net;
    }

    @Override
    public void showMsg(String s) {
    }
}
