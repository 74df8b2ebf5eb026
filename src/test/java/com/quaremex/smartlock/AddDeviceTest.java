/*
 * Drives the app under Robolectric from login through the add-device screens, and checks each add
 * flow against StandInServer, a StandInLock placed on StandInRadio, and QR pictures given to
 * StandInCamera. setUp clears the shared server, seeds one account, turns GPS on and puts one lock
 * in radio range. tearDown resets the app, radio and camera, then idles the main looper. The
 * helpers poll the top activity: shown waits for a visible view, click taps it and runs past the
 * tap debounce, and await waits for a screen class. Assertions read the server's maps under its
 * monitor and read the lock's own state.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.AddLockActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.BindGateWayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceHomeGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanCodeSuccessActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ScanGatWayFailActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.SearchNoGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.StartAddLockActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.BindGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.GatewayNetActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockBindGatewayActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.stub.camera.StandInCamera;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Adding devices from the home screen: a lock over BLE, a gateway by its QR code or serial, a lock to a gateway. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Every test logs in with this number and the password seeded in setUp.
     */
    private static final String PHONE = "13800000111";
    private StandInServer mServer;
    private StandInLock mLock;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
        mServer.clear(); // the server outlives each test class; start without others' homes and locks
        mServer.addAccount(PHONE, StandInServer.md5("abc123"), "王五");
        // GPS starts on because adding a lock first asks for location;
        // addLockAsksForLocationThenBluetooth turns it off to see that dialog.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // One lock in range, so row 0 of any scanned lock list is this lock.
        mLock = new StandInLock("C4:7C:8D:6A:20:01");
        StandInRadio.place(mLock);
    }

    @After
    public void tearDown() {
        // Resets the radio and clears the camera picture, so a later test cannot find this test's
        // lock or scan its leftover QR code.
        TestApp.reset();
        StandInRadio.clear();
        StandInCamera.show(null);
        // the dropped links report to BleManager (static state) before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs until the top screen shows the view, and returns it. */
    private static View shown(int id) throws InterruptedException {
        // A one-slot array lets the lambda keep the view it found, since a lambda cannot assign a
        // local variable.
        View[] v = new View[1];
        // The find is redone on each poll, so a view that appears late or on a newer top screen is
        // still caught; isShown also needs every ancestor to be visible.
        TestApp.runUntil(() -> TestApp.topActivity() != null
                && (v[0] = TestApp.topActivity().findViewById(id)) != null && v[0].isShown());
        return v[0];
    }

    private static boolean shows(View v, String text) {
        // The match is whole-text and exact, so a label that only contains the text does not
        // count, and hidden views never match.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        // Depth-first through children, so a row matches when any visible descendant shows the
        // text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void click(int id) throws InterruptedException {
        shown(id).performClick();
        TestApp.run(600); // the app takes taps less than 500 ms apart as one
    }

    /**
     * Polls until the top activity is an instance of the screen, subclasses included.
     */
    private static void await(Class<? extends Activity> screen) throws InterruptedException {
        try {
            TestApp.runUntil(() -> screen.isInstance(TestApp.topActivity()));
        } catch (AssertionError e) {
            // Rethrows with the expected screen and the one actually on top, which a bare timeout
            // would not say.
            throw new AssertionError("awaiting " + screen.getSimpleName() + ", on " + TestApp.topActivity(), e);
        }
    }

    /** Logs in and takes the home screen's add-device entry. */
    private static void startToChoice() throws InterruptedException {
        LaunchTest.startToAccountScreen();
        LaunchTest.login(PHONE, "abc123");
        // the add entry: the lone add picture, or the banner's add page when the home has devices
        TestApp.runUntil(() -> {
            // performClick returns true only when a listener handled the tap, so the poll repeats
            // until an add entry really takes the click.
            for (View v : TestApp.topActivity().getWindow().getDecorView().getTouchables()) {
                if (v.getId() == R.id.banner_image || shows(v, "添加设备")) return v.performClick();
            }
            return false;
        });
        await(ChoiceAddDeiceActivity.class);
    }

    /** Taps the row of the list, as a user would. */
    private static void clickRow(int listId, int row) throws InterruptedException {
        RecyclerView list = (RecyclerView) shown(listId);
        // The row has no view holder until the list has laid it out, so this waits for that before
        // reading it.
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Rows with an rl_main child take the tap there; other rows take it on the item view
        // itself.
        View main = item.findViewById(R.id.rl_main);
        (main != null ? main : item).performClick();
        TestApp.run(600);
    }

    /** A picture of a QR code holding the text, made with the decoder library's own encoder. */
    static Bitmap qr(String text) throws Exception {
        // A 240 by 240 matrix, each set module one pixel.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            // Pixels go in row-major order: for example the module at x 3, y 2 lands at index 2 *
            // 240 + 3 = 483, black when set and white otherwise.
            for (int x = 0; x < m.getWidth(); x++) pixels[y * m.getWidth() + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Both password fields get the same value before submit.
     */
    private static void setPwd(String pwd) throws InterruptedException {
        ((EditText) shown(R.id.et_pwd)).setText(pwd);
        ((EditText) shown(R.id.et_pwd2)).setText(pwd);
        click(R.id.btn_submit);
    }

    /**
     * Fails unless the server holds exactly one lock, then returns it.
     */
    private JsonObject onlyLock() {
        synchronized (mServer) {
            assertEquals(1, mServer.locks.size());
            return mServer.locks.values().iterator().next();
        }
    }

    /** A gateway 9001 in the account's home, as if added before. */
    private void seedGateway() {
        // Built under the server's monitor, like every other read and write of its maps here.
        synchronized (mServer) {
            JsonObject gateway = new JsonObject();
            gateway.addProperty("gatewayId", 9001L);
            gateway.addProperty("sn", "QMGW000000009001");
            gateway.addProperty("name", "网关9001");
            // After clear() and one addAccount, the first home key is taken to be this account's
            // home.
            gateway.addProperty("homeId", mServer.homes.keySet().iterator().next());
            gateway.addProperty("owner", PHONE);
            gateway.addProperty("online", 1);
            mServer.gateways.put(9001L, gateway);
        }
    }

    /**
     * Full pairing path: scan list, start, super password, finish. It then checks the server
     * record, the password on the lock, and that the lock's name appears on the home screen.
     */
    @Test
    public void addsLockInPairingModeAndShowsItAtHome() throws Exception {
        startToChoice();
        click(R.id.ll_add_lock);
        clickRow(R.id.rv_lock_list, 0);
        await(StartAddLockActivity.class);
        click(R.id.btn_submit);
        setPwd("654321");
        click(R.id.btn_finish);
        await(MainActivity2.class);

        JsonObject lock = onlyLock();
        // The assertion compares only the low 32 bits of the server's id with the id the lock
        // holds.
        assertEquals(lock.get("lockId").getAsLong() & 0xFFFFFFFFL, mLock.lockId());
        assertEquals("654321", mLock.superPwd());
        assertEquals(1, lock.get("bound").getAsInt());
        TestApp.runUntil(() -> shows(TestApp.topActivity().getWindow().getDecorView(), lock.get("name").getAsString()));
    }

    @Test
    public void addLockAsksForLocationThenBluetooth() throws Exception {
        // With both location and Bluetooth off, the first tap must stop at the location dialog and
        // open nothing.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        StandInRadio.setBluetoothOn(false);
        startToChoice();
        click(R.id.ll_add_lock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "添加门锁需要打开定位服务！"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // With location back on, this tap must turn Bluetooth on and stay on the choice screen;
        // only a further tap opens the lock list.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(R.id.ll_add_lock);
        assertTrue(BleManager.getManager().isBleOpen());
        assertTrue(TestApp.topActivity() instanceof ChoiceAddDeiceActivity);
        click(R.id.ll_add_lock);
        await(AddLockActivity.class);
    }

    @Test
    public void lockThatRefusesTheBindingEndsInAddError() throws Exception {
        // With command 0x02 failing on the lock, the flow must end at the failure hint. The server
        // must then have no lock, and the lock's id must still be -1.
        mLock.failCommand(0x02);
        startToChoice();
        click(R.id.ll_add_lock);
        clickRow(R.id.rv_lock_list, 0);
        click(R.id.btn_submit);
        TextView hint = (TextView) shown(R.id.tv_hint);
        assertEquals("门锁绑定失败", hint.getText().toString());
        synchronized (mServer) {
            assertTrue(mServer.locks.isEmpty());
        }
        assertEquals(-1, mLock.lockId());
    }

    @Test
    public void lockCodeWithoutGatewayOffersToSkipTheGateway() throws Exception {
        startToChoice();
        click(R.id.ll_add_lock);
        // The camera now shows this code, so the scan screen decodes it; with no gateway at home,
        // the app offers to skip.
        StandInCamera.show(qr("010C"));
        click(R.id.ll_scan);
        await(SearchNoGatewayActivity.class);
        click(R.id.tv_skip);
        await(StartAddLockActivity.class);
        // The scanned text travels on to the start screen as the lock kind extra.
        assertEquals("010C", TestApp.topActivity().getIntent().getStringExtra("KIND_LOCK"));
    }

    @Test
    public void lockCodeWithAGatewayAtHomeLetsTheUserPickIt() throws Exception {
        // With gateway 9001 at home, the same code leads to a gateway picker instead of the skip
        // screen.
        seedGateway();
        startToChoice();
        click(R.id.ll_add_lock);
        StandInCamera.show(qr("010C"));
        click(R.id.ll_scan);
        await(ChoiceHomeGatewayActivity.class);
        clickRow(R.id.rv_gateway_list, 0);
        await(StartAddLockActivity.class);
        assertEquals("010C", TestApp.topActivity().getIntent().getStringExtra("KIND_LOCK"));
        assertEquals(9001L, TestApp.topActivity().getIntent().getLongExtra("GATEWAY_ID", 0));
    }

    @Test
    public void addsGatewayByItsCodeThenALockThatJoinsIt() throws Exception {
        startToChoice();
        click(R.id.ll_add_gateway);
        clickRow(R.id.rv_gateway_list, 0);
        // A 16-character serial, so the scan succeeds and the server records a gateway with it.
        StandInCamera.show(qr("QMGW000000000042"));
        click(R.id.btn_submit);
        await(ScanCodeSuccessActivity.class);
        long gatewayId;
        synchronized (mServer) {
            assertEquals(1, mServer.gateways.size());
            JsonObject gateway = mServer.gateways.values().iterator().next();
            assertEquals("QMGW000000000042", gateway.get("sn").getAsString());
            // The id the server assigned is kept, so the later networking step can check that the
            // lock joined this gateway.
            gatewayId = gateway.get("gatewayId").getAsLong();
        }

        click(R.id.btn_add_lock);
        clickRow(R.id.rv_lock_list, 0);
        click(R.id.btn_submit);
        setPwd("654321");
        // Networking instead of finishing leads to the gateway list, where row 0 is the gateway
        // just added.
        click(R.id.btn_networking);
        await(BindGatewayActivity.class);
        clickRow(R.id.rv_gateway_list, 0);
        await(GatewayNetActivity.class);
        shown(R.id.rl_netting_succ);
        // Both the lock and the server's lock record must now carry the new gateway's id.
        assertEquals(gatewayId, mLock.gatewayId());
        assertEquals(gatewayId, onlyLock().get("gatewayId").getAsLong());
        click(R.id.btn_submit);
        await(MainActivity2.class);
    }

    @Test
    public void bindsALockToAGatewayFromItsSettings() throws Exception {
        JsonObject lock;
        synchronized (mServer) {
            // A lock already added and bound before login, so the home screen lists it by name.
            lock = mServer.addLock(PHONE, "010B", mLock.mac(), "1.0.30");
        }
        seedGateway();
        mLock.bindTo(lock.get("lockId").getAsLong(), "123456");
        LaunchTest.startToAccountScreen();
        LaunchTest.login(PHONE, "abc123");
        String name = lock.get("name").getAsString();
        // Taps whichever touchable shows the lock's name, opening its control screen.
        TestApp.runUntil(() -> {
            for (View v : TestApp.topActivity().getWindow().getDecorView().getTouchables()) {
                if (shows(v, name)) return v.performClick();
            }
            return false;
        });
        await(LockControlActivity.class);
        click(R.id.iv_lock_set);
        await(LockHighSettingActivity.class);
        click(R.id.rl_gateway);
        await(BindGatewayActivity.class);
        clickRow(R.id.rv_gateway_list, 0);
        await(LockBindGatewayActivity.class);
        shown(R.id.rl_succ);
        assertEquals(9001L, mLock.gatewayId());
        assertEquals(9001L, onlyLock().get("gatewayId").getAsLong());
    }

    @Test
    public void unreadableGatewayCodeLeadsToTypingTheSerial() throws Exception {
        startToChoice();
        click(R.id.ll_add_gateway);
        clickRow(R.id.rv_gateway_list, 0);
        // Fifteen characters, one short of the 16 that the valid serials here have, so decoding
        // leads to the failure screen.
        StandInCamera.show(qr("QMGW00000000042"));
        click(R.id.btn_submit);
        await(ScanGatWayFailActivity.class);
        assertEquals("序列号必须为16位", ((TextView) shown(R.id.tv_err)).getText().toString());
        click(R.id.btn_sequence);
        await(BindGateWayActivity.class);
        EditText serial = (EditText) shown(R.id.ed_bind_gateway_sequence);
        serial.setText("QMGW00000000042");
        // Typing the same short serial must be refused with a toast and leave the server without a
        // gateway.
        click(R.id.btn_bind_gateway);
        assertEquals("序列号必须为16位", ShadowToast.getTextOfLatestToast());
        synchronized (mServer) {
            assertTrue(mServer.gateways.isEmpty());
        }
        // A 16-character serial goes through to the success screen and is stored as typed.
        serial.setText("QMGW000000000043");
        click(R.id.btn_bind_gateway);
        await(ScanCodeSuccessActivity.class);
        synchronized (mServer) {
            assertEquals("QMGW000000000043", mServer.gateways.values().iterator().next().get("sn").getAsString());
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
