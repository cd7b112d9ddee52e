/*
 * Shows one car passed in as the "carDetail" extra and lets the driver delete it. onStart calls
 * initCarData, which maps the car's status to an icon, label and colour and fills the text fields,
 * so the view is refreshed whenever the screen becomes visible. The delete button posts the car id
 * with the stored token under a progress dialog. The screen closes when the server answers with
 * code 1, and ActivityMineCar then reloads its list in its own onStart. A network error also shows
 * the message and closes the screen.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.BaseRoot;
import com.telreza.qddriver.bean.CarDetail;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 车辆详情
 */
public class ActivityMineCarDetail extends BaseActivity implements View.OnClickListener {

    private Context context;
    private ImageView car_status;
    private TextView car_status_value;
    private TextView car_type;
    private TextView car_card;
    private TextView car_lacation;
    private TextView car_owner;
    private TextView car_register_time;
    private Button btn_delete_car;
    private CarDetail carDetail;
    private TextView title;
    private ImageButton Imab_homeback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar_detail);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            // carDetail may stay null, in which case initCarData leaves every view as the layout
            // defines it.
            carDetail = (CarDetail) intent.getSerializableExtra("carDetail");
        }
        InitView();
        InitEvents();
    }

    private void InitEvents() {
        // The title reuses the list screen's text rather than a detail-specific one.
        title.setText("我的车辆");
        Imab_homeback.setOnClickListener(this);
        btn_delete_car.setOnClickListener(this);
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        car_status = (ImageView) findViewById(R.id.car_status);
        car_status_value = (TextView) findViewById(R.id.car_status_value);
        car_type = (TextView) findViewById(R.id.car_type);
        car_card = (TextView) findViewById(R.id.car_card);
        car_lacation = (TextView) findViewById(R.id.car_lacation);
        car_owner = (TextView) findViewById(R.id.car_owner);
        car_register_time = (TextView) findViewById(R.id.car_register_time);
        btn_delete_car = (Button) findViewById(R.id.btn_delete_car);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initCarData();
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
            case R.id.btn_delete_car:
                deletCar();
                break;
        }
    }

    public void initCarData() {
        if (carDetail != null) {
            // Status 0 means in review and 1 means approved; every other value, such as 2 or -1,
            // falls to the not-approved branch.
            if (carDetail.getStatus() == 0) {
                car_status.setImageResource(R.mipmap.shenhezhong);
                car_status_value.setText("审核中");
                car_status_value.setTextColor(ContextCompat.getColor(context,R.color.shenhezhong));
            } else {
                if (carDetail.getStatus() == 1){
                    car_status.setImageResource(R.mipmap.tongguoshenhe);
                    car_status_value.setText("通过审核");
                    car_status_value.setTextColor(ContextCompat.getColor(context,R.color.tongguoshenhe));
                }else {
                    car_status.setImageResource(R.mipmap.weitongguo);
                    car_status_value.setText("未通过审核");
                    car_status_value.setTextColor(ContextCompat.getColor(context,R.color.weitongguoshenhe));
                }
            }
            // The text fields are filled the same way for every status; only the icon, label and
            // colour depend on it.
            car_type.setText(carDetail.getCarType());
            car_card.setText(carDetail.getCarCard());
            car_lacation.setText(carDetail.getCity());
            car_owner.setText(carDetail.getCarOwner());
            car_register_time.setText(carDetail.getCarRegisterTime());
        }
    }

    public void deletCar() {
        // The dialog shown here is dismissed in onFinished, whatever the outcome.
        DialogUtils.createProgressDialog(this, "请稍后...");
        RequestParams params = new RequestParams(Cons.DRIVER_DELCAR);
        // This relies on carDetail having come with the intent, because its id is read directly.
        params.addParameter("carDetail.id", carDetail.getId());
        params.addBodyParameter("p", "a");
        // The token is read from SPUtils under "driver_token" with an empty string as the fallback
        // and sent in the body along with the car id and the fixed "p" value.
        params.addBodyParameter("token", (String) SPUtils.get(getApplicationContext(), "driver_token", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("denglu", result);
                Gson gson = new Gson();
                BaseRoot root = gson.fromJson(result, BaseRoot.class);
                // Any code other than 1, or an unparseable reply, keeps the screen open with no
                // message, so the car stays shown.
                if (root != null && root.getCode() == 1) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showShort(ActivityMineCarDetail.this, ex.getMessage());
                L.e(ex.getMessage());
                ((ActivityMineCarDetail) context).finish();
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
}
