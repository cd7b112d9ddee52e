/*
 * Collects a withdrawal request (name, bank card, amount, password) and posts it together with the
 * stored token, the driver id and the detailId passed in by the launching screen. A reply with
 * code 1 closes this screen and opens ActivityMoneyQuery, and any other parsed reply shows its
 * msg. The header's spare text view is reused as a link to the withdrawal record screen, which
 * also receives detailId, and the forgot-password link opens ActivityMineTakeMoney.
 */
package com.telreza.qddriver.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.BaseRoot;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.home.ActivityMoneyQuery;
import com.telreza.qddriver.home.ActivityPresentRecord;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的钱包界面
 */

public class ActivityMineMyWallet extends BaseActivity implements View.OnClickListener {
    private Button btn_Mine_takeMoney_commit;
    private ImageButton Imab_homeback;
    private TextView title;
    private TextView tv_wallet_forget_pass;
    private EditText et_wallet_name;
    private EditText et_wallet_bankNums;
    private EditText et_wallet_moneyNums;
    private EditText et_wallet_password;
    /**
     * Read once in onCreate from the "driver_token" preference; an unset value becomes the empty
     * string.
     */
    private String token;
    /**
     * User detail id from the Intent extra "detailId"; Bundle.getInt gives 0 when the key is
     * missing.
     */
    private int detailId;
    private TextView tv_cancel_order;//提现记录
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_wallet);
        token=SPUtils.get(this,"driver_token","").toString();
        Intent intentWall = getIntent();
        if(intentWall!=null) {
            // getExtras() is used without a null check, so this screen expects to be started with
            // an extras bundle.
            detailId = intentWall.getExtras().getInt("detailId");
        }
        InitView();
        InitEvents();
    }

    /**
     * The field values are only trimmed before sending; whether the amount and password are
     * accepted is decided by the server's reply code.
     */
    private void withdraw() {
        String name=et_wallet_name.getText().toString().trim();//姓名
        String bankNums=et_wallet_bankNums.getText().toString().trim();//银行账户
        String moneyNums=et_wallet_moneyNums.getText().toString().trim();//提现金额
        String password=et_wallet_password.getText().toString().trim();//密码
        RequestParams params=new RequestParams(Cons.DRIVER_WITHDRAW);
        params.addBodyParameter("withdrawDeposit.bankCard",bankNums);
        params.addBodyParameter("withdrawDeposit.txMoney",moneyNums);
        params.addBodyParameter("withdrawDeposit.txName",name);
        params.addBodyParameter("password",password);
        // The ids go through addParameter, while the form values and token go through
        // addBodyParameter; driver_id is sent as -1 when it is not stored.
        params.addParameter("withdrawDeposit.userId", (Long) SPUtils.get(getApplicationContext(), "driver_id",-1L));
        params.addParameter("withdrawDeposit.detailId",detailId);
        params.addBodyParameter("token",token);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("ActivityMineMyWallet_onSuccess",result);
                BaseRoot root = new Gson().fromJson(result, BaseRoot.class);
                // Only code 1 counts as success; the form is finished before the money query
                // screen starts, so Back does not return to a form that was already submitted.
                if (root != null && root.getCode() == 1) {
                    finish();
                    startActivity(new Intent(ActivityMineMyWallet.this, ActivityMoneyQuery.class));
                } else if (root != null) {
                    T.showShort(ActivityMineMyWallet.this, root.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showShort(ActivityMineMyWallet.this, ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Returning false tells xUtils not to use a cached response in place of the network
            // result.
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    private void InitEvents() {
        btn_Mine_takeMoney_commit.setOnClickListener(this);
        tv_wallet_forget_pass.setOnClickListener(this);
        Imab_homeback.setOnClickListener(this);
        title.setText("我的钱包");
        // The header's tv_cancel_order view is relabelled and made visible here so that it acts as
        // the withdrawal record link.
        tv_cancel_order.setText("提现记录");
        tv_cancel_order.setVisibility(View.VISIBLE);
        tv_cancel_order.setOnClickListener(this);
    }

    private void InitView() {
        btn_Mine_takeMoney_commit = (Button) findViewById(R.id.btn_Mine_takeMoney_commit);
        title = (TextView) findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        tv_wallet_forget_pass = (TextView) findViewById(R.id.tv_wallet_forget_pass);
        et_wallet_password= (EditText) findViewById(R.id.et_wallet_password);
        et_wallet_moneyNums= (EditText) findViewById(R.id.et_wallet_moneyNums);
        et_wallet_bankNums= (EditText) findViewById(R.id.et_wallet_bankNums);
        et_wallet_name= (EditText) findViewById(R.id.et_wallet_name);
        tv_cancel_order= (TextView) findViewById(R.id.tv_cancel_order);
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
            case R.id.tv_wallet_forget_pass:
                startActivity(new Intent(this, ActivityMineTakeMoney.class));
                break;
            //提现
            case R.id.btn_Mine_takeMoney_commit:
                withdraw();
                break;
            case R.id.img_button:
                finish();
                break;
            case R.id.tv_cancel_order://提现记录
                Intent intentTi=new Intent(this, ActivityPresentRecord.class);
                intentTi.putExtra("detailId",detailId);
                startActivity(intentTi);
                break;
        }

    }
}
