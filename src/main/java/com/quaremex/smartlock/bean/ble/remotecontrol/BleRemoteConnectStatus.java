/*
 * Immutable holder of the key fob link flag. It is set once in the constructor and returned
 * unchanged by getStatus.
 */
package com.quaremex.smartlock.bean.ble.remotecontrol;

/**
 * Key fob link: 1 connected, 0 disconnected.
 */
public class BleRemoteConnectStatus {
    private int status;

    public BleRemoteConnectStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BleRemoteConnectStatus{" + status + "}";
    }
}
