package com.quaremex.smartlock.bean.eventBean;

/**
 * Lock reply to 0x0B: 0 fail, 1 ok, 2 the password exists.
 */
public class BleAddLockUserPwdBean {
    private int addState;

    public BleAddLockUserPwdBean(int addState) {
        this.addState = addState;
    }

    public int getAddState() {
        return addState;
    }

    @Override
    public String toString() {
        return "BleAddLockUserPwdBean{" + addState + "}";
    }
}
