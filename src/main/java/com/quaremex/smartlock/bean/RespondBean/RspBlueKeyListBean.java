/*
 * Holds a list of keys. Each entry has ids, an owner name, a key name, a remark, allowed and used
 * times, scope, group and forbidden ints, a path, and start and end times. Entries implement
 * Serializable, so one can go through Java serialization on its own, apart from the outer holder.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.io.Serializable;
import java.util.List;

public class RspBlueKeyListBean {
    /**
     * A public field with no getter. Callers use it directly, and it is null while unset.
     */
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        private long blueKeyId;
        private long lockUserId;
        private String lockUserName;
        private String keyName;
        private String remark;
        private int times;
        private int usedTimes;
        private int useScope;
        private int groupType;
        private int forbidden;
        private String path;
        private long sTime;
        private long eTime;

        public long getBlueKeyId() {
            return blueKeyId;
        }

        public long getLockUserId() {
            return lockUserId;
        }

        public String getLockUserName() {
            return lockUserName;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getRemark() {
            return remark;
        }

        public int getTimes() {
            return times;
        }

        public int getUsedTimes() {
            return usedTimes;
        }

        public int getUseScope() {
            return useScope;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getForbidden() {
            return forbidden;
        }

        /**
         * The only setter in the entry, so forbidden is the one value a caller can change in place
         * without replacing the whole entry.
         */
        public void setForbidden(int forbidden) {
            this.forbidden = forbidden;
        }

        public String getPath() {
            return path;
        }

        public long getsTime() {
            return sTime;
        }

        public long geteTime() {
            return eTime;
        }
    }
}
