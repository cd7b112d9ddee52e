/*
 * Shows a paged list of the current driver's comments in a pull-to-refresh list. onCreate binds
 * the views and calls PullList, which attaches the adapter over commentTabList and registers the
 * pull listeners. onStart reloads page 1 each time the screen becomes visible. Pulling down
 * reloads page 1; pulling up asks for the next page while hasNextPage holds. getCommentList posts
 * the token, driver id, page and page size to Cons.Comment. Its callback clears the list on a
 * refresh, appends the results, and shows the no-data text when the list is empty. The flags
 * isRefresh, hasNextPage and currentPage are shared by the listeners and the callback.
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
import com.telreza.qddriver.adapter.CommentAdapter;
import com.telreza.qddriver.bean.BaseListEntity;
import com.telreza.qddriver.bean.CommentTab;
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

public class MyEvaluateActivity extends BaseActivity {
    private final static String TAG = MyEvaluateActivity.class.getSimpleName();
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.title_head)
    RelativeLayout titleHead;
    @Bind(R.id.pull_list)
    PullToRefreshListView pullList;
    @Bind(R.id.no_data)
    TextView noData;
    /**
     * Set by whichever trigger started the last request and read in the callback to decide whether
     * to clear the list. With overlapping requests, the callback sees the latest value.
     */
    boolean isRefresh = true;
    /**
     * Set from whether the last page held at least 10 items.
     */
    boolean hasNextPage = true;
    /**
     * Incremented before a pull-up request and reset to 1 when a refresh response arrives.
     */
    private int currentPage = 1;
    private CommentAdapter commentAdapter;
    private List<CommentTab> commentTabList = new ArrayList<>();
    /**
     * Formatted once in PullList, so both "last" labels keep showing the time the screen was
     * created.
     */
    private String time;
    private Context context;
    /**
     * Message 2 ends the refresh animation when a pull-up finds no further page and no request is
     * made.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                pullList.onRefreshComplete();
            }
        }
    };

    @Override
    public
    void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        pullList.setRefreshing(true);
        isRefresh = true;
        // Page 1 with a page size of 10; the callback's next-page check assumes the same size.
        getCommentList(1, 10);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_evluate_activity);
        ButterKnife.bind(this);
        context = this;
        PullList();
    }


    private void PullList() {
        commentAdapter = new CommentAdapter(context, commentTabList);
        pullList.setAdapter(commentAdapter);
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        // Gives an abbreviated date plus time in the device's locale.
        time = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");// 刷新时
                pullList.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 下拉时
                pullList.getLoadingLayoutProxy().setReleaseLabel("开始刷新");// 下拉大于一定距离时候，松手的状态
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + time);
                isRefresh = true;
                getCommentList(1, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");// 加载时
                pullList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");// 上拉时
                pullList.getLoadingLayoutProxy().setReleaseLabel("开始加载");// 上拉大于一定距离时候，松手的状态
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + time);
                isRefresh = false;
                // With no next page, no request is sent and only the spinner is stopped.
                if (hasNextPage) {
                    // Pre-increment: the first pull-up after a refresh requests page 2, the next
                    // one page 3.
                    getCommentList(++currentPage, 10);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });

    }

    private void getCommentList(int page, int pageSize) {
        String url = Cons.Comment;
        OkHttpUtils.getInstance().postForMapAsynchronization(url, requestComment(page, pageSize), new OkHttpUtils.RequestCallBack<BaseListEntity<CommentTab>>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
                // Stops the spinner on failure; the list and the flags are left unchanged.
                pullList.onRefreshComplete();
            }

            @Override
            public void onResponse(BaseListEntity<CommentTab> response) {
                if (response != null) {
                    if (isRefresh) {
                        // Clearing before appending makes page 1 replace the old content instead
                        // of adding to it.
                        currentPage = 1;
                        if (commentTabList != null && commentTabList.size() != 0) {
                            commentTabList.clear();
                        }
                    }
                    if (response.getCode().equals("1")) {
                        if (response.getList() != null && response.getList().size() > 0) {
                            // A full page of 10 sets hasNextPage true, so one more pull-up is
                            // allowed; 7 items set it false. A full last page therefore leads to
                            // one extra request that comes back empty and is handled by the else
                            // branch.
                            if (response.getList().size() >= 10) {
                                hasNextPage = true;
                            } else {
                                hasNextPage = false;
                            }
                            noData.setVisibility(View.GONE);
                            pullList.setVisibility(View.VISIBLE);
                            commentTabList.addAll(response.getList());
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            hasNextPage = false;
                            T.showShort(context, "没有数据");
                            // The no-data view appears only if nothing at all is loaded, so an
                            // empty later page keeps the existing items on screen.
                            if (commentTabList.isEmpty()) {
                                noData.setVisibility(View.VISIBLE);
                                pullList.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        T.showShort(context, response.getMessage());
                    }
                }
                // Runs for every response, including a null one, so the spinner always stops once
                // a reply arrives.
                pullList.onRefreshComplete();
            }
        });
    }

    private Map<String, Object> requestComment(int page, int pagesize) {
        Map<String, Object> params = new HashMap<>();
        // Falls back to an empty token and driver id 0L when nothing is stored.
        params.put("token", SPUtils.get(context, "driver_token", ""));
        params.put("commentTab.driver_id", SPUtils.get(context, "driver_id", 0L));
        params.put("page", page);
        params.put("pagesize", pagesize);
        return params;
    }

    @OnClick(R.id.tv_left_title)
    public void onViewClicked() {
        finish();
    }
}
