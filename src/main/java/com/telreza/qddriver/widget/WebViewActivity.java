/*
 * Shows a web page in an in-app WebView. The title and URL come from the launching intent's
 * extras, and the left title view closes the screen.
 */
package com.telreza.qddriver.widget;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;

/**
 * 网页页面：标题取extra "webName"，加载extra "url"
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_left_title;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // initView must run before initData, because initData uses the views it looks up.
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_left_title = (TextView) findViewById(R.id.tv_left_title);
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    public void initData() {
        String webName = getIntent().getStringExtra("webName");
        String url = getIntent().getStringExtra("url");
        tv_title.setText(webName == null ? "" : webName);
        setTitle(webName);
        tv_left_title.setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 页面内的链接在本页面打开
        webView.setWebViewClient(new WebViewClient());
        // Without a url extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left title is handled; any other view registered with this listener does
        // nothing.
        if (v.getId() == R.id.tv_left_title) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown so its resources are
        // released.
        webView.destroy();
        super.onDestroy();
    }
}
