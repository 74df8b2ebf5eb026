/*
 * Drives the account screens reached from home under Robolectric: profile and avatar, password,
 * home management, WeChat unbinding and sign-out, and the About, help and background settings
 * screens of the drawer. Each test makes its own account with a distinct phone number ending in 11
 * to 17 on the shared server, logs in through HomeTest and taps through HomeTest's helpers.
 * Outcomes are checked on the server's records through field(), which reads under the server's
 * monitor, and through toasts, where only the most recent one counts. tearDown hands the server to
 * HomeTest.end.
 */
package com.quaremex.smartlock;

import static com.quaremex.smartlock.HomeTest.click;
import static com.quaremex.smartlock.HomeTest.find;
import static com.quaremex.smartlock.HomeTest.menu;
import static com.quaremex.smartlock.HomeTest.opens;
import static com.quaremex.smartlock.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.VideoView;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AboutActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AccountSettingActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.BackstageSetActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.SysSetActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UseHelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.VideoHelpActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.HomeManageActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateLoginPwdActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateUserNameActivity;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Account settings from the home screen: profile, avatar, password, homes, WeChat, sign out. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        HomeTest.end(mServer);
    }

    /**
     * Creates the account with a lock, logs in and opens account settings. It waits until the
     * phone is shown, then returns that account's record from the server's map.
     */
    private JsonObject accountSettings(String phone) throws InterruptedException {
        HomeTest.accountWithLock(mServer, phone);
        HomeTest.loginHome(phone);
        click(R.id.iv_main_head);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AccountSettingActivity);
        TestApp.runUntil(() -> text(R.id.tv_phone).getText().toString().equals(phone));
        synchronized (mServer) {
            return mServer.accounts.get(phone);
        }
    }

    private static void type(int id, String text) {
        ((EditText) TestApp.topActivity().findViewById(id)).setText(text);
    }

    /**
     * Compares the most recent toast only, so a later toast hides an earlier one.
     */
    private static void toast(String text) throws InterruptedException {
        TestApp.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns null for a missing or JSON-null field, which lets an unbound openId read as null.
     */
    private String field(JsonObject o, String key) {
        synchronized (mServer) {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
        }
    }

    @Test
    public void profileNameSexAndAvatarAreChanged() throws Exception {
        JsonObject account = accountSettings("13900000011");
        assertEquals("王五", text(R.id.tv_name).getText().toString());
        opens(R.id.rl_name, UpdateUserNameActivity.class);
        // A lone space counts as no name and is refused.
        type(R.id.et_user_name, " ");
        click(R.id.btn_user_name_save);
        toast("请输入名称");
        type(R.id.et_user_name, "王小五");
        click(R.id.btn_user_name_save);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AccountSettingActivity);
        assertEquals("王小五", field(account, "userName"));
        TestApp.runUntil(() -> text(R.id.tv_name).getText().toString().equals("王小五"));

        click(R.id.rl_sex);
        click(R.id.rl_women);
        TestApp.runUntil(() -> text(R.id.tv_sex).getText().toString().equals("女"));
        // Choosing women stores sex "2" on the server.
        assertEquals("2", field(account, "sex"));

        // avatar: the picker's image is uploaded (upload token, then Qiniu) under the key the server gave
        Activity settings = TestApp.topActivity();
        click(R.id.iv_user_portraits);
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // Waits for the picker request the tap starts, then answers it with a file written to the
        // cache.
        TestApp.runUntil(() -> (pick[0] = shadowOf(settings).getNextStartedActivityForResult()) != null);
        File photo = new File(settings.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("jpeg bytes".getBytes("UTF-8"));
        }
        shadowOf(settings).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Done once the account holds a non-empty key and the server has a file under that key;
        // the bytes are then compared.
        TestApp.runUntil(() -> {
            String key = field(account, "headPortraits");
            synchronized (mServer) {
                return key != null && !key.isEmpty() && mServer.files.containsKey(key);
            }
        });
        synchronized (mServer) {
            assertEquals("jpeg bytes", new String(mServer.files.get(account.get("headPortraits").getAsString()), "UTF-8"));
        }
    }

    @Test
    public void loginPasswordIsChangedWithTheOldOne() throws Exception {
        JsonObject account = accountSettings("13900000012");
        opens(R.id.rl_password, UpdateLoginPwdActivity.class);
        type(R.id.et_pwd_old, "abc123");
        type(R.id.et_pwd_new, "xyz789");
        // The first save fails on the differing confirmation before the old password is checked.
        type(R.id.et_pwd_sure, "xyz780");
        click(R.id.btn_pwd_save);
        toast("两次输入的密码不一致");
        type(R.id.et_pwd_old, "wrong1");
        type(R.id.et_pwd_sure, "xyz789");
        click(R.id.btn_pwd_save);
        toast("原密码错误");
        type(R.id.et_pwd_old, "abc123");
        click(R.id.btn_pwd_save);
        toast("密码修改成功");
        // The server stores the new password as its MD5.
        assertEquals(StandInServer.md5("xyz789"), field(account, "pwd"));
    }

    /** Picks an entry of the list dialog on top (the home's actions). */
    static void choose(int position) throws InterruptedException {
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The row of the home list that shows the name. */
    static View home(String name) throws InterruptedException {
        View[] row = new View[1];
        TestApp.runUntil(() -> {
            ViewGroup list = TestApp.topActivity().findViewById(R.id.rv_home_manage);
            return list != null && (row[0] = HomeTest.withText(list, name)) != null;
        });
        return row[0];
    }

    /**
     * null once the home is gone from the server.
     */
    private String homeName(long homeId) {
        synchronized (mServer) {
            JsonObject h = mServer.homes.get(homeId);
            return h == null ? null : h.get("homeName").getAsString();
        }
    }

    @Test
    public void homesAreRenamedAndDeleted() throws Exception {
        accountSettings("13900000013");
        long home = HomeTest.homeId(mServer, "13900000013");
        opens(R.id.rl_home_manager, HomeManageActivity.class);
        // the home with the lock: renamed; not deleted while it holds a device
        home("我的家").performClick();
        choose(0);
        TestApp.runUntil(() -> find(R.id.ed_home_name) != null);
        ((EditText) find(R.id.ed_home_name)).setText("");
        click(R.id.txv_ok);
        toast("请输入修改的名称");
        ((EditText) find(R.id.ed_home_name)).setText("老房子");
        click(R.id.txv_ok);
        TestApp.runUntil(() -> "老房子".equals(homeName(home)));
        home("老房子").performClick();
        choose(1);
        toast("家庭中还有设备,不能删除");
        assertEquals("老房子", homeName(home));

        // an empty home is deleted
        click(R.id.btn_home_add);
        TestApp.runUntil(() -> TestApp.topActivity().findViewById(R.id.et_home_name) != null);
        type(R.id.et_home_name, "空房子");
        click(R.id.btn_submit);
        TestApp.runUntil(() -> TestApp.topActivity().findViewById(R.id.ll_addhome_success).isShown());
        HomeTest.backTo(HomeManageActivity.class);
        home("空房子").performClick();
        choose(1);
        TestApp.runUntil(() -> homeGone(mServer, "空房子"));
    }

    /**
     * True when no home on the server has this name, so a name tested here must be used by no
     * other home.
     */
    static boolean homeGone(StandInServer server, String name) {
        synchronized (server) {
            return server.homes.values().stream().noneMatch(h -> name.equals(h.get("homeName").getAsString()));
        }
    }

    @Test
    public void weChatIsUnboundAndTheAccountSignsOut() throws Exception {
        // openId and the WeChat nickname are set before login so that the settings screen shows
        // WeChat as bound.
        synchronized (mServer) {
            HomeTest.accountWithLock(mServer, "13900000014");
            JsonObject a = mServer.accounts.get("13900000014");
            a.addProperty("openId", "oWX14");
            a.addProperty("wxNickname", "微信王五");
        }
        HomeTest.loginHome("13900000014");
        click(R.id.iv_main_head);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AccountSettingActivity);
        JsonObject account = mServer.accounts.get("13900000014");
        TestApp.runUntil(() -> text(R.id.tv_phone).getText().toString().equals("13900000014"));
        click(R.id.wx_unbind);
        click(R.id.txv_ok);
        toast("微信解绑成功");
        assertEquals(null, field(account, "openId"));

        // Read before signing out, since sign-out clears what the app saved; the server must then
        // mark that session as out.
        String session = com.quaremex.smartlock.utils.SaveUtil.loadSessionId();
        click(R.id.rl_sign_out);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof LaunchActivity);
        synchronized (mServer) {
            assertTrue(mServer.sessions.get(session).out);
        }
        assertEquals("", com.quaremex.smartlock.utils.SaveUtil.loadMD5Pwd());
        // the signed-in screens are gone: the splash stands alone
        TestApp.run(500);
        assertEquals(1, TestApp.stackSize());
    }

    /** The app's last request to the system for this action, or null. */
    private static Intent asked(String action) {
        Intent found = null;
        for (Intent i : TestApp.outside()) if (action.equals(i.getAction())) found = i;
        return found;
    }

    /** From the start into a screen of the drawer menu. */
    private void fromMenu(String phone, int row, Class<?> screen) throws InterruptedException {
        HomeTest.accountWithLock(mServer, phone);
        HomeTest.loginHome(phone);
        HomeTest.openMenu(R.id.fl_more, R.id.root_main);
        opens(row, screen);
    }

    @Test
    public void aboutChecksForUpdatesAndShowsThePrivacyPage() throws Exception {
        fromMenu("13900000015", R.id.ll_about, AboutActivity.class);
        assertEquals("1.0", text(R.id.tv_version).getText().toString());
        // With targetVersion 1 there is no update; 3 with updateType 1 brings up the update dialog
        // naming 1.2.
        mServer.targetVersion = 1;
        try {
            click(R.id.tv_update);
            toast("暂无更新版本");
            mServer.targetVersion = 3;
            mServer.updateType = 1;
            click(R.id.tv_update);
            TestApp.runUntil(() -> text(R.id.tv_update_version) != null && text(R.id.tv_update_version).getText().toString().contains("1.2"));
            // the download goes to the stand-in's APK, then the installer is asked to open it
            click(R.id.txv_ok);
            TestApp.runUntil(() -> asked(Intent.ACTION_VIEW) != null);
            assertEquals("application/vnd.android.package-archive", asked(Intent.ACTION_VIEW).getType());
        } finally {
            // The server outlives this test, so targetVersion and updateType are set back to 1 and
            // 3 even when an assert fails.
            mServer.targetVersion = 1;
            mServer.updateType = 3;
        }
        click(R.id.tv_privacy);
        TestApp.runUntil(() -> find(R.id.web_privacy) != null);
        assertEquals(Common.Constance.PRIVACY_APPID, shadowOf((WebView) find(R.id.web_privacy)).getLastLoadedUrl());
    }

    @Test
    public void helpVideosComeFromTheServerAndPlay() throws Exception {
        fromMenu("13900000016", R.id.ll_help, HelpActivity.class);
        opens(R.id.tv_help_use, UseHelpActivity.class);
        assertEquals(Common.Constance.SERVICE_HELP, shadowOf((WebView) TestApp.topActivity().findViewById(R.id.webView)).getLastLoadedUrl());
        HomeTest.backTo(HelpActivity.class);
        opens(R.id.tv_help_video, VideoHelpActivity.class);
        RecyclerView list = TestApp.topActivity().findViewById(R.id.list_item_recycler);
        // Two help videos come from the server; the first row must also be laid out before its
        // player can be tapped.
        TestApp.runUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        StandardGSYVideoPlayer player = list.getChildAt(0).findViewById(R.id.video_item_player);
        // The player's second child is tapped to start playback; its first child is the VideoView
        // that gets the server's file URL.
        player.getChildAt(1).performClick();
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(mServer.fileUrl() + "help_add_lock.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals("RecyclerView2List", GSYVideoManager.instance().getPlayTag());
    }

    @Test
    public void keepAliveSettingsOpenTheSystemPages() throws Exception {
        fromMenu("13900000017", R.id.ll_sys_set, SysSetActivity.class);
        opens(R.id.tv_sys_backstage, BackstageSetActivity.class);
        Activity screen = TestApp.topActivity();
        // battery whitelist: the system's request page, and the answer it gives back
        click(R.id.rl_battery);
        ShadowActivity.IntentForResult battery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.intent.getAction());
        assertEquals("package:" + screen.getPackageName(), battery.intent.getDataString());
        PowerManager power = (PowerManager) screen.getSystemService(Context.POWER_SERVICE);
        // The whitelist is set before the result arrives so the screen's check on return finds the
        // app ignoring battery optimizations.
        shadowOf(power).setIgnoringBatteryOptimizations(screen.getPackageName(), true);
        shadowOf(screen).receiveResult(battery.intent, Activity.RESULT_OK, null);
        toast("电池优化已经设置成功");
        // autostart: once whitelisted, the confirmation leads to the app's settings page
        click(R.id.rl_backstage_operation);
        click(R.id.tv_ok);
        TestApp.runUntil(() -> asked(Settings.ACTION_APPLICATION_DETAILS_SETTINGS) != null);
        // overlay permission: refused, then granted
        click(R.id.rl_superstratum);
        ShadowActivity.IntentForResult overlay = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // The same overlay request is answered twice: cancelled first, then OK once drawing
        // overlays is allowed.
        shadowOf(screen).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        toast("授权失败");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(overlay.intent, Activity.RESULT_OK, null);
        toast("授权成功");
    }
}
