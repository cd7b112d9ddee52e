/*
 * Response for reading the Alipay account: a message plus the account as a plain string.
 */
package com.telreza.qddriver.bean;

/**
 * 获取支付宝账户的返回
 */
public class GetAlipayRoot {
    private String msg;
    private String alipayAccount;

    public String getMsg() {
        return msg;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }
}
