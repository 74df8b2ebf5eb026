/*
 * Drives the logged-in home screen under Robolectric against a StandInServer. Each test seeds
 * accounts, locks, gateways, messages or notifications while holding the server's monitor, then
 * logs in through LaunchTest's helpers. It clicks views found in the newest window and polls with
 * TestApp.runUntil until the expected screen, text or server state appears. The static helpers are
 * package-visible so other tests in the package can reuse them, and they act only on what TestApp
 * reports as its windows and top activity. tearDown resets TestApp and then clears the server, so
 * the next test starts with no screens and an empty server.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;
import com.quaremex.smartlock.mvp.activity.view.DeviceActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AddGesturePwdActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.BackstageSetActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.ShoppingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.SysSetActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UseHelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.VideoHelpActivity;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.device.addDevice.ChoiceAddDeiceActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.GateWayControlActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.home.AddHomeActivity;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.quaremex.smartlock.utils.FileUtils;
import com.quaremex.smartlock.utils.SaveUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** The home screen: user, homes, device pages, message marquee, invitations, back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Phone of the first test's account. accountWithLock turns its last two digits into the lock's
     * MAC suffix, giving "AA:BB:CC:DD:EE:01".
     */
    static final String PHONE = "13900000001";
    /**
     * Taken from TestApp before each test. Code here holds its monitor whenever it reads or edits
     * the server's public maps.
     */
    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Delegates to the static end so other tests can tear down the same way.
        end(mServer);
    }

    /** Ends the test's screens (their requests in flight come back first), then the server forgets. */
    static void end(StandInServer server) throws InterruptedException {
        TestApp.reset();
        server.clear();
    }

    /** A new account (its own phone) with a lock. */
    static JsonObject accountWithLock(StandInServer server, String phone) {
        // The server stores only the MD5 of the password. Logins therefore type the plain "abc123"
        // and the app must hash it to match.
        server.addAccount(phone, StandInServer.md5("abc123"), "王五");
        // substring(9) keeps the phone's last two characters, so "13900000002" gets the MAC
        // "AA:BB:CC:DD:EE:02". Each account built here gets a distinct lock address.
        return server.addLock(phone, "010B", "AA:BB:CC:DD:EE:" + phone.substring(9), "1.0.0");
    }

    /** From the start, logged in on the home screen. */
    static void loginHome(String phone) throws InterruptedException {
        LaunchTest.startToAccountScreen();
        LaunchTest.login(phone, "abc123");
        // Blocks until SaveUtil holds a home id other than -1. Callers then start with the home
        // list already loaded, not just the home activity on top.
        TestApp.runUntil(() -> SaveUtil.loadHomeId() != -1);
    }

    /**
     * Returns the id of the first home, in map iteration order, whose owner is the phone. A
     * missing home fails the test with an AssertionError rather than returning a value.
     */
    static long homeId(StandInServer server, String phone) {
        // The app's replies read the same maps, so the scan holds the server's monitor.
        synchronized (server) {
            for (JsonObject h : server.homes.values()) {
                if (phone.equals(h.get("owner").getAsString())) return h.get("homeId").getAsLong();
            }
        }
        throw new AssertionError("no home");
    }

    /** The view in the newest window that shows it (a popup before the screen under it). */
    static View find(int id) {
        List<View> roots = TestApp.windowViews();
        // Walks the window roots from last to first, so a popup added after the activity wins over
        // a view with the same id underneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            // isShown requires the view and all its ancestors to be visible. An id that exists
            // only in a hidden layout is skipped, and null means no window shows it yet.
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    static void click(int id) throws InterruptedException {
        // Waits for the view and then looks it up again. The tap always goes to the view found
        // after the looper has run.
        TestApp.runUntil(() -> find(id) != null);
        tap(find(id));
    }

    /** A tap, as a user's: far apart from the last one (butterknife's debounce has let go). */
    static void tap(View v) {
        // butterknife's DebouncingOnClickListener ignores clicks while its static enabled flag is
        // false. Forcing it back to true lets back-to-back taps in one test each reach their
        // listeners.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }

    static TextView text(int id) {
        // A null from find passes the cast, so callers polling with text(id) must tolerate null or
        // wait for the view first.
        return (TextView) find(id);
    }

    /** The view under root whose text holds the given text. */
    static View withText(View root, String text) {
        // Depth-first, parent before children, matching by substring. "开门记录4" therefore matches a
        // row whose text only starts with it.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Returns the first match in child order and does not check visibility. Callers
                // that care test isShown themselves.
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Runs until a window shows the text, and returns its view (newest window first). */
    static View runUntilText(String text) throws InterruptedException {
        // A one-element array lets the polling lambda hand its match back, since the lambda can
        // only capture effectively final locals.
        View[] found = new View[1];
        TestApp.runUntil(() -> {
            List<View> roots = TestApp.windowViews();
            for (int i = roots.size() - 1; i >= 0; i--) {
                // The assignment happens inside the test, so found[0] holds the candidate of the
                // root just examined. The poll ends true only when that candidate is shown.
                if ((found[0] = withText(roots.get(i), text)) != null && found[0].isShown()) return true;
            }
            return false;
        });
        return found[0];
    }

    /** Whether a window still shows the loading popup. */
    static boolean loading() {
        // Checks every window regardless of order; any shown view containing the loading text
        // counts.
        for (View root : TestApp.windowViews()) {
            View v = withText(root, "加载中…");
            if (v != null && v.isShown()) return true;
        }
        return false;
    }

    /** The banner page named name (its item view, the one that takes the click). */
    private static View bannerPage(String name) {
        // The banner widget's first child is taken as its ViewPager. A ViewPager only keeps the
        // pages near its current item as children, so a page can be absent until the pager is
        // moved near it.
        ViewPager pager = (ViewPager) ((ViewGroup) TestApp.topActivity().findViewById(R.id.banner_normal)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (withText(pager.getChildAt(i), name) != null) return pager.getChildAt(i);
        }
        return null;
    }

    private static void openPage(String name, Class<?> screen) throws InterruptedException {
        MainActivity2 home = (MainActivity2) TestApp.topActivity();
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_normal)).getChildAt(0);
        // Steps the current item from 0 upward until the named page is among the pager's children
        // or every adapter position has been tried. With five pages and the target at 4, the loop
        // stops once position 3 or 4 brings it in.
        for (int i = 0; bannerPage(name) == null && i < pager.getAdapter().getCount(); i++) pager.setCurrentItem(i);
        // The page may appear only after the next layout pass, so the loop's result is confirmed
        // by polling.
        TestApp.runUntil(() -> bannerPage(name) != null);
        // Clicks the page's item view directly, since that view carries the click listener.
        bannerPage(name).performClick();
        TestApp.runUntil(() -> screen.isInstance(TestApp.topActivity()));
    }

    @Test
    public void homeShowsUserDevicesAndMessagesAndOpensTheirScreens() throws Exception {
        // Seeds the account, a lock, and the account's default home on the server.
        JsonObject lock = accountWithLock(mServer, PHONE);
        long lockId = lock.get("lockId").getAsLong();
        synchronized (mServer) {
            JsonObject gateway = new JsonObject();
            // The gateway belongs to the account's home and is online. Setting gatewayId on the
            // lock links the lock to it, so the gateway screen can list the lock.
            gateway.addProperty("gatewayId", 9001L);
            gateway.addProperty("sn", "GW00000000009001");
            gateway.addProperty("name", "客厅网关");
            gateway.addProperty("picture", "gateway.png");
            gateway.addProperty("homeId", homeId(mServer, PHONE));
            gateway.addProperty("owner", PHONE);
            gateway.addProperty("online", 1);
            mServer.gateways.put(9001L, gateway);
            lock.addProperty("gatewayId", 9001L);
            // Four messages, numbered 1 to 4 in the order they are added.
            for (int i = 1; i <= 4; i++) mServer.addMessage(lockId, 1, 1, "开门记录" + i, "王五");
        }
        loginHome(PHONE);
        // The user label is the account name followed by a comma. The title is the name of the
        // home the server created with the account.
        TestApp.runUntil(() -> text(R.id.txv_username).getText().toString().equals("王五,")
                && text(R.id.txt_title).getText().toString().equals("我的家"));
        // The marquee holds three entries although four messages exist.
        TestApp.runUntil(() -> ((ViewGroup) find(R.id.marqueeView)).getChildCount() == 3);
        // Its first entry is the last message added, so the marquee lists newest first.
        assertTrue(((TextView) ((ViewGroup) find(R.id.marqueeView)).getChildAt(0)).getText()
                .toString().startsWith("王五  开门记录4"));
        // Once the data has arrived, no loading popup remains.
        assertFalse(loading());

        ((ViewGroup) find(R.id.marqueeView)).getChildAt(0).performClick();
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MessageActivity);
        TestApp.topActivity().onBackPressed();
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);

        openPage("客厅网关", GateWayControlActivity.class);
        // The gateway screen's info text names the lock linked to it through gatewayId.
        TestApp.runUntil(() -> text(R.id.tv_gateway_info) != null
                && text(R.id.tv_gateway_info).getText().toString().contains("门锁: " + lock.get("name").getAsString()));
        TestApp.topActivity().finish();
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);

        openPage(lock.get("name").getAsString(), LockControlActivity.class);
        // The lock page passes the lock's id as the "LOCK_ID" extra. The default 0 would fail the
        // comparison if the extra were absent.
        assertEquals(lockId, TestApp.topActivity().getIntent().getLongExtra("LOCK_ID", 0));
        TestApp.topActivity().finish();
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);

        // The banner also ends with a page for adding a device, which opens the device-type
        // chooser.
        openPage("添加设备", ChoiceAddDeiceActivity.class);
    }

    @Test
    public void homesAreSwitchedAndAddedInTheTitlePopup() throws Exception {
        accountWithLock(mServer, "13900000002");
        loginHome("13900000002");
        click(R.id.ll_title_choice);
        click(R.id.ll_add_home);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AddHomeActivity);
        // Submitting with an empty name gives a toast and stays on the add-home screen.
        click(R.id.btn_submit);
        TestApp.runUntil(() -> "请输入名称".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) TestApp.topActivity().findViewById(R.id.et_home_name)).setText("海边别墅");
        click(R.id.btn_submit);
        // After a named submit, the success layout replaces the form.
        TestApp.runUntil(() -> TestApp.topActivity().findViewById(R.id.ll_addhome_success).isShown());
        TestApp.topActivity().finish();
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);

        // back home, before the next poll, the popup lists the new home; it has no devices
        TestApp.run(1500);
        // Opening the title popup again, the list includes the home just created.
        click(R.id.ll_title_choice);
        View row = runUntilText("海边别墅");
        // A tap on the row switches home at once. Title and saved name are asserted without
        // waiting.
        tap(row);
        assertEquals("海边别墅", text(R.id.txt_title).getText().toString());
        assertEquals("海边别墅", SaveUtil.loadHomeName());
        // The new home has no devices, so the home screen shows its add-device entry.
        TestApp.runUntil(() -> find(R.id.ll_add_device) != null);

        // the home shown is deleted in the home management: back home, the other home shows
        click(R.id.iv_main_head);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AccountSettingActivity);
        opens(R.id.rl_home_manager, HomeManageActivity.class);
        MineTest.home("海边别墅").performClick();
        // MineTest.choose answers the popup the home row's click brought up. The test then waits
        // until the server no longer has the home.
        MineTest.choose(1);
        TestApp.runUntil(() -> MineTest.homeGone(mServer, "海边别墅"));
        backTo(AccountSettingActivity.class);
        backTo(MainActivity2.class);
        // Back on the home screen, the deleted home is replaced by the account's remaining home.
        TestApp.runUntil(() -> "我的家".equals(text(R.id.txt_title).getText().toString()));
        // The saved id matches that home on the server, so the fallback is persisted and not only
        // displayed.
        assertEquals(homeId(mServer, "13900000002"), (long) SaveUtil.loadHomeId());
    }

    @Test
    public void invitationsAreAcceptedOrRejectedOnTheServer() throws Exception {
        StandInServer s = mServer;
        // One account owns two locks; a second account is invited to each of them.
        s.addAccount("13900000009", StandInServer.md5("abc123"), "赵六");
        JsonObject lockA = s.addLock("13900000009", "010B", "AA:BB:CC:DD:EE:91", "1.0.0");
        JsonObject lockB = s.addLock("13900000009", "010C", "AA:BB:CC:DD:EE:92", "1.0.0");
        s.addAccount("13900000003", StandInServer.md5("abc123"), "孙七");
        // Each invite returns its notification id, so the test can later read how that
        // notification was answered.
        long a = invite(lockA, "13900000003", "赵六邀请您使用门锁A");
        long b = invite(lockB, "13900000003", "赵六邀请您使用门锁B");
        LaunchTest.startToAccountScreen();
        LaunchTest.login("13900000003", "abc123");

        // The first popup shows the invitation to lock A; it must appear before btn_submit is
        // clicked.
        runUntilText("赵六邀请您使用门锁A");
        click(R.id.btn_submit);
        // Accepting marks notification a as handled with 1 on the server.
        TestApp.runUntil(() -> handled(a) == 1);
        // The popup then switches to the second invitation, for lock B.
        TestApp.runUntil(() -> text(R.id.tv_message) != null && text(R.id.tv_message).isShown()
                && text(R.id.tv_message).getText().toString().equals("赵六邀请您使用门锁B"));
        find(R.id.btn_cancel).performClick();
        // Rejecting marks notification b with 2.
        TestApp.runUntil(() -> handled(b) == 2);
        // After both answers, no window shows the invitation popup.
        TestApp.runUntil(() -> find(R.id.tv_message) == null);
        synchronized (s) {
            // The accepted user stays on lock A with accepted 1, while the rejected one is removed
            // from lock B.
            assertEquals(1, s.lockUser(lockA.get("lockId").getAsLong(), "13900000003").get("accepted").getAsInt());
            assertEquals(null, s.lockUser(lockB.get("lockId").getAsLong(), "13900000003"));
        }
    }

    /** A row of the screen's menu (the menu lets one click through per 500 ms). */
    static void menu(int id) throws InterruptedException {
        // 600 ms of looper time exceeds the menu's 500 ms window, so each call's tap is let
        // through even right after the previous one.
        TestApp.run(600);
        // Looks in the top activity rather than in popups, because the menu rows belong to the
        // activity's drawer.
        TestApp.runUntil(() -> TestApp.topActivity().findViewById(id) != null);
        tap(TestApp.topActivity().findViewById(id));
    }

    static void openMenu(int button, int drawer) throws InterruptedException {
        click(button);
        settle(drawer, true);
    }

    /** Draws the screen until the drawer has slid open or shut (its slide runs on drawing). */
    static void settle(int drawer, boolean open) throws InterruptedException {
        DrawerLayout layout = TestApp.topActivity().findViewById(drawer);
        // A 10×10 bitmap is enough: the canvas only exists so draw runs and advances the drawer's
        // slide.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        TestApp.runUntil(() -> {
            // Without this draw the drawer never finishes sliding under Robolectric, so
            // isDrawerOpen would never change.
            layout.getRootView().draw(canvas);
            // The drawers here open from the right edge, which is the edge checked.
            return layout.isDrawerOpen(Gravity.RIGHT) == open;
        });
    }

    static void backTo(Class<?> screen) throws InterruptedException {
        // finish closes only the top screen. The poll then waits for the given screen to become
        // the top one.
        TestApp.topActivity().finish();
        TestApp.runUntil(() -> screen.isInstance(TestApp.topActivity()));
    }

    static void opens(int id, Class<?> screen) throws InterruptedException {
        // The row is tapped through menu, so the debounce window and the wait for the row both
        // apply.
        menu(id);
        TestApp.runUntil(() -> screen.isInstance(TestApp.topActivity()));
    }

    @Test
    public void drawerShowsTheProfileAndOpensEachEntry() throws Exception {
        JsonObject lock = accountWithLock(mServer, "13900000004");
        loginHome("13900000004");
        // The more button opens the right-hand drawer of the home screen's root layout.
        openMenu(R.id.fl_more, R.id.root_main);
        View menu = TestApp.topActivity().findViewById(R.id.frag_more);
        // The drawer's phone label is prefixed text plus the account's phone, filled once the user
        // data arrives.
        TestApp.runUntil(() -> ((TextView) menu.findViewById(R.id.txv_phone)).getText().toString().equals("手机号:13900000004"));
        assertEquals("王五", ((TextView) menu.findViewById(R.id.txv_username)).getText().toString());

        // device management lists the home's devices; a lock row opens its screen
        opens(R.id.ll_device_management, DeviceActivity.class);
        RecyclerView devices = TestApp.topActivity().findViewById(R.id.rv_device_list);
        // The account's home has exactly one device, its lock, shown as one row with the lock's
        // name.
        TestApp.runUntil(() -> devices.getChildCount() == 1 && withText(devices, lock.get("name").getAsString()) != null);
        // A row's rl_main is the part that takes the click.
        tap(devices.getChildAt(0).findViewById(R.id.rl_main));
        TestApp.runUntil(() -> TestApp.topActivity() instanceof LockControlActivity);
        backTo(DeviceActivity.class);
        // its drawer (MoreDeviceFragment): "devices" closes it, "home" goes back home
        openMenu(R.id.iv_device_more, R.id.root_device);
        // In the device screen's drawer, choosing device management keeps the screen and only
        // shuts the drawer.
        menu(R.id.ll_device_management);
        settle(R.id.root_device, false);
        openMenu(R.id.iv_device_more, R.id.root_device);
        opens(R.id.ll_home, MainActivity2.class);
        // Going home from the device screen leaves a single screen on the stack, so the home
        // screen does not sit on a copy of itself.
        assertEquals(1, TestApp.stackSize());

        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_shop, ShoppingActivity.class);
        // The shopping screen's WebView loads the URL from Common.Constance.
        assertEquals(Common.Constance.SHOPPING_URL,
                shadowOf((WebView) TestApp.topActivity().findViewById(R.id.web_shopping)).getLastLoadedUrl());
        backTo(MainActivity2.class);
        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_sys_set, SysSetActivity.class);
        // Backstage settings and the gesture password are both reached from system settings, which
        // stays under them.
        opens(R.id.tv_sys_backstage, BackstageSetActivity.class);
        backTo(SysSetActivity.class);
        opens(R.id.tv_sys_gesture, AddGesturePwdActivity.class);
        backTo(SysSetActivity.class);
        backTo(MainActivity2.class);
        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_help, HelpActivity.class);
        // The help screen leads to both the usage help and the video help screens.
        opens(R.id.tv_help_use, UseHelpActivity.class);
        backTo(HelpActivity.class);
        opens(R.id.tv_help_video, VideoHelpActivity.class);
        backTo(HelpActivity.class);
        backTo(MainActivity2.class);
        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_user_set, AccountSettingActivity.class);
        backTo(MainActivity2.class);
        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_about, AboutActivity.class);
        backTo(MainActivity2.class);
        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_device_msg, MessageActivity.class);
    }

    /** A pull on the list: down (dy > 0) refreshes, up (dy < 0) loads more. */
    private static void pull(View refresh, float dy) {
        // All five events share this down time. Their event times are 0, 20, 40, 60 and 60 ms
        // after it.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_MOVE, 2},
                {MotionEvent.ACTION_MOVE, 3}, {MotionEvent.ACTION_UP, 3}}) {
            // Each event is at x=100, with y moving from 500 by dy per step. With dy=-400 the
            // finger ends at y=-700, and with dy=400 at y=1700.
            MotionEvent e = MotionEvent.obtain(t, t + step[1] * 20, step[0], 100, 500 + dy * step[1], 0);
            // The events go to the refresh layout around the list, which decides between refresh
            // and load-more.
            refresh.dispatchTouchEvent(e);
            // Each obtained event is recycled after dispatch, returning it to MotionEvent's pool.
            e.recycle();
        }
    }

    /** The message list of the tab on show (tab position 0..2). */
    private static RecyclerView list(int tab) {
        ViewPager pager = TestApp.topActivity().findViewById(R.id.vp_message);
        // A FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id plus the
        // position. This finds the fragment of a tab.
        Fragment f = ((FragmentActivity) TestApp.topActivity()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
        // Null while the tab's fragment or its view has not been created, so callers can poll
        // instead of failing.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_message_list);
    }

    /** The list's row at position, as the adapter shows it. */
    private static View item(int tab, int position) {
        RecyclerView.Adapter adapter = list(tab).getAdapter();
        // Creates and binds a fresh holder outside the RecyclerView. Any position can be read even
        // if no row for it is laid out; the view returned is not attached.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list(tab), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static int count(int tab) {
        RecyclerView l = list(tab);
        // -1 stands for a tab without a list yet, which never matches an expected count, so
        // polling continues.
        return l == null ? -1 : l.getAdapter().getItemCount();
    }

    @Test
    public void messageCentreListsFiltersAndPagesTheHomesMessages() throws Exception {
        JsonObject lockA = accountWithLock(mServer, "13900000005");
        JsonObject lockB = mServer.addLock("13900000005", "010C", "AA:BB:CC:DD:EE:55", "1.0.0");
        long a = lockA.get("lockId").getAsLong();
        // Server times are in seconds, so ctime values below are seconds around now.
        long now = System.currentTimeMillis() / 1000;
        synchronized (mServer) {
            // 22 operations on lock A with ctime now-100 through now-79. "开门A21" is the newest of
            // them.
            for (int i = 0; i < 22; i++) mServer.addMessage(a, 1, 1, "开门A" + i, "王五").addProperty("ctime", now - 100 + i);
            // Lock B's only operation is older than all of A's, at now-200.
            mServer.addMessage(lockB.get("lockId").getAsLong(), 1, 1, "开门B", "王五").addProperty("ctime", now - 200);
            // A single alarm on lock A, placed in the alarm tab rather than among operations.
            mServer.addMessage(a, 2, 5, "撬锁报警", "王五").addProperty("ctime", now - 50);
        }
        loginHome("13900000005");
        click(R.id.iv_message);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MessageActivity);
        // operations: the newest 20, then the older ones on load-more; alarms in their own tab
        TestApp.runUntil(() -> count(0) == 20 && count(1) == 1);
        // Scrolling to the 20th row first means the upward pull reaches the load-more edge.
        list(0).scrollToPosition(19);
        TestApp.run(100);
        pull((View) list(0).getParent(), -400);
        // Load-more appends the remaining 3, giving 23.
        TestApp.runUntil(() -> count(0) == 23);
        // pull-to-refresh brings a new message to the top
        synchronized (mServer) {
            // The new message's ctime is after every other, so it sorts to the top.
            mServer.addMessage(a, 1, 1, "新开门", "王五").addProperty("ctime", now + 10);
        }
        list(0).scrollToPosition(0);
        TestApp.run(100);
        pull((View) list(0).getParent(), 400);
        // A refresh replaces the list with a first page of 20 again, and the new message is its
        // first row.
        TestApp.runUntil(() -> count(0) == 20 && withText(item(0, 0), "新开门") != null);

        // filtered by device: lock B has one operation and no system message (the empty state shows)
        click(R.id.ll_title_choice);
        tap(runUntilText(lockB.get("name").getAsString()));
        // Filtering by lock B leaves its one operation.
        TestApp.runUntil(() -> count(0) == 1);
        ((ViewPager) TestApp.topActivity().findViewById(R.id.vp_message)).setCurrentItem(2);
        // Tab 2 has no messages for lock B, so the empty-state view, a sibling of the refresh
        // layout, shows.
        TestApp.runUntil(() -> list(2) != null && ((View) list(2).getParent().getParent()).findViewById(R.id.ll_no_data).isShown());
        // its drawer (MoreMessageFragment) leads back home
        openMenu(R.id.fl_more, R.id.root_main);
        opens(R.id.ll_home, MainActivity2.class);
        // Going home from the message centre leaves one screen on the stack.
        assertEquals(1, TestApp.stackSize());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved image
    public void messagePhotoOpensFullSizeAndIsSavedToTheGallery() throws Exception {
        mServer.addAccount("13900000007", StandInServer.md5("abc123"), "王五");
        JsonObject lock = mServer.addLock("13900000007", "010D", "AA:BB:CC:DD:EE:07", "1.0.0");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 all-black PNG. Its exact bytes are what the saved file must contain.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] photo = png.toByteArray();
        synchronized (mServer) {
            mServer.files.put("door_07.jpg", photo);
            // The alarm's mediaUrl points at the server's file URL, so the app downloads the photo
            // from the server.
            mServer.addMessage(lock.get("lockId").getAsLong(), 2, 5, "有人按门铃", "王五")
                    .addProperty("mediaUrl", mServer.fileUrl() + "door_07.jpg");
        }
        loginHome("13900000007");
        click(R.id.iv_message);
        // The alarm lands in tab 1.
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MessageActivity && count(1) == 1);
        // Clicking the photo in a freshly bound row opens the full-size view, showing that the
        // listener is set at bind time.
        tap(item(1, 0).findViewById(R.id.iv_video_photo));
        TestApp.runUntil(() -> find(R.id.iv_photo) != null);
        click(R.id.btn_down_photo);
        TestApp.runUntil(() -> "已成功保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // Half a second more must pass without a later toast replacing the success message.
        TestApp.run(500);
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(FileUtils.PATH_TEMP_IMAGE).listFiles();
        assertNotNull(saved);
        boolean found = false;
        // found becomes true when any file in the temp image directory has the same bytes as the
        // served PNG.
        for (File f : saved) found |= Arrays.equals(photo, Files.readAllBytes(f.toPath()));
        assertTrue(found);
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        accountWithLock(mServer, "13900000006");
        loginHome("13900000006");
        MainActivity2 home = (MainActivity2) TestApp.topActivity();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: it only shows the press-again toast and leaves the
        // screen open.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // the second press ends every screen and the process (the exit is caught here)
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission, so only exiting is blocked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception carrying its status. The JVM running the
                // tests does not stop.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press returned without calling System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            // The second press exits with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The home screen was finished before the exit call.
        assertTrue(home.isFinishing());
    }

    /** An invitation to the lock as the server makes it when an admin adds a user with an account. */
    private long invite(JsonObject lock, String phone, String content) {
        synchronized (mServer) {
            // Ids start at 8000 and grow with the map's size, so two invites made in a row get
            // 8000 and 8001 on an empty server.
            long userId = 8000 + mServer.lockUsers.size();
            JsonObject u = new JsonObject();
            u.addProperty("lockUserId", userId);
            u.addProperty("lockId", lock.get("lockId").getAsLong());
            u.addProperty("phone", phone);
            u.addProperty("userNo", 2);
            u.addProperty("name", "孙七");
            u.addProperty("groupType", 3);
            // A new lock user starts unaccepted until the invited user answers the notification.
            u.addProperty("accepted", 0);
            mServer.lockUsers.put(userId, u);
            // Notification ids follow the same scheme from 7000, so the first invite returns 7000.
            long id = 7000 + mServer.notifications.size();
            JsonObject n = new JsonObject();
            n.addProperty("notificationId", id);
            n.addProperty("phone", phone);
            n.addProperty("lockUserId", userId);
            n.addProperty("content", content);
            mServer.notifications.put(id, n);
            return id;
        }
    }

    private int handled(long notificationId) {
        synchronized (mServer) {
            JsonObject n = mServer.notifications.get(notificationId);
            // 0 while unanswered. The invitation test expects 1 after accepting and 2 after
            // rejecting. An id missing from the map throws here.
            return n.has("handled") ? n.get("handled").getAsInt() : 0;
        }
    }
}
