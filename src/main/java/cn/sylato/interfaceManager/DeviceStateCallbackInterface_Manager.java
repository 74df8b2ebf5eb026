package cn.sylato.interfaceManager;

/**
 * Holds the one camera state callback of the app (null when nobody listens).
 */
public class DeviceStateCallbackInterface_Manager {
    private static final DeviceStateCallbackInterface_Manager INSTANCE = new DeviceStateCallbackInterface_Manager();
    private volatile DeviceStateCallbackInterface mCallback;

    public static DeviceStateCallbackInterface_Manager getInstance() {
        return INSTANCE;
    }

    public void setmCallback(DeviceStateCallbackInterface callback) {
        mCallback = callback;
    }

    public DeviceStateCallbackInterface getmCallback() {
        return mCallback;
    }
}
