// Stand-in for GSYVideoPlayer GSYVideoManager: tracks the one player that plays (tag, list position) and the window full-screen player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();
    private StandardGSYVideoPlayer mPlayer;
    private String mPlayTag = "";
    private int mPlayPosition = -1;

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    /** Called by a player that starts; any other player stops. */
    public void setPlaying(StandardGSYVideoPlayer player) {
        if (mPlayer != null && mPlayer != player) mPlayer.release();
        mPlayer = player;
        mPlayTag = player.getPlayTag();
        mPlayPosition = player.getPlayPosition();
    }

    public static boolean isFullState(Activity activity) {
        return StandardGSYVideoPlayer.findFullPlayer(activity) != null;
    }

    public static void releaseAllVideos() {
        if (sInstance.mPlayer != null) sInstance.mPlayer.release();
        sInstance.mPlayer = null;
        sInstance.mPlayTag = "";
        sInstance.mPlayPosition = -1;
    }

    /**
     * This stub needs the context to be an Activity itself, while the library also accepts a
     * context that wraps one and unwraps it to find the activity.
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer full = StandardGSYVideoPlayer.findFullPlayer((Activity) context);
        if (full == null) return false;
        full.quitFullscreen();
        return true;
    }

    public static void onPause() {
        if (sInstance.mPlayer != null) sInstance.mPlayer.onVideoPause();
    }
}
