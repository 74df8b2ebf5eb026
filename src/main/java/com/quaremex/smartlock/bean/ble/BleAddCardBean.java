/*
 * Holds the lock's card-add result as an int that is parsed before construction, unlike the
 * sibling replies that parse hex on each read.
 */
package com.quaremex.smartlock.bean.ble;

/**
 * Lock reply to 0x0D: 1 card stored, 0 fail.
 */
public class BleAddCardBean {
    private int result;

    public BleAddCardBean(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleAddCardBean{" + result + "}";
    }
}
