/*
 * Shows exactly four finger slots, and each one is either empty or labelled with a finger name.
 * The name comes from a fixed ten-entry table, indexed by the bean's num. The constructor, addList
 * and clean all leave the backing list with at least four entries, padding with num-0
 * placeholders. getItemViewType picks the empty or the filled layout from num, and
 * onBindViewHolder sets the label and the icon. A tap on any slot's icon calls the single
 * onClickListener with no arguments.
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

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.FingerNameAndNumBean;

import java.util.ArrayList;
import java.util.List;

public class OpenFingerListAdapter extends RecyclerView.Adapter<OpenFingerListAdapter.ViewHolder> {

    private static final int EMPTY_VIEW = 0;
    private static final int IMAGE_VIEW = 1;
    private Context mContext;
    /**
     * Slot beans. After the constructor, addList or clean the list holds at least four entries,
     * which the fixed count of 4 relies on.
     */
    private List<FingerNameAndNumBean> mList;
    /**
     * Name table. The entry built with num n sits at index n - 1, and onBindViewHolder depends on
     * that.
     */
    private List<FingerNameAndNumBean> mFingerNameAndNumBeanList = new ArrayList<>();
    private onClickListener mListener;

    public OpenFingerListAdapter(Context context, onClickListener onClickListener){
        mContext = context;
        mList = new ArrayList<>();
        // Starts with four num-0 placeholders so the fixed item count can be drawn before any data
        // arrives.
        for (int i = 0; i <4 ; i++) {
            mList.add(new FingerNameAndNumBean(0, "未录入", 0));
        }
        initFingerName();
        mListener = onClickListener;
    }

    /**
     * Replaces the slots with addList and pads up to four. For example, 1 bean gives 3
     * placeholders. With 6 beans all 6 are kept, but only the first 4 appear. addList must not be
     * null.
     */
    public void addList (List<FingerNameAndNumBean> addList){
        if (mList == null){
            mList = new ArrayList<>();
        }
        if (mList.size() > 0) {
            mList.clear();
        }
            mList.addAll(addList);
            if (mList.size() < 4){
                int k = 4 - mList.size();
                for (int j = 0; j < k; j++) {
                    mList.add(new FingerNameAndNumBean(0, "未录入", 0));
                }
            }
        notifyDataSetChanged();
    }

    /**
     * Puts the adapter back to four empty placeholders, the same state the constructor creates.
     */
    public void clean(){
        mList.clear();
        for (int i = 0; i <4 ; i++) {
            mList.add(new FingerNameAndNumBean(0, "未录入", 0));
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the entries in num order 1 to 10, so that list position equals num - 1.
     */
    private void initFingerName() {
        FingerNameAndNumBean left1 = new FingerNameAndNumBean(1, "左手大拇指" , 0);
        FingerNameAndNumBean left2 = new FingerNameAndNumBean(2, "左手食指" , 0);
        FingerNameAndNumBean left3 = new FingerNameAndNumBean(3, "左手中指" , 0);
        FingerNameAndNumBean left4 = new FingerNameAndNumBean(4, "左手无名指" , 0);
        FingerNameAndNumBean left5 = new FingerNameAndNumBean(5, "左手小拇指" , 0);
        FingerNameAndNumBean right1 = new FingerNameAndNumBean(6, "右手大拇指" , 0);
        FingerNameAndNumBean right2 = new FingerNameAndNumBean(7, "右手食指" , 0);
        FingerNameAndNumBean right3 = new FingerNameAndNumBean(8, "右手中指" , 0);
        FingerNameAndNumBean right4 = new FingerNameAndNumBean(9, "右手无名指" , 0);
        FingerNameAndNumBean right5 = new FingerNameAndNumBean(10, "右手小拇指" , 0);
        mFingerNameAndNumBeanList.add(left1);
        mFingerNameAndNumBeanList.add(left2);
        mFingerNameAndNumBeanList.add(left3);
        mFingerNameAndNumBeanList.add(left4);
        mFingerNameAndNumBeanList.add(left5);
        mFingerNameAndNumBeanList.add(right1);
        mFingerNameAndNumBeanList.add(right2);
        mFingerNameAndNumBeanList.add(right3);
        mFingerNameAndNumBeanList.add(right4);
        mFingerNameAndNumBeanList.add(right5);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The literal 0 here is the EMPTY_VIEW value returned by getItemViewType.
        if (viewType == 0){
            View view = inflater.inflate(R.layout.item_empty_finger_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else {
            View view = inflater.inflate(R.layout.item_open_finger_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FingerNameAndNumBean fingerNameAndNumBean = mList.get(position);
        if (fingerNameAndNumBean.getNum() == 0 ){
            holder.tvOpen.setText("未录入");
            holder.ivOpen.setImageResource(R.drawable.ic_finger_normal);
        } else {
            // num must be 1 to 10, or the get goes out of range. For example, num 7 reads index 6,
            // which is the bean built as right2.
            FingerNameAndNumBean fingerNameAndNumBean1 = mFingerNameAndNumBeanList.get(fingerNameAndNumBean.getNum() - 1);
            holder.tvOpen.setText(fingerNameAndNumBean1.getName());
            // The first fixed-string comparison is false and the second is true, so a filled slot
            // shows ug_ic_finger_on.
            if ("ugogo".equals("smartlock")) {
                holder.ivOpen.setImageResource(R.drawable.ic_finger_on);
            } else if ("ugogo".equals("ugogo")){
                holder.ivOpen.setImageResource(R.drawable.ug_ic_finger_on);
            }
        }
        // The listener is null-checked, unlike the label lookup above. Empty and filled slots both
        // forward the tap.
        holder.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onClick();
                }
            }
        });
    }

    /**
     * num alone picks the layout, so a slot moving from 0 to a finger gets a freshly inflated
     * filled view.
     */
    @Override
    public int getItemViewType(int position) {
        FingerNameAndNumBean fingerNameAndNumBean = mList.get(position);
        if (fingerNameAndNumBean.getNum() == 0){
            return EMPTY_VIEW;
        } else {
            return IMAGE_VIEW;
        }
    }

    public interface onClickListener{
        void onClick();
    }

    // always shows four finger slots
    @Override
    public int getItemCount() {
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView ivOpen;
        TextView tvOpen;
        /**
         * Both layouts must contain iv_open and tv_open, because every bind sets text and an image
         * on them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivOpen = itemView.findViewById(R.id.iv_open);
            tvOpen = itemView.findViewById(R.id.tv_open);
        }
    }
}
