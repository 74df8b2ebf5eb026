/*
 * Control runs scan, then connect(mac), then notification setup. A successful notification setup
 * posts the connected event and sends 0x01 with DATA FF. The accessory's 0x01 reply is posted as
 * bind data, the caller then calls sendBind, and the 0x02 reply is posted as the bind result. The
 * scan, connect, notify and write steps share mDeviceMac, mGattService and mChar, which connect
 * sets. send relies on them, so sendBind must follow a completed connect. Subclasses choose only
 * the event objects, so subscribers can tell accessory kinds apart by event type.
 */
package com.quaremex.smartlock.ble;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.quaremex.smartlock.base.BaseApplication;
import com.ralnolor.common.utils.HexUtil;
import com.ralnolor.common.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * Link to a lock accessory (door sensor, key fob) for binding it: scan, connect, ask its bind data
 * (0x01), write the server's ctext (0x02) and report its result. Frames as the lock's: FA|CMD|LEN|DATA.
 */
public abstract class BleAccessoryManager {
    /**
     * One BLE scan of 10 seconds, run once (the 1 passed with it in scan).
     */
    private static final int SCAN_TIME = 10 * 1000;
    private static final byte CMD_BIND_DATA = 0x01;
    private static final byte CMD_BIND = 0x02;

    /**
     * Each subclass instance owns its own client, so a door sensor link and a key fob link do not
     * share state.
     */
    private final BluetoothClient mClient = new BluetoothClient(BaseApplication.getContext());
    /**
     * The MAC of the last connect call; disconnect, send and the status listener all use it.
     */
    private String mDeviceMac;
    private BleGattService mGattService;
    private BleGattCharacter mChar;

    public interface onScanResultListener {
        void onScanResult(SearchResult result);

        void onScanStopped();
    }

    /** Event for the link state: 1 connected, 0 not. */
    protected abstract Object connectStatusEvent(int status);

    /** Event for the accessory's bind data (hex). */
    protected abstract Object bindDataEvent(String data);

    /** Event for the accessory's bind result. */
    protected abstract Object bindEndEvent(int result);

    private final BleConnectStatusListener mStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // Only status 32 reported for the current MAC posts a not-connected event; other
            // statuses and other MACs are ignored.
            if (status == 32 && mac.equals(mDeviceMac)) {
                EventBus.getDefault().post(connectStatusEvent(0));
            }
        }
    };

    /**
     * Found devices go to the listener one at a time, and onScanStopped fires when the scan ends
     * by itself; a cancelled scan reports nothing.
     */
    public void scan(onScanResultListener listener) {
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(SCAN_TIME, 1).build();
        mClient.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                listener.onScanResult(device);
            }

            @Override
            public void onSearchStopped() {
                listener.onScanStopped();
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    public void stopScan() {
        mClient.stopSearch();
    }

    public void connect(String mac) {
        mDeviceMac = mac;
        // Cleared first, so a profile without the characteristic leaves it null and notification
        // is not set up.
        mChar = null;
        mClient.registerConnectStatusListener(mac, mStatusListener);
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectTimeout(15000).build();
        // A connect code other than 0 (including the 15-second timeout) posts a not-connected
        // event at once.
        mClient.connect(mac, options, (code, profile) -> {
            LogUtil.d("L-WL", "accessory connect " + mac + ": " + code);
            if (code != 0) {
                EventBus.getDefault().post(connectStatusEvent(0));
                return;
            }
            // Every service is searched, so if several characteristics match, the last one found
            // is kept.
            for (BleGattService service : profile.getServices()) {
                for (BleGattCharacter character : service.getCharacters()) {
                    if (BLEParameters.RECEIVE_CHAR_UUID.equals(character.getUuid().toString())) {
                        mGattService = service;
                        mChar = character;
                    }
                }
            }
            // When nothing matches, no notification is enabled and no further status event is
            // posted from here.
            if (mChar != null) {
                mClient.notify(mac, mGattService.getUUID(), mChar.getUuid(), mNotifyResponse);
            }
        });
    }

    public void disconnect() {
        mClient.disconnect(mDeviceMac);
    }

    /** Writes the server's ctext to the accessory. */
    protected void sendBind(String ctext) {
        // The hex ctext becomes bytes and goes out as one FA frame whose LEN is the byte count;
        // for example "0A0B" is sent as FA 02 02 0A 0B.
        send(CMD_BIND, HexUtil.hexStr2Bytes(ctext));
    }

    private final BleNotifyResponse mNotifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            String msg = HexUtil.bytes2HexStr(value);
            LogUtil.d("L-WL", "accessory notify: " + msg);
            // Drops frames shorter than 3 bytes, frames not starting with FA, and frames shorter
            // than the header plus the LEN they declare.
            if (value.length < 3 || value[0] != (byte) 0xFA || value.length < 3 + value[2]) {
                return;
            }
            // Each byte is two hex characters, so DATA starts at character 6. For example, FA 01
            // 02 AB CD gives msg "FA0102ABCD" and data "ABCD".
            String data = msg.substring(6, 6 + 2 * value[2]);
            if (value[1] == CMD_BIND_DATA) {
                EventBus.getDefault().post(bindDataEvent(data));
            } else if (value[1] == CMD_BIND) {
                // The result DATA is read as a hex number; for example, "01" gives 1.
                EventBus.getDefault().post(bindEndEvent(Integer.parseInt(data, 16)));
            }
        }

        // This is the reply to enabling notification. The connected (1) event is therefore posted
        // only once notifications can arrive, and only then is bind data requested.
        @Override
        public void onResponse(int code) {
            EventBus.getDefault().post(connectStatusEvent(code == 0 ? 1 : 0));
            if (code == 0) {
                send(CMD_BIND_DATA, new byte[]{(byte) 0xFF});
            }
        }
    };

    /**
     * Always builds a single FA frame, whatever the data length. The write result is only logged,
     * so a failed write raises no event.
     */
    private void send(byte cmd, byte[] data) {
        byte[] frame = BleSendData.dataJoint(true, cmd, (byte) data.length, data);
        mClient.write(mDeviceMac, mGattService.getUUID(), mChar.getUuid(), frame, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                LogUtil.d("L-WL", "accessory write " + HexUtil.bytes2HexStr(frame) + ": " + code);
            }
        });
    }
}
