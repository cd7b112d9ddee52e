/*
 * Implements the driver login screen: it checks the phone number and password, posts them to
 * Cons.Login, and routes the driver according to the server's result code and driver status.
 * ButterKnife.bind fills the @Bind fields and wires the @OnClick handler. mHandler shows the
 * waiting dialog before the request, and both callbacks hide it again. A success code stores the
 * token and id in SPUtils. Status 1 also stores the profile and opens the home screen, while
 * statuses 2 to 5 show a dialog or open a verification screen. Those stored keys are what other
 * screens later read, such as "driver_token".
 */
package com.telreza.qddriver.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.telreza.qddriver.register.ActivityRegisterHome;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.WaitingDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityLogin extends BaseActivity {

    private Context context;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.login_user_num)
    EditText loginUserNum;
    @Bind(R.id.login_pass_word)
    EditText loginPassWord;
    @Bind(R.id.login_register)
    TextView loginRegister;
    @Bind(R.id.login_forget_pass)
    TextView loginForgetPass;
    @Bind(R.id.img_agree)
    ImageView imgAgree;
    @Bind(R.id.login_agree)
    LinearLayout loginAgree;
    @Bind(R.id.login_btn)
    TextView loginBtn;
    /**
     * Created in onCreate and driven only through mHandler messages 0 (show) and 1 (dismiss).
     */
    private WaitingDialog waitingDialog;
    private static final String TAG = "ActivityLogin";
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come first, since every @Bind field is null until this call and clicks
        // reach onViewClicked only after it.
        ButterKnife.bind(this);
        context = this;
        waitingDialog = new WaitingDialog(context);
        // Reads the "driver_cid" value saved under SPUtils, defaulting to an empty string.
        cid = (String) SPUtils.get(context,"driver_cid","");
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    /**
     * Returns true only when both fields are non-empty and the trimmed phone number passes
     * AppUtils.isMobileNO. The emptiness check is untrimmed, so a phone field of spaces passes it
     * and then fails the mobile check with the "phone number wrong" toast.
     */
    public boolean isInputValid() {
        if (TextUtils.isEmpty(loginUserNum.getText().toString()) || TextUtils.isEmpty(loginPassWord.getText().toString())) {
            T.showShort(context, "手机号和密码不能为空");
        } else if (!AppUtils.isMobileNO(loginUserNum.getText().toString().trim())) {
            T.showShort(context, "手机号有误请核对");
        } else {
                return true;
        }
        return false;

    }

    /**
     * Both values are trimmed, so leading or trailing spaces in the password are not sent.
     */
    public Map<String, Object> requestMyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("driverTab.phone", loginUserNum.getText().toString().trim());
        params.put("driverTab.password", loginPassWord.getText().toString().trim());
        return params;
    }

    /**
     * 用于等待框
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                waitingDialog.showWaitingDialog();
            } else if (msg.what == 1) {
                waitingDialog.dismissWaitingDialog();
            }
        }
    };

    /**
     * Both methods hand the two input fields to BaseActivity's hooks, one as views and one as ids.
     */
    @Override
    public View[] filterViewByIds() {
        return new View[]{loginUserNum, loginPassWord};
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.login_user_num, R.id.login_pass_word};
    }

    @OnClick({R.id.login_register, R.id.login_forget_pass, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_register:
                L.e(TAG, "点击了注册");
                startActivity(new Intent(context, ActivityRegisterHome.class));
                break;
            case R.id.login_forget_pass:
                startActivity(ForgetPasswordActivity.class, null);
                break;
            case R.id.login_btn:
                if(isInputValid()){
                    // The waiting dialog is requested before the call. Both callbacks send message
                    // 1 as their first step, so it is dismissed on error, on a null body and on
                    // every result code.
                    mHandler.sendEmptyMessage(0);
                    OkHttpUtils.getInstance().postForMapAsynchronization(Cons.Login, requestMyInfo(), new OkHttpUtils.RequestCallBack<DriverTab>() {
                        @Override
                        public void onError(Call call, Exception e) {
                              mHandler.sendEmptyMessage(1);
                            T.showShort(context, "服务器异常!");
                            L.e("错误信息：" + call.request().toString() + e.toString());
                        }

                        @Override
                        public void onResponse(DriverTab response) {
                            mHandler.sendEmptyMessage(1);
                            if (response != null) {
                                if (response.getCode() != null) {
                                    // Result codes are strings. Codes not listed here, such as
                                    // "5", fall through with no feedback apart from the dialog
                                    // being dismissed.
                                    switch (response.getCode()) {
                                        case "1":
                                            // The token and driver id are saved for any success
                                            // code "1", even when the status below sends the
                                            // driver elsewhere.
                                            if (response.getDriver_token() != null) {
                                                SPUtils.put(context, "driver_token", response.getDriver_token());
                                            }
                                            if (response.getDriver_id()!=null){
                                                SPUtils.put(context, "driver_id", response.getDriver_id());
                                            }
                                            // A null status becomes 0, which matches no case, so
                                            // only the token and id above are kept.
                                            switch (response.getDriver_status() != null ? response.getDriver_status() : 0) {

                                                // Status 1 is the only path that marks login_status
                                                // true and stores the profile. Each field is written
                                                // only when non-null, so an older stored value
                                                // survives a missing one.
                                                case 1:
                                                    if (response.getCarTab()!=null){
                                                        if (response.getCarTab().getCar_id()!=null){
                                                            SPUtils.put(context, "car_id", response.getCarTab().getCar_id());
                                                        }
                                                    }
                                                    if (response.getName()!=null){
                                                        SPUtils.put(context, "driver_name", response.getName());
                                                    }
                                                    if (response.getAddress()!=null){
                                                        SPUtils.put(context, "driver_address", response.getAddress());
                                                    }
                                                    if (response.getHead_url()!=null){
                                                        SPUtils.put(context, "head_url", response.getHead_url());
                                                    }
                                                    if (response.getPhone()!=null){
                                                        SPUtils.put(context, "phone", response.getPhone());
                                                    }
                                                    if (response.getDriver_type()!=null){
                                                        SPUtils.put(context, "driver_type", response.getDriver_type());
                                                    }
                                                    SPUtils.put(context, "login_status", true);
                                                    if (response.getDriver_status()!=null){
                                                        SPUtils.put(context, "driver_status", response.getDriver_status());
                                                    }
                                                    if (response.getCarTab()!=null && response.getCarTab().getCar_code()!=null){
                                                        SPUtils.put(context, "car_code", response.getCarTab().getCar_code());
                                                    }
                                                    L.e(TAG, response.getDriver_status() + "   asfhsakjghaskga");
                                                    // Finishing after starting the home screen removes
                                                    // the login screen from the back stack.
                                                    Intent intent = new Intent(context, ActivityDriverHome.class);
                                                    startActivity(intent);
                                                    finish();
                                                    break;
                                                case 2:
                                                    // Status 2 asks the driver to verify identity now or
                                                    // continue to the home screen.
                                                    showDialog();
                                                    break;
                                                case 3:
                                                    T.showShort(context, "正在提交审核中");
                                                    break;
                                                case 4:
                                                    T.showShort(context, "审核被拒");
                                                    // Statuses 4 and 5 open the personal-info and
                                                    // car-info screens respectively, without finishing
                                                    // this one.
                                                    startActivity(DoPersonalInfoActivity.class, null);
                                                    break;
                                                case 5:
                                                    T.showShort(context, "司机信息通过但车辆信息未通过");
                                                    startActivity(DoCarInfoActivity.class, null);
                                                    break;
                                            }
                                            break;
                                        // Code "2" clears login_status and starts another
                                        // ActivityLogin on top of the current one, which stays
                                        // open.
                                        case "2":
                                            T.showShort(context, "登录已失效或者已过期,请重新登录!");
                                            SPUtils.put(context, "login_status", false);
                                            startActivity(new Intent(context, ActivityLogin.class));
                                            break;
                                        // Codes 3, 4 and 6 to 9 each show the server's own message
                                        // text.
                                        case "3":
                                            T.showShort(context, response.getMessage());
                                            break;
                                        case "4":
                                            T.showShort(context, response.getMessage());

                                            break;
                                        case "6":
                                            T.showShort(context, response.getMessage());

                                            break;
                                        case "7":
                                            T.showShort(context, response.getMessage());

                                            break;
                                        case "8":
                                            T.showShort(context, response.getMessage());

                                            break;
                                        case "9":
                                            T.showShort(context, response.getMessage());
                                            break;
                                    }
                                }

                            } else {
                                // Only a null response body gets this busy toast; a non-null body
                                // with a null code shows nothing.
                                T.showShort(context, "网络繁忙，请稍后重试！");
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Only delegates to the superclass, so transitions behave as in Activity.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Both buttons dismiss the dialog after starting their screen: cancel goes to
     * ActivityDriverHome and confirm goes to DoPersonalInfoActivity. Neither finishes this
     * activity, and tapping outside does not close the dialog.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.my_brand_dialog, null);
        TextView tv_Content = (TextView) view.findViewById(R.id.tv_Content);
        TextView tv_brand_cancel = (TextView) view.findViewById(R.id.tv_brand_cancel);
        TextView tv_brand_delete = (TextView) view.findViewById(R.id.tv_brand_delete);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.brand_dialog);
        dialog.setCanceledOnTouchOutside(false);
        tv_Content.setText("司机接单需要进行身份验证，是否立即验证？");
        tv_brand_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ActivityDriverHome.class,null);
                dialog.dismiss();
            }
        });
        tv_brand_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(DoPersonalInfoActivity.class,null);
                dialog.dismiss();
            }
        });
        dialog.show();
        // The size is applied after show(), once the window exists. Example: a 1080 px wide screen
        // gives a width of (int)(1080 × 0.80) = 864 px, with the height wrapping the content.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 0.9f;
        dialog.getWindow().setAttributes(params);
    }
}
