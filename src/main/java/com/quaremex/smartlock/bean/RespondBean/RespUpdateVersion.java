/*
 * Describes an app version: its name, update and show type ints, target and minimum version
 * numbers, a description, a download path and a size.
 */
package com.quaremex.smartlock.bean.RespondBean;

public class RespUpdateVersion {
    private String versionName;
    private int updateType;
    /**
     * The two version numbers are ints and can be compared directly, but size is a String and
     * needs parsing before any numeric comparison.
     */
    private int targetVersion;
    private int minVersion;
    private int showType;
    private String description;
    private String downloadPath;
    private String size;

    public String getVersionName() {
        return versionName;
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getTargetVersion() {
        return targetVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getShowType() {
        return showType;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getSize() {
        return size;
    }
}
