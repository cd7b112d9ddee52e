/*
 * Exercises the older order screen against a server where the driver is approved, logged in and
 * online with a saved bus record. The order's state is driven both by posting bus_status steps and
 * by the screen's own buttons. The screen polls the server on a heartbeat, so the tests advance
 * the main looper by five seconds or more to make the next one due and then wait for its reply.
 * order() creates and assigns a passenger order and replays any steps, open() starts the screen
 * and waits for the first heartbeat, and busStatus() and position() read back what the server
 * recorded. The last test covers the fee sheet, whose yuan amounts are stored at one hundred times
 * their value.
 */
package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.gpsFix;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.settle;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J37, the older order screen over the heartbeat and the turnout!/online! steps; J38, the fee sheet. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOrdersTest {
    private static final String PHONE = "13900001037";
    private static final String PASSWORD = "123456";
    private StandInServer server;
    private Application app;
    /**
     * Id of the bus record saved in setUp; every step post and every delete post names it.
     */
    private long busInfo;

    @Before
    public void onlineDriver() {
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        approvedDriver(server, PHONE, PASSWORD, 1);
        loggedIn(app, PHONE, PASSWORD);
        // Saving a bus record with a position puts the driver online, and the returned id is kept
        // for the later steps.
        busInfo = post("app/bus-information-tab-app!save.action", "token", token(),
                "busInformationTab.latitude", "39.9", "busInformationTab.longitude", "116.4").get("bus_information_id").getAsLong();
    }

    private String token() {
        return (String) SPUtils.get(app, "driver_token", "");
    }

    /** A passenger's order dispatched to the driver, then moved through the given bus_status steps. */
    private long order(int... steps) {
        // The coordinates are given longitude before latitude, so the route check later expects
        // these same points as LatLng(latitude, longitude).
        long id = server.passenger().instantOrder(1, "王先生", "13711112222", "天安门", 116.40, 39.90, "西单", 116.37, 39.91);
        server.dispatcher().assign(id, PHONE);
        // Each step is posted in the given order with the driver's token, so order(2, 6, 3, 8, 4)
        // walks the record through those statuses one call at a time. With no steps the order is
        // only dispatched.
        for (int s : steps) {
            post("app/bus-information-tab-app!updata.action", "token", token(),
                    "busInformationTab.bus_information_id", String.valueOf(busInfo), "busInformationTab.bus_status", String.valueOf(s));
        }
        return id;
    }

    private ActivityController<ActivityOrders> open(long orderId) {
        // Tests pass an orderId of 0 when they create the order later or leave the screen to find
        // it by heartbeat.
        Intent intent = new Intent(app, ActivityOrders.class).putExtra("type", 2).putExtra("orderId", orderId);
        ActivityController<ActivityOrders> c = Robolectric.buildActivity(ActivityOrders.class, intent).setup();
        // The first heartbeat has run once the server holds a position for the driver, and settle
        // then gives its reply time to reach the screen.
        waitFor("the first heartbeat", () -> server.records().position(PHONE) != null);
        settle(200);
        return c;
    }

    /**
     * Taps the positive button of the most recent dialog, which must be an AppCompat AlertDialog
     * or the cast fails.
     */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private int busStatus() {
        return server.records().shift(PHONE).get("bus_status").getAsInt();
    }

    @Test
    public void dispatchedOrderArrivesByHeartbeatRingsAndIsCancelled() {
        ActivityController<ActivityOrders> c = open(0);
        ActivityOrders a = c.get();
        View cancel = a.findViewById(R.id.tv_cancel_order);
        assertEquals(View.GONE, cancel.getVisibility());
        // The order is created after the screen opened, so only a later heartbeat can bring it,
        // and idling five seconds makes that heartbeat due.
        long id = order();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the next heartbeat to bring the order", () -> cancel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.btn_over_order).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.orders_status_scusse).getVisibility());

        // Giving every media source a one-second duration lets the shadow player start. After the
        // screen is stopped and resumed, its player must hold the new-order sound and be in the
        // started state.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        c.pause().stop().restart().start().resume();
        assertEquals(R.raw.xindingdan, shadowOf(a.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(a.mediaPlayer).getState());

        cancel.performClick();
        waitFor("the cancel reply", a::isFinishing);
        // Cancelling leaves both the order's status and the driver's bus_status at 1 on the
        // server.
        assertEquals(1, server.records().order(id).get("order_status").getAsInt());
        assertEquals(1, busStatus());
        c.pause().stop().destroy();
    }

    @Test
    public void takenOrderArrivesAtPickupAndPassengerGetsIn() {
        // Posting step 2 before opening makes the order already taken, so the cancel button stays
        // hidden and the pickup button starts hidden.
        order(2);
        ActivityOrders a = open(0).get();
        assertEquals(View.GONE, a.findViewById(R.id.tv_cancel_order).getVisibility());
        Button oncar = (Button) a.findViewById(R.id.btn_over_oncar);
        assertEquals(View.GONE, oncar.getVisibility());

        a.findViewById(R.id.btn_over_order).performClick();
        assertEquals("您确定已经到达约定上车地点？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The confirmed arrival sets bus_status to 6 and shows the pickup button. Tapping that
        // button relabels it before its dialog is confirmed, and the confirmed pickup sets
        // bus_status to 3.
        confirm();
        waitFor("the arrival reply", () -> oncar.getVisibility() == View.VISIBLE);
        assertEquals("已到达上车地点", ShadowToast.getTextOfLatestToast());
        assertEquals(6, busStatus());

        oncar.performClick();
        assertEquals("结束计费", oncar.getText().toString());
        confirm();
        waitFor("the pickup reply", () -> "乘客已上车，开始计费".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, busStatus());
    }

    /**
     * The order a heartbeat brings sets the screen up once: the route, the call row, the back arrow and the location,
     * which the next heartbeat and the steps carry (a step's position is stored too); the second tap on "结束计费"
     * reaches the destination.
     * The reply that brings the order hides "arrived" and nothing shows it again: it is tapped through its listener.
     */
    @Test
    public void orderSetsUpTheScreenAndEveryCallCarriesTheFix() {
        // The permissions and the fix are set before the screen opens, so its heartbeats and steps
        // can send the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsFix(app, 39.905, 116.405);
        long id = order();
        ActivityOrders a = open(id).get();
        // The loop keeps the points of the last polyline among the map overlays, and the wait ends
        // when that route is exactly the order's start and end.
        waitFor("the order's route", () -> {
            List<LatLng> points = null;
            for (Overlay o : ((MapView) a.findViewById(R.id.orders_map)).getMap().getOverlays()) {
                points = o instanceof Polyline ? ((Polyline) o).getPoints() : points;
            }
            return Arrays.asList(new LatLng(39.90, 116.40), new LatLng(39.91, 116.37)).equals(points);
        });
        String here = "116.405 39.905";
        // The position stored by the first heartbeat is zeros, and the heartbeat five seconds
        // later stores the fix. position() prints longitude first, so the fix 39.905, 116.405
        // reads as "116.405 39.905".
        assertEquals("0.0 0.0", position());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the heartbeat with the fix", () -> here.equals(position()));
        Button oncar = (Button) a.findViewById(R.id.btn_over_oncar);
        a.findViewById(R.id.btn_over_order).performClick();
        confirm();
        waitFor("the arrival", () -> oncar.getVisibility() == View.VISIBLE);
        oncar.performClick();
        confirm();
        waitFor("the pickup", () -> busStatus() == 3);
        // After the pickup step the stored position is still the fix.
        assertEquals(here, position());
        // A second tap on the same button, once confirmed, moves bus_status to 4.
        oncar.performClick();
        confirm();
        waitFor("the destination", () -> busStatus() == 4);

        a.findViewById(R.id.orders_fl).performClick();
        // The call row starts an intent whose data is a tel: URI with the passenger's number.
        assertEquals("tel:13711112222", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.img_button).performClick();
        assertEquals(true, a.isFinishing());
    }

    /**
     * Formats the driver's last stored position as longitude, a space, then latitude; it needs a
     * stored position to exist.
     */
    private String position() {
        JsonObject p = server.records().position(PHONE);
        return p.get("longitude").getAsDouble() + " " + p.get("latitude").getAsDouble();
    }

    @Test
    public void heartbeatAndStepRefusals() {
        ActivityOrders idle = open(0).get();            // online, no order: the step is refused
        idle.findViewById(R.id.btn_over_order).performClick();
        confirm();
        waitFor("the refusal", () -> "当前没有订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, idle.findViewById(R.id.btn_over_oncar).getVisibility());

        // Deleting the bus record takes the driver offline, and the next heartbeat's reply then
        // finishes the screen.
        post("app/bus-information-tab-app!delete.action", "token", token(), "busInformationTab.bus_information_id", String.valueOf(busInfo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the offline heartbeat to close the screen", idle::isFinishing);

        // With an unknown token, the screen's request gets the expired-login toast, yet the screen
        // stays open.
        SPUtils.put(app, "driver_token", "stale");
        ShadowToast.reset();
        ActivityOrders stale = Robolectric.buildActivity(ActivityOrders.class).setup().get();
        waitFor("the token refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效或者已过期,请重新登录!", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());
    }

    /** The heartbeat stops while the screen is stopped and starts again with it; a screen without an order is destroyed. */
    @Test
    public void heartbeatPausesWhileTheScreenIsStopped() {
        ActivityController<ActivityOrders> c = open(0);
        // The screen does not finish during the eleven seconds it is stopped, although five
        // seconds were enough in the other tests, so no heartbeat ran meanwhile. After the
        // restart, a heartbeat finds the driver offline and closes the screen.
        c.pause().stop();
        post("app/bus-information-tab-app!delete.action", "token", token(), "busInformationTab.bus_information_id", String.valueOf(busInfo));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        settle(500);
        assertFalse(c.get().isFinishing());
        c.restart().start().resume();
        waitFor("the heartbeat on return to close the screen", c.get()::isFinishing);
        c.pause().stop().destroy();
    }

    @Test
    public void feeSheetIsRecordedOnTheOrder() {
        // The order is walked through steps 2, 6, 3, 8 and 4 before the fee sheet opens.
        long id = order(2, 6, 3, 8, 4);
        HiresActivity h = Robolectric.setupActivity(HiresActivity.class);
        // Submitting with every field empty is refused before anything is recorded on the order.
        h.findViewById(R.id.tv_fee_commit).performClick();
        confirm();
        waitFor("the refusal", () -> "请输入正确的费用".equals(ShadowToast.getTextOfLatestToast()));
        int[] fields = {R.id.ed_charging, R.id.ed_high_speed, R.id.ed_parking_rate, R.id.ed_other_fee, R.id.ed_luqiao_fee};
        String[] yuan = {"35.5", "10", "5", "2", "3"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) h.findViewById(fields[i])).setText(yuan[i]);
        }
        h.findViewById(R.id.tv_fee_commit).performClick();
        confirm();
        // The five fields become five expense entries at one hundred times the amount typed: 35.5
        // is stored as mileagePrice 3550, and the 3 in the last field as tollCharge 300.
        waitFor("the fee sheet on the order", () -> server.records().order(id).getAsJsonObject("expenses").size() == 5);
        JsonObject fees = server.records().order(id).getAsJsonObject("expenses");
        assertEquals(3550, fees.get("mileagePrice").getAsDouble(), 0.01);
        assertEquals(300, fees.get("tollCharge").getAsDouble(), 0.01);
        // Pricing the bus record sums the five fees in yuan: 35.5 + 10 + 5 + 2 + 3 = 55.5.
        JsonObject done = post("app/bus-information-tab-app!upPrice.action", "token", token(),
                "busInformationTab.bus_information_id", String.valueOf(busInfo));
        assertEquals(55.5, done.get("total_price").getAsDouble(), 0.001);
    }
}
