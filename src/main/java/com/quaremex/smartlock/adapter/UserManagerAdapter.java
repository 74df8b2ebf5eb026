/*
 * Shows each lock user's nickname, a role label and a marker for users whose data on the lock
 * differs, and reports the tapped row's position to the listener. addList replaces the rows with a
 * copy of the given users and redraws all of them. The role label is picked from GROUPS by the
 * user's group type.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspLockUserBean;

import java.util.ArrayList;
import java.util.List;

/** Users of a lock: name and role; users whose lock copy differs are marked. */
public class UserManagerAdapter extends RecyclerView.Adapter<UserManagerAdapter.ViewHolder> {
    private Context mContext;
    private List<RspLockUserBean.LockUsersBean> mList = new ArrayList<>();
    private onClickListener mListener;
    /** Labels of groups 1..5, as UserSettingActivity names them. */
    private static final int[] GROUPS = {R.string.label_UserSettingActivity_high_administrator,
            R.string.label_UserSettingActivity_administrator, R.string.label_UserSettingActivity_phone_user,
            R.string.label_UserSettingActivity_user, R.string.label_UserSettingActivity_baby_sitter};

    public UserManagerAdapter(Context context, onClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * The users are copied into this adapter's own list; the list must not be null.
     */
    public void addList(List<RspLockUserBean.LockUsersBean> list, RspLockUserBean bean) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RspLockUserBean.LockUsersBean bean = mList.get(position);
        holder.tvName.setText(bean.getNickName());
        // Group type is 1-based: type 1 picks GROUPS[0], the high administrator label, and type 5
        // picks GROUPS[4], the baby sitter label; a type outside 1..5 throws
        // ArrayIndexOutOfBoundsException.
        holder.tvGroup.setText(GROUPS[bean.getGroupType() - 1]);
        // Any non-zero isDiff shows the marker; GONE frees its space when it is hidden.
        holder.tvDiff.setVisibility(bean.getIsDiff() != 0 ? View.VISIBLE : View.GONE);
        // The position is read at tap time, so it matches the current list after changes; it is -1
        // (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> mListener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvGroup, tvDiff;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvGroup = itemView.findViewById(R.id.tv_group_type);
            tvDiff = itemView.findViewById(R.id.tv_diff);
        }
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
