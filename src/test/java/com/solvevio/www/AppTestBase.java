package com.solvevio.www;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.solvevio.www.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.FreeFoodBackend;

/**
 * Starts a fresh backend stand-in for each test on a free loopback port, points the app at it,
 * and tears down every activity a test started so that no screen stays on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected FreeFoodBackend backend;
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = FreeFoodBackend.start(0);
        System.setProperty("freefood.api", backend.baseUrl());
    }

    @After
    public void tearDown() {
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = mControllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
    }

    protected AppUtils appUtils() {
        return new AppUtils(RuntimeEnvironment.getApplication());
    }

    /** The seeded user, signed in on the seeded area. */
    protected void signIn() {
        AppUtils appUtils = appUtils();
        appUtils.setUserId(Seed.USER_ID);
        appUtils.setAreaCode(Seed.AREA);
        appUtils.setLoggedIn();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The controller of an activity that launch or follow started, to move it through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : mControllers) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new IllegalArgumentException(activity + " was not launched by this test");
    }

    /** Starts the activity that the given one started last, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return launch(type, next);
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds, for at
     * most ten seconds.
     */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
