package com.quaremex.smartlock.bean;

/** One status chip of a device row: icon (drawable id), hint (string id), online flag. */
public class DevicesStatusBean {
    private int iconId;
    private int hint;
    private int online;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
