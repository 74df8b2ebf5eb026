/*
 * Describes one lock as read-only values: its name, kind, picture, firmware and hardware
 * revisions, feature and mode ints, and camera identifiers. It implements Serializable, so an
 * instance can go through Java serialization. The device, list, setting and user beans in this
 * package each hold one in a lockDto field.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.io.Serializable;

public class LockDtoBean implements Serializable {
    private String name;
    private String kinds;
    private String kindsName;
    private String picture;
    private String firmwareRevision;
    private String hardwareRevision;
    /**
     * The Back revisions are separate fields from firmwareRevision and hardwareRevision, and no
     * getter here falls back from one to the other.
     */
    private String firmwareRevisionBack;
    private String hardwareRevisionBack;
    /**
     * Flags and modes are ints, not booleans. This class defines no mapping for their values, and
     * an unset one reads 0.
     */
    private int hasGateway;
    private int insuranceDetect;
    /**
     * A primitive long, so an unset id reads 0 rather than null.
     */
    private long lockMagnetId;
    private int lockModel;
    private int receiveVideo;
    private int remoteOpen;
    private int usageType;
    private String cameraUid;
    private String uidPwd;
    private String cameraRevision;

    public String getName() {
        return name;
    }

    public String getKinds() {
        return kinds;
    }

    public String getKindsName() {
        return kindsName;
    }

    public String getPicture() {
        return picture;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public String getFirmwareRevisionBack() {
        return firmwareRevisionBack;
    }

    public String getHardwareRevisionBack() {
        return hardwareRevisionBack;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public int getInsuranceDetect() {
        return insuranceDetect;
    }

    public long getLockMagnetId() {
        return lockMagnetId;
    }

    public int getLockModel() {
        return lockModel;
    }

    public int getReceiveVideo() {
        return receiveVideo;
    }

    public int getRemoteOpen() {
        return remoteOpen;
    }

    public int getUsageType() {
        return usageType;
    }

    public String getCameraUid() {
        return cameraUid;
    }

    public String getUidPwd() {
        return uidPwd;
    }

    public String getCameraRevision() {
        return cameraRevision;
    }
}
