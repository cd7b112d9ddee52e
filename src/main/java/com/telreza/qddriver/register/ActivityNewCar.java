/*
 * Shows the driver's car screen. Its button opens car-info registration only when the avatar image
 * has a drawable and flag is true.
 */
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
    /**
     * This must be true, along with a non-null avatar drawable, before the new-car button
     * navigates anywhere.
     */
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
        tongguo = (ImageView) findViewById(R.id.tongguo);
        avatar = (ImageView) findViewById(R.id.avatar);
        btnNewCar = (Button) findViewById(R.id.btn_new_car);
    }

    private void iniEvents() {
        tongguo.setOnClickListener(this);
        avatar.setOnClickListener(this);
        btnNewCar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both images also send clicks here, but they match no case, so clicking them does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_new_car:
                isNull();
                break;
        }
    }

    private void isNull() {
        // If either condition fails, the click is dropped without any message.
        if (avatar.getDrawable() != null && flag) {
            startActivity(new Intent(ActivityNewCar.this, ActivityRegisterCarInfo.class));
        }
    }
}
