/*
 * Older response envelope with an int code and a message, both read-only through getters.
 */
package com.telreza.qddriver.bean;

/**
 * 旧接口的通用返回：code 为 1 表示成功，msg 为提示信息
 */
public class BaseRoot {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
