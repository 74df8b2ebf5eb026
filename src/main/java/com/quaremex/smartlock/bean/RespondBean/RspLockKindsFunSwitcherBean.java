/*
 * Lists feature switches per lock kind. Each ModelBean pairs a kinds string with ints for online,
 * online protection, locked, shut door, insurance, key open and stress.
 */
package com.quaremex.smartlock.bean.RespondBean;

import java.util.List;

public class RspLockKindsFunSwitcherBean {
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    /**
     * To find a kind, a caller scans the model list for a matching kinds string, because nothing
     * here indexes entries or removes duplicates.
     */
    public static class ModelBean {
        private String kinds;
        private int online;
        private int onlineProtection;
        private int locked;
        private int shutDoor;
        private int insurance;
        private int keyOpen;
        private int stress;

        public String getKinds() {
            return kinds;
        }

        public int getOnline() {
            return online;
        }

        public int getOnlineProtection() {
            return onlineProtection;
        }

        public int getLocked() {
            return locked;
        }

        public int getShutDoor() {
            return shutDoor;
        }

        public int getInsurance() {
            return insurance;
        }

        public int getKeyOpen() {
            return keyOpen;
        }

        public int getStress() {
            return stress;
        }
    }
}
