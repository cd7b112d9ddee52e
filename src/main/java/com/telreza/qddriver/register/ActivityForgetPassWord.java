/*
 * Lets a driver change their password by entering the current one and a new one, then posting both
 * to the modify-password endpoint. Button clicks go to onClick, which runs reset() to check that
 * neither field is blank before ResetPassword() sends the request. The request also carries the
 * phone number and driver token read from SPUtils. The server's JSON reply decides the outcome:
 * code "1" shows the message and closes the screen, and code "0" shows the message and keeps it
 * open.
 */
package com.telreza.qddriver.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Package : com.telreza.qddriver.register
 * 重新设置密码的界面
 */

public class ActivityForgetPassWord extends BaseActivity implements View.OnClickListener {
    private Button Btn_new_passWord;
    private TextView title;
    private ImageButton Imab_homeback;
    private Context context;
    /**
     * Holds the current password, which is sent as user.oldPassWord.
     */
    private EditText et_forget_password;
    /**
     * Holds the new password, which is sent as user.passWord.
     */
    private EditText et_forget_surepassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_pass_update);
        // Kept so that ResetPassword can read the stored phone and token through SPUtils.
        context = this;
        InitViews();
        InitEvents();
    }

    private void InitViews() {
        Btn_new_passWord = (Button) findViewById(R.id.Btn_new_passWord1);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        title = (TextView) findViewById(R.id.tv_title);
        et_forget_password = (EditText) findViewById(R.id.et_forget_password);
        et_forget_surepassword = (EditText) findViewById(R.id.et_forget_surepassword);

    }

    private void InitEvents() {
        Btn_new_passWord.setOnClickListener(this);
        Imab_homeback.setOnClickListener(this);
        title.setText(R.string.changePassWord);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        // Only the submit button and the back image button register this listener, so these two
        // cases cover every click it receives.
        switch (v.getId()) {
            case R.id.Btn_new_passWord1:
                reset();
                break;
            case R.id.img_button:
                finish();
        }
    }

    private void reset() {
        // The old-password field is checked first, so if both fields are blank only the
        // old-password toast appears. Trimming means a field holding only spaces counts as empty.
        if (!TextUtils.isEmpty(et_forget_password.getText().toString().trim())) {
            if (!TextUtils.isEmpty(et_forget_surepassword.getText().toString().trim())) {
                ResetPassword();
            } else {
                Toast.makeText(getApplicationContext(), "新密码不可为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "原密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void ResetPassword() {
        RequestParams params = new RequestParams(Cons.GETMODIFYPASSWORD);
        params.addBodyParameter("user.passWord", et_forget_surepassword.getText().toString().trim());
        params.addBodyParameter("user.oldPassWord", et_forget_password.getText().toString().trim());
        // If no phone is stored, the "" default is sent. Unlike the other values, it is added with
        // addParameter rather than addBodyParameter.
        params.addParameter("user.phone", SPUtils.get(context, "phone", ""));
        // String.valueOf turns whatever SPUtils returns into text, so a missing token is sent as
        // "".
        params.addBodyParameter("token", String.valueOf(SPUtils.get(context, "driver_token", "")));
        x.http().post(params,
                new org.xutils.common.Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        L.e("chongzhi", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply's code is compared as a string. For example,
                            // {"code":"1","msg":"..."} shows msg and finishes the activity.
                            if (jsonObject.getString("code").equals("1")) {
                                T.show(ActivityForgetPassWord.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                                finish();
                            } else if (jsonObject.getString("code").equals("0")) {
                                T.show(ActivityForgetPassWord.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // x.app() supplies the application context, so the toast can still show
                        // after this activity has gone.
                        Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }


}
