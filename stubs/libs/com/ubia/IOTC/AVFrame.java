// Stand-in for the camera SDK's AVFrame: one video frame as received from the camera.
package com.ubia.IOTC;

public class AVFrame {
    private final long mTimeStamp;

    public AVFrame(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    /** Camera clock (UTC, ms) when the frame was taken. */
    public long getTimeStamp() {
        return mTimeStamp;
    }
}
