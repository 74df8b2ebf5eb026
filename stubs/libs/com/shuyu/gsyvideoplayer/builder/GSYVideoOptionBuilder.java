// Stand-in for GSYVideoPlayer GSYVideoOptionBuilder: collects player options and applies them to a player.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String mUrl, mTitle, mPlayTag = "";
    private int mPlayPosition = -1;
    private boolean mNeedLockFull;
    private GSYSampleCallBack mCallBack;
    private LockClickListener mLockClickListener;

    public GSYVideoOptionBuilder setUrl(String url) { mUrl = url; return this; }

    public GSYVideoOptionBuilder setVideoTitle(String title) { mTitle = title; return this; }

    /** Tag and list position of the player, reported by GSYVideoManager while it plays. */
    public GSYVideoOptionBuilder setPlayTag(String tag) { mPlayTag = tag; return this; }

    public GSYVideoOptionBuilder setPlayPosition(int position) { mPlayPosition = position; return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean need) { mNeedLockFull = need; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) { mCallBack = callBack; return this; }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) { mLockClickListener = listener; return this; }

    // Ignored: the stand-in player streams without a cache, has no gesture controls and no own rotation.
    public GSYVideoOptionBuilder setCacheWithPlay(boolean b) { return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { return this; }

    public GSYVideoOptionBuilder setLockLand(boolean b) { return this; }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean b) { return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setUp(mUrl, mTitle);
        player.setPlayTag(mPlayTag);
        player.setPlayPosition(mPlayPosition);
        player.setNeedLockFull(mNeedLockFull);
        player.setVideoAllCallBack(mCallBack);
        player.setLockClickListener(mLockClickListener);
    }
}
