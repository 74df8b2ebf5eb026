package com.pro;

/** Live-view state of the camera (1 or 2). */
public class EvenBusFourCameraStatus {
    public int cameraStatus;

    public EvenBusFourCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }
}
