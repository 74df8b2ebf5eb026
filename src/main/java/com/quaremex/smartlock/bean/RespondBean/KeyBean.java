/*
 * Holds four text values (secKey, sessionId, secToken and sysConfig) that can only be read through
 * getters. Also declares a nested SysConfig type with two int intervals and three domain strings.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class KeyBean {
    /**
     * No setter or constructor writes these fields, so each stays null until it is filled from
     * outside the class.
     */
    private String secKey;
    private String sessionId;
    private String secToken;
    private String sysConfig;

    public String getSecKey() {
        return secKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSecToken() {
        return secToken;
    }

    public String getSysConfig() {
        return sysConfig;
    }

    /**
     * A static nested type that no field in this class refers to by type, because the outer
     * sysConfig field is declared as a plain String.
     */
    public static class SysConfig {
        private int notificationInterval;
        private int msgInterval;
        private String pictureDomain;
        private String lockUserHeadDomain;
        private String appUserHeadDomain;

        public int getNotificationInterval() {
            return notificationInterval;
        }

        public int getMsgInterval() {
            return msgInterval;
        }

        public String getPictureDomain() {
            return pictureDomain;
        }

        public String getLockUserHeadDomain() {
            return lockUserHeadDomain;
        }

        public String getAppUserHeadDomain() {
            return appUserHeadDomain;
        }
    }
}
