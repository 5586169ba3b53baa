/*
 * Runs the app once for a look rather than a check. It starts a FreeFoodBackend, passes its base
 * URL in the freefood.api system property and builds and sets up the manifest's launcher activity.
 * It then lets the main looper run for a while, prints the visible texts and hints of the screen
 * and stops the backend.
 */
package com.solvevio.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.FreeFoodBackend;

/**
 * The start: runs the app as Android would, against the backend stand-in, and prints what the
 * launcher screen shows. Not one of the tests: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        FreeFoodBackend backend = FreeFoodBackend.start(0);
        // Set before the activity is built, so the URL is already in place during setup.
        System.setProperty("freefood.api", backend.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launching " + launcher.getComponent().getClassName() + " against " + backend.baseUrl());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // 100 rounds of idling the main looper with 20 ms sleeps, about 2 seconds in all, give
        // answers posted back to the main thread time to reach the screen.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        backend.stop();
    }

    /**
     * Walks the view tree depth first, skipping any view that is not VISIBLE along with its
     * children. A TextView, EditText included, prints its text or, when that is empty, its hint.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
