/*
 * Mutable entity for a module row, extending BaseEntity, with six fields written through chaining
 * setters that return this and read through plain getters.
 */
package com.telreza.qddriver.bean;

/**
 * 
 * @filename:ModuleTab
 * @describe：模块实体类
 */
public class ModuleTab extends BaseEntity {

	/**
	 * 模块编号
	 */
	private Long module_id;

	/**
	 * 模块名称
	 */
	private String module_name;

	/**
	 * 模块下权限菜单的规范英文名称
	 */
	private String module_ul_id;

	/**
	 * 模块图标
	 */
	private String module_ico;

	/**
	 * 模块排序
	 */
	private Long module_sort;

	/**
	 * 是否删除
	 */
	private Integer is_delete;

	public ModuleTab setModule_id(Long module_id) {
		this.module_id = module_id;
		return this;
	}

	public Long getModule_id() {
		return this.module_id;
	}

	public ModuleTab setModule_name(String module_name) {
		this.module_name = module_name;
		return this;
	}

	public String getModule_name() {
		return this.module_name;
	}

	/**
	 * module_ul_id is a free string; nothing checks its format or uniqueness.
	 */
	public ModuleTab setModule_ul_id(String module_ul_id) {
		this.module_ul_id = module_ul_id;
		return this;
	}

	public String getModule_ul_id() {
		return this.module_ul_id;
	}

	public ModuleTab setModule_ico(String module_ico) {
		this.module_ico = module_ico;
		return this;
	}

	public String getModule_ico() {
		return this.module_ico;
	}

	/**
	 * module_sort is a boxed Long; comparing modules by getModule_sort() with unboxing throws
	 * NullPointerException when any value is still null.
	 */
	public ModuleTab setModule_sort(Long module_sort) {
		this.module_sort = module_sort;
		return this;
	}

	public Long getModule_sort() {
		return this.module_sort;
	}

	/**
	 * Same is_delete pattern as the other entities: a nullable Integer with no meaning attached
	 * here.
	 */
	public ModuleTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}

	public Integer getIs_delete() {
		return this.is_delete;
	}
	
	
}
