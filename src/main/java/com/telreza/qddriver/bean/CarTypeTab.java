/*
 * Describes a car type: its id, name, icon reference, seat count, add time and delete flag. Each
 * setter stores its value unchanged and returns this for chaining.
 */
package com.telreza.qddriver.bean;

/**
 * CarTab carries its own car_type_id and car_type_name fields, so nothing here updates those
 * values when this record changes.
 */
public class CarTypeTab extends BaseEntity {
	/**
	 * 车型ID
	 */
	private Long car_type_id;
	/**
	 * 车型名称
	 */
	private String car_type_name;
	/**
	 * 车型图标
	 */
	private String car_type_icon;
	/**
	 * 核载人数
	 */
	private Integer car_seat_number;
	/**
	 * 添加时间
	 */
	private String add_time;
	/**
	 * 是否删除
	 */
	private Integer is_delete;


	/**
	 * 根据car_type_id设置车型ID
	 * @param car_type_id
	 */
	public CarTypeTab setCar_type_id(Long car_type_id){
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
	 * 根据car_type_name设置车型名称
	 * @param car_type_name
	 */
	public CarTypeTab setCar_type_name(String car_type_name){
		this.car_type_name = car_type_name;
		return this;
	}
	/**
	 * 获取车型名称
	 */
	public String getCar_type_name(){
		return car_type_name;
	}
	/**
	 * 根据car_type_icon设置车型图标
	 * @param car_type_icon
	 */
	public CarTypeTab setCar_type_icon(String car_type_icon){
		this.car_type_icon = car_type_icon;
		return this;
	}
	/**
	 * 获取车型图标
	 */
	public String getCar_type_icon(){
		return car_type_icon;
	}
	/**
	 * 根据car_seat_number设置核载人数
	 * @param car_seat_number
	 */
	public CarTypeTab setCar_seat_number(Integer car_seat_number){
		// The seat count is a boxed Integer with no range check, so null, zero or negative values
		// are stored as given.
		this.car_seat_number = car_seat_number;
		return this;
	}
	/**
	 * 获取核载人数
	 */
	public Integer getCar_seat_number(){
		return car_seat_number;
	}
	/**
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public CarTypeTab setAdd_time(String add_time){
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
	public CarTypeTab setIs_delete(Integer is_delete){
		// is_delete is a raw Integer flag; no meaning is assigned to its values here.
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
