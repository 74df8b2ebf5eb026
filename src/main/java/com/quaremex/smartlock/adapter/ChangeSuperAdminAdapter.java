/*
 * Lists lock users by nickname and hands the tapped user's bean back through onClickListener.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;

import java.util.List;

/**
 * 更换超级管理员用户适配器
 */
public class ChangeSuperAdminAdapter extends RecyclerView.Adapter<ChangeSuperAdminAdapter.ViewHolder> {
    /**
     * The caller's list itself; the adapter shows changes to it only after the caller notifies it.
     */
    private List<RspLockUserBean.LockUsersBean> mList;
    private onClickListener mListener;

    public ChangeSuperAdminAdapter(List<RspLockUserBean.LockUsersBean> list, onClickListener listener) {
        mList = list;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_super_admin, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The bean is captured by the click lambda, so the listener gets the object bound to this
        // row rather than a position.
        final RspLockUserBean.LockUsersBean item = mList.get(i);
        viewHolder.mTvUserName.setText(item.getNickName());
        viewHolder.mRootMain.setOnClickListener(v -> {
            // A null listener makes taps do nothing.
            if (null != mListener) {
                mListener.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mRootMain;
        TextView mTvUserName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRootMain = itemView.findViewById(R.id.root_main);
            mTvUserName = itemView.findViewById(R.id.tv_user_name);
        }
    }

    public interface onClickListener {
        /**
         * Receives the user whose row was tapped.
         */
        void onClick(RspLockUserBean.LockUsersBean bean);
    }
}
