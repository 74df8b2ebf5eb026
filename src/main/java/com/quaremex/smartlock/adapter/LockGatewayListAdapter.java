/*
 * Lists gateways to pick from. addList replaces the contents and redraws all rows. Each row loads
 * the gateway picture, from the picture domain plus the bean's path, into the logo with Glide,
 * then shows the name and an add icon. A tap sends the row position to the OnClickListener given
 * to the constructor. The rows use item_load_lock_list, the same layout LockModelListAdapter uses.
 */
package com.quaremex.smartlock.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspLoadGatewayListBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LockGatewayListAdapter extends RecyclerView.Adapter<LockGatewayListAdapter.ViewHolder> {

    private Context mContext;
    private List<RspLoadGatewayListBean> mList;
    private OnClickListener mListener;


    public LockGatewayListAdapter(Context context, OnClickListener listener) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mListener = listener;
    }

    /**
     * 添加或更新
     *
     * @param list
     */
    public void addList(List<RspLoadGatewayListBean> list) {
        // mList is non-null after construction, so the given list is copied in and every row
        // redrawn; an empty list clears the display.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_lock_list, parent, false);
        return new ViewHolder(inflate);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //网关列表
        RspLoadGatewayListBean bean = mList.get(position);
        // Domain and path are joined directly with no separator added.
        String picture = SaveUtil.getPictureDomain() + bean.getPicture();
        LogUtil.d("L-WL", "网关图片111:" + picture);
        // The literal comparison is always false, so ug_ic_default is both the placeholder and the
        // error image. fitCenter scales the picture to fit the view.
        RequestOptions options = new RequestOptions()
                .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .error("ugogo".equals("smartlock") ? R.drawable.ic_default : R.drawable.ug_ic_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .fitCenter();
        Glide.with(mContext)
                .load(picture)
                .apply(options)
                .into(holder.iv_device_logo);
        // The same always-false comparison picks ug_ic_add_model on every row.
        holder.ivGatewayAdd.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_add_model : R.drawable.ug_ic_add_model);
        holder.tv_model_name.setText(bean.getName());
        // The lambda captures the position at bind time; the caller maps it back to its own copy
        // of the list.
        holder.rl_main.setOnClickListener(view -> mListener.onClick(position));

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Resolves the four views once when the item is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_main;
        ImageView iv_device_logo, ivGatewayAdd;
        TextView tv_model_name;

        public ViewHolder(View itemView) {
            super(itemView);

            rl_main = itemView.findViewById(R.id.rl_main);
            iv_device_logo = itemView.findViewById(R.id.iv_device_logo);
            tv_model_name = itemView.findViewById(R.id.tv_model_name);
            ivGatewayAdd = itemView.findViewById(R.id.iv_gateway_add);
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
