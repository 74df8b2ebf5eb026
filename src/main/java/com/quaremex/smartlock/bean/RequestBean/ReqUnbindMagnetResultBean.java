/*
 * Request reporting the outcome for a lockMagnetId through an int result and a long magnetVar; all
 * three stay 0 if their setters are not called.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUnbindMagnetResultBean extends BaseReqBean {
    private long lockMagnetId;
    private int result;
    private long magnetVar;

    public void setLockMagnetId(long lockMagnetId) {
        this.lockMagnetId = lockMagnetId;
    }

    /**
     * This is the only getter in the class, so result is the one field that callers can read back
     * from the object.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMagnetVar(long magnetVar) {
        this.magnetVar = magnetVar;
    }
}
