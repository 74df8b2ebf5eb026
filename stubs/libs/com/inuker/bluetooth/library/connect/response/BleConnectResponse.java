// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: connect result.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    /** code 0 = connected with the given profile. */
    void onResponse(int code, BleGattProfile data);
}
