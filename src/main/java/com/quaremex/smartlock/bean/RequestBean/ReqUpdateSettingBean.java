/*
 * Request carrying a lock id, an int type and value pair, and an int hasBluetooth flag. type and
 * value have getters and can be read back, while lockId and hasBluetooth have only setters.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqUpdateSettingBean extends BaseReqBean {
    private long lockId;
    private int type;
    private int value;
    private int hasBluetooth;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setHasBluetooth(int hasBluetooth) {
        this.hasBluetooth = hasBluetooth;
    }
}
