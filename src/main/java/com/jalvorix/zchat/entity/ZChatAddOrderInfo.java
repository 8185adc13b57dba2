/*
 * Answer entity adding one buyRes flag to the status inherited from StatusInfo; it is false unless
 * set.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 礼物下单返回结果
 */
public class ZChatAddOrderInfo extends StatusInfo {
	private boolean buyRes;

	public boolean isBuyRes() {
		return buyRes;
	}

	public void setBuyRes(boolean buyRes) {
		this.buyRes = buyRes;
	}
}
