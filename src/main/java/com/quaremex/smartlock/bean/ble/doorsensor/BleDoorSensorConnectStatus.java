/*
 * Immutable holder of the door sensor link flag. The status is set in the constructor and returned
 * unchanged by getStatus.
 */
package com.quaremex.smartlock.bean.ble.doorsensor;

/**
 * Door sensor link: 1 connected, 0 disconnected.
 */
public class BleDoorSensorConnectStatus {
    private int status;

    public BleDoorSensorConnectStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BleDoorSensorConnectStatus{" + status + "}";
    }
}
