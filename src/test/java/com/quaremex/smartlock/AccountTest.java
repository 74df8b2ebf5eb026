package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.MessageActivity;
import com.quaremex.smartlock.mvp.activity.view.ServiceProtocolActivity;
import com.quaremex.smartlock.mvp.activity.view.WxBindAccountActivity;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.mvp.activity.view.device.userManager.LockControlActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.AddGesturePwdActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.CloseGesturePwdActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.SysSetActivity;
import com.quaremex.smartlock.mvp.activity.view.mine.UpdateGesturePwdActivity;
import com.quaremex.smartlock.push.PopupPushActivity;
import com.quaremex.smartlock.receiver.KeepLiveService;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.quaremex.smartlock.utils.SaveUtil;
import com.quaremex.smartlock.widget.gesture.Lock9View;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Account and entry: register, login, lost password, agreement, gesture lock, WeChat, push, boot. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
    }

    @After
    public void tearDown() {
        TestApp.reset();
    }

    private static View view(int id) {
        return TestApp.topActivity().findViewById(id);
    }

    private static void click(int id) throws InterruptedException {
        view(id).performClick();
        TestApp.run(60);
    }

    private static void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void until(Class<? extends Activity> screen) throws InterruptedException {
        TestApp.runUntil(() -> screen.isInstance(TestApp.topActivity()));
    }

    private String smsCode(String phone, int type) throws InterruptedException {
        BooleanSupplier sent = () -> mServer.smsCode(phone, type) != null;
        TestApp.runUntil(sent);
        return mServer.smsCode(phone, type);
    }

    private static boolean pageShown() {
        return view(R.id.fl_account_container).getVisibility() == View.VISIBLE;
    }

    /** The user draws through the given nodes of the gesture pad on top. */
    private static void draw(int... nodes) throws InterruptedException {
        Lock9View pad = (Lock9View) view(R.id.lock_9_view);
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < nodes.length; i++) {
            x = (pad.getWidth() - cell * 3) / 2 + cell * (nodes[i] % 3 + 0.5f);
            y = (pad.getHeight() - cell * 3) / 2 + cell * (nodes[i] / 3 + 0.5f);
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.run(60);
    }

    /** Home, the drawer, system settings. */
    private static void openSysSet() throws InterruptedException {
        click(R.id.fl_more);
        click(R.id.ll_sys_set);
        until(SysSetActivity.class);
    }

    /** WeChat hands its response to the app's entry screen, as its SDK channel does. */
    private static void wechatReplies(BaseResp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + Common.Constance.WX_APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        app.startActivity(new Intent().setClassName(app, "com.quaremex.ugogo.wxapi.WXEntryActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
    }

    private static SendAuth.Resp auth(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "login";
        return resp;
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String phone = "13709000011";
        LaunchTest.startToAccountScreen();
        click(R.id.tv_login_register);
        type(R.id.edit_account, phone);
        click(R.id.cdb_get_Verification);
        type(R.id.edit_Verification, smsCode(phone, 1));
        type(R.id.edit_username, "王五");
        type(R.id.edit_password, "pass1234");
        type(R.id.edit_password_sure, "pass1234");
        click(R.id.cb_select_service);
        click(R.id.btn_register);
        TestApp.runUntil(() -> !pageShown());
        assertEquals("注册成功", toast());
        synchronized (mServer) {
            assertEquals(StandInServer.md5("pass1234"), mServer.accounts.get(phone).get("pwd").getAsString());
        }

        LaunchTest.login(phone, "pass1234");
        assertEquals(StandInServer.md5("pass1234"), SaveUtil.loadMD5Pwd());
    }

    @Test
    public void registerRefusesBadInputAndShowsTheAgreement() throws Exception {
        LaunchTest.startToAccountScreen();
        click(R.id.tv_login_register);
        String[][] cases = {
                {"12345", "", "abc123", "abc123", "请输入正确的手机号码"},
                {"13709000012", "", "abc123", "abc123", "请输入手机验证码"},
                {"13709000012", "123456", "abc", "abc", "密码长度为6-16位"},
                {"13709000012", "123456", "abc123", "abc124", "两次输入的密码不一致"},
                {"13709000012", "123456", "abc123", "abc123", "请阅读并勾选同意保仕盾服务协议!"}};
        for (String[] c : cases) {
            type(R.id.edit_account, c[0]);
            type(R.id.edit_Verification, c[1]);
            type(R.id.edit_password, c[2]);
            type(R.id.edit_password_sure, c[3]);
            click(R.id.btn_register);
            assertEquals(c[4], toast());
        }

        click(R.id.tv_service_protocol);
        until(ServiceProtocolActivity.class);
        assertEquals("示例服务协议", text(R.id.tv_base_title));
        click(R.id.iv_back);
        until(AccountActivity.class);

        // ticked, but a code the server never sent
        click(R.id.cb_select_service);
        click(R.id.btn_register);
        TestApp.runUntil(() -> "验证码错误".equals(toast()));
        assertTrue(view(R.id.btn_register).isEnabled());
    }

    @Test
    public void loginWithWrongPasswordShowsServerMessage() throws Exception {
        mServer.addAccount("13709000013", StandInServer.md5("abc123"), "赵六");
        LaunchTest.startToAccountScreen();
        type(R.id.et_login_phone, "13709000013");
        click(R.id.btn_login);
        assertEquals("请输入密码", toast());
        type(R.id.et_login_pwd, "abc999");
        click(R.id.btn_login);
        TestApp.runUntil(() -> "密码错误".equals(toast()));
        assertTrue(TestApp.topActivity() instanceof AccountActivity);
        assertEquals("", SaveUtil.loadMD5Pwd());
    }

    @Test
    public void lostPasswordSetsANewOneThenLogsIn() throws Exception {
        String phone = "13709000014";
        mServer.addAccount(phone, StandInServer.md5("old12345"), "孙七");
        LaunchTest.startToAccountScreen();
        click(R.id.tv_login_lost);
        type(R.id.edit_account, "13709000099");
        click(R.id.cdb_get_Verification);
        TestApp.runUntil(() -> "账号不存在".equals(toast()));
        assertTrue(view(R.id.cdb_get_Verification).isEnabled());

        type(R.id.edit_account, phone);
        click(R.id.cdb_get_Verification);
        type(R.id.edit_Verification, smsCode(phone, 2));
        type(R.id.edit_password, "new12345");
        type(R.id.edit_password_sure, "new12345");
        click(R.id.btn_submit);
        TestApp.runUntil(() -> !pageShown());
        assertEquals("密码修改成功", toast());

        LaunchTest.login(phone, "new12345");
    }

    @Test
    public void gestureSetInSettingsIsAskedAtStart() throws Exception {
        mServer.addAccount("13709000015", StandInServer.md5("abc123"), "周八");
        LaunchTest.startToAccountScreen();
        LaunchTest.login("13709000015", "abc123");
        openSysSet();
        click(R.id.tv_sys_gesture);
        until(AddGesturePwdActivity.class);
        draw(0, 1, 2);
        assertEquals("至少链接4个点,请重新绘制", text(R.id.hint_desc_tv));
        draw(0, 1, 2, 5);
        assertEquals("请再次绘制手势密码", text(R.id.hint_desc_tv));
        draw(0, 1, 2, 5);
        until(SysSetActivity.class);
        assertEquals("手势密码设置成功", toast());
        assertEquals("0125", SaveUtil.getGesturePwd());
        assertEquals("关闭手势密码", text(R.id.tv_sys_gesture));

        // an optional update: closed once, then not offered again; the gesture is asked each time
        mServer.updateType = 1;
        mServer.targetVersion = 3;
        try {
            TestApp.reset();
            TestApp.launch(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
            TestApp.runUntilView(R.id.txv_cancel).performClick();
            until(UpdateGesturePwdActivity.class);
            TestApp.reset();
            TestApp.launch(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
            until(UpdateGesturePwdActivity.class);
        } finally {
            mServer.updateType = 3;
            mServer.targetVersion = 1;
        }
        draw(0, 4, 8, 7);
        assertEquals("手势密码不正确,请重试", text(R.id.hint_desc_tv));
        draw(0, 1, 2, 5);
        until(MainActivity2.class);
    }

    @Test
    public void gestureChangedThenTurnedOffOrForgotten() throws Exception {
        mServer.addAccount("13709000016", StandInServer.md5("abc123"), "吴九");
        SaveUtil.saveGesturePwd("0125");
        LaunchTest.startToAccountScreen();
        AccountActivity account = (AccountActivity) TestApp.topActivity();
        type(R.id.et_login_phone, "13709000016");
        type(R.id.et_login_pwd, "abc123");
        click(R.id.btn_login);
        until(UpdateGesturePwdActivity.class);
        draw(0, 1, 2, 5);
        until(MainActivity2.class);
        assertTrue(account.isDestroyed());

        openSysSet();
        click(R.id.tv_sys_gesture_update);
        until(AddGesturePwdActivity.class);
        assertEquals("请绘制新的手势密码", text(R.id.hint_desc_tv));
        draw(3, 4, 5, 8);
        draw(3, 4, 5, 2);
        assertEquals("两次绘制不一致,请重新绘制", text(R.id.hint_desc_tv));
        draw(3, 4, 5, 8);
        draw(3, 4, 5, 8);
        until(SysSetActivity.class);
        assertEquals("3458", SaveUtil.getGesturePwd());

        click(R.id.tv_sys_gesture);
        until(CloseGesturePwdActivity.class);
        draw(0, 1, 2, 5);
        assertEquals("手势密码不正确,请重试", text(R.id.hint_desc_tv));
        draw(3, 4, 5, 8);
        until(SysSetActivity.class);
        assertEquals("手势密码已关闭", toast());
        assertEquals("", SaveUtil.getGesturePwd());
        assertEquals("设置手势密码", text(R.id.tv_sys_gesture));

        // set again, then "forgot" on the turn-off screen signs out
        click(R.id.tv_sys_gesture);
        until(AddGesturePwdActivity.class);
        draw(6, 7, 8, 5);
        draw(6, 7, 8, 5);
        until(SysSetActivity.class);
        click(R.id.tv_sys_gesture);
        until(CloseGesturePwdActivity.class);
        click(R.id.tv_for_pwd);
        until(AccountActivity.class);
        assertEquals("", SaveUtil.loadMD5Pwd());
        assertEquals("", SaveUtil.getGesturePwd());
    }

    @Test
    public void wechatLoginBindsAPhoneThenOpensHome() throws Exception {
        String phone = "13709000017";
        mServer.addWxUser("wxcode-17", "oWx17", "微信甲", 2);
        LaunchTest.startToAccountScreen();
        click(R.id.tv_login_wx);
        assertTrue(TestApp.topActivity() instanceof AccountActivity);
        wechatReplies(auth("wxcode-17"));
        until(WxBindAccountActivity.class);

        click(R.id.btn_register);
        assertEquals("请输入手机号码", toast());
        type(R.id.edit_account, phone);
        click(R.id.cdb_get_Verification);
        type(R.id.edit_Verification, smsCode(phone, 6));
        TestApp.runUntil(() -> "验证码发送成功".equals(toast()));
        click(R.id.btn_register);
        assertEquals("请勾选智锁服务协议", toast());
        click(R.id.tv_service_protocol);
        until(ServiceProtocolActivity.class);
        click(R.id.iv_back);
        until(WxBindAccountActivity.class);
        click(R.id.cb_select_service);
        click(R.id.btn_register);
        until(MainActivity2.class);
        assertEquals("wxstatus", SaveUtil.loadMD5Pwd());
        synchronized (mServer) {
            JsonObject a = mServer.accounts.get(phone);
            assertEquals("oWx17", a.get("openId").getAsString());
            assertEquals("微信甲", a.get("wxNickname").getAsString());
        }
    }

    @Test
    public void wechatBoundAccountLogsInAndCancelsToast() throws Exception {
        synchronized (mServer) {
            mServer.addAccount("13709000018", StandInServer.md5("abc123"), "郑十").addProperty("openId", "oWx18");
        }
        mServer.addWxUser("wxcode-18", "oWx18", "微信乙", 1);
        LaunchTest.startToAccountScreen();
        wechatReplies(auth("wxcode-18"));
        until(MainActivity2.class);
        assertEquals("wxstatus", SaveUtil.loadMD5Pwd());
        // the account's phone is kept: the next start revives to home
        TestApp.runUntil(() -> "13709000018".equals(SaveUtil.loadAccount()));
        TestApp.reset();
        TestApp.launch(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        until(MainActivity2.class);

        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        share.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatReplies(share);
        TestApp.runUntil(() -> "分享取消".equals(toast()));
        SendAuth.Resp login = auth(null);
        login.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatReplies(login);
        TestApp.runUntil(() -> "登录取消".equals(toast()));
        // each answer closes WeChat's entry screen
        until(MainActivity2.class);
    }

    private static void notificationOpened(String msgType, long lockId) {
        Context app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, PopupPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", "示例锁").putExtra("summary", "有人按门铃")
                .putExtra("kinds", "010D").putExtra("msgType", msgType).putExtra("lockId", String.valueOf(lockId)));
    }

    @Test
    public void pushRoutesDoorbellToLockScreenAndOthersToMessages() throws Exception {
        mServer.addAccount("13709000019", StandInServer.md5("abc123"), "钱一");
        long lockId = mServer.addLock("13709000019", "010D", "C4:7C:8D:6A:19:01", "4.1.0").get("lockId").getAsLong();
        LaunchTest.startToAccountScreen();
        LaunchTest.login("13709000019", "abc123");

        notificationOpened("12", lockId);
        until(LockControlActivity.class);
        assertEquals(lockId, TestApp.topActivity().getIntent().getLongExtra("LOCK_ID", 0));
        assertEquals("FROM_CALL", TestApp.topActivity().getIntent().getStringExtra("FROM_INTERFACE"));

        notificationOpened("3", lockId);
        until(MessageActivity.class);
        assertEquals("我的家", TestApp.topActivity().getIntent().getStringExtra("HOME_NAME"));
    }

    @Test
    public void bootStartsKeepLiveService() {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KeepLiveService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(KeepLiveService.class, started).create().startCommand(0, 1);
    }
}
