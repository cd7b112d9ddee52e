/*
 * Holds one row of a trip list as five display strings: the time, the start, the end, the
 * settlement state and the income.
 */
package com.telreza.qddriver.bean;

public class TrackBean {
    private String tTime;//订单时间
    private String tEnd;
    private String tStart;
    private String tPayment;//结算状态
    private String tPay;//收入

    /**
     * The arguments come in the order time, pay, payment, start, end, which is not the field
     * order. All of them are String, so swapping two still compiles. Because this constructor is
     * declared, the class has no no-argument constructor.
     */
    public TrackBean( String tTime, String tPay,String tPayment, String tStart, String tEnd) {
        this.tTime = tTime;
        this.tEnd = tEnd;
        this.tStart = tStart;
        this.tPayment = tPayment;
        this.tPay = tPay;
    }

    public String gettTime() {
        return tTime;
    }

    public void settTime(String tTime) {
        this.tTime = tTime;
    }

    public String gettEnd() {
        return tEnd;
    }

    public void settEnd(String tEnd) {
        this.tEnd = tEnd;
    }

    public String gettStart() {
        return tStart;
    }

    public void settStart(String tStart) {
        this.tStart = tStart;
    }

    public String gettPay() {
        return tPay;
    }

    public void settPay(String tPay) {
        this.tPay = tPay;
    }

    public String gettPayment() {
        return tPayment;
    }

    public void settPayment(String tPayment) {
        this.tPayment = tPayment;
    }
}
