/*
 * Same shape as ZChatExchangeCoinBalance: a double balance and a commodityId string with getters
 * and setters, and no status.
 */
package com.jalvorix.zchat.entity;

/**
 * 可兑换钻石余额
 */
public class ZChatExchangeDiamondBalance {
	private double balance;
	private String commodityId;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}
}
