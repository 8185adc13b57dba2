/*
 * Plain bean for a message payment reply, with no logic of its own. status is a String, so a
 * success test compares text, for example "0".equals(status), not an int. balanceStatus is a
 * separate int field.
 */
package com.jalvorix.zchat.entity;

public class ZChatMessagePaymentInfo {
	private int balanceStatus;
	/**
	 *短信支付状态信息-成功
	 */
	private String message;
	/**
	 *状态码，成功返回0
	 */
	private String status;
	/**
	 * 用户芒果钻石余额
	 */
	private double userBalance;
	public int getBalanceStatus() {
		return balanceStatus;
	}
	public String getMessage() {
		return message;
	}
	public String getStatus() {
		return status;
	}
	public double getUserBalance() {
		return userBalance;
	}
	public void setBalanceStatus(int balanceStatus) {
		this.balanceStatus = balanceStatus;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}
}
