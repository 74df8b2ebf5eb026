package com.quaremex.smartlock.ble;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds app-to-lock frames: single frame FA|CMD|LEN|DATA, packet header BA|CMD|VER|LEN|SUM,
 * then the data in 20-byte chunks.
 */
public class BleSendData {
    /** One GATT write. */
    public static final int MTU = 20;
    private static final byte SINGLE_HEAD = (byte) 0xFA;
    private static final byte PACKET_HEAD = (byte) 0xBA;
    private static final byte VERSION = 0x01;

    public static boolean isSingle(byte[] data) {
        return data.length + 3 <= MTU;
    }

    /**
     * single: FA CMD LEN DATA; packet header: BA CMD 01 LEN DATA (DATA = the checksum byte).
     */
    public static byte[] dataJoint(boolean single, byte cmd, byte len, byte[] data) {
        byte[] head = single ? new byte[]{SINGLE_HEAD, cmd, len} : new byte[]{PACKET_HEAD, cmd, VERSION, len};
        byte[] out = Arrays.copyOf(head, head.length + data.length);
        System.arraycopy(data, 0, out, head.length, data.length);
        return out;
    }

    public static List<byte[]> subPackage(byte[] data) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < data.length; i += MTU) {
            list.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + MTU)));
        }
        return list;
    }
}
