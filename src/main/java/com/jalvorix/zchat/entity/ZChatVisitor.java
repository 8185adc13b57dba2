package com.jalvorix.zchat.entity;

/**
 * 访客：被访问用户的资料加上访问时间
 */
public class ZChatVisitor extends ZChatFriend {
	private String visitTime;

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}
}
