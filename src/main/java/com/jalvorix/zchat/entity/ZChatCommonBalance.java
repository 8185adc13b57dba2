/*
 * Answer entity wrapping one ZChatCoinDiamandBalance object, balance, next to the status inherited
 * from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 财富账户余额返回结果
 */
public class ZChatCommonBalance extends StatusInfo {
	private ZChatCoinDiamandBalance balance;

	public ZChatCoinDiamandBalance getBalance() {
		return balance;
	}

	public void setBalance(ZChatCoinDiamandBalance balance) {
		this.balance = balance;
	}
}
