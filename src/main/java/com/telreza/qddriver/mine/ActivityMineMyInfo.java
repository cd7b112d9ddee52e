/*
 * Shows the driver's profile summary and sends taps on its rows to other screens: wallet, car,
 * rating, track, profile, user info and login. The summary (average rating, finished count,
 * turnover rate, name, avatar) comes from a SimpleInfoRoot passed in the launching Intent. When
 * none was passed, it comes from a POST to Cons.GETMYSIMPLEINFO, and a second POST fetches the
 * default car. Both requests start from onStart, so they repeat each time the screen becomes
 * visible. The fields their callbacks fill (detailId, userDetail, defualtCar) are later read by
 * onClick when it starts other screens.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.CarDetail;
import com.telreza.qddriver.bean.CarDetailOneRoot;
import com.telreza.qddriver.bean.SimpleInfoRoot;
import com.telreza.qddriver.bean.UserDetail;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.home.ActivityLogin;
import com.telreza.qddriver.home.ActivityMoneyQuery;
import com.telreza.qddriver.register.ActivityRegisterDriverInfo;
import com.telreza.qddriver.utils.DialogUtils;
import com.telreza.qddriver.utils.ImageUitls;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人信息界面
 */

public class ActivityMineMyInfo extends BaseActivity implements View.OnClickListener {
    private LinearLayout LL_Mine_Wallet_info;
    private LinearLayout LL_Mine_car_info;
    private TextView tv_my_track;
    private TextView tv_my_star;
    private LinearLayout LL_Mine_My_info;
    private Context context;
    private ImageView iv_Owner_header;
    private TextView tv_my_star_value;
    private TextView tv_my_track_value;
    private TextView tv_turnover_rate;
    private TextView driver_name;
    private TextView title;
    private ImageButton Imab_homeback;//返回按钮
    private Button exit_login;
    /**
     * Id of the user detail record, passed to the wallet screen as "detailId"; it stays 0 until
     * the summary has been read from the Intent or the server.
     */
    private int detailId;
    /**
     * Summary data; once it is set, initData fills the views from it instead of making a request,
     * so only a start with no summary held goes to the network.
     */
    private SimpleInfoRoot simpleInfoRoot;
    private UserDetail userDetail;
    /**
     * Default car from the second request; it is null until that request succeeds and is passed
     * unchanged to the rating screen.
     */
    private CarDetail defualtCar;

    /**
     * Views are bound and listeners set before the Intent is read, and the summary is applied
     * later in onStart, which Android calls after onCreate, so the views exist by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_myself);
        context = this;
        InitView();
        InitEvents();
        // The key "simpleInfoRoot1" must match what the launching screen put; if the extra is
        // absent the field stays null and initData falls back to the network request.
        Intent intent = getIntent();
        if (intent != null) {
            simpleInfoRoot = (SimpleInfoRoot) intent.getSerializableExtra("simpleInfoRoot1");
        }
    }

    /**
     * Needs InitView to have run first, because every listener is attached to a field that
     * InitView assigns.
     */
    private void InitEvents() {
        LL_Mine_Wallet_info.setOnClickListener(this);
        LL_Mine_car_info.setOnClickListener(this);
        LL_Mine_My_info.setOnClickListener(this);
        tv_my_track.setOnClickListener(this);
        tv_my_star.setOnClickListener(this);
        Imab_homeback.setOnClickListener(this);
        exit_login.setOnClickListener(this);
        iv_Owner_header.setOnClickListener(this);
        title.setText(R.string.mine);
    }

    private void InitView() {
        //我的钱包
        LL_Mine_Wallet_info = ((LinearLayout) findViewById(R.id.LL_Mine_wallet_info));
        //我的车
        LL_Mine_car_info = (LinearLayout) findViewById(R.id.LL_Mine_car_info);
        //我的个人信息
        LL_Mine_My_info = (LinearLayout) this.findViewById(R.id.LL_Mine_my_info);
        //我的足迹
        tv_my_track = (TextView) findViewById(R.id.tv_my_track);
        //我的评分
        tv_my_star = (TextView) findViewById(R.id.tv_my_star);
        //标题
        title = (TextView) findViewById(R.id.tv_title);
        //评分的数据
        tv_my_star_value = (TextView) this.findViewById(R.id.tv_my_star_value);
        //我的足迹得数据
        tv_my_track_value = (TextView) this.findViewById(R.id.tv_my_track_value);
        //完成率
        tv_turnover_rate = (TextView) findViewById(R.id.tv_turnover_rate);
        //名字
        driver_name = (TextView) findViewById(R.id.driver_name);
        //返回键
        Imab_homeback = (ImageButton) this.findViewById(R.id.img_button);
        //头像
        iv_Owner_header = (ImageView) findViewById(R.id.iv_icon);
        //退出按钮
        exit_login = (Button) findViewById(R.id.exit_login);
    }

