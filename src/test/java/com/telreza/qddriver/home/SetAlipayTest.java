/*
 * Robolectric tests for the Alipay-account screen. Before each test, setUp creates an approved
 * driver on a new server and logs that driver into the app. Each test then opens SetAlipayActivity
 * and waits for its "请设置支付宝账户" toast before touching the field.
 */
package com.telreza.qddriver.home;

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

import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** J49: the Alipay account is loaded and saved through driver!getAlipayData and driver!setAlipayData. */
@RunWith(RobolectricTestRunner.class)
public class SetAlipayTest {

    private static final String PHONE = "13800138002";

    @Before
    public void setUp() {
        // This must run before every test, so that each screen opens as this logged-in driver
        // against a server created just for that test.
        TestSupport.approvedDriver(TestSupport.freshServer(), PHONE, "123456", 1);
        TestSupport.loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
    }

    private static void awaitToast(String text) {
        // Passes only once ShadowToast has recorded a toast whose text equals this string exactly;
        // the label names what was awaited.
        waitFor("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    @Test
    public void savedAccountIsLoadedAgain() {
        SetAlipayActivity first = Robolectric.setupActivity(SetAlipayActivity.class);
        // Waiting for this toast first means the screen's initial load has answered before the
        // field is filled in.
        awaitToast("请设置支付宝账户");
        ((EditText) first.findViewById(R.id.ed_alipay_names)).setText("driver@example.com");
        // On this screen the view with id tv_cancel_order is the button that submits the account.
        first.findViewById(R.id.tv_cancel_order).performClick();
        awaitToast("设置成功");

        // A second, separate activity is opened, so the text it shows can only come from loading
        // the saved account again, not from the first screen's field.
        SetAlipayActivity again = Robolectric.setupActivity(SetAlipayActivity.class);
        EditText account = again.findViewById(R.id.ed_alipay_names);
        // The load answers after setup returns, so the test waits for a non-empty field before
        // comparing its text.
        waitFor("the stored account", () -> account.getText().length() > 0);
        assertEquals("driver@example.com", account.getText().toString());
    }

    @Test
    public void emptyAccountIsRefused() {
        SetAlipayActivity screen = Robolectric.setupActivity(SetAlipayActivity.class);
        awaitToast("请设置支付宝账户");
        // Submitting with the field left empty must give the refusal toast instead of the success
        // toast.
        screen.findViewById(R.id.tv_cancel_order).performClick();
        awaitToast("请填写支付宝账户");
    }
}
