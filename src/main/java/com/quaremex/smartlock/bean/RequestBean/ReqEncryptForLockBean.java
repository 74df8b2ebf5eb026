/*
 * Request holding a lock id and a hexStr string to go with it; hexStr stays null unless it is set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqEncryptForLockBean extends BaseReqBean {
    private long lockId;
    private String hexStr;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setHexStr(String hexStr) {
        this.hexStr = hexStr;
    }
}
