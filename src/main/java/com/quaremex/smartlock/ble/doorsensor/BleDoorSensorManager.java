/*
 * Reuses the accessory link for door sensors. It supplies door-sensor event types, so subscribers
 * to these events never receive key fob replies.
 */
package com.quaremex.smartlock.ble.doorsensor;

import com.quaremex.smartlock.bean.ble.doorsensor.BleDoorSensorBindBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDoorSensorBindEndBean;
import com.quaremex.smartlock.bean.ble.doorsensor.BleDoorSensorConnectStatus;
import com.quaremex.smartlock.ble.BleAccessoryManager;

/**
 * Door sensor link used while binding a sensor to a lock.
 */
public class BleDoorSensorManager extends BleAccessoryManager {
    private static BleDoorSensorManager sManager;

    /**
     * Created on the first call and reused afterwards, so the connected MAC and characteristic
     * survive between screens.
     */
    public static BleDoorSensorManager getManager() {
        if (sManager == null) {
            sManager = new BleDoorSensorManager();
        }
        return sManager;
    }

    private BleDoorSensorManager() {
    }

    public void sendBindLockToDoorSensor(String ctext) {
        // Sends the server's ctext as the 0x02 bind frame; call this only after the 0x01 bind data
        // has arrived.
        sendBind(ctext);
    }

    @Override
    protected Object connectStatusEvent(int status) {
        return new BleDoorSensorConnectStatus(status);
    }

    @Override
    protected Object bindDataEvent(String data) {
        return new BleDoorSensorBindBean(data);
    }

    @Override
    protected Object bindEndEvent(int result) {
        return new BleDoorSensorBindEndBean(result);
    }
}
