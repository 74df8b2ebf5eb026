/*
 * Exercises LockControlActivity, reached by clicking the lock's banner page on the home screen. It
 * runs against a StandInServer, a StandInLock placed on StandInRadio when Bluetooth should be in
 * range, and a StandInCameras device when mWithCamera is set before openLock. openLock seeds a new
 * account per call, logs in through LaunchTest and returns the activity once its title shows the
 * lock name. Tests then click views and poll for toasts, dialogs, reflected fields or server
 * messages. tearDown resets screens, clears radio, cameras and server, and idles the main looper 2
 * s so dropped links report back before the next test.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sylato.PhotoGridActivity;
import cn.sylato.bean.MyCamera;
import cn.sylato.fragment.CameraGlViewFragment;
import cn.sylato.widget.dialog.VideoFailDialog;

import com.google.gson.JsonObject;
import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.bean.RespondBean.LockDtoBean;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.BlueKeyActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.DeviceCallActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.PwdManagerActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.TemporaryPwdActivity;
import com.quaremex.smartlock.widget.dialog.EditProjectDialog;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.ubia.IOTC.StandInCameras;
import com.zyyoona7.wheel.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The lock screen, from the home screen's lock page, against the stand-in server, lock and camera. */
@RunWith(RobolectricTestRunner.class)
public class LockControlTest {
    /**
     * Every test's lock and its StandInLock use this address.
     */
    private static final String MAC = "C0:11:22:33:44:55";
    /**
     * Static, so it keeps counting across the class's tests. The first openLock uses
     * "13900000100", the next "13900000101".
     */
    private static int sPhone = 100;

