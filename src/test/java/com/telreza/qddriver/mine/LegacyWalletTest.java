/*
 * Robolectric tests for the older wallet screens. ActivityMineMyWallet withdraws to a bank card
 * with the login password, ActivityPresentRecord lists the withdrawals, ActivityMineTakeMoney
 * shows the total, and ATMsActivity shows the withdrawable amount and the Alipay account. Before
 * each test, driverWithIncome creates an approved driver, logs that driver in and posts one 35
 * yuan fare. The test then reads its withdrawals back from the server ledger through
 * withdrawals().
 */
package com.telreza.qddriver.mine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telreza.qddriver.R;
import com.telreza.qddriver.home.ActivityMoneyQuery;
import com.telreza.qddriver.home.ActivityPresentRecord;
import com.telreza.qddriver.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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

/** J52, the older wallet (withdraw to a bank card, the records, the total); J53, the balance transfer screen. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWalletTest {
    private static final String PHONE = "13900001052";
    private static final String PASSWORD = "123456";
    private StandInServer server;
    private Application app;

    /** A driver who has earned 35 yuan with one finished trip. */
    @Before
    public void driverWithIncome() {
        server = freshServer();
        app = RuntimeEnvironment.getApplication();
        approvedDriver(server, PHONE, PASSWORD, 1);
        loggedIn(app, PHONE, PASSWORD);
        // The token is read back from the preferences that loggedIn wrote.
        String token = (String) SPUtils.get(app, "driver_token", "");
        // The bus record is saved with only the token: no driver id and no position.
        String bus = post("app/bus-information-tab-app!save.action", "token", token).get("bus_information_id").getAsString();
        long id = server.passenger().instantOrder(1, "李女士", "13722223333", "国贸", 116.46, 39.91, "望京", 116.47, 39.99);
        server.dispatcher().assign(id, PHONE);
        // The same fixed status sequence the other trip fixtures use, so the fare can be posted
        // next.
        for (String s : new String[]{"2", "6", "3", "8", "4"}) {
            post("app/bus-information-tab-app!updata.action", "token", token,
                    "busInformationTab.bus_information_id", bus, "busInformationTab.bus_status", s);
        }
        // The 35 yuan fare is posted without an order id, and the bus record is not deleted
        // afterwards.
        post("app/bus-information-tab-app!upPrice.action", "token", token,
                "busInformationTab.bus_information_id", bus, "busInformationTab.total_price", "35");
    }

    private Activity wallet() {
        // detailId 7 is passed in so the test can check that the wallet passes it on to the
        // records screen.
        Intent intent = new Intent(app, ActivityMineMyWallet.class).putExtra("detailId", 7);
        return Robolectric.buildActivity(ActivityMineMyWallet.class, intent).setup().get();
    }

    private Activity withdraw(String money, String password) {
        Activity w = wallet();
        ((EditText) w.findViewById(R.id.et_wallet_name)).setText("李四");
        ((EditText) w.findViewById(R.id.et_wallet_bankNums)).setText("6222020200001234");
        ((EditText) w.findViewById(R.id.et_wallet_moneyNums)).setText(money);
        ((EditText) w.findViewById(R.id.et_wallet_password)).setText(password);
        // The filled-in form is submitted and the activity is returned, so callers can check
        // whether it finished or started another screen.
        w.findViewById(R.id.btn_Mine_takeMoney_commit).performClick();
        return w;
    }

    /** The withdrawals in the stand-in's ledger, in fen. */
    private List<Double> withdrawals() {
        List<Double> out = new ArrayList<>();
        for (JsonElement e : server.records().ledger(PHONE)) {
            // account_trend 2 marks withdrawals, the same value the GetCash withdrawals record.
            // Only those rows are kept, with their amounts in fen.
            if (e.getAsJsonObject().get("account_trend").getAsInt() == 2) {
                out.add(e.getAsJsonObject().get("account_value").getAsDouble());
            }
        }
        return out;
    }

    @Test
    public void withdrawToBankCardThenListTheRecord() {
        Activity link = wallet();
        assertEquals("我的钱包", ((TextView) link.findViewById(R.id.tv_title)).getText().toString());
        // On this screen tv_cancel_order opens the records screen with the same detailId;
        // tv_wallet_forget_pass opens ActivityMineTakeMoney.
        link.findViewById(R.id.tv_cancel_order).performClick();
        Intent records = nextStarted(link);
        assertEquals(ActivityPresentRecord.class.getName(), records.getComponent().getClassName());
        assertEquals(7, records.getIntExtra("detailId", 0));
        link.findViewById(R.id.tv_wallet_forget_pass).performClick();
        assertEquals(ActivityMineTakeMoney.class.getName(), nextStarted(link).getComponent().getClassName());

        Activity w = withdraw("20", PASSWORD);
        final Intent[] next = new Intent[1];
        waitFor("the money query", () -> (next[0] = nextStarted(w)) != null);
        assertEquals(ActivityMoneyQuery.class.getName(), next[0].getComponent().getClassName());
        assertTrue(w.isFinishing());
        waitFor("the withdrawal in the ledger", () -> withdrawals().size() == 1);
        // The 20 yuan withdrawal is recorded as 2000 fen.
        assertEquals(2000, withdrawals().get(0), 0.001);

        // The records screen is built from the intent captured earlier, so it gets detailId 7.
        Activity r = Robolectric.buildActivity(ActivityPresentRecord.class, records).setup().get();
        assertEquals("提现记录", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        ListView list = (ListView) r.findViewById(R.id.lv_present);
        waitFor("the records", () -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("20.0", ((TextView) row.findViewById(R.id.present_money)).getText().toString());
        // The record shows the amount as "20.0" with the status "已提交".
        assertEquals("已提交", ((TextView) row.findViewById(R.id.present_status)).getText().toString());
    }

    @Test
    public void refusedWithdrawalsLeaveTheLedger() {
        Activity refused = withdraw("10", "wrong1");               // wrong password
        waitFor("the refusal", () -> ShadowToast.showedToast("密码错误"));
        // A wrong password shows a toast, keeps the screen open and starts nothing.
        assertFalse(refused.isFinishing());
        assertNull(nextStarted(refused));
        withdraw("50", PASSWORD);               // more than the balance
        withdraw("10", PASSWORD);
        waitFor("the accepted withdrawal", () -> withdrawals().size() == 1);
        // Gives any late answer to the 50 yuan attempt 300 ms to land. After that the ledger must
        // still hold only the 1000 fen withdrawal.
        settle(300);
        assertEquals(1, withdrawals().size());
        assertEquals(1000, withdrawals().get(0), 0.001);
    }

    @Test
    public void walletTotalWithdrawableAmountAndAlipay() {
        Activity take = Robolectric.setupActivity(ActivityMineTakeMoney.class);
        TextView total = (TextView) take.findViewById(R.id.tv_wallet_money);
        // The total is shown as "35", while the ATM screen's hint shows "35.0".
        waitFor("the wallet total", () -> "35".equals(total.getText().toString()));

        Activity atms = Robolectric.setupActivity(ATMsActivity.class);
        assertEquals("余额转出", ((TextView) atms.findViewById(R.id.tv_title)).getText().toString());
        EditText sum = (EditText) atms.findViewById(R.id.ed_money_sums);
        waitFor("the withdrawable amount", () -> sum.getHint().toString().startsWith("可提现"));
        assertEquals("可提现35.0元", sum.getHint().toString());
        // Before an Alipay account is set, the screen shows this toast and leaves the name empty.
        waitFor("the missing Alipay account", () -> ShadowToast.showedToast("请设置支付宝账户"));
        assertEquals("", ((TextView) atms.findViewById(R.id.tv_alipay_name)).getText().toString());

        // Sets the account directly on the server for the stored driver_id (0 if none is stored);
        // a freshly opened ATMsActivity must then show it.
        post("driver!setAlipayData", "userDetail.userid", String.valueOf(SPUtils.get(app, "driver_id", 0L)), "userDetail.alipay", "li@example.com");
        TextView alipay = (TextView) Robolectric.setupActivity(ATMsActivity.class).findViewById(R.id.tv_alipay_name);
        waitFor("the Alipay account", () -> "li@example.com".equals(alipay.getText().toString()));
    }
}
