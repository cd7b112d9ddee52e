/*
 * Shows one order, which the caller passes as a serialized OrderTab in the "orderTab" extra.
 * onCreate inflates the layout, initView looks up the views, and initData fills them from the
 * order and registers the click listener. The back button and tv_cost_centre close the screen.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.bean.OrderTab;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_cost_centre;
    private TextView tv_orders_name;
    private TextView tv_orders_phone;
    private TextView orders_str_address;
    private TextView orders_end_address;
    private TextView tv_order_states;
    private TextView tv_total_money;
    private TextView tv_cancel_order;
    private ImageButton img_button;
    private ImageView img_orders_person;
    private RelativeLayout rl_orders_call;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        context = this;
        // initView must run first because initData writes into the views it finds.
        initView();
        initData();
    }

    @Override
    public void initData() {
        tv_title.setText("订单详情");
        // The caller must supply this extra; it is used with no null check, so a missing extra
        // fails on the next line.
        OrderTab orderTab = (OrderTab) getIntent().getSerializableExtra("orderTab");
        tv_orders_name.setText(orderTab.getPassenger_name());
        tv_orders_phone.setText(orderTab.getPassenger_tel());
        orders_str_address.setText(orderTab.getStart_addr());
        orders_end_address.setText(orderTab.getEnd_addr());
        // With no price the amount label keeps its layout text rather than showing "null元".
        if (orderTab.getTotal_price() != null) {
            tv_total_money.setText(orderTab.getTotal_price() + "元");
        }
        // Only status 4 changes the state label; any other value leaves the text from the layout.
        if (orderTab.getOrder_status() == 4) {
            tv_order_states.setText("价格已更改");
        }
        img_button.setOnClickListener(this);
        tv_cost_centre.setOnClickListener(this);
        rl_orders_call.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cost_centre = (TextView) findViewById(R.id.tv_cost_centre);
        tv_orders_name = (TextView) findViewById(R.id.tv_orders_name);
        tv_orders_phone = (TextView) findViewById(R.id.tv_orders_phone);
        orders_str_address = (TextView) findViewById(R.id.orders_str_address);
        orders_end_address = (TextView) findViewById(R.id.orders_end_address);
        tv_order_states = (TextView) findViewById(R.id.tv_order_states);
        tv_total_money = (TextView) findViewById(R.id.tv_total_money);
        tv_cancel_order = (TextView) findViewById(R.id.tv_cancel_order);
        img_button = (ImageButton) findViewById(R.id.img_button);
        img_orders_person = (ImageView) findViewById(R.id.img_orders_person);
        rl_orders_call = (RelativeLayout) findViewById(R.id.rl_orders_call);
    }

    @Override
    public void onClick(View v) {
        // Both IDs share one case, so either click closes the screen; a click from any other view
        // does nothing here.
        switch (v.getId()) {
            case R.id.img_button:
            case R.id.tv_cost_centre:
                finish();
                break;

        }
    }
}
