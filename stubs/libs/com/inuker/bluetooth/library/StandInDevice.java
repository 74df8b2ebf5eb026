// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: a device "near" the phone. Tests and the start command
// implement it and put instances in StandInRadio.
package com.inuker.bluetooth.library;

import java.util.UUID;

public interface StandInDevice {
    /** Advertised name now (it may change, e.g. a lock leaving pairing mode). */
    String name();

    String mac();

    UUID service();

    /** The one characteristic: notify and write. */
    UUID characteristic();

    /** Bytes the phone wrote; replies go through n. Runs on the main looper. */
    void onWrite(byte[] data, Notifier n);

    /** The phone dropped the link. */
    void onDisconnect();

    interface Notifier {
        /** Sends a notification to the phone after delayMs (main looper time). */
        void send(byte[] value, long delayMs);
    }
}
