/*
 * Lists the gateways of the current home and lets the user pick one, for one of two flows set by
 * the MODE extra. In MODE_ADD, a pick opens StartAddLockActivity with the gateway id, and a skip
 * label shown only in this mode opens that screen without one. In MODE_NET, which also reads the
 * lock and lock-user ids, a pick opens GatewayNetActivity and closes this screen. The home id
 * comes from SaveUtil, ChoiceHomeGatewayPresenter loads that home's gateways, and onSuccess stores
 * them in mList and hands them to the adapter. The adapter's click callback indexes into mList, so
 * its positions must match that list.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.GatewaysOfHomeListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.ChoiceHomeGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.ChoiceHomeGatewayPresenter;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.GatewayNetActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

/**
 * <p>Title:ChoiceHomeGatewayActivity</p>
 * <p>Description:选择网关添加门锁页面</p>
 */
@BindEventBus
public class ChoiceHomeGatewayActivity extends BaseMvpActivity<ChoiceHomeGatewayPresenter> implements ChoiceHomeGatewayContract.View {


    /**
     * 添加门锁
     * 设置门锁网络
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_NET = 2;
    /**
     * The extra is read with getInt, so a missing value gives 0; that matches neither mode, so no
     * title is set and the skip label keeps its layout visibility.
     */
    public static final String MODE = "mode";
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.rv_gateway_list)
    RecyclerView mRvGatewayList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.appbar)
    LinearLayout mAppbar;
    private long mHomeId;
    private GatewaysOfHomeListAdapter mAdapter;
    private int mMode;
    /**
     * Read only in MODE_NET; in MODE_ADD it stays 0 and is never sent on.
     */
    private long mLockId;
    private long mLockUserId;
    /**
     * Null until onSuccess runs; the adapter click handler reads positions from it.
     */
    private List<RspGatewaysOfHomeBean> mList;
    /**
     * Copied from the KIND_LOCK extra and forwarded unchanged to StartAddLockActivity; it is null
     * when the extra is absent.
     */
    private String mSC;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChoiceHomeGatewayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_choice_home_gateway;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        mMode = bundle.getInt(MODE);
        if (mMode == MODE_NET) {
            mLockId = bundle.getLong("LOCK_ID");
            mLockUserId = bundle.getLong("NOW_LOCK_USER_ID");
        }
        mSC = bundle.getString("KIND_LOCK");
        LogUtil.d("L-WL",getClass().getName()+" ===== "+mSC);
        return true;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, mAppbar);
        // Assigns the inherited mPresenter, which initData then attaches and uses to load the
        // list.
        mPresenter = new ChoiceHomeGatewayPresenter(this);
        switch (mMode) {
            case MODE_ADD:
                mTvTitle.setText(R.string.label_ChoiceHomeGatewayActivity_title);
                mTvSkip.setVisibility(View.VISIBLE);
                break;
            case MODE_NET:
                mTvTitle.setText(R.string.label_ChoiceHomeGatewayActivity_title2);
                mTvSkip.setVisibility(View.GONE);
                break;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGatewayList.setLayoutManager(layoutManager);
        // The mode is also handed to the adapter, and the callback's type decides the flow: 1
        // opens StartAddLockActivity through the chosen gateway, and 2 opens GatewayNetActivity
        // for the lock's network.
        mAdapter = new GatewaysOfHomeListAdapter(this, new GatewaysOfHomeListAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int type) {
                // The position indexes mList, the same list object passed to the adapter in
                // onSuccess.
                Long gatewayId = mList.get(position).getGatewayId();
                LogUtil.d("L-WL", "网关 ID 列表：" + "==========:" + mList.toString());
                LogUtil.d("L-WL", "网关 ID：" + "==========:" + gatewayId);
                switch (type) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putLong("GATEWAY_ID", gatewayId);
                        bundle.putString("KIND_LOCK",mSC);
                        // The key names GATEWAY_ID and KIND_LOCK are what the next screen
                        // receives; this screen stays open behind it.
                        StartAddLockActivity.show(ChoiceHomeGatewayActivity.this, bundle);
                        break;
                    case 2:
                        Bundle bundle1 = new Bundle();
                        bundle1.putLong("GATEWAY_ID", gatewayId);
                        bundle1.putLong("LOCK_ID", mLockId);
                        bundle1.putLong("LOCK_USER_ID", mLockUserId);
                        GatewayNetActivity.show(ChoiceHomeGatewayActivity.this, bundle1);
                        // Only the network flow finishes this screen; after a type 1 pick it stays
                        // on the back stack.
                        finish();
                        break;
                }
            }
        }, mMode);
        mRvGatewayList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);//初始化presenter
        // The home id is read each time initData runs, then used for the load request.
        mHomeId = SaveUtil.loadHomeId();
        mPresenter.loadGatewaysOfHome(mHomeId);
    }

    @OnClick({R.id.fl_back, R.id.fl_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_skip:
                if (CustomClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KIND_LOCK",mSC);
                    StartAddLockActivity.show(this, bundle);
                    // Unlike a type 1 pick, skipping closes this screen.
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSuccess(List<RspGatewaysOfHomeBean> gBean) {
        // Keeps the same list object the adapter receives, so click positions map onto it.
        mList = gBean;
        mAdapter.addList(mList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this, msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showLayoutToast(this, e.getMessage());
    }

    /**
     * The loading callbacks are left empty, so no indicator is shown while the list loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
