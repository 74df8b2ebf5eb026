/*
 * Carries a connection-state value that, unlike BleAppConnectBean, can be changed after
 * construction through the setter, so one instance can be reused.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * GATT-level lock link state (BleManager.BLE_STATUS_*).
 */
public class BleBaseConnectBean {
    private int connectStatus;

    /**
     * Leaves connectStatus at 0 until setConnectStatus is called.
     */
    public BleBaseConnectBean() {
    }

    public BleBaseConnectBean(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }
}
