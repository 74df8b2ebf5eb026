/*
 * Request pairing a lock id with a lockBluetoothMac string, stored exactly as passed with no
 * format check and null when unset.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUploadLockBluetoothMacRevisionBean extends BaseReqBean {
    private long lockId;
    private String lockBluetoothMac;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setLockBluetoothMac(String lockBluetoothMac) {
        this.lockBluetoothMac = lockBluetoothMac;
    }
}
