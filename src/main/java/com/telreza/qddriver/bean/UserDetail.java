/*
 * Holds a driver's profile: the name, identity number, licence first-issue time, driving hours,
 * order total and count, status, timestamps, a linked login id and a token, plus the card and
 * licence images. The getters and setters only copy values in and out. Nothing checks that a File
 * and its paired name agree, or that a String image and its File refer to the same picture.
 */
package com.telreza.qddriver.bean;

import java.io.File;
import java.io.Serializable;

/**
 * Image fields are held as String, and each card and licence picture (not the avatar) has an upload
 * counterpart held as a File plus a name.
 * The class is Serializable with no serialVersionUID, so changing a field changes the computed id,
 * and older serialized copies fail to read.
 */
public class UserDetail implements Serializable {
    //头像
    private String avatar;
    //驾驶证正面
    private String drivingLicenceFront;
    //驾驶证反面
    private String drivingLicenceReverse;
    //上传用驾驶证正面
    private File drivingLicenceFrontFile;
    /**
     * This name is set independently of drivingLicenceFrontFile. A caller that attaches a new File
     * must also set this name, because neither setter touches the other.
     */
    private String drivingLicenceFrontFileName;
    //上传用驾驶证反面
    private File drivingLicenceReverseFile;
    /**
     * This is the name for the reverse-side licence upload, and it follows the same pairing rule
     * as the front side.
     */
    private String drivingLicenceReverseFileName;
    //初次考照时间
    private String cardFirstTime;
    //行驶时长
    private int hourNum;
    /**
     * This is the record id, separate from userid. As a primitive int, an unset id reads as 0.
     */
    private int id;
    //身份证号
    private String identityCard;
    //身份证正面
    private String identityCardFront;
    //身份证反面
    private String identityCardReverse;
    //上传用身份证正面
    private File identityCardFrontFile;
    /**
     * This is the name for identityCardFrontFile. A File is only a path, so serializing this
     * object stores that path and not the image bytes.
     */
    private String identityCardFrontFileName;
    //上传用身份证反面
    private File identityCardReverseFile;
    /**
     * This name pairs with identityCardReverseFile under the same rule as the front-side name.
     */
    private String identityCardReverseFileName;
    //用户姓名
    private String name;
    //订单总额
    private double orderTotal;
    //成交订单
    private int orderNum;
    //注册时间
    private String addtime;
    //司机状态
    private int status;
    //修改时间
    private String updatetime;
    //关联登录用户ID
    private int userid;
    /**
     * The token is not transient, so a serialized UserDetail carries it along with the profile.
     */
    private String token;

    public String getIdentityCardFrontFileName() {
        return identityCardFrontFileName;
    }

    public void setIdentityCardFrontFileName(String identityCardFrontFileName) {
        this.identityCardFrontFileName = identityCardFrontFileName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIdentityCardReverseFileName() {
        return identityCardReverseFileName;
    }

    public void setIdentityCardReverseFileName(String identityCardReverseFileName) {
        this.identityCardReverseFileName = identityCardReverseFileName;
    }

    public String getDrivingLicenceReverseFileName() {
        return drivingLicenceReverseFileName;
    }

    public void setDrivingLicenceReverseFileName(String drivingLicenceReverseFileName) {
        this.drivingLicenceReverseFileName = drivingLicenceReverseFileName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCardFirstTime() {
        return cardFirstTime;
    }

    /**
     * The date is kept as text, and its format is not checked, so computing years of driving needs
     * parsing first.
     */
    public void setCardFirstTime(String cardFirstTime) {
        this.cardFirstTime = cardFirstTime;
    }

    public String getDrivingLicenceFrontFileName() {
        return drivingLicenceFrontFileName;
    }

    public void setDrivingLicenceFrontFileName(String drivingLicenceFrontFileName) {
        this.drivingLicenceFrontFileName = drivingLicenceFrontFileName;
    }

    public int getHourNum() {
        return hourNum;
    }

    /**
     * Takes whole hours as an int, so the caller must round any fractional time.
     */
    public void setHourNum(int hourNum) {
        this.hourNum = hourNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    /**
     * The total is stored as a double; orderNum counts orders separately and is not derived from
     * this total.
     */
    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int, since no range is enforced here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public File getIdentityCardFrontFile() {
        return identityCardFrontFile;
    }

    /**
     * Stores the reference as given, without checking that the file exists or can be read.
     */
    public void setIdentityCardFrontFile(File identityCardFrontFile) {
        this.identityCardFrontFile = identityCardFrontFile;
    }

    public File getIdentityCardReverseFile() {
        return identityCardReverseFile;
    }

    public void setIdentityCardReverseFile(File identityCardReverseFile) {
        this.identityCardReverseFile = identityCardReverseFile;
    }

    public File getDrivingLicenceFrontFile() {
        return drivingLicenceFrontFile;
    }

    /**
     * Replacing the File leaves drivingLicenceFront unchanged, so both can be set at once and
     * describe different pictures.
     */
    public void setDrivingLicenceFrontFile(File drivingLicenceFrontFile) {
        this.drivingLicenceFrontFile = drivingLicenceFrontFile;
    }

    public File getDrivingLicenceReverseFile() {
        return drivingLicenceReverseFile;
    }

    public void setDrivingLicenceReverseFile(File drivingLicenceReverseFile) {
        this.drivingLicenceReverseFile = drivingLicenceReverseFile;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getAddtime() {
        return addtime;
    }

    /**
     * The registration time is text; updatetime is kept separately and is not refreshed by any
     * setter here.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getDrivingLicenceFront() {
        return drivingLicenceFront;
    }

    public void setDrivingLicenceFront(String drivingLicenceFront) {
        this.drivingLicenceFront = drivingLicenceFront;
    }

    public String getDrivingLicenceReverse() {
        return drivingLicenceReverse;
    }

    public void setDrivingLicenceReverse(String drivingLicenceReverse) {
        this.drivingLicenceReverse = drivingLicenceReverse;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    /**
     * Changing the stored image string does not clear the upload File or its name.
     */
    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public String getIdentityCardReverse() {
        return identityCardReverse;
    }

    public void setIdentityCardReverse(String identityCardReverse) {
        this.identityCardReverse = identityCardReverse;
    }
}
