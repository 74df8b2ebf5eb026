// Stand-in for the key fob (remote control), BLE side: advertises "RC12", binds as StandInAccessory.
package com.quaremex.smartlock.stub.devices;

public class StandInKeyFob extends StandInAccessory {
    public StandInKeyFob(String mac, StandInLock lock) {
        super("RC12", mac, 2, lock);
    }
}
