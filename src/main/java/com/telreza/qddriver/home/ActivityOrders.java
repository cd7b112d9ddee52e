/*
 * Shows a driver's current ride order on a Baidu map and drives the order through its steps by
 * talking to the server over xUtils HTTP posts parsed with Gson. Once started, a Handler polls
 * keepOnline every 5 seconds with the car id and last known position. When a poll reports an order
 * (code 2 with status 2 or higher), the user and order are stored and initEvents runs once: it
 * starts location updates, which refresh lat/lon and the map, and asks for a driving route from
 * pickup to drop-off. Buttons open a confirm dialog, and the shared `form` field tells selectYes
 * which of three posts to send. Polling stops in onStop and onDestroy, and a reported status of 4
 * closes the screen.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.baidu.MyLocationCallBack;
import com.telreza.qddriver.baidu.MyLocationListener;
import com.telreza.qddriver.baidu.MyOrientationListener;
import com.telreza.qddriver.bean.BaseRoot;
import com.telreza.qddriver.bean.ItineraryTem;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.bean.User;
import com.telreza.qddriver.bean.UserAndUserOrder;
import com.telreza.qddriver.bean.UserKeep;
import com.telreza.qddriver.bean.UserKeepRoot;
import com.telreza.qddriver.bean.UserOrder;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.utils.DialogUtil;
import com.telreza.qddriver.utils.ImageUitls;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own click, map-click, route-result and POI-result listener. The route results drive
 * the overlay, and only some POI callbacks have bodies.
 */
