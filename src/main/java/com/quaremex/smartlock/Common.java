package com.quaremex.smartlock;

import com.ralnolor.common.utils.VersionComparedUtil;

/**
 * App constants and the lock-model rules. A lock model ("kinds") is a 4-hex-digit code: "01xx"
 * are locks with a network module, "11xx" the Bluetooth-only editions of the same boards.
 */
public class Common {

    public static class Constance {
        /** Page of the privacy agreement. */
        public static final String PRIVACY_APPID = "http://app.vendor.example/app/privacy";
        /** Page of the user help. */
        public static final String SERVICE_HELP = "http://app.vendor.example/app/help";
        /** Page of the shop. */
        public static final String SHOPPING_URL = "http://app.vendor.example/app/shop";
        /** App id sent with the session negotiation and revive. */
        public static final String UPDATE_APPID = "ugogo_android";
        public static final String WX_APP_ID = "YOUR_WX_APP_ID";
        /** Full logging and crash reporting. */
        public static final boolean openAllLog = false;
    }

    public static class DeviceInfo {

        public static class Kind {
            /** Locks that reach the server over their own Wi-Fi. */
            private static final String[] WIFI = {"010C", "010D", "011A"};
            /** Locks with a door camera. */
            private static final String[] CAM = {"010D"};

            /** 0 Bluetooth only, 1 through a gateway, 2 over Wi-Fi. */
            public static int getLockNetMode(String kinds) {
                if (kinds == null || kinds.startsWith("11")) {
                    return 0;
                }
                return in(kinds, WIFI) ? 2 : 1;
            }

            /** 1 when the lock has a camera, else 0. */
            public static int onHaveCam(String kinds) {
                return in(kinds, CAM) ? 1 : 0;
            }

            /**
             * Whether the lock reports its battery at the end of the BLE handshake reply. Only the
             * Bluetooth-only locks do: the others report it to the server themselves.
             */
            public static boolean onHaveBlePower(String kinds, String fv) {
                return kinds != null && getLockNetMode(kinds) == 0;
            }
        }

        public static class InstallOption {
            /** Full-automatic locks: a motor lock body with its own (rear) unit. */
            private static final String[] FULL_AUTO = {"010B", "010C", "010D", "010E", "011A"};
            /** Locks without key check and remote opening. */
            private static final String[] SIMPLE = {"0109", "1109", "010F", "0115"};

            /** 0 full-automatic (front and rear unit), 1 semi-automatic, 2 simple lock. */
            public static int deviceType(String kinds) {
                if (in(kinds, FULL_AUTO)) {
                    return 0;
                }
                return in(kinds, SIMPLE) ? 2 : 1;
            }
        }

        /** 1 for the camera generation of hardware 4.0 and later, 0 for the older one. */
        public static int onDifferentiateVideoVersion(String kinds, String hardwareRevision) {
            return Kind.onHaveCam(kinds) == 1 && VersionComparedUtil.comparison(hardwareRevision, "4.0") ? 1 : 0;
        }

        /** Mute and insurance (deadbolt) detection come with the 4.0 camera hardware. */
        public static boolean onHasMuteAndInsuranceDetect(String kinds, String hardwareRevision) {
            return onDifferentiateVideoVersion(kinds, hardwareRevision) == 1;
        }

        /** Remote opening needs a networked lock that is online (gateway or Wi-Fi) and supports it. */
        public static boolean onHasRemoteOpen(String kinds, String firmwareRevision, int haveGateway) {
            return Kind.getLockNetMode(kinds) != 0 && haveGateway == 1 && InstallOption.deviceType(kinds) != 2;
        }
    }

    static boolean in(String kinds, String[] list) {
        for (String k : list) {
            if (k.equals(kinds)) {
                return true;
            }
        }
        return false;
    }
}
