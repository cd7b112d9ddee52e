/*
 * Robolectric tests for the wallet: the balance screen with its paged ledger, and withdrawing cash
 * with an SMS code on GetCashActivity. In setUp each test gets a new server and an approved
 * driver, and the toast record is cleared. Each test must still log the driver in before it opens
 * a screen. earn drives a whole trip through the server's HTTP actions, so each call adds one paid
 * fare to the driver's ledger. pull sends synthetic touch events that make the
 * PullToRefreshListView load another page. The public static helpers are written so other test
 * classes can reuse them.
 */
package com.telreza.qddriver.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.R;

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

import static com.telreza.qddriver.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24 the balance and its ledger, J25 withdrawing cash with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String PHONE = "13900139000";
    /**
     * A new server is created in every setUp; tests read SMS codes and ledger records from it.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = freshServer();
        approvedDriver(server, PHONE, "pw1234", 2);
        // Clearing the toast record means toast() and showedToast only see toasts from the current
        // test.
        ShadowToast.reset();
    }

    /** The driver carries a passenger and is paid the fare (yuan) into the ledger; returns the order. */
    public static long earn(StandInServer server, String phone, double yuan) {
        // earn always logs in with "pw1234", so it only works for drivers that were created with
        // that password.
        JsonObject login = post("app/driver-tab-app!driverLogin.action", "driverTab.phone", phone, "driverTab.password", "pw1234");
        String token = login.get("driver_token").getAsString();
        // Saves a bus record at a fixed position; its id, bid, is used for every later status and
        // price update.
        String bid = post("app/bus-information-tab-app!save.action", "token", token, "busInformationTab.driver_id",
                login.get("driver_id").getAsString(), "busInformationTab.latitude", "39.9", "busInformationTab.longitude", "116.4")
                .get("bus_information_id").getAsString();
        // A passenger places an order and the dispatcher assigns it to this driver, so the trip
        // belongs to the driver's phone.
        long order = server.passenger().instantOrder(2, "李四", "13700137000", "天安门", 116.39, 39.90, "西单", 116.37, 39.91);
        server.dispatcher().assign(order, phone);
        // The bus record goes through the same fixed sequence of status codes that the other trip
        // fixtures use, before the fare is posted.
        for (String s : new String[]{"2", "6", "3", "8", "4"}) {
            post("app/bus-information-tab-app!updata.action", "token", token, "busInformationTab.bus_information_id", bid,
                    "busInformationTab.bus_status", s);
        }
        // The fare is sent as String.valueOf(yuan), so for example 3 is sent as "3.0", together
        // with the order id.
        post("app/bus-information-tab-app!upPrice.action", "token", token, "busInformationTab.bus_information_id", bid,
                "busInformationTab.order_id", String.valueOf(order), "busInformationTab.total_price", String.valueOf(yuan));
        // Once the fare is posted the bus record is deleted; each earn call saves a bus record of
        // its own.
        post("app/bus-information-tab-app!delete.action", "token", token, "busInformationTab.bus_information_id", bid);
        return order;
    }

    /** A finger drags the list from its top edge down (dy > 0) or from its bottom edge up (dy < 0) and lets go. */
    public static void pull(PullToRefreshListView list, int dy) {
        long t = SystemClock.uptimeMillis();
        // The gesture starts 5 px inside the edge it pulls from: the top when dy > 0, and 5 px
        // above the bottom when dy < 0.
        float x = list.getWidth() / 2f, y = dy > 0 ? 5 : list.getHeight() - 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 10 ms apart, cover dy in equal steps. For dy = -600, move k = 10 is at y -
        // 300 at time t + 100.
        for (int k = 1; k <= 20; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x, y + dy * k / 20f, 0));
        }
        // The finger lifts at t + 250 and at the full offset y + dy.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The rows the screen's own adapter holds. */
    public static int rows(PullToRefreshListView list) {
        // The list wraps its adapter in a HeaderViewListAdapter. Unwrapping it counts only the
        // data rows and leaves out the refresh header and footer views. The cast needs the adapter
        // to be wrapped.
        return ((android.widget.HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    /** A tap; the next frame comes before the next tap (ButterKnife lets one click through a frame). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs everything queued on the main looper, so the click's posted work has finished
        // before the next tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The logged-in driver taps an item of the home screen (drawer or avatar); the screen it opens. */
    public static <T extends Activity> T fromHome(String phone, int item, Class<T> screen) {
        // The login state must be saved before the home screen is set up, because the home screen
        // reads it while it is created.
        loggedIn(RuntimeEnvironment.getApplication(), phone, "pw1234");
        ActivityController<ActivityDriverHome> home = Robolectric.buildActivity(ActivityDriverHome.class).setup();
        tap(home.get(), item);
        // The target screen is built from the intent that the home screen started, so it receives
        // the same extras.
        T opened = Robolectric.buildActivity(screen, nextStarted(home.get())).setup().get();
        // The home screen is shut down, so its own pending work cannot run during the test that
        // follows.
        home.pause().stop().destroy();
        return opened;
    }

    /** Whether the view or one inside it shows the text. */
    public static boolean shows(android.view.View v, String text) {
        // The text must match exactly; a TextView whose text only contains the string does not
        // count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Searches depth first. For a view that is not a ViewGroup the loop condition fails at
        // once, so leaf views end here.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A full first page, then a pull-up past it that finds an empty page: the rows stay shown. */
    public static void emptyNextPageKeepsRows(Activity screen, int listId) {
        final PullToRefreshListView list = screen.findViewById(listId);
        // This expects a first page of exactly 10 rows with no refresh still running, the same
        // page size the balance test sees.
        waitFor("the first page", () -> rows(list) == 10 && !list.isRefreshing());
        // Cleared so that the "没有数据" toast awaited below can only come from the pull-up.
        ShadowToast.reset();
        // As in the balance test, the first pull scrolls to the last row. After a 100 ms idle, the
        // second pull goes past it and asks for the next page.
        pull(list, -600);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        pull(list, -600);
        waitFor("the empty page", () -> ShadowToast.showedToast("没有数据") && !list.isRefreshing());
        assertEquals(android.view.View.VISIBLE, list.getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.no_data).getVisibility());
        // The empty next page must leave the list visible, keep no_data hidden and keep all 10
        // rows.
        assertEquals(10, rows(list));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Waits for any toast, reads it and clears the record, so back-to-back calls return each
        // new toast instead of the same one again.
        waitFor("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String t = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return t;
    }

    @Test
    public void drawerShowsBalanceAndLedgerPagesThenOpensCash() {
        // Fares of 1 to 11 yuan add up to 66, which gives the "66.0" balance. Eleven ledger rows
        // fill one page of 10 plus a second page of 1.
        for (int i = 1; i <= 11; i++) {
            earn(server, PHONE, i);
        }
        final BalanceActivity balance = fromHome(PHONE, R.id.balance, BalanceActivity.class);
        final PullToRefreshListView list = balance.findViewById(R.id.pulllist);
        waitFor("the first page", () -> rows(list) == 10);
        assertEquals("66.0", text(balance, R.id.balance));
        pull(list, -600);                                   // scrolls to the last row
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        pull(list, -600);                                   // pulls past it: the next page
        waitFor("the second page", () -> rows(list) == 11);
        tap(balance, R.id.get_cash);
        Intent cash = nextStarted(balance);
        assertEquals(GetCashActivity.class.getName(), cash.getComponent().getClassName());
        // The balance reaches the cash screen as a double extra named "balance".
        assertEquals(66.0, cash.getDoubleExtra("balance", 0), 0);
    }

    @Test
    public void ledgerOfExactlyOnePageStaysAfterPullUp() {
        // Exactly 10 fares fill the first page, so the page after it is empty.
        for (int i = 1; i <= 10; i++) {
            earn(server, PHONE, i);
        }
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "pw1234");
        emptyNextPageKeepsRows(Robolectric.setupActivity(BalanceActivity.class), R.id.pulllist);
    }

    @Test
    public void emptyLedgerAndZeroBalanceRefuseCash() {
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "pw1234");
        BalanceActivity balance = Robolectric.setupActivity(BalanceActivity.class);
        // With no earnings the ledger load shows "没有数据" and makes no_data visible.
        assertEquals("没有数据", toast());
        assertEquals(android.view.View.VISIBLE, balance.findViewById(R.id.no_data).getVisibility());
        tap(balance, R.id.get_cash);
        // With a zero balance the cash button is refused with a toast, and no screen is started.
        assertEquals("您还没有可提现的余额", toast());
        assertNull(nextStarted(balance));
    }

    private GetCashActivity openCash(double yuan) {
        // The driver first earns yuan, then GetCashActivity is opened directly with that same
        // amount as its "balance" extra, without going through BalanceActivity.
        earn(server, PHONE, yuan);
        loggedIn(RuntimeEnvironment.getApplication(), PHONE, "pw1234");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GetCashActivity.class).putExtra("balance", yuan);
        return Robolectric.buildActivity(GetCashActivity.class, open).setup().get();
    }

    @Test
    public void withdrawAllToWechatWithTheSmsCode() {
        GetCashActivity cash = openCash(30);
        assertEquals("当前账号余额为30.0元 ,  ", text(cash, R.id.total_balance));
        tap(cash, R.id.wechat);
        // Asking for a code with the account field empty is refused with a toast, and the server
        // records no SMS code for the phone.
        tap(cash, R.id.get_code);
        assertEquals("请输入支付宝账号", toast());
        assertNull(server.sms().code(PHONE, 5));
        ((EditText) cash.findViewById(R.id.account)).setText("wx_driver");
        tap(cash, R.id.get_code);
        waitFor("the code dialog", () -> ShadowDialog.getLatestDialog() != null);
        // The dialog masks the phone number, keeping its first three and last four digits:
        // 13900139000 is shown as 139****9000.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码已经发送到139****9000手机上, 请注意查看"));
        // get_all_cash fills the amount field with the whole balance, shown as "30.0".
        tap(cash, R.id.get_all_cash);
        assertEquals("30.0", text(cash, R.id.money));
        ((EditText) cash.findViewById(R.id.code)).setText(server.sms().code(PHONE, 5));
        tap(cash, R.id.next_btn);
        assertEquals("提现成功", toast());
        assertTrue(cash.isFinishing());
        // Element 0 of the ledger is the withdrawal row, with account_trend 2 and an explanation
        // naming WeChat and the account.
        JsonObject row = server.records().ledger(PHONE).get(0).getAsJsonObject();
        assertEquals(2, row.get("account_trend").getAsInt());
        assertEquals("提现到微信 wx_driver", row.get("account_trend_explain").getAsString());
        // After withdrawing the full 30.0 yuan the driver's balance is 0 fen.
        assertEquals(0, server.records().balanceFen(PHONE), 0);
    }

    @Test
    public void amountWithCentsIsSentInWholeFen() {
        GetCashActivity cash = openCash(30);
        ((EditText) cash.findViewById(R.id.account)).setText("alipay@example.com");
        tap(cash, R.id.get_code);
        waitFor("the code", () -> server.sms().code(PHONE, 5) != null);
        ((EditText) cash.findViewById(R.id.money)).setText("0.29");
        ((EditText) cash.findViewById(R.id.code)).setText(server.sms().code(PHONE, 5));
        tap(cash, R.id.next_btn);
        assertEquals("提现成功", toast());
        // 0.29 yuan is recorded as account_value 29, that is, in whole fen.
        assertEquals(29.0, server.records().ledger(PHONE).get(0).getAsJsonObject().get("account_value").getAsDouble(), 0);
    }

    @Test
    public void amountChecksAndAWrongCodeAreRefused() {
        GetCashActivity cash = openCash(30);
        ((EditText) cash.findViewById(R.id.account)).setText("alipay@example.com");
        // The amount is checked in this order, each failure with its own toast: empty, then not a
        // number ("."), then above the balance (30.01 against 30).
        tap(cash, R.id.next_btn);
        assertEquals("提现金额不能为空", toast());
        ((EditText) cash.findViewById(R.id.money)).setText(".");
        tap(cash, R.id.next_btn);
        assertEquals("请输入正确的提现金额", toast());
        ((EditText) cash.findViewById(R.id.money)).setText("30.01");
        tap(cash, R.id.next_btn);
        assertEquals("提现不能超过账户余额", toast());
        tap(cash, R.id.get_code);
        waitFor("the code", () -> server.sms().code(PHONE, 5) != null);
        ((EditText) cash.findViewById(R.id.money)).setText("10");
        ((EditText) cash.findViewById(R.id.code)).setText("0000".equals(server.sms().code(PHONE, 5)) ? "1111" : "0000");
        tap(cash, R.id.next_btn);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the balance at 3000 fen, that is 30 yuan, and keeps the screen open.
        assertEquals(3000, server.records().balanceFen(PHONE), 0);
        assertTrue(!cash.isFinishing());
    }
}
