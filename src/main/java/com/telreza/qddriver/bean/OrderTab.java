/*
 * Mutable entity for one order row, extending BaseEntity, holding twenty-six fields: identifiers,
 * prices, payment codes, route addresses and coordinates, passenger details and status flags.
 * Every field is a boxed type or String, so any of them may be null until set, and every setter
 * returns this for chaining. No method derives one field from another: total_price, pay_price and
 * accident_insurance are stored independently, and nothing here keeps them consistent.
 */
package com.telreza.qddriver.bean;

/**
 * 
 * @filename:OrderTab
 * @describe:订单实体类
 */
public class OrderTab extends BaseEntity {

	/**
	 * 订单ID
	 */
	private Long order_id;

	/**
	 * 订单编号
	 */
	private String order_code;

	/**
	 * 用户编号
	 */
	private Long user_id;

	/**
	 * 订单总金额
	 */
	private Double total_price;

	/**
	 * 支付渠道
	 */
	private Integer pay_channel;

	/**
	 * 是否删除
	 */
	private Integer is_delete;

	/**
	 * 车主编号
	 */
	private Long driver_id;

	/**
	 * 支付方式
	 */
	private Integer pay_type;

	/**
	 * 添加时间
	 */
	private String add_time;

	/**
	 * 订单类型
	 */
	private Integer order_type;

	/**
	 * 乘车日期
	 */
	private String ride_date;

	/**
	 * 起点地址
	 */
	private String start_addr;

	/**
	 * 终点地址
	 */
	private String end_addr;

	/**
	 * 支付金额
	 */
	private Double pay_price;

	/**
	 * 乘客姓名
	 */
	private String passenger_name;

	/**
	 * 乘客电话
	 */
	private String passenger_tel;

	/**
	 * 乘客身份证
	 */
	private String passenger_card;

	/**
	 * 订单状态
	 */
	private Integer order_status;

	/**
	 * 起点经度
	 */
	private Double start_longitude;

	/**
	 * 起点纬度
	 */
	private Double start_latitude;

	/**
	 * 终点经度
	 */
	private Double end_longitude;

	/**
	 * 终点纬度
	 */
	private Double end_latitude;

	/**
	 * 保险
	 */
	private Double accident_insurance;

	/**
	 * 是否默认领取的优惠券
	 */
	private Integer effective_type;

	/**
	 * 车型ID
	 */
	private Long car_id;

	/**
	 * 优惠券ID
	 */
	private Long coupon_id;

	/**
	 * order_id is the numeric key and order_code a separate string; setting one does not touch the
	 * other.
	 */
	public OrderTab setOrder_id(Long order_id) {
		this.order_id = order_id;
		return this;
	}

	public Long getOrder_id() {
		return this.order_id;
	}

	public OrderTab setOrder_code(String order_code) {
		this.order_code = order_code;
		return this;
	}

	public String getOrder_code() {
		return this.order_code;
	}

	public OrderTab setUser_id(Long user_id) {
		this.user_id = user_id;
		return this;
	}

	public Long getUser_id() {
		return this.user_id;
	}

	/**
	 * Money is held as Double, so amounts carry binary rounding, and getTotal_price() returns
	 * null, not 0.0, when unset.
	 */
	public OrderTab setTotal_price(Double total_price) {
		this.total_price = total_price;
		return this;
	}

	public Double getTotal_price() {
		return this.total_price;
	}

	/**
	 * pay_channel, pay_type, order_type and order_status are bare Integer codes with no range
	 * check in this class.
	 */
	public OrderTab setPay_channel(Integer pay_channel) {
		this.pay_channel = pay_channel;
		return this;
	}

	public Integer getPay_channel() {
		return this.pay_channel;
	}

