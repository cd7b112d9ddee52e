/*
 * Mutable entity for one operation-log row, extending BaseEntity. Each setter assigns and returns
 * this, so calls chain, e.g. new LogTab().setUser_id(7L).setOption_part("order"); getters return
 * the field unchanged.
 */
package com.telreza.qddriver.bean;

/**
 * 
 * @filename:LogTab
 * @describe:操作日志实体类
 */
public class LogTab extends BaseEntity {

	/**
	 * 日志编号
	 */
	private Long log_id;

	/**
	 * 用户编号
	 */
	private Long user_id;

	/**
	 * 操作模块
	 */
	private String option_part;

	/**
	 * 操作内容
	 */
	private String operation_content;

	/**
	 * 操作Sql
	 */
	private String operation_sql;

	/**
	 * 操作时间
	 */
	private String add_time;

	/**
	 * 是否删除
	 */
	private Integer is_delete;

	/**
	 * Ids are boxed Long, so an unset id is null; unboxing a null getter result into a long throws
	 * NullPointerException.
	 */
	public LogTab setLog_id(Long log_id) {
		this.log_id = log_id;
		return this;
	}

	public Long getLog_id() {
		return this.log_id;
	}

	public LogTab setUser_id(Long user_id) {
		this.user_id = user_id;
		return this;
	}

	public Long getUser_id() {
		return this.user_id;
	}

	public LogTab setOption_part(String option_part) {
		this.option_part = option_part;
		return this;
	}

	public String getOption_part() {
		return this.option_part;
	}

	public LogTab setOperation_content(String operation_content) {
		this.operation_content = operation_content;
		return this;
	}

	public String getOperation_content() {
		return this.operation_content;
	}

	/**
	 * The SQL text is stored verbatim as a string; nothing here runs or escapes it.
	 */
	public LogTab setOperation_sql(String operation_sql) {
		this.operation_sql = operation_sql;
		return this;
	}

	public String getOperation_sql() {
		return this.operation_sql;
	}

	public LogTab setAdd_time(String add_time) {
		this.add_time = add_time;
		return this;
	}

	public String getAdd_time() {
		return this.add_time;
	}

	/**
	 * is_delete is a boxed Integer flag; null, 0 and 1 are all accepted and this class gives none
	 * of them a meaning.
	 */
	public LogTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}

	public Integer getIs_delete() {
		return this.is_delete;
	}

}
