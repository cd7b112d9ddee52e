/*
 * Drives driver registration: the user enters a phone number, asks for a verification code, then
 * submits the phone, code and password. Clicks reach onViewClicked through the ButterKnife binding
 * made in onCreate. The send-code branch checks the phone, starts a TimeTick on the send-code view
 * and posts the captcha request. The register branch checks all three inputs and posts the form
 * built by requestRegister. A response with code "1" is copied field by field into SPUtils
 * storage, and the screen then hands over to DoPersonalInfoActivity; onDestroy cancels the shared
 * timeTick.
 */
package com.telreza.qddriver.register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.DriverTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.home.DoPersonalInfoActivity;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.TimeTick;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册界面
 */

public class ActivityRegisterHome extends BaseActivity {

    /**
     * These fields are package-private rather than private because the binder assigns them and
     * clears them directly from outside the class.
     */
    @Bind(R.id.regist_back)
    ImageView registBack;
    @Bind(R.id.register_phone_num)
    EditText registerPhoneNum;
    @Bind(R.id.register_code_num)
    EditText registerCodeNum;
    @Bind(R.id.register_send_code)
    TextView registerSendCode;
    @Bind(R.id.register_pass_word)
    EditText registerPassWord;
    @Bind(R.id.img_agree)
    ImageView imgAgree;
    @Bind(R.id.register_agree)
    LinearLayout registerAgree;
    @Bind(R.id.register_btn)
    TextView registerBtn;

