package com.pro;

/** Posted when the camera connection fails, so the host closes the video. */
public class EvenBusInfo {
}
