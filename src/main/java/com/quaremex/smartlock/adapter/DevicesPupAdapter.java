/*
 * Shows one name row per device and hands the tapped device bean to the listener. addHomes swaps
 * in the caller's list and redraws all rows; until it is called, the adapter has no rows.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResDeviceBean;

import java.util.List;

/** The devices to filter the message centre by, in the title popup. */
public class DevicesPupAdapter extends RecyclerView.Adapter<DevicesPupAdapter.ViewHolder> {

    private final Context mContext;
    private List<ResDeviceBean> mDevices;
    private OnItemClickListener mListener;

    public DevicesPupAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller appear only after
     * another notify call.
     */
    public void addHomes(List<ResDeviceBean> devices) {
        mDevices = devices;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResDeviceBean bean = mDevices.get(position);
        holder.mTvName.setText(bean.getName());
        // The listener is looked up at tap time, so it can be set after binding; with none set, a
        // tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        // A null list before addHomes counts as 0 rows.
        return mDevices == null ? 0 : mDevices.size();
    }

    /**
     * Reuses the home row layout, so the device name goes into tv_home_name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_home_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ResDeviceBean bean);
    }
}
