/*
 * Holds one car brand as an id, a name and an is_delete flag, each set through a setter that
 * returns the same object so calls can be chained.
 */
package com.telreza.qddriver.bean;

public class CarBrandTab extends BaseEntity {

	private Long brand_id;
	private String brand_name;
	private Integer is_delete;

	public CarBrandTab setBrand_id(Long brand_id) {
		this.brand_id = brand_id;
		return this;
	}
	public Long getBrand_id() {
		return this.brand_id;
	}

	public CarBrandTab setBrand_name(String brand_name) {
		this.brand_name = brand_name;
		return this;
	}
	public String getBrand_name() {
		return this.brand_name;
	}

	public CarBrandTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}
	public Integer getIs_delete() {
		return this.is_delete;
	}

}
