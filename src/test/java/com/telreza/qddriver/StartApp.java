/*
 * Drives the app from its launcher entry the way a device would. It starts StandInServer, resolves
 * and launches the manifest's launcher activity, and then polls the main looper until that
 * activity starts another screen. That screen is launched in turn, and its visible text views are
 * printed as a text snapshot of where the app lands.
 */
package com.telreza.qddriver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the stand-in server, launches the manifest's launcher activity as Android
 * would, lets the splash run, and prints the screen it lands on and what that screen shows.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.startFromSettings();
        // Limiting the query to this package keeps other apps' launcher entries out, and
        // found.get(0) takes the first match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Intent splash = new Intent(launch).setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        // setup() takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(splash.getComponent().getClassName()).asSubclass(Activity.class), splash).setup().get();
        System.out.println("launched: " + activity.getClass().getName());
        Intent next = null;
        // Polls for up to 15 seconds, idling the looper about every 50 ms so that delayed splash
        // work gets to run.
        for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            // An intent without a component is a request to the system rather than a screen of
            // this app. It is printed and polling continues.
            if (next != null && next.getComponent() == null) {
                System.out.println("asked Android for: " + next.getAction());
                next = null;
            }
            Thread.sleep(50);
        }
        if (next == null) {
            System.out.println("the splash started nothing");
            return;
        }
        Activity landed = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idling once more lets work the new screen posted during setup fill its views before they
        // are printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("landed on: " + landed.getClass().getName());
        print(landed.getWindow().getDecorView(), landed);
    }

    private static void print(View v, Activity a) {
        // An invisible view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String id = v.getId() == View.NO_ID ? "" : a.getResources().getResourceEntryName(v.getId());
            String hint = t instanceof EditText && t.getHint() != null ? " (hint: " + t.getHint() + ")" : "";
            // A TextView is printed only when it has text or, for an EditText, a hint. A view with
            // no id prints with an empty id.
            if (t.getText().length() > 0 || hint.length() > 0) {
                System.out.println("  " + v.getClass().getSimpleName() + " " + id + ": " + t.getText() + hint);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), a);
            }
        }
    }
}
