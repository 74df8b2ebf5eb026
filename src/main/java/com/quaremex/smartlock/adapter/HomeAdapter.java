/*
 * Shows one row per home name and hands the tapped home's bean to the listener given at
 * construction. addHomes replaces the rows with a copy of the list and redraws all of them.
 */
package com.quaremex.smartlock.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResHomeBean;

import java.util.ArrayList;
import java.util.List;

/** The homes of the account, one row each; a tap picks the home. */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private final List<ResHomeBean> mHomes = new ArrayList<>();
    /**
     * Called on every tap without a null check, so the constructor needs a non-null listener.
     */
    private final OnItemClickListener mListener;

    public HomeAdapter(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void addHomes(List<ResHomeBean> homes) {
        mHomes.clear();
        mHomes.addAll(homes);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResHomeBean bean = mHomes.get(position);
        holder.mTvName.setText(bean.getHomeName());
        // The bean is captured at bind time; after addHomes the redraw binds the new beans.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(bean));
    }

    @Override
    public int getItemCount() {
        return mHomes.size();
    }

    /**
     * Same row layout as DevicesPupAdapter, with the name in tv_home_name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvName;

        ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_home_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ResHomeBean bean);
    }
}
