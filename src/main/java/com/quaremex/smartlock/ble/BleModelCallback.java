package com.quaremex.smartlock.ble;

/**
 * Server replies BleModel hands back to BleManager.
 */
public interface BleModelCallback {
    /** Hex of the 0x00 verification DATA. */
    void verificationResult(String hexStr);

    void netError(String msg);

    /** Hex of the 0x31 user sync DATA. */
    void syncUser(String hexStr);
}
