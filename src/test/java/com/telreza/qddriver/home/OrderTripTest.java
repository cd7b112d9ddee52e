/*
 * Drives OrderActivity, the trip screen, through an order from pickup to fare against a server
 * from freshServer and, in some tests, a live NettyClient push connection. Each test puts a driver
 * online with online, creates and assigns an order with assignedInstant, and opens the screen as
 * the home screen would with socketTrip. step taps the single trip button and waits for the label
 * the server's reply sets, while busStatus, route and the server's records check the effect. Every
 * screen opened is kept in screens so tearDown can end those still open and close the socket after
 * each test.
 */
package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.baidu.BNGuideActivity;
import com.telreza.qddriver.baidu.MyTrack;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.netty.NettyClient;
import com.telreza.qddriver.netty.NettyClientIntHandler;
import com.telreza.qddriver.service.MonitorService;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.gpsFix;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.settle;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J17-J22: the trip screen from the pickup to the fare, against the stand-in backend and push server. */
@RunWith(RobolectricTestRunner.class)
public class OrderTripTest {
    /**
     * One password for every driver the tests create; online passes it to both registration and
     * login.
     */
    private static final String PASSWORD = "123456";
    /** Where the home screen located the driver, and the order's start and end. */
    private static final LatLng HERE = new LatLng(39.90, 116.40);
    private static final LatLng START = new LatLng(39.905, 116.405);
    private static final LatLng END = new LatLng(39.95, 116.45);
    private StandInServer server;
    private Application app;
    private String phone;
    /**
     * The shift id from online's save reply; socketTrip hands it to the screen as busInfo.
     */
    private long busInfo;
    /**
     * Every controller socketTrip builds, kept so tearDown can end the screens a test left open.
     */
    private final List<ActivityController<OrderActivity>> screens = new ArrayList<>();
    /**
     * Set only by connectSocket, which is why tearDown checks for null before shutting it down.
     */
    private NettyClient socket;

    @Before
    public void setUp() throws Exception {
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        // Granted once per test before any screen is created.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Android ends each trip screen still open, and the socket closes. */
    @After
    public void tearDown() {
        for (ActivityController<OrderActivity> c : screens) {
            // Screens already destroyed, as in traceEndsWithTheTripScreen, are skipped so they are
            // not ended twice.
            if (!c.get().isDestroyed()) {
                end(c);
            }
        }
        if (socket != null) {
            socket.shutdownGracefully();
        }
    }

    /** Android ends the trip screen: it finishes and is destroyed. */
    private static void end(ActivityController<OrderActivity> c) {
        // finish comes first so the activity already reports isFinishing during its pause, stop
        // and destroy callbacks.
        c.get().finish();
        c.pause().stop().destroy();
    }

    /** An approved driver (1 taxi, 2 express), logged in and online at HERE. */
    private void online(String driverPhone, int driverType) {
        phone = driverPhone;
        approvedDriver(server, phone, PASSWORD, driverType);
        loggedIn(app, phone, PASSWORD);
        // Starts a shift at HERE with the token and car id that loggedIn stored and the driver
        // type as bus_information_type; the reply's bus_information_id is the shift the trip
        // screen needs.
        JsonObject shift = post("app/bus-information-tab-app!save.action", "token", (String) SPUtils.get(app, "driver_token", ""),
                "busInformationTab.latitude", "" + HERE.latitude, "busInformationTab.longitude", "" + HERE.longitude,
                "busInformationTab.car_id", "" + SPUtils.get(app, "car_id", 0), "busInformationTab.bus_information_type", "" + driverType);
        busInfo = shift.get("bus_information_id").getAsLong();
    }

    private long assignedInstant() {
        // An order of type 2 from START to END, with each longitude passed before its latitude,
        // assigned at once to the driver online set up.
        long id = server.passenger().instantOrder(2, "王五", "13712345678", "西单", START.longitude, START.latitude,
                "国贸", END.longitude, END.latitude);
        server.dispatcher().assign(id, phone);
        return id;
    }

    /** The trip screen as the home screen opens it when a socket reply carries the driver's order. */
    private OrderActivity socketTrip(long orderId, int busStatus) {
        // The type extra is 2 whatever the driver's type, and busStatus picks the step the screen
        // starts on; most tests open with 7.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class, new Intent(app, OrderActivity.class)
                .putExtra("orderId", orderId).putExtra("busInfo", busInfo).putExtra("type", 2).putExtra("busStatus", busStatus)
                .putExtra("longitude", HERE.longitude).putExtra("latitude", HERE.latitude)).setup().visible();
        screens.add(c);
        return c.get();
    }

