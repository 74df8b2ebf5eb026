package com.quaremex.smartlock.bean.eventBean;

/**
 * Phone Bluetooth adapter switched on (true) or off.
 */
public class BleStateBean {
    private boolean openOrClosed;

    public BleStateBean(boolean openOrClosed) {
        this.openOrClosed = openOrClosed;
    }

    public boolean isOpenOrClosed() {
        return openOrClosed;
    }
}
