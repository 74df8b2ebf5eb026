/*
 * Carries a single setPWD int that is fixed at construction and has no setter.
 */
package com.quaremex.smartlock.bean.eventBean;

public class BleConnectSetPWDBean {
    private int setPWD;

    public BleConnectSetPWDBean(int setPWD) {
        this.setPWD = setPWD;
    }

    public int getSetPWD() {
        return setPWD;
    }
}
