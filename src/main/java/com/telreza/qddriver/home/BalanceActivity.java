/*
 * Shows the driver's wallet balance and a paged pull-to-refresh list of account records, and opens
 * the cash-out screen. Each response updates the list and, through handler messages, writes the
 * balance text. onStart and a pull-down load page 1, and a pull-up loads the next page while
 * hasNextPage is true. isRefresh, hasNextPage and currentPage are shared between the pull
 * callbacks and the response handler. balanceAmount, set from a response that carries a balance,
 * decides whether the cash-out button opens the next screen.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.BalanceAdapter;
import com.telreza.qddriver.bean.BaseListEntity;
import com.telreza.qddriver.bean.DriverAccountTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.utils.WaitingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的余额
 */

public class BalanceActivity extends BaseActivity {
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.pulllist)
    PullToRefreshListView pulllist;
    @Bind(R.id.get_cash)
    LinearLayout getCash;
    @Bind(R.id.no_data)
    TextView no_data;
    private String token, time;
    private Long driverId;
    private Context context;
    /**
     * Created in onCreate with the activity context; shown and dismissed through handler messages
     * 0 and 1.
     */
    private WaitingDialog waitingDialog;
    private BalanceAdapter balanceAdapter;
    private int currentPage = 1;
    /**
     * Owned here and shared with the adapter, so it is updated in place.
     */
    private List<DriverAccountTab> accountTabList = new ArrayList<>();
    private static final String TAG = "BalanceActivity";
    /**
     * The server value divided by 100; null until a response carries a balance.
     */
    Double balanceAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_activity);
        ButterKnife.bind(this);
        context = this;
        waitingDialog = new WaitingDialog(context);
        // Preferences are read before PullList and onStart, so requests carry the token and driver
        // id.
        initData();
        PullList();

    }

    @Override
    public void initData() {
        // When nothing was stored, the defaults apply: an empty token and driver id 0.
        token = (String) SPUtils.get(context, "driver_token", "");
        driverId = (Long) SPUtils.get(context, "driver_id", 0L);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        //自动刷新
        pulllist.setRefreshing(true);
        // Runs on every return to the screen, reloading page 1 and the balance.
        isRefresh = true;
        getBalanceList(1, 10);
    }

    private void PullList() {
        balanceAdapter = new BalanceAdapter(context, accountTabList);
        pulllist.setAdapter(balanceAdapter);
        pulllist.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新的时间
        time = DateUtils.formatDateTime(BalanceActivity.this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Both callbacks set isRefresh before requesting, and the response handler reads it to
        // choose between replacing and appending rows.
        pulllist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulllist.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                pulllist.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                pulllist.getLoadingLayoutProxy().setReleaseLabel("开始刷新");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + time);
                // Marks a full reload, so the response handler resets the page and drops old rows.
                isRefresh = true;
                getBalanceList(1, 10);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulllist.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                pulllist.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                pulllist.getLoadingLayoutProxy().setReleaseLabel("开始加载");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + time);
                isRefresh = false;
                // hasNextPage comes from the last response. For example, page 1 with 10 rows lets
                // this request page 2, while a short or empty page stops it.
                if (hasNextPage) {
                    getBalanceList(++currentPage, 10);
                } else {
                    // Posted rather than called directly, so the pull animation ends after this
                    // callback returns.
                    mHandler.sendEmptyMessage(2);
                }

            }

        });
    }

    boolean isRefresh = true;
    boolean hasNextPage = true;

    /**
     * Runs on the main thread and dispatches by what: 0 and 1 show and hide the waiting dialog, 2
     * ends the pull, 3 shows balanceAmount, and 4 shows 0.00.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                waitingDialog.showWaitingDialog();
            } else if (msg.what == 1) {
                waitingDialog.dismissWaitingDialog();
            } else if (msg.what == 2) {
                pulllist.onRefreshComplete();
            } else if (msg.what == 3) {
                // balanceAmount is set before message 3 is sent, so it holds the value to show.
                // String.valueOf adds no padding, so 12.5 appears as "12.5".
                String s = String.valueOf(balanceAmount);
                if (s != null && !s.equals("")) {
                    balance.setText(s);
                } else {
                    balance.setText("0.00");
                }
            }else if (msg.what == 4){
                // Used when a successful response carries no balance object.
                balance.setText("0.00");
            }

        }
    };

    /**
     * 获取流水列表
     *
     * @param page
     * @param pageSize
     */
    private void getBalanceList(int page, int pageSize) {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.GETMYWALLINFO,
                requestBalance(page, pageSize), new OkHttpUtils.RequestCallBack<BaseListEntity<DriverAccountTab>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(context, "服务器异常!");
                        L.e("错误信息：" + call.request().toString() + e.toString());
                        // A failure shows a toast and still ends the pull animation, so the list
                        // does not stay refreshing.
                        pulllist.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(BaseListEntity<DriverAccountTab> response) {
                        if (response != null) {
                            // On refresh, the page resets and old records are dropped before
                            // appending, so reloads do not duplicate them.
                            if (isRefresh) {
                                currentPage = 1;
                                if (accountTabList != null && accountTabList.size() != 0) {
                                    accountTabList.clear();
                                }
                            }
                            if (response.getCode().equals("1")) {
                                if (response.getObject() != null){
                                    // The cast applies before the division, so the object must be
                                    // a Double; a server value of 1250.0 becomes 12.5.
                                    balanceAmount = (Double) response.getObject()/100;
                                    mHandler.sendEmptyMessage(3);
                                }else {
                                    mHandler.sendEmptyMessage(4);
                                }
                                if (response.getList() != null && response.getList().size() > 0) {
                                    // A full page of 10 rows means more may follow; fewer rows end
                                    // paging.
                                    if (response.getList().size() >= 10) {
                                        hasNextPage = true;
                                    } else {
                                        hasNextPage = false;
                                    }
                                    no_data.setVisibility(View.GONE);
                                    pulllist.setVisibility(View.VISIBLE);
                                    accountTabList.addAll(response.getList());
                                    balanceAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page also stops further pull-up requests.
                                    hasNextPage = false;
                                    T.showShort(context, "没有数据");
                                    // The no-data view replaces the list only when nothing is
                                    // loaded; existing rows remain during load-more.
                                    if (accountTabList.isEmpty()) {
                                        no_data.setVisibility(View.VISIBLE);
                                        pulllist.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                T.showShort(context, response.getMessage());
                            }

                        }
                        // Called for every response, a null one included, to finish the pull
                        // animation.
                        pulllist.onRefreshComplete();
                    }
                });
    }

    /**
     * The request body holds the driver id, the token, a page number starting at 1 and the page
     * size.
     */
    private Map<String, Object> requestBalance(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("driverAccountTab.driver_id", driverId);
        params.put("token", token);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return params;
    }


    @OnClick({R.id.tv_left_title, R.id.get_cash})
    public void onViewClicked(View view) {
        // Both the title and the cash button arrive here; the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.get_cash:
                // null means no balance has been received yet, and zero means there is nothing to
                // withdraw; either case shows a toast instead of opening the cash-out screen.
                if (balanceAmount == null || balanceAmount == 0.00) {
                    T.showShort(context, "您还没有可提现的余额");
                } else {
                    Bundle bundle = new Bundle();
                    // The current balance reaches GetCashActivity under the key "balance".
                    bundle.putDouble("balance",balanceAmount);
                    startActivity(GetCashActivity.class, bundle);
                }
                break;
        }
    }
}
