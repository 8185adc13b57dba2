/*
 * Pairs a coin balance and a diamond balance as plain double fields with accessors. Both read 0.0
 * until their setters run.
 */
package com.jalvorix.zchat.entity;

public class ZChatCoinDiamandBalance {
	/**
	 * 芒果币余额 
	 */
	private double coinsBalance;
	/**
	 * 钻石余额
	 */
	private double diamondsBalance;
	public double getCoinsBalance() {
		return coinsBalance;
	}
	public double getDiamondsBalance() {
		return diamondsBalance;
	}
	public void setCoinsBalance(double coinsBalance) {
		this.coinsBalance = coinsBalance;
	}
	public void setDiamondsBalance(double diamondsBalance) {
		this.diamondsBalance = diamondsBalance;
	}

	
}
