/*
 * Lists lock models to choose from when adding a lock. addList replaces the contents and redraws
 * all rows. A bean with a picture path shows the remote image and its name. A bean whose picture
 * is null is the unknown-model row, which shows a local image and a fixed label. Each bind also
 * preloads the model's first guide image into Glide's cache so a later screen can read it from
 * there. A tap sends the row position to the OnClickListener.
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
import com.quaremex.smartlock.bean.RespondBean.RspLoadLockListBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.qiujuer.genius.ui.Ui;

public class LockModelListAdapter extends RecyclerView.Adapter<LockModelListAdapter.ViewHolder> {

    private Context mContext;
    private List<RspLoadLockListBean.ListBean> mList;
    private OnClickListener mListener;


    public LockModelListAdapter(Context context, OnClickListener listener) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mListener = listener;
    }

    /**
     * 添加或更新
     *
     * @param list
     */
    public void addList(List<RspLoadLockListBean.ListBean> list) {
        // mList is non-null after construction, so this always copies the given list in and
        // redraws every row.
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
        RspLoadLockListBean.ListBean bean = mList.get(position);
        // A null picture marks the unknown-model entry and picks the branch below.
        String picture = null;
        //已知型号
        if (bean.getPicture() != null) {
            picture = SaveUtil.getPictureDomain() + bean.getPicture();
        }
        // Options for known models: fitCenter with the ug_ default image (the literal comparison
        // is always false) as placeholder and error image.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_add_lock_default : R.drawable.ug_ic_add_lock_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error("ugogo".equals("smartlock") ? R.drawable.ic_add_lock_default : R.drawable.ug_ic_add_lock_default)
                .priority(Priority.HIGH);
        //未知型号
        RequestOptions optionUnknown = new RequestOptions()
                .centerInside()
                .override((int) Ui.dipToPx(mContext.getResources(), 60),
                        (int) Ui.dipToPx(mContext.getResources(), 60));

        if (picture != null) {
            Glide.with(mContext)
                    .load(picture)
                    .apply(options)
                    .into(holder.iv_device_logo);
            holder.tv_model_name.setText(bean.getName());

        } else {
            Glide.with(mContext)
                    .load(R.drawable.ic_addlock_choice_unknown)
                    .apply(optionUnknown)
                    .into(holder.iv_device_logo);
            // The label is a fixed string rather than the bean's name, since the unknown entry has
            // no model to show.
            holder.tv_model_name.setText("找不到我的门锁型号");

        }
        // The literal comparison is false, so every row uses ug_ic_add_model.
        holder.ivGatewayAdd.setImageResource("ugogo".equals("smartlock") ? R.drawable.ic_add_model : R.drawable.ug_ic_add_model);
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time.
                mListener.onClick(position);
            }
        });

        // asBitmap decodes only a still bitmap of the GIF, and DiskCacheStrategy.ALL keeps the
        // download on disk. The name is domain + "lock_guide_" + kinds + "_1.gif", so kinds X
        // gives lock_guide_X_1.gif. This also runs for the unknown entry; a null kinds turns into
        // the text "null" in the name.
        RequestOptions optionPre = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //以Bitmap形式预加载引导图
        Glide.with(mContext)
                .asBitmap()
                .load(SaveUtil.getPictureDomain() + "lock_guide_" + bean.getKinds() + "_1.gif")
                .apply(optionPre)
                .preload();

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Same view lookups as the gateway list, because both adapters inflate item_load_lock_list.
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
