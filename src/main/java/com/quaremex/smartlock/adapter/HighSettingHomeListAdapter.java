/*
 * Lists homes with a tick on the one whose id matches the id passed to addHomes, and reports the
 * tapped home's id to the listener. addHomes copies the homes and stores the current id together,
 * then redraws every row so the tick follows the id.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspGetSettingBean;

import java.util.ArrayList;
import java.util.List;

/** Homes the lock can be moved to; the current home is ticked. */
public class HighSettingHomeListAdapter extends RecyclerView.Adapter<HighSettingHomeListAdapter.ViewHolder> {
    private List<RspGetSettingBean.HomesBean> mHomes = new ArrayList<>();
    /**
     * Compared with each home's id while binding; it is 0 until addHomes runs, so before then only
     * a home with id 0 would be ticked.
     */
    private long mHomeId;
    private OnHomeClickListener mListener;

    public HighSettingHomeListAdapter(OnHomeClickListener listener) {
        mListener = listener;
    }

    public void addHomes(List<RspGetSettingBean.HomesBean> homes, long homeId) {
        mHomes.clear();
        mHomes.addAll(homes);
        mHomeId = homeId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_high_setting_home, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspGetSettingBean.HomesBean bean = mHomes.get(position);
        holder.tvName.setText(bean.getHomeName());
        // INVISIBLE rather than GONE keeps the tick's space, so the names line up whether ticked
        // or not.
        holder.ivCheck.setVisibility(bean.getHomeId() == mHomeId ? View.VISIBLE : View.INVISIBLE);
        // The listener gets the home id, not the position; the tick moves only when addHomes is
        // called again with the new id.
        holder.itemView.setOnClickListener(v -> mListener.onClick(bean.getHomeId()));
    }

    @Override
    public int getItemCount() {
        return mHomes.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_home_name);
            ivCheck = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface OnHomeClickListener {
        void onClick(long homeId);
    }
}
