// Stand-in for the camera SDK's listener interface (com.ubia.IOTC.IRegisterIOTCListener).
package com.ubia.IOTC;

import android.graphics.Bitmap;

/** Called on the SDK's worker thread. */
public interface IRegisterIOTCListener {
    void receiveChannelInfo(Camera camera, int avChannel, int resultCode);

    void receiveCameraCtl(Camera camera, int avChannel, int ctlType, byte[] ctlData);

    void receiveIOCtrlData(Camera camera, int avChannel, int ioType, byte[] data);

    void receiveSessionInfo(Camera camera, int resultCode);

    void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap);

    /** timeStamp = camera clock (ms); width / height of the frame; frameNo counts frames of the channel. */
    void receiveFrameInfo(Camera camera, int avChannel, long timeStamp, int width, int height, AVFrame frame, int frameNo);
}
