/*
 * Tests ModifyPasswordActivity in reset mode, where the intent carries type 1, the phone and an
 * SMS code instead of an old password. setUp registers a driver; open builds the screen from such
 * an intent, submit fills the two new-password fields and taps submit, and loginCode asks the
 * server which password now logs in. One test requests a real code through the SMS endpoint and
 * reads it back from the server's SMS log; the other uses a code that was never requested, and
 * checks that the old password still works.
 */
package com.telreza.qddriver.home;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: ModifyPasswordActivity with type 1 resets the password with the phone and the SMS code it is given. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static final String PHONE = "13800138004";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Registered with 123456, the password each test checks afterwards.
        TestSupport.registerDriver(server, PHONE, "123456");
    }

    private ModifyPasswordActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("type", 1).putExtra("userPhone", PHONE).putExtra("code", code);
        return Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
    }

    private static void submit(ModifyPasswordActivity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.new_pass_word)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_new_pass_word)).setText(again);
        // Clearing toasts before the tap lets each check read only this submit's toast.
        ShadowToast.reset();
        // Runs work posted by an earlier tap first, so this click is taken as a separate tap.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.go_login).performClick();
    }

    private static String loginCode(String password) {
        return TestSupport.post("app/driver-tab-app!driverLogin.action", "driverTab.phone", PHONE,
                "driverTab.password", password).get("code").getAsString();
    }

    @Test
    public void codeFromTheSmsResetsThePassword() {
        // With captcha_type 4 the server issues a code for this phone, which lastCode then reads
        // back for the screen.
        TestSupport.post("app/driver-tab-app!getSmsCode.action", "captcha.phone", PHONE, "captcha.captcha_type", "4");
        ModifyPasswordActivity screen = open(server.sms().lastCode(PHONE));
        submit(screen, "654321", "654321");
        final Intent[] next = new Intent[1];
        waitFor("the login screen", () -> (next[0] = nextStarted(screen)) != null);
        assertEquals(ActivityLogin.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // After the reset the new password logs in with code "1" and the old one gets any other
        // code.
        assertEquals("1", loginCode("654321"));
        assertFalse("1".equals(loginCode("123456")));
    }

    @Test
    public void checksAndAWrongCodeAreRefused() {
        ModifyPasswordActivity screen = open("0000");
        submit(screen, "", "654321");
        // The empty-field and mismatch checks answer at once with a toast, so they are read
        // without waiting; only the wrong code needs the server's reply.
        assertEquals("输入有误，请重试", ShadowToast.getTextOfLatestToast());
        submit(screen, "654321", "654322");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, "654321", "654321");
        // showedToast looks through every toast since the reset, not only the latest.
        waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertNull(nextStarted(screen));
        // No login screen was started and the old password still works, so the reset did not
        // happen.
        assertEquals("1", loginCode("123456"));
    }
}
