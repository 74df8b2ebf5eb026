package com.pro;

/** Camera connection state as reported by the camera SDK (1 connecting, 3 offline, 4 unknown device,
 *  5 wrong password, 6 timeout, 8 connect failed, 9 online). */
public class EvenBusCameraStatus {
    public int cameraStatus;

    public EvenBusCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }
}
