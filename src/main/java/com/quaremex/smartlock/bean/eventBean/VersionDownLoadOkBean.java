/*
 * An event type with no fields; only its type carries meaning.
 */
package com.quaremex.smartlock.bean.eventBean;

public class VersionDownLoadOkBean {
}
