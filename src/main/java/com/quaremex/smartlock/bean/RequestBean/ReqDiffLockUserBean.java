/*
 * Request carrying a lock id and a ctext string, each set by its own setter; lockId defaults to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDiffLockUserBean extends BaseReqBean {
    private long lockId;
    private String ctext;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setCtext(String ctext) {
        this.ctext = ctext;
    }
}
