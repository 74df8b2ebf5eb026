/*
 * Shows each gateway of a home with its picture, name and an add icon, and reports taps with the
 * row position and the mode given at construction. addList replaces the contents with a copy of
 * the given list and redraws all rows. The picture URL is the picture domain from SaveUtil
 * followed by the bean's picture path.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspGatewaysOfHomeBean;
import com.quaremex.smartlock.utils.SaveUtil;

import java.util.ArrayList;
import java.util.List;

/** Gateways of a home. A tap reports the row and the mode (1 add a lock, 2 pair a lock). */
public class GatewaysOfHomeListAdapter extends RecyclerView.Adapter<GatewaysOfHomeListAdapter.ViewHolder> {
    private Context mContext;
    private List<RspGatewaysOfHomeBean> mList = new ArrayList<>();
    private OnClickListener mListener;
    /**
     * Fixed for the adapter's life and passed back unchanged as the type argument of every tap.
     */
    private int mMode;

    public GatewaysOfHomeListAdapter(Context context, OnClickListener listener, int mode) {
        mContext = context;
        // Called on every tap without a null check, so it must be non-null.
        mListener = listener;
        mMode = mode;
    }

    public void addList(List<RspGatewaysOfHomeBean> list) {
        mList.clear();
        // Copied into this adapter's own list, so the caller may change theirs afterwards; the
        // given list must not be null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_lock_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspGatewaysOfHomeBean bean = mList.get(position);
        // The default icon shows while loading and when the load fails; fitCenter keeps the whole
        // picture inside the view.
        Glide.with(mContext)
                .load(SaveUtil.getPictureDomain() + bean.getPicture())
                .apply(new RequestOptions().placeholder(R.drawable.ug_ic_default).error(R.drawable.ug_ic_default).fitCenter())
                .into(holder.ivLogo);
        holder.ivAdd.setImageResource(R.drawable.ug_ic_add_model);
        holder.tvName.setText(bean.getName());
        // getAdapterPosition is read at tap time, so after inserts or removals the current row is
        // reported; it is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> mListener.onClick(holder.getAdapterPosition(), mMode));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo, ivAdd;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_device_logo);
            ivAdd = itemView.findViewById(R.id.iv_gateway_add);
            tvName = itemView.findViewById(R.id.tv_model_name);
        }
    }

    public interface OnClickListener {
        void onClick(int position, int type);
    }
}
