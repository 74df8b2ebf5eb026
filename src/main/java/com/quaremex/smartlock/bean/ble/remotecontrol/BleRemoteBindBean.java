package com.quaremex.smartlock.bean.ble.remotecontrol;

/**
 * Key fob bind data (hex); two characters or fewer = refused.
 */
public class BleRemoteBindBean {
    private String data;

    public BleRemoteBindBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleRemoteBindBean{" + data + "}";
    }
}
