package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqHomeReMessageBean extends BaseReqBean {
    private Long homeId;
    private Integer type;
    private int size;
    // paging cursor (ctime of the last shown message, s); "time" is BaseReqBean's request time
    private Long lastTime;
    // device filter of the message centre (null = all devices of the home)
    private Long lockId;

    public Long getTime() {
        return lastTime;
    }

    public void setTime(Long time) {
        this.lastTime = time;
    }

    public Integer getType() {
        return type;
    }

    public void setLockId(Long lockId) {
        this.lockId = lockId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
