/*
 * Plays one fixed help video in a StandardGSYVideoPlayer under the title bar, with fullscreen by
 * rotation. initWidget configures the player through GSYVideoOptionBuilder and an OrientationUtils
 * that stays disabled until the video is prepared. The player callbacks keep isPlay up to date,
 * and the lifecycle methods keep isPause. onConfigurationChanged reads both flags to decide
 * whether a rotation should switch the player to fullscreen. Back, pause, resume and destroy are
 * forwarded to the current player and the orientation helper.
 */
package com.quaremex.smartlock.mvp.activity.view.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaremex.smartlock.R;
import com.quaremex.smartlock.base.BaseTitleActivity;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.LogUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoHelpActivity2 extends BaseTitleActivity {
    @BindView(R.id.video)
    StandardGSYVideoPlayer mVideo;
    /**
     * Rotates the screen together with the player. It starts disabled, is enabled on prepare, and
     * is toggled by the lock control.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * True from onPrepared until the video completes; a rotation goes fullscreen only while it is
     * set.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so a rotation while paused does not go fullscreen.
     */
    private boolean isPause;
    private String mVideoUrl = SaveUtil.getPictureDomain()
            + "%E4%BF%9D%E4%BB%95%E7%9B%BEAPP%E7%BB%91%E5%AE%9A%E8%AF%B4%E6%98%8E-compress.mp4";

    /**
     * 跳转到指定Activity
     *
     * @param mContext
     */
    public static void show(Context mContext) {
        mContext.startActivity(new Intent(mContext, VideoHelpActivity2.class));
    }

    @Override
    protected int childView() {
        return R.layout.activity_video_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActivityTitle("操作视频");

        mOrientationUtils = new OrientationUtils(this, mVideo);

        // Disabled so the screen cannot rotate before the video is ready; onPrepared enables it.
        mOrientationUtils.setEnable(false);

        // Touch gestures are on, while automatic rotation and the landscape lock are off.
        // setNeedLockFull adds the lock control whose clicks reach the LockClickListener below.
        // setCacheWithPlay caches the stream while it plays.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(mVideoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle("APP 绑定说明")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        mOrientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //播放结束
                        isPlay = false;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        //全屏退出
                        if (mOrientationUtils != null) {
                            // Returns the screen to portrait when fullscreen ends.
                            mOrientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, rotation stays disabled; unlocking enables it again.
                if (mOrientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    mOrientationUtils.setEnable(!lock);
                }
            }
        }).build(mVideo);

        // 隐藏返回按钮
        mVideo.getBackButton().setVisibility(View.GONE);

        //设置全屏按键功能,这是使用的是旋转屏幕
        mVideo.getFullscreenButton().setScaleType(ImageView.ScaleType.FIT_CENTER);
        mVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the screen first, then opens the player in window fullscreen.
                mOrientationUtils.resolveByClick();
                mVideo.startWindowFullscreen(VideoHelpActivity2.this, true, true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        LogUtil.d("L-WL", "mVideoUrl: " + mVideoUrl);
    }

    @Override
    public void onBackPressed() {
        // Turns back to portrait first. If the player was in fullscreen, Back stops there and the
        // activity stays open.
        if (mOrientationUtils != null) {
            mOrientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer may return the fullscreen player rather than mVideo, so the visible one
        // is the one paused.
        mVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the current player on return, and clearing isPause lets rotations go fullscreen
        // again.
        mVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;

    }

    @Override
    protected void onDestroy() {
        // Releases the current player, then stops the orientation listener if one was built.
        mVideo.getCurrentPlayer().release();
        super.onDestroy();
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        LogUtil.d("L-WL", getPackageName() + " onConfigurationChanged:" + newConfig.orientation);

        // The player's back button shows only in landscape, matching the hiding done in initWidget
        // for portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideo.getBackButton().setVisibility(View.GONE);
        } else {
            mVideo.getBackButton().setVisibility(View.VISIBLE);
        }

        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mVideo.onConfigurationChanged(this, newConfig, mOrientationUtils, true, true);
        }
    }
}
