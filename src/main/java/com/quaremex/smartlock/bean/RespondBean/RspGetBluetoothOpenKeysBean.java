/*
 * Holds a list of key strings, and getKeys returns that list itself.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspGetBluetoothOpenKeysBean {
    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }
}
