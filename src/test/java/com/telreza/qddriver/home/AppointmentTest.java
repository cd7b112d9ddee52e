/*
 * Exercises the appointment list screen. Before each test, the driver is approved and logged in,
 * granted storage, location and phone-state permissions, and given an open shift through a direct
 * save request. Appointments are created as passenger orders and assigned to the driver, and then
 * the screen is opened with the shift id and a fixed position. pull() simulates pull-to-refresh
 * gestures, and rows() counts only data rows. The tests cover paging by ten, refresh, starting an
 * appointment into OrderActivity, empty results, refused tokens and a driver already busy with an
 * instant order.
 */
package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.nextStarted;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J15, the appointment list pages from the stand-in; J16, starting one opens the trip screen at its first step. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    private static final String PHONE = "13900000615";
    private static final String PASSWORD = "123456";
    /**
     * A new server is created for each test in onlineDriver, so no order or shift carries over
     * between tests.
     */
    private StandInServer server;
    private Application app;
    /**
     * Shift id taken from the save reply. The screen receives it as an extra, and the trip intent
     * must carry it back.
     */
    private long busInfo;
    /**
     * Only set by the test that opens the trip screen, so endTrip must handle null.
     */
    private ActivityController<OrderActivity> trip;

    @Before
    public void onlineDriver() {
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        approvedDriver(server, PHONE, PASSWORD, 2);
        loggedIn(app, PHONE, PASSWORD);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The save request is posted straight to the server with the stored token and car id. Its
        // reply's bus_information_id identifies the shift that later requests refer to.
        JsonObject shift = post("app/bus-information-tab-app!save.action", "token", (String) SPUtils.get(app, "driver_token", ""),
                "busInformationTab.latitude", "39.9", "busInformationTab.longitude", "116.4",
                "busInformationTab.car_id", String.valueOf(SPUtils.get(app, "car_id", 0)), "busInformationTab.bus_information_type", "2");
        busInfo = shift.get("bus_information_id").getAsLong();
    }

    /** Android ends the trip screen: it finishes and is destroyed. */
    @After
    public void endTrip() {
        if (trip != null) {
            trip.get().finish();
            trip.pause().stop().destroy();
        }
    }

    /**
     * Creates and assigns one appointment with values varied by i. For example, i = 5 gives type
     * argument 1 + 5 % 4 = 2, a phone ending in 5 and the date 2026-08-06. i % 9 keeps the day
     * between 1 and 9, so the "0" prefix always yields a valid two-digit day. i = 0 gives type 1,
     * whose row text the paging test asserts.
     */
    private long appointment(int i) {
        long id = server.passenger().appointmentOrder(1 + i % 4, "乘客" + i, "1370000000" + i % 10, "起点" + i, 116.40, 39.90,
                "终点" + i, 116.45, 39.95, "2026-08-0" + (1 + i % 9) + " 09:00");
        server.dispatcher().assign(id, PHONE);
        return id;
    }

    private AppointmentActivity open() {
        Intent intent = new Intent(app, AppointmentActivity.class)
                .putExtra("bus_information_id", busInfo).putExtra("latitude", 39.9).putExtra("longitude", 116.4);
        // Each call builds a new activity. visible() attaches its window so the list gets a real
        // size, which pull() needs for its touch coordinates.
        return Robolectric.buildActivity(AppointmentActivity.class, intent).setup().visible().get();
    }

    /** A finger flicking the list to its top, then dragging it down (refresh); or to its bottom, then up (load more). */
    private static void pull(PullToRefreshListView list, boolean down) {
        // Idling first lets pending layout and posted work finish, so the height and width read
        // below are real.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 20; i++) {
            // Twenty half-height scrolls move the list to the chosen end before the drag starts,
            // so the library treats the gesture as a pull rather than a scroll.
            list.getRefreshableView().scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
        }
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The drag starts 5 px inside the edge and moves 24 steps of 25 px (600 px in all), one
        // step every 10 ms, then lifts at 250 ms.
        float y = down ? 5 : list.getHeight() - 5;
        float step = down ? 25 : -25;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 24; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + step * 24, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // The pull-to-refresh list adds header and footer views to the adapter count. That is also
        // why adapter position 1, not 0, is the first appointment elsewhere in these tests.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void pagesOfTenThenStartOne() {
        long first = appointment(0);
        for (int i = 1; i < 12; i++) {
            appointment(i);
        }
        AppointmentActivity screen = open();
        final PullToRefreshListView list = screen.findViewById(R.id.pull_list);
        // Waiting until refreshing is also over keeps the next pull from arriving while the list
        // is still busy and being ignored.
        waitFor("the first page", () -> rows(list) == 10 && !list.isRefreshing());
        View row = list.getRefreshableView().getAdapter().getView(1, null, list.getRefreshableView());
        assertEquals("出租车 已预约 起点0", text(row, R.id.appointment_type) + " " + text(row, R.id.appointment_status)
                + " " + text(row, R.id.appointment_start));

        // With 12 appointments, loading more adds the remaining 2 rows (10 + 2 = 12). A further
        // pull finds nothing and leaves the count at 12, and pulling down reloads only the first
        // 10.
        pull(list, false);
        waitFor("the second page", () -> rows(list) == 12 && !list.isRefreshing());
        pull(list, false);
        waitFor("the last pull to end", () -> !list.isRefreshing());
        assertEquals(12, rows(list));
        pull(list, true);
        waitFor("the refreshed first page", () -> rows(list) == 10 && !list.isRefreshing());

        ListView lv = list.getRefreshableView();
        // Clicking position 1 (the appointment created with i = 0) opens a confirmation dialog,
        // and its positive button starts the trip.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] next = new Intent[1];
        // The intent is captured inside the lambda because it only appears after the server's
        // reply.
        waitFor("the trip screen", () -> (next[0] = nextStarted(screen)) != null);
        assertEquals(OrderActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, next[0].getIntExtra("type", 0));
        assertEquals(first, (long) ((OrderTab) next[0].getSerializableExtra("orderTab")).getOrder_id());
        assertEquals(busInfo, next[0].getLongExtra("busInfo", 0));
        assertEquals(true, screen.isFinishing());
        JsonObject shift = server.records().shift(PHONE);
        // The server's shift now records bus_status 2 and the started order's id, joined into one
        // string so both are checked in one assertion.
        assertEquals(2 + " " + first, shift.get("bus_status").getAsInt() + " " + shift.get("order_id").getAsLong());

        // the trip screen it opens: its first step sends bus_status 2 again
        trip = Robolectric.buildActivity(OrderActivity.class, next[0]).setup();
        View shown = trip.get().getWindow().getDecorView();
        assertEquals("乘客0 去接乘客", text(shown, R.id.orders_name) + " " + text(shown, R.id.tv_order_type));
        // The step button must change the trip screen's status text after its request is answered,
        // so the test waits for the new text.
        shown.findViewById(R.id.btn_over_order).performClick();
        waitFor("the first step", () -> "到达接客地点".equals(text(shown, R.id.tv_order_type)));
    }

    /** An empty next page keeps the list; a refresh refused (the driver logged in elsewhere) empties it. */
    @Test
    public void emptyNextPageKeepsTheListRefusedRefreshEmptiesIt() {
        // Exactly ten appointments fill the first page and leave the next page empty, which the
        // WalletTest helper relies on.
        for (int i = 0; i < 10; i++) {
            appointment(i);
        }
        AppointmentActivity screen = open();
        final PullToRefreshListView list = screen.findViewById(R.id.pull_list);
        WalletTest.emptyNextPageKeepsRows(screen, R.id.pull_list);

        // A new login on the server replaces the session that the app's stored token belongs to,
        // so the refresh below is refused.
        post("app/driver-tab-app!driverLogin.action", "driverTab.phone", PHONE, "driverTab.password", PASSWORD);
        pull(list, true);
        waitFor("the refusal", () -> "登录已失效或者已过期,请重新登录!".equals(ShadowToast.getTextOfLatestToast()) && !list.isRefreshing());
        // A load-more pull after the refusal must not bring rows back; the count stays at zero.
        pull(list, false);
        waitFor("the list to settle", () -> !list.isRefreshing());
        assertEquals(0, rows(list));
    }

    @Test
    public void emptyListTokenGoneAndBusyDriver() {
        AppointmentActivity screen = open();
        // With no appointments assigned, the screen shows a toast, shows the no_data view and
        // hides the list.
        waitFor("the empty list", () -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pull_list).getVisibility());

        // The real token is saved and restored so the steps after the refused request run under
        // the valid session again.
        String token = (String) SPUtils.get(app, "driver_token", "");
        SPUtils.put(app, "driver_token", "gone");
        open();
        waitFor("the refusal", () -> "登录已失效或者已过期,请重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        SPUtils.put(app, "driver_token", token);

        appointment(0);
        screen = open();
        final PullToRefreshListView list = screen.findViewById(R.id.pull_list);
        waitFor("the list", () -> rows(list) == 1 && !list.isRefreshing());
        // The instant order is assigned only after the list has loaded, so the row is shown but
        // the server already holds a current order for this driver.
        long instant = server.passenger().instantOrder(2, "乘客", "13700000009", "甲", 116.40, 39.90, "乙", 116.41, 39.91);
        server.dispatcher().assign(instant, PHONE);
        ListView lv = list.getRefreshableView();
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "当前有进行中的订单".equals(ShadowToast.getTextOfLatestToast()));
        // No screen is started, and the shift keeps the instant order rather than the appointment.
        assertEquals(null, nextStarted(screen));
        assertEquals(instant, server.records().shift(PHONE).get("order_id").getAsLong());
    }
}
