/*
 * Holds one state value, set once in the constructor and only read afterwards.
 */
package com.quaremex.smartlock.bean.eventBean;

/** Wi-Fi adapter state (WifiManager.WIFI_STATE_*). */
public class WifiStateBean {
    private int state;

    public WifiStateBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
