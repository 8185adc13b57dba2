/*
 * Plain pair of an int id and an enabled flag; enabled is false unless set, and the class extends
 * nothing.
 */
package com.jalvorix.zchat.entity;

/**
 * 支付渠道：0 微信，1 连连，2 支付宝
 */
public class ZChatPayChannel {
	private int id;
	private boolean enabled;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
