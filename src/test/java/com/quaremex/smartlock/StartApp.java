package com.quaremex.smartlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.inuker.bluetooth.library.StandInRadio;
import com.quaremex.smartlock.stub.camera.StandInCamera;
import com.quaremex.smartlock.stub.devices.StandInLock;
import com.quaremex.smartlock.stub.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app in its host, against the stand-in server on 127.0.0.1 and a stand-in
 * lock in pairing mode nearby. Run:
 * mvn -q test -Dtest=StartApp -Dseconds=8 [-Dtaps=btn_submit] [-Dscreenshot=target/screen.png] [-Dqr=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        long seconds = Long.getLong("seconds", 8);
        StandInServer server = StandInServer.start(0);
        System.setProperty("smartlock.server", server.baseUrl());
        StandInLock lock = new StandInLock("C4:7C:8D:6A:10:01");
        lock.setPairing(true);
        StandInRadio.place(lock);
        String qr = System.getProperty("qr", "");
        if (!qr.isEmpty()) StandInCamera.show(AddDeviceTest.qr(qr)); // a QR code held up to the camera

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        System.out.println("Starting " + launcher.getName() + " for " + seconds + " s on SDK " + Build.VERSION.SDK_INT
                + ", server " + server.baseUrl());
        TestApp.launch(launcher, launch);
        // -Dtaps=id1,id2: the user taps these views (by id name) in turn, once each is on screen.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            View view = TestApp.runUntilView(context.getResources().getIdentifier(tap, "id", context.getPackageName()));
            System.out.println("tap #" + tap);
            view.performClick();
        }
        Activity activity = TestApp.run(Duration.ofSeconds(seconds).toMillis());
        System.out.println("---- screen of " + activity.getClass().getSimpleName() + " ----");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        for (View root : TestApp.windowViews()) {
            // dialogs and popups over the screen (other activities' windows are not shown)
            if (((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                System.out.println("---- window " + root.getClass().getSimpleName() + " ----");
                printTexts(root);
            }
        }
        String png = System.getProperty("screenshot");
        if (png != null && !png.isEmpty()) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + decor.getWidth() + "x" + decor.getHeight() + " -> " + png);
        }
        server.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
                System.out.println("  " + view.getClass().getSimpleName() + id + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }
}
