/*
 * Binds a lock to one of the home's gateways. The list is reloaded from the server on every
 * resume, and a tap on a row passes that gateway with the lock and lock-user ids to the pairing
 * screen chosen by KEY_BIND_TYPE. It then finishes. When the home has no gateway, the empty view
 * offers AddGatewayHintActivity, and the reload on return shows any gateway added there.
 */
package com.quaremex.smartlock.mvp.activity.view.device.highSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.GatewaysOfHomeListAdapter;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.ChoiceHomeGatewayPresenter;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddGatewayHintActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceHomeGatewayActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/**
 * Binds a lock to one of the home's gateways. KEY_BIND_TYPE 0 (right after adding, the lock is
 * still connected) pairs through GatewayNetActivity; 1 (from the lock settings) through
 * LockBindGatewayActivity, which connects first. With no gateway it offers to add one.
 */
public class BindGatewayActivity extends BaseTitleMvpActivity<ChoiceHomeGatewayPresenter> implements
        ChoiceHomeGatewayContract.View {

    private View mRootMain;
    private View mLlNoGateway;
    private GatewaysOfHomeListAdapter mAdapter;
    /**
     * The last list received; row taps index into it by position, so it must be in step with what
     * the adapter shows.
     */
    private List<RspGatewaysOfHomeBean> mList;
    private long mLockId;
    private long mLockUserId;
    /**
     * A missing KEY_BIND_TYPE reads as 0, the just-added path.
     */
    private int mBindType;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BindGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mLockId = bundle.getLong("KEY_LOCKID");
        mLockUserId = bundle.getLong("KEY_NOW_LOCK_USER_ID");
        mBindType = bundle.getInt("KEY_BIND_TYPE");
        return true;
    }

    @Override
    protected int childView() {
        return R.layout.activity_bind_gateway;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_BindGatewayActivity_title));
        mPresenter = new ChoiceHomeGatewayPresenter(this);
        mRootMain = findViewById(R.id.root_main);
        mLlNoGateway = findViewById(R.id.ll_no_gateway);
        findViewById(R.id.btn_add_gateway).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint screen opens only when CustomClickUtil.isFastClick() returns true.
                if (CustomClickUtil.isFastClick()) {
                    AddGatewayHintActivity.show(BindGatewayActivity.this);
                }
            }
        });
        RecyclerView rvGatewayList = findViewById(R.id.rv_gateway_list);
        rvGatewayList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GatewaysOfHomeListAdapter(this, new GatewaysOfHomeListAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int type) {
                // The row's type argument is ignored; only the position is used to pick the
                // gateway id.
                bindTo(mList.get(position).getGatewayId());
            }
        }, ChoiceHomeGatewayActivity.MODE_NET);
        rvGatewayList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a gateway added meanwhile shows up.
        mPresenter.loadGatewaysOfHome(SaveUtil.loadHomeId());
    }

    private void bindTo(long gatewayId) {
        Bundle bundle = new Bundle();
        bundle.putLong(GatewayNetActivity.GATEWAY_ID, gatewayId);
        bundle.putLong(GatewayNetActivity.LOCK_ID, mLockId);
        bundle.putLong(GatewayNetActivity.LOCK_USER_ID, mLockUserId);
        // Type 0 adds KEY_RETURN 1 for GatewayNetActivity; other types go to
        // LockBindGatewayActivity without it.
        if (mBindType == 0) {
            bundle.putInt(GatewayNetActivity.KEY_RETURN, 1);
            GatewayNetActivity.show(this, bundle);
        } else {
            LockBindGatewayActivity.show(this, bundle);
        }
        // Finishing here means returning from the pairing screen skips this list.
        finish();
    }

    @Override
    public void onSuccess(List<RspGatewaysOfHomeBean> list) {
        mList = list;
        mAdapter.addList(mList);
        // The empty view shows exactly when the loaded list has no entries.
        mLlNoGateway.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this, e.getMessage());
    }

    @Override
    public void showLoading() {
        // The first call only builds the popup; later ones centre it on mRootMain if it is hidden.
        if (mLoadingPop == null) {
            initLoading();
        } else if (!loadingIsShow()) {
            mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