    private StandInServer mServer;
    private JsonObject mLock;
    private StandInLock mBle;
    /**
     * Must be set before openLock, which places a camera only when it is true.
     */
    private boolean mWithCamera;
    private StandInCameras.Device mCamera;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
    }

    @After
    public void tearDown() {
        TestApp.reset();
        StandInRadio.clear();
        StandInCameras.clear();
        mServer.clear();
        // the dropped links report to BleManager (static state) before the next test
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Seeds an account owning a lock of the kinds (fields as given), logs in and opens the lock's home page. */
    private LockControlActivity openLock(String kinds, boolean bleNear, Object... fields) throws Exception {
        // Appending a three-digit counter to eight digits gives an eleven-digit phone.
        String phone = "13900000" + (sPhone++);
        mServer.addAccount(phone, StandInServer.md5("abc123"), "王五");
        synchronized (mServer) {
            mLock = mServer.addLock(phone, kinds, MAC, "1.0.30");
            // fields alternate name and value. A Number is stored as a number and anything else is
            // cast to String. An odd count throws.
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] instanceof Number) mLock.addProperty((String) fields[i], (Number) fields[i + 1]);
                else mLock.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        // The camera's UID is "UID" followed by the lock id, so lock 5 would get "UID5".
        if (mWithCamera) mCamera = StandInCameras.place("UID" + mLock.get("lockId").getAsLong(), "admin");
        // The StandInLock is bound to the server's lock id with "123456". That value is what later
        // tests type as the correct password.
        mBle = new StandInLock(MAC).bindTo(mLock.get("lockId").getAsLong(), "123456").addUser(2, 3);
        // Without this the lock is out of radio range, and the app must use the server.
        if (bleNear) StandInRadio.place(mBle);
        LaunchTest.startToAccountScreen();
        LaunchTest.login(phone, "abc123");
        // clickPage is retried until a banner page with the lock's name exists and its click is
        // handled.
        TestApp.runUntil(() -> clickPage(name()));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof LockControlActivity);
        LockControlActivity a = (LockControlActivity) TestApp.topActivity();
        // The title is filled after the screen opens, so the returned activity already shows the
        // lock's data.
        TestApp.runUntil(() -> text(a, R.id.tv_title).equals(name()));
        return a;
    }

    private String name() {
        return mLock.get("name").getAsString();
    }

    private static boolean clickPage(String name) {
        for (View root : TestApp.windowViews()) {
            // Searches only touchable views, and in each of those the banner name view below it.
            for (View v : root.getTouchables()) {
                TextView t = v.findViewById(R.id.txv_banner_name);
                // performClick returns true only when a click listener ran, which is what ends the
                // retry in openLock.
                if (t != null && name.contentEquals(t.getText())) return v.performClick();
            }
        }
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(int id) {
        return ((TextView) TestApp.findInWindows(id)).getText().toString();
    }

    /** Clicks once the user sees the view, then lets the looper run (butterknife's debounce is reset by a posted runnable). */
    private static void click(View v) throws InterruptedException {
        // Waits for isShown, since views often turn visible only after a reply.
        TestApp.runUntil(v::isShown);
        assertTrue(v.performClick());
        // 60 ms of looper time lets butterknife's posted re-enable run before the next click.
        TestApp.run(60);
    }

    private static void waitToast(String text) throws InterruptedException {
        TestApp.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitBleConnected(LockControlActivity a) throws InterruptedException {
        // The screen's private Bluetooth icon resource is read by reflection. The connected icon
        // means the link is up.
        TestApp.runUntil(() -> ReflectionHelpers.<Integer>getField(a, "mBleDrawbleResId") == R.drawable.ic_ble_connected);
    }

    private int messages(String content) {
        synchronized (mServer) {
            int n = 0;
            for (JsonObject m : mServer.messages.values()) {
                // Counts messages of this lock whose content ends with the text, since the server
                // may put the user's name in front.
                if (m.get("lockId").getAsLong() == mLock.get("lockId").getAsLong() && m.get("content").getAsString().endsWith(content)) n++;
            }
            return n;
        }
    }

    @Test
    public void lockScreenShowsStatusAndConnectsOverBle() throws Exception {
        LockControlActivity a = openLock("010B", true, "electricity", 45);
        // The server's electricity 45 is shown as "45%".
        assertEquals("45%", text(a, R.id.tv_battery));
        assertEquals("在线", text(a, R.id.tv_online));
        // chips of the model's switches (sent with the server's system configuration)
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_locked).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_insurance).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_shut_door).getVisibility());
        // connect -> verify -> user sync; the lock's super admin has no keypad password yet
        waitBleConnected(a);
        // After user sync the lock keeps only user 1. The user added in openLock has been removed.
        TestApp.runUntil(() -> mBle.users().keySet().equals(Collections.singleton(1)));
        View confirm = TestApp.runUntilView(R.id.btn_confirm);
        // With no keypad password for the super admin, the screen offers to set one.
        assertEquals("暂未设置开锁密码，前往设置？", ((TextView) TestApp.findInWindows(R.id.tv_hint)).getText().toString());
        click(confirm);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof PwdManagerActivity);
        // back on the lock screen, its status is polled again
        TestApp.topActivity().onBackPressed();
        TestApp.runUntil(() -> TestApp.topActivity() == a);
        synchronized (mServer) {
            // Changing the server's value proves the screen polls its status again after
            // returning.
            mLock.addProperty("electricity", 30);
        }
        TestApp.runUntil(() -> text(a, R.id.tv_battery).equals("30%"));
    }

    /** With the Bluetooth link up, opening and locking go to the lock, even where the server could. */
    @Test
    public void opensAndLocksOverBluetooth() throws Exception {
        mWithCamera = true;
        LockControlActivity a = openLock("010D", true, "hasGateway", 1, "remoteOpen", 1);
        waitBleConnected(a);
        click(a.findViewById(R.id.iv_have_close_key));
        waitToast("开门成功");
        // The lock counts one open, so the command went over Bluetooth.
        assertEquals(1, mBle.openCount());
        click(a.findViewById(R.id.iv_have_close_close));
        waitToast("上锁成功");
        // No remote-close message appears on the server, so locking also went to the lock.
        assertEquals(0, messages("远程关门"));
    }

    @Test
    public void lockRefusingToOpenShowsFailure() throws Exception {
        LockControlActivity a = openLock("010B", true);
        waitBleConnected(a);
        // The lock answers commands with a failure until cleared.
        mBle.failCommand(0x80);
        click(a.findViewById(R.id.iv_key));
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof EditProjectDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开门失败\n请靠近门锁后重试或打开远程开锁功能",
                ((EditProjectDialog) ShadowDialog.getLatestDialog()).getTitle());
        // A failed command never counts as an open.
        assertEquals(0, mBle.openCount());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        mBle.clearFailures();
        // With the failure cleared and a setting changed, the next open is refused with a toast
        // before the lock opens.
        mBle.setSetting(0x15, 1);
        click(a.findViewById(R.id.iv_key));
        waitToast("电子反锁已打开，请先解除！");
        assertEquals(0, mBle.openCount());
    }

    /** No Bluetooth link: the user picks the remote channel and types the password; the server opens, then closes. */
    @Test
    public void opensAndClosesRemotelyThroughTheServer() throws Exception {
        mWithCamera = true;
        LockControlActivity a = openLock("010D", false, "hasGateway", 1, "remoteOpen", 1);
        click(a.findViewById(R.id.iv_have_close_key));
        // Without a Bluetooth link, the open button offers the remote channel.
        click(TestApp.runUntilView(R.id.ll_remote_open));
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof EditProjectDialog);
        EditProjectDialog d = (EditProjectDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_content)).setText("654321");
        click(d.findViewById(R.id.btn_submit));
        waitToast("密码错误");
        // A wrong password gives a toast and leaves no remote-open message on the server.
        assertEquals(0, messages("远程开门"));

        click(a.findViewById(R.id.iv_have_close_key));
        click(TestApp.runUntilView(R.id.ll_remote_open));
        // Waits for a new dialog instance, not the closed one from the first try.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != d);
        EditProjectDialog d2 = (EditProjectDialog) ShadowDialog.getLatestDialog();
        ((EditText) d2.findViewById(R.id.et_content)).setText("123456");
        click(d2.findViewById(R.id.btn_submit));
        waitToast("远程开门成功");
        // The accepted password makes the server record one remote open.
        assertEquals(1, messages("远程开门"));

        click(a.findViewById(R.id.iv_have_close_close));
        waitToast("上锁成功");
        // Locking also goes through the server, recorded as one remote close.
        assertEquals(1, messages("远程关门"));
    }

    /** The 4.0 camera: the server readies the lock's camera (connectState, openCamera, cameraState), then the video shows. */
    @Test
    public void liveVideoShowsFramesRecordsAndOpensPhotos() throws Exception {
        // External storage must be mounted for the recording to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mWithCamera = true;
        LockControlActivity a = openLock("010D", false, "hasGateway", 1, "hardwareRevision", "4.0");
        click(a.findViewById(R.id.iv_lock_video));
        TestApp.runUntil(() -> a.findViewById(R.id.fl_lock_video).getVisibility() == View.VISIBLE);
        synchronized (mServer) {
            // Opening the video sets the lock's camera field on the server to 1.
            assertEquals(1, mLock.get("camera").getAsInt());
        }
        CameraGlViewFragment f = ReflectionHelpers.getField(a, "mLockVideoFragment");
        // The fragment's black background hides once frames arrive.
        TestApp.runUntil(() -> ReflectionHelpers.<View>getField(f, "ivBlackBg").getVisibility() == View.GONE);
        assertTrue(mCamera.liveView);
        click(a.findViewById(R.id.ll_lock_video_sp));
        assertEquals("结束录像", text(a, R.id.txv_video));
        // 3.5 s of recording before stopping, so the record file is not empty.
        TestApp.run(3500);
        click(a.findViewById(R.id.ll_lock_video_sp));
        assertEquals("录像", text(a, R.id.txv_video));
        String record = ReflectionHelpers.<MyCamera>getField(f, "mMyCamera").getRecordFilePath();
        assertTrue(new File(record).length() > 0);

        click(a.findViewById(R.id.ll_hang_up));
        // Hanging up hides the video area, and the photos entry shows.
        assertEquals(View.GONE, a.findViewById(R.id.rl_lock_video).getVisibility());
        // the photos, with no live video: the recording is in the camera's gallery
        assertTrue(a.findViewById(R.id.iv_photo).isShown());
        click(a.findViewById(R.id.iv_photo));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof PhotoGridActivity);
        RecyclerView grid = TestApp.topActivity().findViewById(R.id.rv_photo_grid);
        // The gallery holds exactly the one recording.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** Video needs remote viewing switched on and the lock online; a lock that does not answer within 30 s fails. */
    @Test
    public void videoRulesAndConnectTimeout() throws Exception {
        mWithCamera = true;
        // Remote video is switched off and the lock is offline to start.
        LockControlActivity a = openLock("010D", false, "hasGateway", 1, "hardwareRevision", "4.0", "receiveVideo", 0, "online", 0);
        click(a.findViewById(R.id.iv_lock_video));
        // The first refusal is a popup, as remote video is off.
        TestApp.runUntilView(R.id.tv_hint);
        assertEquals("远程查看视频功能已关闭，\n请开启该功能后查看!", text(R.id.tv_hint));
        click(TestApp.findInWindows(R.id.btn_confirm));
        synchronized (mServer) {
            mLock.addProperty("receiveVideo", 1);
        }
        // The screen's reflected lock data must pick up the server change before the next click.
        TestApp.runUntil(() -> ReflectionHelpers.<LockDtoBean>getField(a, "mLockDtoBean").getReceiveVideo() == 1);
        click(a.findViewById(R.id.iv_lock_video));
        // With video on but the lock offline, a toast refuses.
        waitToast("设备不在线,请检查网络连接");
        synchronized (mServer) {
            mLock.addProperty("online", 1);
        }
        TestApp.runUntil(() -> "在线".equals(text(a, R.id.tv_online)));

        click(a.findViewById(R.id.iv_lock_video));
        assertEquals("正在连接门锁", text(a, R.id.txv_pb_content));
        // 31 s of looper time passes the 30 s connect limit with no camera answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        VideoFailDialog d = (VideoFailDialog) ShadowDialog.getLatestDialog();
        assertEquals("视频连接失败,请检查网络连接", ((TextView) d.findViewById(R.id.content_one)).getText().toString());
        click(d.findViewById(R.id.txv_ok));
        // Acknowledging the failure dialog closes the lock screen.
        assertTrue(a.isFinishing());
    }

    /** The share popup leads to the temporary password (made from the admin password) and to the Bluetooth keys. */
    @Test
    public void sharePopupMakesATemporaryPasswordAndOpensBlueKeys() throws Exception {
        LockControlActivity a = openLock("010B", false);
        assertEquals("蓝牙钥匙", text(a, R.id.txv_share_key));
        click(a.findViewById(R.id.iv_lock_pwd));
        click(TestApp.runUntilView(R.id.ll_pwd));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof TemporaryPwdActivity);
        TemporaryPwdActivity t = (TemporaryPwdActivity) TestApp.topActivity();
        EditText pwd = t.findViewById(R.id.et_admin_pwd);
        // Five digits are refused locally with a toast, without a reply to wait for.
        pwd.setText("12345");
        click(t.findViewById(R.id.btn_generate_pwd));
        assertEquals("密码最少6位数", ShadowToast.getTextOfLatestToast());
        pwd.setText("111111");
        click(t.findViewById(R.id.btn_generate_pwd));
        // A six-digit password not matching the lock's gives a toast after the reply.
        waitToast("密码错误");
        click(t.findViewById(R.id.btn_copy));
        // Copy before any temporary password exists only shows a toast.
        assertEquals("请先生成临时密码", ShadowToast.getTextOfLatestToast());

        pwd.setText("123456");
        ((WheelView) t.findViewById(R.id.wv_use_time)).setSelectedItemPosition(0);
        click(t.findViewById(R.id.btn_generate_pwd));
        // A temporary password is eight digits.
        TestApp.runUntil(() -> text(t, R.id.tv_pwd).matches("[0-9]{8}"));
        String temp = text(t, R.id.tv_pwd);
        synchronized (mServer) {
            JsonObject made = mLock.getAsJsonArray("tempPwds").get(0).getAsJsonObject();
            assertEquals(temp, made.get("tempPwd").getAsString());
            // eTime is milliseconds. With ten minutes of validity less the few seconds elapsed,
            // integer division gives 9 or 10.
            long minutes = (made.get("eTime").getAsLong() - System.currentTimeMillis()) / 60000;
            assertTrue(minutes >= 9 && minutes <= 10);
        }
        click(t.findViewById(R.id.btn_copy));
        ClipboardManager cm = (ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(temp, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(t.findViewById(R.id.btn_share).performClick());
        // Share starts a chooser. The intent to send sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TestApp.run(60);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(temp));

        // Back from the temporary password screen returns to the same lock screen.
        click(t.findViewById(R.id.fl_back));
        TestApp.runUntil(() -> TestApp.topActivity() == a);
        click(a.findViewById(R.id.iv_lock_pwd));
        click(TestApp.runUntilView(R.id.ll_ble_key));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof BlueKeyActivity);
        // The Bluetooth key screen receives the lock's name.
        assertEquals(name(), TestApp.topActivity().getIntent().getStringExtra(BlueKeyActivity.LOCK_NAME));
    }

    /** A doorbell push: the call rings with the snapshot; "view" opens the lock screen's live video. */
    @Test
    public void doorbellCallOpensTheLiveLockScreen() throws Exception {
        mWithCamera = true;
        openLock("010D", false, "hasGateway", 1);
        // A 32×24 PNG served as the doorbell's snapshot file.
        Bitmap shot = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        synchronized (mServer) {
            mServer.files.put("bell_1.png", png.toByteArray());
        }
        Intent push = new Intent(RuntimeEnvironment.getApplication(), DeviceCallActivity.class);
        // The push carries the lock id as a string, the media file name and which interface made
        // the call.
        push.putExtra(DeviceCallActivity.LOCK_ID, mLock.get("lockId").getAsString());
        push.putExtra(DeviceCallActivity.LOCK_MEDIA, "bell_1.png");
        push.putExtra(DeviceCallActivity.LOCK_INTERFACE_CALL, DeviceCallActivity.LOCK_INTERFACE_ELSE);
        DeviceCallActivity call = TestApp.launch(DeviceCallActivity.class, push);
        assertEquals(name() + " 正在呼叫...", text(call, R.id.camera_name_tv));
        ImageView media = call.findViewById(R.id.iv_media);
        // The snapshot is downloaded and shown asynchronously.
        TestApp.runUntil(() -> media.getDrawable() != null);

        // Bluetooth is turned on before "view" is pressed.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(call.findViewById(R.id.seeLV));
        assertTrue(call.isFinishing());
        // "View" finishes the call screen and opens a new lock screen.
        TestApp.runUntil(() -> TestApp.topActivity() instanceof LockControlActivity && TestApp.topActivity() != call);
        LockControlActivity a = (LockControlActivity) TestApp.topActivity();
        // That lock screen shows its live video area.
        TestApp.runUntil(() -> a.findViewById(R.id.fl_lock_video).getVisibility() == View.VISIBLE);
        // back leaves the call's lock screen for home
        click(a.findViewById(R.id.fl_back));
        // Back from this lock screen goes to the home screen.
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);
    }
}
