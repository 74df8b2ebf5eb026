/*
 * Holds a list of door-open records, each made of a key name and an openTime long.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspBlueDoorRecordBean {
    private List<ListBean> list;

    /**
     * Returns the stored list itself, which is null while unset, so check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String keyName;
        private long openTime;

        public String getKeyName() {
            return keyName;
        }

        public long getOpenTime() {
            return openTime;
        }
    }
}
