/*
 * Extends the SDK camera to forward its connection and frame events to the app-wide callbacks held
 * by the two singleton managers. Session and channel state changes are passed on with msgType 0 or
 * 1. Each frame passes its timestamp and, while the recording helper is saving, also the time
 * since the previous saved frame. The callbacks are read anew on each event and may be null, in
 * which case only the base class handles the event.
 */
package cn.sylato.bean;

import android.graphics.Bitmap;

import cn.sylato.interfaceManager.DeviceStateCallbackInterface;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;

import com.ubia.IOTC.AVFrame;
import com.ubia.IOTC.Camera;

/**
 * The camera of a lock. Passes the SDK's session and channel states to the state callback, and the
 * frame times to the live-view time callback.
 */
public class MyCamera extends Camera {
    private final String mName;
    /**
     * Timestamp of the previous frame seen while saving, or 0 when not saving; the base of the
     * recording delta.
     */
    private long mLastRecordTs;

    public MyCamera(String name, String uid, String user, String pwd) {
        mName = name;
    }

    @Override
    protected void onSessionInfo(int state) {
        super.onSessionInfo(state);
        DeviceStateCallbackInterface callback = DeviceStateCallbackInterface_Manager.getInstance().getmCallback();
        if (callback != null) {
            callback.DeviceStateCallbackInterface(getmDevUID(), 0, state);
        }
    }

    @Override
    protected void onChannelInfo(int channel, int state) {
        super.onChannelInfo(channel, state);
        DeviceStateCallbackInterface callback = DeviceStateCallbackInterface_Manager.getInstance().getmCallback();
        if (callback != null) {
            // msgType 1 marks a channel state; only the state is passed on, not the channel
            // number.
            callback.DeviceStateCallbackInterface(getmDevUID(), 1, state);
        }
    }

    @Override
    protected void onFrame(int channel, Bitmap bmp, AVFrame frame, int frameNo) {
        super.onFrame(channel, bmp, frame, frameNo);
        LiveViewTimeCallBackInterface callback = LiveViewTimeStateCallbackInterface_Manager.getInstance().getmCallback();
        long ts = frame.getTimeStamp();
        boolean saving = getRecodeHelper().isSavingVideo();
        if (callback != null) {
            callback.TimeUTCStatecallback(ts);
            // Needs a previous saved frame: on the first frame of a recording mLastRecordTs is 0,
            // so no delta is sent; frames at 5000 then 5040 send 40 on the second.
            if (saving && mLastRecordTs > 0) {
                callback.saveTimeMsSeccallback(ts - mLastRecordTs);
            }
        }
        // Updated even with no listener, so the delta is right once one registers; when saving
        // stops it resets to 0, so a later recording does not count the gap.
        mLastRecordTs = saving ? ts : 0;
    }

    @Override
    public String toString() {
        return mName + "/" + getmDevUID();
    }
}