    private OrderActivity detailShown(OrderActivity s) {
        // Waits for the passenger name assignedInstant gave the order to appear, which marks that
        // the detail reply has reached the screen.
        waitFor("the order detail", () -> "王五".equals(text(s, R.id.orders_name)));
        return s;
    }

    /** The push connection the home screen keeps open. */
    private void connectSocket() throws Exception {
        socket = new NettyClient(app, NettyClientIntHandler.getInstance());
        socket.connect(Cons.socketHost, Cons.socketPort);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the trip button for each step and waits for the label (and title) the server's reply sets. */
    private void step(OrderActivity s, String... labels) {
        for (String next : labels) {
            s.findViewById(R.id.btn_over_order).performClick();
            // Waiting for both the step label and the title before the next tap keeps each tap
            // tied to one accepted reply.
            waitFor(next, () -> next.equals(text(s, R.id.tv_order_type)) && next.equals(text(s, R.id.tv_title)));
        }
    }

    private int busStatus() {
        // Reads bus_status from the driver's shift record on the server, not from the screen, so
        // assertions see what the server stored.
        return server.records().shift(phone).get("bus_status").getAsInt();
    }

    /** The route drawn last, from its start to its end. */
    private static List<LatLng> route(OrderActivity s) {
        List<LatLng> points = null;
        // Overlays are scanned in order and the last Polyline wins, so a route redrawn after a
        // step replaces the earlier one; null means no route is drawn yet.
        for (Overlay o : ((MapView) s.findViewById(R.id.order_map)).getMap().getOverlays()) {
            if (o instanceof Polyline) {
                points = ((Polyline) o).getPoints();
            }
        }
        return points;
    }

    /** Opens the guide the trip screen started and returns its start node and the distance line it shows. */
    private static String guide(OrderActivity s) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitFor("the guide", () -> (next[0] = nextStarted(s)) != null);
        BNRoutePlanNode from = (BNRoutePlanNode) next[0].getSerializableExtra(OrderActivity.ROUTE_PLAN_NODE);
        // The guide is built from the intent the trip screen started, and the fourth child of its
        // content root is read as the line showing the total distance.
        ViewGroup shown = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(BNGuideActivity.class, next[0]).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        // The start point and the distance line are joined by a space, matching km's format so one
        // assertEquals checks both.
        return new LatLng(from.getLatitude(), from.getLongitude()) + " " + ((TextView) shown.getChildAt(3)).getText();
    }

    private static String km(LatLng from, LatLng to) {
        // DistanceUtil gives metres, divided by 1000 and shown with two decimals: a 1234 m line
        // gives 全程约1.23公里.
        return from + String.format(Locale.CHINA, " 全程约%.2f公里", DistanceUtil.getDistance(from, to) / 1000);
    }

    @Test
    public void j17StepsThroughTheTripWithTheServersReplies() {
        online("13900000617", 2);
        OrderActivity s = detailShown(socketTrip(assignedInstant(), 7));
        assertEquals("13712345678 西单 国贸", text(s, R.id.orders_phone) + " " + text(s, R.id.orders_starte_malladdress)
                + " " + text(s, R.id.orders_end_malladdress));
        // Before any step the route runs from the order's start to its end.
        waitFor("the order's route", () -> Arrays.asList(START, END).equals(route(s)));
        assertEquals("去接乘客", text(s, R.id.tv_order_type));
        String[] labels = {"到达接客地点", "乘客已上车", "前往目的地", "到达目的地", "上报价格"};
        // Each label pairs with the bus_status the server must hold after that tap and the point
        // the redrawn route must end at; every redrawn route starts at HERE.
        int[] statuses = {2, 6, 3, 8, 4};
        LatLng[] routeEnds = {START, START, END, END, END};
        for (int i = 0; i < labels.length; i++) {
            step(s, labels[i]);
            assertEquals(statuses[i], busStatus());
            LatLng end = routeEnds[i];
            waitFor("the route", () -> Arrays.asList(HERE, end).equals(route(s)));
        }
    }

    @Test
    public void j18NavigationGuidesToThePickupThenFromTheStart() {
        online("13900000618", 2);
        OrderActivity s = detailShown(socketTrip(assignedInstant(), 7));
        step(s, "到达接客地点");
        // After the arrival step the navigation button is visible.
        assertEquals(View.VISIBLE, s.findViewById(R.id.nav_img).getVisibility());
        s.findViewById(R.id.nav_img).performClick();
        // At this stage the guide starts at the driver's position HERE and shows the straight-line
        // distance to START.
        assertEquals(km(HERE, START), guide(s));
        step(s, "乘客已上车", "前往目的地", "到达目的地");
        s.findViewById(R.id.nav_img).performClick();
        // After the later steps the guide starts at the order's START instead and covers the
        // distance to END.
        assertEquals(km(START, END), guide(s));
    }

