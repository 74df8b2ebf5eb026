package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

public class ReqHomeReMessageBean extends BaseReqBean {
    private Long homeId;
    private Integer type;
    private int size;
    // paging cursor (ctime of the last shown message, s); "time" is BaseReqBean's request time
    private Long lastTime;

    public Long getTime() {
        return lastTime;
    }

    public void setTime(Long time) {
        this.lastTime = time;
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
