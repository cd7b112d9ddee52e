/*
 * Holds one points-flow entry for a user: the entry id, the user id, a source text, a direction
 * code, a point value and the time it was added. It extends BaseEntity, and its setters return
 * this so calls can be chained.
 */
package com.telreza.qddriver.bean;

public class UserIntegralTab extends BaseEntity {
    //用户积分流水id
    private Long user_integral_id;
    //用户id
    private Long user_id;
    //积分来源
    private String integral_from;
    //积分趋势
    private Integer integral_trend;
    //积分数值
    private Integer integral_value;
    //添加时间
    private String add_time;

    public UserIntegralTab setUser_integral_id(Long user_integral_id) {
        this.user_integral_id = user_integral_id;
        return this;
    }

    public Long getUser_integral_id() {
        return user_integral_id;
    }

    public UserIntegralTab setIntegral_from(String integral_from) {
        this.integral_from = integral_from;
        return this;
    }

    public String getIntegral_from() {
        return integral_from;
    }

    /**
     * The value is a boxed Integer, so it is null until set, and unboxing it in arithmetic before
     * then throws NullPointerException.
     */
    public UserIntegralTab setIntegral_value(Integer integral_value) {
        this.integral_value = integral_value;
        return this;
    }

    public Integer getIntegral_value() {
        return integral_value;
    }

    public UserIntegralTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getAdd_time() {
        return add_time;
    }

    public UserIntegralTab setUser_id(Long user_id) {
        this.user_id = user_id;
        return this;
    }

    public Long getUser_id() {
        return user_id;
    }

    /**
     * The direction code is separate from the value, and nothing here ties the sign of
     * integral_value to it.
     */
    public UserIntegralTab setIntegral_trend(Integer integral_trend) {
        this.integral_trend = integral_trend;
        return this;
    }

    public Integer getIntegral_trend() {
        return integral_trend;
    }
}
