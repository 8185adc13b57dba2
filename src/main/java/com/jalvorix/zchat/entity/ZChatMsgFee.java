/*
 * Both per-message rates are doubles that default to 0.0. A fee object whose setters have not run
 * therefore reads as zero cost and zero gain.
 */
package com.jalvorix.zchat.entity;

/**
 * 类描述: 发送，接受消息金额
 *
 */
public class ZChatMsgFee {
	
	/**
	 * 发消息：花费芒果币
	 */
	private double coinsCostPerMsg;
	/**
	 * 收消费：收获钻石
	 */
	private double diamondsCostPerMsg;
	public double getCoinsCostPerMsg() {
		return coinsCostPerMsg;
	}
	public double getDiamondsCostPerMsg() {
		return diamondsCostPerMsg;
	}
	public void setCoinsCostPerMsg(double coinsCostPerMsg) {
		this.coinsCostPerMsg = coinsCostPerMsg;
	}
	public void setDiamondsCostPerMsg(double diamondsCostPerMsg) {
		this.diamondsCostPerMsg = diamondsCostPerMsg;
	}
}
