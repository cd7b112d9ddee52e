/*
 * A sticky started service that does nothing but set isRunning when it starts; the two static
 * flags can be read by other code to see its state.
 */
package com.telreza.qddriver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 猎鹰轨迹保活服务：MyTrack 开启轨迹时启动，停止轨迹时停止
 */
public class MonitorService extends Service {

    /**
     * 服务是否在运行
     */
    public static boolean isRunning = false;
    /**
     * 是否需要保活检查
     */
    public static boolean isCheck = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
