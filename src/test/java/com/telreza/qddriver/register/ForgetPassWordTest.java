package com.telreza.qddriver.register;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J50: the older change-password screen, its checks, and that only the new password logs in afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordTest {

    private static final String PHONE = "13800138003";
    /**
     * JUnit runs setUp before each test, so each test works on its own screen and server.
     */
    private ActivityForgetPassWord screen;

    @Before
    public void setUp() {
        TestSupport.approvedDriver(TestSupport.freshServer(), PHONE, "123456", 1);
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        screen = Robolectric.setupActivity(ActivityForgetPassWord.class);
    }

    private void change(String oldPassword, String newPassword) {
        ((EditText) screen.findViewById(R.id.et_forget_password)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.et_forget_surepassword)).setText(newPassword);
        // The reset means getTextOfLatestToast reports only this press's toast.
        ShadowToast.reset();
        screen.findViewById(R.id.Btn_new_passWord1).performClick();
    }

    private static String loginCode(String password) {
        JsonObject r = TestSupport.post("app/driver-tab-app!driverLogin.action", "driverTab.phone", PHONE, "driverTab.password", password);
        return r.get("code").getAsString();
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        change("123456", "654321");
        // The success toast arrives after the server replies, so the test polls for it instead of
        // reading it at once.
        waitFor("the reply", () -> ShadowToast.showedToast("密码已修改"));
        assertTrue(screen.isFinishing());
        assertEquals("1", loginCode("654321"));
        assertFalse("1".equals(loginCode("123456")));
    }

    @Test
    public void emptyFieldsAndAWrongOldPasswordAreRefused() {
        change("", "654321");
        // The empty-field checks give their toasts at once, with no wait, so they can be read
        // straight after the click.
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        // A single space counts as an empty new password.
        change("123456", " ");
        assertEquals("新密码不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        change("000000", "654321");
        waitFor("the refusal", () -> ShadowToast.showedToast("原密码错误"));
        // After the server refuses the wrong old password, the original password still logs in.
        assertEquals("1", loginCode("123456"));
    }
}
