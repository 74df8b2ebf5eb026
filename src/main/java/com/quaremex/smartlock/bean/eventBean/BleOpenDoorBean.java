package com.quaremex.smartlock.bean.eventBean;

/**
 * Lock reply to 0x80: 1 opened, 0 refused, other = electronic deadlock on.
 */
public class BleOpenDoorBean {
    private int openState;

    public int getOpenState() {
        return openState;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }
}
