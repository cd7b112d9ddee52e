/*
 * Drives a location-trace session on the shared client from QDApplication: it sets intervals and
 * protocol, starts and stops tracing, tags the entity with bus and driver ids, and asks for
 * travelled distance. A RefreshThread polls for positions every gather interval while tracing
 * runs, and SDK listeners forward results to the TrackHandlerCallBack given to the constructor.
 * initYinYan must run before startTrace, stopTrace or queryDistance, since it sets trackApp and
 * creates the listeners those calls pass to the client. Starting also launches a monitor service
 * and registers a screen and GPS status receiver, which stopTrace undoes.
 */
package com.telreza.qddriver.baidu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.PowerManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnEntityListener;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.OnTrackListener;
import com.baidu.trace.TraceLocation;
import com.telreza.qddriver.application.QDApplication;
import com.telreza.qddriver.service.MonitorService;
import com.telreza.qddriver.service.TrackReceiver;
import com.telreza.qddriver.utils.AppUtils;
import com.telreza.qddriver.utils.L;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrack {

    private Context context;
    /**
     * Static, so the power manager and wake lock are shared by every instance and created at most
     * once per process.
     */
    public static PowerManager.WakeLock wakeLock = null;
    public static PowerManager pm = null;
    /**
     * Static flag guarding the screen and GPS receiver registration, so one registration is
     * tracked for the whole process rather than per instance.
     */
    private static boolean isRegister = false;
    /**
     * Each instance creates its listeners in initListener. Their callbacks use this instance's
     * trackApp and trackHandlerCallBack.
     */
    protected OnStartTraceListener startTraceListener = null;
    protected OnStopTraceListener stopTraceListener = null;
    private OnEntityListener entityListener = null;
    protected OnTrackListener trackListener = null;

    private QDApplication trackApp = null;
    private Intent serviceIntent = null;
    private TrackReceiver trackReceiver = new TrackReceiver();

    /**
     * gatherInterval also sets the refresh thread's sleep in seconds, so 5 gives a 5000 ms pause;
     * packInterval sets how far back from now the entity query window reaches.
     */
    private int gatherInterval = 5;
    private int packInterval = 15;

    private boolean isTraceStarted = false;
    protected RefreshThread refreshThread = null;

    /**
     * Last distance from a successful distance query, overwritten on every status-0 reply.
     */
    private double distance= 0;
    private TrackHandlerCallBack trackHandlerCallBack;
    private boolean keepHeart=true;

    /**
     * Receives stop results, entity positions and queried distances; every method is called from
     * the listeners built in initListener.
     */
    public interface TrackHandlerCallBack{
        void onStopTraceSuccess();
        void onStopTraceFailed(int errorCode, String message);
        void CoordinateCallBack(TraceLocation entityLocation);
        void backQueryDistance(double distance);
    }

    /**
     * The callback is stored without a null check and the listeners call it unconditionally, so it
     * must not be null.
     */
    public MyTrack(Context context,TrackHandlerCallBack trackHandlerCallBack){
        this.context=context;
        this.trackHandlerCallBack=trackHandlerCallBack;
    }

    /**
     * Only null listeners are created.
     */
    private void initListener() {
        if (startTraceListener == null) { // 初始化开启轨迹服务回调函数
            initOnStartTraceListener();
        }
        if (stopTraceListener == null) { // 初始化停止轨迹服务回调函数
            initOnStopTraceListener();
        }
        if (entityListener == null) { // 初始化entity监听函数
            initOnEntityListener();
        }

        if (trackListener == null) { // 初始化查询轨迹信息回调函数
            initOnTrackListener();
        }
    }

    /**
     * 设置采集和打包周期
     *
     */
    private void setInterval() {
        // 设置定位和打包周期
        trackApp.getClient().setInterval(gatherInterval, packInterval);
    }

    /**
     * 设置http请求协议类型
     *
     */
    protected void setRequestType() {
        int type = 0;
        trackApp.getClient().setProtocolType(type);
    }
    /**
     * Binds to the application object, then creates any missing listeners before applying
     * intervals and protocol; calling it again keeps the existing listeners and only re-applies
     * the settings.
     */
    public void initYinYan(){
        trackApp = (QDApplication) context.getApplicationContext();
        initListener(); // 初始化回调函数
        setInterval(); // 设置采集和打包周期
        setRequestType();
    }

    /**
     * 开启轨迹服务
     *
     */
    public void startTrace(Long bus_information_id,int bus_information_type,Long driver_id) {
        // trackApp is reassigned here, but startTraceListener stays null unless initListener has
        // run. The entity update below tags the entity with a comma-separated column string: ids 7
        // and 3 with type 2 give bus_information_id=7,bus_information_type=2,driver_id=3. The
        // update and startTrace are issued back to back without waiting for the update result.
        trackApp = (QDApplication) context.getApplicationContext();
        // 通过轨迹服务客户端client开启轨迹服务
        trackApp.getClient().updateEntity(
                149444L, QDApplication.getEntityName(),"bus_information_id="+bus_information_id
                        +",bus_information_type="+bus_information_type
                        +",driver_id="+driver_id,
                new OnEntityListener() {
                    @Override
                    public void onRequestFailedCallback(String message) {
                        L.e(message);
                    }
                    @Override
                    public void onUpdateEntityCallback(String message) {
                        super.onUpdateEntityCallback(message);
                        L.e(message);
                    }

                });

        // The start result only reaches the log, not the TrackHandlerCallBack.
        trackApp.getClient().startTrace(trackApp.getTrace(), startTraceListener);
        //保活
        if (!MonitorService.isRunning) {
            // Both static flags are set before the service starts, so a second startTrace from any
            // instance skips launching another monitor service until stopTrace clears them.
            MonitorService.isCheck=true;
            MonitorService.isRunning = true;
            startMonitorService();
        }

        // The power manager and wake lock are fetched lazily into statics; the receiver listens
        // for screen off, screen on and the trace GPS status action.
        if (!isRegister) {
            if (pm == null) {
                pm = (PowerManager) trackApp.getSystemService(Context.POWER_SERVICE);
            }
            if (wakeLock == null) {
                // 获取设备电源锁
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
            }
            // 注册屏幕状态及GPS状态的广播接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction("com.baidu.trace.action.GPS_STATUS");
            trackApp.registerReceiver(trackReceiver, filter);
            isRegister = true;
        }
        // Polling begins right after the start request, without waiting for the start callback.
        startRefreshThread(true);
    }



    /**
     * 停止轨迹服务
     *
     */
    public void stopTrace() {
        // Clearing the static monitor flags first lets the next startTrace launch the service
        // again.
        MonitorService.isCheck=false;
        MonitorService.isRunning=false;
        trackApp.getClient().stopTrace(trackApp.getTrace(), stopTraceListener);
        if (refreshThread != null) {
            // Only the loop flag is cleared here; the reference itself is dropped when the stop
            // listener calls startRefreshThread(false).
            refreshThread.refresh = false;
        }
        // serviceIntent is set only by this instance's startMonitorService, so an instance that
        // skipped launching the service does not stop it.
        if (serviceIntent != null) {
            trackApp.stopService(serviceIntent);
        }
        if (isRegister) {
            // If unregistering throws, the exception is swallowed and isRegister stays true.
            try {
                trackApp.unregisterReceiver(trackReceiver);
                isRegister = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 查询里程
     *
     */
    public void queryDistance(int isProcessed,String processOption,int startTime) {
        // End time is the AppUtils timestamp divided by 1000 and cast to int, so startTime must
        // use the same unit; the answer arrives in onQueryDistanceCallback, not as a return value.
        String entityName = QDApplication.getEntityName();
        String supplement_mode = "driving";
        int end_time =(int) (AppUtils.getTimeStamp()/1000L); //当前时间
        trackApp.getClient().queryDistance(trackApp.getServiceId(), entityName, isProcessed, processOption, supplement_mode, startTime, end_time, trackListener);

    }
    /**
     * 查询实时轨迹
     *
     */
    private void queryRealtimeLoc() {
        // The result is delivered to entityListener.
        trackApp.getClient().queryRealtimeLoc(trackApp.getServiceId(), entityListener);
    }
    /**
     * 查询实体
     *
     */
    private void queryEntityList(){
        String entityNames = QDApplication.getEntityName();
        String columnKey = "";
        int returnType = 0;
        // Only entities active within the last packInterval seconds are requested: at a clock of
        // 1000000 s the cutoff is 999985. Only the first page, of up to 10 entities, is requested.
        int activeTime =(int) (System.currentTimeMillis()/1000 - packInterval);
        int pageSize = 10;
        int pageIndex = 1;
        trackApp.getClient().queryEntityList(trackApp.getServiceId(), entityNames, columnKey,
                returnType, activeTime, pageSize, pageIndex, entityListener);
    }

    /**
     * 开启轨迹服务监听器
     *
     */
    private void initOnStartTraceListener() {
        // 初始化startTraceListener
        startTraceListener = new OnStartTraceListener() {
            // 开启轨迹服务回调接口（code : 消息编码，message : 消息内容，详情查看类参考）
            @Override
            public void onTraceCallback(int code, String message) {
                L.e("开启轨迹服务回调接口消息 [消息编码 : " + code + "，消息内容 : " + message + "]");
            }

            // 轨迹服务推送接口（用于接收服务端推送消息，messageType : 消息类型，message : 消息内容，详情查看类参考）
            @Override
            public void onTracePushCallback(byte messageType, String message) {


                // Types 0x03 and 0x04 carry JSON with monitored_person, action, time and fence_id;
                // any other type, or JSON missing one of those keys, is only logged raw.
                if (0x03 == messageType || 0x04 == messageType) {
                    try {

                        JSONObject dataJson = new JSONObject(message);
                        if (dataJson != null) {
                            String truck_id = dataJson.getString("monitored_person");
                            int action = dataJson.getInt("action");
                            String times = AppUtils.getDate(dataJson.getInt("time"));
                            long fence_id = dataJson.getLong("fence_id");
                            // Action 1 is logged as entering (进入) the fence, any other value as
                            // leaving (离开).
                            String act = action == 1 ? "进入" : "离开";
                            L.e("监控对象[" + truck_id + "]于" + times + " [" + act + "][" + fence_id + "号]围栏");
                        }
                    } catch (JSONException e) {
                        L.e("轨迹服务推送接口消息 [消息类型 : " + messageType + "，消息内容 : " + message + "]");
                    }
                } else {
                    L.e("轨迹服务推送接口消息 [消息类型 : " + messageType + "，消息内容 : " + message + "]");
                }
            }

        };
    }

    /**
     * 停止轨迹服务监听器
     *
     */
    private void initOnStopTraceListener() {
        // 初始化stopTraceListener
        stopTraceListener = new OnStopTraceListener() {

            // 轨迹服务停止成功
            @Override
            public void onStopTraceSuccess() {
                L.e("停止轨迹服务成功");
                // The refresh thread is stopped before the shared client is destroyed, so its loop
                // ends at its next check instead of polling on.
                startRefreshThread(false);
                trackApp.getClient().onDestroy();
                trackHandlerCallBack.onStopTraceSuccess();

            }
            // 轨迹服务停止失败（errorCode : 错误编码，message : 消息内容，详情查看类参考）
            @Override
            public void onStopTraceFailed(int errorCode, String message) {
                L.e("停止轨迹服务接口消息 [错误编码 : " + errorCode + "，消息内容 : " + message + "]");
                // A failed stop also ends polling, so the refresh thread stops whichever way the
                // stop request turns out.
                startRefreshThread(false);
                trackHandlerCallBack.onStopTraceFailed(errorCode,message);
            }

        };
    }

    /**
     * 实体监听器
     *
     */
    private void initOnEntityListener() {

        // 初始化 entityListener
        entityListener = new OnEntityListener() {
            // 请求失败回调接口
            @Override
            public void onRequestFailedCallback(String message) {
                L.e("entity请求失败回调接口消息 : " + message);
            }
            // 添加entity回调接口
            @Override
            public void onAddEntityCallback(String message) {
                L.e("添加entity回调接口消息 : " + message);

            }
            // 查询entity列表回调接口
            @Override
            public void onQueryEntityListCallback(String message) {
                // Only a status-0 reply with a positive size is parsed; the first entity's
                // realtime_point location array holds longitude at index 0 and latitude at index
                // 1.
                TraceLocation entityLocation = new TraceLocation();
                try {
                    JSONObject dataJson = new JSONObject(message);
                    if (dataJson != null && dataJson.has("status") && dataJson.getInt("status") == 0
                            && dataJson.has("size") && dataJson.getInt("size") > 0) {
                        JSONArray jsonArray = dataJson.getJSONArray("entities");
                        JSONArray locationJson = jsonArray.getJSONObject(0).getJSONObject("realtime_point").getJSONArray("location");
                        entityLocation.setLongitude(locationJson.getDouble(0));
                        entityLocation.setLatitude(locationJson.getDouble(1));
                    }
                } catch (JSONException e) {
                    L.e("解析entityList回调消息失败");
                }
            }
            //接收单个实体
            @Override
            public void onReceiveLocation(TraceLocation location) {
                L.e("单个实体返回onReceiveLocation#############################################");
                // Each received position is handed unchanged to the caller's CoordinateCallBack.
                trackHandlerCallBack.CoordinateCallBack(location);
                L.e("单个实体返回onReceiveLocation#############################################");
            }

        };
    }

    /**
     * 轨迹监听器(用于接收纠偏后实时位置回调和轨迹回调)
     *
     */
    private void initOnTrackListener() {
        // 初始化轨迹监听器
        trackListener = new OnTrackListener() {

            // 请求失败回调接口
            @Override
            public void onRequestFailedCallback(String message) {
                L.e("track请求失败回调接口消息 : " + message);
            }

            // 查询历史轨迹回调接口
            @Override
            public void onQueryHistoryTrackCallback(String message) {
                super.onQueryHistoryTrackCallback(message);
                L.e("查询历史轨迹回调接口消息 : " + message);
            }

            // 查询距离回调接口
            @Override
            public void onQueryDistanceCallback(String message) {
                try {
                    JSONObject dataJson = new JSONObject(message);
                    // Only a status-0 reply updates distance and reaches backQueryDistance; other
                    // statuses end silently, and a parse failure logs the raw message.
                    if (dataJson != null && dataJson.has("status") && dataJson.getInt("status") == 0) {
                        distance = dataJson.getDouble("distance");
                        L.e("查询距离onQueryDistanceCallback#############################################");
                        L.e("总数据 : " + message);
                        trackHandlerCallBack.backQueryDistance(distance);
                    }
                } catch (JSONException e) {
                    L.e("queryDistance回调消息 : " + message);
                }

            }

            @Override
            public Map<String, String> onTrackAttrCallback() {
                L.e("onTrackAttrCallback");
                return null;
            }

        };
    }

    /**
     * 开启猎鹰监控服务
     *
     */
    public void startMonitorService() {
        // The intent is kept so stopTrace can stop the same service.
        serviceIntent = new Intent(trackApp, MonitorService.class);
        trackApp.startService(serviceIntent);
    }

    /**
     * 启动刷新线程
     *
     */
    protected void startRefreshThread(boolean isStart) {
        // A Thread cannot be started twice, so stopping drops the reference and the next start
        // builds a new thread; a start on a still-running thread only sets its flag back to true.
        if (refreshThread == null) {
            refreshThread = new RefreshThread();
        }
        refreshThread.refresh = isStart;
        if (isStart) {
            if (!refreshThread.isAlive()) {
                refreshThread.start();
            }
        } else {
            refreshThread = null;
        }
    }
    /**
     * 刷新线程
     *
     */
    protected class RefreshThread extends Thread {

        protected boolean refresh = true;
        @Override
        public void run() {
            // Looper.loop is reached only after refresh turns false. The looper quits first, so
            // the loop handles what is already queued and the thread ends.
            Looper.prepare();
            while (refresh) {
                // Each pass issues one query, then sleeps gatherInterval seconds; an interrupt
                // only prints a line and the loop carries on.
                if (isTraceStarted) { // 开启轨迹服务时查询轨迹服务下的实体轨迹点
                    queryEntityList();
                } else { // 未开启轨迹服务时查询实时轨迹点
                    queryRealtimeLoc();
                }
                try {
                    Thread.sleep(gatherInterval * 1000);
                } catch (InterruptedException e) {
                    System.out.println("线程休眠失败");
                }
            }
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }

    /**
     * 实时轨迹显示
     *
     */
    protected void showRealtimeTrack(TraceLocation location) {
        if (refreshThread != null && refreshThread.refresh) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // A point with both coordinates within 0.000001 of zero counts as no point:
            // (0.0000005, 0.0) is logged as empty, while (0.0000005, 0.00001) is not.
            if (Math.abs(latitude - 0.0) < 0.000001 && Math.abs(longitude - 0.0) < 0.000001) {
                L.e("当前查询无轨迹点");
            } else {
                LatLng latLng = new LatLng(latitude, longitude);
                // 纠偏
                if (1 == location.getCoordType()) {
                    // Reached only for coordinate type 1; the converter is set to read the point
                    // as GPS.
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(latLng);
                    converter.convert();
                }
            }
        }
    }
}
