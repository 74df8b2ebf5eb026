/*
 * Parcelable record of one finger, so it can be passed between screens in a Bundle or Intent.
 * writeToParcel and the Parcel constructor must use the same field order: num, name, status. num
 * has no setter and stays fixed after construction; name and status can change.
 */
package com.quaremex.smartlock.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A finger: number 1..10 (0 = none), its name and its status. */
public class FingerNameAndNumBean implements Parcelable {
    private int num;
    private String name;
    private int status;

    public FingerNameAndNumBean(int num, String name, int status) {
        this.num = num;
        this.name = name;
        this.status = status;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Reordering either side would mix
     * up the values.
     */
    protected FingerNameAndNumBean(Parcel in) {
        num = in.readInt();
        name = in.readString();
        status = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the object and its arrays.
     */
    public static final Creator<FingerNameAndNumBean> CREATOR = new Creator<FingerNameAndNumBean>() {
        @Override
        public FingerNameAndNumBean createFromParcel(Parcel in) {
            return new FingerNameAndNumBean(in);
        }

        @Override
        public FingerNameAndNumBean[] newArray(int size) {
            return new FingerNameAndNumBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeInt(status);
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
