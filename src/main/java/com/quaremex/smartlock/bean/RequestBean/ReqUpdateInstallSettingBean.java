/*
 * Request holding a lock id with an int type and an int value; this class does not define what
 * each type code means.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateInstallSettingBean extends BaseReqBean {
    private long lockId;
    private int type;
    private int value;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
