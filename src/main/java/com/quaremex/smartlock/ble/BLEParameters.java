package com.quaremex.smartlock.ble;

/**
 * GATT ids of the lock link: one service, one characteristic for both notify and write.
 */
public class BLEParameters {
    public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String RECEIVE_CHAR_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
}
