/*
 * Response wrapper whose only content is the driver's UserDetail.
 */
package com.telreza.qddriver.bean;

/**
 * 司机个人资料
 */
public class DriverInfoRoot {
    private UserDetail userDetail;

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
