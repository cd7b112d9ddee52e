/*
 * Holds one WeChat Pay payment result as plain fields, from the return and result codes through
 * the fee amounts to the order numbers and completion time. Each field has a getter and a setter,
 * and the setters return the same instance so a caller can fill a record in one chained
 * expression. Nothing is validated, converted or defaulted, so every field stays null until its
 * setter is called.
 */
package com.telreza.qddriver.bean;

/**
 * The class itself only stores values and is not synchronized, so a record filled on one thread
 * and read on another needs ordering from outside.
 */
public class Weixinpay extends BaseEntity {

    /**
     * Local numeric key for the record, separate from both the transaction number and the merchant
     * order number below; as a boxed Long it can be null for a record that has no key yet.
     */
    private Long weixinpay_id;
    private String return_code;		        //返回状态码
    private String return_msg;		        //返回信息
    private String appid;		            //申请应用Id
    private String mch_id;		            //商户号
    private String nonce_str;		        //随机字符串
    private String sign;		            //签名
    private String result_code;		        //业务结果
    private String openid;		            //用户标识
    private String trade_type;		        //交易类型
    private String bank_type;		        //付款银行
    /**
     * Both amounts are boxed Integers, so callers must check for null before unboxing, or
     * arithmetic such as getTotal_fee() - getCash_fee() throws a NullPointerException.
     */
    private Integer total_fee;		        //总金额
    private Integer cash_fee;		        //现金支付金额
    private String transaction_id;		    //微信支付订单号
    private String out_trade_no;		    //商户订单号
    /**
     * Kept as the raw string; no date parsing happens here, so any format check belongs to the
     * caller.
     */
    private String time_end;		        //支付完成时间

    /**
     * Example of the chaining every setter allows: new
     * Weixinpay().setWeixinpay_id(1L).setTotal_fee(100) returns the same object with both fields
     * set.
     */
    public Weixinpay setWeixinpay_id(Long weixinpay_id) {
        this.weixinpay_id = weixinpay_id;
        return this;
    }

    public Long getWeixinpay_id(){
        return weixinpay_id;
    }

    public Weixinpay setReturn_code(String return_code) {
        this.return_code = return_code;
        return this;
    }

    public String getReturn_code(){
        return return_code;
    }

    public Weixinpay setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
        return this;
    }

    public String getReturn_msg(){
        return return_msg;
    }

    public Weixinpay setAppid(String appid) {
        this.appid = appid;
        return this;
    }

    public String getAppid(){
        return appid;
    }

    public Weixinpay setMch_id(String mch_id) {
        this.mch_id = mch_id;
        return this;
    }

    public String getMch_id(){
        return mch_id;
    }

    public Weixinpay setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
        return this;
    }

    public String getNonce_str(){
        return nonce_str;
    }

    public Weixinpay setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public String getSign(){
        return sign;
    }

    public Weixinpay setResult_code(String result_code) {
        this.result_code = result_code;
        return this;
    }

    public String getResult_code(){
        return result_code;
    }

    public Weixinpay setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getOpenid(){
        return openid;
    }

    public Weixinpay setTrade_type(String trade_type) {
        this.trade_type = trade_type;
        return this;
    }

    public String getTrade_type(){
        return trade_type;
    }

    public Weixinpay setBank_type(String bank_type) {
        this.bank_type = bank_type;
        return this;
    }

    public String getBank_type(){
        return bank_type;
    }

    public Weixinpay setTotal_fee(Integer total_fee) {
        this.total_fee = total_fee;
        return this;
    }

    public Integer getTotal_fee(){
        return total_fee;
    }

    public Weixinpay setCash_fee(Integer cash_fee) {
        this.cash_fee = cash_fee;
        return this;
    }

    public Integer getCash_fee(){
        return cash_fee;
    }

    public Weixinpay setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
        return this;
    }

    public String getTransaction_id(){
        return transaction_id;
    }

    public Weixinpay setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
        return this;
    }

    public String getOut_trade_no(){
        return out_trade_no;
    }

    public Weixinpay setTime_end(String time_end) {
        this.time_end = time_end;
        return this;
    }

    public String getTime_end(){
        return time_end;
    }

}
