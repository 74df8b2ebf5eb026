// Stand-in for a lock accessory (door sensor or key fob), BLE side: hands out its bind data (0x01)
// and takes the server's bind ctext LID|MAC (0x02), in the frames that BleManager sends and reads.
package com.quaremex.smartlock.stub.devices;

import com.inuker.bluetooth.library.StandInDevice;
import com.quaremex.smartlock.ble.BLEParameters;

import java.util.Arrays;
import java.util.UUID;

public abstract class StandInAccessory implements StandInDevice {
    private static final byte SINGLE = (byte) 0xFA;
    private final String mName;
    private final String mMac;
    private final byte mType;
    private final StandInLock mLock;
    private boolean mRefuse;
    private long mLockId = -1;

    /** lock: the lock this accessory gets paired with when the bind names its id (may be null). */
    protected StandInAccessory(String name, String mac, int type, StandInLock lock) {
        mName = name;
        mMac = mac;
        mType = (byte) type;
        mLock = lock;
    }

    /** From now on the accessory answers 00 to the bind-data request. */
    public void setRefuse(boolean refuse) {
        mRefuse = refuse;
    }

    /** Lock id it was bound to (low 32 bits), -1 when unbound. */
    public long lockId() {
        return mLockId;
    }

    @Override
    public String name() {
        return mName;
    }

    @Override
    public String mac() {
        return mMac;
    }

    @Override
    public UUID service() {
        return UUID.fromString(BLEParameters.SERVICE_UUID);
    }

    @Override
    public UUID characteristic() {
        return UUID.fromString(BLEParameters.RECEIVE_CHAR_UUID);
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onWrite(byte[] d, Notifier n) {
        if (d.length < 3 || d[0] != SINGLE || d.length < 3 + d[2]) {
            return;
        }
        byte[] data = Arrays.copyOfRange(d, 3, 3 + d[2]);
        if (d[1] == 0x01) {
            byte[] macBytes = StandInLock.bytes(mMac.replace(":", ""));
            n.send(mRefuse ? new byte[]{SINGLE, 1, 1, 0}
                    : StandInLock.concat(new byte[]{SINGLE, 1, 7}, macBytes, new byte[]{mType}), 0);
        } else if (d[1] == 0x02) {
            boolean ok = data.length == 10 && StandInLock.mac(data, 4).equals(mMac);
            if (ok) {
                mLockId = ((data[0] & 0xFFL) << 24) | ((data[1] & 0xFFL) << 16) | ((data[2] & 0xFFL) << 8) | (data[3] & 0xFFL);
                if (mLock != null && mLock.lockId() == mLockId) {
                    mLock.addAccessory(mMac);
                }
            }
            n.send(new byte[]{SINGLE, 2, 1, (byte) (ok ? 1 : 0)}, 0);
        }
    }
}
