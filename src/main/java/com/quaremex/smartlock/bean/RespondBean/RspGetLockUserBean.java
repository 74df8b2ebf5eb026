/*
 * Profile of one lock user: name and nickname, gender and group type ints, head and phone strings,
 * openConfine and showMsg ints, a service cycle description, and the lock's LockDtoBean.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGetLockUserBean {
    private String name;
    private String nickName;
    private int gender;
    private int groupType;
    /**
     * head is held as a bare string, and nothing in this class joins a domain or prefix to it.
     */
    private String head;
    private String phone;
    private int openConfine;
    private int showMsg;
    private String serviceCycleDesc;
    private LockDtoBean lockDto;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getHead() {
        return head;
    }

    public String getPhone() {
        return phone;
    }

    public int getOpenConfine() {
        return openConfine;
    }

    public int getShowMsg() {
        return showMsg;
    }

    public String getServiceCycleDesc() {
        return serviceCycleDesc;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }
}
