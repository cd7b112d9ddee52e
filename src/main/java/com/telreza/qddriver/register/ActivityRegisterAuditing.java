/*
 * Shows a "submitted" screen for two seconds, then moves on to the registration status screen and
 * closes itself. The back button closes it early.
 */
package com.telreza.qddriver.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;

/**
*Package : com.telreza.qddriver.register
*/

public class ActivityRegisterAuditing extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageButton Imab_homeback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_auditing);
        InitView();
        InitEvents();
        // 等待两秒后跳转到审核状态界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    // If the user already pressed back, finish() has run and isFinishing() is
                    // true, so the status screen is not opened.
                    if (!isFinishing()) {
                        startActivity(new Intent(ActivityRegisterAuditing.this, ActivityRegisterStatus.class));
                        finish();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void InitEvents() {
        Imab_homeback.setOnClickListener(this);
        title.setText("提交");
    }

    private void InitView() {
        title = (TextView) findViewById(R.id.tv_title);
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_button:
                finish();
        }

    }
}
