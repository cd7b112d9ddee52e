/*
 * Passenger contact holder with avatar, nickname and phone as strings, exposed only through
 * getters.
 */
package com.telreza.qddriver.bean;

/**
 * 乘客信息：头像、昵称、电话
 */
public class UserKeep {
    private String avatar;
    private String nick;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }
}
