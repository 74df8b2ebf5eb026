// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: notification subscription.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    /** code 0 = notifications on. */
    void onResponse(int code);
}
