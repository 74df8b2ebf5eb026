package com.ralnolor.common.bean;

/**
 * A lock command waiting in the BLE send queue: command byte and DATA hex.
 */
public class BleQueueBean {
    private byte cmd;
    private String hexStr;

    public BleQueueBean(byte cmd, String hexStr) {
        this.cmd = cmd;
        this.hexStr = hexStr;
    }

    public byte getCmd() {
        return cmd;
    }

    public String getHexStr() {
        return hexStr;
    }

    @Override
    public String toString() {
        return "BleQueueBean{" + cmd + ", " + hexStr + "}";
    }
}
