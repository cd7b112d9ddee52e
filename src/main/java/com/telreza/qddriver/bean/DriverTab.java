/*
 * Holds a driver's profile and account state, with an attached CarTab. It covers identity and
 * licence details, contact data, a login password and token, points, balance, client type and push
 * id, order count, average score and driver type. The profile setters return this for chaining,
 * while setCarTab returns void. Every value is stored exactly as passed: nothing here validates,
 * hashes, formats or recalculates it. Totals such as driver_integral, account_balance, order_num
 * and driver_average are not computed by this class from DriverIntegralTab, DriverAccountTab or
 * CommentTab records.
 */
package com.telreza.qddriver.bean;

public class DriverTab extends BaseEntity {
	/**
	 * The attached car is held by reference, with no copy made, so changing the CarTab after
	 * setCarTab also changes what getCarTab returns.
	 */
	private CarTab car;

	/**
	 * The accessors are named getCarTab and setCarTab, so JavaBeans introspection reports the
	 * property as carTab rather than car.
	 */
	public CarTab getCarTab() {
		return car;
	}

	/**
	 * Returns void, unlike the other setters, so it cannot be chained.
	 */
	public void setCarTab(CarTab car) {
		this.car = car;
	}

	/**
	 * Explicit no-arg constructor that leaves every field null, including car.
	 */
	public DriverTab() {

	}

	/**
	 * 司机ID
	 */
	private Long driver_id;
	/**
	 * 公司ID
	 */
	private Long company_id;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 性别
	 */
	private String gender;
	/**
	 * 头像
	 */
	private String head_url;
	/**
	 * 地址
	 */
	private String address;
	/**
	 * 驾驶证号码
	 */
	private String driverslicense;
	/**
	 * 驾驶证正面
	 */
	private String driverslicense_pros;
	/**
	 * 驾驶证反面
	 */
	private String driverslicense_cons;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * 添加时间
	 */
	private String add_time;
	/**
	 * 司机状态
	 */
	private Integer driver_status;
	/**
	 * 是否删除
	 */
	private Integer is_delete;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 用户TOKEN
	 */
	private String driver_token;
	/**
	 * 有效身份证
	 */
	private String driver_card;
	/**
	 * 身份认证
	 */
	private String driver_cid;
	/**
	 * 司机积分
	 */
	private Long driver_integral;
	/**
	 * 账户的余额
	 */
	private Double account_balance;
	/**
	 * 驾驶证签发日期
	 */
	private String driverslicense_date;
	/**
	 * 客户端类型
	 */
	private Integer client_type;
	/**
	 * 用于极光推送
	 */
	private String imei;
	/**
	 * 订单的数量
	 */
	private Integer order_num;
	/**
	 * 司机平均打分
	 */
	private Double driver_average;
	/**
	 * 司机類型 0.自由司機，1.即時平台
	 */
	private Integer driver_type;


