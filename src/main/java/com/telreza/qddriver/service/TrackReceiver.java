/*
 * Reacts to screen and GPS status broadcasts. Screen off acquires the wake lock shared through
 * MyTrack, screen on releases it, and GPS status changes are only logged.
 */
package com.telreza.qddriver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telreza.qddriver.baidu.MyTrack;
import com.telreza.qddriver.utils.L;

/**
 * 屏幕及GPS状态广播接收器：锁屏时获取电源锁，保证轨迹继续采集；亮屏时释放
 */
public class TrackReceiver extends BroadcastReceiver {

    private static final String TAG = "TrackReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            L.i(TAG, "screen off, acquire wake lock");
            // The isHeld checks keep acquire and release paired, so repeated screen-off broadcasts
            // do not stack up acquisitions that one release could not undo.
            if (!MyTrack.wakeLock.isHeld()) {
                MyTrack.wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            L.i(TAG, "screen on, release wake lock");
            if (MyTrack.wakeLock.isHeld()) {
                MyTrack.wakeLock.release();
            }
        } else if ("com.baidu.trace.action.GPS_STATUS".equals(action)) {
            L.i(TAG, "GPS状态变化 : " + intent.getExtras());
        }
    }
}
