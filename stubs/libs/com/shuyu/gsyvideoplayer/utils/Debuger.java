// Stand-in for GSYVideoPlayer Debuger: error logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String msg) {
        Log.e("GSYVideoPlayer", msg);
    }
}
