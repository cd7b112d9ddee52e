/*
 * Profile submit or update response with a string code, a message and the saved UserDetail;
 * because code is a String, compare it with equals, not ==.
 */
package com.telreza.qddriver.bean;

/**
 * 提交或修改个人资料的返回，code 是字符串，"1" 表示成功
 */
public class UserRoot {
    private String code;
    private String msg;
    private UserDetail userDetail;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }
}
