/*
 * Runs the driver's screen for a single order: it shows the order on a Baidu map, moves the trip
 * through server-side business statuses, reports the car's position and mileage over a Netty link,
 * and hands off to Baidu turn-by-turn navigation. The main button's text stands for the current
 * step: whichDo reads it, busInfo posts the matching status and, once the server agrees, rewrites
 * the text to the next step. MyTrack callbacks keep latitude, longitude and task_now_mileage
 * current, and the upCarLocationCommand calls send them. Order data comes from the intent or from
 * getOrderDetail, and initData must run before initOrder because it creates mSearch.
 */
package com.telreza.qddriver.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.PackageUtil;
import com.baidu.trace.TraceLocation;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.application.QDApplication;
import com.telreza.qddriver.baidu.BNEventHandler;
import com.telreza.qddriver.baidu.BNGuideActivity;
import com.telreza.qddriver.baidu.MyOrientationListener;
import com.telreza.qddriver.baidu.MyTrack;
import com.telreza.qddriver.bean.BusInformationTab;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.netty.NettyClientIntHandler;
import com.telreza.qddriver.netty.NettyCommandUtil;
import com.telreza.qddriver.service.MonitorService;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 功能：订单
 */
public class OrderActivity extends BaseActivity implements BaiduMap.OnMapClickListener , OnGetRoutePlanResultListener , OnGetPoiSearchResultListener {

