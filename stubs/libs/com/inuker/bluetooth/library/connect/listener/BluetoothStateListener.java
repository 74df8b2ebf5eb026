// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: adapter on/off listener.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
