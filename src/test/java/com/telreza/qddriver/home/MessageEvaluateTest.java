/*
 * Opens the messages and ratings screens from the home drawer, using helpers from the shared test
 * support and from the wallet test, and checks their pull-to-refresh lists. Messages load ten rows
 * per page, so eleven messages show ten at first and the eleventh only after pulling up past the
 * end. Ratings are attached to orders the driver has earned, and each row shows the comment, the
 * order code and the route. The last test checks the empty-list toast and view, then the
 * expired-token toast.
 */
package com.telreza.qddriver.home;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.R;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

import static com.telreza.qddriver.TestSupport.*;
import static com.telreza.qddriver.home.WalletTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 the driver's messages and J27 the ratings the driver received, opened from the home drawer. */
@RunWith(RobolectricTestRunner.class)
public class MessageEvaluateTest {

    private static final String PHONE = "13700137001";
    private StandInServer server;

    @Before
    public void setUp() {
        server = freshServer();
        approvedDriver(server, PHONE, "pw1234", 2);
        ShadowToast.reset();
    }

    @Test
    public void messagesArriveInPages() {
        // Eleven messages are one more than a page, so the first load shows ten rows and only a
        // pull fetches the eleventh.
        for (int i = 1; i <= 11; i++) {
            server.inbox().message(PHONE, "通知" + i, "内容" + i);
        }
        MyMessageActivity screen = fromHome(PHONE, R.id.message, MyMessageActivity.class);
        final PullToRefreshListView list = screen.findViewById(R.id.pull_list);
        waitFor("the first page", () -> rows(list) == 10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Message 11 is on the first page with the unread label, so the latest message is listed
        // before earlier ones.
        assertTrue(shows(list, "通知11") && shows(list, "内容11") && shows(list, "未读"));
        // A pull of -600 drags upward at the list's end. It is done twice with a short idle
        // between, and the wait then expects all eleven rows.
        pull(list, -600);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pull(list, -600);
        waitFor("the second page", () -> rows(list) == 11);
    }

    @Test
    public void messagesOrRatingsOfExactlyOnePageStayAfterPullUp() {
        // Ten messages and ten ratings fill exactly one page on each screen, and each rating goes
        // on its own earned order.
        for (int i = 1; i <= 10; i++) {
            server.inbox().message(PHONE, "通知" + i, "内容" + i);
            server.inbox().rate(earn(server, PHONE, i), 5, "好");
        }
        // Both screens get the same check with a full first page and nothing after it.
        emptyNextPageKeepsRows(fromHome(PHONE, R.id.message, MyMessageActivity.class), R.id.pull_list);
        emptyNextPageKeepsRows(fromHome(PHONE, R.id.evaluate, MyEvaluateActivity.class), R.id.pull_list);
    }

    @Test
    public void ratingsOfTheDriversOrdersAreListed() {
        long order = earn(server, PHONE, 20);
        server.inbox().rate(order, 4, "很准时");
        MyEvaluateActivity screen = fromHome(PHONE, R.id.evaluate, MyEvaluateActivity.class);
        final PullToRefreshListView list = screen.findViewById(R.id.pull_list);
        // One rated order gives exactly one row.
        waitFor("the ratings", () -> rows(list) == 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        String code = server.records().order(order).get("order_code").getAsString();
        // The row shows the comment, the order code the server assigned, and the order's two place
        // names joined by an arrow.
        assertTrue(shows(list, "很准时") && shows(list, "订单编号：" + code) && shows(list, "天安门 → 西单"));
    }

    @Test
    public void emptyListAndStaleTokenAreShown() {
        // Logged in with no messages, the screen shows the no-data toast and view. A stale token
        // then makes the ratings screen show the expired-login toast instead.
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "pw1234");
        MyMessageActivity messages = Robolectric.setupActivity(MyMessageActivity.class);
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.no_data).getVisibility());
        ShadowToast.reset();
        SPUtils.put(messages, "driver_token", "stale");
        Robolectric.setupActivity(MyEvaluateActivity.class);
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效或者已过期,请重新登录!", ShadowToast.getTextOfLatestToast());
    }
}
