/*
 * Wraps a single url string, which can be read but has no setter.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RespOssUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
