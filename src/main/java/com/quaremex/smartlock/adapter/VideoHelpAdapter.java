/*
 * Binds each help video's URL and title to the player in its row, with caching off during
 * playback. Every player gets the same play tag plus its row position, the pair GSYVideoPlayer
 * uses to know which list item is playing. Any code that stops or resumes playback while scrolling
 * has to use the same tag.
 */
package com.quaremex.smartlock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.bean.RespondBean.RspVideoHelpBean;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/** The operation videos, a player each; the list's play tag is "RecyclerView2List". */
public class VideoHelpAdapter extends RecyclerView.Adapter<VideoHelpAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RspVideoHelpBean> mList = new ArrayList<>();

    public VideoHelpAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is copied, and the redraw rebuilds the options of every visible player.
     */
    public void setListData(List<RspVideoHelpBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_help, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RspVideoHelpBean bean = mList.get(position);
        // Options are rebuilt on each bind, so a recycled player takes the new row's URL, title
        // and position.
        new GSYVideoOptionBuilder()
                .setUrl(bean.getUrl())
                .setVideoTitle(bean.getTitle())
                .setCacheWithPlay(false)
                .setPlayTag("RecyclerView2List")
                .setPlayPosition(position)
                .build(holder.mPlayer);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final StandardGSYVideoPlayer mPlayer;

        ViewHolder(View itemView) {
            super(itemView);
            mPlayer = itemView.findViewById(R.id.video_item_player);
        }
    }
}
