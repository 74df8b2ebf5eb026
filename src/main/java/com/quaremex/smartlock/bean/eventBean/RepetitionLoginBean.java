/*
 * Carries one message string, fixed at construction and only read afterwards.
 */
package com.quaremex.smartlock.bean.eventBean;

public class RepetitionLoginBean {
    private String msg;

    public RepetitionLoginBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
