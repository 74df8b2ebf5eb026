// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: write result.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    /** code 0 = written. */
    void onResponse(int code);
}
