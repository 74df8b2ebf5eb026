/*
 * Plays a local video file in a dialog with play, pause/resume, replay and stop buttons and a seek
 * bar measured in milliseconds. onCreate sizes the window, and initViews wires the controls and
 * starts play(0) at once. play installs the path and listeners and starts a polling thread that
 * copies the current position into the seek bar every 500 ms. That thread, the UI callbacks and
 * onStop share isPlaying and mProgressThread, and clearing either one ends the loop. The pause
 * button's label also serves as the paused flag.
 */
package cn.sylato.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import cn.sylato.R;

import java.io.File;

public class VideoViewDialog extends Dialog {
    private Activity mActivity;
    private String mVideoUrl;
    private VideoView mVideoView;
    private boolean isPlaying;
    private SeekBar seekBar;
    private Button btn_play;
    private Button btn_pause;
    private  Button btn_replay;
    private  Button btn_stop;
    /**
     * Volatile so the polling thread sees each replacement. A thread keeps looping only while this
     * field still points to it, so calling play again retires the older thread at its next check.
     */
    private volatile Thread mProgressThread;

    public VideoViewDialog(@NonNull Context context) {
        super(context);
    }

    public VideoViewDialog(Activity activity, String videoUrl) {
        super(activity);
        mActivity = activity;
        mVideoUrl = videoUrl;
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_videoview, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        mActivity.getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        mVideoView = findViewById(R.id.videoview);
        seekBar = findViewById(R.id.seekBar);
        btn_play = findViewById(R.id.btn_play);
        btn_pause = findViewById(R.id.btn_pause);
        btn_replay = findViewById(R.id.btn_replay);
        btn_stop = findViewById(R.id.btn_stop);
        btn_play.setOnClickListener(click);
        btn_pause.setOnClickListener(click);
        btn_replay.setOnClickListener(click);
        btn_stop.setOnClickListener(click);
        seekBar.setOnSeekBarChangeListener(change);

        // Playback begins as soon as the dialog is created, without a button press.
        play(0);
    }



    private SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            Log.i("info", "progress" + progress);
            // Seeking is applied only while playing; dragging while paused or stopped moves the
            // bar but not the video.
            if (mVideoView != null && mVideoView.isPlaying()) {
                //设置当前播放的位置
                mVideoView.seekTo(progress);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_play) {
                play(0);
            } else if (id == R.id.btn_pause) {
                pause();
            } else if (id == R.id.btn_replay) {
                replay();
            } else if (id == R.id.btn_stop) {
                stop();
            }
        }
    };

    protected void play(int msec) {
        Log.i("info", " 获取视频文件地址");
        String videoUrl = mVideoUrl;
        File file = new File(videoUrl);
        // mVideoUrl is used as a filesystem path. A missing file shows a toast and leaves every
        // view untouched, and a null path makes the File constructor throw.
        if (!file.exists()) {
            Toast.makeText(mActivity, "视频文件路径错误", Toast.LENGTH_LONG).show();
            return;
        }

        Log.i("info", "指定视频源路径");
        mVideoView.setVideoPath(file.getAbsolutePath());

        //控制视频播放

        Log.i("info", "开始播放");
        mVideoView.start();

        //从指位置播放
        mVideoView.seekTo(msec);


        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration in milliseconds becomes the bar's maximum, so a 65-second clip
                // gives 65000 and a poll at 30 seconds sets the progress to 30000.
                seekBar.setMax(mp.getDuration());
                Log.i("info", "progress" + mp.getDuration());
            }
        });
        //开启线程更新进度条
        mProgressThread = new Thread() {
            public void run() {
                try {
                    isPlaying = true;
                    while (isPlaying && mProgressThread == this) {
                        int current = mVideoView.getCurrentPosition();
                        seekBar.setProgress(current);
                        // sleep throws InterruptedException if the thread is interrupted, which
                        // the catch below turns into a printed stack trace and the end of polling.
                        sleep(500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mProgressThread.start();
        // Stays disabled until completion or stop re-enables it.
        btn_play.setEnabled(false);

        //设置监听视频播放完成的事件
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                mProgressThread = null;
                btn_play.setEnabled(true);
            }
        });

        //设置监听错误的事件
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isPlaying = false;
                // Returning false leaves VideoView to its default error handling after polling has
                // been told to stop.
                return false;
            }
        });
    }

    protected void replay() {
        // When playing, replay only rewinds. When paused or never started, it resets the pause
        // label and calls play(0), whose new thread supersedes any old one.
        if (mVideoView != null && mVideoView.isPlaying()) {
            //设置视频重头播放
            mVideoView.seekTo(0);
            Toast.makeText(mActivity, "重新播放", Toast.LENGTH_LONG).show();
            btn_pause.setText("暂停");
            return;
        }
        isPlaying = false;
        btn_pause.setText("暂停");
        //没有播放有两种情况：1.点击了暂停，2.没有点击播放
        play(0);
    }

    protected void pause() {
        // A label of 继续 means the video is paused, so this click resumes playback and restores the
        // 暂停 label.
        if (btn_pause.getText().toString().trim().equals("继续")) {
            btn_pause.setText("暂停");
            mVideoView.start();
            Toast.makeText(mActivity, "继续播放", Toast.LENGTH_LONG).show();
            return;
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();//暂停
            btn_pause.setText("继续");
            Toast.makeText(mActivity, "暂停播放", Toast.LENGTH_LONG).show();
        }
    }

    protected void stop() {
        // Nothing happens when the video is paused, since VideoView's isPlaying is then false.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
            btn_play.setEnabled(true);
            isPlaying = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing both fields makes the polling thread exit within one 500 ms sleep.
        isPlaying = false;
        mProgressThread = null;
    }

}
