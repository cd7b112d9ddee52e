/*
 * Robolectric tests for HomeActivity, the splash screen. They check where it goes next:
 * ActivityLogin once the countdown ends while logged out, nothing at all after back is pressed and
 * the screen is destroyed, and ActivityDriverHome from the skip button when "login_status" is
 * true. A fourth test waits until the push client id has been stored under "driver_cid" and checks
 * that it equals the id PushManager reports.
 */
package com.telreza.qddriver.home;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J1, the splash routes by the login state; J2 (first half), it registers for push and keeps the client id. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void countdownLandsOnLoginWhenLoggedOut() {
        final HomeActivity splash = Robolectric.setupActivity(HomeActivity.class);
        // A one-slot array lets the lambda keep the intent it found, because a lambda cannot
        // assign to a local variable.
        final Intent[] next = new Intent[1];
        // This polls nextStarted until the countdown has started some screen, then that intent is
        // checked.
        waitFor("the countdown to end", () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(ActivityLogin.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() {
        ActivityController<HomeActivity> splash = Robolectric.buildActivity(HomeActivity.class).setup();
        splash.get().onBackPressed();
        // The activity is taken through pause, stop and destroy before time moves on, so the
        // countdown would fire after the screen is gone.
        splash.pause().stop().destroy();
        // 6.5 s pass before the check, so any start the countdown still had pending within that
        // span would show up as a started intent.
        TestSupport.settle(6500);
        assertNull(nextStarted(splash.get()));
    }

    @Test
    public void skipOpensHomeWhenLoggedIn() {
        HomeActivity splash = Robolectric.setupActivity(HomeActivity.class);
        // The flag is written after setup but before the click, so the skip button sees the
        // logged-in state at the moment it is pressed.
        SPUtils.put(splash, "login_status", true);
        splash.findViewById(R.id.skip_btn).performClick();
        assertEquals(ActivityDriverHome.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void pushClientIdIsStored() {
        final HomeActivity splash = Robolectric.setupActivity(HomeActivity.class);
        // Waits until "driver_cid" holds a non-empty value, then checks that the stored value
        // equals PushManager's client id.
        waitFor("the push client id", () -> !"".equals(SPUtils.get(splash, "driver_cid", "")));
        assertEquals(PushManager.getInstance().getClientid(splash), SPUtils.get(splash, "driver_cid", ""));
    }
}
