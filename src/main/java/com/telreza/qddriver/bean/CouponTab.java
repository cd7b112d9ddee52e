/*
 * Describes a coupon campaign: id, name, start and end time, coupon and use type codes, amount,
 * add time and delete flag. Setters return this for chaining and store values unchanged. Nothing
 * here checks that the period or the amount makes sense.
 */
package com.telreza.qddriver.bean;

public class CouponTab extends BaseEntity {

	/**
	 * 优惠券ID
	 */
	private Long coupon_id;
	/**
	 * 活动名称
	 */
	private String coupon_name;
	/**
	 * 优惠开始时间
	 */
	private String coupon_btime;
	/**
	 * 优惠结束时间
	 */
	private String coupon_etime;
	/**
	 * 优惠类型
	 */
	private Integer coupon_type;
	/**
	 * 使用类型
	 */
	private Integer coupon_use_type;
	/**
	 * 优惠券金额
	 */
	private Double coupon_value;
	/**
	 * 添加时间
	 */
	private String add_time;
	/**
	 * 是否删除
	 */
	private Integer is_delete;


	/**
	 * 根据coupon_id设置优惠券ID
	 * @param coupon_id
	 */
	public CouponTab setCoupon_id(Long coupon_id){
		// A null id is stored as is, which keeps an unset id distinct from zero.
		this.coupon_id = coupon_id;
		return this;
	}
	/**
	 * 获取优惠券ID
	 */
	public Long getCoupon_id(){
		return coupon_id;
	}
	/**
	 * 根据coupon_name设置活动名称
	 * @param coupon_name
	 */
	public CouponTab setCoupon_name(String coupon_name){
		this.coupon_name = coupon_name;
		return this;
	}
	/**
	 * 获取活动名称
	 */
	public String getCoupon_name(){
		return coupon_name;
	}
	/**
	 * 根据coupon_btime设置优惠开始时间
	 * @param coupon_btime
	 */
	public CouponTab setCoupon_btime(String coupon_btime){
		// Start and end times are strings, so nothing here compares them; an end earlier than the
		// start is stored without complaint.
		this.coupon_btime = coupon_btime;
		return this;
	}
	/**
	 * 获取优惠开始时间
	 */
	public String getCoupon_btime(){
		return coupon_btime;
	}
	/**
	 * 根据coupon_etime设置优惠结束时间
	 * @param coupon_etime
	 */
	public CouponTab setCoupon_etime(String coupon_etime){
		this.coupon_etime = coupon_etime;
		return this;
	}
	/**
	 * 获取优惠结束时间
	 */
	public String getCoupon_etime(){
		return coupon_etime;
	}
	/**
	 * 根据coupon_type设置优惠类型
	 * @param coupon_type
	 */
	public CouponTab setCoupon_type(Integer coupon_type){
		// coupon_type and coupon_use_type are raw Integer codes; their allowed values are not
		// defined in this class.
		this.coupon_type = coupon_type;
		return this;
	}
	/**
	 * 获取优惠类型
	 */
	public Integer getCoupon_type(){
		return coupon_type;
	}
	/**
	 * 根据coupon_use_type设置使用类型
	 * @param coupon_use_type
	 */
	public CouponTab setCoupon_use_type(Integer coupon_use_type){
		this.coupon_use_type = coupon_use_type;
		return this;
	}
	/**
	 * 获取使用类型
	 */
	public Integer getCoupon_use_type(){
		return coupon_use_type;
	}
	/**
	 * 根据coupon_value设置优惠券金额
	 * @param coupon_value
	 */
	public CouponTab setCoupon_value(Double coupon_value){
		// coupon_value is a Double with no sign or range check, so zero or negative amounts are
		// accepted as given.
		this.coupon_value = coupon_value;
		return this;
	}
	/**
	 * 获取优惠券金额
	 */
	public Double getCoupon_value(){
		return coupon_value;
	}
	/**
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public CouponTab setAdd_time(String add_time){
		this.add_time = add_time;
		return this;
	}
	/**
	 * 获取添加时间
	 */
	public String getAdd_time(){
		return add_time;
	}
	/**
	 * 根据is_delete设置是否删除
	 * @param is_delete
	 */
	public CouponTab setIs_delete(Integer is_delete){
		// is_delete is a raw Integer flag with no meaning assigned here.
		this.is_delete = is_delete;
		return this;
	}
	/**
	 * 获取是否删除
	 */
	public Integer getIs_delete(){
		return is_delete;
	}
}
