/*
 * Carries every message on the long-lived Netty connection in both directions. NettyCommandUtil
 * and NettyClientIntHandler fill it and turn it into JSON with Gson, and each reply is parsed back
 * into it. request_type picks the operation, and each command sets only the fields it needs. The
 * rest stay null, which Gson leaves out of the JSON by default. Field names are used as the JSON
 * keys exactly as written, so renaming a field changes what goes over the wire. Car details come
 * back as JSON strings nested inside the bean, and the handler parses those a second time.
 */
package com.telreza.qddriver.netty;

import java.io.Serializable;

/**
 * 功能：netty长连接 实体类
 *
 */
public class NettyBean implements Serializable {
    /**
     * 司机id
     */
    private Long driver_id;
    /**
     * 车辆id
     */
    private Long car_id;
    /**
     * 车辆类型
     */
    private Integer bus_information_type;
    /**
     * 唯一标示
     */
    private String entity_name;
    /**
     * 请求的token
     */
    private String token;

    /**
     * 方向
     */
    private Double direction;
    /**
     * 车辆信息
     */
    private String busInformationTab;
    /**
     * 车辆信息列表
     */
    private String busInformationTabList;
    /**
     * 任务实际结束时间
     */
    private Long task_real_end_time;
    /**
     * 当前车辆的里程
     */
    private Double task_now_mileage;
    /**
     * 任务实际时间
     */
    private Long task_real_time;

    /**
     * 费用
     */
    private Double now_price;
    /**
     * Set by request types 1, 2 and 3 as the position the request refers to; the handler never
     * reads them from replies.
     */
    private Double longitude;
    private Double latitude;
    /**
     * 接口的请求类型
     */
    private Integer request_type;

    /**
     * 返回的数据
     */
    private String responseMsg;


    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 3328169190829323453L;

    public Long getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(Long driver_id) {
        this.driver_id = driver_id;
    }


    public Long getCar_id() {
        return car_id;
    }

    public void setCar_id(Long car_id) {
        this.car_id = car_id;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getBus_information_type() {
        return bus_information_type;
    }

    public void setBus_information_type(Integer bus_information_type) {
        this.bus_information_type = bus_information_type;
    }

    public String getEntity_name() {
        return entity_name;
    }

    public void setEntity_name(String entity_name) {
        this.entity_name = entity_name;
    }

    /**
     * Filled from the "driver_token" preference both by the command builders and by the handler's
     * own login messages.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The handler branches on this value: 0 acknowledges a login, -1 triggers a delayed re-login,
     * and 1 to 3 carry car data.
     */
    public Integer getRequest_type() {
        return request_type;
    }

    public void setRequest_type(Integer request_type) {
        this.request_type = request_type;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public Double getDirection() {
        return direction;
    }

    public void setDirection(Double direction) {
        this.direction = direction;
    }

    /**
     * Filled only by the type 3 command, while the type 2 command sends task_now_mileage in its
     * place.
     */
    public Double getNow_price() {
        return now_price;
    }

    public void setNow_price(Double now_price) {
        this.now_price = now_price;
    }

    /**
     * Holds a JSON string, not an object; for reply types 2 and 3 the handler parses it into a
     * BusInformationTab.
     */
    public String getBusInformationTab() {
        return busInformationTab;
    }

    public void setBusInformationTab(String busInformationTab) {
        this.busInformationTab = busInformationTab;
    }

    /**
     * Also a JSON string, parsed for reply type 1 as a BaseListEntity whose list is passed to
     * backRoundCars.
     */
    public String getBusInformationTabList() {
        return busInformationTabList;
    }

    public void setBusInformationTabList(String busInformationTabList) {
        this.busInformationTabList = busInformationTabList;
    }

    public Long getTask_real_end_time() {
        return task_real_end_time;
    }

    public void setTask_real_end_time(Long task_real_end_time) {
        this.task_real_end_time = task_real_end_time;
    }

    public Double getTask_now_mileage() {
        return task_now_mileage;
    }

    public void setTask_now_mileage(Double task_now_mileage) {
        this.task_now_mileage = task_now_mileage;
    }

    public Long getTask_real_time() {
        return task_real_time;
    }

    public void setTask_real_time(Long task_real_time) {
        this.task_real_time = task_real_time;
    }
}
