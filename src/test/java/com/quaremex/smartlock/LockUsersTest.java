/*
 * Runs the app's lock-user screens end to end under Robolectric against one shared server object
 * and a lock object placed on StandInRadio. ownLock gives each test a fresh account and bound
 * lock, and seedUser adds further users to the server and, if asked, to the lock. openUsers then
 * logs in, starts LockControlActivity with the extras it reads and waits for the Bluetooth link
 * before tapping into user management. Tests tap through click, wait on toasts, screens or server
 * fields through TestApp.runUntil, and then assert both the lock's user table and the server's
 * JSON records. Most server reads and writes hold mServer's monitor.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.AddBabySitterActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.AddUserActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.FingerManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.PwdManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.RemoteControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UseTimeActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserSettingActivity;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Lock users from the lock screen: list and sync, add, per-user settings, use period, baby-sitter. */
@RunWith(RobolectricTestRunner.class)
public class LockUsersTest {
    /**
     * Counter shared by all tests of the class and raised once per ownLock, so phones, MACs and
     * seeded user ids differ between tests; for example sNo = 3 gives phone 13900000003 and a MAC
     * ending in :03.
     */
    private static int sNo;
    private StandInServer mServer;
    private String mPhone;
    private String mMac;
    /**
     * The server's lock record. openUsers converts it into the LockDtoBean it passes on, so fields
     * added here before openUsers (idCard, hasGateway) reach the app.
     */
    private JsonObject mLockJson;
    private long mLockId;
    private StandInLock mLock;

    @Before
    public void setUp() throws Exception {
        // Each test reads and changes the same server instance that TestApp hands out.
        mServer = TestApp.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestApp.reset();
        // the lock screen has let the link go; the app drops it a second later
        TestApp.runUntil(() -> BleManager.getManager().isConnected() != BleManager.BLE_STATUS_CONNECTED);
        // The radio is cleared only after the disconnect has been seen, so the lock this test
        // placed is removed only once the app has let go of it.
        StandInRadio.clear();
    }

    /** An account owning a lock of this kind (bound, nearby); numbers differ per test. */
    private void ownLock(String kinds) {
        sNo++;
        mPhone = String.format("1390000%04d", sNo);
        mMac = String.format("C4:7C:8D:6A:21:%02X", sNo);
        mServer.addAccount(mPhone, StandInServer.md5("abc123"), "王五");
        // The firmware revision given here is the same one openUsers puts in the bundle.
        mLockJson = mServer.addLock(mPhone, kinds, mMac, "1.0.03");
        mLockId = mLockJson.get("lockId").getAsLong();
        // Binds the lock to the server's lockId so that the app's Bluetooth commands are answered
        // for this lock.
        mLock = new StandInLock(mMac).bindTo(mLockId, "123456");
        StandInRadio.place(mLock);
    }

    /** Another user of the lock in slot U (on the lock too unless it is still to be synced). */
    private JsonObject seedUser(int slot, String name, int group, boolean onLock) {
        // The whole record is built and registered under the monitor, so the app never sees a
        // half-filled user.
        synchronized (mServer) {
            // Starts from a deep copy of the owner's record so the lockId and other shared fields
            // carry over, then overrides every per-user field.
            JsonObject u = mServer.lockUser(mLockId, mPhone).deepCopy();
            // For example, sNo = 3 and slot 2 give 900032; slots below 10 keep the ids of
            // different tests apart.
            long id = 900_000L + sNo * 10 + slot;
            u.addProperty("lockUserId", id);
            u.addProperty("userNo", slot);
            u.addProperty("phone", String.format("137%04d%04d", sNo, slot));
            u.addProperty("name", name);
            u.addProperty("nickName", name);
            u.addProperty("groupType", group);
            // isDiff = 1 marks a user the lock still lacks; the list shows such a user with
            // tv_diff and shows the sync bar.
            u.addProperty("isDiff", onLock ? 0 : 1);
            mServer.lockUsers.put(id, u);
            // Only users marked onLock are also written into the lock's own table.
            if (onLock) mLock.addUser(slot, group);
            return u;
        }
    }

