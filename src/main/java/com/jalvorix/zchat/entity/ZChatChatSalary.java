/*
 * Answer entity wrapping a single ZChatMsgFee object, chatSalary, alongside the status inherited
 * from StatusInfo.
 */
package com.jalvorix.zchat.entity;

import com.jalvorix.network.bean.StatusInfo;

/**
 * 聊天工资（每条消息费用）返回结果
 */
public class ZChatChatSalary extends StatusInfo {
	private ZChatMsgFee chatSalary;

	public ZChatMsgFee getChatSalary() {
		return chatSalary;
	}

	public void setChatSalary(ZChatMsgFee chatSalary) {
		this.chatSalary = chatSalary;
	}
}
