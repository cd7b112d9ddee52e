/*
 * Holds one user record as a flat set of eighteen private fields. Each field is read and written
 * only through its own getter and setter pair, and the class has no validation, no derived values
 * and no links between fields. State lives only in the single instance, so calls may come in any
 * order. A getter returns whatever the last setter stored, or the Java default if no setter ran.
 */
package com.telreza.qddriver.bean;

public class UserList {

    /**
     * String fields start as null, not as an empty string, until their setter runs.
     */
    private String addtime;
    private String alipay;
    private String avatar;
    private String cardFirstTime;
    private String drivingLicenceFront;
    private String drivingLicenceReverse;
    /**
     * hourNum, id, orderNum, status and userid are primitive ints. An instance that never had them
     * set reports 0, which cannot be told apart from a real stored 0.
     */
    private int hourNum;
    private int id;
    private String identityCard;
    private String identityCardFront;
    private String identityCardReverse;
    private String name;
    private int orderNum;
    /**
     * orderTotal is a binary double, so 0.1 + 0.2 gives 0.30000000000000004. Round or format it
     * before showing it or comparing it as an amount.
     */
    private double orderTotal;
    private String safetyPassword;
    private int status;
    private String updatatime;
    private int userid;

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getAddtime() {
        return addtime;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
    public String getAlipay() {
        return alipay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getAvatar() {
        return avatar;
    }

    public void setCardFirstTime(String cardFirstTime) {
        this.cardFirstTime = cardFirstTime;
    }
    public String getCardFirstTime() {
        return cardFirstTime;
    }

    public void setDrivingLicenceFront(String drivingLicenceFront) {
        this.drivingLicenceFront = drivingLicenceFront;
    }
    public String getDrivingLicenceFront() {
        return drivingLicenceFront;
    }

    public void setDrivingLicenceReverse(String drivingLicenceReverse) {
        this.drivingLicenceReverse = drivingLicenceReverse;
    }
    public String getDrivingLicenceReverse() {
        return drivingLicenceReverse;
    }

    public void setHourNum(int hourNum) {
        this.hourNum = hourNum;
    }
    public int getHourNum() {
        return hourNum;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }
    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }
    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardReverse(String identityCardReverse) {
        this.identityCardReverse = identityCardReverse;
    }
    public String getIdentityCardReverse() {
        return identityCardReverse;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }
    public double getOrderTotal() {
        return orderTotal;
    }

    public void setSafetyPassword(String safetyPassword) {
        this.safetyPassword = safetyPassword;
    }
    public String getSafetyPassword() {
        return safetyPassword;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setUpdatatime(String updatatime) {
        this.updatatime = updatatime;
    }
    public String getUpdatatime() {
        return updatatime;
    }

    /**
     * userid and id are separate fields: setting one leaves the other unchanged, and nothing here
     * keeps them in step.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }
    public int getUserid() {
        return userid;
    }

}
