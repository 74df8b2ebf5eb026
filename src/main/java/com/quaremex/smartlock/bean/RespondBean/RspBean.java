/*
 * Wraps a reply as an int code, a message and a data payload of type T, all read-only.
 */
package com.quaremex.smartlock.bean.RespondBean;

/** Reply envelope: {code, msg, data}. */
public class RspBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Concatenation calls toString on data, or writes null. With code 0, msg ok and an
        // EmptyResponse, the result is RspBean{code=0, msg='ok', data={}}.
        return "RspBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
