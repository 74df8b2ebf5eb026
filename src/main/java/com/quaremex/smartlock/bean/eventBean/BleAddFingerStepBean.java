package com.quaremex.smartlock.bean.eventBean;

/**
 * Finger enrolment step reported by the lock (0x25).
 */
public class BleAddFingerStepBean {
    private int step;

    public BleAddFingerStepBean(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    @Override
    public String toString() {
        return "BleAddFingerStepBean{" + step + "}";
    }
}
