// Stand-in for GSYVideoPlayer OrientationUtils: turns the activity with the device while enabled, or on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mListener;

    /**
     * The player argument is ignored in this stub; the library's OrientationUtils uses the player,
     * for instance to switch its full-screen button icon when rotating.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        mActivity = activity;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int o) {
                if (o == ORIENTATION_UNKNOWN) return;
                if (o > 60 && o < 120) setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                else if (o > 240 && o < 300) setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if (o < 30 || o > 330) setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
        mListener.enable();
    }

    private void setOrientation(int orientation) {
        if (mActivity.getRequestedOrientation() != orientation) mActivity.setRequestedOrientation(orientation);
    }

    private boolean isLandscape() {
        int o = mActivity.getRequestedOrientation();
        return o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || o == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    public void setEnable(boolean enable) {
        if (enable) mListener.enable();
        else mListener.disable();
    }

    public void resolveByClick() {
        setOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (isLandscape()) setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void releaseListener() {
        mListener.disable();
    }
}
