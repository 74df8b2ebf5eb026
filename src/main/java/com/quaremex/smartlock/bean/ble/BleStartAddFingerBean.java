package com.quaremex.smartlock.bean.ble;

/**
 * Posted when the lock starts a finger enrolment (AB05 frame).
 */
public class BleStartAddFingerBean {
}
