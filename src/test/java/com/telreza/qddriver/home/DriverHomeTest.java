/*
 * Tests ActivityDriverHome end to end: the map and sensors, the drawer, going online and offline,
 * uploading the push client id, the socket session's position reports, and orders reaching the
 * driver through a socket reply or a push. Most tests call openHome, which seeds a fresh server
 * with an approved driver, stores a login and a push client id, and simulates a GPS fix before
 * starting the screen. prepare and startHome are separate so a test can change preferences between
 * them. closeHome tears the screen down and clears the controller, so tests can call it midway and
 * @After skips an already-closed screen.
 */
package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.netty.NettyClientIntHandler;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.widget.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.settle;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 (second half), J8-J14 and J28: the home screen against the stand-in backend, push server and Getui stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriverHomeTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "123456";
    /**
     * Stored as head_url and expected inside the avatar view's controller description.
     */
    private static final String AVATAR = "http://127.0.0.1/QDCX/upload/avatar.png";

    private StandInServer server;
    /**
     * Null until startHome runs and again after closeHome, which keeps teardown from running
     * twice.
     */
    private ActivityController<ActivityDriverHome> controller;
    private ActivityDriverHome home;

    /** A verified driver of the type, logged in, with a position fix; the home screen started and its socket 500 ms later. */
    private void openHome(int driverType, String storedCid) {
        prepare(driverType, storedCid);
        startHome();
    }

    private void prepare(int driverType, String storedCid) {
        server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        approvedDriver(server, PHONE, PASSWORD, driverType);
        loggedIn(app, PHONE, PASSWORD);
        // A non-empty stored cid is uploaded as it is. With an empty one, the app uploads the cid
        // that PushManager issues and then stores it.
        SPUtils.put(app, "driver_cid", storedCid);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.915);
        l.setLongitude(116.404);
        l.setTime(System.currentTimeMillis());
        // This fix (39.915, 116.404) is the position later expected on the map, in the shift
        // record and in socket reports.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    private void startHome() {
        controller = Robolectric.buildActivity(ActivityDriverHome.class).setup();
        home = controller.get();
        // Idling 600 ms runs the delayed socket start along with the work posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @After
    public void closeHome() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private View view(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void goOnline() {
        view(R.id.fl_start).performClick();
        // The shift is known to be open once fl_right becomes visible, which only happens after
        // the server replies.
        waitFor("the shift", () -> view(R.id.fl_right).getVisibility() == View.VISIBLE);
    }

    private Intent next() {
        final Intent[] next = new Intent[1];
        // Screens are started from network replies, so the intent is polled for and returned once
        // it exists.
        waitFor("the next screen", () -> (next[0] = nextStarted(home)) != null);
        return next[0];
    }

    private BaiduMap map() {
        return ((MapView) view(R.id.mv_map)).getMap();
    }

    @Test
    public void pushIdIsUploadedStoredOrIssued() {
        openHome(1, "cid-of-this-phone");
        waitFor("the stored cid uploaded", () -> server.records().driver(PHONE).has("driver_cid"));
        assertEquals("cid-of-this-phone", server.records().driver(PHONE).get("driver_cid").getAsString());
        closeHome();

        openHome(1, "");
        // The cid is read from PushManager right after start, and the test then waits until that
        // same value is both uploaded and stored.
        final String issued = PushManager.getInstance().getClientid(home);
        waitFor("the issued cid uploaded", () -> server.records().driver(PHONE).has("driver_cid"));
        assertEquals(issued, server.records().driver(PHONE).get("driver_cid").getAsString());
        waitFor("the cid stored", () -> issued.equals(SPUtils.get(home, "driver_cid", "")));
    }

    @Test
    public void homeMapShowsPositionHeadingCarAndDriver() {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager starts with no sensors, so both are created and added before
        // the screen registers its listeners.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetic);
        SPUtils.put(app, "driver_name", "王师傅");
        SPUtils.put(app, "head_url", AVATAR);
        openHome(1, "cid-of-this-phone");

        waitFor("the position fix", () -> map().getLocationData() != null);
        assertEquals(39.915, map().getLocationData().latitude, 1e-9);
        assertEquals(116.404, map().getLocationData().longitude, 1e-9);
        assertEquals(39.915, map().getMapStatus().target.latitude, 1e-9);
        // Driver type 1 uses map_car_new as its marker, while type 2 uses car_new, as
        // goOnlineThenOffline checks.
        assertEquals(R.mipmap.map_car_new, map().getLocationConfigeration().customMarker.getResourceId());
        // the phone lies flat with its top to the east: magnetic north is to its left
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{-20f, 0f, -40f}).build());
        // The heading is computed from both sensors together, so it is checked only after the
        // second event.
        assertEquals(90f, map().getLocationData().direction, 0.5f);

        view(R.id.iv_icon).performClick();
        // the drawer slides as frames are drawn
        View decor = home.getWindow().getDecorView();
        // The drawer animates only as frames are drawn. Sixty 16 ms idles, each followed by a
        // draw, cover about one second of animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertTrue(((DrawerLayout) view(R.id.drawer)).isDrawerOpen(view(R.id.ll_drawer)));
        assertEquals("王师傅", text(R.id.driver_name));
        // The licence number is not set in this test; it comes from the driver that approvedDriver
        // seeded.
        assertEquals("京A12345", text(R.id.driver_license_num));
        assertEquals(PHONE, text(R.id.driver_phone));

        // The controller's toString contains the image uri. The trailing comma ensures the uri is
        // exactly AVATAR and not a longer one that starts with it.
        assertTrue(((SimpleDraweeView) view(R.id.iv_avatar)).getController().toString().contains("uri=" + AVATAR + ","));
        // The news panel is forced visible so the close button's effect can be observed.
        view(R.id.fl_news).setVisibility(View.VISIBLE);
        view(R.id.img_close).performClick();
        assertEquals(View.GONE, view(R.id.fl_news).getVisibility());
    }

    @Test
    public void goOnlineThenOffline() {
        openHome(2, "cid-of-this-phone");
        waitFor("the position fix", () -> map().getLocationData() != null);
        assertEquals(R.mipmap.car_new, map().getLocationConfigeration().customMarker.getResourceId());

        view(R.id.fl_start).performClick();
        // The label switches to the waiting text at once, before the server's reply arrives.
        assertEquals("接单中..", text(R.id.tv_start));
        waitFor("the shift", () -> view(R.id.fl_right).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(R.id.fr_order).getVisibility());
        // The shift records bus_status 1, the driver type 2, the car id of the driver's car and
        // the simulated fix.
        JsonObject shift = server.records().shift(PHONE);
        assertEquals(1, shift.get("bus_status").getAsInt());
        assertEquals(2, shift.get("bus_information_type").getAsInt());
        assertEquals(server.records().driver(PHONE).getAsJsonObject("car").get("car_id").getAsLong(), shift.get("car_id").getAsLong());
        assertEquals(39.915, shift.get("latitude").getAsDouble(), 1e-9);
        assertEquals(116.404, shift.get("longitude").getAsDouble(), 1e-9);

        view(R.id.fl_right).performClick();
        waitFor("the shift to end", () -> view(R.id.fl_right).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(R.id.fr_order).getVisibility());
        assertEquals("出 车", text(R.id.tv_start));
        // Ending the shift removes its record from the server.
        assertNull(server.records().shift(PHONE));
    }

    @Test
    public void socketSessionReportsPositionPacedByRepliesUntilDestroyed() {
        openHome(1, "cid-of-this-phone");
        waitFor("the first report", () -> server.records().position(PHONE) != null);
        assertEquals(116.404, server.records().position(PHONE).get("longitude").getAsDouble(), 1e-9);
        // Socket reports carry an entity_name starting with "QDCX" along with the position.
        assertTrue(server.records().position(PHONE).get("entity_name").getAsString().startsWith("QDCX"));

        goOnline();
        view(R.id.fl_right).performClick();
        waitFor("the shift to end", () -> view(R.id.fl_right).getVisibility() == View.GONE);
        // the reply after the shift ended carries bus_status 5; the reports go on after it, one a reply about 5 s later
        nextReport();
        // The gap between two reports must exceed 3000 ms, which leaves slack below the roughly 5
        // s pace.
        long start = System.currentTimeMillis();
        nextReport();
        assertTrue(System.currentTimeMillis() - start > 3000);
        closeHome();
        final String last = server.records().position(PHONE).get("time").getAsString();
        // After destroy, waiting 6.5 s (longer than one pace) must bring no new report, so the
        // last report's time stays the same.
        settle(6500);
        assertEquals(last, server.records().position(PHONE).get("time").getAsString());
    }

    @Test
    public void refusedSocketLoginIsTriedAgainWithTheStoredToken() {
        // prepare runs without startHome so the token can be broken before the socket's first
        // login.
        prepare(1, "cid-of-this-phone");
        Application app = RuntimeEnvironment.getApplication();
        String token = (String) SPUtils.get(app, "driver_token", "");
        // the push server refuses the first login; meanwhile the driver logs in again
        SPUtils.put(app, "driver_token", "gone");
        startHome();
        // No report arrives while the token is refused. Restoring the token shows that the retry
        // reads the stored token again instead of reusing the first one.
        settle(2000);
        assertNull(server.records().position(PHONE));
        SPUtils.put(app, "driver_token", token);
        waitFor("the report after the second login", () -> server.records().position(PHONE) != null);
    }

    private void nextReport() {
        // A new report is detected by its time field changing from the value seen before.
        final String before = server.records().position(PHONE).get("time").getAsString();
        waitFor("the next report", () -> !before.equals(server.records().position(PHONE).get("time").getAsString()));
    }

    @Test
    public void dispatchedOrderReachesTheAppOnTheNextReply() {
        // the backend holds another phone's cid, so only the socket tells this one
        openHome(1, "cid-of-another-phone");
        goOnline();
        long busInfo = server.records().shift(PHONE).get("bus_information_id").getAsLong();
        long order = server.passenger().instantOrder(1, "李四", "13900000000", "天安门", 116.397, 39.909, "西单", 116.374, 39.913);
        // assign returns false here and true in the push tests, where the server holds this
        // phone's cid.
        assertFalse(server.dispatcher().assign(order, PHONE));

        Intent trip = next();
        assertEquals(OrderActivity.class.getName(), trip.getComponent().getClassName());
        // An order arriving by socket opens the trip screen with type 2 and separate extras
        // (orderId, a boxed Long busInfo, busStatus 7 and the fix). Pushed orders instead arrive
        // as type 1 with an OrderTab.
        assertEquals(2, trip.getIntExtra("type", 0));
        assertEquals(order, trip.getLongExtra("orderId", 0));
        assertEquals(busInfo, (long) (Long) trip.getSerializableExtra("busInfo"));
        assertEquals(7, trip.getIntExtra("busStatus", 0));
        assertEquals(116.404, trip.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals(39.915, trip.getDoubleExtra("latitude", 0), 1e-9);

        // with an order on the shift the backend refuses to end it
        view(R.id.fl_right).performClick();
        waitFor("the refusal", () -> "当前有进行中的订单，不能收车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, view(R.id.fl_right).getVisibility());
    }

    /** Before the first position fix the socket's replies and its order go on; the trip screen gets no position. */
    @Test
    public void socketOrderBeforeTheFirstFixOpensTheTripScreen() {
        // Same setup as prepare, but without a simulated location, so no fix ever arrives.
        server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        approvedDriver(server, PHONE, PASSWORD, 1);
        loggedIn(app, PHONE, PASSWORD);
        SPUtils.put(app, "driver_cid", "cid-of-another-phone");
        startHome();
        // the socket's login is sent first; sent later, it would replace the shift's report and no reply would come
        waitFor("the socket login", () -> NettyClientIntHandler.COMMANDSTR != null);
        goOnline();
        long order = server.passenger().instantOrder(1, "李四", "13900000000", "天安门", 116.397, 39.909, "西单", 116.374, 39.913);
        server.dispatcher().assign(order, PHONE);
        Intent trip = next();
        assertEquals(order, trip.getLongExtra("orderId", 0));
        // The default of -1 makes the assertion prove that the extra is present and equal to 0.
        assertEquals(0, trip.getDoubleExtra("longitude", -1), 0);
    }

    @Test
    public void pushedInstantOrderOpensTripScreen() {
        // An empty stored cid makes the app upload the issued one, so pushes reach this phone; the
        // test waits for the upload before going online.
        openHome(1, "");
        waitFor("the cid uploaded", () -> server.records().driver(PHONE).has("driver_cid"));
        goOnline();
        long order = server.passenger().instantOrder(2, "李四", "13900000000", "天安门", 116.397, 39.909, "西单", 116.374, 39.913);
        assertTrue(server.dispatcher().assign(order, PHONE));

        Intent trip = next();
        assertEquals(OrderActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(1, trip.getIntExtra("type", 0));
        OrderTab tab = (OrderTab) trip.getSerializableExtra("orderTab");
        assertEquals(order, (long) tab.getOrder_id());
        assertEquals("天安门", tab.getStart_addr());
        assertEquals(server.records().shift(PHONE).get("bus_information_id").getAsLong(), (long) (Long) trip.getSerializableExtra("busInfo"));
        assertEquals(39.915, trip.getDoubleExtra("latitude", 0), 1e-9);
        // After a pushed order opens the trip screen, the start button shows its idle text again.
        assertEquals("出 车", text(R.id.tv_start));
    }

    @Test
    public void pushedAppointmentShowsIKnowDialog() {
        openHome(1, "");
        waitFor("the cid uploaded", () -> server.records().driver(PHONE).has("driver_cid"));
        goOnline();
        long order = server.passenger().appointmentOrder(1, "李四", "13900000000", "天安门", 116.397, 39.909,
                "首都机场", 116.603, 40.080, "2026-12-20 09:30");
        assertTrue(server.dispatcher().assign(order, PHONE));

        // A pushed appointment shows a dialog instead of opening a screen, and the dialog appears
        // asynchronously.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(
                "为您分配了一个预约单, 时间是2026-12-20 09:30 , \n 接客地点 天安门\n 终点 首都机场"));
        assertEquals("知道了", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(nextStarted(home));
    }

    /**
     * Collects every TextView's text depth-first, each followed by '|', so a message can be found
     * without knowing which view holds it.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void allOrdersOpensTripPage() throws Exception {
        openHome(1, "cid-of-this-phone");
        JsonObject driver = server.records().driver(PHONE);
        // The shift is saved through a direct request with only the token and driver id before the
        // appointment is assigned.
        post("app/bus-information-tab-app!save.action", "token", driver.get("driver_token").getAsString(),
                "busInformationTab.driver_id", driver.get("driver_id").getAsString());
        long order = server.passenger().appointmentOrder(1, "李四", "13900000000", "天安门", 116.397, 39.909,
                "首都机场", 116.603, 40.080, "2026-12-20 09:30");
        server.dispatcher().assign(order, PHONE);

        view(R.id.ll_order).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("全部订单", web.getStringExtra("webName"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(Cons.BASEURL + "personal/driver_trip.html", url);
        // Robolectric's WebView only records the URL, so the page is fetched over HTTP from the
        // same URL and its HTML is checked for the order's route and time.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = r.body().string();
            assertTrue(html, html.contains("天安门 → 首都机场"));
            assertTrue(html, html.contains("2026-12-20 09:30"));
        }
    }

    @Test
    public void goOnlineGateFollowsLoginAndReviewStatus() {
        openHome(1, "cid-of-this-phone");
        Application app = RuntimeEnvironment.getApplication();
        // Each row lists login_status, driver_status, the expected toast and the expected started
        // activity, where null means none. Every row must leave the start label idle, and no shift
        // may be created.
        Object[][] cases = {
                {false, 1, null, ActivityLogin.class},
                {true, 2, "请先完善个人信息", DoPersonalInfoActivity.class},
                {true, 3, "您的信息正在审核中", null},
                {true, 4, "个人信息审核被拒, 请重新填写", DoPersonalInfoActivity.class},
                {true, 5, "车辆信息审核被拒, 请重新填写", DoCarInfoActivity.class},
                {true, 0, null, null},
        };
        for (Object[] c : cases) {
            ShadowToast.reset();
            SPUtils.put(app, "login_status", c[0]);
            SPUtils.put(app, "driver_status", c[1]);
            view(R.id.fl_start).performClick();
            // Because toasts were reset for this row, null means this row showed no toast.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            Intent next = nextStarted(home);
            // Class names are compared null-safely, so rows that expect no started activity also
            // assert that nothing was started.
            assertEquals(c[3] == null ? null : ((Class<?>) c[3]).getName(), next == null ? null : next.getComponent().getClassName());
            assertEquals("出 车", text(R.id.tv_start));
        }
        assertNull(server.records().shift(PHONE));

        // while the button spins, a second tap does nothing
        SPUtils.put(app, "login_status", true);
        SPUtils.put(app, "driver_status", 1);
        goOnline();
        // Status 2 opens DoPersonalInfoActivity in the table above, so no started intent shows
        // that the tap was ignored.
        SPUtils.put(app, "driver_status", 2);
        view(R.id.fl_start).performClick();
        assertNull(nextStarted(home));
    }

    @Test
    public void unknownTokenSendsPushIdToLoginAndRefusesTheShift() {
        prepare(1, "cid-of-this-phone");
        // the backend has forgotten the session
        SPUtils.put(RuntimeEnvironment.getApplication(), "driver_token", "gone");
        startHome();
        Intent login = next();
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertEquals("登录已失效或者已过期,请重新登录!", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // Going online afterwards is refused by the server as well: the label stays idle, fl_right
        // stays hidden and no shift is recorded.
        view(R.id.fl_start).performClick();
        waitFor("the refusal", () -> "登录已失效或者已过期,请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("出 车", text(R.id.tv_start));
        assertEquals(View.GONE, view(R.id.fl_right).getVisibility());
        assertNull(server.records().shift(PHONE));
    }
}
