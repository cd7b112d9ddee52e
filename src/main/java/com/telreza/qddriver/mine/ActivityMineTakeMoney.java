/*
 * Shows the driver's withdrawable amount. onCreate binds the header and amount views, then posts
 * the stored driver id to driver!getMyWalletInfo. The JSON reply is parsed into fields, and only
 * orderTotal is displayed, as a whole number.
 */
package com.telreza.qddriver.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 提现界面
 */

public class ActivityMineTakeMoney extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private TextView tv_wallet_money;
    private ImageButton Imab_homeback;
    private int orderNum;//订单总数
    private LinearLayout LL_money_nums;//提现金额
    /**
     * Shown after truncation to int, so 123.75 appears as "123"; it stays 0.0 when the reply never
     * supplies it.
     */
    private double orderTotal;//订单总额
    private int userDetailId;//用户id
    private int userid;//用户id
    private String msg;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_takemoney);
        InitView();
        InitEvents();
        getWalletInfo();
    }

    //连接网络，拿可提现的金额
    public void getWalletInfo() {
        RequestParams requestParams = new RequestParams(Cons.BASEURL + "driver!getMyWalletInfo");
        // Here the id is sent as a string body parameter; String.valueOf of the -1 default gives
        // "-1" when no driver is stored.
        requestParams.addBodyParameter("userDetail.userid", String.valueOf(SPUtils.get(this, "driver_id", -1L)));
        x.http().post(requestParams, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("money", result);
                parseWalletInfo(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e("moneyerror", ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    //解析返回的数据
    private void parseWalletInfo(String result) {
        // Keys are read in this order, and getString, getInt and getDouble throw on a missing key.
        // A single absent key stops parsing, and the keys after it keep their earlier values (0 or
        // null on a first load).
        try {
            JSONObject res = new JSONObject(result);
            msg = res.getString("msg");
            code = res.getString("code");
            userDetailId = res.getInt("userDetailId");
            orderNum = res.getInt("orderNum");
            userid = res.getInt("userid");
            orderTotal = res.getDouble("orderTotal");
        } catch (JSONException e) {
            e.printStackTrace();
            T.showShort(this, e.getMessage());
        }
        // The amount view is updated even after a parse error, so it then shows the last
        // orderTotal, which is 0 after a first failure; the (int) cast truncates toward zero, so
        // 99.99 shows as 99.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_wallet_money.setText(String.valueOf((int) orderTotal));
            }
        });

    }

    /**
     * Needs InitView to have run first, since it uses the views InitView binds.
     */
    private void InitEvents() {
        Imab_homeback.setOnClickListener(this);
        title.setText("我的钱包");
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        tv_wallet_money = (TextView) findViewById(R.id.tv_wallet_money);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
        }
    }
}
