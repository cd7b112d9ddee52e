/*
 * Exercises the profile's password-change flow from start to finish. setUp registers an approved
 * driver, logs in, taps the profile's edit-password row and builds ModifyPasswordActivity from the
 * intent the profile started, which must carry type 2. submit fills the three fields, clears the
 * toast log, taps submit and waits until a toast shows or the screen finishes. login posts
 * straight to the driver login endpoint, so each test can compare the server's code for a password
 * before and after the change.
 */
package com.telreza.qddriver.home;

import android.content.Intent;
import android.widget.EditText;

import com.telreza.qddriver.R;
import com.telreza.qddriver.mine.UserInformationActivity;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.*;
import static com.telreza.qddriver.home.WalletTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J31: changing the password from the profile (type 2). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    private static final String PHONE = "13500135000";
    private StandInServer server;
    private ModifyPasswordActivity screen;

    @Before
    public void setUp() {
        server = freshServer();
        approvedDriver(server, PHONE, "old123", 2);
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "old123");
        UserInformationActivity profile = Robolectric.setupActivity(UserInformationActivity.class);
        tap(profile, R.id.ll_driver_edit_pwd);
        Intent open = nextStarted(profile);
        // Building the screen from this same intent keeps the test on the path the profile really
        // takes, and type 2 is the value the profile must put into it.
        assertEquals(2, open.getIntExtra("type", 0));
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class, open).setup().get();
    }

    private String submit(String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.old_pass_word)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pass_word)).setText(fresh);
        ((EditText) screen.findViewById(R.id.confirm_new_pass_word)).setText(again);
        // Clearing the toast log first means the wait and the returned text can only see a toast
        // caused by this tap, not one left over from an earlier submit.
        ShadowToast.reset();
        tap(screen, R.id.go_login);
        // Either signal ends the wait: a refusal shows a toast, while a success may only finish
        // the screen, in which case the returned text can be null.
        waitFor("a reply", () -> ShadowToast.getTextOfLatestToast() != null || screen.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private static String login(String password) {
        return post("app/driver-tab-app!driverLogin.action", "driverTab.phone", PHONE, "driverTab.password", password)
                .get("code").getAsString();
    }

    @Test
    public void onlyTheNewPasswordLogsInAfterwards() {
        submit("old123", "new456", "new456");
        assertEquals(ActivityLogin.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The default passed here is true, so reading false proves the screen stored false rather
        // than the key being absent.
        assertEquals(false, SPUtils.get(screen, "login_status", true));
        assertEquals("3", login("old123"));
        assertEquals("1", login("new456"));
    }

    @Test
    public void checksAndAWrongOldPasswordAreRefused() {
        assertEquals("输入有误，请重试", submit("", "new456", "new456"));
        assertEquals("新密码两次输入不一致", submit("old123", "new456", "new457"));
        assertEquals("原密码错误", submit("wrong1", "new456", "new456"));
        // None of the three refused submits closed the screen, and the old password still
        // answering "1" shows none of them changed it on the server.
        assertFalse(screen.isFinishing());
        assertEquals("1", login("old123"));
    }
}
