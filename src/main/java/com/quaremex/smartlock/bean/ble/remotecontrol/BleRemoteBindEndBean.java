package com.quaremex.smartlock.bean.ble.remotecontrol;

/**
 * Key fob result of the bind write: 1 ok, 0 fail.
 */
public class BleRemoteBindEndBean {
    private int result;

    public BleRemoteBindEndBean(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleRemoteBindEndBean{" + result + "}";
    }
}
