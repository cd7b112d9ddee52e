/*
 * Handles two password flows, chosen by the "type" intent extra. Type 1 resets a forgotten
 * password with a phone number and verification code passed in. Type 2 changes the logged-in
 * driver's password and requires the old one. onCreate binds the views, then getData reads the
 * type and shows or hides the old-password row. A click on go_login runs the matching validator
 * and posts the matching parameter map to Cons.GETMODIFYPASSWORD. A response code of "1" opens the
 * login screen and closes this one.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记密码和修改密码
 */

public class ModifyPasswordActivity extends BaseActivity {
    private static final String TAG = "ModifyPasswordActivity";
    @Bind(R.id.modify_back)
    ImageView modifyBack;
    @Bind(R.id.new_pass_word)
    EditText newPassWord;
    @Bind(R.id.confirm_new_pass_word)
    EditText confirmNewPassWord;
    @Bind(R.id.go_login)
    TextView goLogin;
    @Bind(R.id.tv_ps)
    TextView tvPs;
    @Bind(R.id.old_pass_word)
    EditText oldPassWord;
    @Bind(R.id.old_ll)
    LinearLayout oldLl;
    @Bind(R.id.old_view)
    View oldView;
    /**
     * Set in onCreate and used by the toasts shown from the request callbacks.
     */
    private Context context;
    /**
     * Stays 0 when the extra is missing; then neither getData branch runs and go_login does
     * nothing.
     */
    private int type;
    /**
     * userPhone and code are only filled for type 1; for type 2 they stay null and are not sent.
     */
    private String userPhone;
    private String code;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        context = this;
        // Must run after ButterKnife.bind, because getData changes the visibility of bound views.
        getData();

    }

    private void getData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                userPhone = getIntent().getStringExtra("userPhone");
                code = getIntent().getStringExtra("code");
                L.e(TAG, userPhone + "...");
                // Type 1 shows the tvPs hint and hides both the old-password row and its divider
                // view.
                tvPs.setVisibility(View.VISIBLE);
                oldView.setVisibility(View.GONE);
                oldLl.setVisibility(View.GONE);
            } else if (type == 2) {
                tvPs.setVisibility(View.GONE);
                oldView.setVisibility(View.VISIBLE);
                oldLl.setVisibility(View.VISIBLE);
            }

        }
    }

    private void modifyPassword() {
        String url = Cons.GETMODIFYPASSWORD;
        // onError shows a toast and logs the failed request. onResponse does nothing when the
        // response is null.
        OkHttpUtils.getInstance().postForMapAsynchronization(url, requestModifyPassword(), new OkHttpUtils.RequestCallBack<DriverTab>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
            }

            @Override
            public void onResponse(DriverTab response) {
                if (response != null) {
                    if (response.getCode() != null) {
                        // Only the string "1" counts as success; any other code shows the server's
                        // message.
                        if (response.getCode().equals("1")) {
                            startActivity(ActivityLogin.class, null);
                            finish();
                        } else {
                            T.showShort(context, response.getMessage());
                        }
                    } else {
                        T.showShort(context, response.getMessage());
                    }

                }
            }
        });
    }

    @Override
    public View[] filterViewByIds() {
        // Includes oldPassWord even in type 1, where its row is hidden.
        return new View[]{newPassWord, confirmNewPassWord, oldPassWord};
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.new_pass_word,R.id.confirm_new_pass_word,R.id.old_pass_word};
    }

    private Map<String, Object> requestModifyPassword() {
        Map<String, Object> params = new HashMap<>();
        // The type-1 request uses "user.*" keys, while the type-2 request uses "driverTab.*" keys
        // on the same URL.
        params.put("user.phone", userPhone);
        params.put("user.captcha", code);
        // Sends the confirm field untrimmed; validation has already checked that it equals the
        // new-password field.
        params.put("user.password", confirmNewPassWord.getText().toString());
        params.put("user.user_type", 1);
        return params;
    }

    /**
     * The do/while(false) lets each failed check break to the single return, so only the first
     * failure's toast is shown. For example, "abc" and "abd" pass the empty check, fail the
     * equality check, show "两次输入的密码不一致" and return false.
     */
    public boolean verificationRegistInfo() {
        boolean valid = false;
        do {
            // The empty check trims, so "   " counts as empty. The equality check below compares
            // untrimmed text, so "a " and "a" differ.
            if (TextUtils.isEmpty(newPassWord.getText().toString().trim()) || TextUtils.isEmpty(confirmNewPassWord.getText().toString().trim())) {
                T.showShort(context, "输入有误，请重试");
                break;
            }
            if (!newPassWord.getText().toString().equals(confirmNewPassWord.getText().toString())) {
                T.showShort(context, "两次输入的密码不一致");
                break;
            }
            valid = true;

        } while (false);
        return valid;
    }

    /**
     * Same as verificationRegistInfo, but the old password must also be non-empty; it is not
     * compared with anything locally.
     */
    public boolean verifyOldRegistInfo() {
        boolean valid = false;
        do {
            if (TextUtils.isEmpty(newPassWord.getText().toString().trim()) ||
                    TextUtils.isEmpty(confirmNewPassWord.getText().toString().trim()) ||
                    TextUtils.isEmpty(oldPassWord.getText().toString().trim())
                    ) {
                T.showShort(context, "输入有误，请重试");
                break;
            }
            if (!newPassWord.getText().toString().equals(confirmNewPassWord.getText().toString())) {
                T.showShort(context, "新密码两次输入不一致");
                break;
            }
            valid = true;

        } while (false);
        return valid;
    }

    @OnClick({R.id.modify_back, R.id.go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_back:
                finish();
                break;
            case R.id.go_login:
                // Only types 1 and 2 submit; any other type ignores the click.
                if (type == 1) {
                    if (verificationRegistInfo()) {
                        modifyPassword();
                    }
                } else if (type == 2) {
                    if (verifyOldRegistInfo()) {
                        modifyOldPassword();
                    }
                }
                break;
        }
    }

    /**
     * Type-2 request, sent to the same URL as modifyPassword; on success it also stores false
     * under "login_status" before finishing.
     */
    private void modifyOldPassword() {
        String url = Cons.GETMODIFYPASSWORD;
        OkHttpUtils.getInstance().postForMapAsynchronization(url, requestOldModifyPassword(), new OkHttpUtils.RequestCallBack<DriverTab>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
            }

            @Override
            public void onResponse(DriverTab response) {
                if (response != null) {
                    if (response.getCode() != null) {
                        L.e(TAG, response.getCode());
                        if (response.getCode().equals("1")) {
                            startActivity(ActivityLogin.class, null);
                            SPUtils.put(getApplicationContext(), "login_status", false);
                            finish();
                        } else {
                            T.showShort(context, response.getMessage());
                        }

                    } else {
                        T.showShort(context, response.getMessage());
                    }

                }
            }
        });
    }

    private Map<String, Object> requestOldModifyPassword() {
        Map<String, Object> params = new HashMap<>();
        // Falls back to driver id 0L and an empty token when nothing is stored.
        params.put("driverTab.driver_id", SPUtils.get(this, "driver_id", 0L));
        // Unlike the type-1 request, both passwords are trimmed here.
        params.put("driverTab.password", oldPassWord.getText().toString().trim());
        params.put("driverTab.newPassword", confirmNewPassWord.getText().toString().trim());
        params.put("token", SPUtils.get(this, "driver_token", ""));

        return params;
    }

}
