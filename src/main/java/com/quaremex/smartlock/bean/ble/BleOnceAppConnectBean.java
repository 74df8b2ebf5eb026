package com.quaremex.smartlock.bean.ble;

/**
 * App-level lock link state, posted once when it changes.
 */
public class BleOnceAppConnectBean {
    private int connectStatus;

    public BleOnceAppConnectBean(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    @Override
    public String toString() {
        return "BleOnceAppConnectBean{" + connectStatus + "}";
    }
}
