/*
 * Robolectric tests that drive the lock's settings screens the way a user would and check the
 * results both on screen and in the state held by mServer and mLock. Each test calls openSettings,
 * or openLockOptions, which wraps it. That creates a fresh account and lock on the shared server,
 * places the lock on the radio and camera registries, logs in through LaunchTest, taps the lock's
 * banner page and waits for a BLE link before opening settings. Every wait polls with
 * TestApp.runUntil instead of a fixed sleep. All reads and writes of the server's maps hold the
 * mServer monitor, and tearDown resets every shared registry so the next test starts clean.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.DeviceInfoActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.DoorSensorActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.DoorSensorAddActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.VersionUpdateActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.WirelessNetWorkActivity;
import com.quaremex.smartlock.stub.devices.StandInDoorSensor;
import com.ubia.IOTC.StandInCameras;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.InstallOptionActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockHighSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.device.highSetting.LockOptionActivity;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The lock screen's settings: advanced settings, options, install options, firmware, Wi-Fi, door sensor, device info. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {

    /**
     * Counter behind each test's phone number and MAC; openSettings increments it once per call.
     * Seeding it from the clock varies the starting value between runs, and incrementing keeps
     * accounts distinct within a run.
     */
    private static long sSeq = System.nanoTime() % 9000;
    private StandInServer mServer;
    private String mPhone;
    private String mMac;
    private long mLockId;
    private StandInLock mLock;
    /**
     * Written onto the user's lock record before login; 1 is the default and is shown as super
     * admin on device info, while one test sets 2 to get an admin below the super admin.
     */
    private int mGroupType = 1;
    /**
     * Stays 0 unless a test sets it before openSettings, which copies it onto the server's lock
     * record.
     */
    private int mHasGateway;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
    }

    @After
    public void tearDown() {
        // The firmware test lowers this on the shared server, so it is put back to 20 here before
        // the next test gets the same object.
        mServer.notificationInterval = 20;
        TestApp.reset();
        StandInRadio.clear();
        StandInCameras.clear();
        // the dropped link reports to BleManager (static state) before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Returns a deep copy taken under the server's monitor, so callers can read it outside the
     * lock without seeing later changes.
     */
    private JsonObject lockJson() {
        synchronized (mServer) {
            return mServer.locks.get(mLockId).deepCopy();
        }
    }

    /**
     * The signed-in phone's user record on this lock, copied the same way; note that lockUser can
     * yield null once the user has left the lock.
     */
    private JsonObject me() {
        synchronized (mServer) {
            return mServer.lockUser(mLockId, mPhone).deepCopy();
        }
    }

    /** An account owning a lock of that model logs in, opens the lock from the home page and taps its settings. */
    private LockHighSettingActivity openSettings(String kinds) throws InterruptedException {
        // Pre-increment, so no two calls in a run share a number.
        long n = ++sSeq;
        mPhone = String.format("1395%07d", n);
        // Takes the low three bytes of n. For example, n = 1234 (0x04D2) gives the phone
        // "13950001234" and the MAC "C4:7C:8D:00:04:D2".
        mMac = String.format("C4:7C:8D:%02X:%02X:%02X", (n >> 16) & 0xFF, (n >> 8) & 0xFF, n & 0xFF);
        String name;
        // Everything the app loads at login (account, lock, home, group type, gateway flag) must
        // be in place before LaunchTest.login runs.
        synchronized (mServer) {
            mServer.addAccount(mPhone, StandInServer.md5("abc123"), "王五");
            mLockId = mServer.addLock(mPhone, kinds, mMac, "1.0.30").get("lockId").getAsLong();
            JsonObject h = new JsonObject();
            // The home id is derived from the lock id, so the home test can later expect homeId ==
            // mLockId + 500000.
            h.addProperty("homeId", mLockId + 500000);
            h.addProperty("homeName", "老家");
            h.addProperty("address", "");
            h.addProperty("owner", mPhone);
            mServer.homes.put(mLockId + 500000, h);
            mServer.lockUser(mLockId, mPhone).addProperty("groupType", mGroupType);
            mServer.locks.get(mLockId).addProperty("hasGateway", mHasGateway);
            // Read back from the server because the banner and the name field show the server's
            // name for the lock.
            name = lockJson().get("name").getAsString();
        }
        // "123456" is the password the lock accepts: enterInstallOptions passes with it and is
        // refused with "654321".
        mLock = new StandInLock(mMac).bindTo(mLockId, "123456");
        StandInRadio.place(mLock);
        StandInCameras.place("UID" + mLockId, "admin");
        LaunchTest.startToAccountScreen();
        LaunchTest.login(mPhone, "abc123");
        // clickPage returns false until the banner page exists, so until keeps retrying.
        until(() -> clickPage(name));
        until(() -> TestApp.topActivity() instanceof LockControlActivity);
        // The settings button is only tapped once BleManager reports a connection, since the
        // settings screens talk to the lock.
        until(() -> BleManager.getManager().isConnected() == 1);
        shown(R.id.iv_lock_set).performClick();
        until(() -> TestApp.topActivity() instanceof LockHighSettingActivity);
        EditText et = TestApp.topActivity().findViewById(R.id.et_device_name);
        // The name field filling in with the server's name marks the settings screen as loaded.
        until(() -> et.getText().toString().equals(name));
        return (LockHighSettingActivity) TestApp.topActivity();
    }

    /** The lock's page in the home page's banner. */
    private static boolean clickPage(String name) {
        // Searches every window's touchable views for one that contains the banner name, and
        // clicks the first match.
        for (View root : TestApp.windowViews()) {
            for (View v : root.getTouchables()) {
                TextView t = v.findViewById(R.id.txv_banner_name);
                if (t != null && name.contentEquals(t.getText())) return v.performClick();
            }
        }
        return false;
    }

    /** The view in the newest window that shows it (the lock screen below keeps popups of its own). */
    private static View shown(int id) throws InterruptedException {
        // A one-slot array carries the match out of the lambda, because a lambda cannot assign a
        // local variable.
        View[] found = new View[1];
        TestApp.runUntil(() -> {
            List<View> roots = TestApp.windowViews();
            // Walks from the last, newest window backwards, so a popup's view wins over a view
            // with the same id in the screen below it.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = roots.get(i).findViewById(id);
                // The assignment yields v, which is non-null here, so this returns true and stops
                // the polling.
                if (v != null && v.isShown()) return (found[0] = v) != null;
            }
            return false;
        });
        return found[0];
    }

    private void toast(String text) throws InterruptedException {
        // Compares only the latest toast, so an earlier toast with the same text does not satisfy
        // a later wait.
        TestApp.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void until(java.util.function.BooleanSupplier c) throws InterruptedException {
        TestApp.runUntil(c);
    }

    @Test
    public void advancedSettingsRenameContactHomeSwitchesSyncAndDelete() throws Exception {
        mHasGateway = 1; // the push switches show for a lock with a gateway
        LockHighSettingActivity a = openSettings("010B");
        EditText name = a.findViewById(R.id.et_device_name);
        // Each step waits on the server or on the toast before moving on, so the steps below run
        // one after another against the same lock.
        name.performClick();
        name.setText("大门");
        shown(R.id.btn_save).performClick();
        toast("修改成功！");
        assertEquals("大门", lockJson().get("name").getAsString());

        EditText contact = a.findViewById(R.id.et_emergency_contact);
        contact.performClick();
        contact.setText("13900000000");
        shown(R.id.btn_emergency_save).performClick();
        toast("设置成功！");
        assertEquals("13900000000", lockJson().get("emergencyContact").getAsString());

        // Each switch starts on and one tap must turn it off, so the server value goes to 0 for
        // share messages, app push and doorbell push in turn.
        shown(R.id.sb_share_msg).performClick();
        until(() -> me().get("shareMsg").getAsInt() == 0);
        shown(R.id.sb_app_push).performClick();
        until(() -> me().get("appPush").getAsInt() == 0);
        shown(R.id.sb_door_bell_push).performClick();
        until(() -> me().get("bellPush").getAsInt() == 0);

        shown(R.id.rl_homes).performClick();
        RecyclerView homes = (RecyclerView) shown(R.id.rv_home_list);
        // Gives the list time to fill. Row 1 is expected to be the home added in openSettings, as
        // the homeId check below confirms.
        TestApp.run(100);
        homes.getChildAt(1).performClick();
        until(() -> me().get("homeId").getAsLong() == mLockId + 500000);
        assertEquals("老家", ((TextView) a.findViewById(R.id.tv_home_name)).getText().toString());

        shown(R.id.rl_sync_setting).performClick();
        toast("同步成功");
        // Sync writes the app's values to the lock. After sync, setting 0x10 reads 2, whereas a
        // failed sync in the last test leaves it at 0.
        assertEquals(2, mLock.setting(0x10));
        assertEquals(1, mLock.setting(0x12));

        // Run as super admin (group type 1), deletion removes the lock from the server altogether.
        shown(R.id.rl_del_lock).performClick();
        shown(R.id.btn_confirm).performClick();
        until(() -> TestApp.topActivity() instanceof MainActivity2);
        synchronized (mServer) {
            assertTrue(!mServer.locks.containsKey(mLockId));
        }
    }

    /** Settings row "lock options" (the lock is connected), once the screen shows the settings. */
    private LockOptionActivity openLockOptions() throws InterruptedException {
        // "010C" is a model whose settings show the lock options row.
        openSettings("010C");
        shown(R.id.rl_lock_option).performClick();
        until(() -> TestApp.topActivity() instanceof LockOptionActivity);
        Checkable pwd = TestApp.topActivity().findViewById(R.id.sb_pwd);
        // The password switch turning on shows that the screen has read its values.
        until(pwd::isChecked);
        return (LockOptionActivity) TestApp.topActivity();
    }

    @Test
    public void anAdminBelowTheSuperAdminLeavesTheLockInsteadOfDeletingIt() throws Exception {
        // Must be set before openSettings, which copies it onto the user's lock record.
        mGroupType = 2;
        openSettings("010B");
        shown(R.id.rl_del_lock).performClick();
        shown(R.id.btn_confirm).performClick();
        until(() -> TestApp.topActivity() instanceof MainActivity2);
        synchronized (mServer) {
            assertTrue(mServer.locks.containsKey(mLockId));
            // The lock stays on the server, but this phone's user record is gone, so lockUser
            // returns null.
            assertEquals(null, mServer.lockUser(mLockId, mPhone));
        }
    }

    @Test
    public void lockOptionsGoThroughTheLockAndShowTheNewValue() throws Exception {
        LockOptionActivity o = openLockOptions();
        TextView voice = o.findViewById(R.id.tv_voice_level);
        shown(R.id.rl_voice).performClick();
        // Choosing "low" sets the server's voiceVolume to 1, the lock's setting 0x10 to 1 and the
        // label to "低".
        shown(R.id.rl_low).performClick();
        until(() -> lockJson().get("voiceVolume").getAsInt() == 1);
        assertEquals(1, mLock.setting(0x10));
        assertEquals("低", voice.getText().toString());

        // Turning the switch off sets pwdOpenDoor to 0 on the server and setting 0x13 to 0 on the
        // lock.
        shown(R.id.sb_pwd).performClick();
        until(() -> lockJson().get("pwdOpenDoor").getAsInt() == 0);
        assertEquals(0, mLock.setting(0x13));
    }

    /** Settings row "install options": the warning, then the super admin password the lock checks (0x48). */
    private void enterInstallOptions(String pwd) throws InterruptedException {
        shown(R.id.rl_install_option).performClick();
        // Both dialogs use btn_submit; shown picks the newest window, so the first tap closes the
        // warning and the second sends the password.
        shown(R.id.btn_submit).performClick();
        ((EditText) shown(R.id.et_content)).setText(pwd);
        shown(R.id.btn_submit).performClick();
    }

    @Test
    public void installOptionsAfterTheAdminPasswordGoToTheLock() throws Exception {
        openSettings("010C");
        enterInstallOptions("123456");
        until(() -> TestApp.topActivity() instanceof InstallOptionActivity);
        InstallOptionActivity io = (InstallOptionActivity) TestApp.topActivity();
        shown(R.id.rl_open_direction).performClick();
        shown(R.id.rl_normal).performClick();
        // After "normal", slot 3 of the lock's install options reads 0 and the label shows "右开".
        // Reset restores slot 3 to 1 and the label to "左开".
        until(() -> mLock.installOptions()[3] == 0);
        TextView direction = io.findViewById(R.id.tv_open_direction_level);
        assertEquals("右开", direction.getText().toString());
        shown(R.id.sb_lock_turns_check).performClick();
        // The lock-turns switch is checked through slot 9 of the same array.
        until(() -> mLock.installOptions()[9] == 0);

        shown(R.id.rl_reset).performClick();
        shown(R.id.btn_submit).performClick();
        toast("恢复成功");
        assertEquals(1, mLock.installOptions()[3]);
        assertEquals("左开", direction.getText().toString());
    }

    @Test
    public void wrongAdminPasswordIsRefusedForInstallOptions() throws Exception {
        openSettings("010C");
        enterInstallOptions("654321");
        // After the refusal the app stays on the settings screen.
        toast("高级管理员密码错误");
        assertTrue(TestApp.topActivity() instanceof LockHighSettingActivity);
    }

    private static String text(int id) {
        // Always reads from whichever activity is on top at the time of the call.
        return ((TextView) TestApp.topActivity().findViewById(id)).getText().toString();
    }

    @Test
    public void firmwareShowsBothUnitsAndUpgradesTheFrontUnitToTheEnd() throws Exception {
        // Applies to this test only; tearDown sets it back to 20.
        mServer.notificationInterval = 1;
        openSettings("010B");
        synchronized (mServer) {
            // The back unit's revisions are added after login but before the firmware page opens,
            // so the page reads them from the server.
            mServer.locks.get(mLockId).addProperty("firmwareRevisionBack", "1.0.5");
            mServer.locks.get(mLockId).addProperty("hardwareRevisionBack", "2.0");
        }
        shown(R.id.rl_bin_version).performClick();
        until(() -> TestApp.topActivity() instanceof VersionUpdateActivity);
        String before = lockJson().get("firmwareRevision").getAsString();
        until(() -> text(R.id.tv_FirmwareRevision).equals(before) && text(R.id.tv_later_FirmwareRevision).equals("1.0.5"));
        Button update = TestApp.topActivity().findViewById(R.id.btn_update);
        until(() -> "下载更新".equals(update.getText().toString()));
        update.performClick();
        ProgressBar bar = TestApp.topActivity().findViewById(R.id.pb_download);
        // The download has to report 50 before the button text changes to its second state.
        until(() -> bar.getProgress() == 50);
        until(() -> "下载完成，开始更新".equals(update.getText().toString()));
        update.performClick();
        // The second tap installs the new firmware; the new revision shows on screen and on the
        // server, and the button reads "已是最新版本".
        until(() -> text(R.id.tv_FirmwareRevision).equals("9.9.9"));
        assertEquals("已是最新版本", text(R.id.btn_no_version));
        assertEquals("9.9.9", lockJson().get("firmwareRevision").getAsString());
    }

    @Test
    public void wifiPasswordGoesToTheLockWhichShowsItsStatesAndDisconnects() throws Exception {
        openLockOptions();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The Wi-Fi row needs location on; the GPS provider, the phone's current SSID and two scan
        // results are set on the Robolectric shadows.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(java.util.Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:01", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("HomeNet-5G", "00:11:22:33:44:02", "[WPA2-PSK]", -50, 5180)));
        View row = TestApp.topActivity().findViewById(R.id.rl_wifi);
        until(row::isShown);
        row.performClick();
        // The first tap may raise a permission request instead of opening the page; after 300 ms
        // the check below tells which happened.
        TestApp.run(300);
        if (!(TestApp.topActivity() instanceof WirelessNetWorkActivity)) {
            row.performClick(); // the first tap only asked for the location permission
        }
        until(() -> TestApp.topActivity() instanceof WirelessNetWorkActivity);
        // the first visit scans; on the next one the phone's network is a known 2.4 GHz one
        TestApp.run(2500);
        // Closing and reopening the page is what makes the phone's network come up as a known one.
        TestApp.topActivity().finish();
        until(() -> TestApp.topActivity() instanceof LockOptionActivity);
        row.performClick();
        until(() -> TestApp.topActivity() instanceof WirelessNetWorkActivity);
        EditText ssid = TestApp.topActivity().findViewById(R.id.et_wifi_name);
        until(() -> "HomeNet".equals(ssid.getText().toString()));
        // HomeNet was scanned at 2412 MHz, so the 5 GHz notice stays hidden.
        assertTrue(!TestApp.topActivity().findViewById(R.id.tv_5g).isShown());
        ((EditText) TestApp.topActivity().findViewById(R.id.et_wifi_pwd)).setText("secret88");
        shown(R.id.btn_wifi_connect).performClick();
        // The lock records the SSID it was sent; the status views then show it as connected.
        until(() -> "HomeNet".equals(mLock.wifiSsid()));
        until(() -> "已连接".equals(text(R.id.tv_service_status)));
        assertEquals("HomeNet", text(R.id.tv_wifi_name));
        assertEquals("已连接", text(R.id.tv_wifi_status));
        shown(R.id.btn_wifi_reconnection).performClick();
        toast("重连成功");

        shown(R.id.btn_wifi_disconnect).performClick();
        // Disconnecting clears the lock's SSID, and the page shows the entry form again.
        until(() -> mLock.wifiSsid() == null);
        until(() -> TestApp.topActivity().findViewById(R.id.ll_edit).isShown());
    }

    @Test
    public void doorSensorBindsToTheLockAndIsDeleted() throws Exception {
        openLockOptions();
        // The sensor is tied to mLock and placed on the radio so the add screen can find it during
        // its search.
        StandInDoorSensor sensor = new StandInDoorSensor("D1:22:33:44:55:66", mLock);
        StandInRadio.place(sensor);
        View row = TestApp.topActivity().findViewById(R.id.rl_door_sensor);
        until(row::isShown);
        row.performClick();
        until(() -> TestApp.topActivity() instanceof DoorSensorActivity);
        View bind = TestApp.topActivity().findViewById(R.id.btn_bind);
        // With nothing bound, the delete button stays hidden.
        until(() -> !TestApp.topActivity().findViewById(R.id.btn_del).isShown());
        bind.performClick();
        until(() -> TestApp.topActivity() instanceof DoorSensorAddActivity);
        shown(R.id.btn_next).performClick();
        until(() -> "添加门磁成功".equals(text(R.id.tv_hint2)));
        // A successful add leaves the sensor's MAC in the lock's accessory list.
        assertTrue(mLock.accessories().contains("D1:22:33:44:55:66"));
        until(() -> TestApp.topActivity() instanceof DoorSensorActivity);

        // Leaving and reopening the page makes it read the bound state afresh: delete shown, bind
        // hidden.
        shown(R.id.fl_back).performClick();
        until(() -> TestApp.topActivity() instanceof LockOptionActivity);
        shown(R.id.rl_door_sensor).performClick();
        until(() -> TestApp.topActivity() instanceof DoorSensorActivity);
        View del = TestApp.topActivity().findViewById(R.id.btn_del);
        View bindAgain = TestApp.topActivity().findViewById(R.id.btn_bind);
        until(() -> del.isShown() && !bindAgain.isShown());
        del.performClick();
        toast("删除成功");
        assertTrue(mLock.accessories().isEmpty());
        synchronized (mServer) {
            // Deleting the sensor empties the lock's accessories and sets lockMagnetId to 0 on the
            // server.
            assertEquals(0, mServer.locks.get(mLockId).get("lockMagnetId").getAsLong());
        }
    }

    @Test
    public void deviceInfoShowsTheLockAndSyncsFromIt() throws Exception {
        openSettings("010D");
        shown(R.id.rl_device_info).performClick();
        until(() -> TestApp.topActivity() instanceof DeviceInfoActivity);
        // The model text carries the lock kind given to openSettings. The user row reads "超级管理员"
        // because the group type is 1, and the SN ends with the lock id.
        until(() -> text(R.id.tv_device_model).equals("智能锁010D"));
        assertEquals(mMac, text(R.id.tv_bluetooth));
        assertEquals("超级管理员", text(R.id.tv_user));
        assertTrue(text(R.id.tv_sn).endsWith(String.valueOf(mLockId)));
        assertTrue(TestApp.topActivity().findViewById(R.id.tv_camera).isShown());

        shown(R.id.btn_sync).performClick();
        toast("同步成功");
        // After sync the firmware row reads the server's firmwareRevision followed by " / 010002".
        assertEquals(lockJson().get("firmwareRevision").getAsString() + " / 010002",
                text(R.id.tv_firmware));
    }

    @Test
    public void lockAnsweringAFailureIsReported() throws Exception {
        LockHighSettingActivity a = openSettings("010B");
        // The lock answers command 0x49 with a failure, so the option change shows "设置失败" and slot
        // 3 keeps its value of 1.
        mLock.failCommand(0x49);
        enterInstallOptions("123456");
        until(() -> TestApp.topActivity() instanceof InstallOptionActivity);
        shown(R.id.rl_open_direction).performClick();
        shown(R.id.rl_normal).performClick();
        toast("设置失败");
        assertEquals(1, mLock.installOptions()[3]);
        shown(R.id.fl_back).performClick();
        // Waits for the same settings instance that openSettings returned, not merely one of the
        // same class.
        until(() -> TestApp.topActivity() == a);

        // With 0x28 failing, sync reports "同步失败" and setting 0x10 keeps its starting value of 0.
        mLock.failCommand(0x28);
        shown(R.id.rl_sync_setting).performClick();
        toast("同步失败");
        assertEquals(0, mLock.setting(0x10));
    }
}
