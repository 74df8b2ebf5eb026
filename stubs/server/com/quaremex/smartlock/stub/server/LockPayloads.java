// Stand-in for the cloud server's lock-command encoder: builds the plain hex DATA the app relays
// to the lock in a BLE frame (one method per command, in the layouts that BleManager sends and reads).
package com.quaremex.smartlock.stub.server;

import java.util.List;

final class LockPayloads {
    private LockPayloads() {
    }

    static String b(long v) {
        return String.format("%02X", v & 0xFF);
    }

    static String ascii(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : (s == null ? "" : s).toCharArray()) sb.append(b(c));
        return sb.toString();
    }

    /** LID: low 32 bits of the lock id. */
    static String lid(long lockId) {
        return String.format("%08X", lockId & 0xFFFFFFFFL);
    }

    /** 0x00 verify and 0x02 bind user: U LID. */
    static String userLock(int u, long lockId) {
        return b(u) + lid(lockId);
    }

    /** 0x31 (and 0x29): (U GT)* of the server's users. */
    static String userSync(List<int[]> users) {
        StringBuilder sb = new StringBuilder();
        for (int[] u : users) sb.append(b(u[0])).append(b(u[1]));
        return sb.toString();
    }

    /** 0x03 add user, 0x20 update group, 0x07 open confine, 0x06 delete finger, 0x0E delete card (its place): U and one byte. */
    static String userByte(int u, int v) {
        return b(u) + b(v);
    }

    /** 0x04 / 0x0C / 0x0D: U. */
    static String user(int u) {
        return b(u);
    }

    /** 0x0B: U PWD (ASCII). */
    static String addPwd(int u, String pwd) {
        return b(u) + ascii(pwd);
    }

    /** 0x0A: password ASCII. */
    static String superPwd(String pwd) {
        return ascii(pwd);
    }

    /** 0x80: U LID TIME(4B unix s). */
    static String openKey(int u, long lockId, long unixSeconds) {
        return b(u) + lid(lockId) + String.format("%08X", unixSeconds & 0xFFFFFFFFL);
    }

    /** Settings 0x10-0x23: VALUE. */
    static String setting(int value) {
        return b(value);
    }

    /** 0x08: GATEWAYID (8B). */
    static String networking(long gatewayId) {
        return String.format("%016X", gatewayId);
    }

    /** Door sensor / key fob bind (written to the device): LID MAC(6B). */
    static String bindDevice(long lockId, String mac) {
        return lid(lockId) + mac;
    }

    /** MAC(6B) from a device's bind data (MAC TYPE). */
    static String mac(String bindData) {
        return bindData == null || bindData.length() < 12 ? "" : bindData.substring(0, 12).toUpperCase();
    }
}
