/*
 * Holds one entry made of a name, a url and a class string, a sort value, a module id and a delete
 * flag, each set through a setter that returns the same object so calls can be chained.
 */
package com.telreza.qddriver.bean;

public class AuthorTab extends BaseEntity {

	private Long author_id;
	private String author_name;
	private String author_url;
	private String author_class;
	/**
	 * author_sort is a Long stored as given; this class compares nothing, so it puts no order on a
	 * list of entries.
	 */
	private Long author_sort;
	private Long author_module_id;
	/**
	 * is_delete is an Integer, so it may be null as well as any number; this class gives its
	 * values no meaning.
	 */
	private Integer is_delete;

	public AuthorTab setAuthor_id(Long author_id) {
		this.author_id = author_id;
		return this;
	}
	public Long getAuthor_id() {
		return this.author_id;
	}

	public AuthorTab setAuthor_name(String author_name) {
		this.author_name = author_name;
		return this;
	}
	public String getAuthor_name() {
		return this.author_name;
	}

	public AuthorTab setAuthor_url(String author_url) {
		this.author_url = author_url;
		return this;
	}
	public String getAuthor_url() {
		return this.author_url;
	}

	public AuthorTab setAuthor_class(String author_class) {
		this.author_class = author_class;
		return this;
	}
	public String getAuthor_class() {
		return this.author_class;
	}

	public AuthorTab setAuthor_sort(Long author_sort) {
		this.author_sort = author_sort;
		return this;
	}
	public Long getAuthor_sort() {
		return this.author_sort;
	}

	public AuthorTab setAuthor_module_id(Long author_module_id) {
		this.author_module_id = author_module_id;
		return this;
	}
	public Long getAuthor_module_id() {
		return this.author_module_id;
	}

	public AuthorTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}
	public Integer getIs_delete() {
		return this.is_delete;
	}

}
