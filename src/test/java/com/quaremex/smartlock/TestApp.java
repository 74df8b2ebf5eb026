package com.quaremex.smartlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.quaremex.smartlock.stub.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host around the app in tests: one stand-in server for the JVM (the app's server setting
 * points at it), and an activity stack that starts what the app starts, as the system would.
 */
public final class TestApp {

    private static StandInServer sServer;
    private static final List<ActivityController<? extends Activity>> STACK = new ArrayList<>();
    private static final List<ShadowActivity.PermissionsRequest> ANSWERED = new ArrayList<>();
    /** What the app asked the system (not its own screens) to show, in order. */
    private static final List<Intent> OUTSIDE = new ArrayList<>();

    private TestApp() {
    }

    public static synchronized StandInServer server() throws Exception {
        if (sServer == null) {
            sServer = StandInServer.start(0);
        }
        System.setProperty("smartlock.server", sServer.baseUrl());
        System.setProperty("smartlock.upload", sServer.uploadHost());
        return sServer;
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        STACK.add(controller);
        return controller.get();
    }

    /** Runs the app for the given wall time and returns the activity on top. */
    public static Activity run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
        return topActivity();
    }

    /** Runs the app until the condition holds (30 s at most). */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            step();
        }
    }

    private static void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        answerPermissionRequest();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("(not an app screen) " + next);
                OUTSIDE.add(next);
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (singleTaskBringsBack(cls, next)) continue;
                if (!STACK.isEmpty()) STACK.get(STACK.size() - 1).pause().stop();
                launch(cls, next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        for (int i = STACK.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = STACK.get(i);
            if (c.get().isFinishing()) {
                STACK.remove(i);
                boolean wasTop = i == STACK.size();
                c.pause().stop().destroy();
                if (wasTop && !STACK.isEmpty()) STACK.get(STACK.size() - 1).restart().resume();
            }
        }
    }

    /** A singleTask screen already in the stack comes back to the top (those above it finish). */
    private static boolean singleTaskBringsBack(Class<? extends Activity> cls, Intent next) {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (STACK.get(i).get().getClass() != cls || STACK.get(i).get().isFinishing()) continue;
            try {
                if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0)
                        .launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return false;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            for (int j = STACK.size() - 1; j > i; j--) STACK.get(j).get().finish();
            STACK.get(i).newIntent(next);
            return true;
        }
        return false;
    }

    /** The user grants what the top screen asks for, as the system dialog would report it. */
    private static void answerPermissionRequest() {
        Activity top = topActivity();
        if (top == null) return;
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || ANSWERED.contains(request)) return;
        ANSWERED.add(request);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** What the app has asked the system (settings, installer, pickers) to show since the test began. */
    public static List<Intent> outside() {
        return new ArrayList<>(OUTSIDE);
    }

    public static int stackSize() {
        return STACK.size();
    }

    public static Activity topActivity() {
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1).get();
    }

    /** Every window's root view: activities, dialogs and popups. */
    public static List<View> windowViews() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    /** Runs the app until a window shows the view, and returns that view. */
    public static View runUntilView(int id) throws InterruptedException {
        View[] found = new View[1];
        runUntil(() -> (found[0] = findInWindows(id)) != null && found[0].isShown());
        return found[0];
    }

    /** The view in the newest window that shows it (popups of a screen below stay attached). */
    public static View findInWindows(int id) {
        List<View> roots = windowViews();
        View any = null;
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return v;
            if (any == null) any = v;
        }
        return any;
    }

    /**
     * Ends the activities of the last test; the requests they still had in flight come back while
     * the server still knows their session (a reply that finds it gone signs the next test out).
     */
    public static void reset() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = STACK.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        STACK.clear();
        OUTSIDE.clear();
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
