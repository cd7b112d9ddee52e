/*
 * Runs the driver home screen: a Baidu map centred on the device's fix with a car marker turned to
 * the compass heading, a drawer with driver details read from SPUtils, and a start button that
 * asks the server to begin a bus session. onCreate binds views, sets up the map and location
 * client, registers the push client id, and schedules a Netty socket connection on a background
 * HandlerThread. Socket callbacks from NettyClientIntHandler and push messages from
 * DemoIntentService reach the UI through myHandler, whose codes 0–3 show an order, send a new
 * client id, or start or stop the waiting spinner. The fields location, latitude, longitude,
 * mCurrentX, busInfo and isRotate are shared by these paths. location stays null until the first
 * fix, and the socket uploads that read it check for null first.
 */
package com.telreza.qddriver.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telreza.qddriver.BaseActivity;
import com.telreza.qddriver.R;
import com.telreza.qddriver.adapter.MyinfoAdapter;
import com.telreza.qddriver.application.QDApplication;
import com.telreza.qddriver.baidu.MyLocationCallBack;
import com.telreza.qddriver.baidu.MyLocationListener;
import com.telreza.qddriver.baidu.MyOrientationListener;
import com.telreza.qddriver.bean.BusInformationTab;
import com.telreza.qddriver.bean.DriverTab;
import com.telreza.qddriver.bean.OrderTab;
import com.telreza.qddriver.bean.SimpleInfoRoot;
import com.telreza.qddriver.bean.UserDetail;
import com.telreza.qddriver.cons.Cons;
import com.telreza.qddriver.getui.DemoIntentService;
import com.telreza.qddriver.getui.GetuiUtils;
import com.telreza.qddriver.mine.ActivitySetting;
import com.telreza.qddriver.mine.ActivityMineMyInfo;
import com.telreza.qddriver.mine.UserInformationActivity;
import com.telreza.qddriver.netty.NettyClient;
import com.telreza.qddriver.netty.NettyClientIntHandler;
import com.telreza.qddriver.netty.NettyCommandUtil;
import com.telreza.qddriver.utils.DialogUtil;
import com.telreza.qddriver.utils.JsonUtil;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.OkHttpUtils;
import com.telreza.qddriver.utils.SPUtils;
import com.telreza.qddriver.utils.T;
import com.telreza.qddriver.widget.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityDriverHome extends BaseActivity implements View.OnClickListener {
    private TextView tv_OnlineTime; // 在线时长
    private TextView tv_Accept_Nums; //接单数
    private TextView tv_earn_money;// 本月收入
    private TextView tv_chengjiaolv;// 成交率
    /**
     * Push client id. It is loaded from SPUtils key driver_cid, or it arrives later through
     * myHandler case 1 when nothing was stored.
     */
    private String cid; // 个推id
    /**
     * Static reference to the current instance, reassigned in each onCreate. The anonymous
     * callbacks below use it for toasts, SPUtils and intents.
     */
    public static Context context;
    Animation operatingAnim; // 按钮动画效果
    /**
     * Last status taken from a socket update or an order message. onClick does not use it; it
     * reads its own copy from SPUtils.
     */
    int status;
    public static String DOWN_APK_URL = "";
    private ImageView iv_pic; // 车转圈
    private FrameLayout fl_start ;// 接单布局
    private FrameLayout frOrder  ;// 接单布局
    private RadioButton rb_home; // 首页
    private RadioButton rb_my;   // 我的
    private TextView tv_start; // 出车/接单中
    /**
     * True while the waiting spinner shows. fl_start clicks are ignored while it is set, and
     * startAnimation checks it so a second call does not restart the spinner.
     */
    private boolean isRotate = false;
    /**
     * Posts to a dedicated HandlerThread, so the blocking socket connect runs off the main thread.
     */
    private Handler socketHandler;
    private MapView mMapView = null;  // 百度地图
    private TextView tv_cancel_car; // 取消接单
    private LinearLayout ll_drawer;
    private ImageView iv_icon; // 图标
    private BaiduMap mBaiduMap;
    private MyOrientationListener myOrientationListener;
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = null;
    private double latitude;
    private double longitude;
    private BDLocation location;
    private BitmapDescriptor mCurrentMarker;   // 自定义图片浮标
    private LatLng point; // 当前位置
    /**
     * Written by the orientation listener and sent as the heading in every socket location upload
     * in this class.
     */
    private float mCurrentX; // 顺时针转动的角度
    private MyLocationConfiguration.LocationMode locationMode;   //定位模式
    private SimpleDraweeView iv_avatar;
    private DrawerLayout drawerLayout;
    /**
     * 全部订单
     */
    private TextView tv_all_order;
    MediaPlayer mediaPlayer = null;
    /**
     * 右面布局
     */
    private FrameLayout fl_right;
    /**
     * 新消息
     */
    private FrameLayout fl_news;
    /**
     * 关闭弹窗
     */
    private ImageView img_close;

    /**
     * 距离出发点
     */
    private TextView tv_distance;
    /**
     * 用车时间
     */
    private TextView tv_start_time;
    /**
     * 起点
     */
    private TextView tv_start_address;
    /**
     * 终点
     */
    private TextView tv_end_address;
    /**
     * 地址
     */
    private String addrStr;
    private ListView lv_myinfo;
    private SimpleInfoRoot simpleInfoRoot;
    private String token;


    private MyinfoAdapter myinfoAdapter;
    private LinearLayout ll_setting;

    /**
     * Zoom applied on each fix. initData first sets 16, so the first fix zooms the map from 16 to
     * 17.
     */
    private int zoomSize = 17;

    private Intent intent;
    /**
     * Set to null in onDestroy. The isDelOrder callbacks check for null, so a reply that arrives
     * after destroy skips hiding the panels.
     */
    Handler handler = new Handler();
    private LinearLayout ll_order;
    private TextView tv_car_close;
    private double userLon;
    private double userLat;
    private Float direction;
    private double distance;
    private int orderId;
    private UserDetail userDetail;
    private boolean isFirst = false;


    /**
     * Read from SPUtils in onCreate. A value of 1 or 2 picks the marker icon in initData, and the
     * value is sent as bus_information_type when going out. Any other value leaves mCurrentMarker
     * null.
     */
    private int driverType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised with the application context before setContentView inflates
        // the MapView in the layout.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_driver_home1);
        ButterKnife.bind(this);
        // context must be set before initView, because initView reads driver details from SPUtils
        // through it.
        context = this;
        token = SPUtils.get(this, "driver_token", "").toString();
        // The Integer default of 0 is returned when no type is stored. That value matches neither
        // marker branch in initData.
        driverType = (Integer)SPUtils.get(context,"driver_type",0);

        // initView must run before initData, since initData uses mMapView and the other views that
        // initView looks up.
        initView();
        initData();
        cid = (String) SPUtils.get(context, "driver_cid", "");
        L.e("cid", cid);
        // With no saved client id, the push SDK is started and its id arrives later through
        // myHandler case 1. Otherwise the saved id is sent to the server at once.
        if ("".equals(cid)) {
            GetuiUtils.parseManifests(this);
            GetuiUtils.init(this);
        } else {
            pushCIDToService();
        }
        selectTurnoutState();
        HandlerThread socketThread = new HandlerThread("socketHandler");

        socketThread.start();

        // The 500 ms delay lets a location fix arrive first. The connect runnable uploads a
        // position only when location is non-null; if it is still null, loginSuccess makes the
        // same check again after login.
        socketHandler = new Handler(socketThread.getLooper());
        socketHandler.postDelayed(connectNettyRunnable, 500);

        // The push service delivers messages on its own thread. Forwarding them to myHandler runs
        // their handling on the main looper. The static listener keeps a reference to this
        // activity.
        DemoIntentService.MASSAGELISTENER = new DemoIntentService.GeTuiMessageListener() {
            @Override
            public void getGeTuiMassage(Message msg) {
                myHandler.sendMessage(msg);
            }
        };
    }

    /**
     * Sends cid with the stored driver id and token. On code "1" with a non-empty returned id, it
     * saves that id and driver_status; onClick later reads driver_status to decide what the start
     * button does. Codes "2" or "9" show the server message and open the login screen, and any
     * other code only shows the message.
     */
    public void pushCIDToService() {
        OkHttpUtils.getInstance().postForMapAsynchronization(Cons.PUSHCID, requestCID(), new OkHttpUtils.RequestCallBack<DriverTab>() {

            @Override
            public void onError(Call call, Exception e) {
                L.e("错误信息：" + call.request().toString() + e.toString());
            }

            @Override
            public void onResponse(DriverTab response) {
                if (response != null) {
                    if (response.getCode() != null && response.getCode().equals("1")) {
                        if (response.getDriver_cid() != null && !"".equals(response.getDriver_cid())) {
                            SPUtils.put(context, "driver_cid", response.getDriver_cid());
                            SPUtils.put(context, "driver_status", response.getDriver_status());
                        }
                    } else if (response.getCode().equals("2") || response.getCode().equals("9")) {
                        T.showShort(context, response.getMessage());
                        startActivity(ActivityLogin.class, null);
                    } else {
                        T.showShort(context, response.getMessage());
                    }
                } else {
                    T.showShort(context, "网络繁忙，请稍后重试！");
                }
            }
        });

    }

    /**
     * Form parameters use the server's driverTab.* key names. driver_id falls back to 0L when
     * nothing is stored.
     */
    public Map<String, Object> requestCID() {
        Map<String, Object> params = new HashMap<>();
        params.put("driverTab.driver_id", SPUtils.get(context, "driver_id", 0l));
        params.put("driverTab.driver_cid", cid);
        params.put("token", SPUtils.get(context, "driver_token", ""));
        return params;
    }

    @Override
    public void initData() {
        //去掉比例尺
        mMapView.showScaleControl(false);
        //去掉默认的缩放图标
        mMapView.showZoomControls(false);
        //去掉百度logo
        mMapView.removeViewAt(1);

        //初始化地图
        mBaiduMap = mMapView.getMap();
        //关闭手势
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Starting zoom only. Every fix later resets the map to zoomSize around the new point.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);
        mBaiduMap.setMapStatus(update);
        // myLocationCallBack is handed to the listener, and that callback stores each fix in
        // location and recentres the map.
        myListener = new MyLocationListener(myLocationCallBack);
        //处理定位的核心代码
        mLocationClient = new LocationClient(context);
        //注册定位监听
        mLocationClient.registerLocationListener(myListener);
        //激动定位的相关配置
        initLocation();
        // onStop stops the client and onStart restarts it if needed, so a fresh fix is requested
        // each time the screen comes back.
        mLocationClient.start();

        myOrientationListener = new MyOrientationListener(context);
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // Each compass change re-sends the last fix with the new heading. The marker turns
                // without waiting for a new location.
                mCurrentX = x;
                upIconDirection();
            }
        });

        // The marker is chosen once here. The location callback passes it into
        // MyLocationConfiguration on every fix.
        if (driverType==1){
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.map_car_new);
        }else if (driverType==2){
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.car_new);
        }
        // Makes this activity the socket callback target. onStart, startCar and sendToOrder set it
        // again so events keep reaching this screen after it returns to the front.
        NettyClientIntHandler.getInstance().setCallBack(nettyHandlerCallBack);
    }

    @Override
    public void initView() {
        tv_OnlineTime = (TextView) findViewById(R.id.tv_OnlineTime);
        tv_Accept_Nums = (TextView) findViewById(R.id.tv_Accept_Nums);
        tv_earn_money = (TextView) findViewById(R.id.tv_earn_money);
        tv_chengjiaolv = (TextView) findViewById(R.id.tv_chengjiaolv);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        fl_start = (FrameLayout) findViewById(R.id.fl_start);
        frOrder = (FrameLayout) findViewById(R.id.fr_order);
        mMapView = (MapView) findViewById(R.id.mv_map);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_my = (RadioButton) findViewById(R.id.rb_my);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_cancel_car = (TextView) findViewById(R.id.tv_cancel_car);
        ll_drawer = (LinearLayout) findViewById(R.id.ll_drawer);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_avatar = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        tv_all_order = (TextView) findViewById(R.id.tv_all_order);
        fl_right = (FrameLayout) findViewById(R.id.fl_right);
        fl_news = (FrameLayout) findViewById(R.id.fl_news);
        img_close = (ImageView) findViewById(R.id.img_close);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_start_address = (TextView) findViewById(R.id.tv_start_address);
        tv_end_address = (TextView) findViewById(R.id.tv_end_address);

        ll_setting = (LinearLayout) findViewById(R.id.setting);
        ll_order = (LinearLayout) findViewById(R.id.ll_order);
        String name = (String) SPUtils.get(context, "driver_name", "司机姓名");
        String carCode = (String) SPUtils.get(context, "car_code", "车牌号");
        String phone = (String) SPUtils.get(context, "phone", "电话号码");
        // These three are ButterKnife fields, so this depends on ButterKnife.bind having run in
        // onCreate. The defaults above are shown when nothing is stored.
        driverName.setText(name);
        driverLicenseNum.setText(carCode);
        driverPhone.setText(phone);

        iv_avatar.setOnClickListener(this);
        img_close.setOnClickListener(this);
        frOrder.setOnClickListener(this);

        iv_icon.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Locked closed, the drawer cannot be swiped open and iv_icon opens it in code. The
        // listener unlocks it while open so it can be swiped shut, then locks it again once it is
        // closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        });

        rb_home.setOnClickListener(this);
        rb_my.setOnClickListener(this);
        fl_start.setOnClickListener(this);
        tv_cancel_car.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        fl_right.setOnClickListener(this);
        ll_order.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        // Undoes onStop: re-enables the location layer, restarts location and compass updates, and
        // reclaims the socket callback.
        super.onStart();
        //开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
        myOrientationListener.start();
        NettyClientIntHandler.getInstance().setCallBack(nettyHandlerCallBack);
    }

    /**
     * 初始化定位相关代码
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll returns coordinates in the map's own coordinate system, so fixes can be drawn
        // directly and are the values sent over the socket.
        option.setCoorType("bd09ll"); // 坐标类型
        option.setScanSpan(0); // 如果需要实时定位就可以设置时间就可以了
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setNeedDeviceDirect(true);       // 可选，设置是否需要设备方向结果，
        mLocationClient.setLocOption(option);
    }

    /**
     * 动态显示不同方向的图标
     */
    public void upIconDirection() {
        // Does nothing before the first fix. It also refreshes latitude and longitude, which keeps
        // them equal to the last fix.
        if (location != null && mBaiduMap != null) {
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(mCurrentX).accuracy(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Login state and driver status are read fresh from SPUtils on every click. Most entries
        // send a logged-out driver to the login screen first.
        boolean isLogin = (boolean) SPUtils.get(context, "login_status", false);
        int status = (int) SPUtils.get(context, "driver_status", 0);
        switch (v.getId()) {
            case R.id.img_close:
                fl_news.setVisibility(View.GONE);
                break;
            case R.id.fr_order:
                // Passes the current session id and last coordinates to the appointment screen.
                // busInfo comes from startCar or a socket update.
                Bundle bundle = new Bundle();
                bundle.putLong("bus_information_id",busInfo);
                bundle.putDouble("latitude",latitude);
                bundle.putDouble("longitude",longitude);
                startActivity(AppointmentActivity.class,bundle);
                break;
            case R.id.fl_start:

                // 接单按钮
                if (!isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                // Taps are ignored while the spinner runs. Stored status 1 starts a session.
                // Statuses 2, 4 and 5 open a form to fill in or correct, 3 only shows a review
                // notice, and other values do nothing.
                if (!isRotate) {
                    switch (status) {
                        case 1:
                            // 出车
                            //开始
                            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
                            LinearInterpolator lin = new LinearInterpolator();
                            operatingAnim.setInterpolator(lin);
                            if (!isRotate) {
                                // The spinner appears before the server replies. startCar calls
                                // stopAnimation on an error or a non-"1" code, which reverts the
                                // button.
                                startAnimation();
                                startCar();
                                isRotate = true;
                            } else {
                                // 停止
                                isRotate = false;
                            }
                            break;
                        case 2:
                            T.showShort(context, "请先完善个人信息");
                            startActivity(DoPersonalInfoActivity.class, null);
                            break;
                        case 3:
                            T.showShort(context, "您的信息正在审核中");
                            break;
                        case 4:
                            T.showShort(context, "个人信息审核被拒, 请重新填写");
                            startActivity(DoPersonalInfoActivity.class, null);
                            break;
                        case 5:
                            T.showShort(context, "车辆信息审核被拒, 请重新填写");
                            startActivity(DoCarInfoActivity.class, null);
                            break;
                        default:
                            break;
                    }
                }
                break;
            // 拒绝接单
            case R.id.fl_right:
                // Ends the current session on the server; isDelOrder hides the panels when it
                // finishes.
                isDelOrder();
                break;
            case R.id.iv_avatar:
                if (!isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                startActivity(new Intent(context, UserInformationActivity.class));
                break;
            case R.id.ll_order:
                if (!isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                Intent intentOrder = new Intent(context, WebViewActivity.class);
                // The full order list is a web page under BASEURL. webName supplies the screen
                // title.
                intentOrder.putExtra("url", Cons.BASEURL + "personal/driver_trip.html");
                intentOrder.putExtra("webName", "全部订单");
                startActivity(intentOrder);
                break;
            case R.id.setting:
                if (!isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                startActivity(new Intent(getApplicationContext(), ActivitySetting.class));
                break;
            case R.id.rb_my:
                if (!isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                startActivity(new Intent(context, ActivityMineMyInfo.class));
                break;
            case R.id.iv_icon:
                if (drawerLayout != null) {
                    // Opens only if the drawer is not already open. This is the only way to open
                    // it while it is locked closed.
                    if (!drawerLayout.isDrawerOpen(ll_drawer)) {
                        drawerLayout.openDrawer(ll_drawer);
                    }
                }
                break;
        }
    }


    private void selectTurnoutState() {
    }

    /**
     * Identifies the session to end by the token and busInfo, which is set by the last startCar or
     * socket update.
     */
    private Map<String, Object> requestStop() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPUtils.get(this, "driver_token", ""));
        params.put("busInformationTab.bus_information_id", busInfo);
        return params;
    }

    /**
     * Asks the server to end the current session. On success, and also on a network error, it
     * stops the spinner, drops pending posts on handler, and hides the order, news and right
     * panels. A non-"1" code only shows the server message and leaves the panels up.
     */
    private void isDelOrder() {
        OkHttpUtils.getInstance().
                postForMapAsynchronization(Cons.DRIVER_DEL_ORDER
                        , requestStop(), new OkHttpUtils.RequestCallBack<BusInformationTab>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(context, e.getMessage());
                        L.e(e.getMessage());
                        stopAnimation();
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            fl_right.setVisibility(View.GONE);
                            fl_news.setVisibility(View.GONE);
                            frOrder.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onResponse(BusInformationTab response) {
                        L.e(response.toString());
                        if (response.getCode().equals("1")) {
                            stopAnimation();
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                fl_right.setVisibility(View.GONE);
                                fl_news.setVisibility(View.GONE);
                                frOrder.setVisibility(View.GONE);
                            }

                        } else {
                            T.showShort(context, response.getMessage());
                        }
                    }
                });

    }

    // 显示订单
    public Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The spinner is stopped before parsing. If parsing yields null, nothing else
                    // is shown.
                    stopAnimation();
                    OrderTab orderTab = JsonUtil.fromJson((String) msg.obj, OrderTab.class);
                    if (orderTab != null) {
                        // Effective type 1 with order status 2 opens OrderActivity in type 1,
                        // passing the whole order object. Effective type 2 shows a dialog with the
                        // ride date and start and end addresses.
                        if (orderTab.getEffective_type() == 1) {
                            status = orderTab.getOrder_status();
                            if (status == 2) {
                                // Cleared so the start button responds again after the driver
                                // comes back from the order screen.
                                isRotate = false;
                                Intent intent = new Intent(context, OrderActivity.class);
                                intent.putExtra("orderTab", orderTab);
                                intent.putExtra("busInfo",busInfo);
                                intent.putExtra("type", 1);
                                intent.putExtra("longitude",longitude);
                                intent.putExtra("latitude",latitude);
                                startActivity(intent);
                            }
                        } else if (orderTab.getEffective_type() == 2) {
                            String time = orderTab.getRide_date();
                            // All three callbacks are empty, so the dialog only informs and
                            // changes no state.
                            DialogUtil.getInstance(context).showIKnowDialog(context, 0, new DialogUtil.SelectCallBack() {
                                @Override
                                public void selectYes() {
                                }

                                @Override
                                public void selectNo() {

                                }

                                @Override
                                public void selectNormal() {

                                }
                            }, "", false, 16, "为您分配了一个预约单, 时间是" + time + " , " + "\n 接客地点 " + orderTab.getStart_addr() + "\n 终点 " + orderTab.getEnd_addr(), "知道了");
                        }
                    }
                    break;
                case 1:
                    // The new id is sent to the server but not saved here. pushCIDToService saves
                    // the id that the server returns.
                    cid = msg.obj + "";
                    L.e("cid", cid);
                    pushCIDToService();
                    break;
                case 2:
                    // Socket status 1. If the spinner is already running, startAnimation leaves it
                    // as is, and the panels are shown either way.
                    startAnimation();
                    fl_right.setVisibility(View.VISIBLE);
                    frOrder.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Socket status 5. Resets the button and hides the order panels, but leaves
                    // fl_news as it is.
                    stopAnimation();
                    fl_right.setVisibility(View.GONE);
                    frOrder.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * 停止转动
     */
    private void stopAnimation() {
        // Returns the button to its idle look. Calling this while already idle just reapplies the
        // same state.
        isRotate = false;
        fl_start.setBackgroundResource(R.mipmap.icon_driving2);
        tv_start.setText("出 车");
        iv_pic.setVisibility(View.GONE);
        iv_pic.clearAnimation();


    }

    /**
     * 开始转动
     */
    private void startAnimation() {
        // The rotation is loaded lazily if onClick has not loaded it yet. When not already
        // rotating, it switches the button to the busy look and attaches the rotation to iv_pic.
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
        }

        if (!isRotate) {
            isRotate = true;
            fl_start.setBackgroundResource(R.mipmap.icon_driving);
            tv_start.setText("接单中..");
            iv_pic.setVisibility(View.VISIBLE);
            iv_pic.setAnimation(operatingAnim);
        }
    }

    //  调用网络请求 出车信息
    private Map<String, Object> requestMyInfo() {
        // Coordinates come from the last fix and are sent as strings, for example "0.0" for both
        // before any fix. driver_id falls back to 0L and car_id to 0 when nothing is stored.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("busInformationTab.driver_id", SPUtils.get(this, "driver_id", 0l));
        params.put("busInformationTab.latitude", latitude + "");
        params.put("busInformationTab.longitude", longitude + "");
        params.put("busInformationTab.car_id", SPUtils.get(this, "car_id", 0));
        params.put("busInformationTab.bus_information_type", driverType);
        return params;
    }

    /**
     * Id of the current bus session. It is null until startCar succeeds or a socket update
     * supplies one, and it is read by the order screens and by requestStop.
     */
    Long busInfo;

    /**
     * 出车
     */
    private void startCar() {
        OkHttpUtils.getInstance().
                postForMapAsynchronization(Cons.START_CAR
                        , requestMyInfo(), new OkHttpUtils.RequestCallBack<BusInformationTab>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        T.showShort(context, e.getMessage());
                        L.e(e.getMessage());
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(BusInformationTab response) {
                        L.e(response.toString());
                        if (response.getCode().equals("1")) {
                            busInfo = response.getBus_information_id();
                            L.e(String.valueOf(busInfo));
                            fl_right.setVisibility(View.VISIBLE);
                            frOrder.setVisibility(View.VISIBLE);
                            L.e("mCurrentX",""+mCurrentX);
                            // The heading goes float to String to double, so 0.1f becomes "0.1"
                            // and then 0.1. A direct widening would give 0.10000000149011612.
                            NettyCommandUtil.upCarLocationCommand(response.getDriver_id(), response.getLongitude(), response.getLatitude(), QDApplication.entityName, Double.parseDouble(""+mCurrentX), 0D);

                        } else {
                            T.showShort(context, response.getMessage());
                            stopAnimation();

                        }
                    }
                });
        NettyClientIntHandler.getInstance().setCallBack(nettyHandlerCallBack);

    }

    NettyClient nettyClient = null;
    /**
     * Runs on the socket HandlerThread. It connects to the configured host and port, then uploads
     * the position right away if a driver id is stored and a fix exists. Any exception, including
     * a failed connect, is only printed.
     */
    Runnable connectNettyRunnable = new Runnable() {
        @Override
        public void run() {
            NettyClientIntHandler nettyClientIntHandler = NettyClientIntHandler.getInstance();
            nettyClient = new NettyClient(getApplicationContext(), nettyClientIntHandler);
            try {
                nettyClient.connect(Cons.socketHost, Cons.socketPort);

                // The 0L default keeps the cast to Long valid when no id is stored. An id of 0
                // skips the upload.
                Long driver_id = (Long) SPUtils.get(context, "driver_id", 0l);
                L.e("TAG", driver_id + "");
                if (driver_id != 0 && location != null) {
                    L.e("mCurrentX",""+mCurrentX);
                    NettyCommandUtil.upCarLocationCommand(driver_id, location.getLongitude(), location.getLatitude(), QDApplication.entityName, Double.parseDouble(""+mCurrentX), 0D);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives events from NettyClientIntHandler. Only upCarLocation and loginSuccess do anything;
     * the other two methods are empty.
     */
    public NettyClientIntHandler.NettyHandlerCallBack nettyHandlerCallBack = new NettyClientIntHandler.NettyHandlerCallBack() {


        @Override
        public void backRoundCars(List<BusInformationTab> carlist) {

        }

        @Override
        public void upCarLocation(BusInformationTab car) {
            // A null car resets the button to idle.
            if (car == null) {
                stopAnimation();
            } else {
                // Updates without a bus status are ignored. Otherwise the status and session id
                // are recorded and the position is echoed back. Then status 1 shows the waiting
                // state, 5 hides it through myHandler, and any other value opens the order screen
                // for the car's order id.
                if (car.getBus_status() != null) {
                    status = car.getBus_status();
                    busInfo = car.getBus_information_id();
                    L.e("mCurrentX",""+mCurrentX);
                    if (location != null) {
                        NettyCommandUtil.upCarLocationCommand(car.getDriver_id(), location.getLongitude(), location.getLatitude(), QDApplication.entityName, Double.parseDouble(""+mCurrentX), 0D);
                    }
                    if (status == 1) {
                        L.e("orderTab", "出车中");
                        myHandler.sendEmptyMessage(2);
                    } else if (status == 5) {
                        myHandler.sendEmptyMessage(3);
                    } else {
                        sendToOrder(status, car.getOrder_id());
                    }
                }
            }

        }

        @Override
        public void backCarLocation(BusInformationTab car) {

        }

        @Override
        public void loginSuccess() {
            // After the socket login, uploads the position if a fix exists. Unlike
            // connectNettyRunnable, it sends the stored driver id even when that id is 0.
            if (location!=null){
                Long driver_id = (Long) SPUtils.get(context, "driver_id", 0l);
                L.e("mCurrentX",""+mCurrentX);
                NettyCommandUtil.upCarLocationCommand(driver_id, location.getLongitude(), location.getLatitude(), QDApplication.entityName, Double.parseDouble(""+mCurrentX), 0D);
            }
        }
    };


    /**
     * 定位的回调
     */
    public MyLocationCallBack myLocationCallBack = new MyLocationCallBack() {
        @Override
        public void locationSuccess(BDLocation bdLocation) {
            // Each fix is stored, drawn with the current heading, and the map is recentred on it
            // at zoomSize. The configuration is reapplied with mCurrentMarker in NORMAL mode, so
            // the map moves only through this recentring.
            location = bdLocation;
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(mCurrentX).accuracy(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationMode = MyLocationConfiguration.LocationMode.NORMAL;
            MyLocationConfiguration configuration = new MyLocationConfiguration(locationMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfigeration(configuration);
            point = new LatLng(location.getLatitude(), location.getLongitude());

            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            final MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(zoomSize).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            mBaiduMap.setMapStatus(mMapStatusUpdate);
        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only once operatingAnim exists and has started. It then clears and restarts that
        // animation on tv_start.
        if (operatingAnim != null && tv_start != null) {
            if (operatingAnim.hasStarted()) {
                tv_start.clearAnimation();
                tv_start.startAnimation(operatingAnim);
            }
        }
    }

    @Override
    protected void onStop() {
        // Turns off location and compass updates while the screen is hidden; onStart turns them
        // back on. The socket connection stays open.
        super.onStop();
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();  //结束定位

        myOrientationListener.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's onResume, onPause and onDestroy forwarded to it. The avatar
        // is reloaded from head_url each time, so a newly stored URL shows on return.
        mMapView.onResume();
        String url = (String) SPUtils.get(context, "head_url", "");
        iv_avatar.setImageURI(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are dropped and handler is nulled, so late isDelOrder replies skip the
        // panel updates. The socket client exists only if the connect runnable has run.
        mMapView.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (nettyClient != null) {
            nettyClient.shutdownGracefully();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    /**
     * 到接单页面
     *
     * @param status
     */
    private void sendToOrder(int status, long orderId) {

        NettyClientIntHandler.getInstance().setCallBack(nettyHandlerCallBack);

        isRotate = false;
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("busInfo", busInfo);
        intent.putExtra("type", 2);
        intent.putExtra("busStatus", status);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivity(intent);
    }

    /**
     * Filled by the generated view binder during ButterKnife.bind, which assigns them directly, so
     * these fields cannot be private.
     */
    @Bind(R.id.driver_name)
    TextView driverName;
    @Bind(R.id.driver_phone)
    TextView driverPhone;
    @Bind(R.id.driver_license_num)
    TextView driverLicenseNum;
    @Bind(R.id.balance)
    LinearLayout balance;
    @Bind(R.id.message)
    LinearLayout message;
    @Bind(R.id.evaluate)
    LinearLayout evaluate;

    @OnClick({R.id.balance, R.id.message, R.id.evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance:
                startActivity(BalanceActivity.class, null);
                break;
            case R.id.message:
                startActivity(MyMessageActivity.class, null);
                break;
            case R.id.evaluate:
                startActivity(MyEvaluateActivity.class, null);
                break;
        }
    }
}