	public OrderTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}

	public Integer getIs_delete() {
		return this.is_delete;
	}

	/**
	 * driver_id is independent of user_id; either may be null.
	 */
	public OrderTab setDriver_id(Long driver_id) {
		this.driver_id = driver_id;
		return this;
	}

	public Long getDriver_id() {
		return this.driver_id;
	}

	public OrderTab setPay_type(Integer pay_type) {
		this.pay_type = pay_type;
		return this;
	}

	public Integer getPay_type() {
		return this.pay_type;
	}

	public OrderTab setAdd_time(String add_time) {
		this.add_time = add_time;
		return this;
	}

	public String getAdd_time() {
		return this.add_time;
	}

	public OrderTab setOrder_type(Integer order_type) {
		this.order_type = order_type;
		return this;
	}

	public Integer getOrder_type() {
		return this.order_type;
	}

	/**
	 * ride_date and add_time are plain strings; no date format is enforced.
	 */
	public OrderTab setRide_date(String ride_date) {
		this.ride_date = ride_date;
		return this;
	}

	public String getRide_date() {
		return this.ride_date;
	}

	public OrderTab setStart_addr(String start_addr) {
		this.start_addr = start_addr;
		return this;
	}

	public String getStart_addr() {
		return this.start_addr;
	}

	public OrderTab setEnd_addr(String end_addr) {
		this.end_addr = end_addr;
		return this;
	}

	public String getEnd_addr() {
		return this.end_addr;
	}

	public OrderTab setPay_price(Double pay_price) {
		this.pay_price = pay_price;
		return this;
	}

	public Double getPay_price() {
		return this.pay_price;
	}

	public OrderTab setPassenger_name(String passenger_name) {
		this.passenger_name = passenger_name;
		return this;
	}

	public String getPassenger_name() {
		return this.passenger_name;
	}

	public OrderTab setPassenger_tel(String passenger_tel) {
		this.passenger_tel = passenger_tel;
		return this;
	}

	public String getPassenger_tel() {
		return this.passenger_tel;
	}

	/**
	 * Passenger name, phone and identity card number are stored as plain strings exactly as
	 * passed.
	 */
	public OrderTab setPassenger_card(String passenger_card) {
		this.passenger_card = passenger_card;
		return this;
	}

	public String getPassenger_card() {
		return this.passenger_card;
	}

	public OrderTab setOrder_status(Integer order_status) {
		this.order_status = order_status;
		return this;
	}

	public Integer getOrder_status() {
		return this.order_status;
	}

	/**
	 * Coordinates here are Double, unlike the String coordinates of OrderList, so moving values
	 * between the two needs explicit parsing or formatting.
	 */
	public OrderTab setStart_longitude(Double start_longitude) {
		this.start_longitude = start_longitude;
		return this;
	}

	public Double getStart_longitude() {
		return this.start_longitude;
	}

	public OrderTab setStart_latitude(Double start_latitude) {
		this.start_latitude = start_latitude;
		return this;
	}

	public Double getStart_latitude() {
		return this.start_latitude;
	}

	public OrderTab setEnd_longitude(Double end_longitude) {
		this.end_longitude = end_longitude;
		return this;
	}

	public Double getEnd_longitude() {
		return this.end_longitude;
	}

	public OrderTab setEnd_latitude(Double end_latitude) {
		this.end_latitude = end_latitude;
		return this;
	}

	public Double getEnd_latitude() {
		return this.end_latitude;
	}

	/**
	 * accident_insurance is stored separately; nothing in this class adds it into total_price or
	 * pay_price.
	 */
	public OrderTab setAccident_insurance(Double accident_insurance) {
		this.accident_insurance = accident_insurance;
		return this;
	}

	public Double getAccident_insurance() {
		return this.accident_insurance;
	}

	/**
	 * effective_type is a nullable Integer flag; unboxing it while null throws
	 * NullPointerException.
	 */
	public OrderTab setEffective_type(Integer effective_type) {
		this.effective_type = effective_type;
		return this;
	}

	public Integer getEffective_type() {
		return this.effective_type;
	}

	public OrderTab setCar_id(Long car_id) {
		this.car_id = car_id;
		return this;
	}

	public Long getCar_id() {
		return this.car_id;
	}

	/**
	 * car_id and coupon_id are nullable Long references; null means not set, which differs from an
	 * id of 0.
	 */
	public OrderTab setCoupon_id(Long coupon_id) {
		this.coupon_id = coupon_id;
		return this;
	}

	public Long getCoupon_id() {
		return this.coupon_id;
	}
}
