package com.telreza.qddriver.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.R;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.approvedDriver;
import static com.telreza.qddriver.TestSupport.freshServer;
import static com.telreza.qddriver.TestSupport.loggedIn;
import static com.telreza.qddriver.TestSupport.post;
import static com.telreza.qddriver.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J54, the paid/unpaid order tabs over OrderPayFragment; J55, the news screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderTabsNewsTest {
    /**
     * One number serves to create the driver, to log in, and as the assignee of the order.
     */
    private static final String PHONE = "13900001054";

    /**
     * Both screens show their title in the shared tv_title view, so one helper checks either.
     */
    private static void assertTitle(Activity a, String title) {
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void ordersListInBothTabScreens() {
        StandInServer server = freshServer();
        Application app = RuntimeEnvironment.getApplication();
        approvedDriver(server, PHONE, "123456", 1);
        loggedIn(app, PHONE, "123456");
        // The token is the one loggedIn stored under driver_token; if nothing was stored, the ""
        // default is posted.
        post("app/bus-information-tab-app!save.action", "token", (String) SPUtils.get(app, "driver_token", ""));
        // Start 西直门 and end 中关村 are the strings the first row must later show.
        server.dispatcher().assign(server.passenger().instantOrder(1, "赵先生", "13733334444", "西直门", 116.35, 39.94,
                "中关村", 116.31, 39.98), PHONE);

        Activity tabs = Robolectric.buildActivity(MyOrdersActivity.class).setup().visible().get();
        assertTitle(tabs, "我的订单");
        TabLayout tab = (TabLayout) tabs.findViewById(R.id.tab_order);
        assertEquals("已支付", tab.getTabAt(0).getText().toString());
        assertEquals("未支付", tab.getTabAt(1).getText().toString());
        ListView list = (ListView) tabs.findViewById(R.id.lv_order);
        // The list fills after the screen loads, so the test polls until exactly the one assigned
        // order is there.
        waitFor("the orders", () -> list.getAdapter().getCount() == 1);
        // Passing null as convertView makes the adapter inflate a new row, so the row reflects
        // only position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("西直门", ((TextView) row.findViewById(R.id.tv_start_address)).getText().toString());
        assertEquals("中关村", ((TextView) row.findViewById(R.id.tv_end_address)).getText().toString());

        // With modetype 1 the screen is expected to hide its tab strip and open on pager item 1,
        // the second page.
        Activity unpaid = Robolectric.buildActivity(ActivityMyOrder.class,
                new Intent(app, ActivityMyOrder.class).putExtra("modetype", 1)).setup().visible().get();
        assertEquals(View.GONE, unpaid.findViewById(R.id.tab_order).getVisibility());
        assertEquals(1, ((ViewPager) unpaid.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void newsShowsTitleAndList() {
        // No server or login is seeded; only the layout is checked.
        Activity news = Robolectric.buildActivity(MyNewsActivity.class).setup().visible().get();
        assertTitle(news, "我的消息");
        PullToRefreshListView list = (PullToRefreshListView) news.findViewById(R.id.prlv_news);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(list.getRefreshableView());
    }
}
