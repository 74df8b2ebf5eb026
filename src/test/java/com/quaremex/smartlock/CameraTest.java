/*
 * Drives the lock screen's camera fragment under Robolectric with native graphics. Each setUp adds
 * a fresh account and a lock with a gateway to the TestApp server, logs in, fetches the lock's
 * info through the app's own network layer, and builds the launch intent from that reply. A test
 * then places a StandInCameras device under the lock's camera UID, opens the screen, and follows
 * the camera statuses that EventBus delivers to onStatus. One test checks the live frames and a
 * photo saved to external storage and recorded by the Gallery provider. The other checks the
 * connect-fail popup whose button closes the screen.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pro.EvenBusCameraStatus;
import com.quaremex.smartlock.bean.RequestBean.ReqGetUserLockInfoBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspGetUserLockInfoBean;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.ralnolor.common.utils.HexUtil;
import com.ubia.IOTC.StandInCameras;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sylato.fragment.CameraGlViewFragment;
import cn.sylato.widget.BoGLView;

/** The lock's camera in CameraGlViewFragment, hosted by the lock screen, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    /**
     * Counts up across tests so each setUp registers a new phone number, e.g. the first test gets
     * 13700000001 and the second 13700000002.
     */
    private static int sPhone;

    /**
     * Camera status codes in arrival order, added by onStatus; copy-on-write so the polling
     * lambdas can read it while statuses are added.
     */
    private final List<Integer> mStatuses = new CopyOnWriteArrayList<>();
    /**
     * The lock's camera UID as text: the server record holds it hex-encoded and setUp decodes its
     * bytes.
     */
    private String mUid;
    private LockControlActivity mScreen;
    /**
     * Built once in setUp and launched by openScreen.
     */
    private Intent mLaunch;

    @Before
    public void setUp() throws Exception {
        StandInServer server = TestApp.server();
        String phone = "1370000" + String.format("%04d", ++sPhone);
        server.addAccount(phone, StandInServer.md5("abc123"), "赵六");
        // Returns the server's own record of the lock, so edits to it change what the server
        // answers.
        JsonObject lock = server.addLock(phone, "010D", "C4:7C:8D:6A:30:01", "010000000003");
        // The record is edited while holding the server's monitor, so the edits do not interleave
        // with other code that locks the server.
        synchronized (server) {
            lock.addProperty("hasGateway", 1);
            // The battery level 64 is what the video test waits to see as "64%" before tapping.
            lock.addProperty("electricity", 64);
            // Read under the same lock, so the UID comes from the same record state as the edits.
            mUid = new String(HexUtil.hexStr2Bytes(lock.get("cameraUid").getAsString()));
        }
        // The snapshot is read back from external storage, so the shadow must report it as
        // mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LaunchTest.startToAccountScreen();
        LaunchTest.login(phone, "abc123");
        // Registered before the screen opens so the very first status reaches onStatus; tearDown
        // unregisters.
        EventBus.getDefault().register(this);
        // the lock screen opened with the lock's data, as the home screen opens it for a camera lock
        ReqGetUserLockInfoBean req = new ReqGetUserLockInfoBean();
        req.setLockId(lock.get("lockId").getAsLong());
        List<RspGetUserLockInfoBean> info = new CopyOnWriteArrayList<>();
        // Only success records a reply; on fail or backFail the list stays empty and the wait
        // below keeps polling.
        NetManager.doHttpPostRequest(Network.api().getUserLockInfo(req), new NetCallBack<RspGetUserLockInfoBean>() {
            @Override
            public void success(RspGetUserLockInfoBean bean) {
                info.add(bean);
            }

            @Override
            public void fail(Throwable throwable) {
            }

            @Override
            public void backFail(RspBean rspBean, String msg) {
            }
        });
        // Pumps the app until the callback has delivered the bean.
        TestApp.runUntil(() -> !info.isEmpty());
        RspGetUserLockInfoBean bean = info.get(0);
        // Fills the extras the lock screen reads, from the fetched bean plus the MAC passed to
        // addLock.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockControlActivity.class);
        intent.putExtra("LOCK_ID", bean.getLockId());
        intent.putExtra("BLE_MAC_ADDRESS", "C4:7C:8D:6A:30:01");
        intent.putExtra("FIRMWARE_REVISION", bean.getLockDto().getFirmwareRevision());
        intent.putExtra("LOCK_PIC", bean.getPicture());
        intent.putExtra("BUNDLE_KINDS", bean.getKinds());
        intent.putExtra("BUNDLE_LOCK_USER_ID", bean.getLockUserId());
        intent.putExtra("BUNDLE_LOCK_DTO", bean.getLockDto());
        intent.putExtra("BUNDLE_LOCK_HAVE_GATEWAY", bean.getHaveGateway());
        intent.putExtra("CAMERA_UID", bean.getLockDto().getCameraUid());
        intent.putExtra("UID_PWD", bean.getLockDto().getUidPwd());
        intent.putExtra("FROM_INTERFACE", "FROM_MAIN");
        mLaunch = intent;
    }

    @After
    public void tearDown() {
        // Unregisters so this instance stops collecting statuses once its test ends.
        EventBus.getDefault().unregister(this);
        StandInCameras.clear();
        TestApp.reset();
    }

    /** The phone's media store, which takes the gallery entry of a snapshot. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; each inserted row is copied so
         * later changes to the caller's ContentValues do not alter it.
         */
        static final List<ContentValues> sRows = new CopyOnWriteArrayList<>();

        @Override
        public boolean onCreate() {
            // Runs when Robolectric sets up the provider, so each setup starts with no rows.
            sRows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            sRows.add(new ContentValues(values));
            // The new id is the row's 1-based position, e.g. the first insert gets id 1 appended
            // to the given URI.
            return ContentUris.withAppendedId(uri, sRows.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one changed row without storing anything; query, delete and getType below
            // likewise answer with fixed values.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    @Subscribe
    public void onStatus(EvenBusCameraStatus status) {
        mStatuses.add(status.cameraStatus);
    }

    private CameraGlViewFragment openScreen() throws InterruptedException {
        // Launches the lock screen with the prepared intent and waits until its video container
        // holds a fragment.
        mScreen = TestApp.launch(LockControlActivity.class, mLaunch);
        // A one-element array lets the polling lambda hand out the fragment it found.
        Fragment[] f = new Fragment[1];
        TestApp.runUntil(() -> (f[0] = mScreen.getSupportFragmentManager().findFragmentById(R.id.fl_lock_video)) != null);
        return (CameraGlViewFragment) f[0];
    }

    /** The button of a popup window over the screen (layout_cameraconnect_fail_dialog). */
    private static View popupButton() {
        // Windows of type TYPE_BASE_APPLICATION are activity windows, so a match must come from a
        // popup or dialog that shows a submit button.
        for (View root : TestApp.windowViews()) {
            View b = root.findViewById(R.id.btn_submit);
            if (b != null && b.isShown() && ((WindowManager.LayoutParams) root.getLayoutParams()).type
                    != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) return b;
        }
        // Null while no such popup is shown, which keeps the caller's wait going.
        return null;
    }

    /** Connects (1, 9), the video button shows the frames, the photo button saves a JPEG into the gallery. */
    @Test
    public void liveViewShowsFramesAndSavesSnapshot() throws Exception {
        // The returned device records whether live view was started, checked after the frames
        // appear.
        StandInCameras.Device camera = StandInCameras.place(mUid, "admin");
        CameraGlViewFragment fragment = openScreen();
        // Waits for status 9, then requires that 1 was the first status posted.
        TestApp.runUntil(() -> mStatuses.contains(9));
        assertEquals(1, (int) mStatuses.get(0));
        // the user taps the video button once the lock's state is on screen
        TextView battery = mScreen.findViewById(R.id.tv_battery);
        // The battery text comes from the lock state, so the tap below happens only after that
        // state has loaded.
        TestApp.runUntil(() -> "64%".equals(battery.getText().toString()));

        View video = mScreen.findViewById(R.id.iv_lock_video);
        TestApp.runUntil(video::isShown);
        video.performClick();
        BoGLView monitor = fragment.getView().findViewById(cn.sylato.R.id.monitorLayout);
        // Frames count as shown once the GL view holds a bitmap and the black cover is gone.
        TestApp.runUntil(() -> monitor.getBitmap() != null
                && fragment.getView().findViewById(cn.sylato.R.id.iv_black).getVisibility() == View.GONE);
        assertTrue(camera.liveView);
        assertEquals(640, monitor.getBitmap().getWidth());

        // The provider is installed just before the photo, so the only row it can hold is the
        // snapshot's.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        View photo = mScreen.findViewById(R.id.ll_lock_photo);
        TestApp.runUntil(photo::isClickable);
        photo.performClick();
        TestApp.runUntil(() -> "拍照成功".equals(ShadowToast.getTextOfLatestToast()));
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Only JPEG files with the snapshot prefix count, and exactly one must exist.
        File[] shots = dir.listFiles((d, name) -> name.startsWith("UBell_IMG_") && name.endsWith(".jpg"));
        assertEquals(1, shots.length);
        byte[] jpeg = Files.readAllBytes(shots[0].toPath());
        // The saved file must decode to the same 640-pixel width as the live frame.
        assertEquals(640, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // The gallery row's DATA column must hold the saved file's path.
        assertEquals(shots[0].getPath(), Gallery.sRows.get(0).getAsString(MediaStore.Images.ImageColumns.DATA));
    }

    /** The lock screen answers the second failing status (1 connecting, then 5) with its connect-fail popup. */
    @Test
    public void wrongPasswordShowsTheConnectFailPopup() throws Exception {
        // Same UID as the video test but "not-admin" in place of "admin".
        StandInCameras.place(mUid, "not-admin");
        openScreen();
        View[] button = new View[1];
        TestApp.runUntil(() -> (button[0] = popupButton()) != null);
        // By the time the popup shows, status 5 must have been posted.
        assertTrue(mStatuses.contains(5));
        assertEquals(View.GONE, mScreen.findViewById(R.id.rl_lock_video).getVisibility());
        button[0].performClick();
        // Tapping the popup's button must finish the lock screen.
        TestApp.runUntil(mScreen::isFinishing);
    }
}
