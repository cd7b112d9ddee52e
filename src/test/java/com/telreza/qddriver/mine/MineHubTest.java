/*
 * Robolectric tests for the "我的" hub, ActivityMineMyInfo, and the screens it opens. They cover the
 * wallet flow, ratings, trips, cars, profile links and logout. Every test first calls freshServer,
 * then driverWithTrip, then loggedIn. driverWithTrip builds the driver over HTTP: registration, a
 * multipart form with name, ID number and two licence images, one car, approval of driver and car,
 * one trip paid 23.5 and a 4.5 rating. row and box measure and lay out a ListView, so its rows
 * exist as child views that can be read or clicked. hub() waits until the hub has loaded before a
 * test uses it.
 */
package com.telreza.qddriver.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.home.ActivityDriverHome;
import com.telreza.qddriver.home.ActivityLogin;
import com.telreza.qddriver.home.ActivityMoneyQuery;
import com.telreza.qddriver.register.ActivityRegisterCarInfo;
import com.telreza.qddriver.register.ActivityRegisterDriverInfo;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.registerDriver;
import static com.telreza.qddriver.TestSupport.settle;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34 the home screen's "我的", J39 the hub, J56 logout. */
@RunWith(RobolectricTestRunner.class)
public class MineHubTest {

    /**
     * Public so that other tests can log in as the driver that driverWithTrip creates.
     */
    public static final String PHONE = "13900000008";

