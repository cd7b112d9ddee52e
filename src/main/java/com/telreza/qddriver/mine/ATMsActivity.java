/*
 * Shows the balance-withdrawal screen. onCreate binds views and click listeners first, then fires
 * two independent POST requests keyed by the stored driver id: one puts the withdrawable limit
 * into the amount field's hint, and the other shows the linked Alipay account name. Both replies
 * are parsed with Gson on the callback, and each shows the server's msg as a toast. Both requests
 * close the shared DialogUtils dialog when they end, and the back button finishes the activity.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.GetAlipayRoot;
import com.telreza.qddriver.bean.WalletRoot;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 余额转出
 */
public class ATMsActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton img_button;
    private Button btn_roll_out;
    private EditText ed_money_sums;
    private TextView tv_title;
    private Context context;
    private TextView tv_alipay_name;
    private RelativeLayout rl_aply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atms);
        // The anonymous callbacks use this context to show their toasts against this activity.
        context = this;
        // initView must run before initData, because initData attaches listeners to the views
        // initView looks up and sets text on them. The two requests come last so their callbacks
        // find these fields already assigned.
        initView();
        initData();
        getMoneyLimit();
        getAlipayData();
    }

    @Override
    public void initData() {
        img_button.setOnClickListener(this);
        btn_roll_out.setOnClickListener(this);
        rl_aply.setOnClickListener(this);
        tv_title.setText("余额转出");
    }

    @Override
    public void initView() {
        img_button = (ImageButton) findViewById(R.id.img_button);
        btn_roll_out = (Button) findViewById(R.id.btn_roll_out);
        ed_money_sums = (EditText) findViewById(R.id.ed_money_sums);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_alipay_name = (TextView) findViewById(R.id.tv_alipay_name);
        rl_aply = (RelativeLayout) findViewById(R.id.rl_aply);
    }

    private void getMoneyLimit() {
        RequestParams params = new RequestParams(Cons.GETMONEYLIMIT);
        // The driver id is read from SPUtils under "driver_id" with -1L as the fallback and sent
        // as wallets.userId; the cast to Long matches that fallback's type.
        params.addParameter("wallets.userId", (Long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("isMyWalletInfo", result);
                Gson gson = new Gson();
                WalletRoot wallet = gson.fromJson(result, WalletRoot.class);
                if (wallet != null) {
                    // The limit is divided by 100 before it goes into the hint, so a limit of 5000
                    // reads as 可提现50 followed by 元. Nothing is written when Gson yields null, as
                    // it does for an empty body.
                    ed_money_sums.setHint("可提现" + wallet.getLimitMoney() / 100 + "元");
                    T.showShort(context, wallet.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the shared dialog is
                // dismissed on every path.
                DialogUtils.dismissDialog();
            }
        });
    }

    private void getAlipayData() {
        RequestParams params = new RequestParams(Cons.GETALIPAYDATA);
        params.addParameter("userDetail.userid", (Long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("isMyWalletInfo", result);
                Gson gson = new Gson();
                GetAlipayRoot getAlipayRoot = gson.fromJson(result, GetAlipayRoot.class);
                if (getAlipayRoot != null) {
                    // When the reply has no account, the view keeps its layout text; the
                    // empty-string prefix turns the value into text.
                    if (getAlipayRoot.getAlipayAccount() != null) {
                        tv_alipay_name.setText("" + getAlipayRoot.getAlipayAccount());
                    }
                    T.showShort(context, getAlipayRoot.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                DialogUtils.dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled here; clicks on the other views given this listener fall
        // through the switch.
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
        }
    }
}
