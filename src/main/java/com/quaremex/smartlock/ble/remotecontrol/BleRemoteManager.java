/*
 * Reuses the accessory link for key fobs. It supplies fob-specific event types, so fob replies
 * stay apart from door sensor events.
 */
package com.quaremex.smartlock.ble.remotecontrol;

import com.quaremex.smartlock.bean.ble.remotecontrol.BleRemoteBindBean;
import com.quaremex.smartlock.bean.ble.remotecontrol.BleRemoteBindEndBean;
import com.quaremex.smartlock.bean.ble.remotecontrol.BleRemoteConnectStatus;
import com.quaremex.smartlock.ble.BleAccessoryManager;

/**
 * Key fob link used while binding a fob to a lock.
 */
public class BleRemoteManager extends BleAccessoryManager {
    private static BleRemoteManager sManager;

    /**
     * Created on the first call and reused afterwards, so link state set by connect persists for
     * later sends.
     */
    public static BleRemoteManager getManager() {
        if (sManager == null) {
            sManager = new BleRemoteManager();
        }
        return sManager;
    }

    private BleRemoteManager() {
    }

    public void sendBindLockToRemote(String ctext) {
        // Sends the server's ctext as the 0x02 bind frame; call this only after the 0x01 bind data
        // has arrived.
        sendBind(ctext);
    }

    @Override
    protected Object connectStatusEvent(int status) {
        return new BleRemoteConnectStatus(status);
    }

    @Override
    protected Object bindDataEvent(String data) {
        return new BleRemoteBindBean(data);
    }

    @Override
    protected Object bindEndEvent(int result) {
        return new BleRemoteBindEndBean(result);
    }
}
