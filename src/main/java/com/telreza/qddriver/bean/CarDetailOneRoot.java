/*
 * Response holding one CarDetail along with an int status code and a message, read only through
 * getters; unlike BaseEntity, the code here is numeric.
 */
package com.telreza.qddriver.bean;

/**
 * 单个车辆的返回（默认车辆、提交车辆、修改车辆）
 */
public class CarDetailOneRoot {
    private int code;
    private String msg;
    private CarDetail carDetail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CarDetail getCarDetail() {
        return carDetail;
    }
}
