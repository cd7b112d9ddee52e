/*
 * Process-wide application object that sets up libraries at start-up and keeps the shared trace
 * client and trace settings for other classes to fetch. onCreate runs x.Ext.init, initialises the
 * map SDK and Fresco, and sets the analytics scenario type. It then builds the entity name from a
 * fixed prefix plus the value from AppUtils.getImei, creates the trace client and a Trace bound to
 * the service id, entity name and trace type, and sets high-accuracy location mode. Other code
 * reaches this state through the static context and entity name or by casting
 * getApplicationContext to this class.
 */
package com.telreza.qddriver.application;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.LocationMode;
import com.baidu.trace.Trace;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.telreza.qddriver.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.xutils.x;

public class QDApplication extends MultiDexApplication{
    /**
     * Set in onCreate, so it is null until the application has been created.
     */
    public static Context applicationContext;
    /**
     * Static and appended to in onCreate, so after start-up it holds QDCX followed by the
     * AppUtils.getImei value; a later setEntityName changes only this field, not the name already
     * passed into trace.
     */
    public static String entityName = "QDCX";
    /**
     * 惟一上下文实例
     */
    private static QDApplication instance;

    private Trace trace = null;

    private LBSTraceClient client = null;
    private int serviceId = 149444;
    private int traceType = 2;
    private TrackHandler mHandler = null;


    @Override
    public void onCreate(){
        super.onCreate();

        x.Ext.init(this);
        SDKInitializer.initialize(getApplicationContext());
        //初始化Fresco
        Fresco.initialize(this);
        applicationContext = this;
        //此处使用百度定位
        SDKInitializer.initialize(this);
        //设置统计方式
        MobclickAgent.setScenarioType(applicationContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 轨迹客户端
        client = new LBSTraceClient(applicationContext);
        // 实体名称
        entityName = entityName+AppUtils.getImei(this);
        trace = new Trace(applicationContext,serviceId, entityName, traceType);
        client.setLocationMode(LocationMode.High_Accuracy);
        mHandler = new TrackHandler(this);

    }

    public Trace getTrace() {
        return trace;
    }

    public void setTrace(Trace trace) {
        this.trace = trace;
    }

    public LBSTraceClient getClient() {
        return client;
    }

    public void setClient(LBSTraceClient client) {
        this.client = client;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public static String getEntityName() {
        return entityName;
    }

    public static void setEntityName(String entityName) {
        QDApplication.entityName = entityName;
    }

    public int getTraceType() {
        return traceType;
    }

    public void setTraceType(int traceType) {
        this.traceType = traceType;
    }

    public TrackHandler getmHandler() {
        return mHandler;
    }

    public void setmHandler(TrackHandler mHandler) {
        this.mHandler = mHandler;
    }


    static class TrackHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the application object reachable.
         */
        WeakReference<QDApplication> trackApp;

        TrackHandler(QDApplication trackApplication){
            trackApp = new WeakReference<>(trackApplication) ;
        }

        @Override
        public void handleMessage(Message msg) {
            QDApplication application = trackApp.get();
            // msg.obj must be a String because it is cast before the toast is shown; the toast
            // uses the static context rather than the weak reference.
            Toast.makeText(QDApplication.applicationContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
        }

    }
}
