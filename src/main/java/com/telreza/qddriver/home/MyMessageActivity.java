/*
 * Shows the driver's messages in a pull-to-refresh list, loaded ten at a time. onCreate binds the
 * views and installs the adapter and refresh listener; onStart and each pull-down fetch page 1 in
 * refresh mode, and each pull-up fetches the next page while hasNextPage holds. isRefresh,
 * currentPage and hasNextPage are shared between the code that issues a request and the callback
 * that applies its result, so the mode must be set before getMessageList is called. Results go
 * into messageTabList, which the adapter reads, and the no-data label takes the list's place when
 * nothing is held.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.MessageAdapter;
import com.telreza.qddriver.bean.BaseListEntity;
import com.telreza.qddriver.bean.MessageTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述：我的消息
 */

public class MyMessageActivity extends BaseActivity {

    private static final String TAG = "MyMessageActivity";
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.title_head)
    RelativeLayout titleHead;
    @Bind(R.id.pull_list)
    PullToRefreshListView pullList;
    @Bind(R.id.no_data)
    TextView noData;
    private Context context;
    private MessageAdapter messageAdapter;
    private Long driverId;
    private String token;
    /**
     * Sent as messageTab.receive_person_type in every request, and nothing in this class changes
     * it.
     */
    int receive_person_type = 2;
    /**
     * Set by the caller before each request; when true, a non-null response resets currentPage to
     * 1 and clears the list before adding items.
     */
    boolean isRefresh = true;
    /**
     * Becomes false once a response returns fewer than 10 items or none, after which a pull-up
     * ends without sending a request.
     */
    boolean hasNextPage = true;
    private int currentPage = 1;
    private List<MessageTab> messageTabList = new ArrayList<>();
    /**
     * Created while the activity is built, so messages run on the main looper; what 2 ends the
     * refresh animation after the pull-up callback has returned.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                pullList.onRefreshComplete();
            }
        }
    };
    private String time;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes to the foreground, so the list is reloaded from page 1
        // then, not only on first creation.
        pullList.setRefreshing(true);
        isRefresh = true;
        getMessageList(1, 10);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_message_activity);
        ButterKnife.bind(this);
        context = this;
        // Must follow ButterKnife.bind, because PullList uses pullList.
        PullList();
    }

    /**
     * 下拉刷新
     */
    private void PullList() {
        messageAdapter = new MessageAdapter(context, messageTabList);
        pullList.setAdapter(messageAdapter);
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        // Captured once at setup, so the last-updated labels show this moment, not the time of the
        // latest load.
        time = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                pullList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                pullList.getLoadingLayoutProxy().setReleaseLabel("开始刷新");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + time);
                isRefresh = true;
                getMessageList(1, 10);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                pullList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                pullList.getLoadingLayoutProxy().setReleaseLabel("开始加载");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + time);
                isRefresh = false;
                if (hasNextPage) {

                    // Pre-increment: after page 1, the first pull-up asks for page 2 and leaves
                    // currentPage at 2, so the next asks for page 3.
                    getMessageList(++currentPage, 10);

                } else {
                    // No request is made here, so the spinner is stopped through the handler
                    // rather than by a response callback.
                    mHandler.sendEmptyMessage(2);
                }

            }
        });


    }

    /**
     * 获取消息列表
     *
     * @param page
     * @param pageSize
     */
    private void getMessageList(int page, int pageSize) {
        // The callback reads isRefresh as it stands when the reply arrives, not as it was when
        // this request was sent.
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.Message, requestMessage(page, pageSize), new OkHttpUtils.RequestCallBack<BaseListEntity<MessageTab>>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
                // Ending the refresh on error as well keeps the list from staying in its loading
                // state.
                pullList.onRefreshComplete();
            }

            @Override
            public void onResponse(BaseListEntity<MessageTab> response) {
                if (response != null) {
                    if (isRefresh) {
                        // Clearing only once a non-null reply arrives keeps the old items on
                        // screen if the request fails.
                        currentPage = 1;
                        if (messageTabList != null) {
                            if (messageTabList.size() == 0) {
                            } else {
                                messageTabList.clear();
                            }
                        }
                    }
                    if (response.getCode().equals("1")) {
                        if (response.getList() != null && response.getList().size() > 0) {
                            // A full page means more may follow: 10 items sets hasNextPage, 7
                            // clears it; the 10 matches the pageSize every caller passes.
                            if (response.getList().size() >= 10) {
                                hasNextPage = true;
                            } else {
                                hasNextPage = false;
                            }
                            noData.setVisibility(View.GONE);
                            pullList.setVisibility(View.VISIBLE);
                            messageTabList.addAll(response.getList());
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            hasNextPage = false;
                            T.showShort(context, "没有数据");
                            // When earlier pages are still held, the list stays visible; the
                            // placeholder shows only when nothing is held, for example after a
                            // refresh that cleared the list and then got no items.
                            if (messageTabList.isEmpty()) {
                                noData.setVisibility(View.VISIBLE);
                                pullList.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any code other than "1" shows the server's message and adds nothing,
                        // though on a refresh the list was already cleared above.
                        T.showShort(context, response.getMessage());
                    }

                }
                // Reached for every reply, null included, so the pull gesture always ends.
                pullList.onRefreshComplete();
            }

        });
    }

    @OnClick(R.id.tv_left_title)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the form fields: the stored token and driver id (falling back to "" and 0L when
     * absent), the fixed person type, and the paging values.
     */
    private Map<String, Object> requestMessage(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.get(context, "driver_token", ""));
        params.put("messageTab.receive_id", SPUtils.get(context, "driver_id", 0L));
        params.put("messageTab.receive_person_type", receive_person_type);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return params;
    }


}
