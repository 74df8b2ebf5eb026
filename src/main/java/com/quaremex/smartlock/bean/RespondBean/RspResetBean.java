/*
 * Returns four ints (combineOpen, keyOpen, lockModel and remoteOpen), each of which reads 0 while
 * unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspResetBean {
    private int combineOpen;
    private int keyOpen;
    private int lockModel;
    private int remoteOpen;

    public int getCombineOpen() {
        return combineOpen;
    }

    public int getKeyOpen() {
        return keyOpen;
    }

    public int getLockModel() {
        return lockModel;
    }

    public int getRemoteOpen() {
        return remoteOpen;
    }
}