	/**
	 * 根据driver_id设置司机ID
	 * @param driver_id
	 */
	public DriverTab setDriver_id(Long driver_id){
		// driver_id is a Long here, while CarTab stores driver_id as an Integer, so linking a car
		// to this driver needs a conversion.
		this.driver_id = driver_id;
		return this;
	}
	/**
	 * 获取司机ID
	 */
	public Long getDriver_id(){
		return driver_id;
	}
	/**
	 * 根据company_id设置公司ID
	 * @param company_id
	 */
	public DriverTab setCompany_id(Long company_id){
		this.company_id = company_id;
		return this;
	}
	/**
	 * 获取公司ID
	 */
	public Long getCompany_id(){
		return company_id;
	}
	/**
	 * 根据name设置姓名
	 * @param name
	 */
	public DriverTab setName(String name){
		this.name = name;
		return this;
	}
	/**
	 * 获取姓名
	 */
	public String getName(){
		return name;
	}
	/**
	 * 根据gender设置性别
	 * @param gender
	 */
	public DriverTab setGender(String gender){
		// gender is a free string, not an enum, so any text is accepted.
		this.gender = gender;
		return this;
	}
	/**
	 * 获取性别
	 */
	public String getGender(){
		return gender;
	}
	/**
	 * 根据head_url设置头像
	 * @param head_url
	 */
	public DriverTab setHead_url(String head_url){
		this.head_url = head_url;
		return this;
	}
	/**
	 * 获取头像
	 */
	public String getHead_url(){
		return head_url;
	}
	/**
	 * 根据address设置地址
	 * @param address
	 */
	public DriverTab setAddress(String address){
		this.address = address;
		return this;
	}
	/**
	 * 获取地址
	 */
	public String getAddress(){
		return address;
	}
	/**
	 * 根据driverslicense设置驾驶证号码
	 * @param driverslicense
	 */
	public DriverTab setDriverslicense(String driverslicense){
		this.driverslicense = driverslicense;
		return this;
	}
	/**
	 * 获取驾驶证号码
	 */
	public String getDriverslicense(){
		return driverslicense;
	}
	/**
	 * 根据driverslicense_pros设置驾驶证正面
	 * @param driverslicense_pros
	 */
	public DriverTab setDriverslicense_pros(String driverslicense_pros){
		this.driverslicense_pros = driverslicense_pros;
		return this;
	}
	/**
	 * 获取驾驶证正面
	 */
	public String getDriverslicense_pros(){
		return driverslicense_pros;
	}
	/**
	 * 根据driverslicense_cons设置驾驶证反面
	 * @param driverslicense_cons
	 */
	public DriverTab setDriverslicense_cons(String driverslicense_cons){
		this.driverslicense_cons = driverslicense_cons;
		return this;
	}
	/**
	 * 获取驾驶证反面
	 */
	public String getDriverslicense_cons(){
		return driverslicense_cons;
	}
	/**
	 * 根据phone设置手机号
	 * @param phone
	 */
	public DriverTab setPhone(String phone){
		this.phone = phone;
		return this;
	}
	/**
	 * 获取手机号
	 */
	public String getPhone(){
		return phone;
	}
	/**
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public DriverTab setAdd_time(String add_time){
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
	 * 根据driver_status设置司机状态
	 * @param driver_status
	 */
	public DriverTab setDriver_status(Integer driver_status){
		this.driver_status = driver_status;
		return this;
	}
	/**
	 * 获取司机状态
	 */
	public Integer getDriver_status(){
		return driver_status;
	}
	/**
	 * 根据is_delete设置是否删除
	 * @param is_delete
	 */
	public DriverTab setIs_delete(Integer is_delete){
		this.is_delete = is_delete;
		return this;
	}
	/**
	 * 获取是否删除
	 */
	public Integer getIs_delete(){
		return is_delete;
	}
	/**
	 * 根据password设置密码
	 * @param password
	 */
	public DriverTab setPassword(String password){
		// The password is kept in whatever form the caller supplies; this class applies no hashing
		// or encoding.
		this.password = password;
		return this;
	}
	/**
	 * 获取密码
	 */
	public String getPassword(){
		return password;
	}
	/**
	 * 根据driver_token设置用户TOKEN
	 * @param driver_token
	 */
	public DriverTab setDriver_token(String driver_token){
		// The token is stored and returned as given; nothing here checks it or sets an expiry.
		this.driver_token = driver_token;
		return this;
	}
	/**
	 * 获取用户TOKEN
	 */
	public String getDriver_token(){
		return driver_token;
	}
	/**
	 * 根据driver_card设置有效身份证
	 * @param driver_card
	 */
	public DriverTab setDriver_card(String driver_card){
		this.driver_card = driver_card;
		return this;
	}
	/**
	 * 获取有效身份证
	 */
	public String getDriver_card(){
		return driver_card;
	}
	/**
	 * 根据driver_cid设置身份认证
	 * @param driver_cid
	 */
	public DriverTab setDriver_cid(String driver_cid){
		this.driver_cid = driver_cid;
		return this;
	}
	/**
	 * 获取身份认证
	 */
	public String getDriver_cid(){
		return driver_cid;
	}
	/**
	 * 根据driver_integral设置司机积分
	 * @param driver_integral
	 */
	public DriverTab setDriver_integral(Long driver_integral){
		// The points total is a Long, while each DriverIntegralTab change carries an Integer
		// value; adding changes to the total is left to the caller.
		this.driver_integral = driver_integral;
		return this;
	}
	/**
	 * 获取司机积分
	 */
	public Long getDriver_integral(){
		return driver_integral;
	}
	/**
	 * 根据account_balance设置账户余额
	 * @param account_balance
	 */
	public DriverTab setAccount_balance(Double account_balance){
		// The balance is a Double and is not recalculated here from DriverAccountTab entries. A
		// caller that records a change must also update this field if the two should agree.
		this.account_balance = account_balance;
		return this;
	}
	/**
	 * 获取账户余额
	 */
	public Double getAccount_balance(){
		return account_balance;
	}
	/**
	 * 根据driverslicense_date设置驾驶证签发日期
	 * @param driverslicense_date
	 */
	public DriverTab setDriverslicense_date(String driverslicense_date){
		this.driverslicense_date = driverslicense_date;
		return this;
	}
	/**
	 * 获取驾驶证签发日期
	 */
	public String getDriverslicense_date(){
		return driverslicense_date;
	}
	/**
	 * 根据client_type设置客户端类型
	 * @param client_type
	 */
	public DriverTab setClient_type(Integer client_type){
		// client_type is a raw Integer code with no allowed values defined in this class.
		this.client_type = client_type;
		return this;
	}
	/**
	 * 获取客户端类型
	 */
	public Integer getClient_type(){
		return client_type;
	}
	/**
	 * 根据imei设置用于极光推送的id
	 * @param imei
	 */
	public DriverTab setImei(String imei){
		this.imei = imei;
		return this;
	}
	/**
	 * 获取用于极光推送的id
	 */
	public String getImei(){
		return imei;
	}
	/**
	 * 根据order_num设置订单数量
	 * @param order_num
	 */
	public DriverTab setOrder_num(Integer order_num){
		// order_num and driver_average are stored values, not counts or averages computed in this
		// class.
		this.order_num = order_num;
		return this;
	}
	/**
	 * 获取订单数量
	 */
	public Integer getOrder_num(){
		return order_num;
	}
	/**
	 * 根据driver_average设置平均打分
	 * @param driver_average
	 */
	public DriverTab setDriver_average(Double driver_average){
		// driver_average is a Double with no range check.
		this.driver_average = driver_average;
		return this;
	}
	/**
	 * 获取平均打分
	 */
	public Double getDriver_average(){
		return driver_average;
	}
	/**
	 * 根据driver_type设置司機類型
	 * @param driver_type
	 */
	public DriverTab setDriver_type(Integer driver_type){
		// The driver type is a raw Integer; values other than those listed in the field comment
		// are stored without complaint.
		this.driver_type = driver_type;
		return this;
	}
	/**
	 * 获取司機類型
	 */
	public Integer getDriver_type(){
		return driver_type;
	}
}
