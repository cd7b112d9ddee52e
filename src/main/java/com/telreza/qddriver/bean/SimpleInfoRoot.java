/*
 * Carries a summary reply for one driver: a code and a message, the driver's UserDetail, the
 * finished-order count, a turnover rate kept as text and an average score. Its plain setters
 * return nothing.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

public class SimpleInfoRoot implements Serializable {
    /**
     * The rate is kept as a String, so any arithmetic or comparison on it needs parsing first.
     */
    private String turnoverRate;//司机成交率
    private int finishCount;//完成订单数
    private UserDetail userDetail;
    private String msg;
    private int code;
    /**
     * This is a primitive double, so an unset average reads as 0.0 rather than null.
     */
    private double levelAvg; //评分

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

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setTurnoverRate(String turnoverRate) {
        this.turnoverRate = turnoverRate;
    }

    public String getTurnoverRate() {
        return turnoverRate;
    }

    public void setLevelAvg(double levelAvg) {
        this.levelAvg = levelAvg;
    }

    public double getLevelAvg() {
        return levelAvg;
    }
}
