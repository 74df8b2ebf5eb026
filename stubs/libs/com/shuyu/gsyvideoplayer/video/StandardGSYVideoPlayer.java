// Stand-in for GSYVideoPlayer StandardGSYVideoPlayer: a VideoView with play, back, full-screen and (full screen) lock buttons.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int FULL_ID = View.generateViewId();

    private final VideoView mVideoView;
    private final ImageView mStart, mBack, mFullscreen, mLock;
    private String mUrl, mTitle, mPlayTag = "";
    private int mPlayPosition = -1, mPausedAt = -1;
    private boolean mNeedLockFull, mLocked, mOpened;
    private GSYSampleCallBack mCallBack;
    private LockClickListener mLockClickListener;
    private StandardGSYVideoPlayer mOrigin, mFull;
    private boolean mActionBarHidden, mStatusBarHidden;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mStart = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        mBack = addButton(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        mFullscreen = addButton(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        mLock = addButton(android.R.drawable.ic_lock_idle_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        mLock.setVisibility(GONE);
        mStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) mVideoView.pause();
                else startPlay(-1);
                updateStart();
            }
        });
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrigin != null) quitFullscreen();
                else if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
            }
        });
        mFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrigin != null) quitFullscreen();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
        mLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                mLock.setImageResource(mLocked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
                int vis = mLocked ? GONE : VISIBLE;
                mStart.setVisibility(vis);
                mBack.setVisibility(vis);
                mFullscreen.setVisibility(vis);
                if (mLockClickListener != null) mLockClickListener.onClick(v, mLocked);
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mCallBack != null) mCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateStart();
                if (mCallBack != null) mCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
            }
        });
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView b = new ImageView(getContext());
        b.setImageResource(icon);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(b, new LayoutParams(size, size, gravity));
        return b;
    }

    private void updateStart() {
        mStart.setImageResource(mVideoView.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setUp(String url, String title) {
        mUrl = url;
        mTitle = title;
        mOpened = false;
    }

    public void setPlayTag(String tag) { mPlayTag = tag; }

    public String getPlayTag() { return mPlayTag; }

    public void setPlayPosition(int position) { mPlayPosition = position; }

    public int getPlayPosition() { return mPlayPosition; }

    public void setNeedLockFull(boolean need) { mNeedLockFull = need; }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) { mCallBack = callBack; }

    public void setLockClickListener(LockClickListener listener) { mLockClickListener = listener; }

    public ImageView getBackButton() { return mBack; }

    public ImageView getFullscreenButton() { return mFullscreen; }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mFull != null ? mFull : this;
    }

    /** Starts (or resumes) playback, from positionMs when it is not negative. */
    private void startPlay(int positionMs) {
        if (!mOpened) {
            mVideoView.setVideoURI(Uri.parse(mUrl));
            mOpened = true;
        }
        if (positionMs >= 0) mVideoView.seekTo(positionMs);
        mVideoView.start();
        GSYVideoManager.instance().setPlaying(this);
        updateStart();
    }

    public void release() {
        mVideoView.stopPlayback();
        mOpened = false;
        updateStart();
    }

    public void onVideoPause() {
        if (mVideoView.isPlaying()) {
            mPausedAt = mVideoView.getCurrentPosition();
            mVideoView.pause();
            updateStart();
        }
    }

    public void onVideoResume(boolean seek) {
        // The seek argument is ignored here: this stub always resumes from the position saved by
        // onVideoPause, while in GSYVideoPlayer seek decides whether to seek back to it.
        if (mPausedAt >= 0) {
            startPlay(mPausedAt);
            mPausedAt = -1;
        }
    }

    public static StandardGSYVideoPlayer findFullPlayer(Activity activity) {
        return (StandardGSYVideoPlayer) activity.getWindow().getDecorView().findViewById(FULL_ID);
    }

    /** Shows a copy of this player over the whole window, continuing from the current position. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        boolean playing = mVideoView.isPlaying();
        int position = mVideoView.getCurrentPosition();
        mVideoView.pause();
        // Unlike GSYVideoPlayer, whose full-screen view renders the one media player the manager
        // shares, this stub opens the URL again in a new VideoView and seeks to the saved
        // position.
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.setId(FULL_ID);
        full.mOrigin = this;
        full.setUp(mUrl, mTitle);
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mCallBack = mCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mLock.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        mFull = full;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = actionBar && activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (bar != null) bar.hide();
        full.mStatusBarHidden = statusBar;
        full.mActionBarHidden = bar != null;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (playing) full.startPlay(position);
        return full;
    }

    /** Closes this full-screen player and lets the original one continue. */
    public void quitFullscreen() {
        Activity activity = (Activity) getContext();
        boolean playing = mVideoView.isPlaying();
        int position = mVideoView.getCurrentPosition();
        release();
        ((ViewGroup) getParent()).removeView(this);
        if (mStatusBarHidden) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mActionBarHidden) ((AppCompatActivity) activity).getSupportActionBar().show();
        mOrigin.mFull = null;
        if (playing) mOrigin.startPlay(position);
        if (mCallBack != null) mCallBack.onQuitFullscreen(mUrl, mTitle, mOrigin);
    }

    /** Landscape opens the window full-screen player, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        // The orientationUtils argument is unused in this stub, while the library's player uses it
        // when switching between full screen and normal.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFull == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (mFull != null) {
            mFull.quitFullscreen();
        }
    }
}
