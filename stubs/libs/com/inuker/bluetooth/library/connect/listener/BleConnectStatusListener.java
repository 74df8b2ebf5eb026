// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: link state listener.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    /** status: Constants.STATUS_CONNECTED (16) or STATUS_DISCONNECTED (32). */
    public abstract void onConnectStatusChanged(String mac, int status);
}
