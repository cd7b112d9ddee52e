/*
 * Holds one vehicle's details as plain mutable state: identifiers and text fields, a default flag
 * and a status, and three kinds of picture data for each image (a File, a file-name string and a
 * separate string field). Every method is a getter or setter that reads or writes exactly one
 * field. None of them validates, converts or touches another field, so callers can fill the object
 * field by field in any order. The class implements Serializable, and java.io.File is itself
 * Serializable, so the File fields are written out along with the rest of the object.
 */
package com.telreza.qddriver.bean;

import java.io.File;
import java.io.Serializable;

/**
 * Instances start with every reference field null and every int field zero, so a zero id,
 * isdefault or status looks the same as a value that was never set.
 */
public class CarDetail implements Serializable {
    /**
     * The token is an ordinary field, not transient, so it is serialized with the rest of the
     * object.
     */
    private String token;
    private String carCard;
    private String carOwner;
    private String carColorId;
    private String carRegisterTime;
    private String derailId;
    /**
     * Stored as an int rather than a boolean, so any integer is accepted; this class gives no
     * meaning to particular values.
     */
    private int isdefault;
    //上传图片名称
    private String avatarFileName;
    /**
     * The file-name fields are independent of the File fields below: setting a File does not fill
     * in its name, so a caller must set both when they are meant to agree.
     */
    private String carPictureFrontFileName;
    private String carPictureReverseFileName;
    private String carDrivingLicenseFileName;
    /**
     * Each File field and its matching String field are also unlinked; for example, setAvatarFile
     * leaves carAvatar unchanged.
     */
    private File avatarFile;
    private String carAvatar;
    private File carPictureFrontFile;
    private String carPictureFront;
    private File carPictureReverseFile;
    private String carPictureReverse;
    private String carDrivingLicense;
    private File carDrivingLicenseFile;
    private int id;
    private String issystem;
    private int status;
    /**
     * Times here are kept as raw strings, so no format is checked and none is parsed.
     */
    private String updatatime;
    private String addtime;
    private String carOwnerTel;
    private String carColorName;
    private String carType;
    private String city;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCarCard() {
        return carCard;
    }

    public void setCarCard(String carCard) {
        this.carCard = carCard;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getCarColorId() {
        return carColorId;
    }

    public void setCarColorId(String carColorId) {
        this.carColorId = carColorId;
    }

    public String getCarRegisterTime() {
        return carRegisterTime;
    }

    public void setCarRegisterTime(String carRegisterTime) {
        this.carRegisterTime = carRegisterTime;
    }

    public String getDerailId() {
        return derailId;
    }

    public void setDerailId(String derailId) {
        this.derailId = derailId;
    }

    /**
     * Returns the raw int as stored; callers decide which values count as default.
     */
    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getAvatarFileName() {
        return avatarFileName;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public String getCarPictureFrontFileName() {
        return carPictureFrontFileName;
    }

    public void setCarPictureFrontFileName(String carPictureFrontFileName) {
        this.carPictureFrontFileName = carPictureFrontFileName;
    }

    public String getCarPictureReverseFileName() {
        return carPictureReverseFileName;
    }

    public void setCarPictureReverseFileName(String carPictureReverseFileName) {
        this.carPictureReverseFileName = carPictureReverseFileName;
    }

    public String getCarDrivingLicenseFileName() {
        return carDrivingLicenseFileName;
    }

    public void setCarDrivingLicenseFileName(String carDrivingLicenseFileName) {
        this.carDrivingLicenseFileName = carDrivingLicenseFileName;
    }

    /**
     * Returns the same File reference that was set, not a copy.
     */
    public File getAvatarFile() {
        return avatarFile;
    }

    public void setAvatarFile(File avatarFile) {
        this.avatarFile = avatarFile;
    }

    public String getCarAvatar() {
        return carAvatar;
    }

    public void setCarAvatar(String carAvatar) {
        this.carAvatar = carAvatar;
    }

    public File getCarPictureFrontFile() {
        return carPictureFrontFile;
    }

    public void setCarPictureFrontFile(File carPictureFrontFile) {
        this.carPictureFrontFile = carPictureFrontFile;
    }

    public String getCarPictureFront() {
        return carPictureFront;
    }

    public void setCarPictureFront(String carPictureFront) {
        this.carPictureFront = carPictureFront;
    }

    public File getCarPictureReverseFile() {
        return carPictureReverseFile;
    }

    public void setCarPictureReverseFile(File carPictureReverseFile) {
        this.carPictureReverseFile = carPictureReverseFile;
    }

    public String getCarPictureReverse() {
        return carPictureReverse;
    }

    public void setCarPictureReverse(String carPictureReverse) {
        this.carPictureReverse = carPictureReverse;
    }

    public String getCarDrivingLicense() {
        return carDrivingLicense;
    }

    public void setCarDrivingLicense(String carDrivingLicense) {
        this.carDrivingLicense = carDrivingLicense;
    }

    public File getCarDrivingLicenseFile() {
        return carDrivingLicenseFile;
    }

    public void setCarDrivingLicenseFile(File carDrivingLicenseFile) {
        this.carDrivingLicenseFile = carDrivingLicenseFile;
    }

    /**
     * Returns 0 when no id has been set, because the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIssystem() {
        return issystem;
    }

    public void setIssystem(String issystem) {
        this.issystem = issystem;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatatime() {
        return updatatime;
    }

    public void setUpdatatime(String updatatime) {
        this.updatatime = updatatime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCarColorName() {
        return carColorName;
    }

    public void setCarColorName(String carColorName) {
        this.carColorName = carColorName;
    }

    public String getCarOwnerTel() {
        return carOwnerTel;
    }

    public void setCarOwnerTel(String carOwnerTel) {
        this.carOwnerTel = carOwnerTel;
    }

    public String getCity() {
        return city;
    }
}
