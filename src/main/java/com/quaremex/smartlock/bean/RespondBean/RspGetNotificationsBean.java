/*
 * Holds a list of notifications, each made of a notificationId long and a content string.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspGetNotificationsBean {
    private List<NotificationsBean> notifications;

    /**
     * Returns the stored list itself, which is null while unset.
     */
    public List<NotificationsBean> getNotifications() {
        return notifications;
    }

    public static class NotificationsBean {
        private long notificationId;
        private String content;

        public long getNotificationId() {
            return notificationId;
        }

        public String getContent() {
            return content;
        }
    }
}
