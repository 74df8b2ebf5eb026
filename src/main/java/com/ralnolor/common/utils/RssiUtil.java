/*
 * Estimates a distance string from a signal strength reading, rounded half-up to two decimals.
 */
package com.ralnolor.common.utils;

import java.math.BigDecimal;

public class RssiUtil {
    private static final double A_Value=73;
    private static final double n_Value=3;
    public static String getDistance(int rssi){
        // Example: -103 gives (103 - 73) / 30 = 1, so "10.0".
        double temp = (Math.abs(rssi) - A_Value) / (10 * n_Value);
        BigDecimal bigDecimal = new BigDecimal(Math.pow(10, temp));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()+"";
    }
}
