/*
 * Shows the screen that follows registration and offers two exits: the back button opens
 * ActivityLogin and the receiving text opens ActivityDriverHome. Each exit finishes this screen.
 * onCreate sets the layout, then InitView looks up the views and sets the title, then InitEvents
 * attaches the back listener. That order is needed because InitEvents uses the button that
 * InitView found. The three audit layouts are looked up, but nothing in this class changes them.
 */
package com.telreza.qddriver.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.home.ActivityDriverHome;
import com.telreza.qddriver.home.ActivityLogin;

/**
 * 注册成功后的状态显示界面
 */

public class ActivityRegisterStatus extends BaseActivity implements View.OnClickListener {

    private ImageButton Imab_homeback;//返回键
    private TextView title;//标题
    private TextView tv_receiving;
    private LinearLayout ll_audit_dafault;
    private LinearLayout ll_audit_succeed;
    private LinearLayout audit_audit;//审核中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_successful);
        InitView();
        InitEvents();


    }

    private void InitEvents() {
        Imab_homeback.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    /**
     * Separate from the overridden initView, which is empty; it sets the listener on tv_receiving
     * here, while the back listener is set in InitEvents.
     */
    private void InitView() {
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        title = (TextView) findViewById(R.id.tv_title);
        tv_receiving = (TextView) findViewById(R.id.tv_receiving);
        title.setText(R.string.register_audit);
        audit_audit = (LinearLayout) findViewById(R.id.audit_audit);
        ll_audit_dafault = (LinearLayout) findViewById(R.id.ll_audit_dafault);
        ll_audit_succeed = (LinearLayout) findViewById(R.id.ll_audit_succeed);
        //设置点击监听
        tv_receiving.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Both cases finish this activity after starting the next one, so pressing back from the
        // new screen does not return to this status screen.
        switch (v.getId()) {
            case R.id.img_button:
                Intent intent_button = new Intent(this, ActivityLogin.class);
                this.startActivity(intent_button);
                finish();
                break;
            case R.id.tv_receiving:
                Intent intent_receiving = new Intent(this, ActivityDriverHome.class);
                this.startActivity(intent_receiving);
                finish();
                break;
        }
    }
}
