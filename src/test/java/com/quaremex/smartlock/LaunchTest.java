/*
 * Starts the app from LaunchActivity against the StandInServer. It checks the privacy popup,
 * session negotiation, revival from a stored session, and NetManager's handling of a server clock
 * that differs or a session the server no longer knows. startToAccountScreen and login are static
 * so other tests reuse them to reach the home screen. Both block through TestApp.runUntil until
 * the expected activity is on top. tearDown puts clockSkew back to 0 and resets TestApp.
 */
package com.quaremex.smartlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.quaremex.smartlock.bean.RequestBean.ReqUserBean;
import com.quaremex.smartlock.bean.RespondBean.RspBean;
import com.quaremex.smartlock.bean.RespondBean.RspUserBean;
import com.quaremex.smartlock.mvp.activity.view.LaunchActivity;
import com.quaremex.smartlock.mvp.activity.view.MainActivity2;
import com.quaremex.smartlock.mvp.activity.view.account.AccountActivity;
import com.quaremex.smartlock.net.NetCallBack;
import com.quaremex.smartlock.net.NetManager;
import com.quaremex.smartlock.net.Network;
import com.quaremex.smartlock.stub.server.StandInServer;
import com.quaremex.smartlock.utils.SaveUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The start: session negotiation, revive, and NetManager's session and clock replies. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StandInServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestApp.server();
    }

    @After
    public void tearDown() {
        // clockSkew is a field of the server object shared with later tests, so it is zeroed here.
        mServer.clockSkew = 0;
        TestApp.reset();
    }

    /** First run: negotiates a session, finds no update, shows the privacy popup, opens the account screen. */
    static void startToAccountScreen() throws InterruptedException {
        TestApp.launch(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // The privacy WebView can only appear after the launch work completes.
        TestApp.runUntilView(R.id.web_privacy);
        // btn_submit here is the privacy popup's agree button, found among all windows.
        TestApp.findInWindows(R.id.btn_submit).performClick();
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AccountActivity);
    }

    static void login(String phone, String pwd) throws InterruptedException {
        AccountActivity account = (AccountActivity) TestApp.topActivity();
        ((EditText) account.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) account.findViewById(R.id.et_login_pwd)).setText(pwd);
        account.findViewById(R.id.btn_login).performClick();
        // Returns only once the home activity is on top. Callers needing loaded data wait further,
        // as HomeTest.loginHome does.
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);
    }

    @Test
    public void firstRunNegotiatesSessionAndOpensAccountScreen() throws Exception {
        // refusing the privacy agreement closes the app without the account screen; the next start asks again
        TestApp.launch(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        TestApp.runUntilView(R.id.web_privacy);
        // Refusing closes every screen and leaves the agreement unrecorded, so a later start shows
        // the popup again.
        TestApp.findInWindows(R.id.btn_cancel).performClick();
        TestApp.runUntil(() -> TestApp.stackSize() == 0);
        assertFalse(SaveUtil.getPrivacyStatus());
        startToAccountScreen();
        // The negotiated session id is saved locally and must also be known to the server.
        String sessionId = SaveUtil.loadSessionId();
        assertFalse(sessionId.isEmpty());
        synchronized (mServer) {
            assertTrue(mServer.sessions.containsKey(sessionId));
        }
        assertTrue(SaveUtil.getPrivacyStatus());
    }

    @Test
    public void storedSessionRevivesToHome() throws Exception {
        mServer.addAccount("13800000001", StandInServer.md5("abc123"), "张三");
        startToAccountScreen();
        login("13800000001", "abc123");
        String sessionId = SaveUtil.loadSessionId();
        // Resetting ends every screen but keeps what SaveUtil stored, like a restart of the app.
        TestApp.reset();

        TestApp.launch(LaunchActivity.class, new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // With a stored session the launch goes straight to the home screen without the account
        // screen, keeping the same session id.
        TestApp.runUntil(() -> TestApp.topActivity() instanceof MainActivity2);
        assertEquals(sessionId, SaveUtil.loadSessionId());
    }

    private static List<Object> getUser() {
        // Filled asynchronously by whichever callback fires: the bean on success, the Throwable on
        // failure, the message on backFail. Callers poll it.
        List<Object> replies = new ArrayList<>();
        NetManager.doHttpPostRequest(Network.api().getUser(new ReqUserBean()), new NetCallBack<RspUserBean>() {
            @Override
            public void success(RspUserBean bean) {
                replies.add(bean);
            }

            @Override
            public void fail(Throwable e) {
                replies.add(e);
            }

            @Override
            public void backFail(RspBean bean, String msg) {
                replies.add(msg);
            }
        });
        return replies;
    }

    @Test
    public void requestOffTheServerClockIsReplayedAfterTimeSync() throws Exception {
        mServer.addAccount("13800000002", StandInServer.md5("abc123"), "李四");
        startToAccountScreen();
        login("13800000002", "abc123");
        // The server's clock is moved ten minutes off the app's.
        mServer.clockSkew = 10 * 60_000L;

        List<Object> replies = getUser();
        TestApp.runUntil(() -> !replies.isEmpty());
        // The first reply is still the user bean. The request off the server clock never reaches
        // the callback as a failure.
        assertTrue(replies.get(0) instanceof RspUserBean);
        assertEquals("李四", ((RspUserBean) replies.get(0)).getUserName());
    }

    @Test
    public void expiredSessionSignsOutAndStartsAgain() throws Exception {
        startToAccountScreen();
        synchronized (mServer) {
            // Forgetting every session on the server makes the app's stored session unknown.
            mServer.sessions.clear();
        }
        // three requests find the session gone; their replies come in together
        List<Object> replies = getUser();
        getUser();
        getUser();
        // Real time passes so all three replies arrive before the looper runs their handling.
        Thread.sleep(1000);
        TestApp.runUntil(() -> TestApp.topActivity() instanceof LaunchActivity);
        assertEquals("会话过期", ShadowToast.getTextOfLatestToast());
        // None of the callbacks fires for a request whose session expired.
        assertTrue(replies.isEmpty());
        // The saved password hash is cleared to an empty string, so the app is logged out.
        assertEquals("", SaveUtil.loadMD5Pwd());
        // one splash, with no old screen behind it, negotiates one new session
        TestApp.runUntil(() -> TestApp.topActivity() instanceof AccountActivity);
        TestApp.run(1000);
        // Only the account screen remains, and the server ends up with exactly one session. The
        // three expired replies trigger one restart only.
        assertEquals(1, TestApp.stackSize());
        synchronized (mServer) {
            assertEquals(1, mServer.sessions.size());
        }
    }
}
