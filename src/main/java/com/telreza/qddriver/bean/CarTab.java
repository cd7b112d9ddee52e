/*
 * Describes a car record: ids for the car, its driver, brand, type and company, plus display
 * names, a picture reference, a colour, a status, remarks, a delete flag and an add time. Every
 * setter returns this, so calls can be chained; for example, new
 * CarTab().setCar_id(1).setCar_code(code) builds a record in one expression. Fields use boxed
 * types, so null marks a value that was not supplied, as distinct from zero.
 */
package com.telreza.qddriver.bean;

/**
 * Extends BaseEntity, whose members are inherited alongside the fields declared here.
 */
public class CarTab extends BaseEntity {

	/**
	 * 车辆ID
	 */
	private Integer car_id;
	/**
	 * 司机ID
	 */
	private Integer driver_id;
	/**
	 * 车品牌ID
	 */
	private Long brand_id;
	
	/**
	 * 车品牌名称
	 */
	private String brand_name;

	/**
	 * 车型ID
	 */
	private Long car_type_id;
	
	/**
	 * 车车型名称
	 */
	private String car_type_name;
	
	/**
	 * 公司ID
	 */
	private Long company_id;
	/**
	 * 车牌
	 */
	private String car_code;
	/**
	 * 车图片
	 */
	private String car_pic;
	/**
	 * 车颜色
	 */
	private String car_color;
	/**
	 * 车状态
	 */
	private Integer car_status;
	/**
	 * 备注
	 */
	private String car_remarks;
	/**
	 * 是否删除
	 */
	private Integer is_delete;
	/**
	 * 添加时间
	 */
	private String add_time;
	
	private String car_owner;


	/**
	 * 根据car_id设置车辆ID
	 * @param car_id
	 */
	public CarTab setCar_id(Integer car_id){
		// No check is made on the id; null or any integer is stored as given.
		this.car_id = car_id;
		return this;
	}
	/**
	 * 获取车辆ID
	 */
	public Integer getCar_id(){
		return car_id;
	}
	/**
	 * 根据driver_id设置司机ID
	 * @param driver_id
	 */
	public CarTab setDriver_id(Integer driver_id){
		// driver_id here is an Integer, while DriverTab keeps driver_id as a Long, so moving the
		// id between the two needs an explicit conversion.
		this.driver_id = driver_id;
		return this;
	}
	/**
	 * 获取司机ID
	 */
	public Integer getDriver_id(){
		return driver_id;
	}
	/**
	 * 根据brand_id设置车品牌ID
	 * @param brand_id
	 */
	public CarTab setBrand_id(Long brand_id){
		// brand_id and car_type_id are Longs whereas car_id is an Integer, which matters when ids
		// are copied in from other records.
		this.brand_id = brand_id;
		return this;
	}
	/**
	 * 获取车品牌ID
	 */
	public Long getBrand_id(){
		return brand_id;
	}
	/**
	 * 根据car_type_id设置车型ID
	 * @param car_type_id
	 */
	public CarTab setCar_type_id(Long car_type_id){
		this.car_type_id = car_type_id;
		return this;
	}
	/**
	 * 获取车型ID
	 */
	public Long getCar_type_id(){
		return car_type_id;
	}
	/**
	 * 根据company_id设置公司ID
	 * @param company_id
	 */
	public CarTab setCompany_id(Long company_id){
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
	 * 根据car_code设置车牌
	 * @param car_code
	 */
	public CarTab setCar_code(String car_code){
		this.car_code = car_code;
		return this;
	}
	/**
	 * 获取车牌
	 */
	public String getCar_code(){
		return car_code;
	}
	/**
	 * 根据car_pic设置车图片
	 * @param car_pic
	 */
	public CarTab setCar_pic(String car_pic){
		this.car_pic = car_pic;
		return this;
	}
	/**
	 * 获取车图片
	 */
	public String getCar_pic(){
		return car_pic;
	}
	/**
	 * 根据car_color设置车颜色
	 * @param car_color
	 */
	public CarTab setCar_color(String car_color){
		this.car_color = car_color;
		return this;
	}
	/**
	 * 获取车颜色
	 */
	public String getCar_color(){
		return car_color;
	}
	/**
	 * 根据car_status设置车状态
	 * @param car_status
	 */
	public CarTab setCar_status(Integer car_status){
		// car_status and is_delete are stored as raw Integers; this class defines no allowed
		// values for them.
		this.car_status = car_status;
		return this;
	}
	/**
	 * 获取车状态
	 */
	public Integer getCar_status(){
		return car_status;
	}
	/**
	 * 根据car_remarks设置备注
	 * @param car_remarks
	 */
	public CarTab setCar_remarks(String car_remarks){
		this.car_remarks = car_remarks;
		return this;
	}
	/**
	 * 获取备注
	 */
	public String getCar_remarks(){
		return car_remarks;
	}
	/**
	 * 根据is_delete设置是否删除
	 * @param is_delete
	 */
	public CarTab setIs_delete(Integer is_delete){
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
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public CarTab setAdd_time(String add_time){
		// add_time is a plain string, so no date format is enforced.
		this.add_time = add_time;
		return this;
	}
	/**
	 * 获取添加时间
	 */
	public String getAdd_time(){
		return add_time;
	}

	public String getBrand_name() {
		return brand_name;
	}

	/**
	 * The brand and type names sit next to their ids but are not derived from them; setting
	 * brand_id does not change brand_name, so callers must keep the two consistent.
	 */
	public CarTab setBrand_name(String brand_name) {
		this.brand_name = brand_name;
		return this;
	}

	public String getCar_type_name() {
		return car_type_name;
	}

	public CarTab setCar_type_name(String car_type_name) {
		this.car_type_name = car_type_name;
		return this;
	}

	public String getCar_owner() {
		return car_owner;
	}

	public CarTab setCar_owner(String car_owner) {
		this.car_owner = car_owner;
		return this;
	}
}
