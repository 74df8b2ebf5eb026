/*
 * Eager singleton that stores one live-view time listener; setting replaces it and null clears it.
 * The field is volatile, so a frame thread sees the latest listener set.
 */
package cn.sylato.interfaceManager;

/**
 * Holds the one live-view time callback of the app.
 */
public class LiveViewTimeStateCallbackInterface_Manager {
    private static final LiveViewTimeStateCallbackInterface_Manager INSTANCE = new LiveViewTimeStateCallbackInterface_Manager();
    private volatile LiveViewTimeCallBackInterface mCallback;

    public static LiveViewTimeStateCallbackInterface_Manager getInstance() {
        return INSTANCE;
    }

    public void setmCallback(LiveViewTimeCallBackInterface callback) {
        mCallback = callback;
    }

    public LiveViewTimeCallBackInterface getmCallback() {
        return mCallback;
    }
}
