/*
 * Plain pair of a double balance and a commodityId string. Unlike the answer entities, it does not
 * extend StatusInfo.
 */
package com.jalvorix.zchat.entity;

/**
 * 可兑换芒果币余额
 */
public class ZChatExchangeCoinBalance {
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
