/*
 * Lists the users of one lock together with a top-level groupType and the lock's LockDtoBean.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspLockUserBean {
    private int groupType;
    private LockDtoBean lockDto;
    private List<LockUsersBean> lockUsers;

    public int getGroupType() {
        return groupType;
    }

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public List<LockUsersBean> getLockUsers() {
        return lockUsers;
    }

    /**
     * Each entry carries its own groupType, separate from the outer one, plus a lockUserId, idCard
     * and isDiff ints and a nickName. Unset ints read 0.
     */
    public static class LockUsersBean {
        private long lockUserId;
        private int groupType;
        private int idCard;
        private int isDiff;
        private String nickName;

        public long getLockUserId() {
            return lockUserId;
        }

        public int getGroupType() {
            return groupType;
        }

        public int getIdCard() {
            return idCard;
        }

        public int getIsDiff() {
            return isDiff;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
