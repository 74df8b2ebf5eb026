package com.quaremex.smartlock.bean.ble;

/**
 * Event from BleManager: code 0 ok, 1 Bluetooth off / notify failure, 2 send timeout; cmd names the
 * event; t is its payload.
 */
public class BleBean<T> {
    private int code;
    private String cmd;
    private T t;

    public BleBean(int code, String cmd, T t) {
        this.code = code;
        this.cmd = cmd;
        this.t = t;
    }

    public int getCode() {
        return code;
    }

    public String getCmd() {
        return cmd;
    }

    public T getT() {
        return t;
    }

    @Override
    public String toString() {
        return "BleBean{" + code + ", " + cmd + ", " + t + "}";
    }
}
