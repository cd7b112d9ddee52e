/*
 * Wallet screen. On create it binds views and attaches a QueryATMsAdapter over the shared mfLists
 * list. It then sends two independent POST requests through xUtils: one for the order total and
 * order count, one for the money-flow list. Both send the driver_id stored in SPUtils as the user
 * id, and each callback updates its own views whenever its response arrives. The back button
 * finishes the screen, and the withdraw button opens ActivityMineMyWallet with the detailId from
 * the launching intent.
 */
package com.telreza.qddriver.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.QueryATMsAdapter;
import com.telreza.qddriver.bean.MfList;
import com.telreza.qddriver.bean.MyWalletInfoRoot;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.mine.ActivityMineMyWallet;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：订单总额和资金流水，可进入提现
 */
public class ActivityMoneyQuery extends BaseActivity implements View.OnClickListener {
    private ImageButton img_button;
    private TextView tv_title;
    private TextView tv_wallet_total;
    private TextView tv_order_num;
    private ListView lv_money_flow;
    private TextView tv_no_data;
    private Button btn_take_money;
    /**
     * Read from the launching intent with a default of 0 and only forwarded to the withdraw
     * screen.
     */
    private int detailId;
    /**
     * Owned here and shared with the adapter; the flow callback changes it in place so the adapter
     * sees the new rows.
     */
    private List<MfList> mfLists = new ArrayList<>();
    private QueryATMsAdapter queryATMsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_query);
        detailId = getIntent().getIntExtra("detailId", 0);
        // initView must run before initData, which sets listeners and the adapter on the views it
        // finds; both run before the requests so the callbacks find views already bound.
        initView();
        initData();
        // The two requests run side by side and neither depends on the other's result.
        getMyWalletInfo();
        getMoneyFlow();
    }

    @Override
    public void initView() {
        img_button = (ImageButton) findViewById(R.id.img_button);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_wallet_total = (TextView) findViewById(R.id.tv_wallet_total);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        lv_money_flow = (ListView) findViewById(R.id.lv_money_flow);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        btn_take_money = (Button) findViewById(R.id.btn_take_money);
    }

    @Override
    public void initData() {
        tv_title.setText("我的钱包");
        img_button.setOnClickListener(this);
        btn_take_money.setOnClickListener(this);
        queryATMsAdapter = new QueryATMsAdapter(this, mfLists);
        lv_money_flow.setAdapter(queryATMsAdapter);
        lv_money_flow.setEmptyView(tv_no_data);
    }

    //订单总额
    private void getMyWalletInfo() {
        RequestParams params = new RequestParams(Cons.BASEURL + "driver!getMyWalletInfo");
        // The driver id is read from SPUtils as a long, with 0L given as the default value.
        params.addParameter("userDetail.userid", SPUtils.get(getApplicationContext(), "driver_id", 0L));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("getMyWalletInfo", result);
                // Gson maps the whole body onto MyWalletInfoRoot; an empty or JSON-null body gives
                // null, which the check skips.
                MyWalletInfoRoot root = new Gson().fromJson(result, MyWalletInfoRoot.class);
                if (root != null) {
                    // The order total is truncated to a whole number by the int cast, so 256.9
                    // shows as 256.
                    tv_wallet_total.setText(String.valueOf((int) root.getOrderTotal()));
                    tv_order_num.setText(String.valueOf(root.getOrderNum()));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the two views keep whatever text they already had.
                L.e("getMyWalletInfo", ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //资金流水
    private void getMoneyFlow() {
        RequestParams params = new RequestParams(Cons.GETWITHDRAWALS);
        params.addParameter("userDetail.userid", SPUtils.get(getApplicationContext(), "driver_id", 0L));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("getMoneyFlow", result);
                try {
                    // Only the lists array is read; if it is missing or not an array, the current
                    // rows stay untouched.
                    JSONArray lists = new JSONObject(result).optJSONArray("lists");
                    if (lists != null) {
                        // The array is serialised back to text and parsed with a TypeToken, so
                        // Gson knows the MfList element type despite erasure.
                        List<MfList> list = new Gson().fromJson(lists.toString(), new TypeToken<List<MfList>>() {
                        }.getType());
                        // clear and addAll keep the same list object the adapter holds; assigning
                        // a new list would leave the adapter showing the old one.
                        mfLists.clear();
                        mfLists.addAll(list);
                        queryATMsAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("getMoneyFlow", ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
            case R.id.btn_take_money://提现
                Intent intent = new Intent(this, ActivityMineMyWallet.class);
                // detailId is passed on unchanged under the same extra key.
                intent.putExtra("detailId", detailId);
                startActivity(intent);
                break;
        }
    }
}
