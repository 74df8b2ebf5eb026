// Stand-in for the camera SDK's IO-control definitions (com.ubia.IOTC.AVIOCTRLDEFs): the request types
// and payload layouts the app sends, all little-endian.
package com.ubia.IOTC;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class AVIOCTRLDEFs {
    public static final int IOTYPE_USER_IPCAM_START = 511;
    public static final int IOTYPE_USER_IPCAM_STOP = 767;
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_REQ = 810;
    public static final int IOTYPE_USER_IPCAM_GETAUDIOOUTFORMAT_RESP = 811;
    public static final int IOTYPE_USER_IPCAM_SET_TIMEZONE_AP_REQ = 40;
    public static final int IOTYPE_USER_IPCAM_SET_TIMEZONE_AP_RESP = 41;
    public static final int IOTYPE_USER_IPCAM_SET_TIMEZONE_REQ = 944;
    public static final int IOTYPE_USER_IPCAM_SET_TIMEZONE_RESP = 945;
    public static final int IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_REQ = 960;
    public static final int IOTYPE_USER_IPCAM_GET_ADVANCESETTINGS_RESP = 961;

    static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    public static String secToTime(int sec) {
        int h = sec / 3600, m = sec / 60 % 60, s = sec % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Sets the camera clock: UTC seconds, offset from UTC in seconds, DST hours. */
    public static class SMsgAVIoctrlTimeZoneAP {
        public static byte[] parseContent(int utcSeconds, int gmtOffsetSeconds, int dstHours) {
            return le(12).putInt(utcSeconds).putInt(gmtOffsetSeconds).putInt(dstHours).array();
        }
    }

    /** cbSize, supports-time-zone flag, GMT difference, then the zone name in a 256-byte field. */
    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent(int cbSize, int isSupportTimeZone, int gmtDiff, byte[] timeZoneName) {
            ByteBuffer b = le(12 + 256).putInt(cbSize).putInt(isSupportTimeZone).putInt(gmtDiff);
            b.put(timeZoneName, 0, Math.min(timeZoneName.length, 256));
            return b.array();
        }
    }

    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return le(8).putInt(0).array();
        }
    }

    public static class UBIA_IO_AVStream {
        /** stream: 0 sub stream (SD), 1 main stream (HD). */
        public static byte[] startLiveView(int stream, byte reserved) {
            return le(8).putInt(stream).put(reserved).array();
        }
    }
}
