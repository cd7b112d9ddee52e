/*
 * Runs the withdrawal screen: the driver picks one of two account types, enters an account number,
 * requests an SMS code for the phone number saved in preferences, enters an amount and submits.
 * onCreate reads the balance passed in the intent and shows it. The view ids route through
 * onViewClicked: the code button starts a TimeTick and posts a captcha request whose success is
 * handed to mHandler to show a notice, and the next button runs getMoney. getMoney first checks
 * the amount in isMoneyEnough and only then posts the form built by requestCash.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.DriverAccountTab;
import com.telreza.qddriver.bean.DriverTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtil;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.TimeTick;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Describe: 这是提现界面
 */
public class GetCashActivity extends BaseActivity {
    private static final String TAG = "GetCashActivity";

    //自定义标题栏
    @Bind(R.id.title_head)
    RelativeLayout titleHead;
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.alipay)
    TextView alipay;
    @Bind(R.id.wechat)
    TextView wechat;
    @Bind(R.id.account)
    EditText account;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.money)
    EditText money;
    @Bind(R.id.total_balance)
    TextView totalBalance;
    @Bind(R.id.get_all_cash)
    TextView getAllCash;
    @Bind(R.id.next_btn)
    TextView nextBtn;
    private Context context;
    /**
     * Selected payout account type sent with the withdrawal; the code uses 1 for the alipay view
     * and 2 for the wechat view, and starts at 1.
     */
    private int account_type = 1;
    private TimeTick timeTick;
    /**
     * Balance kept as text; it is both shown and parsed back with Double.valueOf when the entered
     * amount is checked.
     */
    private String account_balance;
    private String maskedPhone;
    private String phone;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_cash_activity);
        ButterKnife.bind(this);
        context = this;
        if (getIntent() != null) {
            // getDoubleExtra falls back to 0 when the extra is absent, so the text becomes "0.0";
            // a balance of 25.5 becomes "25.5".
            account_balance = String.valueOf(getIntent().getDoubleExtra("balance",0));
        }
        if (account_balance == null || account_balance.equals("")) {
            totalBalance.setText("当前账号余额为0元");
            getAllCash.setVisibility(View.GONE);
        } else {
            totalBalance.setText("当前账号余额为" + account_balance + "元 ,  ");
        }
        // The saved phone number is the target of the captcha request and, in masked form, is
        // shown in the notice.
        phone = (String) SPUtils.get(context, "phone", "");//获取手机号
        assert phone != null;
        // Keeps the first three and everything from the eighth character on, so "12345678901"
        // becomes "123****8901".
        maskedPhone = phone.substring(0, 3)+"****"+phone.substring(7);
    }

    /**
     * 验证信息
     *
     * @return false or true
     */

    public boolean verificationGetRegistCode() {
        // Checks the raw account text without trimming; the caller in onViewClicked has already
        // rejected text that is empty after trimming.
        boolean isVerifity = true;
        if (account.getText().toString().equals("")) {
            isVerifity = false;
            T.showShort(context, "请输入支付宝账号");
        }
        return isVerifity;
    }

    /**
     * Created with no looper, so it runs on the thread that constructs the activity, the main
     * thread; onResponse sends message 0 here so the dialog is shown from that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The notice includes the masked phone so the driver sees where the code went; its
                // callback does nothing on any button.
                DialogUtil.getInstance(context).showIKnowDialog(context, 0, selectCallBack,
                        "", false, 18,
                        "验证码已经发送到"+maskedPhone+"手机上, 请注意查看", "知道了");
            }
        }
    };


    @OnClick({R.id.tv_left_title, R.id.alipay, R.id.wechat, R.id.next_btn, R.id.get_code, R.id.get_all_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.alipay:
                // Highlights the chosen option and greys the other, so exactly one of the two
                // labels carries the theme colour.
                account_type = 1;
                alipay.setTextColor(getResources().getColor(R.color.themeColor));
                wechat.setTextColor(getResources().getColor(R.color.color_666));
                break;
            case R.id.wechat:
                account_type = 2;
                wechat.setTextColor(getResources().getColor(R.color.themeColor));
                alipay.setTextColor(getResources().getColor(R.color.color_666));
                break;
            case R.id.get_code:
                // Trimmed check, so an account made only of spaces shows the same prompt as an
                // empty one.
                if (!account.getText().toString().trim().equals("")) {
                    if (verificationGetRegistCode()) {
                        // The TimeTick is built with the code button and the values 60000 and
                        // 1000, and is started before the request is posted, whatever the
                        // request's outcome.
                        timeTick = new TimeTick(this, getCode, 60000, 1000);
                        timeTick.start();
                        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETCODE, requestCaptcha(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                T.showShort(context, call.request().toString());
                                L.e("错误信息：" + call.request().toString()+e.toString());
                            }

                            @Override
                            public void onResponse(DriverTab response) {
                                L.e(TAG, "onResponse " + response.toString());
                                // Any parsed response triggers the notice; the response content is
                                // only logged.
                                mHandler.sendEmptyMessage(0);
                            }
                        });
                    }
                } else {
                    T.showShort(context, "请输入支付宝账号");
                }

                break;
            case R.id.get_all_cash:
                // Copies the balance text into the amount field, for example "25.5", which then
                // passes the format and limit checks in isMoneyEnough.
                money.setText(String.valueOf(account_balance));
                break;
            case R.id.next_btn:
                getMoney();
                break;
            default:
                break;
        }
    }




    /**
     * 请求提现
     */
    private void getMoney() {
        // The request is posted only when every amount check passes; otherwise isMoneyEnough has
        // already shown the reason.
        if (isMoneyEnough()) {
            OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETMONEYLIMIT, requestCash(), new OkHttpUtils.RequestCallBack<DriverAccountTab>() {
                @Override
                public void onError(Call call, Exception e) {
                    T.showShort(context, call.request().toString());
                    L.e("错误信息：" + call.request().toString()+e.toString());
                }

                @Override
                public void onResponse(DriverAccountTab response) {
                    // Only code "1" counts as success and closes the screen; any other code keeps
                    // the screen open and shows the server's message.
                    if (response.getCode().equals("1")) {
                        T.showShort(context, "提现成功");
                        finish();
                    } else {
                        T.showShort(context, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * @return true or false
     */
    private boolean isMoneyEnough() {
        boolean money_enough = false;
        // Checks run in order and stop at the first failure: empty, then format, then above the
        // balance; the comparison is only reached once the text is known to parse.
        if (money.getText().toString().trim().equals("")) {
            T.showShort(context, "提现金额不能为空");
        } else if (!money.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
            T.showShort(context, "请输入正确的提现金额");
        } else if (Double.valueOf(money.getText().toString().trim()) > Double.valueOf(account_balance)) {
            T.showShort(context, "提现不能超过账户余额");
        } else {
            money_enough = true;
        }
        return money_enough;
    }


    /**
     * 提现申请
     */
    private Map<String, Object> requestCash() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.get(context, "driver_token", ""));
        params.put("driverAccountTab.driver_id", SPUtils.get(context, "driver_id", 0L));
        params.put("driverAccountTab.captcha", code.getText().toString().trim());
        // Converts the yuan amount to a whole number of cents; rounding matters because 12.34 *
        // 100 gives 1233.9999999999998 in double arithmetic, which Math.round turns into 1234.
        params.put("driverAccountTab.account_value", Math.round(Double.valueOf(money.getText().toString().trim()) * 100));
        params.put("driverAccountTab.account_number", account.getText().toString().trim());
        params.put("driverAccountTab.account_type", account_type); //1-支付宝 2 微信
        return params;
    }

    /**
     * 请求验证码
     */
    private Map<String, Object> requestCaptcha() {
        Map<String, Object> params = new HashMap<>();
        params.put("captcha.phone", phone);
        // The captcha type is a fixed value for this screen's requests.
        params.put("captcha.captcha_type", 5);
        return params;
    }

    /**
     * 对话框点击事件
     */
    DialogUtil.SelectCallBack selectCallBack = new DialogUtil.SelectCallBack() {
        // All three dialog callbacks are empty, so closing the notice has no further effect.
        @Override
        public void selectYes() {

        }

        @Override
        public void selectNo() {

        }

        @Override
        public void selectNormal() {

        }
    };
}