    /** Logs in, opens the lock screen as the lock list does, then its user management. */
    private UserManagerActivity openUsers() throws Exception {
        LaunchTest.startToAccountScreen();
        LaunchTest.login(mPhone, "abc123");
        // The extras are the ones the lock list passes to LockControlActivity, including the
        // owner's lockUserId and the lock record as a serialized bean.
        Bundle b = new Bundle();
        b.putLong("LOCK_ID", mLockId);
        b.putString("BLE_MAC_ADDRESS", mMac);
        b.putString("FIRMWARE_REVISION", "1.0.03");
        b.putString("BUNDLE_KINDS", mLockJson.get("kinds").getAsString());
        b.putLong("BUNDLE_LOCK_USER_ID", mServer.lockUser(mLockId, mPhone).get("lockUserId").getAsLong());
        b.putSerializable("BUNDLE_LOCK_DTO", new Gson().fromJson(mLockJson, LockDtoBean.class));
        TestApp.topActivity().startActivity(new Intent(RuntimeEnvironment.getApplication(), LockControlActivity.class).putExtras(b));
        LockControlActivity lc = until(LockControlActivity.class);
        String name = mLockJson.get("name").getAsString();
        // Both the title (lock data loaded) and an open Bluetooth link are awaited, because the
        // user actions that follow go over Bluetooth.
        TestApp.runUntil(() -> name.equals(text(lc, R.id.tv_title))
                && BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED);
        click(lc.findViewById(R.id.iv_lock_usermanager));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof UserManagerActivity);
        return (UserManagerActivity) TestApp.topActivity();
    }

    /**
     * Waits until the list shows exactly count rows and returns it, so callers both wait for a
     * reload and check the row count.
     */
    private static RecyclerView userRows(Activity a, int count) throws InterruptedException {
        RecyclerView rv = a.findViewById(R.id.rv_user_list);
        TestApp.runUntil(() -> rv.getChildCount() == count);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; earlier toasts are forgotten, and the looper runs as before a next tap (butterknife's debounce). */
    private static void click(View v) {
        // showedToast checks every toast shown since the last reset, so resetting here lets
        // toast() match only toasts caused by this tap.
        ShadowToast.reset();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) throws InterruptedException {
        TestApp.runUntil(() -> ShadowToast.showedToast(text));
    }

    /**
     * Waits until the top activity is of this class and returns it cast.
     */
    private static <T extends Activity> T until(Class<T> cls) throws InterruptedException {
        TestApp.runUntil(() -> cls.isInstance(TestApp.topActivity()));
        return cls.cast(TestApp.topActivity());
    }

    private int serverInt(JsonObject u, String field) {
        synchronized (mServer) {
            return u.get(field).getAsInt();
        }
    }

    @Test
    public void userListOfAWifiLockSyncsTheUserNotYetOnTheLock() throws Exception {
        // Kind "010C" is the kind for which the seeded, not-yet-synced user shows the sync bar;
        // the owner fills row 0 and the seeded user row 1.
        ownLock("010C");
        seedUser(2, "赵六", 3, false);
        UserManagerActivity um = openUsers();
        RecyclerView rv = userRows(um, 2);
        assertEquals("王五", text(rv.getChildAt(0), R.id.tv_user_name));
        assertEquals("超级管理员", text(rv.getChildAt(0), R.id.tv_group_type));
        assertEquals("赵六", text(rv.getChildAt(1), R.id.tv_user_name));
        assertEquals("手机用户", text(rv.getChildAt(1), R.id.tv_group_type));
        assertTrue(rv.getChildAt(1).findViewById(R.id.tv_diff).isShown());
        assertTrue(um.findViewById(R.id.fl_sync_user).isShown());

        // a lock that does not answer in time: the server is told, nothing is left loading
        mLock.silence(0x29);
        // With the lock silenced, the sync must end with a failure toast, no spinner left and a
        // result of 0 reported to the server, and the sync bar must stay.
        click(um.findViewById(R.id.btn_sync_user));
        toast("同步失败");
        TestApp.runUntil(() -> !HomeTest.loading());
        synchronized (mServer) {
            JsonObject last = mServer.results.get(mServer.results.size() - 1);
            assertEquals("syncLockUserResult 0", last.get("endpoint").getAsString() + " " + last.get("result"));
        }
        assertTrue(um.findViewById(R.id.fl_sync_user).isShown());
        mLock.clearFailures();

        // After clearFailures the same button succeeds: slot 2 on the lock gets group 3 and the
        // bar hides.
        click(um.findViewById(R.id.btn_sync_user));
        toast("同步成功");
        assertEquals(3, mLock.users().get(2).groupType);
        TestApp.runUntil(() -> um.findViewById(R.id.fl_sync_user).getVisibility() == View.GONE);
    }

    /**
     * Picks the group through the popup row with this id, fills name, phone and the male box, then
     * submits; the caller checks the outcome.
     */
    private void fillAddUser(int group, String name, String phone) throws Exception {
        AddUserActivity add = (AddUserActivity) TestApp.topActivity();
        click(add.findViewById(R.id.ll_group));
        click(TestApp.runUntilView(group));
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        ((CompoundButton) add.findViewById(R.id.cb_man)).setChecked(true);
        click(add.findViewById(R.id.btn_submit));
    }

    /** The phone's contacts app: one contact, its number written with spaces. */
    public static class Contacts extends ContentProvider {
        /**
         * Set by the test before the provider is registered; the cursor returns it unchanged,
         * spaces included.
         */
        static String sNumber;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(Phone.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
                // The number row comes back only for the exact selection "contact_id=7"; any other
                // selection gets an empty cursor.
                if ((Phone.CONTACT_ID + "=7").equals(selection)) c.addRow(new Object[]{7, sNumber});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            c.addRow(new Object[]{7, "小明"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The screen the app opened for a result (of this action) answers with data. */
    private static void answer(Activity a, String action, Intent data) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(a).getNextStartedActivityForResult();
        } while (!action.equals(started.intent.getAction()));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void addPhoneUserFromTheContactsOverBluetoothInvitesTheAccount() throws Exception {
        ownLock("1102");
        String invitee = String.format("1360000%04d", sNo);
        // For example, sNo = 5 gives invitee 13600000005 stored as "136 0000 0005", so the
        // equality at et_phone shows that the app drops the spaces.
        Contacts.sNumber = invitee.substring(0, 3) + " " + invitee.substring(3, 7) + " " + invitee.substring(7);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The invitee already has an account, so the add ends in a notification to that phone.
        mServer.addAccount(invitee, StandInServer.md5("abc123"), "小明");
        UserManagerActivity um = openUsers();
        userRows(um, 1);
        assertFalse(um.findViewById(R.id.fl_sync_user).isShown());
        click(um.findViewById(R.id.fl_btn_add_user));
        AddUserActivity add = until(AddUserActivity.class);
        click(add.findViewById(R.id.ll_group));
        click(TestApp.runUntilView(R.id.tv_phone_user));
        // The first tap requests READ_CONTACTS; only once the permission is held does the second
        // tap start the picker.
        click(add.findViewById(R.id.iv_contact));
        TestApp.runUntil(() -> EasyPermissions.hasPermissions(add, Manifest.permission.READ_CONTACTS));
        click(add.findViewById(R.id.iv_contact));
        // The picked URI ends in 7, the id the Contacts provider serves.
        answer(add, Intent.ACTION_PICK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("小明", text(add, R.id.et_name));
        assertEquals(invitee, text(add, R.id.et_phone));
        click(add.findViewById(R.id.cb_man));
        click(add.findViewById(R.id.btn_submit));

        until(UserManagerActivity.class);
        RecyclerView rv = userRows(um, 2);
        assertEquals("小明", text(rv.getChildAt(1), R.id.tv_user_name));
        // A phone user added over Bluetooth lands in lock slot 2 with group 3 and comes back from
        // the server with isDiff 0.
        assertEquals(3, mLock.users().get(2).groupType);
        synchronized (mServer) {
            JsonObject u = mServer.lockUser(mLockId, invitee);
            assertEquals(0, u.get("isDiff").getAsInt());
            assertTrue(mServer.notifications.values().stream().anyMatch(n -> invitee.equals(n.get("phone").getAsString())));
        }
    }

    @Test
    public void addUserRefusesAWrongPhoneAndAnExistingOneAndReportsTheLocksFailure() throws Exception {
        ownLock("1102");
        UserManagerActivity um = openUsers();
        userRows(um, 1);
        click(um.findViewById(R.id.fl_btn_add_user));
        AddUserActivity add = until(AddUserActivity.class);
        // Checks run in order: group first, then phone format, then whether the user exists, and
        // only then the lock command.
        click(add.findViewById(R.id.btn_submit));
        toast("请选择用户组别！");
        fillAddUser(R.id.tv_admin, "小红", "1234567");
        toast("请输入正确的手机号码");

        ((EditText) add.findViewById(R.id.et_phone)).setText(mPhone);
        click(add.findViewById(R.id.btn_submit));
        toast("用户已存在");

        String other = String.format("1350000%04d", sNo);
        // The lock rejects the add command, so neither the server nor the lock may gain the user,
        // and the app goes back to the list with one row.
        mLock.failCommand(0x03);
        ((EditText) add.findViewById(R.id.et_phone)).setText(other);
        click(add.findViewById(R.id.btn_submit));
        toast("门锁添加用户失败");
        until(UserManagerActivity.class);
        userRows(um, 1);
        assertNull(mServer.lockUser(mLockId, other));
        assertFalse(mLock.users().containsKey(2));
    }

    private String serverStr(JsonObject u, String field) {
        synchronized (mServer) {
            return u.get(field).getAsString();
        }
    }

    /** Opens the user of row i from the list; waits until its settings are loaded. */
    private UserSettingActivity openUser(UserManagerActivity um, int rows, int i, String name) throws Exception {
        Activity before = TestApp.topActivity();
        click(userRows(um, rows).getChildAt(i));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof UserSettingActivity && TestApp.topActivity() != before);
        UserSettingActivity us = (UserSettingActivity) TestApp.topActivity();
        TestApp.runUntil(() -> name.equals(text(us, R.id.et_nick_name)));
        return us;
    }

    /** The view in a popup shown over the screen. */
    private static View inPopup(int id) throws InterruptedException {
        View[] found = new View[1];
        TestApp.runUntil(() -> {
            for (View root : TestApp.windowViews()) {
                View v = root.findViewById(id);
                if (v != null && v.isShown() && root.getClass().getName().contains("Popup")) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void userSettingsRenameMessagesDisableAndMakeAdmin() throws Exception {
        ownLock("1102");
        JsonObject u = seedUser(2, "赵六", 3, true);
        UserSettingActivity us = openUser(openUsers(), 2, 1, "赵六");
        assertEquals("手机用户", text(us, R.id.tv_group_type));

        click(us.findViewById(R.id.v_nick_name));
        ((EditText) us.findViewById(R.id.et_nick_name)).setText("小赵");
        click(us.findViewById(R.id.btn_save_nick_name));
        // The nickname is saved to the server only; this test checks no lock-side change for it.
        TestApp.runUntil(() -> "小赵".equals(serverStr(u, "nickName")));

        click(us.findViewById(R.id.sb_open_msg));
        TestApp.runUntil(() -> serverInt(u, "showMsg") == 0);

        click(us.findViewById(R.id.rl_user_license));
        toast("禁用成功");
        assertEquals(0, mLock.users().get(2).openConfine);
        assertEquals(0, serverInt(u, "openConfine"));
        // After disabling, the license row offers "启用" (enable) as the next action.
        assertEquals("启用", text(us, R.id.tv_user_license).substring(0, 2));

        click(us.findViewById(R.id.rl_jurisdiction));
        // The group popup's admin row sets group 2 on both lock and server.
        click(inPopup(R.id.rl_admin));
        toast("修改成功");
        assertEquals(2, mLock.users().get(2).groupType);
        assertEquals(2, serverInt(u, "groupType"));
        TestApp.runUntil(() -> "管理员".equals(text(us, R.id.tv_group_type)));
    }

    @Test
    public void userSettingsLeadToTheUsersCredentials() throws Exception {
        ownLock("1102");
        seedUser(2, "赵六", 3, true);
        synchronized (mServer) {
            // Set before openUsers, so the card row reports card opening as off instead of opening
            // a screen.
            mLockJson.addProperty("idCard", 0);
        }
        UserSettingActivity us = openUser(openUsers(), 2, 1, "赵六");
        click(us.findViewById(R.id.rl_card));
        toast("对不起，刷卡开门已关闭，\n请联系门锁管理员打开！");
        for (Class<? extends Activity> screen : Arrays.asList(FingerManagerActivity.class, PwdManagerActivity.class,
                RemoteControlActivity.class)) {
            // Maps each credential screen to the row that opens it; every screen is finished again
            // and the settings screen must come back on top.
            click(us.findViewById(screen == FingerManagerActivity.class ? R.id.rl_finger
                    : screen == PwdManagerActivity.class ? R.id.rl_pwd : R.id.rl_remote));
            until(screen).finish();
            until(UserSettingActivity.class);
        }
    }

    @Test
    public void aLockThatRefusesLeavesTheUserAsItWas() throws Exception {
        ownLock("1102");
        JsonObject u = seedUser(2, "赵六", 3, true);
        UserSettingActivity us = openUser(openUsers(), 2, 1, "赵六");
        // Three lock commands are made to fail, and the toasts and asserts below check that the
        // license, group and delete actions each fail and leave lock and server unchanged.
        mLock.failCommand(0x07);
        mLock.failCommand(0x20);
        mLock.failCommand(0x04);

        click(us.findViewById(R.id.rl_user_license));
        toast("设置失败");
        click(us.findViewById(R.id.rl_jurisdiction));
        click(inPopup(R.id.rl_admin));
        toast("修改失败");
        click(us.findViewById(R.id.rl_del_user));
        toast("删除失败");

        assertEquals(1, mLock.users().get(2).openConfine);
        assertEquals(3, mLock.users().get(2).groupType);
        assertEquals(1, serverInt(u, "openConfine"));
        assertEquals(3, serverInt(u, "groupType"));
        synchronized (mServer) {
            assertTrue(mServer.lockUsers.containsValue(u));
        }
        // A failed delete keeps the settings screen on top instead of going back to the list.
        assertTrue(TestApp.topActivity() == us);
    }

    @Test
    public void deleteAUserThenHandTheSuperAdminOn() throws Exception {
        ownLock("1102");
        // The heir is seeded as group 2 and the deleted user as group 3; after the delete only the
        // heir and the owner remain.
        JsonObject heir = seedUser(2, "赵六", 2, true);
        JsonObject gone = seedUser(3, "钱七", 3, true);
        UserManagerActivity um = openUsers();
        click(openUser(um, 3, 2, "钱七").findViewById(R.id.rl_del_user));
        toast("用户删除成功");
        until(UserManagerActivity.class);
        userRows(um, 2);
        assertFalse(mLock.users().containsKey(3));
        synchronized (mServer) {
            assertFalse(mServer.lockUsers.containsValue(gone));
        }

        UserSettingActivity me = openUser(um, 2, 0, "王五");
        click(me.findViewById(R.id.rl_change_super_admin));
        click(inPopup(R.id.btn_confirm));
        RecyclerView heirs = (RecyclerView) inPopup(R.id.rv_user_list);
        // The owner is not offered as a successor, so only the heir's row is listed.
        TestApp.runUntil(() -> heirs.getChildCount() == 1);
        assertEquals("赵六", text(heirs.getChildAt(0), R.id.tv_user_name));
        click(heirs.getChildAt(0));
        toast("转移成功");
        // After the transfer the app leaves the settings and lands on MainActivity2; the lock and
        // server show the heir at group 1 and the owner at group 2.
        until(com.quaremex.smartlock.mvp.activity.view.MainActivity2.class);
        assertEquals(1, mLock.users().get(2).groupType);
        assertEquals(1, serverInt(heir, "groupType"));
        assertEquals(2, serverInt(mServer.lockUser(mLockId, mPhone), "groupType"));
    }

    @Test
    public void usePeriodGoesToTheLockAndTheServer() throws Exception {
        ownLock("1102");
        JsonObject u = seedUser(2, "赵六", 3, true);
        // Seeds one enabled period with startTime 480 and endTime 1080, in the record's own units,
        // before the screen loads it.
        synchronized (mServer) {
            JsonObject slot = new JsonObject();
            slot.addProperty("on", 1);
            slot.addProperty("weeks", 0x7F);
            slot.addProperty("startTime", 8 * 60);
            slot.addProperty("endTime", 18 * 60);
            JsonObject t = new JsonObject();
            t.addProperty("dateOn", 0);
            t.add("periods", new com.google.gson.JsonArray());
            t.getAsJsonArray("periods").add(slot);
            u.add("useTime", t);
        }
        click(openUser(openUsers(), 2, 1, "赵六").findViewById(R.id.rl_period));
        // The popup's ll_ble_add row takes the Bluetooth route into UseTimeActivity.
        click(inPopup(R.id.ll_ble_add));
        UseTimeActivity ut = until(UseTimeActivity.class);
        // Waits for the seeded periods to load before toggling, so the toggles change loaded data
        // instead of defaults.
        TestApp.runUntil(() -> "每天".equals(text(ut, R.id.tv_day1)));
        click(ut.findViewById(R.id.sb_date));
        click(ut.findViewById(R.id.sb_two));
        click(ut.findViewById(R.id.btn_submit));
        toast("使用周期设置成功");
        until(UserSettingActivity.class);
        StandInLock.User onLock = mLock.users().get(2);
        assertTrue(onLock.start > 0 && onLock.end - onLock.start >= 86_000);
        // The server's description must name a from–to range and two periods, matching the second
        // toggle turned on.
        assertTrue(serverStr(u, "serviceCycleDesc").matches(".+至.+，2个时段"));
    }

    @Test
    public void babySitterWithAPhotoIsAddedOverBluetooth() throws Exception {
        // The upload host is set before any screen starts an upload, so the portrait goes to
        // mServer.
        System.setProperty("smartlock.upload", mServer.uploadHost());
        ownLock("1102");
        openUsers();
        Bundle b = new Bundle();
        b.putLong("LOCK_ID", mLockId);
        TestApp.topActivity().startActivity(new Intent(RuntimeEnvironment.getApplication(), AddBabySitterActivity.class).putExtras(b));
        AddBabySitterActivity bs = until(AddBabySitterActivity.class);

        click(bs.findViewById(R.id.iv_user_portraits));
        File photo = new File(bs.getCacheDir(), "sitter.jpg");
        // Seven bytes in all, checked again below against the stored file's length.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        answer(bs, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(photo)));
        // The upload key lives only in a private field, read by reflection once the upload has
        // finished.
        TestApp.runUntil(() -> ReflectionHelpers.getField(bs, "mPortraitsKey") != null);
        String key = ReflectionHelpers.getField(bs, "mPortraitsKey");
        synchronized (mServer) {
            assertEquals(7, mServer.files.get(key).length);
        }

        ((EditText) bs.findViewById(R.id.et_name)).setText("阿姨");
        click(bs.findViewById(R.id.cb_women));
        click(bs.findViewById(R.id.btn_submit));
        until(UserManagerActivity.class);
        // A baby-sitter goes onto the lock as group 4 in slot 2; on the server the record keeps
        // the uploaded key as head and has isDiff 0.
        assertEquals(4, mLock.users().get(2).groupType);
        synchronized (mServer) {
            JsonObject u = mServer.lockUsers.values().stream().filter(x -> x.get("lockId").getAsLong() == mLockId
                    && "阿姨".equals(x.get("name").getAsString())).findFirst().get();
            assertEquals(key, u.get("head").getAsString());
            assertEquals(4, u.get("groupType").getAsInt());
            assertEquals(0, u.get("isDiff").getAsInt());
        }
    }

    @Test
    public void throughTheGatewayAUserIsAddedDisabledAndDeletedWithThePassword() throws Exception {
        // Kind "0102" with hasGateway set before openUsers makes the add button offer the network
        // route through ll_net_add.
        ownLock("0102");
        synchronized (mServer) {
            mLockJson.addProperty("hasGateway", 1);
        }
        UserManagerActivity um = openUsers();
        userRows(um, 1);
        click(um.findViewById(R.id.fl_btn_add_user));
        click(inPopup(R.id.ll_net_add));
        AddUserActivity add = until(AddUserActivity.class);
        // The phone is left empty; the admin password popup opens next.
        fillAddUser(R.id.tv_user, "小刚", "");
        EditText pwd = (EditText) inPopup(R.id.et_admin_pwd);
        pwd.setText("12345");
        click(inPopup(R.id.btn_confirm));
        // A 5-digit password is refused for length before any check against the lock's password.
        toast("密码最少6位数");
        pwd.setText("654321");
        click(inPopup(R.id.btn_confirm));
        toast("密码错误");
        synchronized (mServer) {
            // A wrong password must not create the user on the server.
            assertTrue(mServer.lockUsers.values().stream().noneMatch(x -> "小刚".equals(x.get("name").getAsString())));
        }
        click(add.findViewById(R.id.btn_submit));
        ((EditText) inPopup(R.id.et_admin_pwd)).setText("123456");
        click(inPopup(R.id.btn_confirm));
        toast("添加成功");

        until(UserManagerActivity.class);
        assertEquals("小刚", text(userRows(um, 2).getChildAt(1), R.id.tv_user_name));
        // Added through the gateway, the user is on the server with group 4 but not in the lock's
        // Bluetooth table.
        assertFalse(mLock.users().containsKey(2));
        JsonObject u;
        synchronized (mServer) {
            u = mServer.lockUsers.values().stream().filter(x -> "小刚".equals(x.get("name").getAsString())).findFirst().get();
            assertEquals(4, u.get("groupType").getAsInt());
        }

        UserSettingActivity us = openUser(um, 2, 1, "小刚");
        click(us.findViewById(R.id.rl_user_license));
        // Disable and delete also take the network route; only the delete asks for the password
        // again.
        click(inPopup(R.id.ll_net_add));
        toast("禁用成功");
        assertEquals(0, serverInt(u, "openConfine"));
        click(us.findViewById(R.id.rl_del_user));
        click(inPopup(R.id.ll_net_add));
        ((EditText) inPopup(R.id.et_admin_pwd)).setText("123456");
        click(inPopup(R.id.btn_confirm));
        toast("用户删除成功");
        until(UserManagerActivity.class);
        userRows(um, 1);
    }
}
