package com.quaremex.smartlock.bean.RespondBean;

/** Data of replies that carry nothing ({}). */
public class EmptyResponse {
    @Override
    public String toString() {
        return "{}";
    }
}
