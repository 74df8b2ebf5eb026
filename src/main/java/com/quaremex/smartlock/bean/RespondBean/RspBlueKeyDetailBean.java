/*
 * Exposes a key's details as public fields with no accessors, so callers read and write them
 * directly.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspBlueKeyDetailBean {
    public String keyName;
    public String remark;
    public int times;
    public int usedTimes;
    public int useScope;
    public long sTime;
    public long eTime;
}
