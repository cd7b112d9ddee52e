/*
 * Holds one code tied to a phone number, with its type, the time it was made and a delete flag;
 * setters return the same object so calls can be chained.
 */
package com.telreza.qddriver.bean;

public class CaptchaTab extends BaseEntity {

	private Long captcha_id;
	private String phone;
	/**
	 * captcha and phone are Strings, so leading zeros are kept.
	 */
	private String captcha;
	private Integer captcha_type;
	/**
	 * A Long time value, stored only; nothing here checks a code's age against it.
	 */
	private Long make_captcha_time;
	private Integer is_delete;

	public CaptchaTab setCaptcha_id(Long captcha_id) {
		this.captcha_id = captcha_id;
		return this;
	}
	public Long getCaptcha_id() {
		return this.captcha_id;
	}

	public CaptchaTab setPhone(String phone) {
		this.phone = phone;
		return this;
	}
	public String getPhone() {
		return this.phone;
	}

	public CaptchaTab setCaptcha(String captcha) {
		this.captcha = captcha;
		return this;
	}
	public String getCaptcha() {
		return this.captcha;
	}

	public CaptchaTab setCaptcha_type(Integer captcha_type) {
		this.captcha_type = captcha_type;
		return this;
	}
	public Integer getCaptcha_type() {
		return this.captcha_type;
	}

	public CaptchaTab setMake_captcha_time(Long make_captcha_time) {
		this.make_captcha_time = make_captcha_time;
		return this;
	}
	public Long getMake_captcha_time() {
		return this.make_captcha_time;
	}

	public CaptchaTab setIs_delete(Integer is_delete) {
		this.is_delete = is_delete;
		return this;
	}
	public Integer getIs_delete() {
		return this.is_delete;
	}

}
