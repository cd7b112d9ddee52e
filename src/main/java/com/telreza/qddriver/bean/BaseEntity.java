/*
 * Serializable, so it and its subclasses can be put into Intent extras or Bundles; code and
 * message can be read and changed through getters and setters.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

/**
 * 新接口返回内容的公共部分：code为"1"表示成功，message是提示信息。
 * 实体自己的字段与它们平级。
 */
public class BaseEntity implements Serializable {

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
