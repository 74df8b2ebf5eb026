/*
 * Returns one key's name, path, allowed and used times, and its start and end times as longs.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspBlueKeyAddOrUpdateBean {
    private String keyName;
    private String path;
    private int times;
    private int usedTimes;
    private long sTime;
    private long eTime;

    public String getKeyName() {
        return keyName;
    }

    public String getPath() {
        return path;
    }

    public int getTimes() {
        return times;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    /**
     * Named getsTime and geteTime so that JavaBeans introspection derives the property names sTime
     * and eTime, matching the fields. Getters named getSTime and getETime would yield STime and
     * ETime instead.
     */
    public long getsTime() {
        return sTime;
    }

    public long geteTime() {
        return eTime;
    }
}
