// Stand-in for the BLE library (com.inuker.bluetooth.library), not served: the client. It talks to
// the devices placed in StandInRadio; every callback arrives on the main looper.
package com.inuker.bluetooth.library;

import android.content.Context;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    private static final int STATUS_CONNECTED = 0x10;
    private static final int STATUS_DISCONNECTED = 0x20;
    private static final int REQUEST_FAILED = -1;

    private final List<BluetoothStateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<BleConnectStatusListener>> mStatusListeners = new HashMap<>();
    private final Map<String, Link> mLinks = new HashMap<>();
    private Search mSearch;

    /** One connection (or attempt) to a device. */
    private class Link implements StandInDevice.Notifier {
        final StandInDevice device;
        boolean connected;
        boolean closed;
        BleNotifyResponse notify;

        Link(StandInDevice device) {
            this.device = device;
        }

        @Override
        public void send(byte[] value, long delayMs) {
            byte[] copy = value.clone();
            StandInRadio.post(() -> {
                if (connected && !closed && notify != null) {
                    notify.onNotify(device.service(), device.characteristic(), copy);
                }
            }, delayMs);
        }
    }

    private static class Search {
        final SearchResponse response;
        boolean canceled;

        Search(SearchResponse response) {
            this.response = response;
        }
    }

    public BluetoothClient(Context context) {
        StandInRadio.register(this, context.getApplicationContext());
    }

    public boolean isBluetoothOpened() {
        return StandInRadio.isOn();
    }

    /**
     * The adapter turns on at once and listeners hear of it on the next main-looper turn, whereas
     * the library asks the system adapter to enable, which finishes later.
     */
    public void openBluetooth() {
        StandInRadio.setBluetoothOn(true);
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        mStateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        mStateListeners.remove(listener);
    }

    public synchronized void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = mStatusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            mStatusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Reports every device in range once, then stops after the request's duration. */
    public void search(SearchRequest request, SearchResponse response) {
        stopSearch();
        Search search = new Search(response);
        synchronized (this) {
            mSearch = search;
        }
        // All results arrive in one batch at the start of the scan, whereas the library reports
        // advertisers as the radio hears them during the scan.
        StandInRadio.post(() -> {
            if (search.canceled) {
                return;
            }
            response.onSearchStarted();
            for (StandInDevice d : StandInRadio.inRange()) {
                response.onDeviceFounded(new SearchResult(d.name(), d.mac()));
            }
        }, 0);
        StandInRadio.post(() -> {
            if (!search.canceled) {
                search.canceled = true;
                response.onSearchStopped();
            }
        }, request.getDuration());
    }

    public void stopSearch() {
        Search search;
        synchronized (this) {
            search = mSearch;
            mSearch = null;
        }
        if (search != null && !search.canceled) {
            search.canceled = true;
            StandInRadio.post(search.response::onSearchCanceled, 0);
        }
    }

    /** Drops queued requests of the device; the stand-in queues none. */
    public void clearRequest(String mac, int type) {
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        StandInDevice device = StandInRadio.find(mac);
        synchronized (this) {
            Link old = mLinks.get(mac);
            if (old != null && old.connected && !old.closed) {
                StandInRadio.post(() -> response.onResponse(0, profile(old.device)), 0);
                return;
            }
            if (device == null) {
                Link attempt = new Link(null);
                mLinks.put(mac, attempt);
                // A device that is not in range fails once, when the connect timeout runs out.
                StandInRadio.post(() -> {
                    if (!attempt.closed) {
                        response.onResponse(REQUEST_FAILED, null);
                    }
                }, options.getConnectTimeout());
                return;
            }
            Link link = new Link(device);
            mLinks.put(mac, link);
            // A device in range connects on the next main-looper turn with no radio delay, whereas
            // the library's connect goes over GATT and discovers services first.
            StandInRadio.post(() -> {
                if (link.closed) {
                    return;
                }
                link.connected = true;
                status(mac, STATUS_CONNECTED);
                response.onResponse(0, profile(device));
            }, 0);
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Link link = link(mac);
        boolean ok = link != null && service.equals(link.device.service())
                && character.equals(link.device.characteristic());
        // Only the UUIDs are checked and the response is stored, whereas the library also writes
        // the notification descriptor on the device.
        if (ok) {
            link.notify = response;
        }
        StandInRadio.post(() -> response.onResponse(ok ? 0 : REQUEST_FAILED), 0);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Link link = link(mac);
        byte[] copy = value.clone();
        StandInRadio.post(() -> {
            if (link == null || !link.connected || link.closed) {
                response.onResponse(REQUEST_FAILED);
                return;
            }
            // The service and characteristic passed to write are not checked, so every write goes
            // to the device's one characteristic; the library fails a write to a characteristic
            // the device lacks.
            link.device.onWrite(copy, link);
            response.onResponse(0);
        }, 0);
    }

    public void disconnect(String mac) {
        Link link;
        synchronized (this) {
            link = mLinks.remove(mac);
        }
        if (link == null) {
            return;
        }
        link.closed = true;
        if (link.connected) {
            StandInRadio.post(() -> {
                link.device.onDisconnect();
                status(mac, STATUS_DISCONNECTED);
            }, 0);
        }
    }

    /** Adapter switched by StandInRadio: links drop when it goes off. */
    void onAdapterChanged(boolean on) {
        if (!on) {
            dropAll();
        }
        StandInRadio.post(() -> {
            for (BluetoothStateListener l : mStateListeners) {
                l.onBluetoothStateChanged(on);
            }
        }, 0);
    }

    void dropAll() {
        List<String> macs;
        synchronized (this) {
            macs = new ArrayList<>(mLinks.keySet());
        }
        for (String mac : macs) {
            disconnect(mac);
        }
    }

    private synchronized Link link(String mac) {
        Link link = mLinks.get(mac);
        return link != null && link.device != null && !link.closed ? link : null;
    }

    private void status(String mac, int status) {
        List<BleConnectStatusListener> list;
        synchronized (this) {
            List<BleConnectStatusListener> l = mStatusListeners.get(mac);
            list = l == null ? Collections.<BleConnectStatusListener>emptyList() : new ArrayList<>(l);
        }
        for (BleConnectStatusListener l : list) {
            l.onConnectStatusChanged(mac, status);
        }
    }

    private static BleGattProfile profile(StandInDevice d) {
        List<BleGattCharacter> chars = Collections.singletonList(new BleGattCharacter(d.characteristic()));
        return new BleGattProfile(Collections.singletonList(new BleGattService(d.service(), chars)));
    }
}
