/*
 * Carries one lock's settings for a user: the LockDtoBean, a LockDiffDtoBean, the user's group
 * type and id, volumes, push and open-mode ints, the list of homes, the current homeId, gateway
 * presence, an emergency contact and detection ints. Every value is read-only, and any int left
 * unset reads 0.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspGetSettingBean {
    private LockDtoBean lockDto;
    /**
     * LockDiffDtoBean repeats seven names from the top level (idCard, pwdOpenDoor, shutDoorDetect,
     * voiceVolume, bellVolume, combineOpen and keyOpen) but holds separate values, so reading one
     * never consults the other.
     */
    private LockDiffDtoBean lockDiffDto;
    private int groupType;
    private long lockUserId;
    private int voiceVolume;
    private int bellVolume;
    private int receiveVideo;
    private int appPush;
    private int bellPush;
    private int electronicLocked;
    private int shareMsg;
    private int keyOpen;
    private int combineOpen;
    /**
     * getHomes returns this list itself, so edits made through it change this bean. It is null
     * while unset.
     */
    private List<HomesBean> homes;
    private long homeId;
    /**
     * Spelled hasGateway here, while several other beans in this package name their own field
     * haveGateway.
     */
    private int hasGateway;
    private String emergencyContact;
    private int pwdOpenDoor;
    private int idCard;
    private int shutDoorDetect;
    private int unlockedDetect;

    public LockDtoBean getLockDto() {
        return lockDto;
    }

    public LockDiffDtoBean getLockDiffDto() {
        return lockDiffDto;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getLockUserId() {
        return lockUserId;
    }

    public int getVoiceVolume() {
        return voiceVolume;
    }

    public int getBellVolume() {
        return bellVolume;
    }

    public int getReceiveVideo() {
        return receiveVideo;
    }

    public int getAppPush() {
        return appPush;
    }

    public int getBellPush() {
        return bellPush;
    }

    public int getElectronicLocked() {
        return electronicLocked;
    }

    public int getShareMsg() {
        return shareMsg;
    }

    public int getKeyOpen() {
        return keyOpen;
    }

    public int getCombineOpen() {
        return combineOpen;
    }

    public List<HomesBean> getHomes() {
        return homes;
    }

    public long getHomeId() {
        return homeId;
    }

    public int getHasGateway() {
        return hasGateway;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public int getPwdOpenDoor() {
        return pwdOpenDoor;
    }

    public int getIdCard() {
        return idCard;
    }

    public int getShutDoorDetect() {
        return shutDoorDetect;
    }

    public int getUnlockedDetect() {
        return unlockedDetect;
    }

    /**
     * One home for the homes list. Here homeId is a primitive long, unlike the boxed Long in
     * ResHomeBean.
     */
    public static class HomesBean {
        private long homeId;
        private String homeName;

        public long getHomeId() {
            return homeId;
        }

        public String getHomeName() {
            return homeName;
        }
    }

    public static class LockDiffDtoBean {
        private int idCard;
        private int pwdOpenDoor;
        private int shutDoorDetect;
        private int voiceVolume;
        private int bellVolume;
        private int combineOpen;
        private int keyOpen;

        public int getIdCard() {
            return idCard;
        }

        public int getPwdOpenDoor() {
            return pwdOpenDoor;
        }

        public int getShutDoorDetect() {
            return shutDoorDetect;
        }

        public int getVoiceVolume() {
            return voiceVolume;
        }

        public int getBellVolume() {
            return bellVolume;
        }

        public int getCombineOpen() {
            return combineOpen;
        }

        public int getKeyOpen() {
            return keyOpen;
        }
    }
}
