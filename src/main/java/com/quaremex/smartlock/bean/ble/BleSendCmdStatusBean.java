/*
 * Wraps the write outcome as a plain int fixed at construction. toString prints only that number,
 * for compact logging.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Posted after each lock write: 1 written, 0 failed.
 */
public class BleSendCmdStatusBean {
    private int status;

    public BleSendCmdStatusBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "BleSendCmdStatusBean{" + status + "}";
    }
}
