package com.quaremex.smartlock.bean.eventBean;

/**
 * Lock reply to 0x17: group type, user count, keypad password set (1) or not.
 */
public class BleUserInfoBean {
    private int groupType;
    private int userSum;
    private int setPwd;

    public BleUserInfoBean(int groupType, int userSum, int setPwd) {
        this.groupType = groupType;
        this.userSum = userSum;
        this.setPwd = setPwd;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getUserSum() {
        return userSum;
    }

    public int getSetPwd() {
        return setPwd;
    }
}
