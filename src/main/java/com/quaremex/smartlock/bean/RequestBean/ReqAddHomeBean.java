/*
 * Request with a home's name, address and phone. The empty constructor leaves all three null, and
 * both constructors still run the BaseReqBean setup.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqAddHomeBean extends BaseReqBean {
    private String name;
    private String address;
    private String phone;

    public ReqAddHomeBean() {
    }

    public ReqAddHomeBean(String name, String address, String phone) {
        this.name = name;
        this.address = address;
        this.phone = phone;
    }
}
