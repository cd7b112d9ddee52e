/*
 * Shows the driver's appointment orders in a pull-to-refresh list fetched ten rows at a time, and
 * lets the driver start one. onCreate reads credentials and intent extras, then sets up the
 * adapter and listeners. onStart and a pull-down reload page 1, and a pull-up asks for the next
 * page while hasNextPage holds. isRefresh, hasNextPage and currentPage are shared between the pull
 * callbacks and the response handler, which decides whether to replace or append rows. Tapping a
 * row asks for confirmation, posts a start request and, on success, hands the order to
 * OrderActivity and closes this screen.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.telreza.qddriver.adapter.AppointmentAdapter;
import com.telreza.qddriver.bean.BaseListEntity;
import com.telreza.qddriver.bean.BusInformationTab;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtil;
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
 * 预约单列表
 */

public class AppointmentActivity extends BaseActivity {
    @Bind(R.id.tv_left_title)
    TextView tvLeftTitle;
    @Bind(R.id.title_head)
    RelativeLayout titleHead;
    @Bind(R.id.pull_list)
    PullToRefreshListView pullList;
    @Bind(R.id.no_data)
    TextView noData;
    /**
     * Read from shared preferences in initData and sent with every request.
     */
    private String token;
    private Long driverId;
    private static final String TAG = "AppointmentActivity";
    private Context context;
    /**
     * Page last requested; a refresh resets it to 1, and it is advanced before each load-more
     * call.
     */
    private int currentPage = 1;
    private AppointmentAdapter appointmentAdapter;
    /**
     * Owned here and handed to the adapter, so it is changed in place and each change is followed
     * by notifyDataSetChanged rather than the list being replaced.
     */
    private List<OrderTab> orderTabList = new ArrayList<>();
    /**
     * Formatted once in PullList, so the last-updated labels show the setup time, not the time of
     * the latest refresh.
     */
    private String time;


