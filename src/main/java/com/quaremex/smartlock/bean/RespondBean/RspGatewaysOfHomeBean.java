/*
 * One gateway of a home: a boxed Long gatewayId that can be null, plus name and picture strings.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspGatewaysOfHomeBean {
    private Long gatewayId;
    private String name;
    private String picture;

    public Long getGatewayId() {
        return gatewayId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
