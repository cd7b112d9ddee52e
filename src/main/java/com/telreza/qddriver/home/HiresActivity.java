/*
 * Shows a fee form with five charge fields and submits it after the driver confirms. initView
 * looks up the views and initData sets the title and click listeners, in that order from onCreate,
 * since initData uses the views that initView found. The submit button only opens a confirmation
 * dialog; its yes callback calls setExpenses, which turns every fee into a number times 100 and
 * posts the form with xUtils. The back image button closes the screen.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtil;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HiresActivity extends BaseActivity implements  View.OnClickListener{

    private TextView tv_title;
    private Context context;
    private EditText ed_charging;//里程费
    private EditText ed_other_fee;//其它费用
    private EditText ed_high_speed;//高速费
    private EditText ed_parking_rate;//停车费
    private EditText ed_luqiao_fee;//路桥费
    private TextView tv_fee_commit;//提交费用单按钮
    private ImageButton img_button;
    private EditText ed_add_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hires);
        context = this;
        initView();
        initData();
    }

    @Override
    public void initData() {
        tv_title.setText("计费");//设置标题栏
        img_button.setOnClickListener(this);
        tv_fee_commit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ed_add_text = (EditText) findViewById(R.id.ed_add_text);
        ed_other_fee = (EditText) findViewById(R.id.ed_other_fee);
        ed_luqiao_fee = (EditText) findViewById(R.id.ed_luqiao_fee);
        ed_parking_rate = (EditText) findViewById(R.id.ed_parking_rate);
        ed_high_speed = (EditText) findViewById(R.id.ed_high_speed);//高速费
        ed_charging = (EditText) findViewById(R.id.ed_charging);//里程费
        tv_title = (TextView) findViewById(R.id.tv_title);//设置标题栏
        tv_fee_commit = (TextView) findViewById(R.id.tv_fee_commit);
        img_button = (ImageButton) findViewById(R.id.img_button);
    }

    public void onClick(View v){
        switch (v.getId()){
            // No request is sent here; submission happens only if the driver confirms in the
            // dialog, through selectCallBack.selectYes.
            case R.id.tv_fee_commit://提交费用单
                /**
                 * 弹出对话框来确认收取费用
                 */
                DialogUtil.getInstance(context).showIKnowDialog(context, 1, selectCallBack,
                        "确定费用收取无误？", true, 18,
                        "请仔细确认费用单，以免发生误收费", null);
                break;
            case R.id.img_button:
                finish();
                break;
        }
    }
    private void setExpenses(){
        RequestParams params = new RequestParams(Cons.SETEXPENSES);
        // Falls back to -1 when no driver id is saved.
        params.addParameter("itineraryOrder.driverId",SPUtils.get(context,"driver_id",-1L));
        params.addParameter("itineraryOrder.orderCode","");
        // The five fees are parsed in this order, and the first field that is empty or not a
        // number aborts the whole submission with a toast before any request is sent.
        try {
            // Each fee is scaled by 100 as a float without rounding, so "12.5" is sent as 1250.0.
            params.addParameter("itineraryOrder.mileagePrice", Float.parseFloat(ed_charging.getText().toString().trim())*100);//费用
            params.addParameter("itineraryOrder.tollFee",Float.parseFloat(ed_high_speed.getText().toString().trim())*100);//费用
            params.addParameter("itineraryOrder.parkingFee",Float.parseFloat(ed_parking_rate.getText().toString().trim())*100);//费用
            params.addParameter("itineraryOrder.otherFee",Float.parseFloat(ed_other_fee.getText().toString().trim())*100);//费用
            params.addParameter("itineraryOrder.tollCharge",Float.parseFloat(ed_luqiao_fee.getText().toString().trim())*100);//费用
        } catch (NumberFormatException e) {
            T.showShort(context, "请输入正确的费用");
            return;
        }

        // The result is only logged; the screen stays open and shows nothing to the driver whether
        // the post succeeds or fails.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("Start_car", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 对话框点击事件
     */
    DialogUtil.SelectCallBack selectCallBack = new DialogUtil.SelectCallBack() {
        // The confirmation's yes button is the only path to setExpenses; no and the neutral choice
        // do nothing.
        @Override
        public void selectYes() {
         setExpenses();
        }

        @Override
        public void selectNo() {

        }

        @Override
        public void selectNormal() {

        }
    };

}
