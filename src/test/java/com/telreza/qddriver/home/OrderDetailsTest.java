/*
 * Checks how HomeActivity, while it is the splash screen, reacts to pushes. The test sets up an
 * approved driver with one finished, paid order from earn, logs in, waits for the screen to store
 * a push client id, then registers that id and a location with the server. Assigning a second
 * order must give neither a toast nor a new screen. Changing the finished order's price must give
 * a toast and start OrderDetailsActivity, whose fields are then read back from the screen built
 * from that intent.
 */
package com.telreza.qddriver.home;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telreza.qddriver.R;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.*;
import static com.telreza.qddriver.home.WalletTest.earn;
import static com.telreza.qddriver.home.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J33: during the splash, a push that an order's price changed opens the order's details; other pushes do not. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    private static final String PHONE = "13400134000";

    @Test
    public void priceChangedPushOpensTheOrder() {
        StandInServer server = freshServer();
        approvedDriver(server, PHONE, "pw1234", 2);
        long finished = earn(server, PHONE, 25.5);
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "pw1234");
        final HomeActivity splash = Robolectric.setupActivity(HomeActivity.class);
        // The id is written some time after the screen starts, so the test polls until the stored
        // value differs from the empty default before handing it to the server.
        waitFor("the push client id", () -> !"".equals(SPUtils.get(splash, "driver_cid", "")));
        JsonObject driver = server.records().driver(PHONE);
        String token = driver.get("driver_token").getAsString();
        post("app/driver-tab-app!pushCid.action", "token", token, "driverTab.driver_cid", (String) SPUtils.get(splash, "driver_cid", ""));
        // Saves a location for the driver with the same save call OrderTripTest uses to start a
        // shift.
        post("app/bus-information-tab-app!save.action", "token", token, "busInformationTab.driver_id", driver.get("driver_id").getAsString(),
                "busInformationTab.latitude", "39.9", "busInformationTab.longitude", "116.4");
        // Reset before the first push, so the null checks below see only what that push causes.
        ShadowToast.reset();
        long other = server.passenger().instantOrder(2, "王五", "13300133000", "国贸", 116.46, 39.91, "望京", 116.47, 39.99);
        assertTrue(server.dispatcher().assign(other, PHONE));                      // order_status 2: nothing to show
        // settle gives the push time to arrive; checking for no effect without a pause would pass
        // even if the push were only slow.
        settle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(splash));

        // finished is the order earn created at 25.5; its new price of 30 is what the detail
        // screen must show as 30.0元.
        assertTrue(server.dispatcher().changePrice(finished, 30));
        waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的订单价格已更改，请到订单详情查看", ShadowToast.getTextOfLatestToast());
        Intent open = nextStarted(splash);
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        assertEquals("李四", text(details, R.id.tv_orders_name));
        assertEquals("13700137000", text(details, R.id.tv_orders_phone));
        assertEquals("天安门", text(details, R.id.orders_str_address));
        assertEquals("西单", text(details, R.id.orders_end_address));
        assertEquals("30.0元", text(details, R.id.tv_total_money));
        assertEquals("价格已更改", text(details, R.id.tv_order_states));
        // Tapping tv_cost_centre is expected to close the detail screen.
        details.findViewById(R.id.tv_cost_centre).performClick();
        assertTrue(details.isFinishing());
    }
}
