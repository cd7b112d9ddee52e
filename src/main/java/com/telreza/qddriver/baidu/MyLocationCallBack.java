package com.telreza.qddriver.baidu;

import com.baidu.location.BDLocation;

/**
 * 需要使用定位信息的地方从MyLocation获取到信息之后需要实现该接口
 */
public interface MyLocationCallBack {

    /**
     * MyLocation获取到经纬度后实现该方法
     * @param bdLocation BDLocation
     */
    void locationSuccess(BDLocation bdLocation);
}
