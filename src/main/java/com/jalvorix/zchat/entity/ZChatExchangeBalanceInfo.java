/*
 * Extends StatusInfo with two nested balance objects, coins and diamond. One reply then carries a
 * status plus both exchange balances, and either object stays null until set.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 
 * 类描述:查询兑换余额
 *
 */
public class ZChatExchangeBalanceInfo extends StatusInfo{
	private ZChatExchangeCoinBalance coins;
	private ZChatExchangeDiamondBalance diamond;
	public ZChatExchangeCoinBalance getCoins() {
		return coins;
	}
	public ZChatExchangeDiamondBalance getDiamond() {
		return diamond;
	}
	public void setCoins(ZChatExchangeCoinBalance coins) {
		this.coins = coins;
	}
	public void setDiamond(ZChatExchangeDiamondBalance diamond) {
		this.diamond = diamond;
	}
}
