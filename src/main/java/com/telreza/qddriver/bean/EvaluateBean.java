/*
 * Holds one evaluation entry: plate number, star rating, message and date. All four are set
 * together by the constructor and can be changed later through void setters.
 */
package com.telreza.qddriver.bean;

/**
 * Function:评价页面接收指定参数类
 */
public class EvaluateBean {


    /**
     * Takes all four values at once and stores each unchanged; null is accepted for every
     * argument.
     */
    public EvaluateBean(String bCarnum, Float bStar, String bMessge, String bDate) {
        this.bCarnum = bCarnum;
        this.bStar = bStar;
        this.bMessge = bMessge;
        this.bDate = bDate;
    }

    /**
     * 车牌号
     */
   private String bCarnum;


    /**
     * 评星
     */
    private Float bStar;

    /**
     * 评论信息
     */
    private String bMessge;

    /**
     * 时间
     */
    private String bDate;

    public String getbCarnum() {
        return bCarnum;
    }

    public void setbCarnum(String bCarnum) {
        this.bCarnum = bCarnum;
    }

    public Float getbStar() {
        return bStar;
    }

    /**
     * bStar is a boxed Float, so null is allowed and no range is enforced.
     */
    public void setbStar(Float bStar) {
        this.bStar = bStar;
    }

    public String getbMessge() {
        return bMessge;
    }

    public void setbMessge(String bMessge) {
        this.bMessge = bMessge;
    }

    public String getbDate() {
        return bDate;
    }

    public void setbDate(String bDate) {
        this.bDate = bDate;
    }
}
