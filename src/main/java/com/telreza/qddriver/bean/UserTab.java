/*
 * Holds one user account record in nineteen fields of types Long, Integer, Double and String. Each
 * field has a getter and a fluent setter that stores the value and returns the same instance, so
 * several setters can be chained in one expression. Every field starts as null, and no setter
 * checks or converts its input.
 */
package com.telreza.qddriver.bean;

/**
 * 用户
 */
public class UserTab extends BaseEntity {

    /**
     * IDs are boxed Long values, so null marks an unset id. Compare two ids with equals, since ==
     * compares references and gives false for equal values outside the small cached range.
     */
    private Long user_id;

    private Long company_id;

    private Long role_id;

    private String nickname;

    private String phone;

    private String password;

    private String head_url;

    private Integer user_type;

    private Integer user_from;

    private String add_time;

    private String third_party_account;

    private String user_token;

    private Integer client_type;

    private String imei;

    private String user_card;

    private String user_cid;

    private Long user_integral;

    /**
     * account_balance is a Double, so it can be null, and sums of it carry binary rounding error.
     */
    private Double account_balance;

    /**
     * is_delete and the other Integer flags can be null. Unboxing a null into an int throws
     * NullPointerException, so check for null or use equals when testing a value.
     */
    private Integer is_delete;


    /**
     * The explicit no-argument constructor gives an empty instance in which every field is null,
     * ready to be filled through the setters.
     */
    public UserTab() {
    }

    /**
     * Returning this lets calls chain: new UserTab().setUser_id(5L).setPhone(p) builds and fills
     * one object. Because the return type is not void, java.beans.Introspector does not count
     * these methods as property write methods.
     */
    public UserTab setUser_id(Long user_id) {
        this.user_id = user_id;
        return this;
    }

    public Long getUser_id() {
        return user_id;
    }

    public UserTab setCompany_id(Long company_id) {
        this.company_id = company_id;
        return this;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public UserTab setRole_id(Long role_id) {
        this.role_id = role_id;
        return this;
    }

    public Long getRole_id() {
        return role_id;
    }

    public UserTab setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserTab setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public UserTab setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public UserTab setHead_url(String head_url) {
        this.head_url = head_url;
        return this;
    }

    public String getHead_url() {
        return head_url;
    }

    public UserTab setUser_type(Integer user_type) {
        this.user_type = user_type;
        return this;
    }

    public Integer getUser_type() {
        return user_type;
    }

    public UserTab setUser_from(Integer user_from) {
        this.user_from = user_from;
        return this;
    }

    public Integer getUser_from() {
        return user_from;
    }

    public UserTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getAdd_time() {
        return add_time;
    }

    public UserTab setThird_party_account(String third_party_account) {
        this.third_party_account = third_party_account;
        return this;
    }

    public String getThird_party_account() {
        return third_party_account;
    }

    public UserTab setUser_token(String user_token) {
        this.user_token = user_token;
        return this;
    }

    public String getUser_token() {
        return user_token;
    }

    public UserTab setClient_type(Integer client_type) {
        this.client_type = client_type;
        return this;
    }

    public Integer getClient_type() {
        return client_type;
    }

    public UserTab setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public UserTab setUser_card(String user_card) {
        this.user_card = user_card;
        return this;
    }

    public String getUser_card() {
        return user_card;
    }

    public UserTab setUser_cid(String user_cid) {
        this.user_cid = user_cid;
        return this;
    }

    public String getUser_cid() {
        return user_cid;
    }

    public UserTab setUser_integral(Long user_integral) {
        this.user_integral = user_integral;
        return this;
    }

    public Long getUser_integral() {
        return user_integral;
    }

    public UserTab setAccount_balance(Double account_balance) {
        this.account_balance = account_balance;
        return this;
    }

    public Double getAccount_balance() {
        return account_balance;
    }

    public UserTab setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
        return this;
    }

    public Integer getIs_delete() {
        return is_delete;
    }
}
