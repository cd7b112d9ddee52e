/*
 * Mutable entity for one message row, extending BaseEntity, addressed by a receiver id, a receiver
 * type code and a related id. All eleven fields are boxed or String, so each starts as null until
 * set. Every setter returns this to allow chaining, e.g. new
 * MessageTab().setReceive_id(5L).setMsg_type(1).setMsg_status(0).
 */
package com.telreza.qddriver.bean;

/**
 * 消息管理
 * 
 * @filename:MessageTab
 * @describe:消息管理
 */
public class MessageTab extends BaseEntity {

	/**
	 * 消息编号
	 */
	private Long msg_id;

	/**
	 * 接收人id
	 */
	private Long receive_id;

	/**
	 * 接收人类型
	 */
	private Integer receive_person_type;

	/**
	 * 接收人关联id
	 */
	private Long receive_relation_id;

	/**
	 * 消息类型
	 */
	private Integer msg_type;

	/**
	 * 消息状态
	 */
	private Integer msg_status;

	/**
	 * 标题
	 */
	private String msg_title;

	/**
	 * 消息内容
	 */
	private String msg_content;

	/**
	 * 跳转url
	 */
	private String msg_url;

	/**
	 * 接收时间
	 */
	private String add_time;

	/**
	 * 是否删除
	 */
	private Integer is_delete;

	public MessageTab setMsg_id(Long msg_id) {
		this.msg_id = msg_id;
		return this;
	}

	public Long getMsg_id() {
		return this.msg_id;
	}

	public MessageTab setReceive_id(Long receive_id) {
		this.receive_id = receive_id;
		return this;
	}

	public Long getReceive_id() {
		return this.receive_id;
	}

	/**
	 * Receiver type, message type and status are integer codes with no enumeration here; any
	 * Integer, including null, is accepted.
	 */
	public MessageTab setReceive_person_type(Integer receive_person_type) {
		this.receive_person_type = receive_person_type;
		return this;
	}

	public Integer getReceive_person_type() {
		return this.receive_person_type;
	}

	public MessageTab setReceive_relation_id(Long receive_relation_id) {
		this.receive_relation_id = receive_relation_id;
		return this;
	}

	public Long getReceive_relation_id() {
		return this.receive_relation_id;
	}

	public MessageTab setMsg_type(Integer msg_type) {
		this.msg_type = msg_type;
		return this;
	}

	public Integer getMsg_type() {
		return this.msg_type;
	}

	/**
	 * Reading getMsg_status() into an int when it was never set unboxes null and throws
	 * NullPointerException.
	 */
	public MessageTab setMsg_status(Integer msg_status) {
		this.msg_status = msg_status;
		return this;
	}

	public Integer getMsg_status() {
		return this.msg_status;
	}

	public MessageTab setMsg_title(String msg_title) {
		this.msg_title = msg_title;
		return this;
	}

	public String getMsg_title() {
		return this.msg_title;
	}

	public MessageTab setMsg_content(String msg_content) {
		this.msg_content = msg_content;
		return this;
	}

	public String getMsg_content() {
		return this.msg_content;
	}

	/**
	 * The URL is an unchecked string; it is neither parsed nor validated.
	 */
	public MessageTab setMsg_url(String msg_url) {
		this.msg_url = msg_url;
		return this;
	}

	public String getMsg_url() {
		return this.msg_url;
	}

	public MessageTab setAdd_time(String add_time) {
		this.add_time = add_time;
		return this;
	}

	public String getAdd_time() {
		return this.add_time;
	}

	/**
	 * Deletion is only a flag value held here; setting it does not remove the object from
	 * anything.
	 */
	public MessageTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}

	public Integer getIs_delete() {
		return this.is_delete;
	}

}
