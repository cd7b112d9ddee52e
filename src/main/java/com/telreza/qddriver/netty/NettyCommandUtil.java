/*
 * Builds the commands the handler keeps sending. Each method fills a NettyBean with a request_type
 * and the stored driver_token, serializes it with Gson and stores the result in
 * NettyClientIntHandler.COMMANDSTR. Nothing is sent from here. The handler picks up the string on
 * its next resend, 500 ms after a login reply or five seconds after any other reply, so each call
 * replaces the command being polled.
 */
package com.telreza.qddriver.netty;

import com.google.gson.Gson;
import com.telreza.qddriver.application.QDApplication;
import com.telreza.qddriver.utils.SPUtils;

/**
 * 功能：netty命令集合
 *
 */
public class NettyCommandUtil {

    /**
     * Gson instances can be shared across threads, so one static instance serves every builder.
     */
    public static Gson gson = new Gson();
    //netty的登陆
    public static void loginCommand() {
        // Only sets a login as the pending command; unlike the handler's own logins, it is not
        // written to the channel here.
        String token = (String) SPUtils.get(QDApplication.applicationContext, "driver_token", "");
        NettyBean nettyBean = new NettyBean();
        nettyBean.setRequest_type(0);
        nettyBean.setToken(token);
        NettyClientIntHandler.COMMANDSTR = gson.toJson(nettyBean);
    }
    /**
     * 获取附近的车辆信息的数据
     *
     * @param longitude
     * @param latitude
     * @param bus_information_type 车辆类型
     */
    public static void getRoundCarCommand(Double longitude, Double latitude, Integer bus_information_type) {
        String token = (String) SPUtils.get(QDApplication.applicationContext, "driver_token", "");
        NettyBean nettyBean = new NettyBean();
        // Type 1 replies carry the nearby-car list that the handler passes to backRoundCars.
        nettyBean.setRequest_type(1);
        nettyBean.setToken(token);
        nettyBean.setBus_information_type(bus_information_type);
        nettyBean.setLongitude(longitude);
        nettyBean.setLatitude(latitude);
        NettyClientIntHandler.COMMANDSTR = gson.toJson(nettyBean);
    }

    /**
     * 上报当前车辆信息的数据
     */
    public static void upCarLocationCommand(Long driver_id, Double longitude, Double latitude, String entity_name, Double direction, Double task_now_mileage) {
        String token = (String) SPUtils.get(QDApplication.applicationContext, "driver_token", "");
        NettyBean nettyBean = new NettyBean();
        // Type 2 carries task_now_mileage, and its reply goes to upCarLocation.
        nettyBean.setRequest_type(2);
        nettyBean.setToken(token);
        nettyBean.setDriver_id(driver_id);
        nettyBean.setLongitude(longitude);
        nettyBean.setLatitude(latitude);
        nettyBean.setEntity_name(entity_name);
        nettyBean.setDirection(direction);
        nettyBean.setTask_now_mileage(task_now_mileage);
        NettyClientIntHandler.COMMANDSTR = gson.toJson(nettyBean);
    }

    /**
     * Same as upCarLocationCommand except that it uses request_type 3 and sends now_price in place
     * of task_now_mileage; its reply goes to backCarLocation.
     */
    public static void getCarLocationCommand(Long driver_id, Double longitude, Double latitude, String entity_name, Double direction, Double now_price) {
        String token = (String) SPUtils.get(QDApplication.applicationContext, "driver_token", "");
        NettyBean nettyBean = new NettyBean();
        nettyBean.setRequest_type(3);
        nettyBean.setToken(token);
        nettyBean.setDriver_id(driver_id);
        nettyBean.setLongitude(longitude);
        nettyBean.setLatitude(latitude);
        nettyBean.setEntity_name(entity_name);
        nettyBean.setDirection(direction);
        nettyBean.setNow_price(now_price);
        NettyClientIntHandler.COMMANDSTR = gson.toJson(nettyBean);
    }
}
