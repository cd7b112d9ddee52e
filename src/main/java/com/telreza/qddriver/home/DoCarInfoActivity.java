/*
 * Collects a driver's vehicle details on one screen, checks that every field is filled, and posts
 * them to the server. Every click on the bound views lands in onViewClicked. The type row opens a
 * list dialog that sets driverType, the date row opens a TimeSelector on the date view, and the
 * next button runs isCheck, builds the request with requestMyInfo and sends it asynchronously.
 * mHandler shows the waiting dialog before the request and dismisses it on error or on response.
 * On a success code the returned car id is saved and the login screen replaces this one.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.CarTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.LastInputEditText;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.TimeSelector;
import com.telreza.qddriver.utils.WaitingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DoCarInfoActivity extends BaseActivity {

    private static final String TAG = "DoCarInfoActivity";
    @Bind(R.id.info_back)
    ImageView infoBack;
    @Bind(R.id.tv_driver_type_name)
    TextView tvDriverTypeName;
    @Bind(R.id.ll_driver_type)
    LinearLayout llDriverType;
    @Bind(R.id.tv_driver_city)
    LastInputEditText tvDriverCity;
    @Bind(R.id.ll_driver_city)
    LinearLayout llDriverCity;
    @Bind(R.id.et_driver_car_num)
    LastInputEditText etDriverCarNum;
    @Bind(R.id.et_vehicle_type_name)
    LastInputEditText etVehicleTypeName;
    @Bind(R.id.et_car_color)
    LastInputEditText etCarColor;
    @Bind(R.id.et_car_owner)
    LastInputEditText etCarOwner;
    @Bind(R.id.et_vehicle_date)
    TextView etVehicleDate;
    @Bind(R.id.ll_vehicle_date)
    LinearLayout llVehicleDate;
    @Bind(R.id.next_btn)
    TextView nextBtn;
    @Bind(R.id.et_vehicle_brand)
    LastInputEditText etVehicleBrand;

    private Context context;

    private TimeSelector timeSelector;


    /**
     * 0 means no type has been chosen yet, which isCheck rejects; the type dialog sets 1 to 4.
     */
    private int driverType = 0;

    private WaitingDialog waitingDialog;
    /**
     * Created with the activity, so waitingDialog is always shown and dismissed on this handler's
     * thread, whatever thread the network callbacks run on. what 0 shows the dialog, 1 dismisses
     * it, and any other value is ignored.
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
     * Checks in a fixed order and stops at the first gap, showing one short prompt for it and
     * returning false. It returns true only when a type is chosen and all seven texts are
     * non-blank after trimming. Example: a type and a city are set but the plate holds "  "; it
     * trims to empty, so the plate prompt shows and the result is false.
     */
    private boolean isCheck() {
        boolean isValid = false;
        if (driverType == 0) {
            T.showShort(context, "请选择出车类型");
        } else if (TextUtils.isEmpty(tvDriverCity.getText().toString().trim())) {
            T.showShort(context, "请填写您所在的城市");
        } else if (TextUtils.isEmpty(etDriverCarNum.getText().toString().trim())) {
            T.showShort(context, "请填写您的车牌号");
        } else if (TextUtils.isEmpty(etVehicleBrand.getText().toString().trim())) {
            T.showShort(context, "请填写您的车辆品牌");
        } else if (TextUtils.isEmpty(etVehicleTypeName.getText().toString().trim())) {
            T.showShort(context, "请填写您的车型");
        } else if (TextUtils.isEmpty(etCarColor.getText().toString().trim())) {
            T.showShort(context, "请填写您车颜色");
        } else if (TextUtils.isEmpty(etCarOwner.getText().toString().trim())) {
            T.showShort(context, "请填写车辆所有人");
        } else if (TextUtils.isEmpty(etVehicleDate.getText().toString().trim())) {
            T.showShort(context, "请选择车辆注册日期");
        } else {
            isValid = true;
        }

        return isValid;

    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Builds the form body for Cons.CARINFO: the stored token and driver id (defaulting to "" and
     * 0L when none are saved), plus the trimmed field texts and driverType under
     * "carTab."-prefixed keys. It is called only after isCheck passes, so no trimmed text here is
     * empty.
     */
    private Map<String, Object> requestMyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.get(this, "driver_token", ""));
        params.put("carTab.driver_id", SPUtils.get(this, "driver_id", 0l));
        params.put("carTab.car_code", etDriverCarNum.getText().toString().trim());
        params.put("carTab.brand_name", etVehicleBrand.getText().toString().trim());
        params.put("carTab.car_type_name", etVehicleTypeName.getText().toString().trim());
        params.put("carTab.car_owner", etCarOwner.getText().toString().trim());
        params.put("carTab.address", tvDriverCity.getText().toString().trim());
        params.put("carTab.driver_type", driverType);
        params.put("carTab.car_color", etCarColor.getText().toString().trim());
        params.put("carTab.car_register_time", etVehicleDate.getText().toString().trim());
        return params;
    }

    /**
     * Formats the current moment with the default time zone, for example with a zero-padded month
     * and day.
     */
    public static String getSysDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date());
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_info_activity);
        // bind must come before any field use. context is set here because isCheck, the dialogs
        // and the callbacks all read it.
        ButterKnife.bind(this);
        context = this;
        String time = getSysDate();
        // The end value is today's date, taken once when the screen is created.
        timeSelector = new TimeSelector(this, null, "1992-1-1", time);
        waitingDialog = new WaitingDialog(context);
    }

    @OnClick({R.id.info_back, R.id.ll_driver_type, R.id.ll_driver_city, R.id.ll_vehicle_date, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_back:
                finish();
                break;
            case R.id.ll_driver_type:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The switch maps labels by their position in this array: the first gives 1 and
                // the last gives 4. Picking the third entry sets driverType to 3 and shows that
                // label in tvDriverTypeName.
                final String[] typeNames = {"出租车", "快车", "顺风车", "代驾"};
                builder.setItems(typeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (typeNames[which]) {
                            case "出租车":
                                driverType = 1;
                                break;
                            case "快车":
                                driverType = 2;
                                break;
                            case "顺风车":
                                driverType = 3;
                                break;
                            case "代驾":
                                driverType = 4;
                                break;
                        }
                        tvDriverTypeName.setText(typeNames[which]);
                        L.e(TAG, driverType + ",,," + typeNames[which]);
                    }
                }).create().show();


                break;
            case R.id.ll_vehicle_date:
                // Passes the date view, whose text isCheck and requestMyInfo later read.
                timeSelector.show(etVehicleDate);
                break;
            case R.id.next_btn:
                if (isCheck()) {
                    // The waiting dialog goes up before the async post. Both callbacks send
                    // message 1 first, so it is dismissed on either outcome.
                    mHandler.sendEmptyMessage(0);
                    OkHttpUtils.getInstance().postForMapAsynchronization(Cons.CARINFO, requestMyInfo(), new OkHttpUtils.RequestCallBack<CarTab>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            mHandler.sendEmptyMessage(1);
                            T.showShort(context, e.getMessage());
                            L.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(CarTab response) {
                            L.e(response.toString());
                            mHandler.sendEmptyMessage(1);
                            // "1" marks success. car_id is stored only when it is non-null, so a
                            // missing id leaves any earlier stored value in place. The login
                            // screen is then opened and this one finished, so Back does not return
                            // to the form. Any other code shows the server's message and leaves
                            // the form filled for another try.
                            if (response.getCode().equals("1")) {
                                if (response.getCar_id() != null) {
                                    SPUtils.put(context, "car_id", response.getCar_id());
                                }
                                startActivity(ActivityLogin.class,null);
                                finish();
                            } else {
                                Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }

    }
}
