/*
 * One money-flow row: the message, the time as text and the amount as a double, exposed only
 * through getters.
 */
package com.telreza.qddriver.bean;

/**
 * 资金流水的一条：说明、时间、金额（分）
 */
public class MfList {
    private String message;
    private String addTime;
    private double amount;

    public String getMessage() {
        return message;
    }

    public String getAddTime() {
        return addTime;
    }

    public double getAmount() {
        return amount;
    }
}
