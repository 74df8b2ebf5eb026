/*
 * Shows the Bluetooth keys of one lock in a RecyclerView and decides, row by row, whether the
 * action buttons reach the caller's callbacks or only show a refusal toast. The caller fills the
 * list with addDevices, which also sets the viewer's group type. onBindViewHolder then writes each
 * key's texts and picks clickBleKey or showBleKeyToast by comparing that group type with the key's
 * own group type and owner id. Every callback receives the row's bound adapter position, so the
 * caller looks the key up in its own data.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspBlueKeyListBean;
import com.ralnolor.common.utils.DateUtils;
import com.ralnolor.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BlueKeyAdapter extends RecyclerView.Adapter<BlueKeyAdapter.BlueKeyHolder> {
    private Context mContext;
    /**
     * Id given at construction and compared with each key's getLockUserId() to decide whether a
     * lower-ranked viewer may operate that key.
     */
    private long mLockId;
    /**
     * Holds the bean of the row most recently bound; every onBindViewHolder call overwrites it, so
     * it only has meaning inside that call.
     */
    private RspBlueKeyListBean.ListBean bean;
    /**
     * Group type passed to addDevices; going by the toast texts, 1 to 5 run from super admin
     * through admin, phone user and ordinary user to nanny. For any other value onBindViewHolder
     * sets no listeners, so a recycled holder keeps the ones from its previous bind.
     */
    private int mNowGroupType;
    private List<RspBlueKeyListBean.ListBean> mList;
    private onBlueKeyClickListener mClickListener;

    /**
     * Each method receives the adapter position of the tapped row as captured when that row was
     * bound.
     */
    public interface onBlueKeyClickListener {
        void onClickKeyDelete(int i);
        void onClickKeyShare(int i);
        void onClickKeyUpdate(int i);
        void onClickKeyRecord(int i);
        void onClickKeyDetail(int i);
        void onClickKeyForbidden(int i);
    }
    public BlueKeyAdapter(Context mContext, long lockId, onBlueKeyClickListener clickListener) {
        this.mContext = mContext;
        this.mList = new ArrayList<>();
        this.mLockId = lockId;
        this.mClickListener = clickListener;
    }

    /**
     * Stores the group type before redrawing so the rebinds use the new permissions. The
     * constructor already sets mList, so the else branch is the one that runs: it replaces the
     * contents with list and redraws every row.
     */
    public void addDevices(List<RspBlueKeyListBean.ListBean> list,int groupType) {
        mNowGroupType = groupType;
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            // Clearing first keeps rows from doubling when the same list is loaded again; addAll
            // throws NullPointerException if list is null.
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BlueKeyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_blue_key, viewGroup, false);
        return new BlueKeyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BlueKeyHolder blueKeyHolder, final int position) {
        bean = mList.get(position);

        // Falls back to a generic creator label when the owner name is null or empty.
        if (!TextUtils.isEmpty(bean.getLockUserName())) {
            blueKeyHolder.mTxvUserName.setText(bean.getLockUserName() + "创建的蓝牙钥匙");
        } else {
            blueKeyHolder.mTxvUserName.setText("用户创建的蓝牙钥匙");
        }

        if (!TextUtils.isEmpty(bean.getKeyName())) {
            blueKeyHolder.mTxvKeyName.setText(bean.getKeyName());
        } else {
            // Set explicitly to empty because a recycled holder would otherwise still show the
            // previous key's name.
            blueKeyHolder.mTxvKeyName.setText("");
        }

        // A times value of 0 means no usage limit: 0 shows the unlimited label, while 5 shows the
        // count 5.
        if(bean.getTimes() == 0){
            blueKeyHolder.mTxvKeyUsableCount.setText("可用次数：无限制");
        }else {
            blueKeyHolder.mTxvKeyUsableCount.setText("可用次数：" + String.valueOf(bean.getTimes()));
        }

        blueKeyHolder.mTxvKeyAlreadyCount.setText("已用次数：" + String.valueOf(bean.getUsedTimes()));
        blueKeyHolder.mTxvKeyStartTime.setText("开始时间：" + DateUtils.convertToString(bean.getsTime()));
        blueKeyHolder.mTxvKeyEndTime.setText("结束时间：" + DateUtils.convertToString(bean.geteTime()));

        //禁用和启用状态 1为禁用，0为启用
        if(bean.getForbidden() == 1){
            //禁用状态下,显示禁用图标，按钮状态为启用
            blueKeyHolder.mIvForbidden.setVisibility(View.VISIBLE);
            // The button names the action a tap will perform, which is the opposite of the current
            // state.
            blueKeyHolder.mTvKeyForbidden.setText("启用");
        }else {
            //启用状态下，隐藏禁用图标，按钮状态为禁用
            blueKeyHolder.mIvForbidden.setVisibility(View.GONE);
            blueKeyHolder.mTvKeyForbidden.setText("禁用");
        }

        // Group type 1 may operate every key, so its buttons are always wired to the callbacks.
        if (mNowGroupType == 1) {
            clickBleKey(blueKeyHolder,position);
        }

        // An admin is refused on super-admin keys and on any key whose owner id differs from
        // mLockId. For example, a group 3 key with a different owner gets the other-admin toast.
        if (mNowGroupType == 2) {
            if (bean.getGroupType() == 1) {
                showBleKeyToast(blueKeyHolder,"您是管理员，不能操作超级管理员蓝牙钥匙");
            } else if (bean.getLockUserId() == mLockId) {
                clickBleKey(blueKeyHolder,position);
            } else {
                showBleKeyToast(blueKeyHolder,"您是管理员，不能操作其它管理员蓝牙钥匙");
            }
        }

        // Same pattern one level down: keys of group 1 or 2 are refused with a role-specific
        // message, and ownership decides the rest.
        if (mNowGroupType == 3) {
            if (bean.getGroupType() == 1) {
                showBleKeyToast(blueKeyHolder,"您是手机用户，不能操作超级管理员蓝牙钥匙");
            } else if (bean.getGroupType() == 2) {

                showBleKeyToast(blueKeyHolder,"您是手机用户，不能操作管理员蓝牙钥匙");
            } else if (bean.getLockUserId() == mLockId) {
                clickBleKey(blueKeyHolder,position);
            } else {
                showBleKeyToast(blueKeyHolder,"您是手机用户，不能操作其它手机用户蓝牙钥匙");
            }
        }

        // Keys of groups 1 to 3 are refused; the remaining keys pass only when their owner id
        // equals mLockId.
        if (mNowGroupType == 4) {
            if (bean.getGroupType() == 1) {
                showBleKeyToast(blueKeyHolder,"您是普通用户，不能操作超级管理员蓝牙钥匙");
            } else if (bean.getGroupType() == 2) {
                showBleKeyToast(blueKeyHolder,"您是普通用户，不能操作管理员蓝牙钥匙");
            } else if (bean.getGroupType() == 3) {
                showBleKeyToast(blueKeyHolder,"您是普通用户，不能操作手机用户蓝牙钥匙");
            } else if (bean.getLockUserId() == mLockId) {
                clickBleKey(blueKeyHolder,position);
            } else {
                showBleKeyToast(blueKeyHolder,"您是普通用户，不能操作其它普通用户蓝牙钥匙");
            }
        }

        // Keys of groups 1 to 4 are refused; for example, a group 5 key passes only when its
        // lockUserId equals mLockId.
        if (mNowGroupType == 5) {
            if (bean.getGroupType() == 1) {
                showBleKeyToast(blueKeyHolder,"您是保姆，不能操作超级管理员蓝牙钥匙");
            } else if (bean.getGroupType() == 2) {
                showBleKeyToast(blueKeyHolder,"您是保姆，不能操作管理员蓝牙钥匙");
            } else if (bean.getGroupType() == 3) {
                showBleKeyToast(blueKeyHolder,"您是保姆，不能操作手机用户蓝牙钥匙");
            } else if (bean.getGroupType() == 4) {
                showBleKeyToast(blueKeyHolder,"您是保姆，不能操作普通用户蓝牙钥匙");
            } else if (bean.getLockUserId() == mLockId) {
                clickBleKey(blueKeyHolder,position);
            } else {
                showBleKeyToast(blueKeyHolder,"您是保姆，不能操作其它保姆蓝牙钥匙");
            }
        }
    }

    /**
     * Sets all six listeners, replacing whatever a recycled holder carried, so a row refused in an
     * earlier bind becomes operable again.
     */
    private void clickBleKey(BlueKeyHolder blueKeyHolder,int i) {
        blueKeyHolder.mTvKeyDelete.setOnClickListener(v -> mClickListener.onClickKeyDelete(i));
        blueKeyHolder.mTvKeyShare.setOnClickListener(v -> mClickListener.onClickKeyShare(i));
        blueKeyHolder.mTvKeyUpdate.setOnClickListener(v -> mClickListener.onClickKeyUpdate(i));
        blueKeyHolder.mTvKeyRecored.setOnClickListener(v -> mClickListener.onClickKeyRecord(i));
        blueKeyHolder.rlKeyDetail.setOnClickListener(v -> mClickListener.onClickKeyDetail(i));
        blueKeyHolder.mTvKeyForbidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onClickKeyForbidden(i);
            }
        });
    }

    /**
     * Covers the same six views as clickBleKey so that no button of a refused row keeps a callback
     * from an earlier bind; each tap shows errorInfo through ToastUtil using mContext.
     */
    private void showBleKeyToast(BlueKeyHolder blueKeyHolder, String errorInfo) {
        blueKeyHolder.mTvKeyDelete.setOnClickListener(v -> ToastUtil.showLayoutToast(mContext, errorInfo));
        blueKeyHolder.mTvKeyShare.setOnClickListener(v -> ToastUtil.showLayoutToast(mContext, errorInfo));
        blueKeyHolder.mTvKeyUpdate.setOnClickListener(v -> ToastUtil.showLayoutToast(mContext, errorInfo));
        blueKeyHolder.mTvKeyRecored.setOnClickListener(v -> ToastUtil.showLayoutToast(mContext, errorInfo));
        blueKeyHolder.rlKeyDetail.setOnClickListener(v -> ToastUtil.showLayoutToast(mContext, errorInfo));
        blueKeyHolder.mTvKeyForbidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showLayoutToast(mContext, errorInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    class BlueKeyHolder extends RecyclerView.ViewHolder {
        private TextView mTxvUserName;
        private TextView mTxvKeyName;
        private TextView mTxvKeyUsableCount;
        private TextView mTxvKeyAlreadyCount;
        private TextView mTxvKeyStartTime;
        private TextView mTxvKeyEndTime;
        private TextView mTvKeyDelete;
        private TextView mTvKeyShare;
        private TextView mTvKeyForbidden;
        private TextView mTvKeyUpdate;
        private TextView mTvKeyRecored;
        private LinearLayout rlKeyDetail;
        private ImageView mIvForbidden;

        public BlueKeyHolder(@NonNull View itemView) {
            super(itemView);
            mTxvUserName = itemView.findViewById(R.id.txv_user_name);
            mTxvKeyName = itemView.findViewById(R.id.txv_key_name);
            mTxvKeyUsableCount = itemView.findViewById(R.id.txv_key_usable_count);
            mTxvKeyAlreadyCount = itemView.findViewById(R.id.txv_key_already_count);
            mTxvKeyStartTime = itemView.findViewById(R.id.txv_key_start_time);
            mTxvKeyEndTime = itemView.findViewById(R.id.txv_key_end_time);

            mTvKeyDelete = itemView.findViewById(R.id.tv_key_delete);
            mTvKeyShare = itemView.findViewById(R.id.tv_key_share);
            mTvKeyForbidden = itemView.findViewById(R.id.tv_key_forbidden);
            mTvKeyUpdate = itemView.findViewById(R.id.tv_key_update);
            mTvKeyRecored = itemView.findViewById(R.id.tv_key_recored);
            rlKeyDetail = itemView.findViewById(R.id.rl_key_click);

            mIvForbidden = itemView.findViewById(R.id.iv_forbidden);
        }
    }
}
