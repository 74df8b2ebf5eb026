/*
 * Request describing a new user of a lock: name, phone, gender, group type, password and head.
 * phone is a boxed Long, so it stays null when unset, while the int and long fields default to 0.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqAddLockUserBean extends BaseReqBean {
    private long lockId;
    private String name;
    /**
     * Boxed, so a missing phone is null rather than 0.
     */
    private Long phone;
    private int gender;
    private int groupType;
    private String password;
    private String head;

    public void setLockId(long lockId) {
        this.lockId = lockId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
