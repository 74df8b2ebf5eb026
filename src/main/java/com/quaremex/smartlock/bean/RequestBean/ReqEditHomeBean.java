package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/** Renames a home (editHome) or, with only the id, deletes it (deleteHome). */
public class ReqEditHomeBean extends BaseReqBean {
    private Long homeId;
    private String name;
    private String address;

    public ReqEditHomeBean(Long homeId, String name, String address) {
        this.homeId = homeId;
        this.name = name;
        this.address = address;
    }
}
