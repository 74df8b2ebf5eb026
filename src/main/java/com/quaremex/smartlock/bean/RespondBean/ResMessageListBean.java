/*
 * Holds one message entry: a sender name, content, a ctime long, a media URL, the device kind,
 * name and type, a message type and a picture.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class ResMessageListBean {
    private String cuName;
    private String content;
    /**
     * No unit is stated for ctime here, and an unset value reads 0.
     */
    private long ctime;
    private String mediaUrl;
    private String dkinds;
    private String dname;
    private int dtype;
    private int mtype;
    private String picture;

    public String getCuName() {
        return cuName;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getDkinds() {
        return dkinds;
    }

    public String getDname() {
        return dname;
    }

    public int getDtype() {
        return dtype;
    }

    public int getMtype() {
        return mtype;
    }

    public String getPicture() {
        return picture;
    }
}
