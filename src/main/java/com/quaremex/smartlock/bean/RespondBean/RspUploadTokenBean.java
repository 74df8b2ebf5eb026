/*
 * Holds code and msg fields like the RspBean envelope, plus uploadToken and key strings, all
 * read-only.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspUploadTokenBean {
    private int code;
    private String msg;
    private String uploadToken;
    private String key;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public String getKey() {
        return key;
    }
}
