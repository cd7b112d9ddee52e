/*
 * Holds one banner entry: an image url, an action url, top and delete flags, a type code and a
 * company id, set through setters that return the same object.
 */
package com.telreza.qddriver.bean;

public class BannerTab extends BaseEntity {

	private Long banner_id;
	private String banner_url;
	/**
	 * is_top and is_delete are Integer, not Boolean, so an unset flag is null and any number is
	 * accepted.
	 */
	private Integer is_top;
	private Integer is_delete;
	private Integer banner_type;
	private String action_url;
	/**
	 * company_id and banner_id are both Long, so either may be null until set.
	 */
	private Long company_id;

	public BannerTab setBanner_id(Long banner_id) {
		this.banner_id = banner_id;
		return this;
	}
	public Long getBanner_id() {
		return this.banner_id;
	}

	public BannerTab setBanner_url(String banner_url) {
		this.banner_url = banner_url;
		return this;
	}
	public String getBanner_url() {
		return this.banner_url;
	}

	public BannerTab setIs_top(Integer is_top) {
		this.is_top = is_top;
		return this;
	}
	public Integer getIs_top() {
		return this.is_top;
	}

	public BannerTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}
	public Integer getIs_delete() {
		return this.is_delete;
	}

	public BannerTab setBanner_type(Integer banner_type) {
		this.banner_type = banner_type;
		return this;
	}
	public Integer getBanner_type() {
		return this.banner_type;
	}

	public BannerTab setAction_url(String action_url) {
		this.action_url = action_url;
		return this;
	}
	public String getAction_url() {
		return this.action_url;
	}

	public BannerTab setCompany_id(Long company_id) {
		this.company_id = company_id;
		return this;
	}
	public Long getCompany_id() {
		return this.company_id;
	}

}
