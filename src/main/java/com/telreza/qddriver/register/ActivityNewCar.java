package com.telreza.qddriver.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;

/**
 * Package : com.telreza.qddriver.register
 */

public class ActivityNewCar extends BaseActivity implements View.OnClickListener {
    private ImageView tongguo;
    private ImageView avatar;
    private Button btnNewCar;
    boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycars);
        initViews();
        iniEvents();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    private void initViews() {

    }

    private void iniEvents() {
        tongguo.setOnClickListener(this);
        avatar.setOnClickListener(this);
        btnNewCar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    private void isNull() {
        if (avatar.getDrawable() != null && flag) {
            startActivity(new Intent(ActivityNewCar.this, ActivityRegisterCarInfo.class));
        }
    }
}
