/*
 * Shows the My Messages screen: it sets the header title, makes the back button close the
 * activity, and looks up the pull-to-refresh news list without loading any data into it.
 */
package com.telreza.qddriver.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;

/**
 * 我的消息
 */
public class MyNewsActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private TextView tv_title;
    private ImageButton img_button;
    private PullToRefreshListView prlv_news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        context = this;
        // initView has to come before initData, which writes to tv_title and img_button.
        initView();
        initData();
    }

    @Override
    public void initData() {
        tv_title.setText("我的消息");
        img_button.setOnClickListener(this);

    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_button = (ImageButton) findViewById(R.id.img_button);
        prlv_news = (PullToRefreshListView) findViewById(R.id.prlv_news);

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so it is the one id handled.
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
        }
    }
}
