/*
 * Wraps a reply that carries a result code and a message, a driver status, and the User and
 * UserOrder objects, all set and read through plain accessors.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

//用来承接后台返回信息的结构体
public class UserAndUserOrder implements Serializable {
    /**
     * This is a primitive int, so a reply without this value reads as 0.
     */
    private int carstauts;//司机状态
    /**
     * code and msg are separate fields, and nothing here sets one from the other.
     */
    private int code;
    private String msg;
    private User User;
    private UserOrder UserOrder;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setUser(User user) {
        this.User = user;
    }

    public User getUser() {
        return User;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCarstauts(int carstauts){
            this.carstauts = carstauts;
    }

    public int getCarstauts(){
        return  carstauts;
    }

    public void setUserOrder(UserOrder userOrder) {
        this.UserOrder = userOrder;
    }

    public UserOrder getUserOrder() {
        return UserOrder;
    }


}
