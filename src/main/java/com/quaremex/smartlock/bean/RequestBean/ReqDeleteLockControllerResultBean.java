/*
 * Result report with a lock controller id and a result code. Unlike the other request beans it has
 * a getter, so result can be read back after it is set.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqDeleteLockControllerResultBean extends BaseReqBean {
    private long lockControllerId;
    private int result;

    public void setLockControllerId(long lockControllerId) {
        this.lockControllerId = lockControllerId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
