/*
 * Lets the user pick a lock model to bind to a gateway, or jump to code scanning. initArgs reads
 * the gateway id and the GATEWAY_RETURN flag from the launching bundle. initWidget creates the
 * AddLockPresenter and the list, and initData loads the home id from SaveUtil and asks the
 * presenter for that home's lock models. onSuccess fills the list and only then shows the scan
 * row. Tapping a model forwards its kind and the gateway id to StartAddLockActivity.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.LockModelListAdapter;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddLockContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddLockPresenter;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.CustomClickUtil;
import com.ralnolor.common.utils.LogUtil;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

public class AddGatewaySuccessToBindLockActivity extends BaseTitleMvpActivity<AddLockPresenter> implements
        AddLockContract.View {

    @BindView(R.id.rv_lock_list)
    RecyclerView mRvLockList;
    @BindView(R.id.root_main)
    LinearLayout mRootMain;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.iv_device_logo)
    ImageView mIvDeviceLogo;


    private LockModelListAdapter mAdapter;
    private List<RspLoadLockListBean.ListBean> mList;
    private long mHomeId;
    private Long mGatewayId;

    /**
     * The bundle's extras are copied into the intent, and initArgs expects GATEWAY_ID and
     * GATEWAY_RETURN among them.
     */
    public static void show(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, AddGatewaySuccessToBindLockActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // getInt and getLong return 0 for a missing key, so a bundle without GATEWAY_ID gives a
        // gateway id of 0.
        mIsGatewayReturn = bundle.getInt("GATEWAY_RETURN");
        mGatewayId = bundle.getLong("GATEWAY_ID");
        return true;
    }

    private int mIsGatewayReturn;

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle(getResources().getString(R.string.label_AddLockActivity_title));
        mPresenter = new AddLockPresenter(this);
        // The two fixed strings never match, so the ug_ic_addlock_scan drawable is the one set.
        mIvDeviceLogo.setImageResource("ugogo".equals("smartlock")?R.drawable.ic_addlock_scan:R.drawable.ug_ic_addlock_scan);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLockList.setLayoutManager(manager);
        mAdapter = new LockModelListAdapter(this, new LockModelListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes mList, the list last delivered by onSuccess, so the
                // adapter's rows must line up with mList.
                String kind = mList.get(position).getKinds();
                // The kind is both saved through SaveUtil and put into the outgoing bundle.
                SaveUtil.saveBindLockKinds(kind);
                Bundle bundle = new Bundle();
                bundle.putString("KIND_LOCK", kind);
                // This screen sends the gateway id and GATEWAY_RETURN 1, whereas AddLockActivity
                // sends GATEWAY_EXIST instead.
                bundle.putLong("GATEWAY_ID", mGatewayId);
                bundle.putInt("GATEWAY_RETURN", 1);
                StartAddLockActivity.show(AddGatewaySuccessToBindLockActivity.this,bundle);
            }
        });
        mRvLockList.setAdapter(mAdapter);
    }

    @Override
    protected int childView() {
        return R.layout.activity_add_lock;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        // The home id is read before loadLockList, which logs it and passes it to the presenter.
        mHomeId = SaveUtil.loadHomeId();

        loadLockList();
    }

    @SuppressLint("CheckResult")
    private void loadLockList() {
        LogUtil.d(TAG,"HomeId: " + mHomeId);
        mPresenter.loadLockList(mHomeId);
    }

    @OnClick(R.id.ll_scan)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_scan) {
            // Opens the scanner with KEY_STATE 0, and only when isFastClick() returns true.
            if(CustomClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_STATE", 0);
                ScanCodeActivity.show(AddGatewaySuccessToBindLockActivity.this, bundle);
            }
        }
    }

    @Override
    public void onSuccess(RspLoadLockListBean bean) {
        LogUtil.d(TAG,bean.toString());
        // The list is shown exactly as returned, with no extra row added, and the scan row becomes
        // visible only after a successful load.
        mList = bean.getList();
        mAdapter.addList(mList);

        mLlScan.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this,msg);
    }

    @Override
    public void showLoading() {
        // Shows the existing popup centred over mRootMain unless it is already showing. Without a
        // popup, only initLoading() is called.
        if(mLoadingPop != null){
            if(!loadingIsShow()){
                mLoadingPop.showAtLocation(mRootMain, Gravity.CENTER,0,0);
            }
        }else{
            initLoading();
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        // A null exception message goes to the toast unchanged.
        ToastUtil.showLayoutToast(this,e.getMessage());
    }

}