    /**
     * Runs after onStart, so this avatar load from the stored "head_url" preference (the empty
     * string when unset) is issued after any load initData started for the same ImageView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String headImg = (String) SPUtils.get(getApplicationContext(), "head_url", "");
        ImageUitls.getBitMBitmap(headImg, iv_Owner_header, 80.0f, 80.0f, 20.0f);
    }

    /**
     * Both loads run on every start, including on return from a screen opened here, so the default
     * car is fetched again each time, and so is the profile while no summary is held.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
        getDefualtCarInfo();
    }

    @Override
    public void initData() {
        // Intent branch: the summary already held is shown directly, and the avatar from
        // userDetail is drawn as a 60x60 circle into the header view.
        if (simpleInfoRoot != null) {
            userDetail = simpleInfoRoot.getUserDetail();
            tv_my_star_value.setText("" + simpleInfoRoot.getLevelAvg());
            tv_my_track_value.setText("" + simpleInfoRoot.getFinishCount());
            tv_turnover_rate.setText(simpleInfoRoot.getTurnoverRate());
            driver_name.setText(userDetail.getName());
            detailId = simpleInfoRoot.getUserDetail().getId();
            ImageUitls.getCircleMBitmap(userDetail.getAvatar(), iv_Owner_header, 60, 60);
        } else {
            // Network branch: a progress dialog is shown here and dismissed in onFinished, which
            // follows both success and error.
            DialogUtils.createProgressDialog(this, "请稍后...");
            RequestParams params = new RequestParams(Cons.GETMYSIMPLEINFO);
            // The driver id is read with a Long default of -1, so the cast to Long expects it to
            // have been stored as a Long; it goes through addParameter while "p" is a body
            // parameter.
            params.addParameter("userDetail.userid", (Long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
            params.addBodyParameter("p", "a");
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    L.e("denglu", result);
                    Gson gson = new Gson();
                    SimpleInfoRoot root = gson.fromJson(result, SimpleInfoRoot.class);
                    // Gson returns null for an empty reply body, which this check covers by
                    // leaving the views unchanged.
                    if (root != null) {
                        userDetail = root.getUserDetail();
                        // The summary is kept only when it carries a user detail, so a reply
                        // without one leaves simpleInfoRoot null and the next onStart requests it
                        // again.
                        if (userDetail != null) {
                            simpleInfoRoot = root;
                            detailId = userDetail.getId();
                            tv_my_star_value.setText("" + root.getLevelAvg());
                            tv_my_track_value.setText("" + root.getFinishCount());
                            tv_turnover_rate.setText(root.getTurnoverRate());
                            driver_name.setText(userDetail.getName());
                            ImageUitls.getCircleMBitmap(userDetail.getAvatar(), iv_Owner_header, 70, 70);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // On failure the message is shown and the screen is closed, since there is no
                    // summary to display.
                    T.showShort(ActivityMineMyInfo.this, throwable.getMessage());
                    L.e(throwable.getMessage());
                    ((ActivityMineMyInfo) context).finish();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    DialogUtils.dismissDialog();
                }
            });
        }

    }

    @Override
    public void initView() {

    }

    /**
     * Fetches the driver's default car with the same id and "p" parameters as the profile request;
     * the result is only stored for the rating screen, not displayed.
     */
    public void getDefualtCarInfo() {
        RequestParams carparams = new RequestParams(Cons.GETDEFAULTCARINFOOFTHEDRIVER);
        carparams.addParameter("userDetail.userid", (Long) SPUtils.get(getApplicationContext(), "driver_id", -1L));
        carparams.addBodyParameter("p", "a");
        x.http().post(carparams, new Callback.CommonCallback<String>() {
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                T.showShort(ActivityMineMyInfo.this, throwable.getMessage());
                L.e(throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            // This request opens no dialog of its own; it makes the same DialogUtils dismiss call
            // as the profile request.
            @Override
            public void onFinished() {
                DialogUtils.dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                L.e("获取默认车辆", result);
                Gson gson = new Gson();
                CarDetailOneRoot carRoot = gson.fromJson(result, CarDetailOneRoot.class);
                // A null parse leaves the previously stored car in place; a parsed reply replaces
                // it, even with a null car detail.
                if (carRoot != null) {
                    defualtCar = carRoot.getCarDetail();
                }
            }
        });
    }

    /**
     * Dispatches on view id; the extras added here are fields filled by the two requests, so a tap
     * before they finish passes detailId 0, a null car or a null userDetail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                Intent userInfo = new Intent(this, UserInformationActivity.class);
                startActivity(userInfo);
                break;
            case R.id.tv_my_star:
                Intent evaluate = new Intent(this, ActivityEvaluate.class);
                evaluate.putExtra("defualtCar", defualtCar);
                startActivity(evaluate);
                break;
            case R.id.tv_my_track://我的足迹界面
                Intent track = new Intent(this, ActivityTrack.class);
                startActivity(track);
                break;
            case R.id.LL_Mine_wallet_info://我的钱包界面
                Intent wallet_info = new Intent(this, ActivityMoneyQuery.class);
                wallet_info.putExtra("detailId", detailId);
                startActivity(wallet_info);
                break;
            case R.id.LL_Mine_car_info://我的车界面
                Intent car_info = new Intent(this, ActivityMineCar.class);
                car_info.putExtra("userDetail", userDetail);
                startActivity(car_info);
                break;
            case R.id.LL_Mine_my_info://我的个人信息界面
                Intent my_info = new Intent(this, ActivityRegisterDriverInfo.class);
                startActivity(my_info);
                break;
            //退出登录按钮
            case R.id.exit_login:
                // Clears every stored preference, including the driver_id and head_url read above;
                // finish runs before the login screen starts, so Back from login does not return
                // here.
                SPUtils.clear(getApplicationContext());//清空存储起来的内容
                T.show(getApplicationContext(), "退出登录成功", Toast.LENGTH_SHORT);
                finish();
                startActivity(new Intent(this, ActivityLogin.class));
                break;
            case R.id.img_button:
                finish();
                break;
        }
    }
}
