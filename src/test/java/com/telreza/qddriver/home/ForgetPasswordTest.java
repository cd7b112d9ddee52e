/*
 * Drives the forgot-password flow through real activities under Robolectric, following each
 * started intent from the login screen to the phone-entry screen and then to the code-entry
 * screen. Each step checks toasts, view states and the server's records. The helpers run in a
 * fixed order: open checks the last started intent and builds that activity from it, confirmFor
 * taps through to the code screen for a phone, and toastAfter clears toasts before a click so only
 * that click's toast is read. The first test covers a successful reset and the resend countdown,
 * and the second covers the refusals in the order the screen checks its fields.
 */
package com.telreza.qddriver.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: a forgotten password reset with an SMS code, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Registered in setUp with the password oldpass, so the reset test can show that only the new
     * password works afterwards.
     */
    private static final String PHONE = "13700137000";
    private StandInServer server;
    private ActivityLogin login;

    @Before
    public void setUp() {
        // A fresh server for each test keeps registrations, SMS codes and tokens from leaking
        // between tests.
        server = TestSupport.freshServer();
        TestSupport.registerDriver(server, PHONE, "oldpass");
        login = Robolectric.setupActivity(ActivityLogin.class);
    }

    /**
     * Takes the intent the given activity last started and fails unless it targets the expected
     * class. It then creates, starts and resumes that class from the same intent, so the intent's
     * extras reach it.
     */
    private static <A extends Activity> A open(Activity from, Class<A> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Resetting first matters, because otherwise the wait could return at once on a toast left
     * over from an earlier step. The wait ends on any toast, so the caller asserts on the text
     * that is returned.
     */
    private static String toastAfter(Activity a, int clicked) {
        ShadowToast.reset();
        a.findViewById(clicked).performClick();
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Ends with the code screen open and toasts cleared, so the caller can wait for this phone's
     * code-sent toast or its refusal. The phone screen must finish itself on submit, which the
     * assertion checks.
     */
    private ConfirmCodeActivity confirmFor(String phone) {
        login.findViewById(R.id.login_forget_pass).performClick();
        ForgetPasswordActivity forget = open(login, ForgetPasswordActivity.class);
        type(forget, R.id.forget_user, phone);
        forget.findViewById(R.id.forget_btn).performClick();
        assertTrue(forget.isFinishing());
        ShadowToast.reset();
        return open(forget, ConfirmCodeActivity.class);
    }

    @Test
    public void codeResetsPasswordAndOnlyTheNewOneLogsIn() {
        ConfirmCodeActivity confirm = confirmFor(PHONE);
        // The message masks the middle four digits: 13700137000 shows as 137****7000, keeping the
        // first three digits and the last four.
        assertEquals("已向您的手机137****7000发送验证码", ((TextView) confirm.findViewById(R.id.forget_message)).getText().toString());
        waitFor("the code toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        TextView resend = (TextView) confirm.findViewById(R.id.forget_send_code);
        // The resend link is disabled while its countdown runs. Idling the main looper for 61
        // seconds advances the clock past the countdown, after which the link is enabled again
        // until the next tap.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals("验证码已发送", toastAfter(confirm, R.id.forget_send_code));
        assertFalse(resend.isEnabled());
        assertNotNull(server.sms().code(PHONE, 4));

        // The code typed is the one the server recorded for this phone, so the reset can succeed.
        type(confirm, R.id.confirm_code, server.sms().code(PHONE, 4));
        type(confirm, R.id.new_code, "newpass");
        type(confirm, R.id.confirm_new_code, "newpass");
        confirm.findViewById(R.id.forget_btn).performClick();
        // A one-element array lets the lambda hand out the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        waitFor("the login screen", () -> (next[0] = nextStarted(confirm)) != null);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        ActivityLogin again = Robolectric.buildActivity(ActivityLogin.class, next[0]).setup().get();
        type(again, R.id.login_user_num, PHONE);
        type(again, R.id.login_pass_word, "oldpass");
        // After the reset the old password is refused, and the new one then logs in. The stored
        // token must match the one the server holds for the driver.
        assertEquals("手机号或密码错误", toastAfter(again, R.id.login_btn));
        type(again, R.id.login_pass_word, "newpass");
        again.findViewById(R.id.login_btn).performClick();
        // The empty string is the default when no token has been stored, so the wait ends once the
        // login writes one.
        waitFor("the token", () -> !"".equals(SPUtils.get(again, "driver_token", "")));
        assertEquals(server.records().driver(PHONE).get("driver_token").getAsString(), SPUtils.get(again, "driver_token", ""));
    }

    @Test
    public void emptyFieldsWrongCodeAndUnknownPhoneAreRefused() {
        login.findViewById(R.id.login_forget_pass).performClick();
        ForgetPasswordActivity forget = open(login, ForgetPasswordActivity.class);
        // With no phone typed, the phone screen refuses and starts nothing.
        assertEquals("请先填写手机号或用户名", toastAfter(forget, R.id.forget_btn));
        assertNull(nextStarted(forget));

        ConfirmCodeActivity confirm = confirmFor(PHONE);
        waitFor("the code", () -> server.sms().code(PHONE, 4) != null);
        // The checks come in the screen's order: code, new password, confirmation, match, and only
        // then the server's verdict on the code. The code typed is the correct code with a 9
        // appended, so it is wrong.
        assertEquals("请填写验证码", toastAfter(confirm, R.id.forget_btn));
        type(confirm, R.id.confirm_code, server.sms().code(PHONE, 4) + "9");
        assertEquals("请填写新密码", toastAfter(confirm, R.id.forget_btn));
        type(confirm, R.id.new_code, "newpass");
        // With only the first password field filled the same message appears, so this check needs
        // both fields.
        assertEquals("请填写新密码", toastAfter(confirm, R.id.forget_btn));
        type(confirm, R.id.confirm_new_code, "newpas2");
        assertEquals("两次输入的密码不一致", toastAfter(confirm, R.id.forget_btn));
        type(confirm, R.id.confirm_new_code, "newpass");
        assertEquals("验证码错误", toastAfter(confirm, R.id.forget_btn));
        assertNull(nextStarted(confirm));

        ShadowToast.reset();
        // An unregistered number still reaches the code screen, and the refusal arrives there as a
        // toast.
        confirmFor("13600136000");
        waitFor("the refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }
}
