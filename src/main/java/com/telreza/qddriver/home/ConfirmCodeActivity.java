/*
 * Runs the second step of a phone-based password reset. It shows a masked copy of the phone number
 * passed in the intent and requests a verification code on start and on taps of the send view
 * while that view shows text. On submit it posts the code and the new password. onCreate calls
 * getData only after ButterKnife.bind, because getData writes to bound views, and the userPhone it
 * stores feeds both request maps. judgeData gates the reset request, and a reply code of "1" opens
 * the login screen and closes this one.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.DriverTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.TimeTick;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ConfirmCodeActivity extends BaseActivity {
    private static final String TAG = "ConfirmCodeActivity";
    @Bind(R.id.forget_back)
    ImageView forgetBack;
    @Bind(R.id.confirm_code)
    EditText confirmCode;
    @Bind(R.id.forget_send_code)
    TextView forgetSendCode;
    @Bind(R.id.forget_btn)
    TextView forgetBtn;
    @Bind(R.id.forget_message)
    TextView forgetMessage;
    @Bind(R.id.new_code)
    EditText newCode;
    @Bind(R.id.confirm_new_code)
    EditText confirmNewCode;
    private Context context;
    private String userPhone;//用户电话
    private TimeTick timeTick;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    /**
     * Lists the three input fields as views; hideSoftByEditViewIds names the same three by id, so
     * the two lists have to be kept in step.
     */
    @Override
    public View[] filterViewByIds() {
        return new View[]{confirmCode, newCode, confirmNewCode};
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.confirm_code, R.id.new_code, R.id.confirm_new_code};
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_code_activity);
        ButterKnife.bind(this);
        context = this;
        getData();
    }

    private void getData() {
        if (getIntent() != null) {
            userPhone = getIntent().getStringExtra("user");
            // mask the middle four digits by position
            String maskedPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7);
            // For "13812345678" the shown text contains "138****5678": characters 0 to 2 and
            // everything from index 7 on are kept.
            String message = "已向您的手机" + maskedPhone + "发送验证码";
            forgetMessage.setText(message);
            // The code is requested only while the send view shows non-blank text. The countdown
            // runs 60000 ms in 1000 ms ticks on that view. The same block runs again when
            // forget_send_code is clicked.
            if (!forgetSendCode.getText().toString().trim().equals("")) {
                timeTick = new TimeTick(this, forgetSendCode, 60000L, 1000L);
                timeTick.start();
                OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETCODE, requestCaptcha(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the request's description is shown as a toast and logged
                        // together with the exception.
                        T.showShort(context, call.request().toString());
                        L.e("错误信息：" + call.request().toString() + e.toString());
                    }

                    @Override
                    public void onResponse(DriverTab response) {
                        L.e(TAG, "onResponse " + response.toString());
                        // Both branches show the server's message, so the user sees the reply
                        // whatever the code.
                        if (response.getCode().equals("1")) {
                            T.showShort(context, response.getMessage());
                        } else {
                            T.showShort(context, response.getMessage());
                        }
                    }
                });
            }
            L.e(TAG, userPhone);
        }
    }


    //建立验证码map集合
    public Map<String, Object> requestCaptcha() {
        // Keys carry the "captcha." prefix; userPhone must already have been set by getData for
        // the phone entry to hold the number.
        Map<String, Object> param = new HashMap<>();
        param.put("captcha.phone", userPhone);
        param.put("captcha.captcha_type", 4);
        return param;
    }

    /**
     * The confirmation field is sent as the password; judgeData has already required it to equal
     * newCode after trimming, so either field gives the same value.
     */
    private Map<String, Object> requestNewPassword() {
        Map<String, Object> param = new HashMap<>();
        param.put("driverTab.phone", userPhone);
        param.put("driverTab.captcha", confirmCode.getText().toString().trim());
        param.put("driverTab.password", confirmNewCode.getText().toString().trim());
        return param;
    }

    @OnClick({R.id.forget_back, R.id.forget_send_code, R.id.forget_btn})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, and each click is dispatched by view id.
        switch (view.getId()) {
            case R.id.forget_back:
                finish();
                break;
            case R.id.forget_send_code:
                if (!forgetSendCode.getText().toString().trim().equals("")) {
                    timeTick = new TimeTick(this, forgetSendCode, 60000L, 1000L);
                    timeTick.start();
                    OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETCODE, requestCaptcha(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            T.showShort(context, call.request().toString());
                            L.e("错误信息：" + call.request().toString() + e.toString());
                        }

                        @Override
                        public void onResponse(DriverTab response) {
                            L.e(TAG, "onResponse " + response.toString());
                            if (response.getCode().equals("1")) {
                                T.showShort(context, response.getMessage());
                            } else {
                                T.showShort(context, response.getMessage());
                            }
                        }
                    });
                }
                break;
            case R.id.forget_btn:
                // The reset request is sent only when judgeData passes; on failure judgeData has
                // already shown the reason.
                if (judgeData()) {
                    OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETPASSWORD, requestNewPassword(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            T.showShort(context, call.request().toString());
                            L.e("错误信息：" + call.request().toString() + e.toString());
                        }

                        @Override
                        public void onResponse(DriverTab response) {
                            L.e(TAG, "onResponse " + response.toString());
                            // On code "1" the message is shown, the login screen is started and
                            // this activity is finished, so going back does not return to the
                            // reset form.
                            if (response.getCode().equals("1")) {
                                T.showShort(context, response.getMessage());
                                startActivity(ActivityLogin.class, null);
                                finish();
                            } else {
                                T.showShort(context, response.getMessage());
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast: empty code, empty new
     * password, empty confirmation, then mismatch. Example: code "1234", new password "abc" and
     * confirmation "abd" pass the three empty checks, fail on the mismatch and return false.
     * Comparisons use trimmed text, so " abc" and "abc" count as equal.
     */
    private boolean judgeData() {
        boolean isValid = false;
        if("".equals(confirmCode.getText().toString().trim())){
            T.showShort(context,"请填写验证码");
        }else if("".equals(newCode.getText().toString().trim())){
            T.showShort(context,"请填写新密码");
        }else if("".equals(confirmNewCode.getText().toString().trim())){
            T.showShort(context,"请填写新密码");
        }else if(!newCode.getText().toString().trim().equals(confirmNewCode.getText().toString().trim())){
            T.showShort(context,"两次输入的密码不一致");
        }else{
            isValid = true;
        }
        return isValid;
    }
}
