/*
 * Answer entity wrapping one ZChatMessagePaymentInfo object, messagePaymentInfo, alongside the
 * status it inherits from StatusInfo; the field stays null until set.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 消息付费返回结果
 */
public class ZChatMessagePayment extends StatusInfo {
	private ZChatMessagePaymentInfo messagePaymentInfo;

	public ZChatMessagePaymentInfo getMessagePaymentInfo() {
		return messagePaymentInfo;
	}

	public void setMessagePaymentInfo(ZChatMessagePaymentInfo messagePaymentInfo) {
		this.messagePaymentInfo = messagePaymentInfo;
	}
}
