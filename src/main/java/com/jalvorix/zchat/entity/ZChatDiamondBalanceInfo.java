package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 钻石余额返回结果
 */
public class ZChatDiamondBalanceInfo extends StatusInfo {
	/**
	 * Answer entity adding one balance, held as a double, to the status inherited from StatusInfo.
	 */
	private double balance;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}
}
