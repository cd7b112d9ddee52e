/*
 * Tests the car-information form for a newly registered driver who has not been reviewed. setUp
 * registers the driver on a fresh server, copies the token and id into preferences and starts
 * DoCarInfoActivity. The first test fills and submits the form, checks the saved car on the server
 * and the login intent, then approves driver and car and logs in to reach the home screen. The
 * second test submits after each field to see the missing-field toasts in order, and then checks
 * that a stale token saves nothing.
 */
package com.telreza.qddriver.home;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.TestSupport;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J7: the car form, its review, and the login that then reaches the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoTest {

    private static final String PHONE = "13500135000";
    /**
     * FIELDS[i] pairs with VALUES[i], with the server keys checked in the first test and with the
     * refusal toasts in the second. Reordering one array means reordering all of them.
     */
    private static final int[] FIELDS = {R.id.tv_driver_city, R.id.et_driver_car_num, R.id.et_vehicle_brand,
            R.id.et_vehicle_type_name, R.id.et_car_color, R.id.et_car_owner};
    private static final String[] VALUES = {"北京", "京B54321", "丰田", "卡罗拉", "黑", "李四"};
    private StandInServer server;
    private DoCarInfoActivity car;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        TestSupport.registerDriver(server, PHONE, "secret1");
        JsonObject d = server.records().driver(PHONE);
        // The token and id go into preferences so the form's save request carries this driver's
        // session and id.
        SPUtils.put(RuntimeEnvironment.getApplication(), "driver_token", d.get("driver_token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "driver_id", d.get("driver_id").getAsLong());
        car = Robolectric.setupActivity(DoCarInfoActivity.class);
    }

    /**
     * Idling after the click lets dialogs and posted work appear before the test looks them up.
     */
    private void tap(int id) {
        car.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the type dialog and clicks list item `item`. In the first test, item 1 shows the
     * asserted type name and is saved as driver_type 2.
     */
    private void chooseType(int item) {
        tap(R.id.ll_driver_type);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    private void pickDate() {
        tap(R.id.ll_vehicle_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March, and the server stores
        // carRegisterTime as 2015-03-09.
        date.updateDate(2015, 2, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void carIsSavedAndAfterReviewLoginReachesHome() {
        chooseType(1);
        assertEquals("快车", ((TextView) car.findViewById(R.id.tv_driver_type_name)).getText().toString());
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) car.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        pickDate();

        tap(R.id.next_btn);
        final Intent[] next = new Intent[1];
        // The login intent only appears after the save reply, so the test polls for it.
        waitFor("the login screen", () -> (next[0] = nextStarted(car)) != null);
        assertEquals(ActivityLogin.class.getName(), next[0].getComponent().getClassName());
        JsonObject saved = server.records().driver(PHONE).getAsJsonObject("car");
        // The car_id the server assigned must also be stored in preferences, where later screens
        // read it.
        assertEquals(saved.get("car_id").getAsInt(), SPUtils.get(car, "car_id", 0));
        String[] keys = {"address", "car_code", "brand_name", "car_type_name", "car_color", "car_owner"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(VALUES[i], saved.get(keys[i]).getAsString());
        }
        assertEquals(2, saved.get("driver_type").getAsInt());
        // The register date is read through a separate request keyed by the driver id, not from
        // the saved car record.
        assertEquals("2015-03-09", TestSupport.post("driver!getDefaultCarInfoOfTheDriver", "userDetail.userid",
                saved.get("driver_id").getAsString()).getAsJsonObject("carDetail").get("carRegisterTime").getAsString());

        // Only after both approvals does the login below end with driver_status 1 and open the
        // home screen.
        server.reviewer().approveDriver(PHONE);
        server.reviewer().approveCar(PHONE);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, next[0]).setup().get();
        ((EditText) login.findViewById(R.id.login_user_num)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_pass_word)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        waitFor("the home screen", () -> (next[0] = nextStarted(login)) != null);
        assertEquals(ActivityDriverHome.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, SPUtils.get(login, "driver_status", 0));
        assertEquals(2, SPUtils.get(login, "driver_type", 0));
    }

    @Test
    public void fieldsAreCheckedInOrderAndAStaleTokenIsRefused() {
        // Toasts are reset before each tap, so each assertion sees only the toast that tap
        // produced. These checks run synchronously, which is why no waiting is needed until the
        // token step.
        ShadowToast.reset();
        tap(R.id.next_btn);
        assertEquals("请选择出车类型", ShadowToast.getTextOfLatestToast());
        // The type is checked before any text field, so it is chosen first.
        chooseType(3);
        String[] refusals = {"请填写您所在的城市", "请填写您的车牌号", "请填写您的车辆品牌", "请填写您的车型", "请填写您车颜色", "请填写车辆所有人"};
        // Each submit stops at the first empty field in FIELDS order; filling that field moves the
        // check on to the next one.
        for (int i = 0; i < FIELDS.length; i++) {
            ShadowToast.reset();
            tap(R.id.next_btn);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) car.findViewById(FIELDS[i])).setText(VALUES[i]);
        }
        ShadowToast.reset();
        tap(R.id.next_btn);
        assertEquals("请选择车辆注册日期", ShadowToast.getTextOfLatestToast());
        pickDate();
        // Once every local check passes, the request goes out with the stale token. The refusal
        // arrives asynchronously, so the test waits for it.
        SPUtils.put(car, "driver_token", "stale");
        ShadowToast.reset();
        tap(R.id.next_btn);
        waitFor("the refusal", () -> "登录已失效或者已过期,请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(car));
        // Neither a new screen nor a car record may result from the refused save.
        assertNull(server.records().driver(PHONE).get("car"));
    }
}
