/*
 * One gateway list item that holds only a name and a picture string.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RspLoadGatewayListBean {
    private String name;
    private String picture;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
