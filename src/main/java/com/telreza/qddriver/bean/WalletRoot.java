/*
 * Withdrawable-amount response: a message and limitMoney as a double, read through getters only.
 */
package com.telreza.qddriver.bean;

/**
 * 可提现金额，limitMoney 以分为单位
 */
public class WalletRoot {
    private String msg;
    private double limitMoney;

    public String getMsg() {
        return msg;
    }

    public double getLimitMoney() {
        return limitMoney;
    }
}
