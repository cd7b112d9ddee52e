/*
 * Response holder for the Alipay account update: a message and the resulting AlipayUserDetail,
 * exposed only through getters.
 */
package com.telreza.qddriver.bean;

/**
 * 设置支付宝账户的返回
 */
public class AlipayRoot {
    private String msg;
    private AlipayUserDetail userDetail;

    public String getMsg() {
        return msg;
    }

    public AlipayUserDetail getUserDetail() {
        return userDetail;
    }
}
