/*
 * Plain record of one order with a long createtime, an int coinCount and an int status code, all
 * reached through getters and setters. It does not extend StatusInfo.
 */
package com.jalvorix.zchat.entity;

/**
 * 钻石充值订单
 */
public class ZChatDiamandOrder {
	private long createtime;
	private int coinCount;
	private int status;

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public int getCoinCount() {
		return coinCount;
	}

	public void setCoinCount(int coinCount) {
		this.coinCount = coinCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