    @Test
    public void j19BothCallButtonsDialThePassenger() {
        online("13900000619", 2);
        OrderActivity s = detailShown(socketTrip(assignedInstant(), 7));
        for (int id : new int[]{R.id.orders_status_phone, R.id.orders_fl}) {
            // Idling runs what the previous click posted before the next click, so the second
            // view's tap is handled on its own.
            shadowOf(Looper.getMainLooper()).idle();
            s.findViewById(id).performClick();
            Intent dial = shadowOf(s).getNextStartedActivity();
            // Both views must start a dial intent for the passenger number assignedInstant set.
            assertEquals(Intent.ACTION_DIAL + " tel:13712345678", dial.getAction() + " " + dial.getDataString());
        }
    }

    @Test
    public void j20TaxiMeterFareFinishesTheTrip() {
        // With a type 1 driver, the tap after the last step opens a popup to enter the metered
        // fare.
        online("13900000620", 1);
        long order = assignedInstant();
        OrderActivity s = detailShown(socketTrip(order, 7));
        step(s, "到达接客地点", "乘客已上车", "前往目的地", "到达目的地", "上报价格");
        s.findViewById(R.id.btn_over_order).performClick();
        View meter = shadowOf(app).getLatestPopupWindow().getContentView();
        meter.findViewById(R.id.meter_btn).performClick();
        // Tapping with the meter field still empty must be refused with a toast.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) meter.findViewById(R.id.et_meter)).setText("35.5");
        meter.findViewById(R.id.meter_btn).performClick();
        waitFor("the fare accepted", s::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        JsonObject o = server.records().order(order);
        // The order stores the typed 35.5 as its price and order_status 3.
        assertEquals("35.5 3", o.get("total_price").getAsDouble() + " " + o.get("order_status").getAsInt());
        // The ledger entry is the fare times 100: 35.5 becomes 3550, compared with a tiny
        // tolerance since it is read as a double.
        assertEquals(3550, server.records().ledger(phone).get(0).getAsJsonObject().get("account_value").getAsDouble(), 1e-9);
        assertEquals(1, busStatus());
    }

    @Test
    public void j21TraceMileageReachesTheReportsAndTheExpressFare() throws Exception {
        online("13900000621", 2);
        long order = assignedInstant();
        OrderActivity s = detailShown(socketTrip(order, 7));
        // The socket is connected after the screen opens; the trip start time checked below
        // arrives through it.
        connectSocket();
        step(s, "到达接客地点");
        // The arrival step must start MonitorService.
        assertEquals(MonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Turning the screen off must make MyTrack take its wake lock and turning it on must
        // release it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor("the wake lock", () -> MyTrack.wakeLock.isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor("the wake lock released", () -> !MyTrack.wakeLock.isHeld());
        step(s, "乘客已上车", "前往目的地");
        // Fixes are fed only once the screen has a trip start time from the socket.
        waitFor("the trip start from the socket", () -> s.startTime > 0);
        LatLng[] fixes = {START, new LatLng(39.92, 116.405), END};
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        for (int i = 0; i < fixes.length; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(fixes[i].latitude);
            l.setLongitude(fixes[i].longitude);
            // Each fix comes 6 seconds after the previous one in both wall time and elapsed time;
            // elapsed time is in nanoseconds, hence the factor 1000000 on milliseconds.
            l.setTime(System.currentTimeMillis() + i * 6000L);
            l.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() + i * 6000L) * 1000000L);
            shadowOf(lm).simulateLocation(l);
        }
        // The expected mileage is the sum of both legs, START to the midpoint and on to END, in
        // metres over 1000, not the straight line from START to END.
        double km = (DistanceUtil.getDistance(fixes[0], fixes[1]) + DistanceUtil.getDistance(fixes[1], fixes[2])) / 1000;
        step(s, "到达目的地", "上报价格");
        // The screen's mileage must come within 0.006 km of that sum.
        waitFor("the mileage", () -> Math.abs(s.task_now_mileage - km) < 0.006);
        // The position the server holds must carry exactly the screen's mileage, so reporting has
        // caught up before the fare tap.
        waitFor("the position report with the mileage", () -> {
            JsonObject p = server.records().position(phone);
            return p != null && p.has("task_now_mileage") && p.get("task_now_mileage").getAsDouble() == s.task_now_mileage;
        });
        s.findViewById(R.id.btn_over_order).performClick();
        waitFor("the fare accepted", s::isFinishing);
        JsonObject o = server.records().order(order);
        assertEquals(s.task_now_mileage, o.get("actual_mileage").getAsDouble(), 1e-9);
        // The express fare must be 10 plus 2 per km beyond 3: a 5.5 km trip gives 10 + 2.5 * 2 =
        // 15.
        assertEquals(10 + (s.task_now_mileage - 3) * 2, o.get("total_price").getAsDouble(), 0.006);
        // The ledger again holds the fare times 100, here within 0.5.
        assertEquals(o.get("total_price").getAsDouble() * 100,
                server.records().ledger(phone).get(0).getAsJsonObject().get("account_value").getAsDouble(), 0.5);
    }

