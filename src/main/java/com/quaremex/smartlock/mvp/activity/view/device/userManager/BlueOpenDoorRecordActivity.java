/*
 * Shows the unlock records of one Bluetooth key as a list. initArgs reads the lock, lock-user and
 * key ids. initWidget builds the list adapter and the presenter, and initData attaches the view
 * and asks the presenter for the records matching those ids. The presenter answers through
 * getBlueOpenRecordSuccess, which replaces the backing list and toggles the empty-text view, and
 * through showMsg, showLoading and hideLoading.
 */
package com.quaremex.smartlock.mvp.activity.view.device.userManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseMvpActivity;
import com.quaremex.smartlock.bean.RequestBean.ReqBlueDoorRecordBean;
import com.quaremex.smartlock.bean.RespondBean.RspBlueDoorRecordBean;
import com.quaremex.smartlock.mvp.activity.contract.device.userManager.BlueDoorRecordContract;
import com.quaremex.smartlock.mvp.activity.presenter.device.userManager.BlueDoorRecordPresenter;
import com.ralnolor.common.utils.AndroidBarUtils;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** 开门记录 of one Bluetooth key. */
public class BlueOpenDoorRecordActivity extends BaseMvpActivity<BlueDoorRecordPresenter> implements BlueDoorRecordContract.View {

    private View mRootMain;
    private TextView mTvEmpty;
    private long mLockId;
    private long mLockUserId;
    private long mBlueKeyId;
    /**
     * Backing list of the adapter. It is final so the adapter always reads the same instance, and
     * getBlueOpenRecordSuccess replaces its contents.
     */
    private final List<RspBlueDoorRecordBean.ListBean> mList = new ArrayList<>();
    private RecyclerView.Adapter<RecordHolder> mAdapter;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BlueOpenDoorRecordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // The lock and user ids use BlueKeyActivity's key constants, while the key id uses a
        // literal key; a missing long reads as 0.
        mLockId = bundle.getLong(BlueKeyActivity.LOCK_ID);
        mLockUserId = bundle.getLong(BlueKeyActivity.LOCK_USER_ID);
        mBlueKeyId = bundle.getLong("LOCK_KEY_ID");
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_blue_open_door_record;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AndroidBarUtils.setBarPaddingTop(this, findViewById(R.id.appbar));
        mRootMain = findViewById(R.id.root_main);
        mTvEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        mAdapter = new RecyclerView.Adapter<RecordHolder>() {
            @Override
            public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_open_record, parent, false));
            }

            @Override
            public void onBindViewHolder(RecordHolder holder, int position) {
                RspBlueDoorRecordBean.ListBean bean = mList.get(position);
                holder.mTvName.setText(bean.getKeyName());
                // openTime is multiplied by 1000 before formatting, so a stored value of 5 is
                // formatted as 5000.
                holder.mTvTime.setText(DateUtils.convertToString(bean.getOpenTime() * 1000));
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        RecyclerView rv = findViewById(R.id.rv_record);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // Created here because initData, which attaches and uses it, relies on this method having
        // run first.
        mPresenter = new BlueDoorRecordPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.attachView(this);
        ReqBlueDoorRecordBean bean = new ReqBlueDoorRecordBean();
        bean.setLockId(mLockId);
        bean.setLockUserId(mLockUserId);
        bean.setBlueKeyId(mBlueKeyId);
        mPresenter.getBlueOpenRecord(bean);
    }

    @Override
    public void getBlueOpenRecordSuccess(RspBlueDoorRecordBean bean) {
        // The list is cleared before adding, so each reply replaces the old records instead of
        // appending to them; a null list leaves it empty and shows tv_empty.
        mList.clear();
        if (bean.getList() != null) {
            mList.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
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

    /**
     * Keeps the name and time views of one row so onBindViewHolder does not look them up again.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvTime;

        RecordHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_key_name);
            mTvTime = itemView.findViewById(R.id.tv_open_time);
        }
    }
}
