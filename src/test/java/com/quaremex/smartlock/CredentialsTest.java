/*
 * Exercises a lock user's credential screens end to end under Robolectric. Each test adds an
 * account and a lock to the TestApp server, binds a StandInLock with the same MAC and lock id,
 * places it on StandInRadio, logs in, and walks from the lock screen to fingerprints, cards,
 * keypad password, key fob or Bluetooth keys. Each check compares what the screens show with the
 * users, fingers, cards, passwords and accessories the StandInLock records, and with the server's
 * tables and its results log. Failure cases come from seeded server rows and from failCommand,
 * which makes the lock fail the given command codes. The small static helpers poll the app through
 * TestApp until a window, activity or toast appears.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.ble.BleManager;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.AddCardActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.BlueKeyActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.BlueKeyAddActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.BlueKeyDetailActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.BlueKeyUpdateActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.BlueOpenDoorRecordActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.AddFingerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.CardManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.FingerManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.PwdManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.RemoteControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.RemoteControlAddActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.UserSettingActivity;
import com.quaremex.smartlock.stub.devices.StandInKeyFob;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/** A lock user's credentials: fingerprints, cards, keypad password, key fob, Bluetooth keys. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsTest {
    /**
     * Counts tests so each setUp derives a fresh phone, MAC and seeded ids, e.g. the third test
     * uses phone 13800140003 and a MAC ending in :03, and the tenth ends in :0A.
     */
    private static int sNo;

    private StandInServer mServer;
    /**
     * The lock the app talks to over Bluetooth; users().get(1) is the account's own user and
     * get(2) the one seedUser adds.
     */
    private StandInLock mLock;
    /**
     * The server's record of the lock, later turned into the LockDtoBean the lock screen receives.
     */
    private JsonObject mLockJson;
    private long mLockId;
    private String mPhone;
    private String mMac;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
        sNo++;
        mPhone = String.format("1380014%04d", sNo);
        mMac = String.format("C4:7C:8D:6A:14:%02X", sNo);
        mServer.addAccount(mPhone, StandInServer.md5("abc123"), "王五");
        mLockJson = mServer.addLock(mPhone, "010B", mMac, "1.0.03");
        mLockId = mLockJson.get("lockId").getAsLong();
        // Bound to the same lock id the server issued, then placed on StandInRadio so the app can
        // reach it.
        mLock = new StandInLock(mMac).bindTo(mLockId, "123456");
        StandInRadio.place(mLock);
    }

    @After
    public void tearDown() {
        // Resets app, radio and server so the next test starts from nothing.
        TestApp.reset();
        StandInRadio.clear();
        mServer.clear();
    }

    /** Another user of the lock, in slot 2 on the server and on the lock. */
    private void seedUser(int group) {
        synchronized (mServer) {
            // A copy of the owner's record, so the new user keeps every other field and only id,
            // slot, phone, names and group change.
            JsonObject u = mServer.lockUser(mLockId, mPhone).deepCopy();
            // Offset by sNo so each test's seeded user has its own id, e.g. 1400003 in the third
            // test.
            long id = 1_400_000L + sNo;
            u.addProperty("lockUserId", id);
            u.addProperty("userNo", 2);
            u.addProperty("phone", String.format("1370014%04d", sNo));
            u.addProperty("name", "小红");
            u.addProperty("nickName", "小红");
            u.addProperty("groupType", group);
            mServer.lockUsers.put(id, u);
        }
        // The lock gets the same slot and group, so app and lock agree about the user.
        mLock.addUser(2, group);
    }

    private void openLock() throws Exception {
        openLock(false);
    }

    /**
     * Logs in and opens the lock screen as the lock list does, with the link to the lock up. When
     * the user has no keypad password the screen offers to set one: setPwd takes the offer.
     */
    private void openLock(boolean setPwd) throws Exception {
        LaunchTest.startToAccountScreen();
        LaunchTest.login(mPhone, "abc123");
        // Builds the extras the lock list would pass, with the owner's lockUserId from the server
        // and the lock record as a serializable LockDtoBean.
        Bundle b = new Bundle();
        b.putLong("LOCK_ID", mLockId);
        b.putString("BLE_MAC_ADDRESS", mMac);
        b.putString("FIRMWARE_REVISION", "1.0.03");
        b.putString("BUNDLE_KINDS", "010B");
        b.putLong("BUNDLE_LOCK_USER_ID", mServer.lockUser(mLockId, mPhone).get("lockUserId").getAsLong());
        b.putSerializable("BUNDLE_LOCK_DTO", new Gson().fromJson(mLockJson, LockDtoBean.class));
        TestApp.topActivity().startActivity(new Intent(RuntimeEnvironment.getApplication(), LockControlActivity.class).putExtras(b));
        // Both conditions must hold: the lock screen on top and BleManager connected, so later
        // steps can send lock commands at once.
        TestApp.runUntil(() -> TestApp.topActivity() instanceof LockControlActivity
                && BleManager.getManager().isConnected() == BleManager.BLE_STATUS_CONNECTED);
        // Only when the owner has no keypad password does the screen show this prompt; tests that
        // set a password first skip it.
        if (mLock.users().get(1).password == null) {
            TestApp.runUntil(() -> "暂未设置开锁密码，前往设置？".equals(text(R.id.tv_hint)));
            click(setPwd ? R.id.btn_confirm : R.id.btn_cancel);
        }
    }

    private void openUserSetting(int row, int settingRow) throws Exception {
        openLock();
        userSetting(row, settingRow);
    }

    /** From the lock screen: user management, the user in the given row, then one of its settings rows. */
    private static UserSettingActivity userSetting(int row, int settingRow) throws Exception {
        // Opens user management, waits until the list has the requested row, taps it, then runs
        // 1500 before tapping the setting row so the settings screen has loaded.
        tap(TestApp.topActivity().findViewById(R.id.iv_lock_usermanager));
        RecyclerView rv = await(UserManagerActivity.class).findViewById(R.id.rv_user_list);
        TestApp.runUntil(() -> rv.getChildCount() > row);
        tap(rv.getChildAt(row));
        UserSettingActivity settings = await(UserSettingActivity.class);
        TestApp.run(1500);
        tap(TestApp.topActivity().findViewById(settingRow));
        return settings;
    }

    private static <T extends Activity> T await(Class<T> cls) throws InterruptedException {
        // Waits until the top activity is of the class, then returns it cast.
        TestApp.runUntil(() -> cls.isInstance(TestApp.topActivity()));
        return cls.cast(TestApp.topActivity());
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Compares only the latest toast, so a toast left over from an earlier step with the same
        // text would also match.
        TestApp.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(int id) throws InterruptedException {
        tap(view(id));
    }

    /** A tap, then a looper step (butterknife takes one click per frame). */
    private static void tap(View v) throws InterruptedException {
        v.performClick();
        // Runs the app for 50 after each tap before anything else happens.
        TestApp.run(50);
    }

    /** Runs until a window shows the view (the newest window first) and returns it. */
    private static View view(int id) throws InterruptedException {
        View[] found = new View[1];
        // The one-element array carries the view out of the polling lambda.
        TestApp.runUntil(() -> (found[0] = shown(id)) != null);
        return found[0];
    }

    private static View shown(int id) {
        List<View> roots = TestApp.windowViews();
        // Walks the roots from last to first, so a dialog over an activity wins when both contain
        // the id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    private static String text(int id) {
        View v = shown(id);
        // Null when no window shows the view; otherwise the view is read as a TextView.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The first unlock finger the list shows. */
    private static void awaitOpenFinger(Activity fingers, String name) throws InterruptedException {
        RecyclerView open = fingers.findViewById(R.id.rv_open_list);
        // Waits until the unlock list has a row and its first row's name equals the given name.
        TestApp.runUntil(() -> open.getChildCount() > 0
                && name.equals(((TextView) open.getChildAt(0).findViewById(R.id.tv_open)).getText().toString()));
    }

    private long results(String endpoint, int result) {
        synchronized (mServer) {
            // Counts server result reports for one endpoint and result code, e.g.
            // deleteIDCardResult with 1 after a card delete that succeeded,
            // deleteFingerprintResult with 0 after one that failed.
            return mServer.results.stream().filter(r -> endpoint.equals(r.get("endpoint").getAsString())
                    && r.get("result").getAsInt() == result).count();
        }
    }

    @Test
    public void fingerprintIsEnrolledListedAndDeleted() throws Exception {
        // Row 0 of the user list is the account owner.
        openUserSetting(0, R.id.rl_finger);
        FingerManagerActivity fingers = await(FingerManagerActivity.class);
        tap(fingers.findViewById(R.id.ll_add_open_finger));
        await(AddFingerActivity.class);
        click(R.id.txv_finger_left2);
        click(R.id.btn_start);
        // Waits until the screen reports the third capture step.
        TestApp.runUntil(() -> "第3次采集成功，请抬起手指后再次按压".equals(text(R.id.tv_step)));
        // the result screen closes itself and the list shows the new finger
        await(FingerManagerActivity.class);
        awaitOpenFinger(fingers, "左手食指");
        // The lock holds finger number 2 for slot 1 with value 1, and the server holds exactly one
        // fingerprint.
        assertEquals(Integer.valueOf(1), mLock.users().get(1).fingers.get(2));
        synchronized (mServer) {
            assertEquals(1, mServer.fingerprints.size());
        }

        tap(fingers.findViewById(R.id.iv_open_del));
        // The list is taken as the grandparent of the first shown delete icon, whose first row is
        // then deleted and confirmed.
        RecyclerView del = (RecyclerView) view(R.id.iv_del).getParent().getParent();
        tap(del.getChildAt(0).findViewById(R.id.iv_del));
        click(R.id.btn_confirm);
        awaitToast("删除成功");
        // The delete must reach both the server and the lock.
        TestApp.runUntil(() -> mServer.fingerprints.isEmpty());
        assertTrue(mLock.users().get(1).fingers.isEmpty());
    }

    @Test
    public void fingerPickRulesAndALockThatFailsEnrolmentAndDeletion() throws Exception {
        synchronized (mServer) {
            JsonObject u = mServer.lockUser(mLockId, mPhone);
            // Seeds finger number 6 for the owner on the server and, just below, on the lock, so
            // the list shows it and the add screen treats it as taken.
            mServer.fingerprints.put(1_400_100L + sNo, new Gson().fromJson("{fingerprintId:" + (1_400_100L + sNo)
                    + ",fingerNum:6,type:1,lockId:" + mLockId + ",lockUserId:" + u.get("lockUserId") + "}", JsonObject.class));
        }
        mLock.users().get(1).fingers.put(6, 1);
        // The lock fails codes 0x05 and 0x06 from here on; the test then expects a failed
        // enrolment and a failed deletion.
        mLock.failCommand(0x05);
        mLock.failCommand(0x06);
        openUserSetting(0, R.id.rl_finger);
        FingerManagerActivity fingers = await(FingerManagerActivity.class);
        awaitOpenFinger(fingers, "右手大拇指");
        tap(fingers.findViewById(R.id.ll_add_fortify));
        await(AddFingerActivity.class);
        // Starting with no finger picked only gives a prompt toast.
        click(R.id.btn_start);
        awaitToast("请选择一个指纹录入");
        // a finger picked, then an enrolled one: the enrolled one does not go to the lock
        click(R.id.txv_finger_left1);
        // Tapping the seeded finger gives the already-enrolled toast at once and clears the pick,
        // since the next start asks for a finger again.
        click(R.id.txv_finger_right1);
        awaitToast("指纹已经录入过了");
        click(R.id.btn_start);
        awaitToast("请选择一个指纹录入");
        click(R.id.txv_finger_left1);
        // With a free finger picked the request reaches the lock, which fails it, and the screen
        // shows the failure hint.
        click(R.id.btn_start);
        TestApp.runUntil(() -> "指纹添加失败，请重试！".equals(text(R.id.tv_hint)));
        click(R.id.btn_submit);

        await(FingerManagerActivity.class);
        awaitOpenFinger(fingers, "右手大拇指");
        tap(fingers.findViewById(R.id.iv_open_del));
        tap(((RecyclerView) view(R.id.iv_del).getParent().getParent()).getChildAt(0).findViewById(R.id.iv_del));
        click(R.id.btn_confirm);
        awaitToast("删除失败");
        // The failed delete is reported to the server once with result 0, and both lock and server
        // keep the seeded finger.
        TestApp.runUntil(() -> results("deleteFingerprintResult", 0) == 1);
        assertEquals(1, mLock.users().get(1).fingers.size());
        synchronized (mServer) {
            assertEquals(1, mServer.fingerprints.values().stream().filter(f -> f.get("lockId").getAsLong() == mLockId).count());
        }
    }

    @Test
    public void cardIsAddedNamedListedAndDeleted() throws Exception {
        openUserSetting(0, R.id.rl_card);
        CardManagerActivity cards = await(CardManagerActivity.class);
        RecyclerView rv = cards.findViewById(R.id.rv_card_list);
        // Adds two named cards; each pass returns to the card list before the next one starts.
        for (String name : new String[]{"大门卡", "后门卡"}) {
            click(R.id.btn_add_card);
            await(AddCardActivity.class);
            ((EditText) view(R.id.edit_name)).setText(name);
            click(R.id.btn_next);
            click(R.id.btn_submit);
            await(CardManagerActivity.class);
        }
        TestApp.runUntil(() -> rv.getChildCount() == 2);
        assertEquals("大门卡", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_card_name)).getText().toString());
        // Copied so the later comparison sees the lock's cards as they were before the delete.
        List<String> onLock = new java.util.ArrayList<>(mLock.users().get(1).cards);
        assertEquals(2, onLock.size());

        // the first card goes; the other stays on the server and on the lock
        tap(rv.getChildAt(0).findViewById(R.id.tv_card_del));
        click(R.id.btn_confirm);
        awaitToast("门卡删除成功");
        TestApp.runUntil(() -> rv.getChildCount() == 1);
        assertEquals("后门卡", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_card_name)).getText().toString());
        // subList(1, 2) is the old list without its first card, so only the first card may have
        // left the lock.
        assertEquals(onLock.subList(1, 2), mLock.users().get(1).cards);
        assertEquals(1, results("deleteIDCardResult", 1));
        // the lock reports no card state: the user's 门卡 row makes no claim
        tap(cards.findViewById(R.id.fl_back));
        TextView cardRow = await(UserSettingActivity.class).findViewById(R.id.tv_card);
        // Runs long enough for the settings screen's queries to finish before the row is read.
        TestApp.run(1500);
        assertNotEquals("未绑定", cardRow.getText().toString());
    }

    @Test
    public void aLockThatReadsNoCardOrKeepsItsKeyFob() throws Exception {
        // The fob MAC without separators, unique per test through sNo.
        String fobMac = String.format("C47C8D7B14%02X", sNo);
        synchronized (mServer) {
            long id = 1_400_300L + sNo;
            // Seeds a bound key fob for the owner, which the remote screen later offers to delete.
            mServer.controllers.put(id, new Gson().fromJson("{lockControllerId:" + id + ",lockId:" + mLockId + ",lockUserId:"
                    + mServer.lockUser(mLockId, mPhone).get("lockUserId") + ",mac:'" + fobMac + "',bound:1}", JsonObject.class));
        }
        // The lock fails codes 0x0D and 0x43; the test then expects no card read and a fob
        // deletion that fails.
        mLock.failCommand(0x0D);
        mLock.failCommand(0x43);
        openUserSetting(0, R.id.rl_card);
        await(CardManagerActivity.class);
        click(R.id.btn_add_card);
        await(AddCardActivity.class);
        // Waits for the result logo; no name field may appear and neither lock nor server may hold
        // a card.
        view(R.id.iv_succ_logo);
        assertNull(shown(R.id.edit_name));
        assertTrue(mLock.users().get(1).cards.isEmpty());
        synchronized (mServer) {
            assertTrue(mServer.cards.values().stream().noneMatch(c -> c.get("lockId").getAsLong() == mLockId));
        }
        click(R.id.btn_submit);
        tap(await(CardManagerActivity.class).findViewById(R.id.fl_back));

        tap(await(UserSettingActivity.class).findViewById(R.id.rl_remote));
        RemoteControlActivity remote = await(RemoteControlActivity.class);
        // The seeded bound fob is what makes the delete button appear.
        TestApp.runUntil(() -> remote.findViewById(R.id.btn_del).isShown());
        tap(remote.findViewById(R.id.btn_del));
        awaitToast("删除失败");
        assertEquals(1, results("deleteLockControllerResult", 0));
        // After the failed delete the server has one failure result and the delete button stays.
        assertTrue(remote.findViewById(R.id.btn_del).isShown());
    }

    @Test
    public void keypadPasswordIsSetAndDeleted() throws Exception {
        // Slot 2 gets group 3 and its own lock password for the second half of the test.
        seedUser(3);
        mLock.users().get(2).password = "112233";
        // The owner has no password, so the prompt appears and confirming it opens the password
        // screen.
        openLock(true);
        await(PwdManagerActivity.class);
        // No delete button while the owner has no password.
        assertNull(shown(R.id.btn_del_pwd));
        ((EditText) view(R.id.edit_pwd)).setText("135790");
        click(R.id.btn_setting_pwd);
        TestApp.runUntil(() -> "密码设置成功".equals(text(R.id.tv_hint)));
        // The new password must be stored on the lock under slot 1.
        assertEquals("135790", mLock.users().get(1).password);
        click(R.id.btn_submit);
        await(LockControlActivity.class);

        // another user's password goes from their settings, whose row shows the lock's state
        TextView row = userSetting(1, R.id.rl_pwd).findViewById(R.id.tv_pwd);
        await(PwdManagerActivity.class);
        // The row must read as set, matching slot 2's password on the lock.
        TestApp.runUntil(() -> "已设置".equals(row.getText().toString()));
        click(R.id.btn_del_pwd);
        click(R.id.btn_confirm);
        TestApp.runUntil(() -> "密码删除成功".equals(text(R.id.tv_hint)));
        assertNull(mLock.users().get(2).password);
        // One successful delete result reaches the server.
        assertEquals(1, results("deleteLockPwdResult", 1));
        click(R.id.btn_submit);
        await(UserSettingActivity.class);
        // Back on the settings screen, the row must now read as not set.
        TestApp.runUntil(() -> "未设置".equals(row.getText().toString()));
    }

    @Test
    public void keypadPasswordRulesAndTheLocksRefusals() throws Exception {
        // Set before openLock, so the password prompt does not appear, and reused below as a taken
        // password.
        mLock.users().get(1).password = "246810";
        seedUser(3);
        openUserSetting(1, R.id.rl_pwd);
        await(PwdManagerActivity.class);
        EditText pwd = (EditText) view(R.id.edit_pwd);
        assertTrue(shown(R.id.btn_del_pwd) != null);
        pwd.setText("12345");
        click(R.id.btn_setting_pwd);
        // Five digits are refused, since at least six are needed.
        awaitToast("最少设置6位数密码！");
        pwd.setText("246810");
        click(R.id.btn_setting_pwd);
        // Reusing the owner's password is refused, and slot 2 gets nothing on the lock.
        awaitToast("密码已有，请重新设置");
        assertNull(mLock.users().get(2).password);

        // The lock fails code 0x0B from here on; the server still receives one result of 0.
        mLock.failCommand(0x0B);
        pwd.setText("135790");
        click(R.id.btn_setting_pwd);
        TestApp.runUntil(() -> results("addLockPwdResult", 0) == 1);
        // Runs a bit longer so a late screen change would show before the field is checked.
        TestApp.run(500);
        assertTrue(pwd.isShown());
        assertNull(mLock.users().get(2).password);
    }

    @Test
    public void keyFobIsBoundAndDeleted() throws Exception {
        // The fob is created with the lock and placed on the radio beside it.
        StandInKeyFob fob = new StandInKeyFob("C4:7C:8D:7B:14:01", mLock);
        StandInRadio.place(fob);
        openUserSetting(0, R.id.rl_remote);
        RemoteControlActivity remote = await(RemoteControlActivity.class);
        TestApp.runUntil(() -> remote.findViewById(R.id.btn_bind).isShown());
        tap(remote.findViewById(R.id.btn_bind));
        await(RemoteControlAddActivity.class);
        click(R.id.btn_next);
        TestApp.runUntil(() -> "添加遥控器成功".equals(text(R.id.tv_hint2)));
        // Binding must add the fob's MAC to the lock's accessories.
        assertTrue(mLock.accessories().contains(fob.mac()));
        await(RemoteControlActivity.class);
        TestApp.runUntil(() -> remote.findViewById(R.id.btn_del).isShown());

        tap(remote.findViewById(R.id.btn_del));
        awaitToast("删除成功");
        assertTrue(remote.findViewById(R.id.btn_bind).isShown());
        // Deleting must take the fob off the lock, remove the server record and bring back the
        // bind button.
        assertFalse(mLock.accessories().contains(fob.mac()));
        synchronized (mServer) {
            assertTrue(mServer.controllers.values().stream().noneMatch(c -> c.get("lockId").getAsLong() == mLockId));
        }
    }

    /** From the lock screen's share chooser to the lock's Bluetooth keys. */
    private BlueKeyActivity openBlueKeys() throws Exception {
        openLock();
        // Opens the share chooser, whose Bluetooth-key entry leads to the key list.
        tap(TestApp.topActivity().findViewById(R.id.iv_lock_pwd));
        click(R.id.ll_ble_key);
        return await(BlueKeyActivity.class);
    }

    private JsonObject blueKey() {
        synchronized (mServer) {
            // The first server key of this lock, or null once none is left.
            return mServer.blueKeys.values().stream().filter(k -> k.get("lockId").getAsLong() == mLockId).findFirst().orElse(null);
        }
    }

    private static View keyRow(RecyclerView rv, int id, String text) throws InterruptedException {
        // Waits until the list has exactly one row and, when text is non-null, its name contains
        // text; returns that row's view with the given id.
        TestApp.runUntil(() -> rv.getChildCount() == 1 && (text == null
                || ((TextView) rv.getChildAt(0).findViewById(R.id.txv_key_name)).getText().toString().contains(text)));
        return rv.getChildAt(0).findViewById(id);
    }

    @Test
    public void bluetoothKeyIsAddedEditedDisabledAndDeleted() throws Exception {
        BlueKeyActivity keys = openBlueKeys();
        RecyclerView rv = keys.findViewById(R.id.rv_bluekey);
        TestApp.runUntil(() -> !HomeTest.loading()); // the lock user, then the empty list, have come back
        tap(keys.findViewById(R.id.fl_key_add));
        await(BlueKeyAddActivity.class);
        ((EditText) view(R.id.ed_key_usable_count)).setText("3");
        click(R.id.btn_key_add);
        awaitToast("添加成功");
        await(BlueKeyActivity.class);
        View update = keyRow(rv, R.id.tv_key_update, "智能锁010B");
        assertFalse("loading left on the reloaded key list", HomeTest.loading());
        tap(update);
        // The key's times on the server must equal the count entered.
        assertEquals(3, blueKey().get("times").getAsInt());

        await(BlueKeyUpdateActivity.class);
        ((EditText) view(R.id.ed_key_name)).setText("保洁阿姨");
        click(R.id.btn_key_update);
        awaitToast("修改成功");
        await(BlueKeyActivity.class);
        // The renamed row is found by its new name before disabling it.
        tap(keyRow(rv, R.id.tv_key_forbidden, "保洁阿姨"));
        awaitToast("禁用成功");
        assertEquals(1, blueKey().get("forbidden").getAsInt());
        // After disabling, the server marks the key forbidden and the row's button offers to
        // enable it.
        assertEquals("启用", ((TextView) keyRow(rv, R.id.tv_key_forbidden, null)).getText().toString());

        tap(keyRow(rv, R.id.tv_key_delete, null));
        click(R.id.btn_submit);
        // Deleting goes through the submit dialog; the server record must be gone and the list
        // empty.
        awaitToast("删除成功");
        assertNull(blueKey());
        TestApp.runUntil(() -> rv.getChildCount() == 0);
    }

    @Test
    public void bluetoothKeyDetailOpeningRecordsAndShare() throws Exception {
        synchronized (mServer) {
            // Seeds one key for the owner with five uses, one of them used, plus a message tied to
            // it by blueKeyId, which becomes the single opening record.
            JsonObject k = new Gson().fromJson("{blueKeyId:" + (1_400_200L + sNo) + ",lockId:" + mLockId
                    + ",lockUserId:" + mServer.lockUser(mLockId, mPhone).get("lockUserId") + ",keyName:'访客',times:5,"
                    + "usedTimes:1,limited:1,useScope:1,sTime:1797000000000,eTime:1798000000000,forbidden:0,path:'pages/key/key'}",
                    JsonObject.class);
            mServer.blueKeys.put(k.get("blueKeyId").getAsLong(), k);
            mServer.addMessage(mLockId, 1, 1, "蓝牙钥匙开门", "访客").add("blueKeyId", k.get("blueKeyId"));
        }
        BlueKeyActivity keys = openBlueKeys();
        RecyclerView rv = keys.findViewById(R.id.rv_bluekey);
        tap(keyRow(rv, R.id.rl_key_click, "访客"));
        BlueKeyDetailActivity detail = await(BlueKeyDetailActivity.class);
        TextView name = detail.findViewById(R.id.txv_key_name);
        TestApp.runUntil(() -> "蓝牙钥匙名：访客".equals(name.getText().toString()));
        // The used count shown comes from the seeded usedTimes of 1.
        assertEquals("已用次数：1", ((TextView) detail.findViewById(R.id.txv_key_already_count)).getText().toString());
        assertFalse("loading left on the key's detail", HomeTest.loading());
        tap(detail.findViewById(R.id.fl_back));

        await(BlueKeyActivity.class);
        tap(keyRow(rv, R.id.tv_key_recored, null));
        BlueOpenDoorRecordActivity records = await(BlueOpenDoorRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_record);
        TestApp.runUntil(() -> list.getChildCount() == 1);
        assertEquals("访客", ((TextView) list.getChildAt(0).findViewById(R.id.tv_key_name)).getText().toString());
        // Only the date part is compared, against today's date from the device clock in
        // yyyy-MM-dd.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_open_time)).getText().toString().startsWith(today));
        tap(records.findViewById(R.id.fl_back));

        // the share goes to WeChat, which is not installed: the screen stays as it is
        await(BlueKeyActivity.class);
        tap(keyRow(rv, R.id.tv_key_share, null));
        // After a short run the key list must still be the top activity.
        TestApp.run(300);
        assertTrue(TestApp.topActivity() instanceof BlueKeyActivity);
    }
}
