/*
 * Mutable entity linking one role id to one authority id under its own key, extending BaseEntity;
 * setters return this for chaining.
 */
package com.telreza.qddriver.bean;

/**
 * 角色权限
 * 
 */
public class RoleAuthorTab extends BaseEntity {

	/**
	 * 角色权限编号
	 */
	private Long role_author_id;

	/**
	 * 角色编号
	 */
	private Long role_id;

	/**
	 * 权限编号
	 */
	private Long author_id;

	public RoleAuthorTab setRole_author_id(Long role_author_id) {
		this.role_author_id = role_author_id;
		return this;
	}

	public Long getRole_author_id() {
		return this.role_author_id;
	}

	public RoleAuthorTab setRole_id(Long role_id) {
		this.role_id = role_id;
		return this;
	}

	public Long getRole_id() {
		return this.role_id;
	}

	/**
	 * Nothing here prevents two objects from holding the same role and authority pair.
	 */
	public RoleAuthorTab setAuthor_id(Long author_id) {
		this.author_id = author_id;
		return this;
	}

	public Long getAuthor_id() {
		return this.author_id;
	}
}
