/*
 * Shows a list of message rows in a RecyclerView, and each row picks either a plain content panel
 * or a video panel inside the same item layout. Callers replace the rows with notifyMessages,
 * append rows with addMessages, and read the last row's ctime through getTime. onBindViewHolder
 * chooses the panel from dtype and, for dtype 2, from whether the device kind reports a camera.
 * showMsgContent and showVideoContent then fill the text and switch sub-panels by mtype, while
 * showMsgImage loads the row icon through Glide. Taps on the photo and on either panel go to the
 * showPhotoListenter passed to the constructor.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaremex.smartlock.Common;
import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.ResMessageListBean;
import com.quaremex.smartlock.utils.SaveUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnolor.common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> {

    private Context mContext;
    /**
     * Rows in display order. notifyMessages and addMessages change this list in place, so it keeps
     * the references the adapter was given and not the caller's list object.
     */
    private List<ResMessageListBean> mList;
    /**
     * Receives every tap. The click handlers call it without a null check, so the constructor
     * needs a non-null listener for taps to work.
     */
    private showPhotoListenter mPhotoListenter;

    public MsgAdapter(Context context, showPhotoListenter listenter){
        mContext = context;
        mList = new ArrayList<>();
        mPhotoListenter = listenter;
    }
    public void clear(){
        mList.clear();
        notifyDataSetChanged();
    }
    /**
     * Both non-null branches clear the list first, so the result is exactly the elements of beans,
     * and an empty beans leaves no rows. beans must not be null because isEmpty is called on it.
     */
    public void notifyMessages(List<ResMessageListBean> beans){
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            LogUtil.d("MsgAdapter", "notifyMessages: ");
            if (beans.isEmpty()) {
                mList.clear();
            } else {
                mList.clear();
                mList.addAll(beans);
            }

        }
        notifyDataSetChanged();
    }
    /**
     * Returns the ctime of the last row. The list must not be empty, because with size 0 the call
     * becomes get(-1) and throws.
     */
    public Long getTime(){
        Long ctime = mList.get(mList.size() - 1).getCtime();
        return ctime;
    }
    /**
     * Adds the new rows after the existing ones and then redraws the whole list instead of
     * notifying only the inserted range.
     */
    public void addMessages(List<ResMessageListBean> beans){
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_message_list, parent, false);
        MsgHolder msgHolder = new MsgHolder(view);
        return msgHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        ResMessageListBean resMessageListBean = mList.get(position);

        // dtype 1 always uses the content panel, and dtype 2 uses the video panel only for camera
        // devices. Any other dtype skips the switch, so the holder keeps the text and visibility
        // from its previous binding, and only the click listeners below are reset.
        switch (resMessageListBean.getDtype()) {
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // ctime holds seconds and SimpleDateFormat needs milliseconds. For example, 1,500
                // becomes 1,500,000. The cast to long comes before the multiply, so the product is
                // computed in long range.
                long time = (long) resMessageListBean.getCtime()*1000;
                String msgTime = simpleDateFormat.format(time);
                showMsgContent(holder, msgTime, resMessageListBean);
                break;
            case 2:
                // onHaveCam returns an int, and only the value 1 counts as having a camera.
                boolean onHaveCam = Common.DeviceInfo.Kind.onHaveCam(resMessageListBean.getDkinds()) == 1;
                if (onHaveCam == true){
                    long time2 = (long) resMessageListBean.getCtime()*1000;
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String msgTime2 = simpleDateFormat1.format(time2);
                    showVideoContent(holder, msgTime2, resMessageListBean);
                    showMsgImage(resMessageListBean, holder.ivVideologo);
                    // A row without a media URL hides the photo view. This stops a recycled holder
                    // from showing the photo of an earlier row.
                    if (resMessageListBean.getMediaUrl() != null){
                        holder.mIvVideoPhoto.setVisibility(View.VISIBLE);
                        // The fixed-string comparison is false, so the placeholder and the error
                        // image are both ug_ic_message_default. The memory cache is skipped and
                        // disk caching is off, so each bind loads the URL again.
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder("ugogo".equals("smartlock") ? R.drawable.ic_message_default:R.drawable.ug_ic_message_default)
                                .error(("ugogo".equals("smartlock"))? R.drawable.ic_message_default:R.drawable.ug_ic_message_default)
                                .priority(Priority.HIGH)
                                .skipMemoryCache(true)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(mContext).load(resMessageListBean.getMediaUrl()).apply(options).into(holder.mIvVideoPhoto);

                    } else {
                        holder.mIvVideoPhoto.setVisibility(View.GONE);
                    }

                        // The tap handler is set even when the photo is hidden, but a view that is
                        // GONE gets no taps.
                        holder.mIvVideoPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPhotoListenter.showPhoto(resMessageListBean);
                            }
                        });


                } else {
                    long time2 = (long) resMessageListBean.getCtime()*1000;
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String msgTime2 = simpleDateFormat1.format(time2);
                    showMsgContent(holder, msgTime2, resMessageListBean);
                }
                break;
        }
        // Both panels get the same handler whichever one is visible. That way the handler on the
        // hidden panel always matches the current row too.
        holder.rlVideoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoListenter.showMsgContent(resMessageListBean);
            }
        });
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoListenter.showMsgContent(resMessageListBean);
            }
        });


    }
    public interface showPhotoListenter{
        void showPhoto(ResMessageListBean resMessageListBean);

        void showMsgContent(ResMessageListBean resMessageListBean);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Fills the video panel. mtype 1 or 2 shows device name, user name and content, with the video
     * logo for 1 and the anomaly icon for 2. Every other mtype shows only the content text in the
     * system sub-panel.
     */
    private void showVideoContent(MsgHolder holder, String time, ResMessageListBean resMessageListBean) {
        holder.rlVideoContent.setVisibility(View.VISIBLE);
        holder.rlContent.setVisibility(View.GONE);
        if (resMessageListBean.getMtype() == 1||resMessageListBean.getMtype() == 2) {
            holder.rlCtvideoShow.setVisibility(View.VISIBLE);
            holder.rlVideoSys.setVisibility(View.GONE);
            holder.tvVideoContent.setVisibility(View.GONE);
            // The formatted time is always 19 characters. Characters 0–9 are the yyyy-MM-dd part,
            // and the rest is a space followed by HH:mm:ss, so the second text keeps that leading
            // space.
            holder.mTvVideoContentTime1.setText(time.substring(0,10));
            holder.mTvVideoContentTime2.setText(time.substring(10));
            holder.tvDeviceVdname.setText(resMessageListBean.getDname());
            holder.tvUserVdname.setText(resMessageListBean.getCuName());
            holder.tvVdcontent.setText(resMessageListBean.getContent());
            if (resMessageListBean.getMtype() == 1) {
                holder.ivVideologo.setVisibility(View.VISIBLE);
                holder.ivAnomaly.setVisibility(View.GONE);
            } else if (resMessageListBean.getMtype() == 2){
                holder.ivVideologo.setVisibility(View.GONE);
                holder.ivAnomaly.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlCtvideoShow.setVisibility(View.GONE);
            holder.rlVideoSys.setVisibility(View.VISIBLE);
            holder.tvVideoContent.setVisibility(View.VISIBLE);
            // The system sub-panel has its own pair of time views, so this branch writes to time3
            // and time4 instead of time1 and time2.
            holder.mTvVideoContentTime3.setText(time.substring(0,10));
            holder.mTvVideoContentTime4.setText(time.substring(10));
            holder.tvVideoContent.setText(resMessageListBean.getContent());
        }
    }

    /**
     * Fills the plain panel. As in showVideoContent, mtype 1 or 2 shows device, user and content
     * fields, and other mtype values show only the content string.
     */
    private void showMsgContent(MsgHolder holder, String time, ResMessageListBean resMessageListBean) {
        holder.rlVideoContent.setVisibility(View.GONE);
        holder.rlContent.setVisibility(View.VISIBLE);
        if (resMessageListBean.getMtype() == 1||resMessageListBean.getMtype() == 2) {
            holder.rlContentShow.setVisibility(View.VISIBLE);
            holder.tvContentShow.setVisibility(View.GONE);
            holder.tvDeviceName.setText(resMessageListBean.getDname());
            holder.tvUserName.setText(resMessageListBean.getCuName());
            holder.tvContent.setText(resMessageListBean.getContent());
        }else {
            holder.rlContentShow.setVisibility(View.GONE);
            holder.tvContentShow.setVisibility(View.VISIBLE);
            holder.tvContentShow.setText(resMessageListBean.getContent());
        }
        // date part and clock part of the formatted timestamp
        holder.tvTime.setText(time.substring(0,10));
        holder.tvTime1.setText(time.substring(10));
        // The icon goes into the plain panel's ivLogo. The video path passes ivVideologo instead.
        showMsgImage(resMessageListBean, holder.ivLogo);
    }


    /**
     * Picks the row icon from mtype. For 1 or 3 it loads the picture path added after the stored
     * picture domain. For 2 it loads a local drawable that is also its own placeholder. Any other
     * mtype loads nothing, so the ImageView keeps whatever it showed before.
     */
    private void showMsgImage(ResMessageListBean resMessageListBean, ImageView ivLogo) {
        // The URL is built even when mtype is 2 or another value, where it is not used.
        String picture = SaveUtil.getPictureDomain()+resMessageListBean.getPicture();
        if (resMessageListBean.getMtype() == 1 || resMessageListBean.getMtype() == 3) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(("ugogo".equals("smartlock")) ? R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo)
                    .error(("ugogo".equals("smartlock")) ? R.drawable.ic_msg_logo : R.drawable.ug_ic_msg_logo)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(picture).apply(options).into(ivLogo);
        } else {
            if (resMessageListBean.getMtype() == 2) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(("ugogo".equals("smartlock")) ? R.drawable.ic_jg : R.drawable.ug_ic_jg)
                        .error(("ugogo".equals("smartlock")) ? R.drawable.ic_jg : R.drawable.ug_ic_jg)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                // Both fixed-string checks here are false, so ug_ic_jg is the loaded image as well
                // as the placeholder and the error image.
                Glide.with(mContext).load(("ugogo".equals("smartlock")) ? R.drawable.ic_jg : R.drawable.ug_ic_jg).apply(options).into(ivLogo);
            }
        }
    }

    /**
     * Looks up every view of item_message_list once per inflated row. Both panels live in the same
     * layout, and the bind code switches between them only through visibility.
     */
    class MsgHolder extends RecyclerView.ViewHolder{

        ImageView ivLogo;
        RelativeLayout rlContentShow;
        TextView tvDeviceName;
        TextView tvUserName;
        TextView tvTime;
        TextView tvTime1;
        TextView tvContent;


        RelativeLayout rlContent;
        TextView tvContentShow;

        RelativeLayout rlVideo;
        RelativeLayout rlVideoContent;
        ImageView ivVideologo;
        ImageView ivAnomaly;
        RelativeLayout rlCtvideoShow;
        RelativeLayout rlVideoSys;
        TextView mTvVideoContentTime3;
        TextView mTvVideoContentTime4;
        TextView tvDeviceVdname;
        TextView tvUserVdname;
        TextView tvVdcontent;
        TextView tvVideoContent;
        TextView mTvVideoContentTime1;
        TextView mTvVideoContentTime2;
        ImageView mIvVideoPhoto;

        public MsgHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            rlContentShow = itemView.findViewById(R.id.rl_content_show);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvTime1 = itemView.findViewById(R.id.tv_time1);
            tvContent = itemView.findViewById(R.id.tv_content);

            rlContent = itemView.findViewById(R.id.rl_content);
            tvContentShow = itemView.findViewById(R.id.tv_content_show);

            rlVideo = itemView.findViewById(R.id.rl_video);
            rlVideoContent = itemView.findViewById(R.id.rl_video_content);
            ivVideologo = itemView.findViewById(R.id.iv_video_logo);
            ivAnomaly = itemView.findViewById(R.id.iv_anomaly);
            rlCtvideoShow = itemView.findViewById(R.id.rl_ctvideo_show);
            rlVideoSys = itemView.findViewById(R.id.rl_video_sys);
            mTvVideoContentTime3 = itemView.findViewById(R.id.tv_video_time3);
            mTvVideoContentTime4 = itemView.findViewById(R.id.tv_video_time4);
            tvDeviceVdname = itemView.findViewById(R.id.tv_device_vdname);
            tvUserVdname = itemView.findViewById(R.id.tv_user_vdname);
            tvVdcontent = itemView.findViewById(R.id.tv_vdcontent);
            mTvVideoContentTime1 = itemView.findViewById(R.id.tv_video_time1);
            mTvVideoContentTime2 = itemView.findViewById(R.id.tv_video_time2);
            tvVideoContent = itemView.findViewById(R.id.tv_video_content);
            mIvVideoPhoto = itemView.findViewById(R.id.iv_video_photo);
        }
    }
}
