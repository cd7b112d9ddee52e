/*
 * Holds one user's profile as plain fields: identity and licence text, an avatar and an account
 * string, order and hour counters, a status code and time strings. The numeric fields are
 * primitive int, so an unset counter or id reads as 0, not null, and a caller cannot tell an unset
 * value from a real zero. Getters and setters pass values straight through with no validation or
 * conversion.
 */
package com.telreza.qddriver.bean;

/**
 * 支付宝用户信息类
 */

public class AlipayUserDetail {
	/**
	 * 添加时间
	 */
	private String addtime;
	/**
	 * 支付宝号
	 */
	private String alipay;
	/**
	 * 头像
	 */
	private String avatar;
	/**
	 * 发证时间
	 */
	private String cardFirstTime;
	/**
	 * 行驶证正面
	 */
	private String drivingLicenceFront;
	/**
	 * 行驶证反面
	 */
	private String drivingLicenceReverse;
	/**
	 * 完成订单司机总小时数
	 */
	private int hourNum;
	/**
	 * id
	 */
	private int id;
	/**
	 * 身份证号
	 */
	private String identityCard;
	/**
	 * 身份证正面
	 */
	private String identityCardFront;
	/**
	 * 身份证反面
	 */
	private String identityCardReverse;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 完成订单数量
	 */
	private int orderNum;
	/**
	 * 订单总数
	 */
	private int orderTotal;
	/**
	 * 设置的安全密码
	 */
	private String safetyPassword;
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 修改时间
	 */
	private String updatatime;
	/**
	 * 用户id
	 */
	private int userid;

	/**
	 * Unlike the Tab beans, this class does not extend BaseEntity. Its setters return void, so
	 * calls cannot be chained.
	 */
	public void setAddtime(String addtime) {
		// Stored as text; the class never parses addtime or updatatime, so their format is up to
		// the caller.
		this.addtime = addtime;
	}
	public String getAddtime() {
		return addtime;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
	public String getAlipay() {
		return alipay;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getAvatar() {
		return avatar;
	}

	public void setCardFirstTime(String cardFirstTime) {
		this.cardFirstTime = cardFirstTime;
	}
	public String getCardFirstTime() {
		return cardFirstTime;
	}

	public void setDrivingLicenceFront(String drivingLicenceFront) {
		this.drivingLicenceFront = drivingLicenceFront;
	}
	public String getDrivingLicenceFront() {
		return drivingLicenceFront;
	}

	public void setDrivingLicenceReverse(String drivingLicenceReverse) {
		this.drivingLicenceReverse = drivingLicenceReverse;
	}
	public String getDrivingLicenceReverse() {
		return drivingLicenceReverse;
	}

	/**
	 * hourNum is an int, so a fractional hour count has to be converted by the caller before it
	 * can be set.
	 */
	public void setHourNum(int hourNum) {
		this.hourNum = hourNum;
	}
	public int getHourNum() {
		return hourNum;
	}

	/**
	 * id and userid are separate ints; setting one does not change the other.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}

	public void setIdentityCard(String identityCard) {
		this.identityCard = identityCard;
	}
	public String getIdentityCard() {
		return identityCard;
	}

	public void setIdentityCardFront(String identityCardFront) {
		this.identityCardFront = identityCardFront;
	}
	public String getIdentityCardFront() {
		return identityCardFront;
	}

	public void setIdentityCardReverse(String identityCardReverse) {
		this.identityCardReverse = identityCardReverse;
	}
	public String getIdentityCardReverse() {
		return identityCardReverse;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	/**
	 * orderNum and orderTotal are set separately; nothing here keeps orderNum at or below
	 * orderTotal.
	 */
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderTotal(int orderTotal) {
		this.orderTotal = orderTotal;
	}
	public int getOrderTotal() {
		return orderTotal;
	}

	/**
	 * The value is stored and returned exactly as set; this class applies no hashing or masking to
	 * it.
	 */
	public void setSafetyPassword(String safetyPassword) {
		this.safetyPassword = safetyPassword;
	}
	public String getSafetyPassword() {
		return safetyPassword;
	}

	/**
	 * status is a bare int; this class defines no named values for it.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}

	public void setUpdatatime(String updatatime) {
		this.updatatime = updatatime;
	}
	public String getUpdatatime() {
		return updatatime;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
	public int getUserid() {
		return userid;
	}

}
