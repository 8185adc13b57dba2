/*
 * Plain holder for chat-service login data: a send-message flag plus token and account-id strings,
 * defaulting to false and null.
 */
package com.jalvorix.user.bean;

public class RongyunToken {
	/**
	 * 是否发消息
	 */
	private boolean sendMsg;
	
	/**
	 * 聊天服务用户签名（登陆用）
	 */
	private String rytoken;

	/**
	 * 聊天服务账号ID
	 */
	private String appid;
	/**
	 * Calls only super, so every field keeps its default until a setter runs.
	 */
	public RongyunToken() {
		super();
	}

	/**
	 * @return the sendMsg
	 */
	public boolean isSendMsg() {
		return sendMsg;
	}

	/**
	 * @param sendMsg the sendMsg to set
	 */
	public void setSendMsg(boolean sendMsg) {
		this.sendMsg = sendMsg;
	}

	public String getRytoken() {
		return rytoken;
	}

	public void setRytoken(String rytoken) {
		this.rytoken = rytoken;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

}