    /**
     * Read from intent extras in initData; sent with the start request and forwarded to
     * OrderActivity.
     */
    Long bus_information_id;
    Double latitude, longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appointment_activity);
        // Binding must come before PullList, which uses pullList.
        ButterKnife.bind(this);
        context = this;
        // initData runs before any request, so token, driverId and the extras are set when the
        // first call is built.
        initData();
        PullList();


    }

    @Override
    protected void onStart() {
        super.onStart();
        //自动刷新
        pullList.setRefreshing(true);
        // onStart runs each time the screen becomes visible, so returning here always reloads page
        // 1 and replaces the rows.
        isRefresh = true;
        getAppointmentList(1, 10);
    }

    private void PullList() {
        appointmentAdapter = new AppointmentAdapter(context, orderTabList);
        pullList.setAdapter(appointmentAdapter);
        // BOTH turns on pull-down refresh and pull-up load-more, which reach the two callbacks
        // below.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新的时间
        time = DateUtils.formatDateTime(AppointmentActivity.this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
                pullList.getLoadingLayoutProxy().setPullLabel("下拉刷新");
                pullList.getLoadingLayoutProxy().setReleaseLabel("开始刷新");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + time);
                // Tells the response handler to reset to page 1 and drop old rows before adding
                // the new ones.
                isRefresh = true;
                getAppointmentList(1, 10);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullList.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                pullList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                pullList.getLoadingLayoutProxy().setReleaseLabel("开始加载");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + time);
                isRefresh = false;
                // hasNextPage reflects the last response. For example, page 1 with 10 rows lets
                // this request page 2, while a page of 6 rows stops further requests.
                if (hasNextPage) {
                    getAppointmentList(++currentPage, 10);
                } else {
                    // With nothing more to load, message 2 ends the pull animation. Because it
                    // goes through the handler, onRefreshComplete runs after this callback returns
                    // rather than inside it.
                    mHandler.sendEmptyMessage(2);
                }
            }

        });
        pullList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The list position is one past the data index, so position 3 maps to orderTabList
                // entry 2. The same shifted index is later passed to startAppointment.
                L.e(TAG, String.valueOf(position - 1));
                L.e(TAG, orderTabList.get(position - 1).getRide_date());
                // Kept in a field so the dialog callback can read it.
                order_id = orderTabList.get(position - 1).getOrder_id();
                DialogUtil.getInstance(context).showIKnowDialog(context, 1, new DialogUtil.SelectCallBack() {
                    @Override
                    public void selectYes() {
                        // Only the yes choice acts; the other two callbacks do nothing.
                        startAppointment(order_id, position - 1);
                    }

                    @Override
                    public void selectNo() {

                    }

                    @Override
                    public void selectNormal() {

                    }
                }, "", false, 16, "现在是否开始这个预约单", null);
            }
        });
    }

    Long order_id;

    /**
     * position is an index into orderTabList and picks the order that is passed on after success.
     */
    private void startAppointment(Long order_id, final int position) {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.StartAppointment,
                requestStart(order_id), new OkHttpUtils.RequestCallBack<BusInformationTab>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(context, "服务器异常!");
                        L.e("错误信息：" + call.request().toString() + e.toString());
                    }

                    @Override
                    public void onResponse(BusInformationTab response) {
                        // Code "1" means the start succeeded. Any other code shows the server
                        // message and stays on this screen.
                        if (response.getCode().equals("1")){
                            Intent intent = new Intent(context,OrderActivity.class);
                            intent.putExtra("orderTab",orderTabList.get(position));
                            intent.putExtra("busInfo",bus_information_id);
                            intent.putExtra("type",1);
                            intent.putExtra("longitude",longitude);
                            intent.putExtra("latitude",latitude);
                            startActivity(intent);
                            // Finishing removes this list from the back stack, so going back from
                            // OrderActivity does not return here.
                            finish();
                        }else {
                            T.showShort(context,response.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the start request from the token, the bus id, the fixed bus status 2 and the chosen
     * order id.
     */
    private Map<String, Object> requestStart(Long order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("busInformationTab.bus_information_id", bus_information_id);
        params.put("busInformationTab.bus_status", 2);
        params.put("busInformationTab.order_id", order_id);
        return params;
    }

    boolean isRefresh = true;
    boolean hasNextPage = true;

    /**
     * Created with the activity on the main thread, so its messages run there; only what == 2 is
     * handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                pullList.onRefreshComplete();
            }
        }
    };

    /**
     * 获取预约单列表
     *
     * @param page
     * @param pageSize
     */
    private void getAppointmentList(int page, int pageSize) {
        // Sent asynchronously; the callback reads the shared flags, not the page argument, to
        // decide how to update the list.
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.Appointment,
                requestAppointmentList(page, pageSize), new OkHttpUtils.RequestCallBack<BaseListEntity<OrderTab>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(context, "服务器异常!");
                        L.e("错误信息：" + call.request().toString() + e.toString());
                        // A failed load-more steps currentPage back, so the next pull-up asks for
                        // the same page again. For example, 2 becomes 3, the request fails, and it
                        // returns to 2.
                        if (!isRefresh) {
                            currentPage--;
                        }
                        // The pull animation is also ended on failure, so the list does not stay
                        // in the refreshing state.
                        pullList.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(BaseListEntity<OrderTab> response) {
                        if (response != null) {
                            // On refresh, the page counter resets and old rows are cleared before
                            // new ones are added; without this, a reload would duplicate rows.
                            if (isRefresh) {
                                currentPage = 1;
                                if (orderTabList != null && orderTabList.size() != 0) {
                                    orderTabList.clear();
                                    appointmentAdapter.notifyDataSetChanged();
                                }
                            }
                            if (response.getCode().equals("1")) {
                                if (response.getList() != null && response.getList().size() > 0) {
                                    // Fewer than 10 rows means the server has no further page.
                                    if (response.getList().size() >= 10) {
                                        hasNextPage = true;
                                    } else {
                                        hasNextPage = false;
                                    }
                                    noData.setVisibility(View.GONE);
                                    pullList.setVisibility(View.VISIBLE);
                                    orderTabList.addAll(response.getList());
                                    appointmentAdapter.notifyDataSetChanged();
                                } else {
                                    T.showShort(context, "没有数据");
                                    // An empty page switches to the no-data view only when nothing
                                    // is loaded yet; during load-more the existing rows stay
                                    // visible.
                                    if (orderTabList.isEmpty()) {
                                        noData.setVisibility(View.VISIBLE);
                                        pullList.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                T.showShort(context, response.getMessage());
                            }

                        }
                        // Runs for every response, a null one included, to finish the pull
                        // animation.
                        pullList.onRefreshComplete();
                    }
                });
    }

    /**
     * Page numbers start at 1, and pagesize matches the 10 used by the callers; driver id and
     * token identify the caller.
     */
    private Map<String, Object> requestAppointmentList(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderTab.driver_id", driverId);
        params.put("token", token);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return params;
    }

    @Override
    public void initData() {
        // When nothing was stored, the defaults apply: an empty token and driver id 0.
        token = (String) SPUtils.get(context, "driver_token", "");
        driverId = (Long) SPUtils.get(context, "driver_id", 0L);

        // Missing extras fall back to 0 for the bus id and 0.0 for the coordinates.
        bus_information_id = getIntent().getLongExtra("bus_information_id", 0);

        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.tv_left_title)
    public void onViewClicked() {
        // The left title closes the screen.
        finish();
    }
}
