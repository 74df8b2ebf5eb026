/*
 * Request carrying only a lock id, which defaults to 0 if it is never set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqGetBluetoothOpenKeysBean extends BaseReqBean {
    private long lockId;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }
}
