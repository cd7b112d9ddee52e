/*
 * Settings menu where each row starts another screen, and the exit button clears stored
 * preferences and returns to the login screen. onCreate must call initView before initData,
 * because initData sets the title and attaches listeners to the views that initView looks up.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.home.ActivityLogin;
import com.telreza.qddriver.home.SetAlipayActivity;
import com.telreza.qddriver.register.ActivityForgetPassWord;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

/**
 * 设置界面
 */

public class ActivitySetting extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by the two password rows, each of which assigns a new Intent before starting it.
     */
    Intent intent = null;
    private Button btn_exit;
    private ImageButton img_button;
    private TextView tv_payName;
    private TextView tv_loginKeyupdate;
    private TextView tv_zhifuanquan;
    private TextView tv_yijian;
    private TextView tv_title;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context=this;
        initView();
        initData();
    }

    @Override
    public void initData() {
        tv_title.setText("设置");
        btn_exit.setOnClickListener(this);
        tv_yijian.setOnClickListener(this);
        tv_zhifuanquan.setOnClickListener(this);
        tv_loginKeyupdate.setOnClickListener(this);
        tv_payName.setOnClickListener(this);
        img_button.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_button = (ImageButton) findViewById(R.id.img_button);
        tv_payName = (TextView) findViewById(R.id.tv_payName);
        tv_loginKeyupdate = (TextView) findViewById(R.id.tv_loginKeyupdate);
        tv_zhifuanquan = (TextView) findViewById(R.id.tv_zhifuanquan);
        tv_yijian = (TextView) findViewById(R.id.tv_yijian);
        btn_exit = (Button) findViewById(R.id.btn_exit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_payName:
                startActivity(new Intent(context, SetAlipayActivity.class));
                break;
            // The login password row and the payment security row both open ActivityForgetPassWord
            // with no extra to tell them apart.
            case R.id.tv_loginKeyupdate:
                intent = new Intent(getApplicationContext(), ActivityForgetPassWord.class);
                startActivity(intent);
                break;
            case R.id.tv_zhifuanquan:
                intent = new Intent(getApplicationContext(), ActivityForgetPassWord.class);
                startActivity(intent);
                break;
            case R.id.tv_yijian:
                startActivity(new Intent(getApplicationContext(), SuggestionActivity.class));
                break;
            //退出登录按钮
            case R.id.btn_exit:
                // Wipes every stored preference, which removes the saved login data that other
                // screens read, then closes this screen before starting the login screen.
                SPUtils.clear(getApplicationContext());//清空存储起来的内容
                T.show(getApplicationContext(), R.string.exitsucceful, Toast.LENGTH_SHORT);
                finish();
                startActivity(new Intent(this, ActivityLogin.class));
                break;
            // Back button: only closes this screen, leaving the stored data untouched.
            case R.id.img_button:
                finish();
                break;

        }

    }
}