    /**
     * Set only by the send-code branch, so it stays null until a valid send-code tap, which
     * onDestroy checks for.
     */
    private TimeTick timeTick;
    /**
     * Holds this activity, set in onCreate, and is used for toasts, storage and intents inside the
     * asynchronous callbacks.
     */
    private Context context;
    private static final String TAG = "ActivityRegisterHome";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_driver_register_home);
        // Binding has to follow setContentView so that the required views exist when they are
        // looked up.
        ButterKnife.bind(this);
        // Must be set before any click is handled, since the validators and the callbacks all read
        // it.
        context = this;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    //验证手机号的合法性
    public boolean verificationGetRegistCode() {
        // Checks the raw, untrimmed text with AppUtils.isMobileNO; on rejection it shows a toast
        // as a side effect and returns false, otherwise it returns true.
        boolean flag = true;
        if (!AppUtils.isMobileNO(registerPhoneNum.getText().toString())) {
            flag = false;
            T.showShort(context, "手机号有误请核对");
        }
        return flag;
    }

    //注册请求参数
    private Map<String, Object> requestRegister() {
        // Phone, password and code are trimmed here, while verificationRegistInfos tests the
        // untrimmed text, so a code or password made only of spaces passes that check and is sent
        // here as an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("driverTab.phone", registerPhoneNum.getText().toString().trim());
        params.put("driverTab.password", registerPassWord.getText().toString().trim());
        params.put("driverTab.captcha", registerCodeNum.getText().toString().trim());
        params.put("driverTab.client_type", 1);
        params.put("driverTab.imei", AppUtils.getImei(this));
        return params;
    }

    /**
     * 请求获取验证码
     */
    public Map<String, Object> requestCaptcha() {
        // The phone is trimmed here, while verificationGetRegistCode validates the untrimmed text.
        Map<String, Object> params = new HashMap<>();
        params.put("captcha.phone", registerPhoneNum.getText().toString().trim());
        params.put("captcha.captcha_type", 1);
        return params;
    }


    //验证注册信息的合法性
    public boolean verificationRegistInfos() {
        // All three checks share one toast, so the user is not told which input failed; an empty
        // code, an empty password or a phone rejected by isMobileNO each gives false.
        boolean flag = true;
        if (!AppUtils.isMobileNO(registerPhoneNum.getText().toString())
                || TextUtils.isEmpty(registerCodeNum.getText().toString())
                || TextUtils.isEmpty(registerPassWord.getText().toString())) {
            flag = false;
            T.showShort(context, "输入有误，请重试");
        }
        return flag;
    }

    @OnClick({R.id.regist_back, R.id.register_send_code, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regist_back:
                finish();
                break;
            case R.id.register_send_code:
                // A blank or all-space phone gets its own fill-in prompt, and the format check in
                // verificationGetRegistCode is never reached.
                if (!registerPhoneNum.getText().toString().trim().equals("")) {
                    if (verificationGetRegistCode()) {
                        // TimeTick gets the send-code view with 60 * 1000 = 60000 and 1000 as its
                        // numeric arguments. It is started before the request is posted, so it
                        // runs whether or not the request succeeds.
                        timeTick = new TimeTick(this, registerSendCode, 60 * 1000, 1000);
                        timeTick.start();
                        //请求获取验证码
                        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETCODE, requestCaptcha(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // On failure the toast shows the request's description rather than
                                // the exception, which only goes to the log.
                                T.showShort(context, call.request().toString());
                                L.e("错误信息：" + call.request().toString() + e.toString());

                            }

                            @Override
                            public void onResponse(DriverTab response) {
                                // The captcha response is only logged; nothing on screen changes
                                // when it arrives.
                                L.e(TAG, "onResponse " + response.toString());

                            }
                        });
                    }

                } else {
                    T.showShort(context, "请先填写手机号");
                }
                break;
            case R.id.register_btn:
                // A failed check stops here after its toast, and no request is sent.
                if (verificationRegistInfos()) {
                    //请求注册接口
                    OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETREGISTER, requestRegister(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            T.showShort(context, call.request().toString());
                            L.e("错误信息：" + call.request().toString() + e.toString());

                        }

                        @Override
                        public void onResponse(DriverTab response) {
                            // A null response ends here with no toast or other feedback.
                            if (response != null) {
                                // Code "1" counts as success. Code "8" shows the server's own
                                // message. Any other code, including a null one, shows a generic
                                // busy-network message.
                                if (response.getCode() != null && response.getCode().equals("1")) {
                                    if (response.getDriver_token() != null) {
                                        // Each value is written only when it is non-null, so a key
                                        // saved in an earlier session keeps its old value when
                                        // this response omits that field.
                                        SPUtils.put(context, "driver_token", response.getDriver_token());
                                    }
                                    if (response.getCompany_id() != null) {
                                        SPUtils.put(context, "companyId", response.getCompany_id());
                                    }
                                    if (response.getClient_type() != null) {
                                        SPUtils.put(context, "clientType", response.getClient_type());
                                    }
                                    if (response.getDriver_token() != null) {
                                        SPUtils.put(context, "driver_token", response.getDriver_token());
                                    }
                                    // car_id needs both the nested car object and its id to be
                                    // present, so a response without a car skips this key.
                                    if (response.getCarTab() != null && response.getCarTab().getCar_id() != null) {
                                        SPUtils.put(context, "car_id", response.getCarTab().getCar_id());
                                    }
                                    if (response.getDriver_id() != null) {
                                        SPUtils.put(context, "driver_id", response.getDriver_id());
                                    }
                                    if (response.getAccount_balance() != null) {
                                        SPUtils.put(context, "account_balance", response.getAccount_balance());
                                    }
                                    if (response.getName() != null) {
                                        SPUtils.put(context, "driver_name", response.getName());
                                    }
                                    if (response.getAddress() != null) {
                                        SPUtils.put(context, "driver_address", response.getAddress());
                                    }
                                    if (response.getHead_url() != null) {
                                        SPUtils.put(context, "head_url", response.getHead_url());
                                    }
                                    if (response.getPhone() != null) {
                                        SPUtils.put(context, "phone", response.getPhone());
                                    }
                                    //保存司机类型
                                    if (response.getDriver_type() != null) {
                                        SPUtils.put(context, "driver_type", response.getDriver_type());
                                    }

                                    if (response.getDriver_cid() != null) {
                                        SPUtils.put(context, "driver_cid", response.getDriver_cid());
                                    }
                                    // login_status is set true whichever of the optional fields
                                    // above were present.
                                    SPUtils.put(context, "login_status", true);

                                    T.showShort(context, response.getMessage());
                                    // Finishing after starting the next screen takes registration
                                    // off the back stack, so pressing back on the personal-info
                                    // screen does not return here.
                                    Intent intent = new Intent(context, DoPersonalInfoActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else if (response.getCode() != null && response.getCode().equals("8")) {

                                    T.showShort(context, response.getMessage());
                                } else {
                                    T.showShort(context, "网络繁忙，请稍后重试！");
                                }
                            }
                        }
                    });
                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeTick is null when no valid send-code tap happened, so cancel is called only on an
        // existing TimeTick.
        if (timeTick != null) {
            timeTick.cancel();
        }
    }

    /**
     * 软件弹窗
     */
    private void showDialog() {
        // Builds a dialog from my_brand_dialog with its prompt text set; both buttons only dismiss
        // it, and touches outside it do not close it.
        final Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.my_brand_dialog, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_Content);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_brand_cancel);
        TextView tvDelete = (TextView) dialogView.findViewById(R.id.tv_brand_delete);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.brand_dialog);
        dialog.setCanceledOnTouchOutside(false);
        tvTitle.setText("司机接单需要进行身份验证，是否立即验证？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // Sizing is applied after show() so that it sets the window that is now showing. For
        // example, a 1080-pixel-wide screen gives (int)(1080 * .8) = 864 pixels wide, and the
        // height wraps the content.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (width * .8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

}
