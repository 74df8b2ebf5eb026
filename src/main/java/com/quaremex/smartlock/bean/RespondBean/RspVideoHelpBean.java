/*
 * Pairs a title with a URL string; it offers getters but no setters.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspVideoHelpBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
