/*
 * Arrival response with an int code and an int state, a message and an order code string, all
 * read-only through getters.
 */
package com.telreza.qddriver.bean;

/**
 * 到达目的地的返回：code 1 成功，-1/-2/-3 失败；state 1 时带回订单号
 */
public class UserKeepRoot {
    private int code;
    private String msg;
    private int state;
    private String orderCode;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
