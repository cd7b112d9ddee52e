/*
 * Adapts the Baidu location SDK callback to the app's MyLocationCallBack, passing each received
 * BDLocation straight to locationSuccess without checking it.
 */
package com.telreza.qddriver.baidu;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听：收到定位结果后交给 MyLocationCallBack
 */
public class MyLocationListener implements BDLocationListener {

    private MyLocationCallBack callBack;

    public MyLocationListener(MyLocationCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        callBack.locationSuccess(bdLocation);
    }
}
