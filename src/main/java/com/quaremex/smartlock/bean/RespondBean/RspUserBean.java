/*
 * Holds a server reply about a user: a status code and message plus profile fields. With no
 * setters or constructor, each field stays 0 or null unless it is written by code outside this
 * class.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspUserBean {
    private int code;
    private String msg;
    private String phoneNum;
    private String userName;
    private String headPortraits;
    private int sex;
    private String wxNickname;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPortraits() {
        return headPortraits;
    }

    public int getSex() {
        return sex;
    }

    public String getWxNickname() {
        return wxNickname;
    }
}
