/*
 * Drives the registration screen through Robolectric against a fresh server from TestSupport, and
 * reaches it as a user would, by the login screen's register link. setUp opens the login screen,
 * clicks the link, checks the started intent and builds ActivityRegisterHome from it. One test
 * follows the success path: send a code, read it back from the server's SMS record, register, and
 * check the next screen, the toast, finishing, and the SPUtils values against the server's driver
 * record. The other test checks the validation toasts and a wrong code, and that afterwards no
 * screen was opened and no driver was recorded.
 */
package com.telreza.qddriver.register;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.home.ActivityLogin;
import com.telreza.qddriver.home.DoPersonalInfoActivity;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: registering with the SMS code, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Eleven digits starting with 1; the bad numbers in fieldsAndCodeAreChecked are built from it
     * by dropping a digit or changing the first one to 2.
     */
    private static final String PHONE = "13900139000";
    private StandInServer server;
    private ActivityRegisterHome register;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        login.findViewById(R.id.login_register).performClick();
        Intent open = nextStarted(login);
        // Fails early if the register link starts any screen other than ActivityRegisterHome.
        assertEquals(ActivityRegisterHome.class.getName(), open.getComponent().getClassName());
        register = Robolectric.buildActivity(ActivityRegisterHome.class, open).setup().get();
        // Clears toasts shown by the login screen so that later assertions see only the register
        // screen's toasts.
        ShadowToast.reset();
    }

    private void fill(String phone, String code, String password) {
        ((EditText) register.findViewById(R.id.register_phone_num)).setText(phone);
        ((EditText) register.findViewById(R.id.register_code_num)).setText(code);
        ((EditText) register.findViewById(R.id.register_pass_word)).setText(password);
    }

    /**
     * Resets first so that an older toast cannot satisfy the wait, then polls, because the toast
     * may come only after a server round trip.
     */
    private String toastAfter(int clicked) {
        ShadowToast.reset();
        register.findViewById(clicked).performClick();
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeThenRegisterOpensPersonalInfo() {
        fill(PHONE, "", "");
        TextView sendCode = (TextView) register.findViewById(R.id.register_send_code);
        sendCode.performClick();
        // Runs the main looper's pending work so the countdown has updated the button before its
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sendCode.isEnabled());
        assertTrue(sendCode.getText().toString(), sendCode.getText().toString().endsWith("秒"));
        // Type 1 is the same captcha_type that fieldsAndCodeAreChecked posts by hand.
        waitFor("the SMS code", () -> server.sms().code(PHONE, 1) != null);
        fill(PHONE, server.sms().code(PHONE, 1), "secret1");
        register.findViewById(R.id.register_btn).performClick();
        // A one-element array lets the lambda keep the intent it found, because a captured local
        // variable must stay effectively final.
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted(register)) != null);
        assertEquals(DoPersonalInfoActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // Compares with the server's own record, which proves the app stored the token and id the
        // server issued, and not just any value.
        assertEquals(server.records().driver(PHONE).get("driver_token").getAsString(), SPUtils.get(register, "driver_token", ""));
        assertEquals(server.records().driver(PHONE).get("driver_id").getAsLong(), SPUtils.get(register, "driver_id", 0L));
        assertEquals(PHONE, SPUtils.get(register, "phone", ""));
        assertEquals(true, SPUtils.get(register, "login_status", false));
    }

    @Test
    public void fieldsAndCodeAreChecked() {
        fill("", "", "");
        assertEquals("请先填写手机号", toastAfter(R.id.register_send_code));
        fill("1390013900", "", "");
        assertEquals("手机号有误请核对", toastAfter(R.id.register_send_code));
        // No code exists for the ten-digit number, so the app rejected it before sending any
        // request.
        assertNull(server.sms().lastCode("1390013900"));
        fill(PHONE, "", "secret1");
        assertEquals("输入有误，请重试", toastAfter(R.id.register_btn));
        fill(PHONE, "1234", "");
        assertEquals("输入有误，请重试", toastAfter(R.id.register_btn));
        fill("23900139000", "1234", "secret1");
        assertEquals("输入有误，请重试", toastAfter(R.id.register_btn));
        // Gets a real code straight from the server without the screen's button; appending "0"
        // makes the code one digit longer, so it cannot match.
        TestSupport.post("app/driver-tab-app!getSmsCode.action", "captcha.phone", PHONE, "captcha.captcha_type", "1");
        fill(PHONE, server.sms().code(PHONE, 1) + "0", "secret1");
        assertEquals("验证码错误", toastAfter(R.id.register_btn));
        // Neither a next screen nor a driver record may exist after the rejected attempts.
        assertNull(nextStarted(register));
        assertNull(server.records().driver(PHONE));
    }
}