public class ActivityOrders extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener, OnGetPoiSearchResultListener {
    private TextView tv_cancel_order, tv_title;
    private MapView mMap;
    private RelativeLayout mFl;
    private ImageView orders_person, orders_status_phone;
    private ImageButton Imab_homeback;
    private TextView orders_name, orders_phone, orders_status_scusse, orders_end_malladdress, orders_end_bigaddress;
    private TextView orders_starte_malladdress, orders_starte_bigaddress;
    private Button btn_over_order, btn_over_oncar;
    private ItineraryTem itineraryTem;
    private UserKeep userKeep;
    private Context context;
    private BaiduMap baiduMap;
    private User user;
    private UserOrder userOrder;
    private OrderTab orderTab;
    private MyLocationConfiguration.LocationMode locationMode;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Filled only when the launch intent carries type 2; it stays null otherwise.
     */
    private Long orderId;
    /**
     * Launch mode read from the intent. 1 carries a serialized OrderTab and 2 carries an order id.
     * 0 or any other value loads neither.
     */
    private int type;
    private LatLng latLng;
    private int carId;
    private String token;
    /**
     * Last status reported by the poll; it starts at 0 before any poll returns. In the shown code,
     * 2 and 3 switch which status views and buttons are visible, and 4 finishes the activity.
     */
    private int orderStatus = 0;
    MediaPlayer mediaPlayer = null;
    private BDLocationListener myListener = null;
    private LocationClient client;
    private BDLocation location;
    /**
     * Updated on each location fix and sent by the poll and the three step requests. Until the
     * first fix they hold the double default of 0.0, so those requests send 0,0.
     */
    private double lon;
    private double lat;
    /**
     * Records which confirm dialog is open: 1 arrived at pickup, 2 passenger aboard, 3 reached
     * destination. It is set just before each dialog is shown and read in selectYes.
     */
    private int form;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_up);
        // The token is read from shared preferences with an empty-string fallback, and every
        // request that posts it sends that value.
        token = (String) SPUtils.get(this, "driver_token", "");
        context = this;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            // getIntExtra returns 0 when the extra is missing, so a bare intent skips both
            // branches.
            if (type!=0) {
                if(type==1){
                    orderTab = (OrderTab) getIntent().getSerializableExtra("orderTab");
                }else if(type==2){
                    orderId = getIntent().getLongExtra("orderId",0);
                }
            }
        }

        // Only views and button listeners are set up here. Map events, location and route search
        // wait until initEvents, which runs after the first order arrives from a poll.
        initview();
    }
    /**
     * Builds the Baidu location client. Results go through MyLocationListener to
     * myLocationCallBack, which updates lat/lon and the map. It is called from initEvents, so
     * location tracking begins only once an order exists.
     */
    private void initLocation() {
        myListener = new MyLocationListener(myLocationCallBack);
        //声明LocationClient类
        client = new LocationClient(getApplicationContext());
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        client.setLocOption(option);
        //注册监听函数
        client.registerLocationListener(myListener);
        client.start();//开始定位
    }
    /**
     * Latest heading from the orientation listener, used as the marker direction in each location
     * fix.
     */
    private float mCurrentX;

    private MyOrientationListener myOrientationListener;

    /**
     * Posts the car id and token to the delete-order endpoint. The response is only logged, and
     * errors are ignored.
     */
    private void isDelOrder() {
        RequestParams params = new RequestParams(Cons.DRIVER_DEL_ORDER);
        params.addParameter("carOnlineTem.carDetailId", carId);
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("isDelOrder_onSuccess", result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }


    /**
     * Posts car id, order id and token to the cancel endpoint. It needs userOrder, which is set
     * only by a keepOnline poll with code 2.
     */
    private void isCanceOrder() {
        RequestParams params = new RequestParams(Cons.DRIVER_CANCE_ORDER);
        params.addParameter("carOnlineTem.carDetailId", carId);
        params.addParameter("carOnlineTem.userOrderId", userOrder.getId());
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("isCanceOrder_onSuccess", result);
                Gson gson = new Gson();
                BaseRoot root = gson.fromJson(result, BaseRoot.class);
                // Response code 1 closes the screen. Any other code shows the server message. A
                // null parse result, such as from an empty body, does nothing.
                if (root != null) {
                    if (root.getCode() == 1) {
                        finish();
                    } else {
                        T.show(ActivityOrders.this, root.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Step 1 of the ride flow, reached through the confirm dialog with form 1. It reports the
     * driver id and current position as "arrived at pickup".
     */
    private void reachPrescribedDestination() {
        RequestParams params = new RequestParams(Cons.REACHPRESCRIBEDDESTINATION);
        // The driver id comes from shared preferences, with -1L as the fallback value.
        params.addParameter("turnoutTem.driverId", SPUtils.get(context,"driver_id",-1L));
        params.addParameter("turnoutTem.longitude",lon);
        params.addParameter("turnoutTem.latitude",lat);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("isCanceOrder_onSuccess", result);
                Gson gson = new Gson();
                BaseRoot root = gson.fromJson(result, BaseRoot.class);
                if (root != null) {
                    if (root.getCode() == 1) {
                        T.showShort(context,root.getMsg());
                        // The passenger-aboard button is revealed only after the server accepts
                        // the arrival. That makes step 2 available only after step 1 succeeds.
                        btn_over_oncar.setVisibility(View.VISIBLE);
                    } else {
                        T.show(ActivityOrders.this, root.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Posts car id, order id and token to the finish endpoint and closes the screen on code 1.
     * Like cancel, it depends on userOrder having been set by a poll.
     */
    private void isFinishOrder() {
        RequestParams params = new RequestParams(Cons.DRIVER_FINISH_ORDER);
        params.addParameter("carOnlineTem.carDetailId", carId);
        params.addParameter("carOnlineTem.userOrderId", userOrder.getId());
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("isFinishOrder_onSuccess", result);
                Gson gson = new Gson();
                BaseRoot root = gson.fromJson(result, BaseRoot.class);
                if (root != null) {
                    if (root.getCode() == 1) {
                        finish();
                    } else {
                        T.show(ActivityOrders.this, root.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Step 2 of the ride flow, with form 2: it posts driver id and position as "passenger got in".
     * On code 1 it only toasts the message, and no view changes here.
     */
    private void userGotIn() {
        RequestParams params = new RequestParams(Cons.USERGOTIN);
        params.addParameter("turnoutTem.driverId", SPUtils.get(context,"driver_id",-1L));
        params.addParameter("turnoutTem.longitude",lon);
        params.addParameter("turnoutTem.latitude",lat);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("onCar", result);
                Gson gson = new Gson();
                BaseRoot root = gson.fromJson(result, BaseRoot.class);
                if (root != null ) {
                    if (root.getCode() == 1){
                        T.showShort(context,root.getMsg());

                    }else{
                        T.show(ActivityOrders.this, root.getMsg(), Toast.LENGTH_LONG);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Step 3 of the ride flow, with form 3: it posts driver id and position as "reached
     * destination". The reply is parsed as UserKeepRoot, not BaseRoot, because it can carry an
     * order code.
     */
    private void reachingDestination() {
        RequestParams params = new RequestParams(Cons.REACHINGDESTINATION);
        params.addParameter("turnoutTem.driverId", SPUtils.get(context,"driver_id",-1L));
        params.addParameter("turnoutTem.longitude",lon);
        params.addParameter("turnoutTem.latitude",lat);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.e("onCar", result);
                Gson gson = new Gson();
                UserKeepRoot userKeepRoot = gson.fromJson(result, UserKeepRoot.class);
                if (userKeepRoot != null ) {
                    // orderCode is stored only when both code and state equal 1. For example, code
                    // 1 with state 0 leaves orderCode unchanged and shows nothing.
                    if (userKeepRoot.getCode() == 1){
                        if (userKeepRoot.getState() == 1){
                            orderCode = userKeepRoot.getOrderCode();
                        }
                    }
                    // Codes -1, -2 and -3 each toast the server message. Any other code, including
                    // 1, shows no message.
                    if (userKeepRoot.getCode() == -1){
                        T.showShort(context,userKeepRoot.getMsg());
                    }
                    if (userKeepRoot.getCode() == -2){
                        T.showShort(context,userKeepRoot.getMsg());
                    }
                    if (userKeepRoot.getCode() == -3){
                        T.showShort(context,userKeepRoot.getMsg());
                    }

                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * Set only by reachingDestination on a code 1, state 1 reply; it stays null until then.
     */
    private String orderCode;
    /**
     * Shared by all three confirm dialogs. Only the yes answer acts; no and the neutral choice do
     * nothing.
     */
    DialogUtil.SelectCallBack selectCallBack = new DialogUtil.SelectCallBack() {
        @Override
        public void selectYes() {
            // Dispatches on the form value set by the button that opened the dialog. The default
            // 0, or any value outside 1–3, sends nothing.
            switch (form){
                case 1:
                    reachPrescribedDestination();
                break;
                case 2:
                    userGotIn();
                    break;
                case 3:
                    reachingDestination();
                    break;
            }

        }

        @Override
        public void selectNo() {
        }

        @Override
        public void selectNormal() {

        }
    };

    /**
     * Posts car id, order id and token to the accept-order endpoint. It then forces the status to
     * 3 and switches the UI to the phone-icon state with the passenger-aboard button shown,
     * whatever the server returned.
     */
    private void receiveOrder() {
        RequestParams params = new RequestParams(Cons.DRIVER_ORDER);
        params.addParameter("carOnlineTem.carDetailId", carId);
        params.addParameter("carOnlineTem.userOrderId", userOrder.getId());
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("ActivityOrders_onSuccess", result);
                Gson gson = new Gson();
                BaseRoot root = gson.fromJson(result, BaseRoot.class);
                // With the status set to 3 just above, the first branch is the one that runs.
                orderStatus = 3;
                if (orderStatus == 3) {
                    orders_status_phone.setVisibility(View.VISIBLE);
                    orders_status_scusse.setVisibility(View.GONE);
                } else if (orderStatus == 2) {
                    orders_status_phone.setVisibility(View.GONE);
                    orders_status_scusse.setVisibility(View.VISIBLE);
                }
                tv_cancel_order.setVisibility(View.GONE);
                btn_over_oncar.setVisibility(View.VISIBLE);
                T.show(ActivityOrders.this, root.getMsg(), Toast.LENGTH_LONG);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Runs the poll on the main thread, so callbacks can touch views directly. onDestroy clears
     * its queue and nulls it.
     */
    Handler handler = new Handler();
    /**
     * Calls keepOnline once and schedules itself again. The chain continues until removeCallbacks
     * in onStop or removeCallbacksAndMessages in onDestroy.
     */
    Runnable keepOnlineRunnable = new Runnable() {
        @Override
        public void run() {
            keepOnline();
            // Each run posts a new request without waiting for the last reply, so slow replies can
            // overlap. The 5000 ms is the gap between sends.
            handler.postDelayed(keepOnlineRunnable, 5000);
        }

    };

    /**
     * Heartbeat and state sync. It sends car id, position and token, and the reply decides what
     * the screen shows. Code 0 toasts a message, code 1 only updates the status, and code 2 also
     * delivers the user and order.
     */
    public void keepOnline() {
        RequestParams params = new RequestParams(Cons.DRIVER_ONLINE);
        // The car id goes as a string body parameter here, while the other requests add it as an
        // int parameter.
        params.addBodyParameter("carOnlineTem.carDetailId", carId+"");
        params.addParameter("carOnlineTem.lat", lat);
        params.addParameter("carOnlineTem.lng", lon);
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i("Start_car", result);
                Gson gson = new Gson();
                UserAndUserOrder root = gson.fromJson(result, UserAndUserOrder.class);
                if (root != null) {
                    // Any code other than 0, 1 or 2 is ignored, and so is a null parse result.
                    if (root.getCode() == 0) {
                        T.show(ActivityOrders.this, root.getMsg(), Toast.LENGTH_LONG);
                    } else if (root.getCode() == 1) {
                        // On code 1 only the status is stored; views are not switched here. A
                        // status of 4 ends the activity.
                        orderStatus = root.getCarstauts();
                        if(orderStatus==4){
                            finish();
                        }
                    } else if (root.getCode() == 2) {
                        // Code 2 with a status below 2 is ignored entirely, so user and userOrder
                        // keep their previous values.
                        if (root.getCarstauts() >= 2) {
                            user = root.getUser();
                            userOrder = root.getUserOrder();
                            if (mSearch == null && userOrder != null) { // initEvents sets mSearch: it runs once, for the first order
                                initEvents();
                            }
                             // Example: a reply with code 2 and status 2 shows the success text
                             // and the cancel link and hides the arrival button. A later reply
                             // with status 3 flips to the phone icon and shows the arrival button.
                             orderStatus = root.getCarstauts();
                            // Status 3 shows btn_over_order, which opens the form 1 arrival
                            // dialog.
                            if(orderStatus ==3){
                                orders_status_phone.setVisibility(View.VISIBLE);
                                orders_status_scusse.setVisibility(View.GONE);
                                tv_cancel_order.setVisibility(View.GONE);
                                btn_over_order.setVisibility(View.VISIBLE);
                            }else if(orderStatus ==2){
                                orders_status_phone.setVisibility(View.GONE);
                                orders_status_scusse.setVisibility(View.VISIBLE);
                                tv_cancel_order.setVisibility(View.VISIBLE);
                                btn_over_order.setVisibility(View.GONE);
                            }else if(orderStatus==4){
                                finish();
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged. The next scheduled run simply tries again.
                L.e(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * One-time setup once an order exists; mSearch being non-null marks that it has run. It wires
     * the remaining click targets, creates the route search, and hooks orientation into mCurrentX.
     * It then starts location and requests the driving route.
     */
    private void initEvents() {
        // The contact area and back button get their listeners only here. Before the first order
        // arrives, tapping them does nothing.
        mFl.setOnClickListener(this);
        Imab_homeback.setOnClickListener(this);
        tv_cancel_order.setOnClickListener(this);
        baiduMap.setOnMapClickListener(this);
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        myOrientationListener = new MyOrientationListener(context);
        // Only stores the heading. The next location fix reads it as the marker direction.
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mCurrentX = x;
            }
        });
        // Must be built before initLocation so the first fix can use it as the custom marker.
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.map_car2x);
        initLocation();
        // The route runs from the order's pickup coordinates to its drop-off coordinates. Latitude
        // comes first in each LatLng.
        PlanNode stNode = PlanNode.withLocation(new LatLng(userOrder.getGetOnCarLatitude(),userOrder.getGetOnCarLongitude()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(userOrder.getGetOffCarLatitude(),userOrder.getGetOffCarLongitude()));
        // The search is asynchronous. Its result arrives in onGetDrivingRouteResult, which draws
        // the route. The drop-off city is passed as the current city.
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .currentCity(userOrder.getGetOffCarCity())
                .from(stNode)
                .to(enNode));

    }

    /**
     * Binds every view and the map, then wires the two ride-step buttons and the cancel link.
     * Listeners that depend on an order are added later in initEvents.
     */
    private void initview() {
        Imab_homeback = (ImageButton) findViewById(R.id.img_button);
        tv_cancel_order = (TextView) findViewById(R.id.tv_cancel_order);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mFl = (RelativeLayout) findViewById(R.id.orders_fl);
        orders_person = (ImageView) findViewById(R.id.orders_person);
        orders_name = (TextView) findViewById(R.id.orders_name);
        orders_phone = (TextView) findViewById(R.id.orders_phone);
        orders_starte_bigaddress = (TextView) findViewById(R.id.orders_starte_bigaddress);
        orders_starte_malladdress = (TextView) findViewById(R.id.orders_starte_malladdress);
        orders_end_bigaddress = (TextView) findViewById(R.id.orders_end_bigaddress);
        orders_end_malladdress = (TextView) findViewById(R.id.orders_end_malladdress);
        orders_status_scusse = (TextView) findViewById(R.id.orders_status_scusse);
        orders_status_phone = (ImageView) findViewById(R.id.orders_status_phone);
        mMap = (MapView) findViewById(R.id.orders_map);
        baiduMap = mMap.getMap();
        btn_over_order = (Button) findViewById(R.id.btn_over_order);
        btn_over_oncar = (Button) findViewById(R.id.btn_over_oncar);
        btn_over_order.setOnClickListener(this);
        btn_over_oncar.setOnClickListener(this);
        // This listener is set again in initEvents; both calls register this activity.
        tv_cancel_order.setOnClickListener(this);

    }

    /**
     * Sets the title and fills the passenger and trip fields. It changes the fields only when both
     * userKeep and itineraryTem are non-null; otherwise only the title changes.
     */
    public void initOrderData() {
        tv_title.setText("接单");
        if (userKeep != null&&itineraryTem!=null) {
        // The avatar is loaded as a circular bitmap sized 70 by 70.
        ImageUitls.getCircleMBitmap(userKeep.getAvatar(), orders_person, 70, 70);
            orders_name.setText(userKeep.getNick());
            orders_phone.setText(userKeep.getPhone());
            orders_starte_malladdress.setText(itineraryTem.getStartAddress());
            orders_end_malladdress.setText(itineraryTem.getDestination());
        }

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // post, rather than postDelayed, sends the first poll at once. Later polls follow every 5
        // seconds.
        handler.post(keepOnlineRunnable);
        // Checks the status held at start time. On first creation it is still 0, so the sound
        // plays only when the screen returns to the foreground after a poll has set status 2.
        if (orderStatus == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.xindingdan);
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.start();
                // The player is reset and released once playback ends.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                });
            }

        }

    }

    /**
     * False until the first tap on btn_over_oncar. After that the same button sends the
     * reached-destination step instead of passenger-aboard.
     */
    private boolean isRotate = false;

    @Override
    public void onClick(View v) {
        // Each ride-step button only sets form and opens a confirm dialog. The request itself is
        // sent from selectCallBack when the driver confirms.
        switch (v.getId()) {
            case R.id.orders_fl:
                isCallPhone();
                break;
            case R.id.btn_over_oncar:
                // The first tap relabels the button and moves it to the next step before the
                // dialog is answered. Declining still leaves the next tap on form 3.
                if(!isRotate) {
                    btn_over_oncar.setText("结束计费");
                    isRotate = true;
                    form =2;
                    DialogUtil.getInstance(context).showIKnowDialog(context, 1, selectCallBack, "确认乘客已上车并开始计费？", true, 18, "  ", null);
                }else{
                    form =3;
                    DialogUtil.getInstance(context).showIKnowDialog(context, 1, selectCallBack, "确认乘客已上车并开始计费？", true, 18, "  ", null);
                }
                break;
            case R.id.btn_over_order:
                // The arrival dialog adds a secondary warning line that the other dialogs leave
                // blank.
                form =1;
                DialogUtil.getInstance(context).showIKnowDialog(context, 1, selectCallBack, "您确定已经到达约定上车地点？", true, 18, "未到达准确地点会有被投诉的风险", null);
                break;
            case R.id.img_button:
                finish();
                break;
            // Cancel is sent immediately, without a confirm dialog.
            case R.id.tv_cancel_order:
                isCanceOrder();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The route search is released only if initEvents created it. The handler queue is cleared
        // so no pending poll runs after destroy.
        mMap.onDestroy();
        if (mSearch != null) mSearch.destroy();
        // onStop normally runs before this, so the runnable is already removed; clearing with null
        // also drops any other queued messages.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is involved. It reads the number from userOrder, which a poll must have set.
     */
    private void isCallPhone() {
        //invoke系统的拨打电话的意图组件
        Intent intent = new Intent(Intent.ACTION_DIAL);
        //设置拨打电话的号码
        Uri data = Uri.parse("tel:" + userOrder.getContactsTel());
        intent.setData(data);
        //开启系统拨号组件
        startActivity(intent);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping anywhere on the map closes any info window that is open.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // On success, only the first route line in the result is used. Any error shows a "route
        // not found" toast and leaves the map as it is.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {

            DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
            // Passes that route line to a DrivingRouteOverlay, then calls addToMap and zoomToSpan
            // on it.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        } else {
            Toast.makeText(getApplicationContext(), "未找到路线", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(keepOnlineRunnable); // onStart posts it again
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    private TextView popupText = null; // 泡泡view

    RouteLine route = null;

    // 路线规划
    RoutePlanSearch mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    DrivingRouteResult nowResultd = null;

    public MyLocationCallBack myLocationCallBack = new MyLocationCallBack() {
        // Runs for each location result. It caches the fix in lat/lon for the outgoing requests,
        // then pushes the position, heading and accuracy radius to the map's my-location layer.
        @Override
        public void locationSuccess(BDLocation bdLocation) {
            location = bdLocation;
            lat = location.getLatitude();
            lon = location.getLongitude();
            MyLocationData data = new MyLocationData.Builder().
                    direction(mCurrentX).
                    accuracy(location.getRadius()).
                    latitude(location.getLatitude()).
                    longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(data);
            //设置自定义图标
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            // NORMAL mode with direction enabled and the car icon from initEvents. It is rebuilt
            // on every fix.
            MyLocationConfiguration configuration = new MyLocationConfiguration(locationMode, true, mCurrentMarker);
            baiduMap.setMyLocationConfigeration(configuration);
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Every fix re-centres the map on the driver at zoom 16. A route view framed by
            // zoomToSpan is therefore replaced by the next location update.
            MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(16).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
        }
    };

    boolean useDefaultIcon = false;
}
