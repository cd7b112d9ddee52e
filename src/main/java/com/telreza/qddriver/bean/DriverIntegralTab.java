/*
 * Records one change to a driver's points: the driver, an explanation of where the change came
 * from, a direction code, a value and an add time. Each setter returns this and stores its
 * argument unchanged.
 */
package com.telreza.qddriver.bean;

public class DriverIntegralTab extends BaseEntity {
	/**
	 * 积分ID
	 */
	private Long driver_integral_id;

	/**
	 * 用户ID
	 */
	private Long driver_id;

	/**
	 * 积分来源说明
	 */
	private String integral_from_explain;
	/**
	 * 积分增加减少
	 */
	private Integer integral_trend;
	/**
	 * 积分变化
	 */
	private Integer integral_value;
	/**
	 * 添加时间
	 */
	private String add_time;


	/**
	 * 根据driver_integral_id设置积分ID
	 * @param driver_integral_id
	 */
	public DriverIntegralTab setDriver_integral_id(Long driver_integral_id){
		this.driver_integral_id = driver_integral_id;
		return this;
	}
	/**
	 * 获取积分ID
	 */
	public Long getDriver_integral_id(){
		return driver_integral_id;
	}
	/**
	 * 根据integral_from_explain设置积分来源
	 * @param integral_from_explain
	 */
	public DriverIntegralTab setIntegral_from_explain(String integral_from_explain){
		this.integral_from_explain = integral_from_explain;
		return this;
	}
	/**
	 * 获取积分来源
	 */
	public String getIntegral_from_explain(){
		return integral_from_explain;
	}
	/**
	 * 根据integral_value设置积分变化量
	 * @param integral_value
	 */
	public DriverIntegralTab setIntegral_value(Integer integral_value){
		// integral_value and integral_trend are separate Integers with no check between them, so
		// the class accepts a value of -10 together with either direction code.
		this.integral_value = integral_value;
		return this;
	}
	/**
	 * 获取积分变化量
	 */
	public Integer getIntegral_value(){
		return integral_value;
	}
	/**
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public DriverIntegralTab setAdd_time(String add_time){
		// add_time is a plain string with no format check.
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
	 * 根据driver_id设置用户ID
	 * @param driver_id
	 */
	public DriverIntegralTab setDriver_id(Long driver_id){
		// driver_id is a Long, matching DriverTab's driver_id.
		this.driver_id = driver_id;
		return this;
	}
	/**
	 * 获取用户ID
	 */
	public Long getDriver_id(){
		return driver_id;
	}

	/**
	 * 根据integral_trend设置积分增加减少
	 * @param integral_trend
	 */
	public DriverIntegralTab setIntegral_trend(Integer integral_trend){
		// No allowed values for the direction code are defined here.
		this.integral_trend = integral_trend;
		return this;
	}
	/**
	 * 获取积分增加减少
	 */
	public Integer getIntegral_trend(){
		return integral_trend;
	}
}
