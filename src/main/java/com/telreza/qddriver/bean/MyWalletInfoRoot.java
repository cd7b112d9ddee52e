/*
 * Holder pairing a response message and status code with a wallet summary made of a detail id, an
 * order count, a user id and an order total. It has only plain get/set pairs.
 */
package com.telreza.qddriver.bean;

public class MyWalletInfoRoot {
    private String msg ;
    /**
     * Primitive int fields read 0 when never set, so a missing code is indistinguishable from code
     * 0.
     */
    private int code;
    private int userDetailId;
    private int orderNum;
    /**
     * The property name is userid in lower case, as in UserDetail, not userId as in UserOrder.
     */
    private int userid;
    /**
     * orderTotal is a double, so totals are subject to binary rounding.
     */
    private double orderTotal;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setUserDetailId(int userDetailId) {
        this.userDetailId = userDetailId;
    }

    public int getUserDetailId() {
        return userDetailId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUserid() {
        return userid;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

}
