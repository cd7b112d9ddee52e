/*
 * Runs a local feedback chat. Typed text is wrapped in a Msg with a formatted timestamp, appended
 * to an in-memory list and shown through MsgAdpter in a pull-to-refresh list. Pulling down empties
 * that list, and pulling up only relabels the header and ends the refresh. The list lives in a
 * field, so messages last only as long as this activity instance.
 */
package com.telreza.qddriver.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.MsgAdpter;
import com.telreza.qddriver.bean.Msg;

import java.util.ArrayList;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private ImageButton img_button;
    private ImageView back;
    private EditText ed_content;
    private Button btn_send;
    private PullToRefreshListView pv_chat;
    private Intent intent;
    private MsgAdpter msgAdpter;
    private ArrayList<Msg> msgs;
    private String time;
    private int temp = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        intent = getIntent();
        initView();
        // initData is not called here; initView must run before initEvents, which sets listeners
        // on the buttons that initView finds.
        initEvents();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a fresh adapter around the same msgs list each time the screen resumes, so
        // messages added earlier stay visible; onRefreshComplete clears any refresh indicator left
        // showing.
        msgAdpter = new MsgAdpter(getApplicationContext(), msgs);
        pv_chat.setAdapter(msgAdpter);
        msgAdpter.notifyDataSetChanged();
        pv_chat.onRefreshComplete();
    }

    private void initEvents() {

        tv_title.setText("意见反馈");
        img_button.setOnClickListener(this);
        btn_send.setOnClickListener(this);


    }

    @Override
    public void initView() {
        // msgs is created here during onCreate, which runs before onResume reads it.
        msgs = new ArrayList<Msg>();
        msgAdpter = new MsgAdpter(this, msgs);
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_button = (ImageButton) findViewById(R.id.img_button);

        ed_content = (EditText) findViewById(R.id.ed_content);
        btn_send = (Button) findViewById(R.id.btn_send);
        pv_chat = (PullToRefreshListView) findViewById(R.id.pv_chat);
        pv_chat.setAdapter(msgAdpter);
        //定义上拉下拉显示的时间
        time = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // time is computed once, when the views are set up, so both last-updated labels show when
        // the screen was built, not when each pull happened.
        pv_chat.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pv_chat.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                pv_chat.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                pv_chat.getLoadingLayoutProxy().setReleaseLabel("开始刷新");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + time);
                // Pull-down discards every message and notifies the adapter, leaving an empty
                // list.
                msgs.clear();
                msgAdpter.notifyDataSetChanged();
                pv_chat.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pv_chat.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                pv_chat.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                pv_chat.getLoadingLayoutProxy().setReleaseLabel("开始加载");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + time);
                // Pull-up loads nothing; it only ends the refresh.
                pv_chat.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_button:
                finish();
                break;
            case R.id.btn_send:
                String content = ed_content.getText().toString();
                // Empty or whitespace-only input is ignored; otherwise the untrimmed text is
                // stored with the current date and time, and the input box is cleared.
                if (content != null && content.trim().length() > 0) {
                    msgs.add(new Msg(content, DateUtils.formatDateTime(this, System.currentTimeMillis(),
                            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL), 1, 1));
                    msgAdpter.notifyDataSetChanged();
                    ed_content.setText("");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        temp = 1;
        super.onDestroy();
    }
}
