/*
 * Holds a list of lock items, each a kind, name and picture string, plus a gatewayExist int.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspLoadLockListBean {
    private List<ListBean> list;
    private int gatewayExist;

    /**
     * Returns the stored list itself, which is null while unset.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getGatewayExist() {
        return gatewayExist;
    }

    public static class ListBean {
        private String kinds;
        private String name;
        private String picture;

        public String getKinds() {
            return kinds;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
