package com.quaremex.smartlock.net;

import com.quaremex.smartlock.bean.RespondBean.RspBean;

/** Result of a request run by NetManager.doHttpPostRequest. */
public interface NetCallBack<T> {
    /** Reply code 0: the reply's data. */
    void success(T t) throws Exception;

    /** Transport or parse error. */
    void fail(Throwable throwable);

    /** Business failure: the whole reply and its msg. */
    void backFail(RspBean rspBean, String msg) throws Exception;
}
