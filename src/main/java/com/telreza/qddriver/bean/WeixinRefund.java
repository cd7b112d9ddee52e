/*
 * Holds one WeChat refund record as fifteen fields, from status codes and identifiers down to
 * amounts, each with a getter and a fluent setter that returns the same instance. It only stores
 * values: it builds no request, computes no signature and checks no status code, so the code that
 * fills it must do any verification. Every field starts as null.
 */
package com.telreza.qddriver.bean;

/**
 * 微信退款的参数
 */
public class WeixinRefund extends BaseEntity {

    private Long weixin_refund_id;//微信退款记录ID

    /**
     * return_code and result_code are separate Strings, and neither is set from the other, so code
     * judging a refund's outcome has to read both.
     */
    private String return_code;//返回状态码

    private String return_msg;//返回信息

    private String result_code;//业务结果

    private String appid;//公众账号ID

    private String mch_id;//商户号

    private String nonce_str;//随机字符串

    /**
     * sign is stored exactly as passed to setSign, and nothing in this class recomputes or
     * compares it against the other fields.
     */
    private String sign;//签名

    private String transaction_id;//微信订单号

    private String out_trade_no;//商户订单号

    private String out_refund_no;//商户退款单号

    private String refund_id;//微信退款单号

    /**
     * The fee fields are Integers, so they hold whole numbers only and may be null. refund_fee is
     * never checked against total_fee or cash_fee.
     */
    private Integer refund_fee;//退款金额

    private Integer total_fee;//订单总金额

    private Integer cash_fee;//现金支付金额


    public WeixinRefund() {
    }

    /**
     * Setters can be chained, as in new WeixinRefund().setRefund_id(r).setRefund_fee(100), which
     * fills one instance in a single expression.
     */
    public WeixinRefund setWeixin_refund_id(Long weixin_refund_id) {
        this.weixin_refund_id = weixin_refund_id;
        return this;
    }

    public Long getWeixin_refund_id() {
        return weixin_refund_id;
    }

    public WeixinRefund setReturn_code(String return_code) {
        this.return_code = return_code;
        return this;
    }

    public String getReturn_code() {
        return return_code;
    }

    public WeixinRefund setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
        return this;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public WeixinRefund setResult_code(String result_code) {
        this.result_code = result_code;
        return this;
    }

    public String getResult_code() {
        return result_code;
    }

    public WeixinRefund setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getAppid() {
        return appid;
    }

    public WeixinRefund setMch_id(String mch_id) {
        this.mch_id = mch_id;
        return this;
    }

    public String getMch_id() {
        return mch_id;
    }

    public WeixinRefund setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
        return this;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public WeixinRefund setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public WeixinRefund setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
        return this;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public WeixinRefund setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
        return this;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public WeixinRefund setOut_refund_no(String out_refund_no) {
        this.out_refund_no = out_refund_no;
        return this;
    }

    public String getOut_refund_no() {
        return out_refund_no;
    }

    public WeixinRefund setRefund_id(String refund_id) {
        this.refund_id = refund_id;
        return this;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public WeixinRefund setRefund_fee(Integer refund_fee) {
        this.refund_fee = refund_fee;
        return this;
    }

    public Integer getRefund_fee() {
        return refund_fee;
    }

    public WeixinRefund setTotal_fee(Integer total_fee) {
        this.total_fee = total_fee;
        return this;
    }

    public Integer getTotal_fee() {
        return total_fee;
    }

    public WeixinRefund setCash_fee(Integer cash_fee) {
        this.cash_fee = cash_fee;
        return this;
    }

    public Integer getCash_fee() {
        return cash_fee;
    }
}
