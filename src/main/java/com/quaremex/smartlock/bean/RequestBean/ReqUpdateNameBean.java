/*
 * Request pairing a lock id with a name string, which stays null until setName is called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateNameBean extends BaseReqBean {
    private long lockId;
    private String name;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
