/*
 * Shows the gateways that AddGatewayPresenter returns and opens AddGatewayHintActivity when any
 * row is tapped. initWidget creates the presenter and sets up the RecyclerView with a vertical
 * LinearLayoutManager. initData then attaches this view and asks the presenter for the list, so
 * initWidget must have run first or mPresenter is null. The presenter reports back through
 * onSuccess, onError, showMsg and the loading callbacks of AddGatewayContract.View.
 */
package com.quaremex.smartlock.mvp.activity.view.device.addDevice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.adapter.LockGatewayListAdapter;
import com.quaremex.smartlock.annotation.BindEventBus;
import com.quaremex.smartlock.base.BaseTitleMvpActivity;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.mvp.activity.contract.device.addDevice.AddGatewayContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.addDevice.AddGatewayPresenter;
import com.ralnolor.common.utils.ToastUtil;

import java.util.List;

@BindEventBus
public class AddGatewayActivity extends BaseTitleMvpActivity<AddGatewayPresenter> implements AddGatewayContract.View {
    @BindView(R.id.root_main)
    LinearLayout mRootMain;

    @BindView(R.id.rv_gateway_list)
    RecyclerView mRvGatewayList;


    private LockGatewayListAdapter mAdapter;
    private List<RspLoadGatewayListBean> mList;

    /**
     * Starts this screen from any Context and passes no extras.
     */
    public static void show(Context mContext) {
        Intent intent = new Intent(mContext, AddGatewayActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The presenter is created here and first used in initData, so this method has to run
        // before initData.
        mPresenter = new AddGatewayPresenter(this);
        setActivityTitle(getResources().getString(R.string.label_AddGatewayActivity_title));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGatewayList.setLayoutManager(manager);
        mAdapter = new LockGatewayListAdapter(this, new LockGatewayListAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
               // The tapped position is ignored, so every row leads to the same hint screen.
               AddGatewayHintActivity.show(AddGatewayActivity.this);
            }
        });
        mRvGatewayList.setAdapter(mAdapter);

    }

    @Override
    protected int childView() {
        return R.layout.activity_add_gateway;
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);

        loadGatewayList();
    }

    @SuppressLint("CheckResult")
    private void loadGatewayList() {
        mPresenter.loadGatewayList();
    }

    @Override
    public void onSuccess(List<RspLoadGatewayListBean> datas) {
        // Keeps the reference and hands that same list to the adapter. addList runs on each
        // success, so LockGatewayListAdapter decides what happens to earlier rows.
        mList = datas;

        mAdapter.addList(mList);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showLayoutToast(this,msg);
    }

    @Override
    public void showLoading() {
        // If the popup exists and is not already visible, it is shown centred over mRootMain. If
        // no popup exists yet, only initLoading() is called.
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
        // Throwable.getMessage() can be null, and that value goes to the toast as it is.
        ToastUtil.showLayoutToast(this,e.getMessage());
    }

}
