/*
 * Plain record holding an amount, a bank card string, a status string and three int ids, with only
 * unchecked get/set pairs; unlike ItineraryTem it is not Serializable.
 */
package com.telreza.qddriver.bean;

public class Lists {
	
	private String addtime;
	private String bankCard;
	private int detailId;
	private int id;
	/**
	 * Status is free text; no set of allowed values is enforced here.
	 */
	private String status;
	/**
	 * A double, so decimal amounts carry binary rounding: 0.1 + 0.2 yields 0.30000000000000004.
	 */
	private double txMoney;
	private String txName;
	private int userId;
	
	public void setAddtime(String addtime) {
		 this.addtime = addtime;
	}
	public String getAddtime() {
		 return addtime;
	}

	public void setBankCard(String bankCard) {
		 this.bankCard = bankCard;
	}
	public String getBankCard() {
		 return bankCard;
	}

	public void setDetailId(int detailId) {
		 this.detailId = detailId;
	}
	public int getDetailId() {
		 return detailId;
	}

	public void setId(int id) {
		 this.id = id;
	}
	public int getId() {
		 return id;
	}

	public void setStatus(String status) {
		 this.status = status;
	}
	public String getStatus() {
		 return status;
	}

	public void setTxMoney(double txMoney) {
		 this.txMoney = txMoney;
	}
	public double getTxMoney() {
		 return txMoney;
	}

	public void setTxName(String txName) {
		 this.txName = txName;
	}
	public String getTxName() {
		 return txName;
	}

	public void setUserId(int userId) {
		 this.userId = userId;
	}
	public int getUserId() {
		 return userId;
	}

}
