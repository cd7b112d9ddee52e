/*
 * Describes a company: id, name, address, phone, manager name, add time and delete flag. Each
 * setter stores its argument unchanged and returns this, so a record can be built in one chained
 * expression.
 */
package com.telreza.qddriver.bean;

/**
 * company_id has the same Long type as the company_id fields of CarTab and DriverTab, though no
 * reference between the objects is kept here.
 */
public class CompanyTab extends BaseEntity{

	/**
	 * 公司ID
	 */
	private Long company_id;
	/**
	 * 公司名称
	 */
	private String company_name;
	/**
	 * 公司地址
	 */
	private String company_address;
	/**
	 * 公司电话
	 */
	private String company_phone;
	/**
	 * 公司经理姓名
	 */
	private String company_manager_name;
	/**
	 * 添加时间
	 */
	private String add_time;
	/**
	 * 是否删除
	 */
	private Integer is_delete;


	/**
	 * 根据company_id设置公司ID
	 * @param company_id
	 */
	public CompanyTab setCompany_id(Long company_id){
		// Any Long is accepted, including null, which leaves the id unset.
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
	 * 根据company_name设置公司名称
	 * @param company_name
	 */
	public CompanyTab setCompany_name(String company_name){
		this.company_name = company_name;
		return this;
	}
	/**
	 * 获取公司名称
	 */
	public String getCompany_name(){
		return company_name;
	}
	/**
	 * 根据company_address设置公司地址
	 * @param company_address
	 */
	public CompanyTab setCompany_address(String company_address){
		this.company_address = company_address;
		return this;
	}
	/**
	 * 获取公司地址
	 */
	public String getCompany_address(){
		return company_address;
	}
	/**
	 * 根据company_phone设置公司电话
	 * @param company_phone
	 */
	public CompanyTab setCompany_phone(String company_phone){
		// The phone number is a plain string with no format check.
		this.company_phone = company_phone;
		return this;
	}
	/**
	 * 获取公司电话
	 */
	public String getCompany_phone(){
		return company_phone;
	}
	/**
	 * 根据company_manager_name设置公司经理姓名
	 * @param company_manager_name
	 */
	public CompanyTab setCompany_manager_name(String company_manager_name){
		this.company_manager_name = company_manager_name;
		return this;
	}
	/**
	 * 获取公司经理姓名
	 */
	public String getCompany_manager_name(){
		return company_manager_name;
	}
	/**
	 * 根据add_time设置添加时间
	 * @param add_time
	 */
	public CompanyTab setAdd_time(String add_time){
		// add_time is stored as given, with no date parsing.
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
	public CompanyTab setIs_delete(Integer is_delete){
		// is_delete is a raw Integer; this class gives no meaning to its values, so callers decide
		// what each one means.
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
