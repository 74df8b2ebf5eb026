/*
 * Holds a binding check result: an isBinded int, openId, unionId and nickname strings, and a sex
 * int. Both ints read 0 while unset.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RespWxDetectionBean {
    private int isBinded;
    private String openId;
    private String unionId;
    private String nickname;
    private int sex;

    public int getIsBinded() {
        return isBinded;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }
}
