/*
 * Turns accelerometer and magnetic-field readings into a compass heading in degrees and reports it
 * to an OnOrientationListener. start registers for both sensors and stop unregisters them.
 * onSensorChanged keeps the latest reading of each sensor; once both exist, it derives the
 * rotation matrix and the azimuth. A heading is reported only when it differs from the previous
 * reading by more than one degree.
 */
package com.telreza.qddriver.baidu;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器监听：手机朝向（0-360度，正北为0）变化时回调 OnOrientationListener
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Sensor magneticField;
    /**
     * Latest readings are stored as copies, because the system may reuse the event.values array.
     */
    private float[] gravity;
    private float[] geomagnetic;
    /**
     * Heading from the previous event, used to filter small changes; it starts at 0.
     */
    private float lastX;
    private OnOrientationListener onOrientationListener;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    /**
     * 开始监听
     */
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // 没有这两个传感器的设备不回调方向
        if (accelerometer != null && magneticField != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 停止监听
     */
    public void stop() {
        // Calling stop before start does nothing, because sensorManager is still null.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        // No heading is computed until each sensor has delivered at least one reading.
        if (gravity == null || geomagnetic == null) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings cannot give an orientation, for
        // example in free fall; the event is then dropped.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth from getOrientation is in radians from -π to π; adding 360 and taking the
        // remainder maps it to 0–360, so -90° becomes 270°.
        float x = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        // 角度变化超过1度才回调，避免图标频繁转动
        if (Math.abs(x - lastX) > 1.0) {
            if (onOrientationListener != null) {
                // With no listener set, the heading is still tracked but not delivered.
                onOrientationListener.onOrientationChanged(x);
            }
        }
        // lastX is updated on every event, not only when reported, so the one-degree test compares
        // consecutive readings; a move from 359° to 1° counts as 358 and is reported.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
