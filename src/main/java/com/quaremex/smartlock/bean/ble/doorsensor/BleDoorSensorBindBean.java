package com.quaremex.smartlock.bean.ble.doorsensor;

/**
 * Door sensor bind data (hex); two characters or fewer = refused.
 */
public class BleDoorSensorBindBean {
    private String data;

    public BleDoorSensorBindBean(String data) {
        this.data = data;
    }

    /** The reply DATA as hex. */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BleDoorSensorBindBean{" + data + "}";
    }
}
