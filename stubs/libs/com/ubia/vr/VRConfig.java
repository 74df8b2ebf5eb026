// Stand-in for the camera SDK's table of camera hardware (com.ubia.vr.VRConfig).
package com.ubia.vr;

public class VRConfig {
    private static final VRConfig INSTANCE = new VRConfig();
    /** Every stand-in camera has a 1280x720 main stream. */
    private static final DeviceType HD = new DeviceType(720);

    public static VRConfig getInstance() {
        return INSTANCE;
    }

    public DeviceType getDeviceType(int hardwarePkg) {
        return HD;
    }

    public static class DeviceType {
        /** Lines of the main stream. */
        public final int resolution;

        DeviceType(int resolution) {
            this.resolution = resolution;
        }
    }
}
