/*
 * Immutable carrier of one connection-state value. The field is set only in the constructor, so
 * each posted state needs a new instance.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * App-level lock link state (BleManager.BLE_STATUS_*), posted every 100 ms.
 */
public class BleAppConnectBean {
    private int connectStatus;

    public BleAppConnectBean(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    @Override
    public String toString() {
        return "BleAppConnectBean{" + connectStatus + "}";
    }
}