    private static final String TAG = "OrderActivity";
    @Bind(R.id.img_button)
    ImageView imgButton;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_order_type)
    TextView btnOverOrder;
    @Bind(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @Bind(R.id.rl_tt)
    RelativeLayout rlTt;
    @Bind(R.id.order_map)
    MapView orderMap;
    boolean isFirst = true;
    private BDLocationListener myListener = null;
    boolean isFirstIn;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * Car marker icon, picked in initData from bus_information_type; for types other than 1 and 2
     * it stays null.
     */
    private BitmapDescriptor mCurrentMarker;
    private LocationClient client;
    private MyOrientationListener myOrientationListener;
    /**
     * 百度地图对象
     */
    private BaiduMap baiduMap;
    private BDLocation location;
    private LatLng latLng;
    /**
     * Created by makeMarker on the first trace point, moved on later points and rotated by the
     * orientation listener; setRouteData's map clear removes it from the map.
     */
    private Marker carMarker = null;
    RouteLine route = null;
    /**
     * Gate for setRouteData: it starts true, is set again whenever a server status differs from
     * status, and is cleared once a new route search has started.
     */
    private boolean rePlanRoute = true;
    /**
     * True while the car marker must be added again, which is at start and after setRouteData
     * clears the map; makeMarker sets it back to false.
     */
    private boolean reCreateMarker = true;
    private float mCurrentX;
    private MyLocationConfiguration.LocationMode locationMode;
    RoutePlanSearch mSearch = null;
    @Bind(R.id.view)
    View view;


    //token
    private String token;
    //当前状态
    int status;

    //订单id
    private Long orderId;
    private OrderTab orderTab;
    //业务id
    Long busInfo;
    //司机id
    long driverId;

    int bus_information_type;
    @Bind(R.id.orders_person)
    ImageView ordersPerson;
    @Bind(R.id.orders_status_scusse)
    TextView ordersStatusScusse;
    @Bind(R.id.orders_status_phone)
    ImageView ordersStatusPhone;
    @Bind(R.id.orders_fl)
    RelativeLayout ordersFl;
    @Bind(R.id.orders_name)
    TextView ordersName;
    @Bind(R.id.orders_phone)
    TextView ordersPhone;
    @Bind(R.id.topinfo)
    RelativeLayout topinfo;
    @Bind(R.id.orders_starte_malladdress)
    TextView ordersStarteMalladdress;
    @Bind(R.id.orders_end_malladdress)
    TextView ordersEndMalladdress;
    @Bind(R.id.locationinfo)
    LinearLayout locationinfo;

    @Bind(R.id.final_price)
    TextView final_price;
    @Bind(R.id.btn_over_order)
    RelativeLayout rl;
    /*
    上下车状态
     */
    public boolean passengerIsUpCar = false;
    MediaPlayer mediaPlayer = null;

    Handler handler = new Handler();
    Runnable thred = new Runnable() {
        @Override
        public void run() {
            //每5秒重新投递自身
            handler.postDelayed(thred, 5000);
        }
    };
    double FinalDistance;//实际里程
    /**
     * Trip mileage, written by backQueryDistance; it starts at 0, so position reports sent before
     * any distance query carry 0.
     */
    Double task_now_mileage=0D;
    /**
     * Starts at 1, so with this value the price step for type 2 takes the branch that finishes the
     * order at once.
     */
    double totalPrice = 1;

    private Context context;
    /**
     * Created on the thread that builds the activity, so finish runs there. Message 0 comes from
     * the Netty callback when the status becomes 1, and message 1 from a successful finishOrder;
     * other values are ignored.
     */
    Handler mHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            if(msg.what == 0){
                T.showShort(context, "用户已经取消订单");
                finish();
            }else if(msg.what == 1){
                T.showShort(context, "成功");
                finish();
            }
        };
    };




    /**
     * The listener registered on mSearch in initData. The activity's own route callbacks of the
     * same names below are not the ones mSearch calls, and only the driving result draws anything.
     */
    public OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }
        //获取导航路线绘制、显示地图
        public void onGetDrivingRouteResult(DrivingRouteResult result) {

            // On success only the first route line, index 0, is drawn, and the map zooms to fit
            // it; any error code shows a notice instead.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                //得到导航路线 已得到导航策略
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
                //初始化要显示的导航路线的策略
                overlay.setData(result.getRouteLines().get(0));
                //将导航路线添加到地图
                overlay.addToMap();
                //让地图显示完整的导航路线
                overlay.zoomToSpan();

            } else {
                Toast.makeText(getApplicationContext(), "未找到路线", Toast.LENGTH_LONG).show();
            }

        }

        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };
    /**
     * Set by setRouteData. initOrder declares locals with the same names, so it leaves these two
     * fields unchanged.
     */
    private PlanNode enNode;
    private PlanNode stNode;

    /**
     * Every key press is reported as handled without calling the superclass, so the activity's
     * default key handling, back included, does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
    /**
     * Order matters here. Views are bound before initData touches them. initData creates baiduMap
     * and mSearch before initOrder searches and draws. MyTrack exists before the intent branches
     * call startTrace or queryDistance. initDirs sets mSDCardPath, which initNavi needs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        ButterKnife.bind(this);

        activityList.add(this);
        context=this;

        // Missing preferences fall back to an empty token, driver id 0 and vehicle type 0; with
        // type 0 no car icon is chosen.
        token = (String) SPUtils.get(context,"driver_token","");
        driverId=(long)SPUtils.get(context, "driver_id", 0L);//司机id
        bus_information_type=(int)SPUtils.get(context, "driver_type", 0);

        imgButton.setVisibility(View.GONE);

        // Makes this screen the receiver of Netty status and login callbacks; onStart installs it
        // again each time the activity starts.
        NettyClientIntHandler.getInstance().setCallBack(nettyHandlerCallBack);

        initView();
        initData();

        myTrack = new MyTrack(context, new MyTrack.TrackHandlerCallBack() {
            @Override
            public void onStopTraceSuccess() {

            }

            @Override
            public void onStopTraceFailed(int errorCode, String message) {

            }

            @Override
            public void CoordinateCallBack(TraceLocation location) {
                // Each trace point updates the shared position and reports it with the current
                // mileage. It then adds the car marker if one is needed, on the first point or
                // after the map was cleared, or else moves the existing one.
                latitude=location.getLatitude();
                longitude=location.getLongitude();
                L.e("OrderActivity", task_now_mileage + "");
                L.e("mCurrentX", mCurrentX + "");
                NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), task_now_mileage);
                LatLng latlng=new LatLng(location.getLatitude(), location.getLongitude());
                if (reCreateMarker){
                    L.e("构建marker");
                    makeMarker(latitude,longitude);
                }else {
                    L.e("更改marker位置");
                    carMarker.setPosition(latlng);
                }
            }

            @Override
            public void backQueryDistance(double distance) {
                // The raw distance is divided by 1000 and kept to two decimals; for example, 12345
                // gives 12.345 before keepTwoDecimalPlaces trims it. The new value is then
                // reported at once with the last known position.
                task_now_mileage=AppUtils.keepTwoDecimalPlaces(distance / 1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                L.e("mCurrentX", mCurrentX + "");
                NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), task_now_mileage);
            }
        });
        myTrack.initYinYan();
        //判断信息是否完整
        if (getIntent() != null) {
            // Type 1 carries the whole OrderTab in the intent. Type 2 carries only ids and a
            // status, so the order is fetched and drawn when the server answers. Any other value
            // shows no order.
            type = getIntent().getIntExtra("type", 0);
            if (type !=0) {
                if (type == 1) {
                    orderTab = (OrderTab) getIntent().getSerializableExtra("orderTab");
                    status = orderTab.getOrder_status();
                    busInfo = getIntent().getLongExtra("busInfo", 0L);//业务id
                    longitude = getIntent().getDoubleExtra("longitude", 0.0D);
                    latitude = getIntent().getDoubleExtra("latitude", 0.0D);
                    // getCenterPoint must come before initOrder, because initOrder's
                    // addStartAndEndMarker places the markers at point1 and point2, which
                    // getCenterPoint sets.
                    getCenterPoint();
                    initOrder(orderTab);
                    L.e("OrderActivity","个推过来的"+latitude+" . . . "+longitude);
                } else if (type == 2) {//socket接单之后直接跳转
                    orderId = getIntent().getLongExtra("orderId", 0);//订单id
                    busInfo = getIntent().getLongExtra("busInfo", 0L);//业务id
                    busStatus=getIntent().getIntExtra("busStatus", 0);
                    longitude = getIntent().getDoubleExtra("longitude", 0.0D);
                    latitude = getIntent().getDoubleExtra("latitude", 0.0D);
                    getOrderDetail(orderId);
                    L.e("OrderActivity","socket过来的"+latitude+" . . . "+longitude);
                    // Restores the step for a trip already under way. Each case sets the button
                    // text to the action that follows the given status, because whichDo reads that
                    // text on the next tap. Statuses not listed keep the text from the layout.
                    switch (busStatus) {
                        case 2://去接乘客
                            navImg.setVisibility(View.VISIBLE);
                            btnOverOrder.setText("到达接客地点");
                            tvTitle.setText("到达接客地点");
                            break;
                        case 8://前往目的地
                            navImg.setVisibility(View.VISIBLE);
                            btnOverOrder.setText("到达目的地");
                            tvTitle.setText("到达目的地");
                            // For status 8 a trace is started only when MonitorService.isRunning
                            // is false. The distance is then queried from startTime, which is
                            // still 0 unless a Netty update has already set it.
                            endTime = (int) (AppUtils.getTimeStamp()/1000);
                            if(!MonitorService.isRunning){
                                myTrack.startTrace(busInfo, bus_information_type, driverId);
                            }
                            myTrack.queryDistance(1, null, startTime);
                            break;
                        case 4://到达目的地
                            navImg.setVisibility(View.GONE);
                            btnOverOrder.setText("上报价格");
                            tvTitle.setText("上报价格");
                            break;
                        case 3://乘客已上车
                            navImg.setVisibility(View.GONE);
                            btnOverOrder.setText("前往目的地");
                            tvTitle.setText("前往目的地");
                            break;
                        case 6://到达接客地点
                            navImg.setVisibility(View.GONE);
                            btnOverOrder.setText("乘客已上车");
                            tvTitle.setText("乘客已上车");
                            break;
                    }
                }
            }
        }
        //对订单进行展示
        if (orderTab != null) {
            initEvents();

        }

        if (initDirs()) {
            initNavi();
        }
    }

    /**
     * Posts the token and order id to ORDERDETAIL. Response code "1" means success: it then stores
     * the order and its status, computes the endpoints, draws the route and markers, and enables
     * map clicks. Any other code only shows the server message, leaving orderTab as it was.
     */
    private void getOrderDetail(Long orderId) {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.ORDERDETAIL, requestOrder(orderId), new OkHttpUtils.RequestCallBack<OrderTab>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
            }

            @Override
            public void onResponse(OrderTab response) {
                if (response.getCode().equals("1")) {
                    orderTab = response;
                    status = orderTab.getOrder_status();
                    //取出中心点经纬度
                    getCenterPoint();
                    initOrder(orderTab);
                    initEvents();
                } else {
                    T.showShort(context, response.getMessage());
                }
            }
        });
    }

    private Map<String, Object> requestOrder(Long orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("orderTab.order_id", orderId);
        return params;
    }

    /**
     * Starts a driving search from the order's start to its end, and routePlanListener draws the
     * result. It then fills in the passenger and address texts and adds the start and end markers.
     * It needs mSearch from initData and point1 and point2 from getCenterPoint.
     */
    private void initOrder(OrderTab orderTab) {
        PlanNode stNode = PlanNode.withLocation(new LatLng(orderTab.getStart_latitude(), orderTab.getStart_longitude()));
        PlanNode enNode = PlanNode.withLocation(new LatLng(orderTab.getEnd_latitude(), orderTab.getEnd_longitude()));
        //规划
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));

        String name=orderTab.getPassenger_name();
        String tel=orderTab.getPassenger_tel();
        // An empty passenger name or phone is shown as a placeholder label instead.
        if(!"".equals(orderTab.getPassenger_name())){
            name= orderTab.getPassenger_name();
        }else {
            name="乘客姓名";
        }if(!"".equals(orderTab.getPassenger_tel())){
             tel= orderTab.getPassenger_tel();

        }else {
             tel="乘客电话号码";
        }
        if("".equals(name)){
            ordersName.setText("");
        }else {
            ordersName.setText(name);
        }
        if("".equals(tel)){
            ordersPhone.setText("");
        }else {
            ordersPhone.setText(tel);

        }
        ordersStarteMalladdress.setText(orderTab.getStart_addr());
        ordersEndMalladdress.setText(orderTab.getEnd_addr());
        addStartAndEndMarker();
    }

    /**
     * Sets up the map: no scale or zoom controls, no overlook or rotate gestures, normal map type
     * and zoom 16. It also links the compass heading to the car marker's rotation, picks the car
     * icon by vehicle type and creates mSearch with its listener.
     */
    public void initData() {
        orderMap.showScaleControl(false);
        orderMap.showZoomControls(false);
        orderMap.removeViewAt(1);

        baiduMap = orderMap.getMap();
        UiSettings settings = baiduMap.getUiSettings();
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);

        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

        myOrientationListener = new MyOrientationListener(context);
        //接口回调获取方向
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // The heading is stored for the position reports, and the marker is rotated by its
                // negative, only once the marker exists.
                mCurrentX = x;
                if (carMarker != null) {
                    //更改图标朝向
                        carMarker.setRotate(-mCurrentX);
                }
            }
        });

        // Type 1, the taxi case, uses map_icon and type 2 uses car; the same type later decides
        // how the price is reported.
        if (bus_information_type == 1) {
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.map_icon);
        } else if (bus_information_type == 2) {
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.car);
        }

        // When called from onCreate, orderTab is still null at this point, so initOrder adds the
        // markers later.
        if (orderTab!=null) {
            addStartAndEndMarker();
        }

        //路线规划搜索
        mSearch = RoutePlanSearch.newInstance();
        //对路线设置监听
        mSearch.setOnGetRoutePlanResultListener(routePlanListener);
    }


    public void initView() {


    }
    /**
     * The passenger row and the phone icon both open the dialer, and the main button runs the next
     * trip step. img_button and tv_cancel_order are routed here as well but fall through to
     * default and do nothing.
     */
    @OnClick({R.id.orders_fl, R.id.orders_status_phone, R.id.btn_over_order, R.id.img_button, R.id.tv_cancel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orders_fl:
                isCallPhone();
                break;
            case R.id.orders_status_phone:
                isCallPhone();
                break;
            case R.id.btn_over_order:
                whichDo();
                break;
            default:
                break;
        }
    }

    int startTime;//开始计算时间的时间戳
    int endTime;//计算里程的结束
    private int type;
    int busStatus;
    private int NaviType = 0;
    @Bind(R.id.nav_img)
    LinearLayout navImg;

    /**
     * Navigation is offered only in the two driving steps, read from the button text: to the
     * pickup point (NaviType 2) or to the destination (NaviType 8). If the navigation engine has
     * not been initialised, the tap does nothing.
     */
    @OnClick(R.id.nav_img)
    public void onViewClicked() {
        String buttonText=btnOverOrder.getText().toString().trim();
        if (buttonText.equals("到达接客地点")) {
            if(BaiduNaviManager.isNaviInited()){
                NaviType=2;
                routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
            }
        } else if (buttonText.equals("到达目的地")) {
            if(BaiduNaviManager.isNaviInited()){
                NaviType=8;
                routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL);
            }
        }
    }

    /**
     * Posts the requested status for this business id. On code "1" it marks the route for
     * replanning when the server's status differs from status. It redraws the route from the
     * current position to the pickup point (2) or the destination (3 and 8) and sets the button
     * text to the next step. For 4 and 6 it only changes the text. status itself is not updated
     * here.
     */
    private void busInfo(final int statusTem) {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.BUSINFO, requestBusInfo(statusTem), new OkHttpUtils.RequestCallBack<BusInformationTab>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
            }

            @Override
            public void onResponse(BusInformationTab response) {
                if (response.getCode().equals("1")) {
                    if (status != response.getBus_status()) {
                        rePlanRoute=true;
                    }
                    switch (response.getBus_status()) {
                        case 2:
                            L.e("busInfo", "去接乘客");
                            //接乘客
                            setRouteData(String.valueOf(latitude),
                                    String.valueOf(longitude),
                                    String.valueOf(orderTab.getStart_latitude()),
                                    String.valueOf(orderTab.getStart_longitude()));
                            btnOverOrder.setText("到达接客地点");
                            tvTitle.setText("到达接客地点");
                            break;
                        case 3://乘客已上车
                            L.e("busInfo", "乘客已上车");
                            setRouteData(String.valueOf(latitude),
                                    String.valueOf(longitude),
                                    String.valueOf(orderTab.getEnd_latitude()),
                                    String.valueOf(orderTab.getEnd_longitude()));
                            btnOverOrder.setText("前往目的地");
                            tvTitle.setText("前往目的地");
                            break;
                        case 4:
                            L.e("busInfo", "到达目的地");
                            btnOverOrder.setText("上报价格");
                            tvTitle.setText("上报价格");
                            break;
                        case 6://到达接客地点
                            L.e("busInfo", "到达接客地点");
                            btnOverOrder.setText("乘客已上车");
                            tvTitle.setText("乘客已上车");
                            break;
                        case 8://去目的地
                            L.e("busInfo", "前往目的地  打开导航");
                            setRouteData(String.valueOf(latitude),
                                    String.valueOf(longitude),
                                    String.valueOf(orderTab.getEnd_latitude()),
                                    String.valueOf(orderTab.getEnd_longitude()));
                            btnOverOrder.setText("到达目的地");
                            tvTitle.setText("到达目的地");
                            break;
                    }
                } else {
                    T.showShort(context, response.getMessage());
                }
            }
        });
    }

    private Map<String, Object> requestBusInfo(int statusTem) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("busInformationTab.bus_information_id", busInfo);
        params.put("busInformationTab.bus_status", statusTem);
        return params;
    }

    /**
     * Works as a state machine keyed on the button text: 去接乘客 posts 2, 到达接客地点 posts 6, 乘客已上车 posts
     * 3, 前往目的地 posts 8, 到达目的地 posts 4, and 上报价格 finishes the order. The text only moves on when
     * busInfo's response arrives, so a tap made before then posts the same status again.
     */
    private void whichDo() {
        switch (btnOverOrder.getText().toString().trim()) {
            case "去接乘客":
                L.e("orderTab", "去接乘客");
                myTrack.startTrace(busInfo, bus_information_type, driverId);
                busInfo(2);//更改业务状态
                navImg.setVisibility(View.VISIBLE);
                break;
            case "到达接客地点":
                L.e("orderTab", "到达接客地点");
                busInfo(6);
                navImg.setVisibility(View.GONE);
                break;
            case "乘客已上车":
                L.e("orderTab", "乘客已上车)");
                passengerIsUpCar = true;
                busInfo(3);
                navImg.setVisibility(View.GONE);
                break;
            case "前往目的地":
                L.e("orderTab", "前往目的地");
                myTrack.startTrace(busInfo, bus_information_type, driverId);
                busInfo(8);
                navImg.setVisibility(View.VISIBLE);
                L.e("mCurrentX", mCurrentX + "");
                // On leaving for the destination the position is reported with mileage 0, whatever
                // task_now_mileage holds.
                NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), 0D);
                break;
            case "到达目的地":
                L.e("orderTab", "到达目的地");
                busInfo(4);
                navImg.setVisibility(View.GONE);
                // Records the arrival time in seconds and asks MyTrack for the distance since
                // startTime; the result arrives later in backQueryDistance.
                endTime = (int) (AppUtils.getTimeStamp()/1000);
                myTrack.queryDistance(1, null, startTime);
                L.e("mCurrentX", mCurrentX + "");
                NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), task_now_mileage);
                break;
            case "上报价格":
                L.e("orderTab", "上报价格");
                // Type 2 finishes with the tracked mileage and no price. Type 1 asks the driver to
                // type the fare into a popup. Any other type does nothing.
                if (bus_information_type == 2) {//直接获取距离计算价格
                    if (totalPrice>0) {//有价格
                        finishOrder(task_now_mileage, 0D);
                    }
                    else {//否则查询里程
                        myTrack.queryDistance(1,null, startTime);
                    }
                } else if (bus_information_type == 1) {//的士，输入价格
                    showPopwindow();
                }
                break;
        }
    }

    MyTrack myTrack;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the driver still confirms
     * the call; orderTab must already be loaded.
     */
    private void isCallPhone() {
        Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
        Uri data=Uri.parse("tel:"+orderTab.getPassenger_tel());
        callPhoneIntent.setData(data);
        startActivity(callPhoneIntent);
    }

    /**
     * Only the response code "1" counts as success; it sends message 1, which shows a notice and
     * closes the screen. Failures leave the screen open so the step can be retried.
     */
    private void finishOrder(double FinalDistance, final double price) {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.DRIVER_FINISH_ORDER, requestFinish(FinalDistance, price), new OkHttpUtils.RequestCallBack<OrderTab>() {
            @Override
            public void onError(Call call, Exception e) {
                T.showShort(context, "服务器异常!");
                L.e("错误信息：" + call.request().toString() + e.toString());
            }
            @Override
            public void onResponse(OrderTab response) {
                if (response.getCode().equals("1")) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    T.showShort(context, response.getMessage());
                }
            }
        });
    }

    /**
     * Zero values are left out of the request. For example, the taxi popup sends (0, 35.5), so
     * only total_price is posted, while the type 2 path sends (mileage, 0), so only actual_mileage
     * is posted.
     */
    private Map<String, Object> requestFinish(double FinalDistance, double price) {
        Map<String, Object> params = new HashMap<>();
        if (price!=0D) {
            params.put("busInformationTab.total_price",price);
        }
        if (FinalDistance!=0D) {
            params.put("busInformationTab.actual_mileage",FinalDistance);
        }
        params.put("token", token);
        params.put("busInformationTab.order_id",orderTab.getOrder_id());
        params.put("busInformationTab.bus_information_id",busInfo);
        return params;
    }

    /**
     * Adds the car marker at z-index 20, above the start and end markers at 10, and clears
     * reCreateMarker so later trace points move this marker instead of adding another.
     */
    private void makeMarker(double bLatitude, double bLongitude) {
        //定义Maker坐标点
        LatLng point = new LatLng(bLatitude, bLongitude);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .zIndex(20)
                .perspective(true)
                .icon(mCurrentMarker);
        carMarker = (Marker) baiduMap.addOverlay(option);
        reCreateMarker = false;
    }

    /**
     * The orientation listener starts here, and the Netty callback is installed again so this
     * screen receives updates after returning to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        myOrientationListener.start();
        NettyClientIntHandler.getInstance().setCallBack(nettyHandlerCallBack);
    }

    /**
     * Releases the map view, the trace, the route search and the orientation listener, then
     * removes any callbacks still posted on handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderMap.onDestroy();
        myTrack.stopTrace();
        //路线规划取消
        mSearch.destroy();
        myOrientationListener.stop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        carMarker = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        orderMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderMap.onPause();
    }

    /**
     * Registered by initEvents once an order is known; tapping the map hides any open info window.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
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

    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    //获取导航路线绘制、显示地图
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            //得到导航路线 已得到导航策略
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
            //初始化要显示的导航路线的策略
            overlay.setData(result.getRouteLines().get(0));
            //将导航路线添加到地图
            overlay.addToMap();
            //让地图显示完整的导航路线
            overlay.zoomToSpan();

        } else {
            Toast.makeText(getApplicationContext(), "未找到路线", Toast.LENGTH_LONG).show();
        }

    }

    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
    }

    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }

    private void initEvents(){
        baiduMap.setOnMapClickListener(this);
    }

    /**
     * Turns a view that is not attached to the window into a bitmap for a marker icon. It measures
     * the view with no size limits, lays it out at its measured size, then reads the drawing
     * cache.
     */
    public static Bitmap getBitmapFromView(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }
    private LatLng centerpoint;
    private int zoomSize = 17;
    private LatLng point1;
    private LatLng point2;

    /**
     * Picks a zoom from the straight-line distance between the two points. The first scale larger
     * than the distance, at index i, gives zoom 21 − i; for example, 800 m first fits under 1000
     * at i = 4, giving 17. Distances of 2,000,000 or more keep the default of 17.
     */
    public int getZoom(LatLng point1, LatLng point2) {
        int[] scales = new int[]{50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};
        double distance = DistanceUtil.getDistance(point1, point2);
        int zoom = 17;
        for (int i = 0; i < scales.length; i++) {
            if (scales[i] - distance > 0) {
                zoom = 18 - i + 3;
                break;
            }
        }
        return zoom;
    }

    /**
     * Sets point1 and point2 to the order's start and end, the midpoint as centerpoint, and
     * zoomSize from their distance; the midpoint step reads orderTab, so it must be loaded.
     */
    public void getCenterPoint() {
        if (orderTab != null) {
            point1=   new LatLng(orderTab.getStart_latitude(), orderTab.getStart_longitude());
            point2=new LatLng(orderTab.getEnd_latitude(), orderTab.getEnd_longitude());
        }
        double centerLat=(orderTab.getStart_latitude()+orderTab.getEnd_latitude())/2;
        double centerLng=(orderTab.getStart_longitude()+orderTab.getEnd_longitude())/2;
        centerpoint= new LatLng(centerLat, centerLng);
        zoomSize = getZoom(point1, point2);
    }

    /**
     * Draws both endpoints as markers built from an inflated overlay layout, one with the start
     * icon and start address and one with the end icon and end address. Both are placed at z-index
     * 10 using point1 and point2.
     */
    public void addStartAndEndMarker() {
        View bview = LayoutInflater.from(context).inflate(
                R.layout.v2_overlay_view, null);
        TextView bAddress_tv = (TextView) bview.findViewById(R.id.address_tv);
        if (orderTab != null) {
            bAddress_tv.setText(orderTab.getStart_addr());
        }
        ImageView bAddress_icon = (ImageView) bview.findViewById(R.id.address_icon);
        bAddress_icon.setImageResource(R.mipmap.icon_nav_start);

        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromBitmap(getBitmapFromView(bview));
        OverlayOptions option = new MarkerOptions().position(point1)
                .zIndex(10).icon(bitmap);
        baiduMap.addOverlay(option);

        View eview = LayoutInflater.from(context).inflate(
                R.layout.v2_overlay_view, null);
        TextView eAddress_tv = (TextView) eview.findViewById(R.id.address_tv);
        eAddress_tv.setText(orderTab.getEnd_addr());
        ImageView eAddress_icon = (ImageView) eview.findViewById(R.id.address_icon);
        eAddress_icon.setImageResource(R.mipmap.icon_nav_end);

        BitmapDescriptor bitmap2 = BitmapDescriptorFactory
                .fromBitmap(getBitmapFromView(eview));
        OverlayOptions option2 = new MarkerOptions().position(point2)
                .zIndex(10).icon(bitmap2);
        baiduMap.addOverlay(option2);

    }

    /**
     * Does nothing unless rePlanRoute is set. Otherwise it clears every overlay, including the
     * start and end markers, which are not added back here, and the car marker. It then parses the
     * coordinates back from strings, starts a new driving search, and sets reCreateMarker so the
     * next trace point adds the car again.
     */
    public void setRouteData(String bLatitude, String bLongitude,
                             String eLatitude, String eLongitude) {
        if (rePlanRoute) {
            L.e("路径规划");
            baiduMap.clear();
             stNode = PlanNode.withLocation(new LatLng(Double.valueOf(bLatitude),
                    Double.valueOf(bLongitude)));
             enNode = PlanNode.withLocation(new LatLng(Double.valueOf(eLatitude),
                    Double.valueOf(eLongitude)));
            mSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));
            rePlanRoute = false;
            reCreateMarker = true;
        }

    }
    /**
     * True only if every permission in authComArr, READ_PHONE_STATE, is granted.
     */
    private boolean hasCompletePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        String permissions[] = authComArr;
        for (String permission : permissions) {
            if (pm.checkPermission(permission, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private BNRoutePlanNode.CoordinateType mCoordinateType = null;
    private boolean hasInitSuccess = false;
    private boolean hasRequestComAuth = false;
    private static final int authComRequestCode = 2;
    private static final int authBaseRequestCode = 1;
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Builds the two route nodes and launches the navigator. NaviType 8 runs from the order's
     * start to its end, and NaviType 2 runs from the current position to the order's start.
     * BNRoutePlanNode takes longitude first.
     */
    private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
        mCoordinateType = coType;

        // An engine that has not been initialised only shows a notice; the method carries on.
        if (!hasInitSuccess) {
            Toast.makeText(this, "还未初始化!", Toast.LENGTH_SHORT).show();
        }
        // 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 保证导航功能完备
            if (!hasCompletePhoneAuth()) {
                // The first time the phone permission is missing, it is requested once and the
                // method returns; onRequestPermissionsResult calls it again. On that later call it
                // shows a notice and continues.
                if (!hasRequestComAuth) {
                    hasRequestComAuth = true;
                    this.requestPermissions(authComArr, authComRequestCode);
                    return;
                } else {
                    Toast.makeText(context, "没有完备的权限!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;
       if(NaviType==8) {
           sNode= new BNRoutePlanNode(orderTab.getStart_longitude(), orderTab.getStart_latitude(), "", null, coType);
           eNode = new BNRoutePlanNode(orderTab.getEnd_longitude(), orderTab.getEnd_latitude(), "", null, coType);
       }else  if(NaviType==2){
           sNode= new BNRoutePlanNode(longitude, latitude, "", null, coType);
           eNode = new BNRoutePlanNode(orderTab.getStart_longitude(), orderTab.getStart_latitude(), "", null, coType);
       }
        L.e("OrderActivity", sNode.getLatitude() +" ... "+sNode.getLongitude());

        List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
        list.add(sNode);
        list.add(eNode);
        // DemoRoutePlanListener keeps the start node and passes it to the guide screen once route
        // planning succeeds.
        BaiduNaviManager.getInstance().launchNavigator(OrderActivity.this, list, 1, true, new DemoRoutePlanListener(sNode), eventListerner);
    }

    /**
     * 内部TTS播报状态回传handler
     */
    private Handler ttsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default :
                    break;
            }
        }
    };
    /**
     * Runs from initSuccess. It turns on the full-route traffic bar, live traffic and leaving the
     * navigator automatically on arrival, and passes the TTS app id bundle to the SDK.
     */
    private void initSetting(){
        // 显示全程路况条
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        // 设置导航播报模式
        BNaviSettingManager.setVoiceMode(1);
        // 是否开启路况
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true);
        Bundle bundle = new Bundle();
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }
    /**
     * For the base request, initNavi runs again only if every result is granted; otherwise it
     * shows a notice. For the phone request the results are not checked: routeplanToNavi runs
     * again with the saved coordinate type and, because hasRequestComAuth is set, goes on to
     * launch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == authBaseRequestCode) {
            for (int ret : grantResults) {
                if (ret == PackageManager.PERMISSION_GRANTED) {
                    continue;
                } else {
                    Toast.makeText(context, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            initNavi();

        } else if (requestCode == authComRequestCode) {
            for (int ret : grantResults) {
                if (ret == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
            }
            routeplanToNavi(mCoordinateType);
        }

    }
    /**
     * 内部TTS播报状态回调接口
     */
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };
    /**
     * True only if storage write and fine location, the two permissions in authBaseArr, are both
     * granted.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        String permissions[] = authBaseArr;
        for (String permission : permissions) {
            if (pm.checkPermission(permission, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "QDdriver";

    /**
     * Sets mSDCardPath and makes sure the app folder exists under it. It returns false when the
     * SDK reports no storage directory or folder creation throws, and in that case initNavi is not
     * called.
     */
    private boolean initDirs() {
        mSDCardPath = PackageUtil.getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        File f = new File(mSDCardPath, APP_FOLDER_NAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }
    String authinfo = null;
    /**
     * On Android M and above, missing base permissions are requested first and this method
     * returns; onRequestPermissionsResult calls it again once all are granted. The engine is then
     * initialised with the storage path from initDirs.
     */
    private void initNavi() {
        // 申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasBasePhoneAuth()) {
                this.requestPermissions(authBaseArr, authBaseRequestCode);
                return;
            }
        }
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // Status 0 means the key check passed; any other status shows the message, posted
                // to the UI thread with runOnUiThread.
                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(OrderActivity.this, authinfo, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
            public void initSuccess() {
                hasInitSuccess = true;
                initSetting();
            }
            public void initStart() {
            }
            public void initFailed() {
                Toast.makeText(OrderActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
            }
        },  null, ttsHandler, ttsPlayStateListener);
    }
    /**
     * 外部TTS播报回调接口
     */
    private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {
        @Override
        public void stopTTS() {
            Log.e("test_TTS", "stopTTS");
        }
        @Override
        public void resumeTTS() {
            Log.e("test_TTS", "resumeTTS");
        }
        @Override
        public void releaseTTSPlayer() {
            Log.e("test_TTS", "releaseTTSPlayer");
        }
        @Override
        public int playTTSText(String speech, int bPreempt) {
            Log.e("test_TTS", "playTTSText_" + speech + "_" + bPreempt);
            return 1;
        }

        @Override
        public void phoneHangUp() {
            Log.e("test_TTS", "phoneHangUp");
        }

        @Override
        public void phoneCalling() {
            Log.e("test_TTS", "phoneCalling");
        }

        @Override
        public void pauseTTS() {
            Log.e("test_TTS", "pauseTTS");
        }

        @Override
        public void initTTSPlayer() {
            Log.e("test_TTS", "initTTSPlayer");
        }

        @Override
        public int getTTSState() {
            Log.e("test_TTS", "getTTSState");
            return 1;
        }
    };
    /**
     * Shared by all instances; each onCreate appends the new activity.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            // Opens BNGuideActivity with the start node stored under ROUTE_PLAN_NODE.
            Intent intent = new Intent(OrderActivity.this.context, BNGuideActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);

        }
        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(OrderActivity.this.context, "算路失败", Toast.LENGTH_SHORT).show();
        }
    }
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
    public static final String RESET_END_NODE = "resetEndNode";
    public static final String VOID_MODE = "voidMode";
    BaiduNaviManager.NavEventListener eventListerner = new BaiduNaviManager.NavEventListener() {

        @Override
        public void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle) {
            // Passes every navigator event on to BNEventHandler unchanged.
            BNEventHandler.getInstance().handleNaviEvent(what, arg1, arg2, bundle);
        }
    };
    // 弹出价格输入框
    private void showPopwindow() {
        View popupView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.taxi_meter_layout, null);

        final PopupWindow window = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.popwindow_style);
        window.showAtLocation((View)
                this.findViewById(R.id.btn_over_order),
                Gravity.BOTTOM, 0, 0);
        TextView btn = (TextView) popupView.findViewById(R.id.meter_btn);
        final EditText etMeter = (EditText) popupView.findViewById(R.id.et_meter);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.e("OrderActivity",etMeter.getText().toString().trim());
                try {
                    // An empty or non-numeric entry throws NumberFormatException and shows a
                    // notice instead of posting; for example, "35.5" posts price 35.5.
                    finishOrder(0D,Double.valueOf(etMeter.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    T.showShort(context, "请输入正确的金额");
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
            }
        });
    }

    //-------------------------------netty

    public NettyClientIntHandler.NettyHandlerCallBack nettyHandlerCallBack = new NettyClientIntHandler.NettyHandlerCallBack() {
        @Override
        public void upCarLocation(BusInformationTab busInformationTab) {
            //新数据
            if (busInformationTab != null) {
                if (busInformationTab.getTask_real_time()!=null) {
                    // task_real_time is in milliseconds and is stored as whole seconds; for
                    // example, 1,500,000,000,123 becomes 1,500,000,000. The value becomes the
                    // start point for later distance queries.
                    startTime = (int) (busInformationTab.getTask_real_time()/1000);
                }
                if (busInformationTab.getBus_status()!=null){
                    // A changed status marks the route for replanning before status is
                    // overwritten.
                    if (status != busInformationTab.getBus_status()) {
                        rePlanRoute=true;
                    }
                    status= busInformationTab.getBus_status();
                    switch (status) {
                        case 1://空闲
                            L.e("backCarLocation", "空闲");
                            // Status 1 means the order was cancelled for this car; message 0 shows
                            // a notice and closes the screen.
                            mHandler.sendEmptyMessage(0);
                            break;
                        case 2:
                            L.e("backCarLocation", "去接乘客");
                            break;
                        case 3://乘客已上车(去目的地)
                            L.e("backCarLocation", "乘客已上车(去目的地)");
                            break;
                        case 4://到达目的地
                            L.e("backCarLocation", "达到目的地");
                            // On statuses 4 and 8 it queries the distance since startTime and
                            // reports the position with the mileage held so far; the new mileage
                            // arrives later through backQueryDistance.
                            myTrack.queryDistance(1,null, startTime);
                            L.e("mCurrentX", mCurrentX + "");
                            NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), task_now_mileage);
                            break;
                        case 5://结束出车
                            L.e("backCarLocation", "结束出车");
                            break;
                        case 6://到达接客点
                            L.e("backCarLocation", "到达接客点");
                            break;
                        case 7://已接单（及时单
                            L.e("backCarLocation", "已接单（及时单");
                            break;
                        case 8://前往目的地
                            L.e("backCarLocation", "前往目的地");
                            myTrack.queryDistance(1,null, startTime);
                            L.e("mCurrentX", mCurrentX + "");
                            NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), task_now_mileage);
                            break;
                    }
                }
            }
        }

        @Override
        public void backCarLocation(BusInformationTab busInformationTab) {

        }

        @Override
        public void backRoundCars(List<BusInformationTab> roundCars) {

        }

        @Override
        public void loginSuccess() {
            // After a Netty login, the position is reported only once both coordinates are
            // non-zero, so no report is sent before a real fix.
            if (longitude!=0D&& latitude !=0D) {
                L.e("mCurrentX", mCurrentX + "");
                NettyCommandUtil.upCarLocationCommand(driverId, longitude, latitude, QDApplication.entityName, Double.parseDouble(mCurrentX + ""), task_now_mileage);
            }
        }
    };
}