    /** A driver with name and licences on file, an approved car, and one finished trip rated 4.5. */
    public static void driverWithTrip(StandInServer server) {
        registerDriver(server, PHONE, "123456");
        JsonObject login = post("app/driver-tab-app!driverLogin.action", "driverTab.phone", PHONE, "driverTab.password", "123456");
        String token = login.get("driver_token").getAsString();
        String id = login.get("driver_id").getAsString();
        // The same three-byte JPEG body is used for both licence images.
        RequestBody jpg = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        MultipartBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("driverTab.driver_id", id).addFormDataPart("driverTab.name", "王师傅")
                .addFormDataPart("driverTab.driver_card", "110101199001011234")
                .addFormDataPart("driverTab.licenseProsImg", "a.jpg", jpg).addFormDataPart("driverTab.licenseconsImg", "b.jpg", jpg).build();
        // The multipart form is sent with its own OkHttpClient to Cons.BASEURL, and the response
        // is closed without being read. An IOException becomes an AssertionError, so the test
        // fails during setup.
        try {
            new OkHttpClient().newCall(new Request.Builder().url(Cons.BASEURL
                    + "app/driver-tab-app!updata.action").post(form).build()).execute().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The first car, 京A12345, is saved with the driver id and driver_type "1".
        post("app/car-tab-app!save.action", "token", token, "carTab.driver_id", id, "carTab.car_code", "京A12345",
                "carTab.car_type_name", "桑塔纳", "carTab.car_owner", "张三", "carTab.driver_type", "1");
        // Both driver and car are approved before the trip, so the car detail screen can later
        // show the second car as still under review while this one is approved.
        server.reviewer().approveDriver(PHONE);
        server.reviewer().approveCar(PHONE);
        String bus = post("app/bus-information-tab-app!save.action", "token", token, "busInformationTab.driver_id", id,
                "busInformationTab.latitude", "39.9", "busInformationTab.longitude", "116.4").get("bus_information_id").getAsString();
        long order = server.passenger().instantOrder(1, "李四", "13700000000", "天安门", 116.39, 39.90, "西单", 116.37, 39.91);
        server.dispatcher().assign(order, PHONE);
        // The same fixed status sequence the other trip fixtures use, followed by the 23.5 fare
        // and deletion of the bus record.
        for (String step : new String[]{"2", "6", "3", "8", "4"}) {
            post("app/bus-information-tab-app!updata.action", "token", token, "busInformationTab.bus_information_id", bus,
                    "busInformationTab.bus_status", step);
        }
        post("app/bus-information-tab-app!upPrice.action", "token", token, "busInformationTab.bus_information_id", bus,
                "busInformationTab.order_id", String.valueOf(order), "busInformationTab.total_price", "23.5");
        post("app/bus-information-tab-app!delete.action", "token", token, "busInformationTab.bus_information_id", bus);
        // The rating of 4.5 with the message "很准时" is what the hub and ratings screen later show.
        server.inbox().rate(order, 4.5, "很准时");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String car(StandInServer server) {
        // Reads car_code from the "car" object of the driver's server record, which the tests use
        // to find the current default car.
        return server.records().driver(PHONE).getAsJsonObject("car").get("car_code").getAsString();
    }

    /** The i-th row of a list on screen, laid out as Android would. */
    static View row(ListView list, int i) {
        // The main looper is idled first so pending adapter updates are applied. The list is then
        // measured at exactly 480 px wide and at most 2000 px tall and laid out, so getChildAt
        // returns the laid-out row i, counted among the rows that fit.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(i);
    }

    static CheckBox box(ListView list, int i) {
        // The default-car checkbox inside row i, taken from a freshly laid-out row each time it is
        // called.
        return (CheckBox) row(list, i).findViewById(R.id.default_car_value);
    }

    /** The hub of the logged-in driver, its simple info and default car loaded. */
    static ActivityMineMyInfo hub() {
        final ActivityMineMyInfo hub = Robolectric.setupActivity(ActivityMineMyInfo.class);
        // The driver's name appearing shows that the simple info has arrived; the 300 ms settle
        // then lets the default-car load finish too.
        waitFor("the simple info", () -> text(hub, R.id.driver_name).equals("王师傅"));
        settle(300);
        return hub;
    }

    @Test
    public void homeMyOpensHubShowingSimpleInfo() {
        StandInServer server = freshServer();
        driverWithTrip(server);
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        ActivityDriverHome home = Robolectric.setupActivity(ActivityDriverHome.class);
        // The rb_home button starts nothing from the home screen; only rb_my opens the hub.
        home.findViewById(R.id.rb_home).performClick();
        assertNull(nextStarted(home));
        home.findViewById(R.id.rb_my).performClick();
        Intent next = nextStarted(home);
        assertEquals(ActivityMineMyInfo.class.getName(), next.getComponent().getClassName());
        final ActivityMineMyInfo hub = Robolectric.buildActivity(ActivityMineMyInfo.class, next).setup().get();
        waitFor("the simple info", () -> text(hub, R.id.driver_name).equals("王师傅"));
        assertEquals("4.5", text(hub, R.id.tv_my_star_value));
        assertEquals("1", text(hub, R.id.tv_my_track_value));
        // One finished trip rated 4.5 shows as star value "4.5", trip count "1" and a rate of
        // "100%".
        assertEquals("100%", text(hub, R.id.tv_turnover_rate));
    }

    @Test
    public void walletRatingsTripsAndLinksFromTheHub() {
        StandInServer server = freshServer();
        driverWithTrip(server);
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        ActivityMineMyInfo hub = hub();
        hub.findViewById(R.id.LL_Mine_wallet_info).performClick();
        Intent toWallet = nextStarted(hub);
        // The wallet link passes the driver's numeric driver_id as detailId.
        assertEquals(server.records().driver(PHONE).get("driver_id").getAsInt(), toWallet.getIntExtra("detailId", 0));
        final ActivityMoneyQuery wallet = Robolectric.buildActivity(ActivityMoneyQuery.class, toWallet).setup().get();
        waitFor("the money flow", () -> ((ListView) wallet.findViewById(R.id.lv_money_flow)).getCount() == 1);
        // The total is shown as "23", while the money-flow row shows the 23.5 fare as "23.5元".
        assertEquals("23", text(wallet, R.id.tv_wallet_total));
        assertEquals("1", text(wallet, R.id.tv_order_num));
        assertEquals("23.5元", text(row((ListView) wallet.findViewById(R.id.lv_money_flow), 0), R.id.tv_atms_money));

        hub.findViewById(R.id.tv_my_star).performClick();
        final ActivityEvaluate ratings = Robolectric.buildActivity(ActivityEvaluate.class, nextStarted(hub)).setup().get();
        waitFor("the ratings", () -> ((ListView) ratings.findViewById(R.id.lv_evaluate)).getCount() == 1);
        assertEquals("很准时", text(row((ListView) ratings.findViewById(R.id.lv_evaluate), 0), R.id.tv_evaluate_message));
        // parse is called directly with an empty list and a total of "0", and must show the "暂无评价"
        // toast.
        ratings.parse("{\"code\":\"1\",\"msg\":\"成功\",\"total\":\"0\",\"levelAvg\":\"\",\"lists\":[]}");
        assertEquals("暂无评价", ShadowToast.getTextOfLatestToast());

        hub.findViewById(R.id.tv_my_track).performClick();
        final ActivityTrack trips = Robolectric.buildActivity(ActivityTrack.class, nextStarted(hub)).setup().get();
        waitFor("the trips", () -> ((ListView) trips.findViewById(R.id.lv_track)).getCount() == 1);
        View trip = row((ListView) trips.findViewById(R.id.lv_track), 0);
        assertEquals("23.5", text(trip, R.id.tv_track_pay));
        assertEquals("天安门", text(trip, R.id.tv_track_start));

        hub.findViewById(R.id.iv_icon).performClick();
        assertEquals(UserInformationActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        hub.findViewById(R.id.LL_Mine_my_info).performClick();
        assertEquals(ActivityRegisterDriverInfo.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    @Test
    public void carsKeepOneDefaultAddAndDelete() {
        StandInServer server = freshServer();
        driverWithTrip(server);
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        // A second car, 京B54321, is saved with only the token and an address of 上海; it is not
        // approved.
        post("app/car-tab-app!save.action", "token", (String) SPUtils.get(RuntimeEnvironment.getApplication(), "driver_token", ""),
                "carTab.car_code", "京B54321", "carTab.driver_type", "1", "carTab.address", "上海");
        ActivityMineMyInfo hub = hub();
        hub.findViewById(R.id.LL_Mine_car_info).performClick();
        final ActivityMineCar cars = Robolectric.buildActivity(ActivityMineCar.class, nextStarted(hub)).setup().get();
        final ListView list = (ListView) cars.findViewById(R.id.mycar_listview);
        // Three rows: the two cars, plus a third row that holds the btn_newCar button.
        waitFor("the cars", () -> list.getCount() == 3);
        assertFalse(box(list, 0).isChecked());
        // The newer car in row 1 is the default at first, which car(server) confirms as 京B54321.
        assertTrue(box(list, 1).isChecked());

        // Unchecking the only default is refused with a toast, and both the box and the server's
        // default stay unchanged.
        box(list, 1).performClick();
        assertEquals("必须保证有一辆车默认", ShadowToast.getTextOfLatestToast());
        assertTrue(box(list, 1).isChecked());
        assertEquals("京B54321", car(server));

        // Checking row 0 makes 京A12345 the default on the server and unchecks row 1.
        box(list, 0).performClick();
        waitFor("the default switch", () -> "已设为默认车辆".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box(list, 0).isChecked());
        assertFalse(box(list, 1).isChecked());
        assertEquals("京A12345", car(server));

        row(list, 2).findViewById(R.id.btn_newCar).performClick();
        Intent add = nextStarted(cars);
        assertEquals(ActivityRegisterCarInfo.class.getName(), add.getComponent().getClassName());
        // The add-car screen receives a "userDetail" extra.
        assertNotNull(add.getSerializableExtra("userDetail"));

        list.performItemClick(row(list, 1), 1, 0);
        final ActivityMineCarDetail detail = Robolectric.buildActivity(ActivityMineCarDetail.class, nextStarted(cars)).setup().get();
        assertEquals("京B54321", text(detail, R.id.car_card));
        assertEquals("上海", text(detail, R.id.car_lacation));
        // The second car was never approved, so its detail screen shows "审核中".
        assertEquals("审核中", text(detail, R.id.car_status_value));
        detail.findViewById(R.id.btn_delete_car).performClick();
        // Deleting the car finishes the detail screen. The default stays 京A12345 and the server
        // then lists one car.
        waitFor("the car deleted", detail::isFinishing);
        assertEquals("京A12345", car(server));
        assertEquals(1, post("driver!getCarInfoOfTheDriver", "userDetail.userid",
                server.records().driver(PHONE).get("driver_id").getAsString()).getAsJsonArray("lists").size());
    }

    @Test
    public void logoutClearsAndHomeBouncesToLogin() {
        StandInServer server = freshServer();
        driverWithTrip(server);
        Application app = RuntimeEnvironment.getApplication();
        loggedIn(app, PHONE, "123456");
        // The home screen is created before logging out, so its rb_my button can be pressed
        // afterwards.
        ActivityDriverHome home = Robolectric.setupActivity(ActivityDriverHome.class);
        ActivityMineMyInfo hub = hub();
        hub.findViewById(R.id.exit_login).performClick();
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(hub.isFinishing());
        assertEquals(ActivityLogin.class.getName(), nextStarted(hub).getComponent().getClassName());
        // Logout empties driver_token and sets login_status to false in the preferences.
        assertEquals("", SPUtils.get(app, "driver_token", ""));
        assertEquals(false, SPUtils.get(app, "login_status", false));
        // With those values cleared, the home screen's rb_my opens ActivityLogin instead of the
        // hub.
        home.findViewById(R.id.rb_my).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
