package com.quaremex.smartlock.bean.ble.doorsensor;

/**
 * Door sensor result of the bind write: 1 ok, 0 fail.
 */
public class BleDoorSensorBindEndBean {
    private int result;

    public BleDoorSensorBindEndBean(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BleDoorSensorBindEndBean{" + result + "}";
    }
}
