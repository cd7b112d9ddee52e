/*
 * Holds one account-flow entry for a user: the entry id, the user id, a direction code, an amount,
 * an explanatory text and the time it was added. It extends BaseEntity, and every setter returns
 * this, so an entry can be built in one chained expression such as new
 * UserAccountTab().setUser_id(7L).setAccount_value(12.5).
 */
package com.telreza.qddriver.bean;

public class UserAccountTab extends BaseEntity {

    //用户账户流水id
    private Long user_account_id;
    //用户id
    private Long user_id;
    //账户流向
    private Integer account_trend;
    //账户价值
    private Double account_value;
    //账户流向说明
    private String account_trend_explain;
    //添加时间
    private String add_time;

    public UserAccountTab setUser_account_id(Long user_account_id) {
        this.user_account_id = user_account_id;
        return this;
    }

    public Long getUser_account_id() {
        return user_account_id;
    }

    public UserAccountTab setUser_id(Long user_id) {
        this.user_id = user_id;
        return this;
    }

    public Long getUser_id() {
        return user_id;
    }

    /**
     * The direction code is kept apart from account_value, and nothing here ties the sign of the
     * amount to it.
     */
    public UserAccountTab setAccount_trend(Integer account_trend) {
        this.account_trend = account_trend;
        return this;
    }

    public Integer getAccount_trend() {
        return account_trend;
    }

    /**
     * The amount is a boxed Double, so it is null until set, and unboxing null throws
     * NullPointerException.
     */
    public UserAccountTab setAccount_value(Double account_value) {
        this.account_value = account_value;
        return this;
    }

    public Double getAccount_value() {
        return account_value;
    }

    public UserAccountTab setAccount_trend_explain(String account_trend_explain) {
        this.account_trend_explain = account_trend_explain;
        return this;
    }

    public String getAccount_trend_explain() {
        return account_trend_explain;
    }

    public UserAccountTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getAdd_time() {
        return add_time;
    }
}
