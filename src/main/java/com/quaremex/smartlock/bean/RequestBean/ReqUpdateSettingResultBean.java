/*
 * Request reporting a setting change through a lock id, type, value and an int result. type and
 * result can be read back through getters, while lockId and value have only setters.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateSettingResultBean extends BaseReqBean {
    private long lockId;
    private int type;
    private int value;
    private int result;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
