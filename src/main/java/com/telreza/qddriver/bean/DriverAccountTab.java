/*
 * Records one change to a driver's account: the driver, a direction code, an amount, an
 * explanation and an add time. Setters return this for chaining and store each value unchanged.
 */
package com.telreza.qddriver.bean;

public class DriverAccountTab extends BaseEntity {
	/**
	 * 司机账户记录ID
	 */
	private Long driver_account_id;
	/**
	 * 司机ID
	 */
	private Long driver_id;
	/**
	 * 资金变动
	 */
	private Integer account_trend;
	/**
	 * 变动金额
	 */
	private Double account_value;
	/**
	 * 变动说明
	 */
	private String account_trend_explain;
	/**
	 * 添加时间
	 */
	private String add_time;


	/**
	 * 根据driver_account_id设置司机账户记录ID
	 * @param driver_account_id
	 */
	public DriverAccountTab setDriver_account_id(Long driver_account_id){
		this.driver_account_id = driver_account_id;
		return this;
	}
	/**
	 * 获取司机账户记录ID
	 */
	public Long getDriver_account_id(){
		return driver_account_id;
	}
	/**
	 * 根据driver_id设置司机ID
	 * @param driver_id
	 */
	public DriverAccountTab setDriver_id(Long driver_id){
		// driver_id is a Long here, matching DriverTab but not CarTab, which stores driver_id as
		// an Integer.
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
	 * 根据account_trend设置资金变动
	 * @param account_trend
	 */
	public DriverAccountTab setAccount_trend(Integer account_trend){
		// account_trend and account_value are separate fields with no link between them. Nothing
		// here makes the sign of the amount follow the direction code, so callers must choose one
		// convention and keep to it.
		this.account_trend = account_trend;
		return this;
	}
	/**
	 * 获取资金变动
	 */
	public Integer getAccount_trend(){
		return account_trend;
	}
	/**
	 * 根据account_value设置变动金额
	 * @param account_value
	 */
	public DriverAccountTab setAccount_value(Double account_value){
		this.account_value = account_value;
		return this;
	}
	/**
	 * 获取变动金额
	 */
	public Double getAccount_value(){
		return account_value;
	}
	/**
	 * 根据account_trend_explain设置变动说明
	 * @param account_trend_explain
	 */
	public DriverAccountTab setAccount_trend_explain(String account_trend_explain){
		this.account_trend_explain = account_trend_explain;
		return this;
	}
	/**
	 * 获取变动说明
	 */
	public String getAccount_trend_explain(){
		return account_trend_explain;
	}
	/**
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public DriverAccountTab setAdd_time(String add_time){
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
}
