package com.ralnolor.common.utils;

/** Lets through one click per 500 ms. */
public class CustomClickUtil {
    private static final long MIN_DELAY = 500;
    private static long sLastClick;

    /** True when the click may proceed (at least 500 ms after the last one let through). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClick >= MIN_DELAY) {
            sLastClick = now;
            return true;
        }
        return false;
    }
}