    @Test
    public void j22PassengerCancellationClosesTheTrip() throws Exception {
        online("13900000622", 2);
        long order = assignedInstant();
        OrderActivity s = detailShown(socketTrip(order, 7));
        connectSocket();
        step(s, "到达接客地点");
        // The cancellation is made on the server side; the screen must close by itself and show
        // the toast.
        server.passenger().cancel(order);
        waitFor("the cancellation", s::isFinishing);
        assertEquals("用户已经取消订单", ShadowToast.getTextOfLatestToast());
    }

    /**
     * J20-J22: the trace ends with the trip screen. After Android destroys it, a new fix reaches no report (the socket
     * only repeats the last one), nothing is thrown and the trace's polling thread ends.
     */
    @Test
    public void traceEndsWithTheTripScreen() throws Exception {
        online("13900000625", 2);
        OrderActivity s = detailShown(socketTrip(assignedInstant(), 7));
        connectSocket();
        // A first fix at HERE gives the trace a position to report.
        gpsFix(app, HERE.latitude, HERE.longitude);
        // Threads alive before the arrival step are removed from the set taken after it, so what
        // remains is the polling thread that step started.
        Set<Thread> before = traceThreads();
        step(s, "到达接客地点");
        Set<Thread> polling = traceThreads();
        polling.removeAll(before);
        // Waits for the trace's first report and lets it settle before the screen ends.
        waitFor("the trace's report", () -> server.records().position(phone) != null);
        settle(300);
        // After the screen is destroyed a fix at END is fed and 6 seconds pass; the stored
        // position must still be HERE.
        end(screens.get(0));
        gpsFix(app, END.latitude, END.longitude);
        settle(6000);
        JsonObject p = server.records().position(phone);
        assertEquals(HERE, new LatLng(p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble()));
        // Exactly one new polling thread started with the arrival step, and it must stop once the
        // screen is gone.
        assertEquals(1, polling.size());
        waitFor("the polling thread to end", () -> !polling.iterator().next().isAlive());
    }

    /** The trace's polling threads that are alive. */
    private static Set<Thread> traceThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The nested RefreshThread class is matched by its name, and only live threads are
            // kept.
            if (t.getClass().getName().equals(MyTrack.class.getName() + "$RefreshThread") && t.isAlive()) {
                threads.add(t);
            }
        }
        return threads;
    }

    /** The label and the navigation button for each bus_status the screen is opened with. */
    @Test
    public void entryLabelsFollowTheBusStatus() {
        online("13900000623", 2);
        long order = assignedInstant();
        int[] statuses = {7, 2, 6, 3, 8, 4};
        String[] labels = {"去接乘客", "到达接客地点", "乘客已上车", "前往目的地", "到达目的地", "上报价格"};
        int[] nav = {View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.GONE};
        // The same order is opened once per status; each screen shows its label without any tap,
        // and the navigation button is visible only for statuses 2 and 8.
        for (int i = 0; i < statuses.length; i++) {
            OrderActivity s = socketTrip(order, statuses[i]);
            assertEquals(labels[i], text(s, R.id.tv_order_type));
            assertEquals(labels[i], nav[i], s.findViewById(R.id.nav_img).getVisibility());
        }
    }

    @Test
    public void refusalsToastTheServersMessage() {
        online("13900000624", 2);
        // This order is never assigned to the driver, so opening it must draw the server's refusal
        // toast.
        long notMine = server.passenger().instantOrder(2, "某人", "13700000000", "甲", START.longitude, START.latitude,
                "乙", END.longitude, END.latitude);
        socketTrip(notMine, 7);
        waitFor("the detail refused", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));

        long order = assignedInstant();
        // Opened at status 6 while the server still holds 7, the next step is refused; the label
        // stays and bus_status remains 7.
        OrderActivity s = detailShown(socketTrip(order, 6));
        s.findViewById(R.id.btn_over_order).performClick();
        waitFor("the step refused", () -> "订单状态不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("乘客已上车", text(s, R.id.tv_order_type));
        assertEquals(7, busStatus());

        // Opened directly at status 4, the fare tap is refused since the server never saw the trip
        // reach its destination, and the screen stays open.
        OrderActivity early = detailShown(socketTrip(order, 4));
        early.findViewById(R.id.btn_over_order).performClick();
        waitFor("the fare refused", () -> "尚未到达目的地".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(early.isFinishing());
    }
}
