/*
 * Lists named fingerprint entries, each with a delete button that reports the tapped row's
 * position through onClickListener. removeBean then drops that entry and redraws the list. Entries
 * whose number is 0 appear as blank rows with no delete action.
 */
package com.quaremex.smartlock.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;

import java.util.List;

/**
 * Description:删除展示的列表
 */

public class DelOpenFingerListAdapter extends RecyclerView.Adapter<DelOpenFingerListAdapter.ViewHolder> {

    /**
     * The caller's list itself; removeBean changes it in place, so the caller sees each removal
     * too.
     */
    private List<FingerNameAndNumBean> mList;
    private onClickListener mListener;

    public interface onClickListener {
        void onClick(int i);
    }

    public DelOpenFingerListAdapter(List<FingerNameAndNumBean> list, onClickListener listener) {
        mList = list;
        mListener = listener;
    }

    /**
     * Redraws every row so each delete listener is rebound with its new index: after removing
     * index 1 of three entries, the last entry rebinds with index 1. A position out of range makes
     * remove throw IndexOutOfBoundsException.
     */
    public void removeBean(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_del_open_finger, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        FingerNameAndNumBean bean = mList.get(i);
        // A row whose number is 0 has its text and listener cleared and gets no icon in this call.
        if (bean.getNum() == 0) {
            viewHolder.tv_name.setText("");
            viewHolder.ivDel.setOnClickListener(null);
            return;
        } else {
            viewHolder.tv_name.setText(bean.getName());
            viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // i is the position at bind time; it stays current because removeBean rebinds
                    // all rows.
                    mListener.onClick(i);
                }
            });
            // Both sides are fixed, differing literals, so this comparison is always false and
            // ug_ic_detele is the icon that gets set.
            if ("ugogo".equals("smartlock")) {
                viewHolder.ivDeleteColor.setImageResource(R.drawable.ic_detele);
            } else {
                viewHolder.ivDeleteColor.setImageResource(R.drawable.ug_ic_detele);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This FrameLayout takes the delete taps, even though its name starts with iv; the icon
         * itself is ivDeleteColor.
         */
        FrameLayout ivDel;
        TextView tv_name;
        ImageView ivDeleteColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ivDel = (FrameLayout) itemView.findViewById(R.id.iv_del);
            ivDeleteColor = (ImageView) itemView.findViewById(R.id.iv_delete_color);
        }
    }
}
