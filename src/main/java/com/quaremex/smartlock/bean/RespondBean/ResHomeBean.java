/*
 * Pairs a home id with its name. The id is a boxed Long, so it can be null.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class ResHomeBean {
    private Long homeId;
    private String homeName;

    public Long getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }
}
