/*
 * Holds one link between a user and a coupon, with its own id, the time it was added, a delete
 * flag and a status code. It extends BaseEntity, and each setter returns this so calls can be
 * chained.
 */
package com.telreza.qddriver.bean;

public class UserCouponTab extends BaseEntity {
    //用户优惠卷id
    private Long user_coupon_id;
    //用户id
    private Long user_id;
    //优惠卷id
    private Long coupon_id;
    //添加时间
    private String add_time;
    //是否删除
    private Integer is_delete;
    //优惠卷状态
    private Integer coupon_status;

    public UserCouponTab setUser_coupon_id(Long user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
        return this;
    }

    public Long getUser_coupon_id() {
        return user_coupon_id;
    }

    public UserCouponTab setUser_id(Long user_id) {
        this.user_id = user_id;
        return this;
    }

    public Long getUser_id() {
        return user_id;
    }

    public UserCouponTab setCoupon_id(Long coupon_id) {
        this.coupon_id = coupon_id;
        return this;
    }

    public Long getCoupon_id() {
        return coupon_id;
    }

    public UserCouponTab setAdd_time(String add_time) {
        this.add_time = add_time;
        return this;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * The flag is a boxed Integer that is null until set, so test it with equals or a null check
     * before comparing.
     */
    public UserCouponTab setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
        return this;
    }

    public Integer getIs_delete() {
        return is_delete;
    }

    /**
     * The status code is stored as given, without any check on its value, and it is independent of
     * is_delete.
     */
    public UserCouponTab setCoupon_status(Integer coupon_status) {
        this.coupon_status = coupon_status;
        return this;
    }

    public Integer getCoupon_status() {
        return coupon_status;
    }
}
