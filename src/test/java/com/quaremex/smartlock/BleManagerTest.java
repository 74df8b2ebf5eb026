/*
 * Exercises BleManager's lock link after a real login, watching its results as EventBus events.
 * Each setUp registers a fresh phone number and adds a lock for it on the shared server. It binds
 * a StandInLock to that lock id, logs in, and saves the values the lock screen saves before
 * connecting; then the test object subscribes. Tests place the lock on StandInRadio, connect, send
 * commands and await the matching event by its cmd, and awaitEvent consumes each event it returns.
 * tearDown unsubscribes before closing the link and clearing the radio and app.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.bean.RequestBean.ReqGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetBluetoothOpenKeysBean;
import com.quaremex.smartlock.bean.ble.BleBean;
import com.quaremex.smartlock.bean.ble.BleOnceAppConnectBean;
import com.quaremex.smartlock.bean.ble.BleSendWifiPwdBean;
import com.quaremex.smartlock.bean.eventBean.BleOpenDoorBean;
import com.quaremex.smartlock.bean.eventBean.BleStateBean;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.quaremex.smartlock.utils.SaveUtil;
import com.ralnolor.common.utils.HexUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The lock link through BleManager, as a lock screen drives it after login, against the stand-in lock. */
@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {
    private static final String MAC = "C4:7C:8D:6A:20:01";
    private static final String KINDS = "1102";
    /**
     * The server here is not cleared between tests, so each setUp takes the next number; the first
     * is 13900000001.
     */
    private static int sPhone;

    private StandInServer mServer;
    private StandInLock mLock;
    private long mLockId;
    /**
     * Events may be posted off the test thread while awaitEvent loops; this list type lets the
     * loop remove an entry without ConcurrentModificationException.
     */
    private final List<BleBean<?>> mEvents = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
        String phone = "1390000" + String.format("%04d", ++sPhone);
        mServer.addAccount(phone, StandInServer.md5("abc123"), "王五");
        // The firmware string given here is saved again below and later expected back in the
        // server's firmwareRevision.
        JsonObject lock = mServer.addLock(phone, KINDS, MAC, "010000000003");
        mLockId = lock.get("lockId").getAsLong();
        // The lock is bound to the server's id and is not in range until connect places it.
        mLock = new StandInLock(MAC).bindTo(mLockId, "123456");
        LaunchTest.startToAccountScreen();
        LaunchTest.login(phone, "abc123");
        // what the lock screen saves before it connects (LockControlActivity.initArgs)
        SaveUtil.saveBleConnectAddr(MAC);
        SaveUtil.saveBleLockId(mLockId);
        SaveUtil.saveCurrentConnectDevcieFv("010000000003");
        SaveUtil.saveCurrentConnectDevcieKinds(KINDS);
        // Registered last, so only events from the test body are collected.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unsubscribing first keeps events from closing the link out of the list.
        EventBus.getDefault().unregister(this);
        BleManager.getManager().onCloseConnectActivity();
        StandInRadio.clear();
        TestApp.reset();
    }

    @Subscribe
    public void onBle(BleBean<?> event) {
        // Events of this cmd are dropped, so mEvents holds only the cmds the tests await.
        if (!"BLE_CMD_APP_CONNECT_STATUS".equals(event.getCmd())) mEvents.add(event);
    }

    private BleBean<?> awaitEvent(String cmd) throws InterruptedException {
        BleBean<?>[] found = new BleBean<?>[1];
        TestApp.runUntil(() -> {
            for (BleBean<?> e : mEvents) {
                if (cmd.equals(e.getCmd())) {
                    // Consumes the match: in the Bluetooth test the first wait for BLE_OPEN_STATUS
                    // takes the off event, so the second wait needs a new on event.
                    mEvents.remove(e);
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private void connect() throws InterruptedException {
        StandInRadio.place(mLock);
        BleManager.getManager().connect(BleManager.BLE_CONNECT_MODE_NORMAL);
        awaitConnected();
    }

    private void awaitConnected() throws InterruptedException {
        // Connected alone is not enough: the lock must also report exactly one user.
        TestApp.runUntil(() -> BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED
                && mLock.users().size() == 1);
    }

    /** The open key the server hands out, as LockControlPresenter fetches it. */
    private String openKey() throws InterruptedException {
        ReqGetBluetoothOpenKeysBean bean = new ReqGetBluetoothOpenKeysBean();
        bean.setLockId(mLockId);
        List<String> keys = new CopyOnWriteArrayList<>();
        // Posts through the app's own network layer to the server, and keeps the keys from a
        // successful reply; a failure leaves the list empty and the poll times out.
        NetManager.doHttpPostRequest(Network.api().getBluetoothOpenKeys(bean), new NetCallBack<RspGetBluetoothOpenKeysBean>() {
            @Override
            public void success(RspGetBluetoothOpenKeysBean rsp) {
                keys.addAll(rsp.getKeys());
            }

            @Override
            public void fail(Throwable throwable) {
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
            }
        });
        TestApp.runUntil(() -> !keys.isEmpty());
        return keys.get(0);
    }

    /** Nine users the server does not know make the 0x30 list a packet (20 bytes); the server's list wins. */
    @Test
    public void connectVerifiesThenSyncsUsersFromPacket() throws Exception {
        // Users 2 to 10 with group 3, nine in all, are added to the lock only and not to the
        // server.
        for (int u = 2; u <= 10; u++) mLock.addUser(u, 3);
        mLock.setBattery(64);
        connect();

        BleOnceAppConnectBean once = (BleOnceAppConnectBean) awaitEvent("BLE_CMD_ONCE_APP_CONNECT_STATUS").getT();
        assertEquals(BleManager.BLE_STATUS_CONNECTED, once.getConnectStatus());
        assertEquals(MAC, BleManager.getManager().getConnectedMac());
        assertEquals(1, mLock.users().get(1).groupType);
        // Any transfer error the lock counted during connect and sync fails the test.
        assertEquals(0, mLock.transferErrors());
        // Polls until the server has the user list, the battery level of 64 and the firmware
        // string that the connection uploaded.
        TestApp.runUntil(() -> {
            synchronized (mServer) {
                JsonObject lock = mServer.locks.get(mLockId);
                return lock.has("lockUsersHex") && lock.get("electricity").getAsInt() == 64
                        && "010000000003".equals(lock.get("firmwareRevision").getAsString());
            }
        });
        synchronized (mServer) {
            // Pairs of user number and group: 01 01 for user 1, then 02 03 through 0A 03 for the
            // nine added ones, 20 bytes.
            assertEquals("0101020303030403050306030703080309030A03",
                    mServer.locks.get(mLockId).get("lockUsersHex").getAsString().toUpperCase());
        }
    }

    /** A single frame (open door) and a packet to the lock (Wi-Fi, 27 bytes) each get their reply event. */
    @Test
    public void singleFrameAndPacketCommandsGetTheirReplies() throws Exception {
        connect();
        // Sends the first key the server hands out; the lock must report one opening.
        BleManager.getManager().sendOpenDoor(openKey());
        BleBean<?> open = awaitEvent("BLE_OPEN_DOOR");
        assertEquals(0, open.getCode());
        assertEquals(1, ((BleOpenDoorBean) open.getT()).getOpenState());
        assertEquals(1, mLock.openCount());

        String ssid = "Quaremex-Home-5G", pwd = "s3cret-pass";
        // Payload: an SSID length byte (0x10, for 16 bytes), the SSID bytes, a password length
        // byte (0x0B, for 11), the password bytes, all as hex.
        BleManager.getManager().sendWifiPwd(HexUtil.bytes2HexStr(new byte[]{(byte) ssid.length()})
                + HexUtil.bytes2HexStr(ssid.getBytes()) + HexUtil.bytes2HexStr(new byte[]{(byte) pwd.length()})
                + HexUtil.bytes2HexStr(pwd.getBytes()));
        assertEquals(1, ((BleSendWifiPwdBean) awaitEvent("BLE_SEND_WIFI_PWD").getT()).getResult());
        assertEquals(ssid, mLock.wifiSsid());
        assertEquals(0, mLock.transferErrors());
    }

    /** Lock out of range: the open command times out after 15 s, and after 30 s the app gives up the link. */
    @Test
    public void openDoorTimesOutWhenTheLockIsNotNear() throws Exception {
        // The key is fetched before the scheduler swap, and no lock is placed on the radio, so the
        // command cannot reach it.
        String key = openKey();
        TestScheduler clock = new TestScheduler();
        // Rx computation work now runs on this TestScheduler, so the 30 s give-up fires only when
        // the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            BleManager.getManager().sendOpenDoor(key);
            // The 15 s command timeout is reached by idling the main looper; code 2 is the timeout
            // the test expects.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            BleBean<?> open = awaitEvent("BLE_OPEN_DOOR");
            assertEquals(2, open.getCode());
            // Cleared so the next await finds only events caused by advancing the clock.
            mEvents.clear();
            clock.advanceTimeBy(31, TimeUnit.SECONDS);
            BleOnceAppConnectBean once = (BleOnceAppConnectBean) awaitEvent("BLE_CMD_ONCE_APP_CONNECT_STATUS").getT();
            assertEquals(BleManager.BLE_STATUS_DISCONNECT, once.getConnectStatus());
        } finally {
            // Restored in finally, so later tests get the real computation scheduler even when an
            // assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // the dropped command is not sent once the lock comes near
        connect();
        TestApp.run(1000);
        // After a real connect and a second of running, the lock must still show no opening.
        assertEquals(0, mLock.openCount());
    }

    /** Bluetooth off drops the link; a command then turns it on, reconnects and is delivered. */
    @Test
    public void bluetoothOffDropsTheLinkAndACommandBringsItBack() throws Exception {
        connect();
        mEvents.clear();
        // Switching the radio off must yield an off state event with code 1 and a disconnect
        // event, in that order of awaiting.
        StandInRadio.setBluetoothOn(false);
        BleBean<?> off = awaitEvent("BLE_OPEN_STATUS");
        assertEquals(1, off.getCode());
        assertFalse(((BleStateBean) off.getT()).isOpenOrClosed());
        assertEquals(BleManager.BLE_STATUS_DISCONNECT,
                ((BleOnceAppConnectBean) awaitEvent("BLE_CMD_ONCE_APP_CONNECT_STATUS").getT()).getConnectStatus());
        assertFalse(BleManager.getManager().isBleOpen());

        // With Bluetooth off, the command must first bring an on state event, then the open reply,
        // and exactly one opening on the lock.
        BleManager.getManager().sendOpenDoor(openKey());
        assertTrue(((BleStateBean) awaitEvent("BLE_OPEN_STATUS").getT()).isOpenOrClosed());
        BleBean<?> open = awaitEvent("BLE_OPEN_DOOR");
        assertEquals(1, ((BleOpenDoorBean) open.getT()).getOpenState());
        assertEquals(1, mLock.openCount());
    }
}
