// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: the air between the
// phone and the stand-in devices. Tests and the start command place the devices that are near.
package com.inuker.bluetooth.library;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInRadio {
    private static final Map<String, StandInDevice> sDevices = new LinkedHashMap<>();
    private static final List<BluetoothClient> sClients = new ArrayList<>();
    private static boolean sOn = true;
    private static Object sApp;

    private StandInRadio() {
    }

    /** Puts a device in range (replaces one with the same MAC). */
    public static synchronized void place(StandInDevice d) {
        sDevices.put(d.mac(), d);
    }

    /** No device in range (open links drop) and the adapter on. */
    public static void clear() {
        List<BluetoothClient> clients;
        synchronized (StandInRadio.class) {
            sDevices.clear();
            sOn = true;
            clients = new ArrayList<>(sClients);
        }
        for (BluetoothClient c : clients) {
            c.dropAll();
        }
    }

    /** Switches the phone adapter; every client's state listeners hear it, links drop when off. */
    public static void setBluetoothOn(boolean on) {
        List<BluetoothClient> clients;
        synchronized (StandInRadio.class) {
            if (sOn == on) {
                return;
            }
            sOn = on;
            clients = new ArrayList<>(sClients);
        }
        for (BluetoothClient c : clients) {
            c.onAdapterChanged(on);
        }
    }

    static synchronized boolean isOn() {
        return sOn;
    }

    static synchronized StandInDevice find(String mac) {
        return sOn && mac != null ? sDevices.get(mac) : null;
    }

    static synchronized List<StandInDevice> inRange() {
        return sOn ? new ArrayList<>(sDevices.values()) : new ArrayList<StandInDevice>();
    }

    /** Clients of an earlier app instance (an earlier test) are gone with it. */
    static synchronized void register(BluetoothClient c, Object app) {
        if (app != sApp) {
            sClients.clear();
            sApp = app;
        }
        sClients.add(c);
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }
}
