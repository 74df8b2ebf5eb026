// Stand-in for the door sensor (magnet), BLE side: advertises "MC12", binds as StandInAccessory.
package com.quaremex.smartlock.stub.devices;

public class StandInDoorSensor extends StandInAccessory {
    public StandInDoorSensor(String mac, StandInLock lock) {
        super("MC12", mac, 1, lock);
    }
}
