/*
 * Drives the login screen against a fresh server: logIn types the phone and password, clears
 * toasts and taps the button, and the tests then wait for a started screen or a toast. A
 * successful login stores the driver's token, id, car plate, status, type, phone and a login flag
 * in shared preferences, which the first test reads back and compares with the server. The second
 * test moves one registered driver through review states on the server and checks where each login
 * lands. The third checks refusals, including those the screen makes by its own checks.
 */
package com.telreza.qddriver.home;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J3: logging in with phone and password, its status branches and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13800138000";
    private StandInServer server;
    private ActivityLogin login;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        login = Robolectric.setupActivity(ActivityLogin.class);
    }

    /**
     * Toasts are reset before the click, so a later read sees only this attempt's toast.
     */
    private void logIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.login_user_num)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pass_word)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.login_btn).performClick();
    }

    private Intent awaitStarted() {
        // A one-element array carries the intent out of the lambda, and the wait ends on the first
        // non-null intent.
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = nextStarted(login)) != null);
        return next[0];
    }

    private String awaitToast() {
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void approvedDriverLogsInAndReachesHome() {
        // The last argument, 2, comes back as the stored driver_type, while the stored
        // driver_status is 1.
        TestSupport.approvedDriver(server, PHONE, "secret1", 2);
        logIn(PHONE, "secret1");
        assertEquals(ActivityDriverHome.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(server.records().driver(PHONE).get("driver_token").getAsString(), SPUtils.get(login, "driver_token", ""));
        assertEquals(server.records().driver(PHONE).get("driver_id").getAsLong(), SPUtils.get(login, "driver_id", 0L));
        assertEquals("京A12345", SPUtils.get(login, "car_code", ""));
        assertEquals(1, SPUtils.get(login, "driver_status", 0));
        assertEquals(2, SPUtils.get(login, "driver_type", 0));
        assertEquals(PHONE, SPUtils.get(login, "phone", ""));
        assertEquals(true, SPUtils.get(login, "login_status", false));
    }

    @Test
    public void eachReviewStatusTakesItsBranch() {
        TestSupport.registerDriver(server, PHONE, "secret1");
        logIn(PHONE, "secret1");                                   // 2: not verified yet
        // The wait also requires the content view, so the dialog it matches is the verification
        // prompt.
        waitFor("the verification dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("司机接单需要进行身份验证，是否立即验证？", ((TextView) dialog.findViewById(R.id.tv_Content)).getText().toString());
        // Tapping this view in the dialog starts the personal-info screen at once, with no server
        // reply to wait for.
        dialog.findViewById(R.id.tv_brand_delete).performClick();
        assertEquals(DoPersonalInfoActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        server.reviewer().refuseDriver(PHONE);                     // 4: identity refused
        logIn(PHONE, "secret1");
        assertEquals(DoPersonalInfoActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("审核被拒", ShadowToast.getTextOfLatestToast());

        server.reviewer().approveDriver(PHONE);                    // 5: identity passed, no car passed
        logIn(PHONE, "secret1");
        assertEquals(DoCarInfoActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("司机信息通过但车辆信息未通过", ShadowToast.getTextOfLatestToast());

        String token = server.records().driver(PHONE).get("driver_token").getAsString();
        // Saving a car for the driver puts the account under review. Logging in then only shows a
        // toast, starts nothing and leaves login_status false.
        TestSupport.post("app/car-tab-app!save.action", "token", token,
                "carTab.driver_id", server.records().driver(PHONE).get("driver_id").getAsString(),
                "carTab.car_code", "京B1", "carTab.driver_type", "1");   // 3: the car is under review
        logIn(PHONE, "secret1");
        assertEquals("正在提交审核中", awaitToast());
        assertNull(nextStarted(login));
        assertEquals(false, SPUtils.get(login, "login_status", false));
    }

    @Test
    public void refusalsAndTheScreensOwnChecks() {
        TestSupport.approvedDriver(server, PHONE, "secret1", 1);
        // The token is captured before the attempts, and finding it unchanged at the end shows
        // that no attempt logged in.
        String token = server.records().driver(PHONE).get("driver_token").getAsString();

        logIn(PHONE, "wrong");
        assertEquals("手机号或密码错误", awaitToast());

        // The empty-field check and the malformed-phone check run on the screen itself, so a fixed
        // settle is enough before reading the toast.
        logIn("", "secret1");
        TestSupport.settle(300);
        assertEquals("手机号和密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn("12345", "secret1");
        TestSupport.settle(300);
        assertEquals("手机号有误请核对", ShadowToast.getTextOfLatestToast());
        assertEquals("no login reached the server", token, server.records().driver(PHONE).get("driver_token").getAsString());
        assertNull(nextStarted(login));
    }
}
