// Stand-in for the network cameras behind the camera SDK: the cameras "on line", by UID. Tests place one;
// Camera.connect/start look it up here (no entry = nobody answers, the connect times out).
package com.ubia.IOTC;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInCameras {
    /** Account of every stand-in camera. */
    public static final String USER = "admin";
    /** Firmware reported in the 961 reply, shown as "1.2.0.3". */
    public static final int FIRMWARE = 0x01020003;

    private static final Map<String, Device> sPlaced = new ConcurrentHashMap<>();

    private StandInCameras() {
    }

    public static Device place(String uid, String password) {
        Device device = new Device(password);
        sPlaced.put(uid, device);
        return device;
    }

    /** Takes every camera off line; open sessions report DISCONNECTED on their next frame tick. */
    public static void clear() {
        sPlaced.clear();
    }

    static Device get(String uid) {
        return uid == null ? null : sPlaced.get(uid);
    }

    /** What the camera itself sees of the app, for tests to read. */
    public static class Device {
        public final String password;
        public volatile int firmware = FIRMWARE;
        /** Live view requested (511) and not stopped (767); stream 0 = 640x360, 1 = 1280x720. */
        public volatile boolean liveView;
        public volatile int stream;
        /** The app plays the camera's audio / sends its microphone. */
        public volatile boolean listening, speaking;
        /** Camera clock minus phone clock, set by the 40 request. */
        public volatile long clockOffsetMs;

        Device(String password) {
            this.password = password;
        }
    }
}
