// Stand-in for GSYVideoPlayer GSYSampleCallBack: player events; subclasses override the ones they want (extras = title, player).
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
