package com.quaremex.smartlock.bean.eventBean;

/**
 * Step of the add-lock flow (1 registering, 2 linking the account, 5 failed with str, 6 gateway).
 */
public class BleBindBean {
    private int step;
    private String str;

    public BleBindBean(int step, String str) {
        this.step = step;
        this.str = str;
    }

    public int getStep() {
        return step;
    }

    public String getStr() {
        return str;
    }
}
